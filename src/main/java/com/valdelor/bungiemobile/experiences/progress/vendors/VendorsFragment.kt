/*
 * Builds a list of vendor cards for one Destiny character, grouped under section headers taken
 * from the vendor group definitions. registerLoaders sets up two loads: a zip of character,
 * progression and profile inventory data that feeds model::onProgressionUpdate, and a GetVendors
 * request that is paired with definition caches and feeds model::onVendorsUpdate. Both
 * registrations name onUpdateProgress as their view update. onUpdateProgress clears the adapter
 * and runs createVendorGroups, which adds a section per vendor group and records in
 * m_vendorHashToSection which section each vendor hash belongs to. It then sorts the vendor
 * components by name and adds a card for each vendor that has a section. Tapping a card opens
 * VendorActivity with hashes and flags taken from the card's data.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.core.math.MathUtils
import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorActivity
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorRewardsFragment
import com.valdelor.bungiemobile.experiences.progress.viewmodel.VendorCardViewModel
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorsResponse
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorFilter
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyVendorsResponseDefined
import java.util.Locale

/**
 * A screen that displays available Vendors and their specific vendor groups. These can either be top level vendors or expansion specific vendors.
 */
class VendorsFragment : ListDBFragment<VendorsFragmentModel>() {

    // Vendor group hash of the current expansion's vendors.
    private val currentExpansionVendorGroupHash = 611624255L

    // The destinyCharacterId we are pulling data for. This controls things like rank and which vendors show.
    internal var m_destinyCharacterId: DestinyCharacterId by Argument()
    /**
     * When true, createVendorGroups only adds a section for the group whose hash equals
     * currentExpansionVendorGroupHash, so vendors that appear only in other groups have no section
     * and get no card.
     */
    internal var m_showExpansionVendors: Boolean by Argument()

    // Maps a vendor hash to a section in our section layout. Vendors here may be of the expansion variety or top level dependent on the arg.
    private val m_vendorHashToSection = HashMap<Long?, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "progression" key is the same tag passed to the zipped character and progression
        // registration in registerLoaders.
        registerLoaderToScreen("progression")
    }

    override fun createModel(): VendorsFragmentModel {
        return VendorsFragmentModel()
    }

    override fun registerLoaders(context: Context) {
        val characterRefreshable = BnetApp.get(context).destinyDataManager().getCharacter(m_destinyCharacterId, context)
        val progressionRefreshable = BnetApp.get(context).destinyDataManager().getCharacterProgression(m_destinyCharacterId, context)
        val profileInventoryRefreshable = BnetApp.get(context).destinyDataManager().getProfileInventory(m_destinyCharacterId, context)

        // The three refreshables are combined into VendorRewardsFragment::ZipData, so the model
        // gets character, progression and inventory data as one value, and the stream is filtered
        // with RxUtils.onChange before the model is updated.
        val zipRefreshable = ZipRefreshable.zip3(VendorRewardsFragment::ZipData, characterRefreshable, progressionRefreshable, profileInventoryRefreshable)
        registerRefreshableKotlin(zipRefreshable,
            { dataObservable -> dataObservable.filter(RxUtils.onChange()) },
            model::onProgressionUpdate,
            ::onUpdateProgress,
            "progression"
        )

        // Requests only the Vendors component with no vendor filter and a silent managed
        // connection. The response is passed through loadDefinitions on the stream, so the model
        // receives a response paired with definitions rather than the raw contract.
        registerKotlin(
            { _, _ ->
                // grab the vendors
                RxBnetServiceDestiny2.GetVendors(
                    context,
                    m_destinyCharacterId.m_membershipType,
                    m_destinyCharacterId.m_membershipId,
                    m_destinyCharacterId.m_characterId,
                    arrayListOf(BnetDestinyComponentType.Vendors),
                    BnetDestinyVendorFilter.None,
                    ConnectionConfig.MANAGED_SILENT)
            },
            { o ->
                o.filter(RxUtils.onChange())
                    .compose(RxUtils.applyTransform { response -> loadDefinitions(response) })
            },
            model::onVendorsUpdate,
            ::onUpdateProgress,
            "vendors")
    }

    /**
     * Pairs the raw response with the shared definition caches. onUpdateProgress and
     * createVendorGroups later read m_vendorGroupDefinitions, m_destinyVendorDefinitions and
     * m_destinyFactionDefinitions from the result.
     */
    private fun loadDefinitions(vendorsResponse: BnetDestinyVendorsResponse): BnetDestinyVendorsResponseDefined {
        val definitionCache = destinyDataManager().definitionCaches
        return BnetDestinyVendorsResponseDefined(vendorsResponse, definitionCache)
    }

    /**
     * Create the vendor groups found in the vendor groups component.
     */
    private fun createVendorGroups(model: VendorsFragmentModel) {
        // A group is skipped if its vendor hash list or group hash is null. A group whose
        // definition is not found also gets no section, so its vendors are not shown.
        model.m_vendorsDefined?.m_response?.vendorGroups?.data?.groups?.forEach { vendorGroup ->
            val vendorHashes = vendorGroup.vendorHashes
            val vendorGroupHash = vendorGroup.vendorGroupHash
            if (vendorHashes != null && vendorGroupHash != null) {
                // if we are looking for expansion vendors only show them
                if (m_showExpansionVendors) {
                    // return@forEach only skips the current group and moves on to the next one.
                    if (!m_showExpansionVendors || vendorGroupHash != currentExpansionVendorGroupHash) {
                        return@forEach
                    }
                }
                val currentVendorGroupDefinition = model.m_vendorsDefined?.m_vendorGroupDefinitions?.get(vendorGroupHash)
                if (currentVendorGroupDefinition != null) {
                    // The header text is the group's categoryName, and the returned section id is
                    // stored against every vendor hash in the group. If a vendor appears in two
                    // groups, put overwrites the entry, so the later group wins.
                    val sectionId = m_adapter.addSection(D2GearSectionHeaderItem(currentVendorGroupDefinition.categoryName))
                    vendorHashes.forEach { vendorHash ->
                        m_vendorHashToSection.put(vendorHash.toLong(), sectionId)
                    }
                }
            }
        }
    }

    /**
     * Rebuild the vendor list from the model.
     */
    private fun onUpdateProgress(model: VendorsFragmentModel) {
        // The adapter is cleared first, and createVendorGroups must run before the card loop
        // below, because each card looks up its section in m_vendorHashToSection.
        m_adapter.clear()
        createVendorGroups(model)

        val vendorsDefined = model.m_vendorsDefined
        val vendorDataComponents = vendorsDefined?.m_response?.vendors?.data?.values
        val character = model.m_character
        val characterStringVariables = character?.characterStringVariables
        // The world database is the fallback source for progression step definitions when the
        // model has none for a hash.
        val worldDatabase = BnetApp.get(null).assetManager.worldDatabase()

        // A single listener is shared by every card and passes the clicked card's data to
        // onVendorClick.
        val cardListener = UiAdapterChildItem.UiClickListener<VendorCardViewModel.Data> { data, _ -> onVendorClick(data) }

        // check if we have data at all
        if (vendorDataComponents?.isEmpty() == false) {
            // Components are sorted by vendor display name, and a missing name counts as "", so it
            // sorts first. For example, a vendor with no name comes before one named "Ada".
            vendorDataComponents.sortedWith(
                object : Comparator<BnetDestinyVendorComponent> {
                    override fun compare(o1: BnetDestinyVendorComponent, o2: BnetDestinyVendorComponent): Int {
                        val o1Title = o1.vendorHash?.let { vendorsDefined!!.m_destinyVendorDefinitions.get(it).displayProperties?.name } ?: ""
                        val o2Title = o2.vendorHash?.let { vendorsDefined!!.m_destinyVendorDefinitions.get(it).displayProperties?.name } ?: ""
                        return compareValues(o1Title, o2Title)
                    }
                }
            ).forEach { data ->
                val vendorHash = data.vendorHash
                val progression = data.progression
                // Vendors whose hash has no recorded section are left out of the list entirely.
                val section = m_vendorHashToSection[vendorHash]

                if (section != null) {
                    val definition = vendorHash?.let { model.m_vendorsDefined?.m_destinyVendorDefinitions?.get(it) }
                    val factionDefinition = definition?.factionHash?.let { model.m_vendorsDefined?.m_destinyFactionDefinitions?.get(it) }

                    // Token and reward subtitles are only computed when there is a progression and
                    // the faction has a name, an icon and tokenValues; otherwise both stay null.
                    var tokenSubTitle: String? = null
                    var rewardSubTitle: String? = null
                    if (progression != null && factionDefinition?.displayProperties?.name != null) {
                        if (factionDefinition.displayProperties?.icon != null && factionDefinition.tokenValues != null) {
                            val tokenData = VendorUtilities.calculateTokenData(factionDefinition, progression, model.m_itemCountByHash)

                            tokenSubTitle = resources.getQuantityString(R.plurals.FACTIONS_tokens, tokenData.tokenCount, tokenData.tokenCount)
                            // A count of zero or less clears the subtitle. For example, tokenCount
                            // 0 gives null, so the card shows no token line.
                            if (tokenData.tokenCount <= 0) {
                                tokenSubTitle = null
                            }

                            rewardSubTitle = resources.getQuantityString(R.plurals.FACTIONS_rewards, tokenData.rewardCount, tokenData.rewardCount)
                            if (tokenData.rewardCount <= 0) {
                                rewardSubTitle = null
                            }
                        }
                    }

                    if (definition != null) {
                        // Placeholders in the vendor name are replaced with the character's string
                        // variables.
                        val title = D2StringVariablesUtilities.getStringWithReplacedValues(definition.displayProperties?.name ?: "", characterStringVariables)
                        // The subtitle falls back from the vendor's own subtitle to the faction
                        // name, then to "".
                        val subtitle = D2StringVariablesUtilities.getStringWithReplacedValues(
                            definition.displayProperties?.subtitle ?: factionDefinition?.displayProperties?.name ?: "",
                            characterStringVariables)
                        val icon = definition.displayProperties?.smallTransparentIcon
                        val vendorLocationIndex = data.vendorLocationIndex
                        val locations = definition.locations
                        // A background is only used when the location index is in range. For
                        // example, index 2 with two locations gives null.
                        val backgroundImage = if (vendorLocationIndex != null && vendorLocationIndex >= 0 && locations != null && locations.size > vendorLocationIndex) {
                            locations[vendorLocationIndex].backgroundImagePath
                        } else null

                        val vendorLevel = data.progression?.getLevel()
                        val progressionHash = data.progression?.getProgressionHash()
                        val progressIndex = data.progression?.getStepIndex()

                        val levelTitle = if (progressionHash != null) {
                            val progressionHashLong = progressionHash
                            // Progression steps are taken from the model's progression definitions
                            // first, and from the world database if the model has none.
                            val definitionProgressionSteps =
                                model.m_progression?.m_progressionDefinitions?.get(progressionHashLong)?.steps ?: worldDatabase.getDestinyProgressionDefinition(progressionHashLong).steps
                            if ((definitionProgressionSteps?.size ?: 0) > 0) {
                                // Both clamps keep the step index inside the list. With 5 steps,
                                // clampLength is 4, so an index of 7 becomes 4, and an index of -1
                                // or null becomes 0.
                                val clampLength = MathUtils.clamp((definitionProgressionSteps?.size ?: 0) - 1, 0, Int.MAX_VALUE)
                                val clampProgressIndex = MathUtils.clamp(progressIndex ?: 0, 0, clampLength)

                                val stepDef = definitionProgressionSteps?.get(clampProgressIndex)
                                val stepName = stepDef?.stepName
                                // The rank is shown one-based, so a vendorLevel of 0 is formatted
                                // as rank 1. If the step name is not empty, it is uppercased with
                                // Locale.ROOT and prefixed with " // ". A null or negative level
                                // gives no level title.
                                if (vendorLevel != null && vendorLevel >= 0) {
                                    (if (!TextUtils.isEmpty(stepName))
                                        stepName?.uppercase(Locale.ROOT) + " // "
                                    else "") + getString(R.string.SEASONS_rank_format, vendorLevel + 1)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                        // The view model bundles every computed string, image and definition. Its
                        // data is what onVendorClick later reads.
                        val cardData = VendorCardViewModel(progression, definition, factionDefinition, title, subtitle, levelTitle, tokenSubTitle, rewardSubTitle, icon, backgroundImage)
                        val item = UiTwoLineCardItem(cardData, imageRequester(), R.layout.vendor_card_item)
                        item.setItemClickListener(cardListener as UiAdapterChildItem.UiClickListener<Any?>)
                        // Each card goes into the section recorded for its vendor hash, so vendors
                        // keep their group headers while following the name order within a
                        // section.
                        m_adapter.addChild(section, item)
                    }
                }
            }
        }
    }

    /**
     * Launch vendor activity when a vendor is clicked.
     */
    private fun onVendorClick(vendorData: VendorCardViewModel.Data?) {

        // The fragment's context is null when it is not attached, and the check below skips
        // navigation in that case.
        val context = context
        val vendorHash = vendorData?.m_vendorDefinition?.hash
        val vendorFactionHash = vendorData?.m_vendorDefinition?.factionHash
        val vendorDataAvailable = (vendorData?.m_data != null)
        val factionRewardVendorHash = vendorData?.m_factionDefinition?.rewardVendorHash
        // The faction's reward vendor hash is reduced to a flag that tells the vendor screen
        // whether a faction vendor can be shown.
        val vendorFactionVendorAvailable = factionRewardVendorHash.isValidBnetDataHash()

        // Nothing is launched without both a vendor hash and a context.
        if (vendorHash != null && context != null) {
            VendorActivity.getStartIntent(
                vendorHash,
                vendorFactionHash,
                vendorDataAvailable,
                vendorFactionVendorAvailable,
                m_destinyCharacterId,
                context
            ).let { startActivity(it) }
        }
    }

    /**
     * No setup happens here; all sections and children are added in onUpdateProgress.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) = Unit

    companion object {
        /**
         * Creates an instance of [VendorsFragment] for a destinyCharacterId to get vendors for. Can also be used to show only expansion related vendors.
         */
        fun newInstance(characterId: DestinyCharacterId, showExpansionVendors: Boolean = false): VendorsFragment {
            // Both values are stored through the Argument delegates, which makes them available
            // when registerLoaders and createVendorGroups read them.
            return VendorsFragment().also {
                it.m_destinyCharacterId = characterId
                it.m_showExpansionVendors = showExpansionVendors
            }
        }
    }
}
