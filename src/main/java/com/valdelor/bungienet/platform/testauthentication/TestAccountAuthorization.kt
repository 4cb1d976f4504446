package com.valdelor.bungienet.platform.testauthentication

import kotlinx.serialization.Serializable

/**
 * The authorization code for a test account
 * @param authorizationCode The authorization code for the current test account
 * @param membershipId The membershipId for the current test account
 * @param newlyCreated Is true if the test account was created, false if the test account already existed
 */
@Serializable
data class TestAccountAuthorization(val authorizationCode: String, val apiKey: String, private val membershipId: String, private val newlyCreated: Boolean)
