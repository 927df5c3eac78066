/*
 * Lists four OAuth flow kinds as enum constants with no behavior.
 */
package com.peldavan.common.entitlementapi.auth;

public enum OAuthFlow {
    accessCode,
    implicit,
    password,
    application
}
