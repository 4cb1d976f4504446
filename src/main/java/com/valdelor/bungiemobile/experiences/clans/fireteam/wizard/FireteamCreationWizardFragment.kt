/*
 * Runs a four-step wizard (activity, title, tags, options) that gathers a fireteam finder listing
 * and then hosts a lobby for it. All choices live in one FireteamCreationWizardModel. Child
 * fragments report back through onActivityDataSelected and the public setters, and each report
 * updates the model and then redraws the header and the menu. Step changes go through setStep or
 * incrementStep, which recolor the step buttons before populateFragment swaps the child fragment.
 * createFireteam turns the model into listing values keyed by option definition hashes and sends a
 * HostLobby request. On success it saves the options as JSON in settings, so the relist menu item
 * can restore them later.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.analytics
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.databinding.FireteamCreationWizardFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.FireteamCreationWizardActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder.FireteamTagSelectorFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder.StringBuilderFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamSummaryItem
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.destinyMembershipId
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderHostLobbyRequest
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderHostLobbyResponse
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderListingValue
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyPrivacyScope
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungienet.platform.codegen.contracts.guardianranks.BnetDestinyGuardianRankDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.bungienet.platform.StatefulData

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.joda.time.DateTime

/**
 * Step through the parameters for creating a fireteam
 */
class FireteamCreationWizardFragment : RxComponentFragment<FireteamCreationWizardFragment.FireteamCreationWizardModel>(), FireteamActivityGraphSelectorFragment.ActivityDataReceiver {

    companion object {
        /**
         * Settings key for the JSON of the last successfully hosted fireteam's options.
         * saveFireteamOptions writes it and populateFragment reads it.
         */
        private const val PREVIOUS_FIRETEAM_PREFS_KEY = "PREVIOUS_FIRETEAM_PREFS_KEY"

        // True when the chosen value of the option with this code type is the option's first value
        fun getBooleanFromOptionValue(allOptionDefs: List<BnetDestinyFireteamFinderOptionDefinition>, actualValues: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>, codeOptionType: BnetFireteamFinderCodeOptionType, context: Context?): Boolean {
            // Only the first option definition with a matching codeOptionType counts. Its hash is
            // used to reload the definition from the world database, and that reloaded object is
            // the key used to read the chosen value from actualValues.
            val optionDef = allOptionDefs.firstOrNull { (it.codeOptionType == codeOptionType) }?.hash
            if (optionDef != null) {
                val actualValue = BnetApp.get(context).assetManager.worldDatabase().getDestinyFireteamFinderOptionDefinition(optionDef)
                val optionValue = actualValues[actualValue]
                if (optionValue != null) {
                    val valueDefinitions = actualValue.values?.valueDefinitions
                    if (valueDefinitions != null) {
                        // Compares display names rather than values, so "true" means the user
                        // picked the option's first listed value. For example, if the values are
                        // listed as A then B and B was chosen, the result is false.
                        return optionValue.displayProperties?.name == valueDefinitions.first().displayProperties?.name
                    }
                }
            }
            // Also reached when no option has this code type, when no value was chosen for it, or
            // when it has no value definitions.
            return false
        }

        /**
         * Starts at the Activity step with no preset graph.
         */
        fun newInstance(): FireteamCreationWizardFragment {
            return FireteamCreationWizardFragment()
        }

        /**
         * The preset hash is resolved in registerLoaders; if that graph has no children, the
         * wizard opens at the Title step.
         */
        fun newInstanceForActivity(activityGraphHash: Long): FireteamCreationWizardFragment {
            val fragment = FireteamCreationWizardFragment()
            fragment.initialFireteamActivityGraphHash = activityGraphHash
            return fragment
        }
    }

    /**
     * Set only by newInstanceForActivity. It is also forwarded to
     * FireteamActivityGraphSelectorFragment.newInstance when the activity selector is built.
     */
    private var initialFireteamActivityGraphHash: Long? = null
    /**
     * Loaded from settings at most once, in populateFragment, and only when still null. A non-null
     * value makes the relist item visible at the Activity step.
     */
    private var lastCreatedFireteamJson: String? = null

    /**
     * Looked up through the application on every access rather than cached.
     */
    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for this fragment to receive onCreateOptionsMenu and onOptionsItemSelected for
        // the wizard menu.
        setHasOptionsMenu(true)
    }

    private var menu: Menu? = null
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.ftf_menu, menu)
        // Kept so setMenuAction can toggle item visibility later; until the menu exists,
        // setMenuAction does nothing.
        this.menu = menu
        setMenuAction()
    }

    /**
     * Converts the whole model through SerializableFireteamOptions and stores it under
     * PREVIOUS_FIRETEAM_PREFS_KEY. Any exception is only logged, so the success path in
     * createFireteam still hands off to the hosting activity.
     */
    private fun saveFireteamOptions() {
        context?.let {
            val prefs = UserData.getSettings(it)
            try {
                val mySerialOptions = SerializableFireteamOptions.fromModel(model)
                val json = Json.encodeToString(mySerialOptions)
                prefs.edit().putString(PREVIOUS_FIRETEAM_PREFS_KEY, json).apply()
            } catch (e: Exception) {
                Log.e("Fireteam Creation", e.toString())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Next and skip do the same thing; setMenuAction decides which of the two is visible.
        if (item.itemId == R.id.ftf_menu_next || item.itemId == R.id.ftf_menu_skip) {
            checkInputAndProceed()
        } else if (item.itemId == R.id.ftf_menu_create) {
            // Start a fireteam with all the options I've set up
            val characterId = model.fireteamLeadCharacter?.m_characterId
            // Without a lead character the tap is still consumed (returns true) but no lobby is
            // requested.
            if (characterId != null) {
                // Size falls back to 2 when neither the activity set's maximumPartySize nor
                // setPlayersNeeded has supplied one.
                createFireteam(
                                characterId,
                                model.fireteamSize ?: 2,
                                model.fireteamScheduledTime,
                                model.fireteamOptionsMap
                )
            }
        } else if (item.itemId == R.id.ftf_menu_relist) {
            analytics().logEvent(AnalyticsEvent.FTFRelist)
            // Rehydrates the saved options and jumps to the Options step.
            populateFromJson()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Needs both a context and saved JSON; otherwise it returns without any change.
     */
    fun populateFromJson() {
        context?.let { context ->
            lastCreatedFireteamJson?.let { json ->
                val sfo = Json.decodeFromString<SerializableFireteamOptions>(json)

                // This is basically all the data we have way back when User pressed the listing creation wizard
                // So just rehydrate and get outta here
                if (sfo.activityGraphDefinitionHash > 0) {
                    // A positive activityGraphDefinitionHash is taken as proof that the saved
                    // options include an activity; otherwise the wizard stays where it is.
                    sfo.populateModel(context, BnetApp.get(context).assetManager.worldDatabase(), model)
                    // setStep refuses to leave Activity while fireteamSet is null, so this jump
                    // only succeeds if populateModel filled that field.
                    setStep(WizardStep.Options)
                }
            }
        }
    }

    /**
     * Does some basic checking for valid data then proceeds
     */
    fun checkInputAndProceed() {
        // Empty title gets a default
        if (model.currentStep == WizardStep.Title && model.fireteamTitle.isNullOrBlank()) {
            // Only fireteamTitle gets the default; fireteamTitleStrings stays as it was, and that
            // list is what createFireteam sends as the title option.
            model.fireteamTitle = getString(R.string.FTF_looking_for_group)
        }

        // incrementStep advances and recolors first, so populateFragment then builds the fragment
        // for the new step. At Options the step does not change and the options fragment is
        // rebuilt.
        incrementStep()
        populateFragment()
    }

    override fun registerLoaders(context: Context) {
        // Resolved before the profile loads, so a childless preset graph already has the model at
        // Title when populateFragment first runs.
        initialFireteamActivityGraphHash?.let {
            loadActivityDataFromHash(it) }

        // Start populating the options for this fireteam
        // But first I need a character
        val membershipsData = BnetApp.get(context).loginSession.userComponent.membershipData
        // Load the primary character's stats for the header
        val membershipId = membershipsData?.destinyMemberships?.firstOrNull()?.destinyMembershipId
        // Uses only the first Destiny membership. With no membership data nothing is loaded, and
        // populateFragment falls back to the session's preferred character.
        if (membershipsData != null && membershipId != null) {
            val profileData = BnetApp.get(context).destinyDataManager().getProfile(membershipId, context)

            // Falls back to an empty BnetUserDetail when the session has none.
            userDetail = BnetApp.get(context).loginSession.userComponent.userDetail
                ?: BnetUserDetail()

            // The first lambda stores each refreshed profile. The second forwards it to
            // onUpdateProfileResponse only once a profile has been stored.
            registerRefreshableKotlin<StatefulData<BnetDestinyProfileComponentDefined>, StatefulData<BnetDestinyProfileComponentDefined>>(profileData, null,
                        { bnetData ->
                            bnetData?.data?.let { profileComponent = it }
                        },
                        {
                            profileComponent?.let {
                                onUpdateProfileResponse(it)
                            }
                        }, "LoadProfile")
        }
    }

    private fun onUpdateProfileResponse(response: BnetDestinyProfileComponentDefined) {
        // Lead selection and the header redraw happen only after the view is bound.
        if (headerView != null) {
            // With several characters, select the most recently played one
            if (response.m_characters.size > 1) {
                // A missing dateLastPlayed counts as 0. For example, characters last played at
                // 1000 ms and 5000 ms yield the 5000 ms one. This runs on every profile refresh
                // and overwrites a lead chosen earlier.
                val lastCharacter = response.m_characters.maxByOrNull {
                    it.m_data.dateLastPlayed?.millis ?: 0L }
                if (lastCharacter != null) {
                    model.fireteamLeadCharacter = lastCharacter
                }
            }

            updateHeader()
        }
        // Fills the container only when it is empty, so a profile refresh does not replace the
        // child fragment the user is working in.
        if (childFragmentManager.fragments.isEmpty()) {
            populateFragment()
        }
    }

    /**
     * Assigned in registerLoaders, and only when a membership id was found.
     */
    lateinit var userDetail: BnetUserDetail
    /**
     * Latest profile from the loader, used for the header and as the fallback source of the lead
     * character.
     */
    var profileComponent: BnetDestinyProfileComponentDefined? = null
    /**
     * The view references below are assigned in getViewFromBinding.
     */
    private var headerView: RelativeLayout? = null
    private var fragmentContainerView: RelativeLayout? = null
    private var stepButtonActivity: Button? = null
    private var stepButtonTitle: Button? = null
    private var stepButtonTags: Button? = null
    private var stepButtonFinalize: Button? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First header draw uses the default title and whatever profile has arrived so far, which
        // may still be null.
        headerView?.let {
            val viewHolder = FireteamSummaryItem.createViewHolder(layoutInflater, it)
            val model = FireteamSummaryItem.FireteamSummaryViewModel(getString(R.string.FTF_looking_for_group), profileComponent)
            viewHolder.populate(model)

            it.removeAllViews()
            it.addView(viewHolder.m_rootView)
        }

        if (childFragmentManager.fragments.isEmpty()) {
            populateFragment()
        }
    }

    /**
     * Resets every step button to the dark tint with white text. setStepColor must run afterwards
     * to highlight only the current step.
     */
    private fun darkenAllStepButtons() {
        context?.let {
            stepButtonActivity?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.common_darker_background)
            stepButtonTitle?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.common_darker_background)
            stepButtonTags?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.common_darker_background)
            stepButtonFinalize?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.common_darker_background)

            stepButtonActivity?.setTextColor(ContextCompat.getColor(it, R.color.white))
            stepButtonTitle?.setTextColor(ContextCompat.getColor(it, R.color.white))
            stepButtonTags?.setTextColor(ContextCompat.getColor(it, R.color.white))
            stepButtonFinalize?.setTextColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    /**
     * Advances Activity to Title to Tags to Options. At Options the step stays put, but the
     * buttons are still reset and recolored.
     */
    private fun incrementStep() {
        darkenAllStepButtons()

        if (model.currentStep == WizardStep.Activity) {
            model.currentStep = WizardStep.Title
        } else if (model.currentStep == WizardStep.Title) {
            model.currentStep = WizardStep.Tags
        } else if (model.currentStep == WizardStep.Tags) {
            model.currentStep = WizardStep.Options
        }

        setStepColor()
    }

    private fun loadActivityDataFromHash(initialHash: Long) {
        // Starting from an activity graph hash, find the activity sets that include it
        val db = BnetApp.get(context).assetManager.worldDatabase()
        // Every activity set that lists this graph hash becomes the applicable set list; it is
        // empty when none match or the database returns null.
        val setDefinition = db.getAllDestinyFireteamFinderActivitySetDefinition?.filter {
                it.activityGraphHashes?.contains(initialHash) == true } ?: emptyList()

        var listActivityData : MutableList<BnetDestinyFireteamFinderActivityGraphDefinition> = mutableListOf()
        val activityGraphDefinition = db.getDestinyFireteamFinderActivityGraphDefinition(initialHash)
        val specificActivitySetHash = activityGraphDefinition.specificActivitySetHash
        // The graph's specificActivitySetHash wins. Otherwise the first matching set with a
        // maximumPartySize above 0 is used, and the result may be null.
        var activityDefinition = if (specificActivitySetHash != null) {
            db.getDestinyFireteamFinderActivitySetDefinition(specificActivitySetHash)
        } else {
            setDefinition.firstOrNull { (it.maximumPartySize ?: 0) > 0 }
        }
        listActivityData.add(activityGraphDefinition)
        // I need the full list, including all parent graphs, for the main thumb
        var parentHash = activityGraphDefinition.parentHash
        // Walks up to the root. For graph C with parent B, whose parent is A, the list becomes [C,
        // B, A].
        while (parentHash != null) {
            val parentDefinition = db.getDestinyFireteamFinderActivityGraphDefinition(parentHash)
            listActivityData.add(parentDefinition)
            parentHash = parentDefinition.parentHash
        }

        // A graph without children needs no further selection
        if (activityGraphDefinition.children?.isEmpty() == true) {
            // We can skip all this
            model.fireteamActivity = activityGraphDefinition
            model.fireteamActivities = listActivityData
            model.fireteamSet = activityDefinition
            model.allApplicableFireteamSets = setDefinition.toMutableList()
            // May be null when the chosen set has no maximumPartySize, in which case
            // createFireteam falls back to 2 players.
            model.fireteamSize = model.fireteamSet?.maximumPartySize
            // No UI work happens here; onResume's setStep(model.currentStep) recolors the buttons
            // and shows the matching child fragment.
            model.currentStep = WizardStep.Title
            return
        }
    }

    /**
     * Blocks repeated create taps. It is cleared on each early exit and on each failed result, but
     * stays true after a successful listing.
     */
    private var isCreateInProgress = false

    fun createFireteam(
            destinyCharacterId: DestinyCharacterId,
            numPlayers: Int,
            scheduledTime: DateTime?,
            values: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>
    ) {
        if (isCreateInProgress) {
            return
        }
        isCreateInProgress = true

        val context = context
        // Without a selected graph no request is built and the guard is released.
        val activityHash = model.fireteamActivity?.hash ?: run {
            isCreateInProgress = false
            return
        }

        // Prefer the graph hash of the first related director node
        var activityGraphHash = model.fireteamActivity?.relatedDirectorNodes?.firstOrNull()?.activityGraphHash ?: activityHash

        // Each entry pairs an option definition hash with a list of long values. An option type
        // missing from the world database simply contributes no entry.
        val listingValues = mutableListOf<BnetDestinyFireteamFinderListingValue>()

        val worldDb = BnetApp.get(context).assetManager.worldDatabase()
        val allOptions = worldDb.getAllDestinyFireteamFinderOptionDefinition
        allOptions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.Title }?.hash?.let {
                // Sends the hashes of the chosen title labels, dropping labels whose hash is null.
                // An empty list is sent when no labels were chosen.
                listingValues.add(BnetDestinyFireteamFinderListingValue(it, (model.fireteamTitleStrings ?: listOf()).mapNotNull { tagDef -> tagDef.hash })) }

        allOptions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.Tags }?.hash?.let {
                listingValues.add(BnetDestinyFireteamFinderListingValue(it, (model.fireteamTags ?: listOf()).mapNotNull { tagDef -> tagDef.hash })) }

        // Sends the whole chain from the selected graph up to its root, for example [C, B, A] from
        // loadActivityDataFromHash.
        model.fireteamActivities?.mapNotNull { it.hash }?.let {
            allOptions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.FinderActivityGraph }?.let { courseOption ->
                listingValues.add(BnetDestinyFireteamFinderListingValue(courseOption.hash, it.toMutableList()))
            }
        }

        // Online only is always sent as 0
        allOptions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.OnlineOnly }?.hash?.let {
            listingValues.add(BnetDestinyFireteamFinderListingValue(it, arrayListOf(0L))) }

        // True when the first listed value was picked. It is sent as 1 or 0 and also chooses the
        // lobby privacy scope below.
        val needsApplication = getBooleanFromOptionValue(allOptions ?: listOf(), values, BnetFireteamFinderCodeOptionType.ApplicationOnly, context)
        allOptions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.ApplicationOnly }?.hash?.let {
            listingValues.add(BnetDestinyFireteamFinderListingValue(it, arrayListOf(if (needsApplication) 1L else 0L))) }

        // Same first-value rule as above, sent as 1 or 0.
        val micRequired = getBooleanFromOptionValue(allOptions ?: listOf(), values, BnetFireteamFinderCodeOptionType.MicrophoneRequired, context)
        allOptions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.MicrophoneRequired }?.hash?.let {
             listingValues.add(BnetDestinyFireteamFinderListingValue(it, arrayListOf(if (micRequired) 1L else 0L))) }

        allOptions?.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.PlayerCount }?.hash?.let {
            // The requested size itself, for example 3 sent as [3].
            listingValues.add(BnetDestinyFireteamFinderListingValue(it, arrayListOf(numPlayers.toLong()))) }

        // Options without a code type are sent only when the user's map holds a value for them
        // whose numeric value is non-null.
        val optionalNoneOptions = allOptions?.filter { it.codeOptionType == BnetFireteamFinderCodeOptionType.None } ?: listOf()

        for (option in optionalNoneOptions) {
            val actualValue = values[option]

            if (actualValue != null) {
                val value = actualValue.value
                if (value != null) {
                    listingValues.add(BnetDestinyFireteamFinderListingValue(option.hash, arrayListOf(value)))
                }
            }
        }
        val clanId = model.fireteamClanId

        // Privacy is Applications when an application is required and Open otherwise.
        val requestBody = BnetDestinyFireteamFinderHostLobbyRequest(
                numPlayers,
                false,
                if (needsApplication) BnetDestinyFireteamFinderLobbyPrivacyScope.Applications else BnetDestinyFireteamFinderLobbyPrivacyScope.Open,
                scheduledTime,
                clanId, listingValues,
                activityHash, activityGraphHash)

        // Without a context the request is dropped and the guard is released.
        if (context == null) {
            isCreateInProgress = false
            return
        }

        // A null scheduledTime is logged as an active lobby; any time at all is logged as a
        // scheduled one.
        if (scheduledTime == null) {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFHostLobbyActive)
        } else {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFHostLobbyScheduled)
        }
        val data = LiveDataBnetServiceFireteamfinder.HostLobby(
                context, requestBody, destinyCharacterId.m_membershipType, destinyCharacterId.m_membershipId, destinyCharacterId.m_characterId)

        // Observed with this fragment as the lifecycle owner, so results arrive only while the
        // fragment is started.
        data.observe(this) { result ->
            val d = result.data
            val listingId = d?.listingId
            val lobbyId = d?.lobbyId
            // Uses the error's message, or its string form when the message is null.
            val errorMessage = result.error?.message ?: result.error?.toString()

            // Success needs both ids. The options are saved before the hand-off so a later relist
            // can reuse them.
            if (listingId != null && lobbyId != null) {
                // Save our options before exiting
                saveFireteamOptions()
                // Hand the new listing to the hosting activity
                (activity as? FireteamCreationWizardActivity)?.onListingCreated(listingId, lobbyId)
            } else if (errorMessage != null) {
                // Shows the service error. The guard is cleared so the user can try again.
                AlertDialog.Builder(context).apply {
                    setMessage(errorMessage)
                    setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                }.show()
                isCreateInProgress = false
            } else {
                // Neither ids nor an error came back. The guard is cleared after the toast.
                Toast.makeText(context, R.string.FTF_error_missing_data, Toast.LENGTH_SHORT).show()
                isCreateInProgress = false
            }
        }
    }

    /**
     * Highlights only the current step's button (gold tint, black text) and assumes
     * darkenAllStepButtons has already reset the others.
     */
    private fun setStepColor() {
        context?.let {
            when (model.currentStep) {
                WizardStep.Activity -> {
                    stepButtonActivity?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.gold_border)
                    stepButtonActivity?.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                WizardStep.Title -> {
                    stepButtonTitle?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.gold_border)
                    stepButtonTitle?.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                WizardStep.Tags -> {
                    stepButtonTags?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.gold_border)
                    stepButtonTags?.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
                WizardStep.Options -> {
                    stepButtonFinalize?.backgroundTintList = ContextCompat.getColorStateList(it, R.color.gold_border)
                    stepButtonFinalize?.setTextColor(ContextCompat.getColor(it, R.color.black))
                }
            }
        }
    }

    /**
     * Populate the fragment container with the fragment appropriate to our current model
     */
    fun populateFragment() {
        // The model should contain enough information about which step we're at. But this is a
        // bit of flow simplification to avoid errors from occurring
        val activitySetData = model.fireteamSet
        val activityGraphData = model.fireteamActivity
        var fragmentToPush: Fragment? = null
        // Title, Tags and Options require both a set and a graph. If either is missing, the
        // activity selector is shown whatever currentStep says, and currentStep is not reset.
        if (model.currentStep != WizardStep.Activity && activitySetData != null && activityGraphData != null) {
            // I know what the current step is and the conditions are satisfied to show the
            // appropriate fragment
            if (model.currentStep == WizardStep.Title) {
                // Passes the chosen set, every applicable set and the previously chosen title
                // labels.
                fragmentToPush = StringBuilderFragment.newInstance(
                        activitySetData,
                        model.allApplicableFireteamSets,
                        model.fireteamTitleStrings)
                setActionBarTitle(
                        getString(R.string.FTF_build_title))
                // replace keeps a single child in the container.
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragmentToPush).commit()
            } else if (model.currentStep == WizardStep.Tags) {
                fragmentToPush = FireteamTagSelectorFragment.newInstance(activitySetData, model.fireteamTags)
                setActionBarTitle(
                        getString(R.string.FTF_select_tags))
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragmentToPush).commit()
            } else if (model.currentStep == WizardStep.Options) {
                // The lead character falls back to the profile's first character when none was
                // picked.
                fragmentToPush = FireteamOptionsFragment.newInstance(
                        activityGraphData,
                        activitySetData,
                        model.fireteamLeadCharacter ?: profileComponent?.m_characters?.firstOrNull(),
                        model.fireteamOptionsMap,
                        model.fireteamSize,
                        model.fireteamScheduledTime, model.fireteamScheduledDescription)
                setActionBarTitle(
                        getString(R.string.FTF_options))
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragmentToPush).commit()
            } else {
                context?.let { Toast.makeText(it, R.string.FTF_error_missing_data, Toast.LENGTH_SHORT).show() }
            }
        } else {
            // The user needs to select an activity graph
            // But first I need a character
            if (lastCreatedFireteamJson == null) {
                // The saved JSON is read only once; after that the cached value is kept.
                context?.let {
                    val prefs = UserData.getSettings(it)
                    prefs.getString(PREVIOUS_FIRETEAM_PREFS_KEY, null)?.let { json -> lastCreatedFireteamJson = json }
                }
            }

            // Picks the chosen lead's id, else the first profile character's id, else the
            // session's preferred character. If all are null, no fragment is shown.
            val characterId = (if (model.fireteamLeadCharacter != null) model.fireteamLeadCharacter?.m_characterId else profileComponent?.m_characters?.firstOrNull()?.m_characterId)
                    ?: this.loginSession().destiny2Component.preferredCharacterId

            if (characterId != null) {
                // The factory builds the activity graph selector with this fragment as its
                // receiver, so a selection returns through onActivityDataSelected.
                fragmentToPush = CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(
                        getString(R.string.FTF_pick_activity),
                        false,
                        { c, _ -> FireteamActivityGraphSelectorFragment.newInstance(true, c, this, initialFireteamActivityGraphHash) },
                        preferredDestinyCharacterId = characterId
                )
                // add on an empty container, replace otherwise, so at most one child is present.
                if (childFragmentManager.fragments.isEmpty()) {
                    childFragmentManager.beginTransaction().add(R.id.fragment_container, fragmentToPush).commit()
                } else {
                    childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragmentToPush).commit()
                }
            }
        }
        // Runs after every fragment change, so menu items always match the step just shown.
        setMenuAction()
    }

    // Clean up the fragments to keep the back stack nice and tidy
    override fun onPause() {
        // Removes the child fragment on pause. onResume then rebuilds it through setStep, so the
        // child is recreated rather than restored.
        if (childFragmentManager.fragments.isNotEmpty()) {
            childFragmentManager.beginTransaction().remove(childFragmentManager.fragments.first()).commit()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateHeader()
        // Goes through setStep's guard, which never blocks here at the Activity step because the
        // target equals the current step.
        setStep(model.currentStep)
    }

    private fun setMenuAction() {
        // At Options only create is visible. At Activity only relist is visible, and only when
        // saved JSON exists. At Title or Tags either next or skip is shown, and both lead to
        // checkInputAndProceed.
        menu?.let { menu ->
            if (model.currentStep == WizardStep.Options) {
                menu.findItem(R.id.ftf_menu_create).isVisible = true
                menu.findItem(R.id.ftf_menu_next).isVisible = false
                menu.findItem(R.id.ftf_menu_skip).isVisible = false
                menu.findItem(R.id.ftf_menu_relist).isVisible = false
            } else if (model.currentStep == WizardStep.Activity) {
                menu.findItem(R.id.ftf_menu_create).isVisible = false
                menu.findItem(R.id.ftf_menu_next).isVisible = false
                menu.findItem(R.id.ftf_menu_skip).isVisible = false
                menu.findItem(R.id.ftf_menu_relist).isVisible = (lastCreatedFireteamJson != null)
            } else {
                menu.findItem(R.id.ftf_menu_create).isVisible = false
                menu.findItem(R.id.ftf_menu_relist).isVisible = false
                val title = model.fireteamTitle
                val tags = model.fireteamTags
                // Do we have anything to proceed with?
                val titleValid = (!(model.currentStep == WizardStep.Title && (title == null || title.isBlank())))
                val tagsValid = (!(model.currentStep == WizardStep.Tags && (tags == null || tags.isEmpty())))
                if (titleValid && tagsValid) {
                    menu.findItem(R.id.ftf_menu_next).isVisible = true
                    menu.findItem(R.id.ftf_menu_skip).isVisible = false
                } else {
                    menu.findItem(R.id.ftf_menu_next).isVisible = false
                    menu.findItem(R.id.ftf_menu_skip).isVisible = true
                }
            }
        }
    }

    /**
     * Supplies the single model instance the base class exposes as model.
     */
    override fun createModel(): FireteamCreationWizardModel {
        return FireteamCreationWizardModel()
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Caches the header, container and step buttons. Each step button jumps straight to its
        // step through setStep.
        val binding = FireteamCreationWizardFragmentBinding.inflate(inflater, container, false)

        headerView = binding.fragmentHeader
        fragmentContainerView = binding.fragmentContainer

        stepButtonActivity = binding.stepNavActivity
        stepButtonTitle = binding.stepNavTitle
        stepButtonTags = binding.stepNavTags
        stepButtonFinalize = binding.stepNavFinalize

        stepButtonActivity?.setOnClickListener {
            setStep(WizardStep.Activity)
        }
        stepButtonTitle?.setOnClickListener {
            setStep(WizardStep.Title)
        }
        stepButtonTags?.setOnClickListener {
            setStep(WizardStep.Tags)
        }
        stepButtonFinalize?.setOnClickListener {
            setStep(WizardStep.Options)
        }
        return binding.root
    }

    private fun setStep(step: WizardStep) {

        // The only guard: once fireteamSet is set, any step can be opened in any order, including
        // Options before a title or tags.
        if (model.currentStep == WizardStep.Activity && model.fireteamSet == null && step != WizardStep.Activity) {
            // Do not allow skipping steps
            context?.let { context ->
                Toast.makeText(context, R.string.FTF_error_please_select_activity, Toast.LENGTH_LONG).show()
            }
            return
        }
        darkenAllStepButtons()
        // Buttons are reset before the step changes, so setStepColor highlights the new one.
        model.currentStep = step
        setStepColor()
        populateFragment()
    }

    /** FireteamActivityGraphSelectorFragment.ActivityDataReceiver */
    override fun onActivityDataSelected(
            graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
            allGraphDefinitions : MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>,
            setDefinition: BnetDestinyFireteamFinderActivitySetDefinition,
            applicableSets : MutableList<BnetDestinyFireteamFinderActivitySetDefinition>) {
        // Replaces the whole activity selection, including the applicable sets.
        model.fireteamActivity = graphDefinition
        model.fireteamActivities = allGraphDefinitions
        model.fireteamSet = setDefinition
        model.allApplicableFireteamSets = applicableSets
        // Overwrites any size chosen earlier through setPlayersNeeded.
        model.fireteamSize = model.fireteamSet?.maximumPartySize
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateActivitySelect)
        updateHeader()
        // Moves on from Activity to Title. Because setStep(Activity) sets the step first, picking
        // again from the Activity step also lands on Title.
        checkInputAndProceed()
    }

    /** FireteamActivityGraphSelectorFragment.ActivityDataReceiver */
    override fun onClearActivityData() {
        // Do nothing
    }

    // Updates header with currently selected fireteam info
    private fun updateHeader() {
        // Builds a fresh view holder on every call and swaps it in as the header's only child.
        headerView?.let {
            val viewHolder = FireteamSummaryItem.createViewHolder(layoutInflater, it)
            val summaryModel = FireteamSummaryItem.FireteamSummaryViewModel(
                    model.fireteamTitle ?: getString(R.string.FTF_looking_for_group),
                    profileComponent,
                    1,
                    model.fireteamSize,
                    model.fireteamNeedsMicrophone,
                    model.fireteamNeedsApplication,
                    false,
                    model.fireteamActivities, model.fireteamSet, model.fireteamTags, model.fireteamScheduledTime, model.fireteamMinGuardianRank)
            viewHolder.populate(summaryModel)

            it.removeAllViews()
            it.addView(viewHolder.m_rootView)
        }
    }

    /**
     * Stores the labels that createFireteam sends, and builds the display title shown in the
     * header.
     */
    fun onTitleDataSelected(data: List<BnetDestinyFireteamFinderLabelDefinition>) {
        model.fireteamTitleStrings = data

        var labelString: String = ""
        // Joins the label names with " | ", so labels named A and B give "A | B"; labels without a
        // name are skipped.
        data.forEach { label ->
            val labelText = label.displayProperties?.name
            if (labelText != null) {
                if (labelString.isNotEmpty()) {
                    labelString += " | "
                }
                labelString += labelText
            }
        }
        if (labelString.isNotEmpty()) {
            model.fireteamTitle = labelString
        }
        else {
            // A null title makes setMenuAction show skip at the Title step.
            model.fireteamTitle = null
        }
        updateHeader()
        // Refreshes next/skip now that the title changed.
        setMenuAction()
    }

    fun onTagsSelected(data: List<BnetDestinyFireteamFinderLabelDefinition>) {
        model.fireteamTags = data

        updateHeader()
        setMenuAction()
    }

    fun setPlayersNeeded(numNeeded: Int) {
        // Non-inclusive of the resident lead character
        model.fireteamSize = numNeeded + 1
        updateHeader()
    }

    fun setSelectedCharacter(characterComponentDefined: BnetDestinyCharacterComponentDefined) {
        // Used by createFireteam as the hosting character.
        model.fireteamLeadCharacter = characterComponentDefined
        updateHeader()
    }

    fun setScheduledTime(scheduledTime: DateTime?) {
        // A null time means an active lobby rather than a scheduled one.
        model.fireteamScheduledTime = scheduledTime
        updateHeader()
    }

    fun setOtherOptions(optionsMap: MutableMap<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>) {
        // Keeps the caller's map. createFireteam reads the ApplicationOnly, MicrophoneRequired and
        // untyped options from it.
        model.fireteamOptionsMap = optionsMap
    }

    /**
     * Always allows the caller to go back.
     */
    fun backPressed() : Boolean {
        // Currently no special steps
        return true
    }

    /**
     * Declared in the order incrementStep walks through.
     */
    enum class WizardStep {
        Activity,
        Title,
        Tags,
        Options
    }

    /**
     * Shared wizard state: every step reads and writes this one instance through model.
     * createFireteam and saveFireteamOptions turn it into the request and the saved JSON.
     */
    data class FireteamCreationWizardModel(
            var fireteamActivity: BnetDestinyFireteamFinderActivityGraphDefinition? = null,
            var fireteamActivities: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>? = null,
            var fireteamSet: BnetDestinyFireteamFinderActivitySetDefinition? = null,
            var fireteamTitle: String? = null,
            var fireteamTitleStrings: List<BnetDestinyFireteamFinderLabelDefinition>? = null,
            var fireteamTags: List<BnetDestinyFireteamFinderLabelDefinition>? = null,
            val fireteamNeedsMicrophone: Boolean = false,
            val fireteamNeedsApplication: Boolean = false,
            var fireteamSize: Int? = null,
            var fireteamScheduledTime: DateTime? = null,
            val fireteamScheduledDescription: String? = "",
            val fireteamClanId: String? = null,
            var fireteamLeadCharacter: BnetDestinyCharacterComponentDefined? = null,
            val fireteamMinGuardianRank: BnetDestinyGuardianRankDefinition? = null,
            var fireteamOptionsMap: MutableMap<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition> = mutableMapOf(),
            var allApplicableFireteamSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition> = mutableListOf(),
            var currentStep: WizardStep = WizardStep.Activity

    ) : RxFragmentAutoModel()

}
