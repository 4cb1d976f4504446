/*
 * Presents a dialog fragment that lets the user pick one of their characters, optionally narrowed
 * by platform. It then either joins a clan fireteam through the fireteam service or passes the
 * chosen character to a callback supplied by the caller. Views are bound in getViewFromBinding,
 * adapters are built in onCreate and attached to the spinners in onViewCreated. A stateful loader
 * tagged LoadCharacters fetches characters for the membership type and hands them to onProcess,
 * which fills both spinners and switches the layout between loading, no-characters and
 * character-select states. Results go to the target fragment through onActivityResult: RESULT_OK
 * with the character id after a join, or RESULT_CANCELED from the cancel button.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView
import com.valdelor.app.rx.components.loadingview.addComponentLoadingView
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.ClanJoinFireteamDialogBinding
import com.valdelor.bungiemobile.experiences.profile.gamehistory.CharacterSpinnerItemViewHolder
import com.valdelor.bungiemobile.utilities.bnetdata.displayNameResId
import com.valdelor.bungiemobile.utilities.bnetdata.fireteamPlatform
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatform
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

/**
 * Dialog for joining a Fireteam, with a few basic options available (platform/character/microphone).
 * This dialog either joins the Fireteam directly with the chosen character and platform, or hands the
 * chosen character to a callback supplied by the caller.
 *
 * When the user has characters on more than one [BnetFireteamPlatform] a platform spinner is shown, and when a
 * platform has more than one [BnetDestinyCharacterComponentDefined] the user can select the desired character.
 */
class ClanJoinFireteamDialog : RxDefaultAutoDBFragment() {

    // Arguments
    private var m_clanId: String by Argument()
    /**
     * Only the first newInstance sets this and the clan id, and they are read only by the
     * JoinClanFireteam call, which runs only when no callback is set.
     */
    private var m_fireteamId: String by Argument()
    private var m_membershipType: BnetTorrinoMembershipType by Argument()
    /**
     * Characters supplied by the caller. When the list is non-empty, onProcess uses it in
     * preference to the loaded map. The platform list and per-platform filtering always read from
     * this list.
     */
    private var m_characters: List<BnetDestinyCharacterComponentDefined> by Argument()

    /**
     * Registered under the LoadCharacters tag in onViewCreated, so it is tied to the character
     * loader.
     */
    private lateinit var m_loadingView: AutoHideProgressBarLoadingView

    private lateinit var m_noCharacterContainer: View
    private lateinit var m_noCharactersCancelButton: Button

    private lateinit var m_platformSpinner: Spinner
    private lateinit var m_characterSpinner: Spinner
    private lateinit var m_microphoneSwitch: Switch

    private lateinit var m_characterSelectContainer: View
    private lateinit var m_selectCharacterButton: Button

    /**
     * Both adapters are nullable because onCreate creates them only when a context is available;
     * every use goes through a safe call.
     */
    private var m_platformAdapter: SpinnerTextAdapter? = null
    private var m_characterSpinnerAdapter: SingleViewSpinnerAdapter? = null

    /**
     * Only the callback variant of newInstance sets this, because that path never reads the
     * microphone switch.
     */
    private var m_hideMicSetting: Boolean = false
    /**
     * When set, the select button hands the chosen character and this dialog to the callback
     * instead of joining a fireteam.
     */
    private var m_buttonCallback: ((BnetDestinyCharacterComponentDefined, ClanJoinFireteamDialog) -> Unit)? = null

    companion object {

        /**
         * Direct-join variant: it leaves m_buttonCallback null, so the select button calls
         * JoinClanFireteam with these clan and fireteam ids.
         */
        fun newInstance(clanId: String, fireteamId: String, membershipType: BnetTorrinoMembershipType, characters: List<BnetDestinyCharacterComponentDefined>): ClanJoinFireteamDialog {
            return ClanJoinFireteamDialog().apply {
                m_clanId = clanId
                m_fireteamId = fireteamId
                m_membershipType = membershipType
                m_characters = characters
            }
        }
        /**
         * Callback variant: no clan or fireteam id is stored, so the join request is never made
         * from this instance.
         */
        fun newInstance(membershipType: BnetTorrinoMembershipType, characters: List<BnetDestinyCharacterComponentDefined>, callback: ((BnetDestinyCharacterComponentDefined, ClanJoinFireteamDialog) -> Unit)): ClanJoinFireteamDialog {
            return ClanJoinFireteamDialog().apply {
                m_membershipType = membershipType
                m_characters = characters
                m_hideMicSetting = true
                m_buttonCallback = callback
            }
        }

        /**
         * Reads back the character id that processJoinFireteam puts in the result intent. Returns
         * null when the intent is null or the extra is missing.
         */
        fun getSelectedCharacter(intent: Intent?): String? {
            return intent?.getStringExtra("EXTRA_SELECTED_CHARACTER_ID")
        }
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = ClanJoinFireteamDialogBinding.inflate(layoutInflater, container, false)

        m_loadingView = binding.CLANJOINFIRETEAMDIALOGLoadingView

        m_noCharacterContainer = binding.CLANJOINFIRETEAMDIALOGNoCharactersContainer
        m_noCharactersCancelButton = binding.CLANJOINFIRETEAMDIALOGNoCharactersCancelButton

        m_platformSpinner = binding.CLANJOINFIRETEAMDIALOGPlatformSpinner
        m_characterSpinner = binding.CLANJOINFIRETEAMDIALOGCharacterSpinner
        m_microphoneSwitch = binding.CLANJOINFIRETEAMDIALOGMicrophoneSwitch

        m_characterSelectContainer = binding.CLANJOINFIRETEAMDIALOGCharacterSelectContainer
        m_selectCharacterButton = binding.CLANJOINFIRETEAMDIALOGSelectCharacterButton

        // The callback path never reads the switch, so it is removed from the layout entirely.
        if (m_hideMicSetting) {
            // Hide the microphone setting
            m_microphoneSwitch.visibility = View.GONE
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Platform rows show the string from displayNameResId, and character rows are filled by
        // CharacterSpinnerItemViewHolder. The casts assume that only those item types are added.
        context?.also {
            m_platformAdapter = SpinnerTextAdapter(it) { platform -> it.getString((platform as BnetFireteamPlatform).displayNameResId) }
            m_characterSpinnerAdapter = SingleViewSpinnerAdapter(it, { CharacterSpinnerItemViewHolder.defaultLayoutRes() }) { view, data ->
                CharacterSpinnerItemViewHolder(view).populate(data as BnetDestinyCharacterComponentDefined, it)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        m_platformSpinner.adapter = m_platformAdapter
        // Each platform selection rebuilds the character spinner from m_characters filtered by
        // that platform.
        m_platformSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updatePlatformCharacters()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                // no-op
            }
        }
        m_characterSpinner.adapter = m_characterSpinnerAdapter

        // The Loading state hides the no-characters view and makes the selection container
        // INVISIBLE, so it keeps its space until data arrives.
        updateToConfiguration(Configuration.Loading)

        m_noCharactersCancelButton.setOnClickListener(this::handleCancelButton)
        m_selectCharacterButton.setOnClickListener(this::handleCharacterSelectButton)

        // Links the LoadCharacters loader tag to the progress view bound above.
        addComponentLoadingView().apply {
            registerLoadingView("LoadCharacters", m_loadingView)
        }
    }

    /**
     * The loader result is a map of characters for m_membershipType; onProcess only reads its
     * values.
     */
    override fun registerLoaders(context: Context) {
        registerStateful({ _, _ ->
            BnetApp.get(context).loginSession.fireteamsComponent.membershipTypeCharacters(m_membershipType)
        }, this::onProcess, tag = "LoadCharacters")
    }

    /**
     * Example: three argument characters, two on one platform and one on another, give two
     * distinct platforms, so the platform spinner is shown. With a single platform the spinner is
     * hidden.
     */
    fun onProcess(data: Map<String, BnetDestinyCharacterComponentDefined>?) {
        // If the argument list is empty and the data is null or empty, characters is empty and the
        // NoCharacters state is shown.
        val characters = if (m_characters.isNotEmpty()) m_characters else (data?.values ?: mutableListOf())
        if (characters.isNotEmpty()) {
            val rawPlatforms = m_characters.mapNotNull { it.m_data.membershipType?.fireteamPlatform }
            // If no character maps to a fireteam platform, the platform adapter keeps its previous
            // contents and spinner visibility.
            if (rawPlatforms.isNotEmpty()) {
                val platforms = rawPlatforms.distinct()
                m_platformAdapter?.clear()
                m_platformAdapter?.addAll(platforms)
                if (platforms.count() > 1) {
                    m_platformSpinner.visibility = View.VISIBLE
                } else {
                    m_platformSpinner.visibility = View.GONE
                }
            }

            // Get the characters, sort by character id
            val sortedCharacters = characters.sortedBy { it.m_characterId.m_characterId }

            // Switches to the selection layout before the character adapter is filled.
            updateToConfiguration(Configuration.CharacterSelect)

            m_characterSpinnerAdapter?.clear()
            m_characterSpinnerAdapter?.addAll(sortedCharacters)
            // With exactly one character, no explicit selection is made here.
            if (characters.count() > 1) {

                // If this user has multiple characters then auto select the character that was last active
                val character: BnetDestinyCharacterComponentDefined? =
                    characters.maxByOrNull { it.m_data.dateLastPlayed?.millis ?: 0L }

                if (null != character) {
                    // Selects the platform of that character first, then the character itself. The
                    // platform passed in may be null when membershipType has no fireteam platform.
                    m_platformAdapter?.let { adapter ->
                        val platform = character.m_data.membershipType?.fireteamPlatform
                        adapter.selectItem(platform, m_platformSpinner)
                    }
                    m_characterSpinnerAdapter?.selectItem(character, m_characterSpinner)
                }
            }

        } else {
            updateToConfiguration(Configuration.NoCharacters)
        }
    }

    /**
     * The three layout states used by updateToConfiguration.
     */
    private enum class Configuration {
        Loading,
        NoCharacters,
        CharacterSelect,
    }

    /**
     * Every state sets both containers, so the result never depends on the previous state.
     */
    private fun updateToConfiguration(configuration: Configuration) {
        when (configuration) {
            Configuration.Loading -> {
                m_noCharacterContainer.visibility = View.GONE
                m_characterSelectContainer.visibility = View.INVISIBLE
            }
            Configuration.NoCharacters -> {
                m_noCharacterContainer.visibility = View.VISIBLE
                m_characterSelectContainer.visibility = View.GONE
            }
            Configuration.CharacterSelect -> {
                m_noCharacterContainer.visibility = View.GONE
                m_characterSelectContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The character list is cleared first. If no platform is selected it stays empty.
     */
    private fun updatePlatformCharacters() {
        m_characterSpinnerAdapter?.clear()

        val selectedPlatform = m_platformAdapter?.getSelectedItem(m_platformSpinner)
        selectedPlatform?.also { platform ->
            val characters = m_characters.filter { it.m_data.membershipType?.fireteamPlatform == platform }
            m_characterSpinnerAdapter?.addAll(characters)

            // If this user has multiple characters then auto select the character that was last active
            val hasMultipleCharacters = characters.count() > 1
            // With zero or one matching character the spinner is disabled, so the user cannot
            // change the pick.
            m_characterSpinner.isEnabled = hasMultipleCharacters
            if (hasMultipleCharacters) {
                val defaultCharacter: BnetDestinyCharacterComponentDefined? =
                    characters.maxByOrNull { it.m_data.dateLastPlayed?.millis ?: 0L }
                if (null != defaultCharacter) {
                    m_characterSpinnerAdapter?.selectItem(defaultCharacter, m_characterSpinner)
                }
            }
        }
    }

    private fun handleCancelButton(view: View) {
        // Tell the target fragment that no character was selected
        val targetFragment: Fragment? = targetFragment
        // Does nothing when there is no target fragment; the dialog is still dismissed.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        dismissAllowingStateLoss()
    }

    private fun handleCharacterSelectButton(view: View) {
        // Nothing happens when no character is selected or its id is null.
        val character = m_characterSpinnerAdapter?.getSelectedItem(m_characterSpinner) as BnetDestinyCharacterComponentDefined?
        character?.let {
            it.m_characterId?.m_characterId?.let { id ->
                val platform = it.m_data?.membershipType?.fireteamPlatform ?: BnetFireteamPlatform.Any

                val callback = m_buttonCallback
                // On this path the dialog is not dismissed here; the callback receives the dialog
                // so the caller can close it.
                if (null != callback) {
                    // If the callback is passed in then callers of this dialog handle the selected character
                    callback.invoke(character, this@ClanJoinFireteamDialog)
                } else {
                    // Otherwise, join the fireteam directly with the chosen microphone setting.
                    context?.also { context ->
                        val enableMicrophone = m_microphoneSwitch.isChecked
                        // The request runs under the JoinFireteam tag. Success reports the result
                        // and increments the successful-action counter. Failure resets that
                        // counter and dismisses without notifying the target fragment.
                        startLoaderAutoKotlin({ _, _ ->
                            RxBnetServiceFireteam.JoinClanFireteam(context, m_clanId, m_fireteamId, id, enableMicrophone, platform)
                        }, { response: Boolean? ->
                                processJoinFireteam(response, id)
                                BnetApp.get(this@ClanJoinFireteamDialog.context).reviewManager()?.incrementSuccessfulActionCount()
                        }, { failure: RxConnectionDataListener.ConnectionFailure ->
                                // We failed and don't want to continue
                                BnetApp.get(this@ClanJoinFireteamDialog.context).reviewManager()?.resetSuccessfulActionCount()
                                dismissAllowingStateLoss()
                        }, tag = "JoinFireteam")
                    }
                }
            }
        }
    }

    private fun processJoinFireteam(response: Boolean?, selectedCharacter: String) {
        // The extra key must match the one that getSelectedCharacter reads.
        val intent = Intent().apply {
            putExtra("EXTRA_SELECTED_CHARACTER_ID", selectedCharacter)
        }

        val targetFragment: Fragment? = targetFragment
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        // Dismissal is allowed even after state is saved, because this runs from an asynchronous
        // loader callback.
        dismissAllowingStateLoss()
    }
}
