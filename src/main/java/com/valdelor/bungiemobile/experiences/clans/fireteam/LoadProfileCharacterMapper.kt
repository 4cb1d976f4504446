/*
 * Turns a profile response into character data for the character id given at construction.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungiemobile.experiences.clans.fireteam.data.DataFireteamCharacter
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse

internal class LoadProfileCharacterMapper(
    private val context: Context,
    private val characterId: String
) : Function1<BnetDestinyProfileResponse?, DataFireteamCharacter> {
    override fun invoke(profileResponse: BnetDestinyProfileResponse?): DataFireteamCharacter {
        // The !! throws NullPointerException for a null response, which fails the stream this
        // mapper runs in instead of yielding data.
        return DataFireteamCharacter(context, characterId, profileResponse!!)
    }
}
