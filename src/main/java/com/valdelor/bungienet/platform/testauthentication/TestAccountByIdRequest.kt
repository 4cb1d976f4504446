package com.valdelor.bungienet.platform.testauthentication

import kotlinx.serialization.Serializable

/**
 * Credentials Request parameters for Test Accounts
 * @param membershipId Pass in the TorrinoMembershipId for which to generate a Test Auth code
 * @param scope Pass in the desired scope for the Test Auth code
 * @param apiKeyId Pass in the API key ID that matches the application requesting the test credentials
 */
@Serializable
data class TestAccountByIdRequest(private val membershipId: Long, private val scope: Long, private val apiKeyId: Int)
