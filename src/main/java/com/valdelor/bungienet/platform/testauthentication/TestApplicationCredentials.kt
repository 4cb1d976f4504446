package com.valdelor.bungienet.platform.testauthentication

import kotlinx.serialization.Serializable

/**
 * Credentials for a Test Account
 * @param accessToken Contains an AccessToken for a Test Account.  It will show the membershipId of the Test Account used, but does not contain a refresh token
 * @param refreshToken Contains a RefreshToken for a Test Account.  This RefreshToken belongs to the Application requesting the Test Auth CODE, but has the MembershipId for the Test Account
 * @param membershipId Contains the MembershipId of the Test Account associated with the access_token
 */
@Serializable
internal data class TestApplicationCredentials(val accessToken: Token, val refreshToken: Token, private val membershipId: String)
