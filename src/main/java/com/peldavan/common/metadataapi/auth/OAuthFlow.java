/*
 * Declares four enum constants, one per OAuth flow name, with no other behavior.
 */
package com.peldavan.common.metadataapi.auth;

public enum OAuthFlow {
  accessCode, implicit, password, application
}
