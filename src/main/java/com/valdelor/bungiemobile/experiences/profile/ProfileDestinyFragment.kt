/*
 * Shows one player's profile as a sectioned list: an account selector, characters, clan, seasonal
 * and competitive ranks, earned seals, a journey card, collection shortcuts and game history. The
 * parent ProfileFragment pushes the selected membership into updateDestinyMembership, which
 * registers tagged loaders. Each loader first stores raw data in the ProfileAboutFragmentModel,
 * then calls a method that clears and rebuilds one adapter section. Loading the characters chains
 * into the progression, commendation and triumph loaders for the last listed character. The
 * history filter item reports character and mode changes back through listeners, which restart the
 * history loader. The section indices set in initializeAdapter must exist before any loader
 * callback writes to them.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.HistoricalStatsPeriodGroupViewModel
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateViewListItem
import com.valdelor.bungiemobile.databinding.ProfileDestinyFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.clan.ClanActivity
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanSmallRowItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItemViewModel
import com.valdelor.bungiemobile.experiences.gear.visitor.GearVisitorActivity
import com.valdelor.bungiemobile.experiences.guardian.D2GuardianFragment
import com.valdelor.bungiemobile.experiences.metrics.categories.D2MetricsCategoriesActivity
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric
import com.valdelor.bungiemobile.experiences.profile.about.ProfileAboutFragmentModel
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameHistoryFilterActivity
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameHistoryFilterItem
import com.valdelor.bungiemobile.experiences.profile.gamehistory.ProfileGameHistoryFilters
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.PgcrActivity
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.PgcrUtility
import com.valdelor.bungiemobile.experiences.profile.journey.JourneyActivity
import com.valdelor.bungiemobile.experiences.profile.journey.JourneySummaryCard
import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity
import com.valdelor.bungiemobile.experiences.records.categories.RecordCategoriesActivity
import com.valdelor.bungiemobile.experiences.records.entry.TriumphsActivity
import com.valdelor.bungiemobile.experiences.records.entry.TriumphsFragment
import com.valdelor.bungiemobile.experiences.seasons.seasonpass.D2SeasonPassModel
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonDefinition
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungienet.platform.rx.onChange
import com.valdelor.bungienet.platform.rx.unwrapStatefulData
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.headers.FakeDefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.FakeSectionHeaderListItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyHistoricalStatsPeriodGroupDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.core.data.defined.InventoryBucketType
import com.valdelor.core.utilities.DateUtilities

import java.text.NumberFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import rx.Observable
import rx.Single

/**
 * Show the details of a destiny account for a given platform
 */
class ProfileDestinyFragment : ListDBFragment<ProfileAboutFragmentModel>() {

    /**
     * Stays null until the history filter reports a mode, and recreateGameHistory does nothing
     * while it is null.
     */
    private var m_activityMode: BnetDestinyActivityModeDefinition? = null
    /**
     * Each section field starts at 0 and holds the index returned by addSection in
     * initializeAdapter; every later clear or add goes through these indices.
     */
    private var m_destinyHistoryFilterSection: Int = 0
    private var m_activitiesSection: Int = 0
    private var m_destinyAccountSpinnerSection: Int = 0
    private var m_destinyCharactersSection: Int = 0
    private var m_clanSection: Int = 0
    private var m_destinySeasonalRanksSection: Int = 0
    private var m_journeySection: Int = 0
    private var m_sealsSection: Int = 0
    private var m_collectionsSection: Int = 0
    /**
     * This is set to true only inside onUpdateGameHistory and is never cleared here. After one
     * rebuild reaches an old session, later rebuilds put a header on the first item and split
     * every item by day.
     */
    private var m_lastSessionShown: Boolean = false

    /**
     * Kept so AccountSelectorListener can look up the picked membership card in the selector's own
     * adapter.
     */
    private var platformSelector: PlatformSelectorListItem? = null
    /**
     * Cleared on every membership change. It is then set to the last character of the profile
     * response, or to the character the history filter reports. Collections, metrics, medals,
     * catalysts and game history navigation all read it.
     */
    private var m_characterId: DestinyCharacterId? = null

    /**
     * When these are non-null, updateTriumphsViews writes the formatted active and legacy scores
     * into them.
     */
    private var triumphsItem: DashboardGridItem? = null
    private var legacyTriumphsItem: DashboardGridItem? = null

    /**
     * Readable from outside but written only here. While it is null, registerDestinyLoader and
     * registerProgressionLoader register nothing, and onRefresh skips the base refresh.
     */
    var m_destinyMembershipId: DestinyMembershipId? = null
        private set

    /**
     * Handles a tap on a character nameplate. When the fragment is ready, it records the tapped
     * character as preferred only if the shown membership belongs to the logged-in user, and then
     * opens the gear screen for that character either way.
     */
    private inner class CharacterClickListener : AdapterChildItem.OnClickListener<CharacterNameplateViewListItem.Data> {
        override fun onListViewItemClick(data: CharacterNameplateViewListItem.Data, view: View) {
            val ctx = context ?: return
            // Taps that arrive before the base fragment reports ready are dropped rather than
            // queued.
            if (!isReady) {
                return
            }

            // Viewing someone else's profile must not change the logged-in user's preferred
            // character, so the preference is written only for the user's own membership.
            if (BnetApp.get(ctx).loginSession.isCurrentUser(m_destinyMembershipId)) {
                BnetApp.get(ctx).loginSession.destiny2Component?.setPreferredCharacterId(data.m_character.m_characterId, ctx)
            }

            startActivity(GearVisitorActivity.getIntent(data.m_character.m_characterId, ctx))
        }
    }

    /**
     * Inflates the layout and hands its list view and loading view to the base class fields before
     * returning the root, so they are set before the base fragment uses them.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = ProfileDestinyFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    /**
     * Subscribes to the parent's selected account stream. Every emission re-points this fragment
     * at that membership. Emissions must be non-null because of the !!, and the cast needs the
     * parent to be a ProfileFragment or absent. With no parent, nothing is subscribed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // now we get updates from the parent
        (parentFragment as ProfileFragment?)?.let { profileFragment ->
            val destObserver = profileFragment.selectedAccountObservable.subscribe({ destinyMembershipId ->
                updateDestinyMembership(destinyMembershipId!!)
            }, RxUtils.defaultErrorHandler(context, false))

            // Handing the subscription to the base class lets it own the subscription's lifetime
            // together with the fragment's other subscriptions.
            addSubscription(destObserver)
        }
    }

    /**
     * Order matters here. The new id and the cleared character go in first, so the loaders
     * registered next use the new membership and no action uses a character from the previous
     * account. Only then are the loaders started by tag.
     */
    private fun updateDestinyMembership(destinyMembershipId: DestinyMembershipId) {
        val ctx = context ?: return

        this.m_destinyMembershipId = destinyMembershipId
        // The character is chosen again once the new profile's characters arrive in
        // onUpdateDestinyCharacters.
        this.m_characterId = null
        registerDestinyLoader(ctx)
        startLoaderByTag("LOAD_PROFILE_COMPONENT")
        startLoaderByTag("destiny_characters")
    }

    override
    /**
     * The base class calls this hook. It delegates to registerDestinyLoader, which registers
     * nothing until a membership is known.
     */
    fun registerLoaders(ctx: Context) {
        registerDestinyLoader(ctx)
    }

    /**
     * Unregisters the old tags first, so registering again for a new membership replaces the old
     * loaders instead of adding a second set. The profile refreshable under "destiny_characters"
     * feeds onProfileDataUpdate and then onUpdateDestinyCharacters. The clan groups loader feeds
     * onClanUpdate and then onUpdateClans.
     */
    private fun registerDestinyLoader(ctx: Context) {
        unregister("destiny_characters")
        unregister("LOAD_PROFILE_COMPONENT")

        // With no membership selected, both tags stay unregistered after the calls above.
        this.m_destinyMembershipId?.also {
            registerRefreshableKotlin(
                BnetApp.get(ctx).destinyDataManager().getProfile(it, ctx),
                ProfileDestinyFragmentDestinyFilter,
                { data -> model.onProfileDataUpdate(data as StatefulData<BnetDestinyProfileComponentDefined>) },
                { model -> onUpdateDestinyCharacters(model) },
                "destiny_characters"
            )

            // The clan loader is started here directly under "load_clan". The profile loader, by
            // contrast, only runs once updateDestinyMembership starts it by tag.
            startLoaderKotlin(
                ProfileDestinyFragmentClanGroupsLoader(ctx, it),
                ProfileDestinyFragmentDestinyFilterTwo,
                { response -> model.onClanUpdate(response as BnetGroupMembershipSearchResponse?) },
                { model -> onUpdateClans(model) },
                tag = "load_clan"
            )
        }
    }

    /**
     * Adds the account selector only when all of these hold: the parent is a ProfileFragment, it
     * has more than one membership, the player is not cross saved, and the selector section is
     * still empty. The current membership is moved to the front, so for memberships [A, B, C] with
     * B selected the selector lists [B, A, C].
     */
    private fun addPlatformSpinner() {
        val profileFragment = parentFragment
        if (profileFragment is ProfileFragment) {
            val destinyMembershipId = profileFragment.selectedDestinyMembershipId
            // Copies the parent's list, so the reordering below never touches the list the parent
            // holds; a null list becomes empty and fails the size check.
            val memberships = ArrayList(profileFragment.m_memberships ?: emptyList())
            // don't add if there is only one membership or the player is cross saved
            if (memberships.size <= 1 || (parentFragment as ProfileFragment).isCrossSaved) {
                return
            }

            // don't add if already exists in the adapter
            if (m_adapter.getCount(m_destinyAccountSpinnerSection) > 0) {
                return
            }

            // Let's sort it so our current destinyMembershipId is first
            if (destinyMembershipId != null) {
                // A linear search where -1 means no card matched; in that case the original order
                // is kept.
                var userCardIt: Int = -1
                for (i in memberships.indices) {
                    if (destinyMembershipId.m_membershipId == memberships[i].membershipId) {
                        userCardIt = i
                        break
                    }
                }
                if (userCardIt != -1) {
                    val userCard = memberships.removeAt(userCardIt)
                    memberships.add(0, userCard)
                }
            }

            // Returning here leaves the section empty, so a later call can still add the selector.
            val ctx = context ?: return
            val adapter = PlatformSelectorListItem.AccountSelectorAdapter(
                layoutInflater,
                ctx,
                memberships
            )
            // The currently shown membership is passed in alongside the reordered adapter data.
            val selector = PlatformSelectorListItem(
                adapter.data,
                adapter,
                AccountSelectorListener(),
                m_destinyMembershipId
            )
            platformSelector = selector

            m_adapter.addChild(m_destinyAccountSpinnerSection, selector)
        }
    }

    /**
     * Rebuilds the characters section and the history filter from the stored profile. One
     * nameplate is added per character, and its emblem metric comes from the first equipped emblem
     * with a valid metric hash. The last character in the list then drives progressions,
     * commendations and triumphs. For characters [X, Y, Z], Z is used.
     */
    private fun onUpdateDestinyCharacters(model: ProfileAboutFragmentModel) {
        m_adapter.clearChildren(m_destinyCharactersSection)
        onUpdateProfileResponse(model.getProfileResponse())

        val listener = CharacterClickListener()
        var lastAdded: BnetDestinyCharacterComponentDefined? = null
        model.getProfileResponse()?.let { profile ->
            if (profile.m_characters.size <= 0) {
                return
            }

            for (characterData in profile.m_characters) {
                lastAdded = characterData
                // The equipment map is keyed by the raw character id; a character with no entry
                // simply gets no emblem metric.
                val currentEquip = profile.m_characterEquipment?.data?.get(characterData.m_characterId.m_characterId)
                // first equipped emblem that tracks a valid metric
                val emblemItem = currentEquip?.items?.firstOrNull { item ->
                    item.bucketHash != null && item.bucketHash == InventoryBucketType.Emblems.bucketHash &&
                        item.metricHash?.let { isValidBnetDataHash(it) } == true
                }

                // Stays null when no equipped emblem tracks a valid metric, and the nameplate is
                // then built without one.
                var metric: D2Metric? = null
                emblemItem?.metricHash?.let { metricHash ->
                    metric = D2Metric(metricHash, emblemItem.metricObjective, BnetApp.get(context).destinyDataManager().definitionCaches)
                }

                val item = CharacterNameplateViewListItem(characterData, metric, null)
                item.setOnClickListener(listener)
                m_adapter.addChild(m_destinyCharactersSection, item)
            }

            // lastAdded holds the final loop value. The fragment must still be attached, because
            // the loaders below need a context.
            val currentContext = context
            if (currentContext != null && lastAdded != null) {
                lastAdded?.m_characterId?.let { characterId ->
                    registerProgressionLoader(characterId, currentContext)
                    // The character id is stored before the tags start, so collection shortcuts
                    // and history actions built from those callbacks see this character.
                    m_characterId = characterId
                    startLoaderByTag("destiny_progressions")
                    startLoaderByTag("load_commendations")
                    startTriumphsLoader(characterId, currentContext)
                }
            }

            // Runs after the characters are added, on every profile update; addPlatformSpinner's
            // own section check prevents duplicates.
            addPlatformSpinner()
        }
    }

    /**
     * Joins three streams with combineLatest: seal definitions from the root nodes, this
     * character's presentation node components, and the unwrapped records. The combined value is
     * stored through onRecordsDataUpdate as a ZipData3 under "load_records", and
     * updateTriumphsViews then reads it back by slot.
     */
    private fun startTriumphsLoader(characterId: DestinyCharacterId, context: Context) {
        // Wraps the root-node lookup in a one-item stream so it can take part in combineLatest
        // next to the two live data streams.
        val triumphsDefinitionObservable =
            Single.just(Any()).map(ProfileDestinyFragmentRootNodes(context)::invoke).toObservable()

        val triumphsPresentationNodeObservable =
            destinyDataManager()
                .getPresentationNodes(characterId, context)
                .getObservable()
                .onChange()
                .map(ProfileDestinyFragmentCharacterNodes(characterId)::invoke)

        val triumphsRecordsObservable =
            destinyDataManager()
                .getRecords(characterId, context)
                .getObservable()
                .unwrapStatefulData()
                .onChange()

        // combineLatest emits nothing until all three streams have produced a value, then emits
        // again whenever any one of them changes. The argument order sets the ZipData3 slot order
        // that updateTriumphsViews casts back.
        val combinedRecords = Observable.combineLatest(
            triumphsDefinitionObservable,
            triumphsPresentationNodeObservable,
            triumphsRecordsObservable,
            ProfileDestinyFragmentObjectives(context)::invoke)

        startLoaderKotlin(
            ProfileDestinyFragmentTriumphsSource(combinedRecords),
            ProfileDestinyFragmentTriumphsIdentity,
            { data -> model.onRecordsDataUpdate(data as ZipData3<*, *, *>?) },
            { model ->
                updateTriumphsViews(model.getRecordsData(), characterId)
            },
            tag = "load_records")
    }

    /**
     * Reads the ZipData3 by position: data1 holds the definitions, data2 the node components and
     * data3 the records. It writes the formatted scores, then rebuilds the seals section with
     * current seals listed before legacy ones. The header is added only when at least one seal is
     * earned.
     */
    private fun updateTriumphsViews(
        data: ZipData3<*, *, *>?,
        characterId: DestinyCharacterId
    ) {
        val definitionData = data?.data1 as TriumphsFragment.Companion.TriumphsDefinitionData?
        val nodeComponents = data?.data2 as Map<Long, BnetDestinyPresentationNodeComponent>?
        val recordsData = data?.data3 as Records.RecordsData?
        val numberFormatter = NumberFormat.getInstance(Locale.getDefault()).apply { isGroupingUsed = true }

        val score = recordsData?.activeScore
        val legacyScore = recordsData?.legacyScore

        score?.let {
            triumphsItem?.updateDetailText(numberFormatter.format(it))
        }
        legacyScore?.let {
            legacyTriumphsItem?.updateDetailText(numberFormatter.format(it))
        }
        // When no records data has arrived, this is null, getCompleteNodes finds no completion
        // records, and so no seals are listed.
        val characterRecords = recordsData?.createAllCharacterRecordData(characterId.m_characterId)

        // The section is cleared even when the definitions or components are missing, so seals
        // from an earlier character never remain.
        m_adapter.clearChildren(m_sealsSection)

        if (nodeComponents != null && definitionData != null) {
            val seals = mutableListOf<AdapterChildItem<*, *>>()

            seals.addAll(getCompleteNodes(
                definitionData.sealNodeDefinitions,
                nodeComponents,
                characterRecords,
                characterId,
                isLegacy = false
            ))

            seals.addAll(getCompleteNodes(
                definitionData.legacySealNodeDefinitions,
                nodeComponents,
                characterRecords,
                characterId,
                isLegacy = true
            ))

            // If the list is empty, the section stays empty with no header, because it was added
            // with an empty header item.
            if (seals.size > 0) {
                m_adapter.addChild(
                    m_sealsSection,
                    FakeSectionHeaderListItem(
                        resources.getString(R.string.TRIUMPHS_SEALS_EARNED_section_title)
                    )
                )
                for (seal in seals) {
                    // The cast holds because getCompleteNodes adds only SealsListEntry items.
                    m_adapter.addChild(m_sealsSection, seal as SealsListEntry)
                }
            }
        }
    }

    /**
     * Keeps a node only when TriumphsFragment reports it visible and its completion record, looked
     * up in this character's records, has exactly one objective that is complete. A record with
     * two complete objectives is therefore skipped. Each kept entry opens the triumphs screen for
     * this character with the matching legacy flag.
     */
    private fun getCompleteNodes(
        nodeDefs: List<BnetDestinyPresentationNodeDefinition>,
        components: Map<Long, BnetDestinyPresentationNodeComponent>,
        characterRecords: Map<Long, BnetDestinyRecordComponent>?,
        characterId: DestinyCharacterId,
        isLegacy: Boolean
    ): List<AdapterChildItem<*, *>> {

        val seals = mutableListOf<AdapterChildItem<*, *>>()

        nodeDefs.map { node ->
            val nodeComponent = components[node.hash]
            if (TriumphsFragment.nodeIsVisible(nodeComponent, node)) {
                val completedRecord: BnetDestinyRecordComponent? =
                    if (node.completionRecordHash != null) {
                        // A node with no completion record hash, or whose record is missing from
                        // the map, cannot count as earned.
                        characterRecords?.get(node.completionRecordHash!!)
                    } else {
                        null
                    }
                val nodeObjectiveProgress =
                    if (completedRecord?.objectives != null && completedRecord.objectives!!.size == 1) {
                        completedRecord.objectives?.firstOrNull()
                    } else {
                        null
                    }
                if (nodeObjectiveProgress?.complete == true) {
                    val seal = SealsListEntry(node, deemphasize = false, isLegacy)
                    seal.setOnClickListener() { _, _ ->
                        context?.also {
                            TriumphsActivity.start(it, characterId, isLegacy)
                        }
                    }
                    seals.add(seal)
                }
            }
        }
        return seals
    }

    /**
     * Unregisters both tags first, so a new character replaces the old loaders instead of adding
     * to them. Progression is loaded per character and commendations per membership. Null
     * deliveries are ignored, so the model keeps its last values.
     */
    private fun registerProgressionLoader(characterId: DestinyCharacterId, context: Context) {
        unregister("destiny_progressions")
        unregister("load_commendations")

        this.m_destinyMembershipId?.also {
            val characterProgressionRefreshable = BnetApp.get(context).destinyDataManager().getCharacterProgression(characterId, context)
            val commendationsRefreshable = BnetApp.get(context).destinyDataManager().getSocialCommendations(it, false, context)
            registerRefreshableKotlin(
                characterProgressionRefreshable,
                ProfileDestinyFragmentProgressionFilter,
                { data -> if (data != null) model.onCharacterProgressionDataUpdate(data as StatefulData<BnetDestinyCharacterProgressionComponentDefined>) },
                { model -> onUpdateDestinyProgressions(model) },
                "destiny_progressions"
            )
            registerRefreshableKotlin(
                commendationsRefreshable,
                ProfileDestinyFragmentProgressionFilterTwo,
                { data -> if (data != null) model.onProfileSocialCommendationsUpdate(data as StatefulData<BnetDestinySocialCommendationsComponent>) },
                { model -> onUpdateCommendations(model) },
                "load_commendations"
            )
        }
    }

    /**
     * Runs only while attached and only when a progression response exists. It refreshes the
     * collection shortcuts, adds the ranks header and the season pass item, then adds one item for
     * each competitive progression hash from core settings that has both data and a definition.
     * Tapping any item opens showProgressionDialog.
     */
    private fun onUpdateDestinyProgressions(model: ProfileAboutFragmentModel) {
        val ctx = context ?: return

        m_adapter.clearChildren(m_destinySeasonalRanksSection)

        model.getCharacterProgressionResponse()?.let { characterProgression ->
            addHistoryItems()
            m_adapter.addChild(
                m_destinySeasonalRanksSection,
                FakeSectionHeaderListItem(resources.getString(R.string.PROFILE_seasonal_ranks))
            )

            val currentSeasonDefinition = getCurrentSeasonDefinition()

            val seasonPassHash = currentSeasonDefinition?.seasonPassHash
            // The season pass item needs three things: a current season definition, a pass hash on
            // it, and a progressions map in the character data.
            if (currentSeasonDefinition != null && seasonPassHash != null && characterProgression.m_data?.progressions != null) {
                val darkB = ContextCompat.getColor(ctx, R.color.season_rank_color_dark)
                val light = ContextCompat.getColor(ctx, R.color.season_rank_color)
                val viewModel = makeSeasonViewModel(
                    currentSeasonDefinition,
                    D2SeasonPassModel.create(seasonPassHash, characterProgression, true, false, BnetApp.get(ctx).destinyDataManager().definitionCaches),
                    darkB,
                    light,
                    ctx
                )

                val childItem = ProgressionRankItem(viewModel)
                // The tapped data is cast back to the view model the item was built with; the
                // dialog fills string variables from the profile response.
                childItem.setOnClickListener { data: Any, _: View ->
                    showProgressionDialog(data as ProgressionRankItem.RankViewModel, model.getProfileResponse()?.profileStringVariables)
                }
                m_adapter.addChild(m_destinySeasonalRanksSection, childItem)
            }

            // Add a progression item for each current competitive rank
            CoreSettings.getDestinyCoreSettings()?.apply {
                currentRankProgressionHashes?.forEach {
                    val progressionHash = it
                    // Hashes without both a progression entry and a definition are skipped, so a
                    // rank that core settings list but the character lacks does not appear.
                    if (isProgressionNodeValid(progressionHash, characterProgression)) {
                        val competitiveViewModel = makeCompetitiveViewModel(progressionHash, characterProgression)
                        if (competitiveViewModel != null) {
                            val item = ProgressionRankItem(competitiveViewModel)
                            item.setOnClickListener { data: Any, _: View ->
                                showProgressionDialog(data as ProgressionRankItem.RankViewModel, model.getProfileResponse()?.profileStringVariables)
                            }
                            m_adapter.addChild(m_destinySeasonalRanksSection, item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns before clearing anything when core settings or their guardian-ranks root node is
     * absent. Otherwise it builds one JourneySummaryCard when the profile has a current guardian
     * rank. The card combines commendations, the personal best rank, rank definitions, the active
     * triumph score and each character's equipped title seal.
     */
    private fun onUpdateCommendations(model: ProfileAboutFragmentModel) {
        if (CoreSettings.getDestinyCoreSettings()?.guardianRanksRootNodeHash == null) {
            return
        }

        m_adapter.clearChildren(m_journeySection)

        val cards = mutableListOf<JourneySummaryCard>()
        val commendations = model.getProfileSocialCommendationsResponse()
        val commendationDefs = BnetApp
            .get(context)
            .assetManager
            .worldDatabase()
            .getAllDestinySocialCommendationNodeDefinition

        // Without a current rank, the cleared section stays empty and shows the empty text set in
        // initializeAdapter.
        val guardianRank = model.getProfileResponse()?.m_data?.currentGuardianRank
        if (guardianRank != null) {
            // Check for a personal best
            val personalBestGuardianRank = model.getProfileResponse()?.m_data?.lifetimeHighestGuardianRank ?: 0

            val sealSummaries = mutableListOf<SealsListEntry>()

            // For each character with a title record, the seal node is the first presentation node
            // definition whose completion record hash matches. It is marked legacy when that node
            // is a direct child of the legacy seals root node.
            model.getProfileResponse()?.m_characters?.forEach { defCharacter ->
                val isSelectedCharacter = defCharacter.m_characterId == m_characterId
                // Characters with no title record hash add no seal summary.
                defCharacter.m_data.titleRecordHash?.let { selectedCharacterSealHash ->
                    BnetApp
                        .get(context)
                        .assetManager
                        .worldDatabase()
                        .getAllDestinyPresentationNodeDefinition
                        ?.firstOrNull {
                            it?.completionRecordHash == selectedCharacterSealHash
                        }
                        ?.also { presentationNode ->
                            val isLegacySeal = CoreSettings.getLegacySealsRootNode()
                                ?.let { rootNode ->
                                    BnetApp.get(context).assetManager.worldDatabase()
                                        .getDestinyPresentationNodeDefinition(rootNode)
                                        .children?.presentationNodes?.any { it.presentationNodeHash == presentationNode.hash }
                                        ?: false
                                } ?: false

                            // Whether the seal belongs to m_characterId is passed as the second
                            // argument, which is the deemphasize flag used at SealsListEntry's
                            // other construction.
                            sealSummaries.add(SealsListEntry(presentationNode, isSelectedCharacter, isLegacy = isLegacySeal))
                        }
                }
            }

            cards.add(
                JourneySummaryCard(
                    commendations,
                    commendationDefs,
                    personalBestGuardianRank,
                    BnetApp.get(context).assetManager.worldDatabase().getDestinyGuardianRankDefinition(guardianRank.toLong()),
                    BnetApp.get(context).assetManager.worldDatabase().getDestinyGuardianRankConstantsDefinition(1L),
                    (model.getRecordsData()?.data3 as Records.RecordsData?)?.activeScore ?: 0,
                    sealSummaries
                ).also { it.setItemClickListener { _, _ ->
                        context?.also { comp ->
                            m_destinyMembershipId?.also { memId ->
                                model
                                    .getProfileResponse()
                                    ?.m_characters
                                    ?.get(0)
                                    ?.m_characterId
                                    ?.also {
                                        // The journey screen opens for the first character in the
                                        // profile response, not for m_characterId.
                                        JourneyActivity.start(comp, memId, it)
                                    }
                            }
                        }
                    }
                }
            )

            // At most one card is added, and only in the branch where a guardian rank exists.
            m_adapter.addAllChildren(m_journeySection, cards)
        }
    }

    /**
     * Builds a simple OK dialog. The message is the reset count text, then a blank line only when
     * the count is above 0, then the description with string variables substituted. With 2 resets
     * the message is the "many" string, a blank line, and the description. With 0 resets only the
     * quantity text for zero and the description remain.
     */
    private fun showProgressionDialog(rankViewModel: ProgressionRankItem.RankViewModel, stringVariableMap: Map<Long, Int>?) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(rankViewModel.name)
        val rankCountText = D2StringVariablesUtilities.getStringForQuantityValue(context, rankViewModel.resetRankCount, R.string.empty_string, R.string.RECORDS_reset_rank_one, R.string.RECORDS_reset_rank_many)
        val rankCountTextWithSeparator = if (rankViewModel.resetRankCount > 0) rankCountText + "\n\n" else rankCountText
        val message = rankCountTextWithSeparator + D2StringVariablesUtilities.getStringWithReplacedValues(rankViewModel.description, stringVariableMap)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog?.dismiss()
        }
        builder.show()
    }

    /**
     * True only when the character has a progression entry and a definition for this hash. The
     * first let returns the definition, the second maps it to true, and == true turns any null
     * into false.
     */
    private fun isProgressionNodeValid(progressionHash: Long, characterProgression: BnetDestinyCharacterProgressionComponentDefined): Boolean {
        return characterProgression
            .m_data
                ?.progressions
                ?.get(progressionHash)
            ?.let {
                characterProgression.m_progressionDefinitions[progressionHash]
            }
            ?.let { true } == true
    }

    /**
     * Returns null when the definition or the character's progression is missing. Otherwise it
     * takes the rank title and icon from the current step and the colours from the definition, and
     * fills counts with defaults where they are absent: resets 0, progress 0 and next level 1.
     */
    private fun makeCompetitiveViewModel(
        progressionHash: Long,
        characterProgression: BnetDestinyCharacterProgressionComponentDefined
    ): ProgressionRankItem.RankViewModel? {
        val progression = characterProgression.m_data?.progressions?.get(progressionHash)
        characterProgression.m_progressionDefinitions[progressionHash]?.let {
            val definition = it
            if (progression != null) {
                var rankTitle = ""
                var rankImagePath = ""
                val steps = definition.steps
                if (steps != null) {
                    val nSteps = steps.size
                    val stepIndex = progression.getStepIndex()
                    if (stepIndex != null && stepIndex >= 0 && nSteps > 0) {
                        // The step index is clamped to the last step. With 6 steps and an index of
                        // 9, steps[5] is used. A null or negative index, or an empty step list,
                        // leaves the title and icon as empty strings.
                        val progStep = steps[Math.min(stepIndex, nSteps - 1)]
                        rankTitle = progStep.stepName ?: ""
                        rankImagePath = progStep.icon ?: ""
                    }
                }

                var backgroundColor = Color.argb(255, 0xFF, 0xFF, 0xFF)
                // The defaults are opaque white and white at alpha 51, which is 20 percent of 255.
                // A definition colour replaces both only when its red, green and blue are all
                // present.
                var progressColor = Color.argb(51, 0xFF, 0xFF, 0xFF)

                definition.color?.also{
                    if (it.red != null && it.green != null && it.blue != null) {
                        backgroundColor = Color.argb(255, it.red!!,it.green!!,it.blue!!)
                        progressColor = Color.argb(51,it.red!!,it.green!!,it.blue!!)
                    }
                }

                return ProgressionRankItem.RankViewModel(
                    rankTitle,
                    definition.displayProperties?.name ?: "",
                    definition.displayProperties?.description ?: "",
                    progression.getCurrentResetCount() ?: 0,
                    progression.getProgressToNextLevel() ?: 0,
                    progression.getNextLevelAt() ?: 1,
                    backgroundColor,
                    progressColor,
                    rankImagePath,
                    null)
            }
        }
        // Reached when the definition or the progression is missing.
        return null
    }

    /**
     * Formats the season pass into the same view model as the competitive ranks. The reset count
     * is fixed at 0, so the dialog shows no reset line. The colours are passed through as given,
     * and the season icon path comes with a fallback drawable.
     */
    private fun makeSeasonViewModel(
        currentSeasonDefinition: BnetDestinySeasonDefinition,
        currentSeasonPassModel: D2SeasonPassModel,
        @ColorInt imageBackgroundColor: Int,
        @ColorInt progressBarColor: Int,
        ctx: Context
    ): ProgressionRankItem.RankViewModel {

        return ProgressionRankItem.RankViewModel(
            ctx.getString(R.string.SEASONS_rank_format, currentSeasonPassModel.rankValue),
            ctx.getString(R.string.SEASONS_season_number_format, currentSeasonDefinition.seasonNumber),
            currentSeasonDefinition.displayProperties?.description ?: "",
            0,
            currentSeasonPassModel.rankProgress,
            currentSeasonPassModel.rankCompletion,
            progressBarColor,
            imageBackgroundColor,
            currentSeasonDefinition.displayProperties?.icon,
            R.drawable.dashboard_seasons
        )
    }

    /**
     * Rebuilds the collections shortcut section: header, collections, catalysts, stat trackers and
     * medals. The header is added before the context check, so a detached fragment leaves the
     * section holding only the header.
     */
    private fun addHistoryItems() {
        if (m_collectionsSection < 0) {
            return
        }

        m_adapter.clearChildren(m_collectionsSection)
        m_adapter.addChild(
            m_collectionsSection,
            FakeSectionHeaderListItem(resources.getString(R.string.COLLECTIONS_title))
        )
        val ctx = context ?: return

        val collectionsItem = createDashboardItem(
            R.drawable.dashboard_collections,
            ctx.getString(R.string.COLLECTIONS_items),
            D2GuardianFragment.D2GuardianDashboardFeature.Collections
        ).apply { setOnClickListener { _, _ -> onCollectionsSelected() } }
        m_adapter.addChild(m_collectionsSection, collectionsItem)

        // The catalysts shortcut appears only when a character is known and core settings provide
        // a catalysts root node.
        m_characterId?.also { characterId ->
            CoreSettings.getCatalystsRootNode()?.also {
                val catalystsItem = createDashboardItem(
                    R.drawable.dashboard_catalysts,
                    ctx.getString(R.string.RECORDS_patterns_catalysts_title),
                    D2GuardianFragment.D2GuardianDashboardFeature.Catalysts
                ).apply { setOnClickListener { _, _ -> onPresentationNodeSelected(characterId, it, R.string.RECORDS_catalysts_empty) } }
                m_adapter.addChild(m_collectionsSection, catalystsItem)
            }
        }

        val metricsItem = createDashboardItem(
            R.drawable.dashboard_metrics,
            ctx.getString(R.string.STAT_TRACKERS_title),
            D2GuardianFragment.D2GuardianDashboardFeature.StatTrackers
        ).apply { setOnClickListener { _, _ -> onMetricsSelected() } }
        m_adapter.addChild(m_collectionsSection, metricsItem)

        val medalsItem = createDashboardItem(
            R.drawable.dashboard_medals,
            ctx.getString(R.string.RECORDS_medals_title),
            D2GuardianFragment.D2GuardianDashboardFeature.Medals
        ).apply { setOnClickListener { _, _ -> onMedalsSelected() } }
        m_adapter.addChild(m_collectionsSection, medalsItem)
    }

    /**
     * Opens the record categories for the given root node and character, with the given string
     * shown when that node has nothing to list.
     */
    private fun onPresentationNodeSelected(characterId: DestinyCharacterId, presentationNodeHash: Long, emptyStringResource: Int) {
        context?.also {
            RecordCategoriesActivity.start(presentationNodeHash, characterId, emptyStringResource, false, false, false, false, context = it)
        }
    }

    /**
     * Wraps an icon, a title and a feature key into a dashboard grid item, with no second view
     * model value.
     */
    private fun createDashboardItem(
        @DrawableRes iconResId: Int,
        title: String,
        feature: D2GuardianFragment.D2GuardianDashboardFeature
    ): DashboardGridItem {
        val viewModel = DashboardGridItemViewModel(
            iconResId,
            null,
            title
        )
        return DashboardGridItem(feature, viewModel)
    }

    /**
     * Unlike the other shortcuts, collections opens even while no character is known, passing a
     * null character.
     */
    private fun onCollectionsSelected() {
        context?.also {
            CollectionsLandingActivity.start(it, m_characterId)
        }
    }

    /**
     * Does nothing until a character is known.
     */
    private fun onMetricsSelected() {
        context?.also {
            m_characterId?.also { character ->
                // root presentation node of the metrics categories
                D2MetricsCategoriesActivity.start(1074663644L, character, it)
            }
        }
    }

    /**
     * Needs a context, a character and the medals root node from core settings, and silently does
     * nothing if any is missing.
     */
    private fun onMedalsSelected() {
        context?.also { comp ->
            m_characterId?.also { characterId ->
                CoreSettings.getMedalsRootNode()?.also {
                    RecordCategoriesActivity.start(it, characterId, R.string.RECORDS_medals_empty, false, false, false, false, 0, comp)
                }
            }
        }
    }

    /**
     * The analytics event is logged before the character check, so it is recorded even when no
     * screen opens.
     */
    private fun onGameHistorySelected(characterId: DestinyCharacterId?) {
        context?.also {
            BnetApp.get(it).analytics().logEvent(AnalyticsEvent.SelectGameHistoryMode)
            characterId?.also { character ->
                GameHistoryFilterActivity.start(it, character, character)
            }
        }
    }

    /**
     * Prefers the season hash in the profile's own data and falls back to the one in core
     * settings. It returns null when there is no profile response or neither source has a hash.
     */
    private fun getCurrentSeasonDefinition(): BnetDestinySeasonDefinition? {
        if (model.getProfileResponse() == null) return null

        val season = model.getProfileResponse()?.m_data?.currentSeasonHash
            ?: CoreSettings.getDestinyCoreSettings()?.currentSeasonHash
            ?: return null

        return BnetApp.get(context).destinyDataManager().definitionCaches.getSeasonDefinition(season)
    }

    /**
     * Opens the post-game report for the tapped activity instance as seen by the current
     * m_characterId. The instance id, the character and the context must all be present.
     */
    inner class GameHistoryClickListener : UiAdapterChildItem.UiClickListener<HistoricalStatsPeriodGroupViewModel.Data> {
        override fun onItemClick(data: HistoricalStatsPeriodGroupViewModel.Data?, view: View?) {
            val instanceId = data?.m_pgcrData?.m_data?.activityDetails?.instanceId
            val ctx = context
            if (instanceId != null && m_characterId != null && ctx != null) {
                PgcrActivity.startActivity(instanceId, m_characterId!!, ctx)
            }
        }
    }

    /**
     * Copies the report URL for the long-pressed activity to the clipboard as a raw URI and shows
     * the copy label as a toast. Any exception is swallowed, and true is returned whether or not
     * anything was copied.
     */
    inner class GameHistoryLongClickListener : UiAdapterChildItem.UiLongClickListener<HistoricalStatsPeriodGroupViewModel.Data> {
        override fun onItemLongClick(data: HistoricalStatsPeriodGroupViewModel.Data?): Boolean {
            val instanceId = data?.m_pgcrData?.m_data?.activityDetails?.instanceId
            instanceId?.also {
                try {
                    // instanceId is the pgcr#
                    val uri = context?.let { comp -> PgcrUtility.getPgcrUrl(comp, it, m_characterId) }
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clipLabel = context?.getString(R.string.PROFILE_GAME_HISTORY_copy_label)
                    val clip = ClipData.newRawUri(clipLabel, uri)
                    clipboard?.apply {
                        setPrimaryClip(clip)
                        Toast.makeText(context, clipLabel, Toast.LENGTH_LONG).show()
                    }
                } catch (ex: Exception) {}
            }
            return true
        }
    }

    /**
     * A null character or character id from the filter is ignored, and the current character is
     * kept.
     */
    private inner class OnCharacterChanged : ProfileGameHistoryFilters.CharacterChangedListener {
        override fun onChange(character: BnetDestinyCharacterComponentDefined?) {
            val characterId = character?.m_characterId
            characterId?.apply {
                updateCharacterId(this)
            }
        }
    }

    private inner class OnActivityModeChanged : ProfileGameHistoryFilters.ActivityModeChangedListener {
        override fun onChange(activityMode: BnetDestinyActivityModeDefinition) {
            updateActivityMode(activityMode)
        }
    }

    /**
     * Compares the raw id values, so a new object for the same character does not restart the
     * history load.
     */
    private fun updateCharacterId(characterId: DestinyCharacterId) {
        if (m_characterId != null && m_characterId?.m_characterId == characterId.m_characterId) {
            return
        }
        m_characterId = characterId
        recreateGameHistory()
    }

    /**
     * Only a change of mode type restarts the load; the same type arriving in a new definition
     * object is ignored.
     */
    private fun updateActivityMode(mode: BnetDestinyActivityModeDefinition) {
        if (m_activityMode != null && m_activityMode?.modeType == mode.modeType) {
            return
        }

        m_activityMode = mode
        recreateGameHistory()
    }

    /**
     * Drops the previous history loader first, so an older request cannot write into the list.
     * Then a mode, a ready fragment, a character and a context are all needed before a new load
     * starts for that character and mode. Results pass through updateModelHistory and then
     * onUpdateGameHistory.
     */
    private fun recreateGameHistory() {
        unregister("LOAD_PROFILE_COMPONENT")

        if (m_activityMode == null || !isReady) {
            return
        }

        val chracterId = m_characterId ?: return
        val ctx = context ?: return

        val assetDatabase = BnetApp.get(context).assetManager().worldDatabase()
        val definitionCache = BnetApp.get(context).destinyDataManager().definitionCaches
        val modeType = m_activityMode?.modeType ?: BnetDestinyActivityModeType.None

        startLoaderKotlin(
            ProfileDestinyFragmentGameHistoryLoader(ctx, chracterId, modeType),
            ProfileDestinyFragmentGameHistoryTransform(definitionCache, assetDatabase),
            { historicalStats -> updateModelHistory(historicalStats as List<BnetDestinyHistoricalStatsPeriodGroupDefined>) },
            { model -> onUpdateGameHistory(model) },
            tag = "LOAD_PROFILE_COMPONENT")
    }

    /**
     * Stores the transformed history in the model, from which onUpdateGameHistory reads it back.
     */
    private fun updateModelHistory(historicalStats: List<BnetDestinyHistoricalStatsPeriodGroupDefined>) {
        model.updateHistory(historicalStats)
    }

    /**
     * On each profile update, clears the old history list and replaces the filter item with one
     * built from the new profile. History stays empty until the filter reports a character and
     * mode through the two listeners. Nothing happens while detached or not ready.
     */
    private fun onUpdateProfileResponse(profileDefined: BnetDestinyProfileComponentDefined?) {
        val currentActivity = activity ?: return

        if (isReady) {
            m_adapter.clearChildren(m_destinyHistoryFilterSection)
            m_adapter.clearChildren(m_activitiesSection)

            val gameHistoryFilter = GameHistoryFilterItem(currentActivity, profileDefined, OnCharacterChanged(), OnActivityModeChanged())
            m_adapter.addChild(m_destinyHistoryFilterSection, gameHistoryFilter)
        }
    }

    /**
     * Rebuilds the clan section with one row per search result that carries a group. Tapping a row
     * opens that clan when the group has an id; with no results the section shows its empty text.
     */
    private fun onUpdateClans(model: ProfileAboutFragmentModel) {
        m_adapter.clearChildren(m_clanSection)

        model.getGroupData()?.getResults()?.apply {
            for (g in this) {
                g.group?.also { group ->
                    val clanRowModel = ClanSmallRowItem.ClanRowViewModel(group)
                    val rowItem = ClanSmallRowItem(clanRowModel, imageRequester()).apply {
                        setOnClickListener { _, _ ->
                            context?.also { ctx ->
                                group.groupId?.also { groupId -> startActivity(ClanActivity.getStartIntent(groupId, ctx)) }
                            }
                        }
                    }
                    m_adapter.addChild(m_clanSection, rowItem)
                }
            }
        }
    }

    /**
     * Splits history into dated sections. Take now as day 10 12:00 UTC on a first build. An item
     * at 11:00 gets no header. One at 10:00 is within 3 hours of the previous item, so no header.
     * One at 05:00 is more than 3 hours earlier, so it gets a header. One on day 8 at 20:00 is
     * over a day old and more than 3 hours earlier, so it sets m_lastSessionShown, and the day
     * comparison then gives it a header. One on day 8 at 18:00 shares the day, so it gets none.
     */
    private fun onUpdateGameHistory(model: ProfileAboutFragmentModel) {
        m_adapter.clearChildren(m_activitiesSection)

        val history = model.getHistory() ?: return
        var lastSessionDate: DateTime? = null

        history.forEachIndexed { i, data ->
            val lastSessionDateCopy = lastSessionDate

            // A new section starts with the topmost item once the last session has been reached,
            // or with an item played more than three hours before the previous activity
            var newSession = (m_lastSessionShown && i == 0) ||
                    (lastSessionDateCopy != null && data.m_data?.period != null &&
                            lastSessionDateCopy.minusHours(HOURS_BEFORE_NEW_SESSION)
                                .isAfter(data.m_data?.period))

            // Skipped for the first item and for items without a date, so those keep the value
            // computed just above.
            if (lastSessionDateCopy != null && data.m_data?.period != null) {
                val now = DateTime.now(DateTimeZone.UTC)
                val oneDayAgo = now.minusDays(DAYS_BEFORE_OLD_SESSION)
                val threeHoursBefore = lastSessionDateCopy.minusHours(HOURS_BEFORE_NEW_SESSION)
                val datePlayed = data.m_data?.period
                if (datePlayed != null) {
                    // The last session is reached by an activity played over a day ago
                    // and more than three hours before the previous activity
                    if (!m_lastSessionShown) {
                        newSession = threeHoursBefore.isAfter(data.m_data?.period)
                        if (datePlayed.isBefore(oneDayAgo) && newSession) {
                            m_lastSessionShown = true
                            newSession = false
                        }
                    }
                    // From then on, sections are split by day
                    if (m_lastSessionShown) {
                        // Runs for the same item that just flipped the flag, so the header choice
                        // for that item comes from this day comparison; days are compared by day
                        // of year only.
                        newSession = lastSessionDateCopy.toLocalDateTime().dayOfYear != datePlayed.toLocalDateTime().dayOfYear
                    }
                }
            }

            // Headers show the time elapsed since the item's own date; an item with no date never
            // gets a header.
            if (newSession && data.m_data?.period != null) {
                val relativeDateString = DateUtilities.getTimeSinceDate(data.m_data?.period, context)
                m_adapter.addChild(m_activitiesSection, FakeDefaultSectionHeaderItem(relativeDateString))
            }

            // Add the item
            val viewModel = HistoricalStatsPeriodGroupViewModel(HistoricalStatsPeriodGroupViewModel.Data(data, context))
            // Each activity row spans one column and carries both the tap and long-press
            // listeners.
            val pgcrViewModel = UiTwoLineItem(viewModel).apply {
                setItemClickListener(GameHistoryClickListener())
                setItemLongClickListener(GameHistoryLongClickListener())
                colSpanOverride = 1f
            }

            m_adapter.addChild(m_activitiesSection, pgcrViewModel)

            // Items without a date leave the reference time unchanged, so the next gap is measured
            // from the last dated item.
            data.m_data?.period?.let { lastSessionDate = it }
        }

        val ctx = context
        // The trailing "view all" row is added only while attached, and opens the game history
        // screen for the current m_characterId.
        val viewAllText = ctx?.getString(R.string.CHALLENGES_view_all)
        if (viewAllText != null) {
            val music = Object()
            val vm = ImageTitleViewModel(music, viewAllText, R.drawable.dashboard_recent_games, ItemSize.Small)
            val detailItem = UiOneLineItem(vm)
            detailItem.colSpanOverride = 1.0f
            detailItem.setItemClickListener { _, _-> onGameHistorySelected(m_characterId) }
            m_adapter.addChild(m_activitiesSection, detailItem)
        }
    }

    companion object {

        /**
         * A gap of more than 3 hours between activities starts a new section, and an activity must
         * be over 1 day old for the last-session switch to take place.
         */
        private const val HOURS_BEFORE_NEW_SESSION = 3
        private const val DAYS_BEFORE_OLD_SESSION = 1

        fun newInstance(): ProfileDestinyFragment {
            return ProfileDestinyFragment()
        }
    }

    /**
     * The base class uses this to create the model that every loader callback writes into.
     */
    override fun createModel(): ProfileAboutFragmentModel {
        return ProfileAboutFragmentModel()
    }

    /**
     * Switches accounts only when the picked card has an id that differs from the shown
     * membership. Re-picking the current account, which sits at index 0 when the selector is first
     * shown, therefore requests nothing from the parent.
     */
    private inner class AccountSelectorListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            val profileFragment = parentFragment as ProfileFragment? ?: return

            val userCard = platformSelector?.accountSelectorAdapter?.getItem(position)
            if (userCard != null && userCard.membershipId != null
                && userCard.membershipId != m_destinyMembershipId?.m_membershipId
            ) {
                profileFragment.updateSelectedAccount(DestinyMembershipId(userCard))
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) { }
    }

    /**
     * The order of the addSection calls sets the on-screen order: selector, characters, clan,
     * ranks, seals, journey, collections, history filter, activities. Every returned index is
     * stored for the loader callbacks. Four sections get empty texts, and the loading component
     * ties the "destiny_characters" loader to the characters section.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, ctx: Context) {
        // empty section so that just the spinner gets put in here
        m_destinyAccountSpinnerSection = m_adapter.addSection(EmptySectionHeaderItem())


        m_destinyCharactersSection = m_adapter.addSection(
            D2GearSectionHeaderItem(
                ctx.getString(R.string.PROFILE_ABOUT_characters),
                null
            )
        )

        m_clanSection = m_adapter.addSection(
            D2GearSectionHeaderItem(ctx.getString(R.string.PROFILE_ABOUT_clan_header), null)
        )

        // empty section so additional views can be inserted
        m_destinySeasonalRanksSection = m_adapter.addSection(EmptySectionHeaderItem())
        m_sealsSection = m_adapter.addSection(EmptySectionHeaderItem())

        // Journey header
        m_journeySection = m_adapter.addSection(D2GearSectionHeaderItem(ctx.getString(R.string.JOURNEY_title), null))

        // empty section so additional views can be inserted
        m_collectionsSection = m_adapter.addSection(EmptySectionHeaderItem())

        m_destinyHistoryFilterSection = m_adapter.addSection(
            D2GearSectionHeaderItem(ctx.getString(R.string.PROFILE_GAME_HISTORY_title), null)
        )
        m_activitiesSection = adapter.addSection(EmptySectionHeaderItem())


        m_adapter.apply{
            setSectionEmptyText(m_clanSection, R.string.PROFILE_ABOUT_no_clan)
            setSectionEmptyText(m_destinyCharactersSection, R.string.PROFILE_ABOUT_characters_empty)
            setSectionEmptyText(m_activitiesSection, R.string.PROFILE_GAME_HISTORY_empty_activities)
            setSectionEmptyText(m_journeySection, R.string.PROFILE_JOURNEY_empty)
            // Index 0 is the first section added above, the account selector section, and its
            // spacing is set to the zero dimension.
            setSectionSpacing(0, R.dimen.zero, ctx)
        }

        // Registering the loader with the component lets it show loading state in the characters
        // section while "destiny_characters" is in progress.
        val loading = SectionLoadingComponent(m_adapter)
        loading.registerLoaderToSection("destiny_characters", m_destinyCharactersSection)
        addComponent(loading)
    }

    /**
     * Re-reads the parent's selected membership before refreshing, and calls the base refresh only
     * when one is known, so the loaders always refresh for the account the parent shows.
     */
    override fun onRefresh() {
        (parentFragment as ProfileFragment?)
            ?.also { m_destinyMembershipId = it.selectedDestinyMembershipId }

        m_destinyMembershipId?.also { super.onRefresh() }
    }

}
