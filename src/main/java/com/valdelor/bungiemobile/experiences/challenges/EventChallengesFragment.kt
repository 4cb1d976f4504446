/*
 * Shows one event card's challenges and premium rewards as two tabbed pages under a header with
 * the card art, progress, time left and a currency readout. registerLoaders starts three chains:
 * profile, records and presentation nodes go through loadDefinitions to onDataLoaded, which fills
 * the header; a vendor request and a character/progression/inventory zip both feed
 * EventChallengesModel.vendorModel and then onVendorUpdate. onVendorUpdate pushes that vendor
 * model to every registered IVendorDataListener and picks the first priced currency for the
 * header. The challenge counts and the owned flag come from newInstance, survive recreation
 * through the saved state, and decide how onDataLoaded draws the card.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.HeaderViewHolder
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.HeaderTabAdapterFragment
import com.valdelor.bungiemobile.databinding.EventChallengesHeaderBinding
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.IVendorDataContainer
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.IVendorDataListener
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorFragmentModel
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorInventoryFragment
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorRewardsFragment
import com.valdelor.bungiemobile.experiences.records.list.EventCardRecordListFragment
import com.valdelor.bungiemobile.utilities.WebviewUtilities
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorResponse
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinyEventCardDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter
import com.valdelor.bungieui.views.adapters.FactoryDynamicFragmentPagerAdapter
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.components.Records
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.bungienet.platform.rx.RxUtils
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Seconds
import java.text.NumberFormat
import java.util.Locale

class EventChallengesFragment : HeaderTabAdapterFragment<EventChallengesFragment.EventChallengesModel, EventChallengesFragment.EventChallengesHeader>(),
    IVendorDataContainer {
    /**
     * Carries what loadDefinitions builds from the zipped profile, records and presentation-node
     * data; only eventDefinition is read back, by onDataLoaded.
     */
    private class CompoundData(private val profileDefined: BnetDestinyProfileComponentDefined?, private val records: Map<*, *>?, val eventDefinition: BnetDestinyEventCardDefinition?)

    // *******************************************************************************************
    // ARGUMENTS
    // *******************************************************************************************

    var m_characterId: DestinyCharacterId by Argument()
    /**
     * Argument-backed values are set only by newInstance and are read lazily by the page factories
     * and the loaders.
     */
    var m_eventCardHash: Long by Argument()
    var m_sealNodeHash: Long by Argument()
    var m_eventColor: BnetDestinyColor by Argument()
    /**
     * Keyed by the character id string; createAdapter looks up the current character here to find
     * the challenges root node.
     */
    var m_challengesRootHashes: Map<String, Long> by Argument()
    /**
     * Vendor whose sales supply both the Rewards page data and the currency shown in the header.
     */
    var m_vendorHash: Long by Argument()

    // *******************************************************************************************
    // MODEL
    // *******************************************************************************************

    inner class EventChallengesModel(private val definitionCaches: DefinitionCaches) : RxFragmentAutoModel() {
        /**
         * Built with the same definition caches as this model; the private setter keeps the
         * instance fixed, so listeners that get it through getVendorModel keep a live reference.
         */
        var vendorModel: VendorFragmentModel = VendorFragmentModel(definitionCaches)
            private set

        /**
         * Vendor responses and character data both arrive through this model, so vendorModel holds
         * the latest of each for onVendorUpdate to read.
         */
        fun onVendorUpdate(response: BnetDestinyVendorResponse) {
            vendorModel.onVendorUpdate(response)
        }

        internal fun setZipData(data: VendorRewardsFragment.ZipData?) {
            vendorModel.setZipData(data)
        }
    }

    /**
     * Definition caches are reached through the application object, which needs a Context; with no
     * Context there is nothing to build the model from, so creation fails with an exception.
     */
    @Throws(Exception::class)
    override fun createModel(): EventChallengesModel {
        val context = context
        context ?: throw Exception("Context was null, we can't get definitions. Aborting.")
        val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches
        return EventChallengesModel(definitionCaches)
    }

    // *******************************************************************************************
    // LIFECYCLE
    // *******************************************************************************************

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Turns on the options menu so onCreateOptionsMenu adds the help entry.
        setHasOptionsMenu(true)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Each key is checked first because onSaveInstanceState writes nothing for a null
            // value; a missing key leaves the field null on a recreated instance.
            if (savedInstanceState.containsKey(STATE_NUM_CHALLENGES)) numChallenges = savedInstanceState.getInt(STATE_NUM_CHALLENGES)
            if (savedInstanceState.containsKey(STATE_NUM_INCOMPLETE)) numIncomplete = savedInstanceState.getInt(STATE_NUM_INCOMPLETE)
            if (savedInstanceState.containsKey(STATE_OWNED)) owned = savedInstanceState.getBoolean(STATE_OWNED)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null values are stored, since a Bundle cannot hold a null Int or Boolean
        // through putInt or putBoolean.
        numChallenges?.let { outState.putInt(STATE_NUM_CHALLENGES, it) }
        numIncomplete?.let { outState.putInt(STATE_NUM_INCOMPLETE, it) }
        owned?.let { outState.putBoolean(STATE_OWNED, it) }
    }

    // *******************************************************************************************
    // SUB CLASSES
    // *******************************************************************************************

    enum class EventChallengesCategoryPage(private val m_titleResId: Int) : DynamicFragmentPagerAdapter.PageItem {
        /**
         * Order of these constants is the order passed to the adapter builder through values().
         */
        Challenges(R.string.CHALLENGES_event_title),
        Rewards(R.string.CHALLENGES_premium_rewards);

        override fun getTitleResId() = m_titleResId
    }

    inner class EventChallengesHeader(itemView: View) : HeaderViewHolder(itemView) {

        lateinit var binding: EventChallengesHeaderBinding

        override fun inflateHeaderView(
            layoutInflater: LayoutInflater,
            containerView: ViewGroup
        ) {
            // The layout is inflated without attaching and then added by hand to the container,
            // and the binding wraps that same view for onDataLoaded and onVendorUpdate to use.
            binding = EventChallengesHeaderBinding.bind(layoutInflater.inflate(R.layout.event_challenges_header, containerView, false).also { containerView.addView(it) })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.help, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item is handled here; every other item goes to the superclass.
        return if (item.itemId == R.id.MENU_HELP) {
            showHelp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // *******************************************************************************************
    // HEADER
    // *******************************************************************************************

    override fun createHeaderViewHolder(view: View) = EventChallengesHeader(view)

    /**
     * Header state read by onDataLoaded: owned picks the owned or unowned card art, and the two
     * counts set the progress bar and the complete wrap.
     */
    var numChallenges: Int? = null
    var numIncomplete: Int? = null
    var owned: Boolean? = null

    /**
     * Filled from the event card definition in onDataLoaded; showHelp and goToWebsite return early
     * while these are still null.
     */
    private var helpTitle: String? = null
    private var helpDescription: String? = null
    private var url: String? = null

    //region Pager Adapter
    override fun createAdapter(
        context: Context,
        fragmentManager: FragmentManager?
    ): FragmentPagerAdapter {
        // Pages are built on childFragmentManager, so the tab fragments are nested inside this
        // fragment.
        val bldr = FactoryDynamicFragmentPagerAdapter.Builder(
            childFragmentManager,
            EventChallengesCategoryPage.values(), context
        )
        bldr.addFactory(
            EventChallengesCategoryPage.Challenges
        ) {
            // If the map has no root for this character the factory yields null instead of a
            // record list page.
            val rootNode = m_challengesRootHashes[m_characterId.m_characterId]
            return@addFactory when (rootNode) {
                null -> null
                else -> EventCardRecordListFragment.newInstance(
                    m_characterId,
                    rootNode,
                    m_sealNodeHash,
                    R.string.none,
                    m_eventColor,
                    context
                )
            }
        }
        // Rewards page needs no lookup; it reads vendor data through the IVendorDataContainer
        // interface this fragment implements.
        bldr.addFactory(
            EventChallengesCategoryPage.Rewards
        ) { return@addFactory VendorInventoryFragment.newInstance(m_characterId, true) }
        val adapter = bldr.build()

        // Both page types are added, in this order, after the builder is built, making two tabs:
        // Challenges, then Rewards.
        adapter.addPageType(EventChallengesCategoryPage.Challenges)
        adapter.addPageType(EventChallengesCategoryPage.Rewards)
        return adapter
    }
    //endregion

    //region Loads
    override fun registerLoaders(context: Context) {
        val destinyDataManager = BnetApp.get(context).destinyDataManager()
        // Profile, records and presentation nodes are zipped, each zipped value is mapped through
        // loadDefinitions, and the resulting CompoundData goes to onDataLoaded; the chain is
        // registered under CHARACTER_PROGRESSION_LOADER.
        registerAutoRefreshableKotlinChain(
            ZipRefreshable.zip3(
                destinyDataManager.getProfile(m_characterId, context),
                destinyDataManager.getRecords(m_characterId, context),
                destinyDataManager.getPresentationNodes(m_characterId, context)
            ), { data ->
                data.map(::loadDefinitions)
            }, {
                data: CompoundData? -> onDataLoaded(data)
            },
            D2DirectorDashboardFragment.CHARACTER_PROGRESSION_LOADER
        )

        // Requests the vendor for this character with item, plug and currency components, using
        // MANAGED_SILENT; the response passes through unchanged into the handler below, and the
        // chain is registered as load_vendor.
        registerAutoKotlinChain(
            {
                _,
                _
                ->
                val request = RxBnetServiceDestiny2.GetVendor(
                    context,
                    m_characterId.m_membershipType,
                    m_characterId.m_membershipId, m_characterId.m_characterId, m_vendorHash,
                    arrayListOf(
                        BnetDestinyComponentType.Vendors,
                        BnetDestinyComponentType.VendorCategories,
                        BnetDestinyComponentType.VendorSales,
                        BnetDestinyComponentType.ItemCommonData,
                        BnetDestinyComponentType.ItemInstances,
                        BnetDestinyComponentType.ItemStats,
                        BnetDestinyComponentType.ItemObjectives,
                        BnetDestinyComponentType.ItemPerks,
                        BnetDestinyComponentType.ItemSockets,
                        BnetDestinyComponentType.ItemPlugStates,
                        BnetDestinyComponentType.ItemPlugObjectives,
                        BnetDestinyComponentType.ItemReusablePlugs,
                        BnetDestinyComponentType.CurrencyLookups
                    ), ConnectionConfig.MANAGED_SILENT
                )
                return@registerAutoKotlinChain request
            }, { it },
            { response: BnetDestinyVendorResponse? ->
                if (response != null) {
                    // Model update must come first: onVendorUpdate reads model.vendorModel.m_data
                    // for the currency lookup and hands the same model to listeners.
                    model.onVendorUpdate(response)
                    onVendorUpdate(model)
                }
            },
            { },
            "load_vendor")

        val characterLoadable = BnetApp.get(context).destinyDataManager().getCharacter(m_characterId, context)
        val characterProgressionLoadable = BnetApp.get(context).destinyDataManager().getCharacterProgression(m_characterId, context)
        val profileInventoryLoadable = BnetApp.get(context).destinyDataManager().getProfileInventory(m_characterId, context)
        // Character, progression and inventory are zipped into a VendorRewardsFragment.ZipData,
        // filtered through RxUtils.onChange(), stored in the vendor model, and then onVendorUpdate
        // is run again so listeners and the header see the new data.
        registerRefreshableKotlin(ZipRefreshable.zip3({ character, progression, inventory -> VendorRewardsFragment.ZipData(character, progression, inventory) }, characterLoadable, characterProgressionLoadable, profileInventoryLoadable), { it.filter(RxUtils.onChange()) }, {data -> model.setZipData(data)}, this::onVendorUpdate, "character")
    }

    private fun loadDefinitions(combo: ZipData3<*, *, *>): CompoundData {
        // Each zipped slot may be null or hold a StatefulData with null data; the safe casts turn
        // either case into null.
        val profileDefined = (combo.data1 as StatefulData<*>?)?.data as BnetDestinyProfileComponentDefined?
        val records = (combo.data2 as StatefulData<*>?)?.data as Records.RecordsData?
        val recordMap = records?.createAllCharacterRecordData(m_characterId.m_characterId)
        var eventCardDefinition: BnetDestinyEventCardDefinition? = null
        // Card definition comes from the profile's activeEventCardHash through the world database,
        // not from m_eventCardHash; with no profile data or no active hash it stays null and
        // onDataLoaded changes nothing.
        if (profileDefined != null && profileDefined.m_data != null && profileDefined.m_data!!.activeEventCardHash != null) {
            eventCardDefinition = BnetApp.get(context).assetManager.worldDatabase().getDestinyEventCardDefinition(profileDefined.m_data!!.activeEventCardHash!!)
        }
        return CompoundData(profileDefined, recordMap, eventCardDefinition)
    }

    private fun onDataLoaded(data: CompoundData?) {
        // Null data, or data with no event definition, leaves the header as it was.
        data?.let {data ->

            data.eventDefinition?. let { definition ->
                url = definition.linkRedirectPath
                // Name and description become the help dialog text, and linkRedirectPath above
                // becomes the target of its learn-more button.
                helpTitle = definition.displayProperties?.name
                helpDescription = definition.displayProperties?.description
                headerViewHolder.binding.EVENTTitle.text = definition.displayProperties?.name
                headerViewHolder.binding.EVENTBanner.loadImage(definition.images?.themeBackgroundImagePath)

                // Complete only when numIncomplete is known and equals zero; a null numIncomplete
                // counts as not complete.
                val complete = numIncomplete != null && numIncomplete == 0 && (numChallenges ?:0) >= 0
                // Anything but a true owned value, including null, draws the unowned card: sleeve
                // and wrap art shown, progress bar and owned card image hidden.
                if (owned != true) {
                    headerViewHolder.binding.EVENTCardImageUnowned.loadImage(definition.images?.cardIncompleteImagePath)
                    headerViewHolder.binding.EVENTCardSleeve.loadImage(definition.images?.unownedCardSleeveImagePath)
                    headerViewHolder.binding.EVENTCardWrapNotOwned.loadImage(definition.images?.unownedCardSleeveWrapImagePath)
                    headerViewHolder.binding.EVENTCardProgress.visibility = View.GONE
                    headerViewHolder.binding.EVENTCardImage.visibility = View.GONE

                    if (complete){
                        headerViewHolder.binding.EVENTCardWrapComplete.loadImage(definition.images?.cardCompleteWrapImagePath)
                        headerViewHolder.binding.EVENTCardWrapComplete.visibility = View.VISIBLE
                    } else {
                       // INVISIBLE keeps the wrap's space in the layout, so the card keeps its
                       // size whether or not it is complete.
                       headerViewHolder.binding.EVENTCardWrapComplete.visibility = View.INVISIBLE
                    }
                } else {
                    headerViewHolder.binding.EVENTIcon.loadImage(definition.displayProperties?.icon)
                    headerViewHolder.binding.EVENTCardSleeve.visibility = View.GONE
                    headerViewHolder.binding.EVENTCardProgress.visibility = View.VISIBLE
                    headerViewHolder.binding.EVENTCardWrapNotOwned.visibility = View.GONE
                    // Progress is challenges done, for example 10 challenges with 4 incomplete
                    // gives progress 6 of max 10; with zero or null numChallenges the bar is 0 of
                    // 0.
                    headerViewHolder.binding.EVENTCardProgress.progress = if ((numChallenges ?:0) == 0) 0 else numChallenges!! - (numIncomplete ?: 0)
                    headerViewHolder.binding.EVENTCardProgress.max = numChallenges ?:0

                    if (complete) {
                        headerViewHolder.binding.EVENTCardImage.loadImage(definition.images?.cardCompleteImagePath)
                        headerViewHolder.binding.EVENTCardWrapComplete.loadImage(definition.images?.cardCompleteWrapImagePath)
                        headerViewHolder.binding.EVENTCardWrapComplete.visibility = View.VISIBLE
                    } else {
                        headerViewHolder.binding.EVENTCardImage.loadImage(definition.images?.cardIncompleteImagePath)
                        headerViewHolder.binding.EVENTCardWrapComplete.visibility = View.INVISIBLE
                    }
                    // Unowned card image is hidden in the owned branch, mirroring how the unowned
                    // branch hides the owned card image.
                    headerViewHolder.binding.EVENTCardImageUnowned.visibility = View.GONE
                }

                // endTime is in seconds and DateTime takes milliseconds, hence the factor of 1000;
                // a missing endTime becomes the epoch.
                val endTime = DateTime((definition.endTime?.toLong() ?: 0) * 1000)
                val remaining = Seconds.secondsBetween(DateTime.now(), endTime)
                val days = Days.standardDaysIn(remaining)
                // Days are taken out before hours are counted, for example 100000 seconds left
                // gives 1 day (86400 s), leaving 13600 s, which is 3 whole hours.
                val hours = Hours.standardHoursIn(remaining.minus(days.toStandardSeconds().seconds))

                headerViewHolder.binding.EVENTDate.text = resources.getString(
                    R.string.CHALLENGES_event_ends,
                    days.days.toString(),
                    hours.hours.toString()
                )
            }
        }
    }

    //endregion

    private fun onVendorUpdate(model: EventChallengesModel) {
        // Every listener gets the vendor model before the header currency is worked out.
        setVendorModel(model.vendorModel)

        // try to find the ticket item if we have definitions
        val vendorData = model.vendorModel.m_data
        // Vendor definition supplies each item's currency list, which the response itself does not
        // carry.
        val vendorDefinition = BnetApp.get(context).destinyDataManager().definitionCaches.getVendorDefinition(m_vendorHash)
        val categories = vendorData?.m_response?.categories?.data?.categories
        val hash = vendorDefinition.hash
        val itemCategories = vendorDefinition.displayCategories
        val items = vendorData?.m_itemDefinitions
        val itemsPerColllectibleHash = vendorData?.m_response?.itemComponents?.instances?.data
        val statsDefinitions = vendorData?.m_statDefinitions
        val damageTypeDefinitions = vendorData?.m_damageTypeDefinitions
        val itemQuantities = vendorData?.m_response?.currencyLookups?.data?.itemQuantities
        val itemCostArray = ArrayList<Any>()
        val itemQuantityArray = ArrayList<Int>()
        // All of these must be present; if any is null both lists stay empty and the currency
        // layout is hidden.
        if (categories != null && itemCategories != null && items != null && itemsPerColllectibleHash != null
            && statsDefinitions != null && damageTypeDefinitions != null && hash != null) {
            // Sorting by display index makes the first currency found follow the vendor's display
            // order, and that first entry is the one shown.
            categories.sortedBy { it.displayCategoryIndex }.forEach { category ->
                val categoryIndex = category.displayCategoryIndex
                val itemIndexes = category.itemIndexes
                // Categories with a missing or out-of-range display index are skipped, so the
                // lookup never reads past displayCategories.
                if (categoryIndex != null && itemIndexes != null && categoryIndex >= 0 && itemCategories.size > categoryIndex) {
                    // Item indexes are kept only when they fall inside the vendor definition's
                    // itemList, so get() below stays in range.
                    itemIndexes.map { it.toInt() }.filter { it >= 0 && vendorDefinition.itemList?.size ?: 0 > it }.forEach {
                        val itemCost = vendorDefinition.itemList?.get(it)?.currencies
                        itemCost?.forEach { item ->
                            val itemHash = item.itemHash

                            if (itemHash != null) {
                                // Each currency with a hash adds its item definition, whether or
                                // not a quantity is found below.
                                val definition: BnetDestinyInventoryItemDefinition = items[itemHash]
                                itemCostArray.add(definition)
                                if (itemQuantities != null) {
                                    // Quantities come from the currency lookups keyed by item
                                    // hash; a hash with no entry adds no quantity.
                                    val cost = itemQuantities[itemHash]
                                    if (cost != null) {
                                        itemQuantityArray.add(cost)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both lists must be non-empty; the header then shows the first currency definition and
        // the first quantity found.
        if (itemCostArray.size > 0 && itemQuantityArray.size > 0) {
            // Grouping follows the device locale, for example 12345 shows as 12,345 in US English.
            val numberFormat = NumberFormat.getInstance(Locale.getDefault())
            numberFormat.isGroupingUsed = true
            headerViewHolder.binding.EVENTCurrencyLayout.visibility = View.VISIBLE;
            val ticketItem = itemCostArray[0] as BnetDestinyInventoryItemDefinition
            val quantity = itemQuantityArray[0]
            headerViewHolder.binding.EVENTCurrencyIcon.loadImage(ticketItem.displayProperties?.icon)
            val num = numberFormat.format(quantity.toLong())
            headerViewHolder.binding.EVENTCurrencyValue.text = num
            headerViewHolder.binding.EVENTCurrencyLayout.setOnClickListener {
                // A missing name becomes an empty title; the description may be null.
                showTicketInfo(ticketItem.displayProperties?.name ?: "", ticketItem.displayProperties?.description)
            }
        } else {
            headerViewHolder.binding.EVENTCurrencyLayout.visibility = View.GONE;
        }
    }

    /**
     * Does nothing when the fragment has no Context, for example after it has been detached.
     */
    fun showTicketInfo(title: String, description: String?) {
        val context = context
        if (context != null) {
            val bldr = AlertDialog.Builder(context)
            bldr.setTitle(title)
            bldr.setMessage(description)
            bldr.setNegativeButton(R.string.ok, null)
            bldr.setCancelable(true)
            val dialog = bldr.create()
            dialog.show()
        }
    }

    // *******************************************************************************************
    // INTERACTIONS
    // *******************************************************************************************

    fun showHelp() {
        // Help is only offered once onDataLoaded has set helpTitle from an event card definition.
        val context = context ?: return
        helpTitle ?: return

        val bldr = AlertDialog.Builder(context)
        bldr.setTitle(helpTitle)
        bldr.setMessage(helpDescription)
        bldr.setPositiveButton(
            R.string.SEASONS_learn_more
        ) { _, _ -> goToWebsite() }
        bldr.setNegativeButton(R.string.ok, null)
        bldr.setCancelable(true)
        val dialog = bldr.create()
        dialog.show()
        // Logging happens only after the dialog is shown, so early returns above log nothing.
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.EventCardHelpOpen)
    }

    fun goToWebsite() {
        val context = context ?: return
        // With no redirect path from the definition nothing opens and nothing is logged; the path
        // is passed through TorrinoNetSettings.getFinalUrl before the external web view opens.
        val url = url ?: return
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.EventCardLinkOpen)
        WebviewUtilities.launchExternalWebView(
            context, TorrinoNetSettings.getFinalUrl(
                url, context
            )
        )
    }

    /**
     * Lets the action bar overlay the content instead of pushing the header down.
     */
    override fun actionbarShouldOverlay() = true

    // *******************************************************************************************
    // RECEIVERS
    // *******************************************************************************************

    override fun requestRefresh() {
        // Refresh requests from child pages rerun this fragment's own refresh, which covers every
        // registered chain.
        onRefresh()
    }

    // *******************************************************************************************
    // INNER FRAGMENT INTERFACES
    // *******************************************************************************************

    private val m_listeners = HashSet<IVendorDataListener>()

    /**
     * Backed by a HashSet, so adding the same listener twice still gives it one call per update.
     */
    override fun addListener(listener: IVendorDataListener) {
        m_listeners.add(listener)
    }

    // *******************************************************************************************
    // HELPER
    // *******************************************************************************************

    fun setVendorModel(model: VendorFragmentModel) {
        // Each listener gets the same VendorFragmentModel instance that getVendorModel returns.
        for (listener in m_listeners) {
            listener.onModelUpdated(model)
        }
    }

    /**
     * Lets child pages pull the current vendor model on demand, in addition to the pushes from
     * setVendorModel.
     */
    override fun getVendorModel(): VendorFragmentModel = model.vendorModel

    // *******************************************************************************************
    // STATICS
    // *******************************************************************************************

    companion object {
        /**
         * Bundle keys are prefixed with the class name so they cannot clash with keys the
         * superclass writes into the same Bundle.
         */
        private const val STATE_NUM_CHALLENGES = "EventChallengesFragment.numChallenges"
        private const val STATE_NUM_INCOMPLETE = "EventChallengesFragment.numIncomplete"
        private const val STATE_OWNED = "EventChallengesFragment.owned"

        fun newInstance(
            destinyCharacterId: DestinyCharacterId, eventCardHash: Long, sealNode: Long, challengesRootHashes: Map<String, Long>,
            vendorHash: Long,
            color: BnetDestinyColor?,
            numChallenges: Int?,
            numIncomplete: Int?,
            owned: Boolean?
        ): EventChallengesFragment {
            // Argument-backed values are assigned before the fragment is attached.
            val f = EventChallengesFragment()
            f.m_characterId = destinyCharacterId
            f.m_eventCardHash = eventCardHash
            f.m_sealNodeHash = sealNode
            f.m_challengesRootHashes = challengesRootHashes
            f.m_vendorHash = vendorHash
            // Color is optional; when null, m_eventColor is never set on this instance.
            if (color != null) {
                f.m_eventColor = color
            }
            // These three are plain fields, not Argument-backed. They are set here and carried
            // across recreation through the saved instance state.
            f.numChallenges = numChallenges
            f.numIncomplete = numIncomplete
            f.owned = owned
            return f
        }
    }
}
