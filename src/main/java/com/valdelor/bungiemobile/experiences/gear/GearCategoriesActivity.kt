/*
 * Shows a player's gear by reading a membership, character ids and a postmaster flag from the
 * launch intent and handing them to a CharacterSelectFragment. That fragment gets two lambdas: one
 * builds a per-character GearCategoriesFragment and the other builds a vault fragment. The
 * companion starters write the same extra keys that parseExtras reads, so the keys must stay in
 * step. createContentFragment uses the fields that parseExtras fills.
 */
package com.valdelor.bungiemobile.experiences.gear

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

/**
 * Activity for displaying gear (inventory items).
 */
class GearCategoriesActivity : TorrinoActivity() {
    /**
     * Only startMyGearForVault sets this, so it stays null for a character launch.
     */
    private var destinyMembership: DestinyMembershipId? = null
    /**
     * Only startMyGear sets this. Whether it is null is passed to the fragment as a flag.
     */
    private var destinyCharacterId: DestinyCharacterId? = null
    /**
     * Both starters set this. In startMyGear it holds the same id as destinyCharacterId.
     */
    private var destinyAnyCharacterId: DestinyCharacterId? = null
    private var startOnPostmaster = false

    override fun showSearch(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun parseExtras(extras: Bundle?) {
        // Each `as?` gives null when the extra is absent, of another type, or when extras itself
        // is null.
        destinyMembership = extras?.getSerializable("destinyMembership") as? DestinyMembershipId
        destinyCharacterId = extras?.getSerializable("destinyCharacter") as? DestinyCharacterId
        destinyAnyCharacterId = extras?.getSerializable("destinyAnyCharacter") as? DestinyCharacterId
        // A missing flag or null extras both give false.
        startOnPostmaster = extras?.getBoolean("startOnPostmaster", false) ?: false
    }

    override fun createContentFragment(extras: Bundle?): Fragment {
        // The character lambda captures this mutable local and sets it to true on its first call.
        var startedOnPostmaster = false
        // Copying the flag into a local lets the lambda read a value that the field cannot change
        // later.
        val startPostmaster = startOnPostmaster

        return CharacterSelectFragment.DoNotCallFromJava_LambdaSerializationWillFail(
                title.toString(),
                destinyMembership,
                true,
                destinyCharacterId == null,
                { characterId, _ ->
                    // Only the first character fragment opens on the postmaster
                    val isStartPostMaster = startPostmaster && !startedOnPostmaster
                    startedOnPostmaster = true
                    if (isStartPostMaster) {
                        // One analytics event is logged for each fragment this lambda creates.
                        BnetApp.get(null).analytics().logEvent(AnalyticsEvent.OpenGearPostmaster)
                    } else {
                        BnetApp.get(null).analytics().logEvent(AnalyticsEvent.OpenGearCharacter)
                    }
                    // characterId goes into both id parameters of newInstance.
                    GearCategoriesFragment.newInstance(characterId, characterId, isStartPostMaster)
                },
                { destinyMembershipId, anyCharacterId, _ ->
                    if (destinyMembershipId != null) {
                        BnetApp.get(null).analytics().logEvent(AnalyticsEvent.OpenGearVault)
                        GearCategoriesFragment.newInstance(destinyMembershipId, anyCharacterId)
                    } else {
                        null
                    }
                },
                destinyCharacterId,
                destinyAnyCharacterId
        )
    }

    companion object {
        /**
         * Puts the same id under both character keys and leaves membership unset.
         */
        fun startMyGear(context: Context, destinyCharacterId: DestinyCharacterId, startOnPostmaster: Boolean) {
            val intent = Intent(context, GearCategoriesActivity::class.java)
            intent.putExtra("destinyCharacter", destinyCharacterId)
            intent.putExtra("destinyAnyCharacter", destinyCharacterId)
            intent.putExtra("startOnPostmaster", startOnPostmaster)
            context.startActivity(intent)
        }

        /**
         * Used for starting my gear for vault instead of a character.  Giving an already resolved membership.
         */
        fun startMyGearForVault(context: Context, destinyMembershipId: DestinyMembershipId, destinyCharacterId: DestinyCharacterId?) {
            val intent = Intent(context, GearCategoriesActivity::class.java)
            intent.putExtra("destinyMembership", destinyMembershipId)
            // No "destinyCharacter" extra is written here, so destinyCharacterId stays null for a
            // vault launch.
            intent.putExtra("destinyAnyCharacter", destinyCharacterId)
            context.startActivity(intent)
        }
    }
}
