/*
 * Hosts the event challenges screen. start packs the caller's arguments into an Intent,
 * parseExtras reads them back into nullable fields, and createContentFragment wraps a
 * CharacterSelectFragment. That fragment's factory builds an EventCardLandingFragment for the
 * selected character. The fields are the only state shared between these steps, so parseExtras
 * must run before createContentFragment for the arguments to reach the landing fragment. The
 * action bar is transparent with no title, and the screen offers no refresh or search and requires
 * no auth.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.core.DestinyCharacterId
import java.io.Serializable
import org.joda.time.DateTime

internal class EventChallengesActivity : TorrinoActivity() {

    /**
     * Character from the caller; it is also passed as the preferred selection in the character
     * picker.
     */
    private var m_characterId: DestinyCharacterId? = null
    private var eventCardHash: Long? = null
    private var sealNodeHash: Long? = null
    /**
     * Key and value types are unchecked; a null map becomes an empty map in createContentFragment.
     */
    private var challengesHashes: Map<*, *>? = null
    private var vendorHash: Long? = null
    private var color: BnetDestinyColor? = null
    private var numChallenges: Int? = null
    private var numIncomplete: Int? = null
    private var owned: Boolean? = null
    private var isSeasonalHub: Boolean? = null
    private var endDateOverride: DateTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun refreshAvailable(): Boolean { return false }
    override fun showSearch(): Boolean { return false }
    override fun requiresAuth(): Boolean { return false }

    protected override fun parseExtras(extras: Bundle?) {
        m_characterId = extras?.getSerializable(ARG_CHARACTER_ID) as DestinyCharacterId?
        eventCardHash = extras?.getLong(ARG_EVENT_CARD_HASH)
        // Bundle's primitive getters return 0 or false for absent keys or null values. These
        // fields are null only when the extras bundle itself is null, and a null passed to start
        // reads back as 0 or false.
        sealNodeHash = extras?.getLong(ARG_SEAL_NODE_HASH)
        challengesHashes = extras?.getSerializable(ARG_CHALLENGE_HASHES_MAP) as Map<*, *>?
        vendorHash = extras?.getLong(ARG_VENDOR_HASH)
        color = extras?.getSerializable(ARG_COLOR) as BnetDestinyColor?
        numChallenges = extras?.getInt(ARG_NUM_CHALLENGES)
        numIncomplete = extras?.getInt(ARG_NUM_INCOMPLETE)
        owned = extras?.getBoolean(ARG_OWNED)
        isSeasonalHub = extras?.getBoolean(ARG_ISSEASONALHUB)
        endDateOverride = extras?.getSerializable(ARG_ENDDATEOVERRIDE) as DateTime?

    }

    protected override fun createContentFragment(extras: Bundle?): Fragment {
        val titleRes = R.string.CHALLENGES_seasonal_event

        val finalNumChallenges = numChallenges
        val finalNumIncomplete = numIncomplete
        val localOwned = owned
        // -1 stands in for a hash only when extras was null, since getLong otherwise yields 0.
        val finalVendorHash = vendorHash ?: -1L
        val finalEventCardHash = eventCardHash ?: -1L
        val finalSealNodeHash = sealNodeHash ?: -1L
        val finalColor = color
        val challengesHashesMap = challengesHashes ?: emptyMap<Any, Any>()
        val localIsSeasonalHub = isSeasonalHub
        val localEndDateOverride = endDateOverride

        // Copying the fields into locals lets the lambda capture these values rather than the
        // activity. The factory receives the selected character and forwards the same arguments
        // with it.
        return CharacterSelectFragment.DoNotCallFromJava_LambdaSerializationWillFail(getString(titleRes), m_characterId, false, false, { character, characterValid ->
             EventCardLandingFragment.newInstance(character, finalEventCardHash, finalSealNodeHash, challengesHashesMap, finalVendorHash, finalColor, finalNumChallenges, finalNumIncomplete, localOwned, localIsSeasonalHub, localEndDateOverride)
        }, preferredDestinyCharacterId = m_characterId)
    }

    companion object {

        /**
         * isSeasonalHub and endDateOverride default to null, which parseExtras reads back as false
         * and null.
         */
        fun start(
            context: Context,
            destinyCharacterId: DestinyCharacterId,
            eventCardHash: Long?,
            sealNodeHash: Long?,
            challengesHashes: Map<*, *>?,
            vendorHash: Long?,
            eventColor: BnetDestinyColor,
            numChallenges: Int?,
            numIncomplete: Int?,
            owned: Boolean,
            isSeasonalHub: Boolean? = null,
            endDateOverride: DateTime? = null
        ) {
            val intent = Intent(context, EventChallengesActivity::class.java)
            intent.putExtra(ARG_CHARACTER_ID, destinyCharacterId)
            intent.putExtra(ARG_EVENT_CARD_HASH, eventCardHash)
            intent.putExtra(ARG_SEAL_NODE_HASH, sealNodeHash)
            // The cast selects the Serializable overload; a map that is not Serializable makes it
            // throw.
            intent.putExtra(ARG_CHALLENGE_HASHES_MAP, challengesHashes as Serializable?)
            intent.putExtra(ARG_VENDOR_HASH, vendorHash)
            intent.putExtra(ARG_COLOR, eventColor)
            intent.putExtra(ARG_NUM_CHALLENGES, numChallenges)
            intent.putExtra(ARG_NUM_INCOMPLETE, numIncomplete)
            intent.putExtra(ARG_OWNED, owned)
            intent.putExtra(ARG_ISSEASONALHUB, isSeasonalHub)
            intent.putExtra(ARG_ENDDATEOVERRIDE, endDateOverride)
            context.startActivity(intent)
        }

        /**
         * start and parseExtras share these keys; changing one on a single side loses that
         * argument.
         */
        private const val ARG_CHARACTER_ID = "character"
        private const val ARG_EVENT_CARD_HASH = "card"
        private const val ARG_SEAL_NODE_HASH = "seal"
        private const val ARG_CHALLENGE_HASHES_MAP = "challenges"
        private const val ARG_VENDOR_HASH = "vendor"
        private const val ARG_COLOR = "color"
        private const val ARG_NUM_CHALLENGES = "num_challenges"
        private const val ARG_NUM_INCOMPLETE = "num_incomplete"
        private const val ARG_OWNED = "owned"
        private const val ARG_ISSEASONALHUB = "isseasonalhub"
        private const val ARG_ENDDATEOVERRIDE = "enddateoverride"
    }
}
