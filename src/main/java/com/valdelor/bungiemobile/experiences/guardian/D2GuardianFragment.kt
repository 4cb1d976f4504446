/*
 * Builds a dashboard list from one profile response plus the state of the local asset database.
 * The list has currencies and character nameplates, vault and postmaster shortcuts, a journey
 * summary card, collection shortcuts and a game history feed. populateModel stores records and
 * presentation-node data in the Model. handleCharacters reads that stored data along with the
 * response, clears the adapter, recreates every section through initializeAdapter and fills each
 * one, so it depends on populateModel having run for the same response. While the database is
 * downloading or processing, the list stays empty and a delayed runnable can log a slow-processing
 * event. The game history feed reloads whenever the filter item reports a new character or
 * activity mode.
 */
package com.valdelor.bungiemobile.experiences.guardian

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.IRxLoader
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.app.rx.components.pulltorefresh.addComponentPullToRefresh
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.assetManager
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.HistoricalStatsPeriodGroupViewModel
import com.valdelor.bungiemobile.common.views.DatabaseDownloadFailedView
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateView
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateViewListItem
import com.valdelor.bungiemobile.databinding.DashboardListFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItem
import com.valdelor.bungiemobile.experiences.dashboard.DashboardGridItemViewModel
import com.valdelor.bungiemobile.experiences.gear.GearCategoriesActivity
import com.valdelor.bungiemobile.experiences.metrics.categories.D2MetricsCategoriesActivity
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric
import com.valdelor.bungiemobile.experiences.profile.SealsListEntry
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameHistoryFilterActivity
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameHistoryFilterItem
import com.valdelor.bungiemobile.experiences.profile.gamehistory.ProfileGameHistoryFilters
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.PgcrActivity
import com.valdelor.bungiemobile.experiences.profile.journey.JourneyActivity
import com.valdelor.bungiemobile.experiences.profile.journey.JourneySummaryCard
import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.progress.vendors.bounties.dialog.D2CurrencyInfoDialogFragment
import com.valdelor.bungiemobile.experiences.records.categories.RecordCategoriesActivity
import com.valdelor.bungiemobile.experiences.records.list.CraftableRecordListFragment
import com.valdelor.bungiemobile.experiences.records.lore.BookListFragment
import com.valdelor.bungiemobile.experiences.records.lore.LoreActivity
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.headers.FakeDefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyHistoricalStatsPeriodGroupDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.core.data.defined.InventoryBucketType
import com.valdelor.core.utilities.DateUtilities
import java.text.NumberFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * A list fragment backed by an inner Model that also serves as the swipe-refresh listener. Each
 * section's position in m_adapter is kept in an index field that stays -1 until the database is
 * ready and initializeAdapter has run.
 */
class D2GuardianFragment : ListDBFragment<D2GuardianFragment.Model>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stored in the fragment arguments by newInstance, so it survives recreation. It is read when
     * the profile request is built and when the journey and vault screens are opened.
     */
    private var destinyMembership by Argument<DestinyMembershipId>()

    // Whether the databases are still downloading or processing
    private var isDBLoading: Boolean = false

    /**
     * Receives the formatted legacy score in updateTriumphsViews, but only while it is non-null.
     */
    private var legacyTriumphsItem: DashboardGridItem? = null

    /**
     * Each resume writes 0 to the two vault recycler-state keys in the default shared preferences,
     * so any state stored under those keys is reset whenever this dashboard becomes visible again.
     */
    override fun onResume() {
        super.onResume()

        context?.let { context ->
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            prefs.edit().putInt("recycler_view_state_vault_weapons", 0).apply()
            prefs.edit().putInt("recycler_view_state_vault_armor", 0).apply()
        }
    }

    /**
     * Registers a single chained profile loader tagged "LoadProfile". It first runs populateModel
     * on the result and then handleCharacters. The same tag must be used in registerLoaderToScreen
     * and in the check in onLoaderCompleted, or the loading view stops tracking this loader.
     */
    override fun registerLoaders(context: Context) {
        val membership = destinyMembership
        // The response fields read later correspond to these component types: characters,
        // equipment, currencies, commendations, profile, records and presentation nodes.
        val components = mutableListOf(
            BnetDestinyComponentType.Characters,
            BnetDestinyComponentType.CharacterEquipment,
            BnetDestinyComponentType.ProfileCurrencies,
            BnetDestinyComponentType.SocialCommendations,
            BnetDestinyComponentType.Profiles,
            BnetDestinyComponentType.Records,
            BnetDestinyComponentType.PresentationNodes
        )
        registerAutoKotlinChainWithDatabase(
            ProfileRequest(context, membership, components),
            BnetApp.get(context).assetManager,
            ChangeFilter,
            ::populateModel,
            ::handleCharacters,
            tag = "LoadProfile"
        )
        // Binds the loader registered above to the screen's loading state by its tag.
        registerLoaderToScreen("LoadProfile")
    }

    /**
     * Copies score and node data out of the response into the Model so later steps can read it
     * without the response. A null pair or a null profile returns at once. Records are replaced
     * only when all five values are present, and nodes only when both maps are present. Otherwise
     * the Model keeps whatever it held before; for example, a response without characterRecords
     * leaves the earlier records in place.
     */
    fun populateModel(response: Pair<BnetDestinyProfileResponse?, AssetManager.DBState?>?) {
        val destinyProfileResponse = response?.first ?: return

        val scoreActive = destinyProfileResponse.profileRecords?.data?.activeScore
        val scoreLegacy = destinyProfileResponse.profileRecords?.data?.legacyScore
        val scoreLifetime = destinyProfileResponse.profileRecords?.data?.lifetimeScore
        val profileRecords = destinyProfileResponse.profileRecords?.data?.records
        val characterRecords = destinyProfileResponse.characterRecords?.data
        val profileNodes = destinyProfileResponse.profilePresentationNodes?.data?.nodes
        val characterNodes = destinyProfileResponse.characterPresentationNodes?.data

        if (scoreActive != null && scoreLegacy != null && scoreLifetime != null && profileRecords != null && characterRecords != null) {
            model.records = Records.RecordsData(scoreActive, scoreLegacy, scoreLifetime, profileRecords, characterRecords)
        }

        if (profileNodes != null && characterNodes != null) {
            model.presentationNodeData = PresentationNodes.PresentationNodeData(profileNodes, characterNodes)
        }
    }

    /**
     * After the profile loader finishes, this forwards isDBLoading, which handleCharacters has
     * just set, to the progress view. The loading state therefore stays visible while the database
     * is still downloading or processing.
     */
    override fun onLoaderCompleted(loader: IRxLoader, model: D2GuardianFragment.Model) {
        super.onLoaderCompleted(loader, model)

        if (loader.tag == "LoadProfile") {
            progressView.onLoadingViewLoadingUpdate(isDBLoading)
        }
    }

    /**
     * The Model is an inner class, so it can reach fragment members.
     */
    override fun createModel(): Model {
        return Model()
    }

    /**
     * Attaches the pull-to-refresh component to the ptr_layout view of the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addComponentPullToRefresh(R.id.ptr_layout)
    }

    /**
     * Builds one nameplate model per character, iterating character ids in ascending order so the
     * order is the same on every reload. A null response or an empty character map gives an empty
     * list. Later code treats the first entry, the lowest id, as the default character for lore
     * counts and history.
     */
    private fun createCharacterViewModels(profileResponse: BnetDestinyProfileResponse?): MutableList<CharacterNameplateView.Model> {
        val characterViewModels = mutableListOf<CharacterNameplateView.Model>()

        val definitionCaches = destinyDataManager().definitionCaches

        if (profileResponse != null) {
            // Get character info
            profileResponse.characters?.data?.keys?.sorted()?.forEach { characterId ->

                profileResponse.characters?.data?.get(characterId)?.let { characterComponent ->

                    val characterDefined = BnetDestinyCharacterComponentDefined(
                            DestinyCharacterId.newInstance(characterComponent),
                            characterComponent, profileResponse, definitionCaches)

                    // Equipment is looked up by the same character id and may be absent, in which
                    // case no emblem metric is attached.
                    val characterEquipment = profileResponse.characterEquipment?.data?.get(characterId)

                    // The emblem is the first equipped item whose bucket matches the Emblems
                    // bucket hash.
                    val emblemItem = characterEquipment?.items?.firstOrNull { item ->
                        item.bucketHash == InventoryBucketType.Emblems.bucketHash
                    }

                    // A metric is built only when the emblem carries a metric hash; otherwise the
                    // nameplate gets null.
                    val emblemMetric = emblemItem?.metricHash?.let { metricHash ->
                        D2Metric(metricHash, emblemItem.metricObjective, definitionCaches)
                    }

                    characterViewModels.add(CharacterNameplateView.Model(characterDefined, emblemMetric))
                }
            }
        }

        return characterViewModels
    }

    /**
     * Turns the loader result into the whole dashboard, driven by the database state in the second
     * element of the pair. A null pair, Downloading or Processing shows a message and an empty
     * list. Failed shows a single retry view. Any other state rebuilds every section from the
     * profile. isDBLoading records which case applied, for onLoaderCompleted.
     */
    private fun handleCharacters(response: Pair<BnetDestinyProfileResponse?, AssetManager.DBState?>?) {
        val context = context ?: return
        // Cleared first so a message left over from an earlier database state does not remain once
        // the data is usable.
        m_loadingTextView?.text = ""

        // We need data in the DB to display the UI.
        if (response == null || response.second == AssetManager.DBState.Processing || response.second == AssetManager.DBState.Downloading) {
            // Let the user know what state their DB is in.
            if (response?.second == AssetManager.DBState.Downloading) {
                // The Downloading branch shows text and clears the list but does not post or
                // cancel the delay runnable.
                m_loadingTextView?.text = getString(R.string.DATABASES_DOWNLOADING)
            } else if (response?.second == AssetManager.DBState.Processing) {
                // Processing shows its own message and, unlike Downloading, also logs an analytics
                // event.
                m_loadingTextView?.text = getString(R.string.DATABASES_PROCESSING)
                // Logged on every Processing callback, not just the first one.
                BnetApp.get(context).analytics.logEvent(AnalyticsEvent.DBDownloadProcessing)
                // Schedules dbDelayRunnable after DB_DELAY_REPORT_AMOUNT (60000 ms). The Failed
                // and loaded branches remove it, so the delay event is logged only if neither
                // state arrives within that minute.
                databaseStateDelayHandler.postDelayed(dbDelayRunnable, DB_DELAY_REPORT_AMOUNT)
            }
            // The list is emptied because no section can be built until the definitions are
            // available.
            m_adapter.clear()
            // Read by onLoaderCompleted to keep the loading view active.
            isDBLoading = true
            return
        } else if (response.second == AssetManager.DBState.Failed) {
            // The final outcome is known, so the pending slow-processing report is cancelled.
            databaseStateDelayHandler.removeCallbacks(dbDelayRunnable)

            m_adapter.clear()

            // remove everything, show warning with fix
            val sectionItem = EmptySectionHeaderItem()
            // A headerless section holds the failure view alone, since the adapter was just
            // cleared.
            m_adapter.addSection(sectionItem)

            // The click handler gets the context so it can act on the failure.
            val dbDownloadFailedView = DatabaseDownloadFailedView(DbDownloadFailedClickHandler(context))
            // This is the only child in the list while the database state is Failed.
            m_adapter.addChild(sectionItem, dbDownloadFailedView)

            // Loading has ended, even though it failed, so the progress view stops showing
            // activity.
            isDBLoading = false
            return
        }

        // Cancels the delay report once the database is usable.
        databaseStateDelayHandler.removeCallbacks(dbDelayRunnable)

        // this will clear all sections as well
        m_adapter.clear()

        // Only add the sections when things are finally loaded
        initializeAdapter()

        // Lets onLoaderCompleted hide the database loading state.
        isDBLoading = false

        // Reaching this line requires a non-null pair whose state is none of Processing,
        // Downloading or Failed. The profile itself is asserted non-null with !!.
        val profileResponse = response.first!!

        // Built once and reused by the nameplates, the last-played lookup, the seals list, lore
        // counts and history.
        val characterViewModels = createCharacterViewModels(profileResponse)

        // Add character info to character section
        if (gearSectionIndex >= 0) {
            // The section is new after initializeAdapter, so this clear only guards against
            // children already being present.
            m_adapter.clearChildren(gearSectionIndex)

            // GLIMMER line item
            val profileCurrencies = profileResponse.profileCurrencies?.data?.items

            // The world database resolves each currency's item definition.
            val destinyWorldDatabase = assetManager().worldDatabase()

            // Keeps only currencies whose item hash is in currencyHashesToInclude, and drops any
            // for which newInstance returns null. A null currency list stays null, so both the row
            // and the dialog receive null.
            val profileCurrencyViewModels = profileCurrencies?.filter { currencyHashesToInclude.contains(it.itemHash) }?.mapNotNull {
                DataDestinyCurrency.newInstance(it, destinyWorldDatabase)
            }

            // A single row summarizes the filtered currencies above the nameplates.
            val currenciesViewModel = D2ProfileCurrenciesViewModel(profileCurrencyViewModels)
            // Tapping the row opens the info dialog with the same filtered list;
            // showCurrencyInfoDialog ignores a null list.
            m_adapter.addChild(gearSectionIndex, D2CurrenciesListItem(D2GuardianDashboardFeature.Currencies, currenciesViewModel).apply {
                setOnClickListener { _, _ ->
                    showCurrencyInfoDialog(profileCurrencyViewModels)
                }
            })

            // Character nameplate one line items
            characterViewModels.forEach { characterViewModel ->
                m_adapter.addChild(gearSectionIndex, CharacterNameplateViewListItem(characterViewModel).apply {
                    // The click data is cast to the nameplate item's Data type to get the tapped
                    // character's id.
                    setOnClickListener { data, _ ->
                        onCharacterSelected((data as CharacterNameplateViewListItem.Data).m_character.m_characterId)
                    }
                })
            }
        }

        // Get the most recently played character
        characterViewModels.maxByOrNull { characterViewModel ->
            characterViewModel.m_character.m_data.dateLastPlayed?.millis ?: 0L
        }?.let { lastPlayedCharacter ->

            val characterId = lastPlayedCharacter.m_character.m_characterId

            // Vault/Postmaster items
            if (vaultPostmasterSectionIndex >= 0) {
                // characterId here belongs to the character with the latest dateLastPlayed. A
                // missing date counts as 0, and on a tie maxByOrNull keeps the first one, which is
                // the lowest id. For example, with dates of 0 and 0 the first sorted character is
                // chosen. No characters means none of these sections is filled.
                val vaultItem = createDashboardItem(R.drawable.dashboard_vault, context.getString(R.string.GEAR_selector_vault), D2GuardianDashboardFeature.Vault, true).apply {
                    setOnClickListener { _, _ ->
                        onVaultSelected(characterId)
                    }
                }

                // Vault and postmaster both open the gear screen for the last-played character;
                // postmaster passes true as the flag.
                val postmasterItem = createDashboardItem(R.drawable.dashboard_postmaster, context.getString(R.string.GEAR_tab_postmaster), D2GuardianDashboardFeature.Postmaster, true).apply {
                    setOnClickListener { _, _ ->
                        onPostmasterSelected(characterId)
                    }
                }

                // The section was created empty in initializeAdapter just above, so no clear is
                // needed before adding both items.
                m_adapter.addAllChildren(vaultPostmasterSectionIndex, listOf(vaultItem, postmasterItem))
            }

            if (journeySectionIndex >= 0) {
                // Removes any earlier journey card before a new one may be added.
                m_adapter.clearChildren(journeySectionIndex)

                // The labelled run block lets each missing piece abort only the journey card
                // through return@journey. The collections section below is still built.
                run journey@{
                    // Without destiny core settings or a guardian ranks root node hash, no journey
                    // card is shown.
                    val destinyCoreSettings = CoreSettings.getDestinyCoreSettings() ?: return@journey
                    val guardianRanksRootHash = destinyCoreSettings.guardianRanksRootNodeHash ?: return@journey

                    val profileCommendations = profileResponse.profileCommendations
                    // The profile's current rank is required; lifetimeHighestGuardianRank below
                    // falls back to 0 instead.
                    val currentGuardianRank = profileResponse.profile?.data?.currentGuardianRank ?: return@journey
                    // Rank numbers start at 1, while child positions start at 0, so rank 1 maps to
                    // child index 0.
                    val previousGuardianRank = currentGuardianRank - 1
                    val lifetimeHighestGuardianRank = profileResponse.profile?.data?.lifetimeHighestGuardianRank ?: 0

                    val destinyWorldDatabase = BnetApp.get(context).assetManager.worldDatabase()

                    // Get the title text displayed for the current rank from hierarchical presentation node
                    val guardianRanksDefinition = destinyWorldDatabase.getDestinyPresentationNodeDefinition(guardianRanksRootHash)
                    // Bounds check on the child index. With 11 rank children, ranks 1 to 11 pass
                    // and rank 12 gives index 11, which ends the block. A rank of 0 gives -1 and
                    // also ends it.
                    if (previousGuardianRank < 0 || previousGuardianRank >= (guardianRanksDefinition.children?.presentationNodes?.size ?: 0)) {
                        return@journey
                    }

                    // Resolves the child node of the ranks root that belongs to the current rank.
                    val guardianRankNodeHash = guardianRanksDefinition.children?.presentationNodes?.get(previousGuardianRank)?.presentationNodeHash ?: return@journey

                    val currentGuardianRankNodeDefinition = destinyWorldDatabase.getDestinyPresentationNodeDefinition(guardianRankNodeHash)

                    // Checked after the rank lookups. Null or disabled commendations end the
                    // block, so no card is added.
                    if (profileCommendations == null || profileCommendations.disabled == true) {
                        return@journey
                    }

                    // Seal items
                    val commendations = destinyWorldDatabase.getAllDestinySocialCommendationNodeDefinition.filterNotNull()

                    // Collects at most one seal per character, in nameplate order.
                    val sealsViewModels = arrayListOf<SealsListEntry>()

                    // A character contributes a seal only if its title record hash matches some
                    // node's completion record hash.
                    characterViewModels.forEach { characterViewModel ->

                        val definedCharacter = characterViewModel.m_character

                        // Marks the most recently played character
                        val isActiveCharacter = definedCharacter.m_characterId == characterId

                        // Add the seal node of the character's title record, if it has one
                        definedCharacter.m_data.titleRecordHash?.let { titleRecordHash ->
                            destinyWorldDatabase.getAllDestinyPresentationNodeDefinition.firstOrNull { node ->
                                node?.completionRecordHash == titleRecordHash
                            }?.let { sealNode ->
                                sealsViewModels.add(SealsListEntry(sealNode, isActiveCharacter, CoreSettings.getLegacySealsRootNode()?.let {
                                    // The seal is flagged as legacy only when it appears among the
                                    // direct children of the legacy seals root node. Without that
                                    // root node, the flag is false.
                                    destinyWorldDatabase.getDestinyPresentationNodeDefinition(it).children?.presentationNodes?.any { node ->
                                        node.presentationNodeHash == sealNode.hash
                                    } ?: false
                                } ?: false))
                            }
                        }
                    }

                    // The rank definition is looked up by the rank number converted to Long.
                    val guardianRankDefinition = destinyWorldDatabase.getDestinyGuardianRankDefinition(currentGuardianRank.toLong())

                    val guardianRanksConstants = destinyWorldDatabase.getDestinyGuardianRankConstantsDefinition(1L)

                    // The summary card combines commendations, lifetime highest rank, rank
                    // definitions, active triumph score (0 when records are absent) and the seals
                    // list.
                    val highestRankViewModel = JourneySummaryCard(
                            profileCommendations.data,
                            commendations,
                            lifetimeHighestGuardianRank,
                            guardianRankDefinition,
                            guardianRanksConstants,
                            profileResponse.profileRecords?.data?.activeScore ?: 0,
                            sealsViewModels)

                    // Tapping the card opens the journey screen for this membership and the
                    // last-played character.
                    m_adapter.addAllChildren(journeySectionIndex, listOf(highestRankViewModel.apply {
                        setItemClickListener { _, _ ->
                            onJourneySelected(destinyMembership, characterId)
                        }
                    }))
                }
            }

            if (collectionsSectionIndex >= 0) {
                // Cleared before refilling, so rebuilding cannot duplicate items.
                m_adapter.clearChildren(collectionsSectionIndex)

                // Items
                m_adapter.addChild(collectionsSectionIndex, createDashboardItem(R.drawable.dashboard_collections, context.getString(R.string.COLLECTIONS_items), D2GuardianDashboardFeature.Collections).apply {
                    // Items opens the collections landing screen for the last-played character.
                    setOnClickListener { _, _ ->
                        onCollectionsSelected(characterId)
                    }
                })

                // Crafting
                CoreSettings.getCraftingRootNode()?.let { craftingRootNode ->
                    val craftingNodeHash = craftingRootNode
                    // Added only when CoreSettings provides a crafting root node. Its click passes
                    // isCrafting as true, which also logs the craftables analytics event.
                    m_adapter.addChild(collectionsSectionIndex, createDashboardItem(R.drawable.weapon_shape_shaping_icon, context.getString(R.string.RECORDS_crafting_title), D2GuardianDashboardFeature.Crafting).apply {
                        setOnClickListener { _, _ ->
                            onPresentationNodeSelected(characterId, craftingNodeHash, R.string.RECORDS_craftables_empty, true)
                        }
                    })
                }

                // Lore
                CoreSettings.getLoreRootNode()?.let { loreRootNode ->
                    val loreNodeHash = loreRootNode
                    // Kept in the loreItem field so updateLoreCountViews can later write the
                    // unread page count into its detail text.
                    loreItem = createDashboardItem(R.drawable.dashboard_lore, context.getString(R.string.RECORDS_lore_title), D2GuardianDashboardFeature.Lore).apply {
                        setOnClickListener { _, _ ->
                            onLoreSelected(characterId, loreNodeHash)
                        }
                    }
                    // Lore appears only when a lore root node is configured; startLoreCountLoader
                    // checks for the same node.
                    m_adapter.addChild(collectionsSectionIndex, loreItem)
                }

                // Catalysts
                CoreSettings.getCatalystsRootNode()?.let { catalystsRootNode ->
                    val catalystsNodeHash = catalystsRootNode
                    // Catalysts reuse the record categories screen with its own empty-state text
                    // and isCrafting set to false.
                    m_adapter.addChild(collectionsSectionIndex, createDashboardItem(R.drawable.dashboard_catalysts, context.getString(R.string.RECORDS_patterns_catalysts_title), D2GuardianDashboardFeature.Catalysts).apply {
                        setOnClickListener { _, _ ->
                            onPresentationNodeSelected(characterId, catalystsNodeHash, R.string.RECORDS_catalysts_empty, false)
                        }
                    })
                }
                // Stat trackers
                m_adapter.addChild(collectionsSectionIndex, createDashboardItem(R.drawable.dashboard_metrics, context.getString(R.string.STAT_TRACKERS_title), D2GuardianDashboardFeature.StatTrackers).apply {
                    // Stat trackers always open at the fixed METRICS_ROOT_NODE_HASH, whatever is
                    // in CoreSettings.
                    setOnClickListener { _, _ ->
                        onStatTrackersSelected(characterId, D2GuardianFragment.METRICS_ROOT_NODE_HASH)
                    }
                })

                // Medals
                m_adapter.addChild(collectionsSectionIndex, createDashboardItem(R.drawable.dashboard_medals, context.getString(R.string.RECORDS_medals_title), D2GuardianDashboardFeature.Medals).apply {
                    // The medals root node is read only when the item is tapped; if it is missing,
                    // the tap does nothing.
                    setOnClickListener { _, _ ->
                        onMedalsSelected(characterId)
                    }
                })
            }
        }

        if (characterViewModels.isNotEmpty()) {
            // Reads model.records, which populateModel filled from the same response; when it is
            // null, no detail text changes.
            updateTriumphsViews(model.records)
        }

        if (characterViewModels.isNotEmpty()) {
            // Lore counts and history default to the first sorted character, not the last-played
            // one used above.
            val characterViewModel = characterViewModels[0]
            val characterId = characterViewModel.m_character.m_characterId

            // Calculate unlocked pages for Lore
            startLoreCountLoader(characterId)

            // Refresh the stored craftables catalogue when it is due
            if (CraftableRecordListFragment.shouldUpdateCraftablesCatalogue(context, 21, 0)) {
                // All character ids are passed so the catalogue can cover every character, not
                // just the default one.
                val characters = characterViewModels.map { it.m_character.m_characterId }
                CraftableRecordListFragment.updateCraftablesCatalogue(activity, viewLifecycleOwner, characters)
            }

            // If there's no game history section, don't do anything
            if (historySectionIndex < 0) {
                // Returning here skips both lore-independent history work and the filter item.
                return
            }

            // The history and activities sections are cleared together so old filter and game rows
            // do not stay.
            m_adapter.clearChildren(historySectionIndex)
            m_adapter.clearChildren(activitiesSection)

            // The filter item needs an Activity, so nothing is added while the fragment is
            // detached.
            activity?.let { activity ->
                val definitionCaches = destinyDataManager().definitionCaches

                // Add the filter item
                profileResponse.profile?.data?.let { profileData ->
                    val definedProfileComponent = BnetDestinyProfileComponentDefined(
                            profileData, profileResponse, definitionCaches)

                    // The filter item reports selections through OnCharacterChanged and
                    // OnActivityModeChanged, which update m_characterId and m_activityMode and
                    // reload the history.
                    m_adapter.addChild(historySectionIndex,
                            GameHistoryFilterItem(activity, definedProfileComponent,
                                    OnCharacterChanged(), OnActivityModeChanged()))

                    // Does nothing until the filter has supplied both a character and an activity
                    // mode and the fragment is ready.
                    recreateGameHistory()
                }
            }
        }
    }

    /**
     * Runs synchronously despite its name. It needs a context, a lore root node and both Model
     * datasets; if any is missing, the lore detail text keeps its earlier value. Node and record
     * data for all characters are merged for the given character before counting.
     */
    private fun startLoreCountLoader(characterId: DestinyCharacterId) {
        context?.let { context ->
            CoreSettings.getLoreRootNode()?.let { loreRootNode ->
                model.presentationNodeData?.let { presentationNodesData ->
                    model.records?.let { recordsData ->
                        updateLoreCountViews(calculateUnreadLorePages(loreRootNode, presentationNodesData.createAllCharacterNodeData(characterId.m_characterId), recordsData.createAllCharacterRecordData(characterId.m_characterId), characterId))
                    }
                }
            }
        }
    }

    /**
     * Sums unread pages across every lore category under the root. If the root has exactly one
     * child, that child becomes the categories root. For example, a root with a single child C
     * counts C's children, while a root with three children counts those three directly.
     */
    private fun calculateUnreadLorePages(root: Long, characterNodes: Map<Long, BnetDestinyPresentationNodeComponent>, characterRecords: Map<Long, BnetDestinyRecordComponent>, characterId: DestinyCharacterId): Int {
        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()
        var unreadPageCount = 0

        // We don't display the root node, get actual root
        var rootNodeDef = worldDatabase.getDestinyPresentationNodeDefinition(root)
        val childNodeHashes = rootNodeDef.children?.presentationNodes
        // Only an exact single child triggers the descent; zero or several children leave the root
        // as it is.
        if (childNodeHashes != null && childNodeHashes.size == 1) {
            childNodeHashes[0].presentationNodeHash?.let { childHash ->
                rootNodeDef = worldDatabase.getDestinyPresentationNodeDefinition(childHash)
            }
        }

        // Now we have the categories root, get categories
        rootNodeDef.children?.presentationNodes?.forEach { category ->
            unreadPageCount += calculateUnreadLorePagesForBookList(category.presentationNodeHash ?: return@forEach, characterNodes, characterRecords, characterId)
        }

        // Zero when the root has no child nodes.
        return unreadPageCount
    }

    /**
     * Counts unread pages for one category by first caching the definitions of its direct child
     * nodes and the objective definitions of those nodes and of its records. Each child is then
     * unwrapped if it wraps a single book, and its count is added.
     */
    private fun calculateUnreadLorePagesForBookList(root: Long, characterNodes: Map<Long, BnetDestinyPresentationNodeComponent>, characterRecords: Map<Long, BnetDestinyRecordComponent>, characterId: DestinyCharacterId): Int {
        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()
        val rootNodeDef = worldDatabase.getDestinyPresentationNodeDefinition(root)

        val presentationNodes = mutableMapOf<Long, BnetDestinyPresentationNodeDefinition>()
        val objectiveDefinitions = mutableMapOf<Long, BnetDestinyObjectiveDefinition>()
        // A child with no hash is skipped through return@forEach.
        rootNodeDef.children?.presentationNodes?.forEach { node ->
            worldDatabase.getDestinyPresentationNodeDefinition(node.presentationNodeHash ?: return@forEach).let {
                // The map key is the child's own hash, so later lookups by book hash only find
                // direct children of this category.
                presentationNodes[node.presentationNodeHash!!] = it

                it.objectiveHash?.let { objectiveHash ->
                    objectiveDefinitions[objectiveHash] = worldDatabase.getDestinyObjectiveDefinition(objectiveHash)
                }
            }
        }
        // Record objectives are cached under their Long value, alongside any interval objective
        // hashes.
        rootNodeDef.children?.records?.forEach { record ->
            worldDatabase.getDestinyRecordDefinition(record.recordHash ?: return@forEach).let { recordDef ->
                recordDef.objectiveHashes?.forEach { objectiveHash ->
                    objectiveDefinitions[objectiveHash.toLong()] = worldDatabase.getDestinyObjectiveDefinition(objectiveHash.toLong())
                }
                /**
                 * An interval objective without a hash is skipped instead of being stored under a
                 * null key.
                 */
                recordDef.intervalInfo?.intervalObjectives?.forEach { intervalObjective ->
                    objectiveDefinitions[intervalObjective.intervalObjectiveHash ?: return@forEach] = worldDatabase.getDestinyObjectiveDefinition(intervalObjective.intervalObjectiveHash ?: return@forEach)
                }
            }
        }

        // Count the unread pages of each book
        var unreadPageCount = 0
        // Iterates the same direct children in definition order so each book is counted once.
        rootNodeDef.children?.presentationNodes?.forEach { node ->
            presentationNodes[node.presentationNodeHash]?.let { bookOrSuperCategoryDef ->
                // A node with a single child wraps the actual book
                val bookDef = if (bookOrSuperCategoryDef.children?.presentationNodes?.size == 1) {
                    // If the single child has no hash, return@let skips this node entirely.
                    worldDatabase.getDestinyPresentationNodeDefinition(bookOrSuperCategoryDef.children?.presentationNodes?.first()?.presentationNodeHash ?: return@let)
                } else {
                    // Nodes with zero or several children are counted as the book themselves.
                    bookOrSuperCategoryDef
                }

                // Passes the cached child definitions and objectives so the book count needs no
                // further lookups for them.
                unreadPageCount += calculateUnreadLorePagesForLoreBook(bookDef, characterNodes, characterRecords, presentationNodes, objectiveDefinitions, characterId)
            }
        }

        return unreadPageCount
    }

    private fun calculateUnreadLorePagesForLoreBook(bookDef: BnetDestinyPresentationNodeDefinition, characterNodes: Map<Long, BnetDestinyPresentationNodeComponent>, characterRecords: Map<Long, BnetDestinyRecordComponent>, presentationNodes: Map<Long, BnetDestinyPresentationNodeDefinition>, objectiveDefinitions: Map<Long, BnetDestinyObjectiveDefinition>, characterId: DestinyCharacterId): Int {
        // Returns 0 when the book has no hash or is absent from the cached definitions.
        val bookHash = bookDef.hash ?: return 0
        val componentNode = characterNodes[bookHash]
        val realNode = presentationNodes[bookHash] ?: return 0
        // Redacted nodes and nodes whose component state contains Invisible add nothing.
        val isDeprecated = realNode.redacted == true
        val isInvisible = componentNode?.state?.contains(BnetDestinyPresentationNodeState.Invisible) ?: false
        if (isDeprecated || isInvisible) {
            return 0
        }

        // The objective is looked up only in the cache built by the caller, so an uncached
        // objective gives null.
        val objectiveDefinition = realNode.objectiveHash?.let { objectiveHash ->
            objectiveDefinitions[objectiveHash]
        }

        // Wraps definition, objective and component state in the shape the book list helpers
        // expect.
        val destinyNode = DataDestinyPresentationNode.ChildNode(bookHash, realNode, objectiveDefinition, componentNode)

        componentNode?.state?.let { state ->
            if (!state.contains(BnetDestinyPresentationNodeState.Obscured)) {
                // Unread equals unlocked minus read for this character; for example, 8 unlocked
                // pages with 5 read gives 3. Books with no component state, or with Obscured
                // state, count as 0.
                return BookListFragment.numberPagesUnlocked(destinyNode, characterRecords) - BookListFragment.numberPagesRead(destinyNode, characterId, context)
            }
        }

        return 0
    }

    /**
     * Formats with the default locale and grouping, so 1234 appears as "1,234" in an English
     * locale. Nothing happens while loreItem is null.
     */
    private fun updateLoreCountViews(unreadLorePages: Int) {
        val nf = NumberFormat.getInstance(Locale.getDefault())
        nf.isGroupingUsed = true

        loreItem?.updateDetailText(nf.format(unreadLorePages))
    }

    /**
     * Writes the active and legacy scores into their dashboard items. Each is written only when
     * both its score and its item are non-null.
     */
    private fun updateTriumphsViews(recordsData: Records.RecordsData?) {
        val nf = NumberFormat.getInstance(Locale.getDefault())
        nf.isGroupingUsed = true

        val scoreActive = recordsData?.activeScore
        val scoreLegacy = recordsData?.legacyScore

        scoreActive?.let {
            triumphsItem?.updateDetailText(nf.format(it))
        }

        scoreLegacy?.let {
            legacyTriumphsItem?.updateDetailText(nf.format(it))
        }
    }

    /**
     * The dialog opens only when the fragment is ready and the currency list is non-null.
     */
    private fun showCurrencyInfoDialog(currencyViewModels: List<DataDestinyCurrency>?) {
        if (!isReady || currencyViewModels == null) {
            return
        }

        val df = D2CurrencyInfoDialogFragment.newInstance(currencyViewModels)
        // Shown in the parent fragment manager under a fixed tag.
        df.show(parentFragmentManager, "currency_info_dialog")
    }

    /**
     * Inflates the dashboard layout and hands the list, loading view and loading text to the
     * fields that the base class and handleCharacters use.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DashboardListFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        m_loadingTextView = binding.DASHBOARDLoadingTextview
        return binding.root
    }

    /**
     * Creates the seven sections in display order and stores the index returned for each.
     * handleCharacters calls it after every clear, so the stored indices always match the current
     * adapter. The section order here is the order shown on screen.
     */
    private fun initializeAdapter() {
        gearSectionIndex = m_adapter.addSection(
                EmptySectionHeaderItem())
        vaultPostmasterSectionIndex = m_adapter.addSection(
                EmptySectionHeaderItem())
        // With no context the header text is null.
        journeySectionIndex = m_adapter.addSection(
                D2GearSectionHeaderItem(context?.getString(R.string.JOURNEY_title_all_caps)))
        collectionsSectionIndex = m_adapter.addSection(
                D2GearSectionHeaderItem(context?.getString(R.string.COLLECTIONS_title)))
        historySectionIndex = m_adapter.addSection(
                D2GearSectionHeaderItem(context?.getString(R.string.PROFILE_GAME_HISTORY_title), null))
        activitiesSection = m_adapter.addSection(EmptySectionHeaderItem())
        bottomSpacerSectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
    }

    /**
     * The base setup adds nothing here because sections must wait until the database is ready.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // this is done in handleCharacters
    }

    /**
     * Stores the tapped character as preferred before opening its gear, with the postmaster flag
     * set to false.
     */
    private fun onCharacterSelected(characterId: DestinyCharacterId) {
        context?.let {
            // Make this the new preferred character, and select the gear view
            loginSession.destiny2Component.setPreferredCharacterId(characterId, it)
            GearCategoriesActivity.startMyGear(it, characterId, false)
        }
    }

    private fun onJourneySelected(destinyMembership: DestinyMembershipId, characterId: DestinyCharacterId) {
        context?.let {
            // Opens the journey screen with both the membership and the chosen character.
            JourneyActivity.start(it, destinyMembership, characterId)
        }
    }

    private fun onVaultSelected(characterId: DestinyCharacterId) {
        context?.let {
            // Opens the vault view of the gear screen for this membership and character.
            GearCategoriesActivity.startMyGearForVault(it, DestinyMembershipId(destinyMembership), characterId)
        }
    }

    private fun onPostmasterSelected(characterId: DestinyCharacterId) {
        context?.let {
            // Make this the new preferred character, and select the gear view
            loginSession.destiny2Component.setPreferredCharacterId(characterId, it)
            // Same as onCharacterSelected except that the flag is true.
            GearCategoriesActivity.startMyGear(it, characterId, true)
        }
    }

    private fun onCollectionsSelected(characterId: DestinyCharacterId) {
        // Opens the collections landing screen for the given character.
        context?.let { context ->
            CollectionsLandingActivity.start(context, characterId)
        }
    }

    private fun onStatTrackersSelected(characterId: DestinyCharacterId, nodeHash: Long) {
        // Opens the stat tracker categories starting at the given root node.
        context?.let { context ->
            D2MetricsCategoriesActivity.start(nodeHash, characterId, context)
        }
    }

    /**
     * Shared by the crafting and catalysts items. isCrafting both logs the craftables event and is
     * forwarded to the categories screen.
     */
    private fun onPresentationNodeSelected(characterId: DestinyCharacterId, nodeHash: Long, emptyTextResource: Int, isCrafting: Boolean) {
        context?.let { context ->
            if (isCrafting) {
                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.CraftablesMenuSelected)
            }
            // The remaining boolean flags are passed as fixed values.
            RecordCategoriesActivity.start(nodeHash, characterId, emptyTextResource, false, false, isCrafting, false, context = context)
        }
    }

    /**
     * Resolves the medals root node at tap time and opens the record categories screen with the
     * medals empty text.
     */
    private fun onMedalsSelected(characterId: DestinyCharacterId) {
        context?.let { context ->
            CoreSettings.getMedalsRootNode()?.let { nodeHash ->
                RecordCategoriesActivity.start(nodeHash, characterId, R.string.RECORDS_medals_empty, false, false, false, false, 0, context)
            }
        }
    }

    private fun onLoreSelected(characterId: DestinyCharacterId, nodeHash: Long) {
        context?.let {context ->
            TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.LoreListViewed)
            LoreActivity.start(nodeHash, characterId, context)
        }
    }

    private fun onGameHistorySelected(characterId: DestinyCharacterId) {
        // Logs the mode-selection event, then opens the full history filter screen if a context is
        // available.
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.SelectGameHistoryMode)
        context?.let { GameHistoryFilterActivity.start(it, characterId, characterId) }
    }

    /**
     * Creates a dashboard grid item for the given feature.
     *
     * @param iconId:
     *   - the id of the R.drawable resource
     * @param text:
     *   - the item text
     */
    private fun createDashboardItem(iconId: Int, text: String, dashboardFeature: D2GuardianDashboardFeature, usesRegular: Boolean = false): DashboardGridItem {
        // usesRegular defaults to false; only the vault and postmaster items pass true.
        return DashboardGridItem(dashboardFeature, DashboardGridItemViewModel(iconId, title = text, usesRegular = usesRegular))
    }

    private val glimmerCurrencyHash: Long = 3159615086L
    private val silverCurrencyHash: Long = 3147280338
    private val dustCurrencyHash: Long = 2817410917

    /**
     * Only currencies whose item hash is in this list appear in the currency row and its dialog.
     */
    private val currencyHashesToInclude = listOf(
            glimmerCurrencyHash,
            silverCurrencyHash,
            dustCurrencyHash,
    )

    /**
     * Tags each dashboard item with the feature it opens.
     */
    enum class D2GuardianDashboardFeature {
        Currencies,
        Vault,
        Postmaster,
        Triumphs,
        LegacyTriumphs,
        Medals,
        Catalysts,
        Crafting,
        Lore,
        Collections,
        StatTrackers,
        GameHistory
    }

    /**
     * Holds loader results shared across callbacks. populateModel sets records and
     * presentationNodeData, and the game history loader sets gameHistory. Each value stays until
     * it is overwritten.
     */
    inner class Model : RxFragmentAutoModel() {
        var gameHistory: List<BnetDestinyHistoricalStatsPeriodGroupDefined>? = null
        var records: Records.RecordsData? = null
        var presentationNodeData: PresentationNodes.PresentationNodeData? = null
    }

    /**
     * Every index stays -1 until initializeAdapter runs, and the filling code checks for a value
     * of at least 0 before touching a section.
     */
    private var gearSectionIndex = -1
    private var vaultPostmasterSectionIndex = -1
    private var journeySectionIndex = -1
    private var collectionsSectionIndex = -1
    private var historySectionIndex = -1
    private var historyFilterSection = -1
    private var activitiesSection = -1
    private var bottomSpacerSectionIndex = -1
    /**
     * Shows database download and processing messages and is cleared at the start of
     * handleCharacters.
     */
    private var m_loadingTextView: TextView? = null

    /**
     * Set by the filter callbacks; recreateGameHistory does nothing while either value is null.
     */
    private var m_activityMode: BnetDestinyActivityModeDefinition? = null
    private var m_characterId: DestinyCharacterId? = null
    /**
     * This is a fragment field that onUpdateGameHistory sets but does not reset, so a value set
     * during one rebuild carries into the next one.
     */
    private var m_lastSessionShown = false

    /**
     * Created with the no-argument constructor, so runnables are posted to the looper of the
     * thread that constructs the fragment.
     */
    private val databaseStateDelayHandler = Handler()
    /**
     * Delay in milliseconds before a processing database is reported as slow.
     */
    private val DB_DELAY_REPORT_AMOUNT: Long = 60000
    /**
     * Logs the delay event only while the fragment still has a context.
     */
    private val dbDelayRunnable = Runnable {
        val context = this@D2GuardianFragment.context

        context?.let { context ->
            BnetApp.get(context).analytics.logEvent(AnalyticsEvent.DBDownloadProcessingDelay)
        }
    }

    /**
     * Receives the active score in updateTriumphsViews, but only while it is non-null.
     */
    private var triumphsItem: DashboardGridItem? = null
    /**
     * Set when the lore item is built so the unread count can be written into it afterwards.
     */
    private var loreItem: DashboardGridItem? = null

    /**
     * Starts the "LOAD_GAME_HISTORY" loader for the selected character and activity mode. The
     * transform result is stored in model.gameHistory, and onUpdateGameHistory then rebuilds the
     * activities section. It needs a mode, a character, a context and isReady.
     */
    private fun recreateGameHistory() {
        if (m_activityMode != null && isReady) {
            m_characterId?.let { characterId ->
                context?.let { context ->
                    val worldDatabase = BnetApp.get(this.context).assetManager().worldDatabase()
                    val definitionCaches = BnetApp.get(this.context).destinyDataManager().definitionCaches

                    // A mode definition without a mode type requests None.
                    val activityModeType = m_activityMode?.modeType ?: BnetDestinyActivityModeType.None

                    // The first lambda casts the transformed result into the Model; the second
                    // renders it once loading completes.
                    startLoaderKotlin(GameHistoryRequest(context, characterId, activityModeType),
                            GameHistoryTransform(definitionCaches, worldDatabase),
                            { historicalStats ->
                                @Suppress("UNCHECKED_CAST")
                                model.gameHistory = historicalStats as List<BnetDestinyHistoricalStatsPeriodGroupDefined>?
                            },
                            { model ->
                                onUpdateGameHistory(model)
                            },
                            tag = "LOAD_GAME_HISTORY")
                }
            }
        }
    }

    /**
     * Forwards mode changes from the filter item into updateActivityMode.
     */
    private inner class OnActivityModeChanged : ProfileGameHistoryFilters.ActivityModeChangedListener {
        override fun onChange(activityModeDefinition: BnetDestinyActivityModeDefinition) {
            this@D2GuardianFragment.updateActivityMode(activityModeDefinition)
        }
    }

    /**
     * A null character selection is ignored, leaving the current character in place.
     */
    private inner class OnCharacterChanged : ProfileGameHistoryFilters.CharacterChangedListener {
        override fun onChange(characterDefinition: BnetDestinyCharacterComponentDefined?) {
            characterDefinition?.let {
                this@D2GuardianFragment.updateCharacterId(characterDefinition.m_characterId)
            }
        }
    }

    /**
     * Reloads history only when the raw character id actually changes, so repeated callbacks for
     * the same character start no new loader.
     */
    private fun updateCharacterId(characterId: DestinyCharacterId) {
        val currentCharacterId = m_characterId
        if (currentCharacterId != null && currentCharacterId.m_characterId == characterId.m_characterId) {
            return
        }
        m_characterId = characterId
        recreateGameHistory()
    }

    /**
     * Compares by mode type only, so two definitions with the same type do not trigger a reload.
     */
    private fun updateActivityMode(newActivity: BnetDestinyActivityModeDefinition) {
        val currentMode = m_activityMode
        if (currentMode != null && currentMode.modeType == newActivity.modeType) {
            return
        }
        m_activityMode = newActivity
        recreateGameHistory()
    }

    /**
     * Rebuilds the activities section from model.gameHistory, inserting time headers, and appends
     * a "view all" row. Games are compared with the previous game that had a period. Until the
     * last session is marked, a header appears on a gap of more than three hours. After that, a
     * header appears whenever the day of the year changes.
     */
    private fun onUpdateGameHistory(model: Model) {
        m_adapter.clearChildren(activitiesSection)

        // With no history, the section stays cleared and no "view all" row is added.
        val gameHistory = model.gameHistory ?: return

        var lastPeriod: DateTime? = null
        gameHistory.withIndex().forEach { (i, historicalStatsPeriodGroup) ->
            // Add section headers so the user knows when their activities occurred
            var showHeader = false
            // The top row gets a header only if an earlier rebuild has already marked the last
            // session.
            if (i == 0 && m_lastSessionShown) {
                showHeader = true
            } else if (lastPeriod != null && historicalStatsPeriodGroup.m_data?.period != null) {
                // A header is shown when the previous game is more than three hours newer than
                // this one; for example, 20:00 then 16:30 gives a header, while 20:00 then 18:00
                // does not.
                showHeader = lastPeriod!!.minusHours(3).isAfter(historicalStatsPeriodGroup.m_data.period)
            }

            if (lastPeriod != null) {
                historicalStatsPeriodGroup.m_data?.period?.let { period ->
                    val now = DateTime.now(DateTimeZone.UTC)
                    // Recomputes the same three-hour cutoff, now together with the one-day check.
                    val cutoff = lastPeriod!!.minusHours(3)
                    // Games played before this moment count as older than a day.
                    val yesterday = now.minusDays(1)

                    if (!m_lastSessionShown) {
                        // For example, games at 20:00 and 19:00 today followed by one from two
                        // days ago have a nine-hour gap. Because that game is also older than a
                        // day, the flag is set and the header is suppressed.
                        showHeader = cutoff.isAfter(historicalStatsPeriodGroup.m_data.period)
                        // The first gap before a game older than a day marks the last session
                        if (period.isBefore(yesterday) && showHeader) {
                            // From here on, headers follow day changes instead of three-hour gaps.
                            m_lastSessionShown = true
                            showHeader = false
                        }
                    }
                    if (m_lastSessionShown) {
                        // After the last session, show a header whenever the day changes
                        val periodEpochMilli = period.toLocalDateTime()
                        val lastPeriodEpochMilli = lastPeriod!!.toLocalDateTime()

                        // When the previous and current games fall on different days of the year,
                        // the current game gets a header.
                        showHeader = if (lastPeriodEpochMilli != null) {
                            periodEpochMilli.dayOfYear != lastPeriodEpochMilli.dayOfYear
                        } else {
                            true
                        }
                    }
                }
            }

            if (showHeader && historicalStatsPeriodGroup.m_data?.period != null) {
                // The header text is the time elapsed since this game's period.
                val headerText = DateUtilities.getTimeSinceDate(historicalStatsPeriodGroup.m_data!!.period, context)

                m_adapter.addChild(activitiesSection, FakeDefaultSectionHeaderItem(headerText))
            }

            // Each game is shown as a two-line row that opens its post-game report when tapped.
            m_adapter.addChild(activitiesSection, UiTwoLineItem(HistoricalStatsPeriodGroupViewModel(
                    HistoricalStatsPeriodGroupViewModel.Data(historicalStatsPeriodGroup, context))).apply {
                setItemClickListener(GameHistoryClickListener())
                // Each row spans one column.
                colSpanOverride = 1f
            })
            if (historicalStatsPeriodGroup.m_data?.period != null) {
                // Games without a period do not advance lastPeriod, so the next game is compared
                // with the last dated one.
                lastPeriod = historicalStatsPeriodGroup.m_data.period
            }
        }

        // The "view all" row needs both a context and a selected character; without a character it
        // is not added.
        this.context?.let { context ->
            context.getString(R.string.CHALLENGES_view_all)?.let { allGamesText ->
                val allGamesItem = UiOneLineItem(ImageTitleViewModel(Any(), allGamesText, R.drawable.dashboard_recent_games, ItemSize.Small)).apply {
                    colSpanOverride = 1f
                }
                m_characterId?.let { characterId ->
                    allGamesItem.setItemClickListener { _, _ ->
                        onGameHistorySelected(characterId)
                    }
                    // Added last, after all games and headers.
                    m_adapter.addChild(activitiesSection, allGamesItem)
                }
            }
        }
    }

    /**
     * Opens the post-game report for a tapped game using the filter's current character. Nothing
     * happens when the data, its report data, the instance id, the character or the context is
     * missing.
     */
    inner class GameHistoryClickListener : UiAdapterChildItem.UiClickListener<HistoricalStatsPeriodGroupViewModel.Data?> {
        override fun onItemClick(data: HistoricalStatsPeriodGroupViewModel.Data?, view: View) {
            data?.let { data ->
                val pgcrData = data.m_pgcrData ?: return
                pgcrData.m_data?.activityDetails?.instanceId?.let { instanceId ->
                    m_characterId?.let { characterId ->
                        context?.let { context ->
                            PgcrActivity.startActivity(instanceId, characterId, context)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The root node passed to the stat trackers screen.
         */
        private const val METRICS_ROOT_NODE_HASH = 1074663644L

        /**
         * Stores the membership in the arguments through the Argument delegate, so registerLoaders
         * can read it after recreation.
         */
        fun newInstance(destinyMembership: DestinyMembershipId): D2GuardianFragment {
            return D2GuardianFragment().apply {
                this.destinyMembership = destinyMembership
            }
        }
    }
}
