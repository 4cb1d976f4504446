/*
 * Builds a cache key by joining the clan id and fireteam id with an underscore, e.g. "12" and "34"
 * give "12_34".
 */
package com.valdelor.bungiemobile.data.login.components

internal object FireteamKeyBuilder : (String, String) -> String {

    override fun invoke(clanId: String, fireteamId: String): String {
        return clanId + "_" + fireteamId
    }

}
