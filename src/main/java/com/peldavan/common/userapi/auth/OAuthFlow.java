/*
 * Lists the four OAuth2 grant flows as enum constants.
 */
package com.peldavan.common.userapi.auth;

/**
 * OAuth2 authentication flow.
 */
public enum OAuthFlow {
    accessCode,
    implicit,
    password,
    application
}
