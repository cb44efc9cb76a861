/*
 * Defines file-private claim-name keys for ID-token data: standard JWT and OpenID Connect claim
 * names, plus three namespaced custom claims for cpn, cookie and token. Being private, they are
 * visible only within this file.
 */
package com.zensario.tsliveen.auth

private const val KEY_CLAIM_ACS_NONCE = "nonce"
private const val KEY_CLAIM_ACS_UPDATED = "updated_at"
private const val KEY_CLAIM_ACS_NAME = "name"
private const val KEY_CLAIM_ACS_PICTURE = "picture"
private const val KEY_CLAIM_ACS_NICKNAME = "nickname"
private const val KEY_CLAIM_ACS_ISS = "iss"
private const val KEY_CLAIM_ACS_SUB = "sub"
private const val KEY_CLAIM_ACS_AUD = "aud"
private const val KEY_CLAIM_ACS_IAT = "iat"
private const val KEY_CLAIM_ACS_EXP = "exp"
private const val KEY_CLAIM_ACS_AUTH_TIME = "auth_time"
private const val KEY_CLAIM_ACS_EMAIL = "email"
/**
 * Namespaced claim keys are whole URI strings and must match the token's claim names exactly.
 */
private const val KEY_CLAIM_ACS_CPN = "https://acs.newsuk.co.uk/cpn"
private const val KEY_CLAIM_ACS_COOKIE = "https://acs.newsuk.co.uk/acs_cookie"
private const val KEY_CLAIM_ACS_TOKEN = "https://acs.newsuk.co.uk/acs_token"
