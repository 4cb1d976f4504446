/*
 * Builds the detail screen for one record for one character. The screen has a header with icon,
 * title, description and objective progress, then the record's objectives, its interval objectives
 * with their rewards, lore text and a rewards section. registerLoaders combines four sources into
 * one stream. The first is the record and lore definitions read from the world database. The other
 * three are the character's presentation nodes, records and character data. Each combined emission
 * runs updateViews, which clears and refills the main section, calls populateHeader, and rebuilds
 * the rewards section. The two section indices are set in initializeAdapter and must exist before
 * updateViews runs.
 */
package com.valdelor.bungiemobile.experiences.records.details

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.HeaderListDBFragment
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.items.ObjectiveProgressItem
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.experiences.records.ProgressHeaderViewHolder
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.lore.BnetDestinyLoreDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.ImageTitleViewModel
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.TitleViewModel
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData4
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined

import kotlin.properties.Delegates

import rx.Observable
import rx.Single

class RecordDetailsFragment : HeaderListDBFragment<RxDefaultAutoModel, ProgressHeaderViewHolder>() {
    /**
     * Index of the main content section. Delegates.notNull throws if it is read before
     * initializeAdapter assigns it.
     */
    private var section: Int by Delegates.notNull()
    /**
     * Index of the rewards section. updateViews replaces it with a fresh section on every update
     * where the record is not redacted.
     */
    private var rewardsSection: Int by Delegates.notNull()
    /**
     * Used both to read the record definition from the database and to find this record's
     * component in the per-character records map.
     */
    private var recordHash: Long by Argument()
    /**
     * Selects the data manager streams, supplies m_characterId to pick this character's node and
     * record maps, and is passed to gear detail when a reward is tapped.
     */
    private var characterId: DestinyCharacterId by Argument()
    /**
     * Set only by newInstance and kept as a fragment argument. When null, there is no parent
     * node, so there is no obscured header, no completion title and no fallback to the node's
     * display properties.
     */
    private var nodeHash: Long? by NullableArgument()

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    override fun createHeaderViewHolder(view: View): ProgressHeaderViewHolder = ProgressHeaderViewHolder(view)

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The main section is added first, so lore text and objectives always sit above the
        // rewards section added next.
        section = adapter.addSection(EmptySectionHeaderItem())
        rewardsSection = adapter.addSection(EmptySectionHeaderItem())
    }

    override fun registerLoaders(context: Context) {
        // Wraps the synchronous database reads in a Single so they run on subscription. The result
        // is a pair of the record definition and its lore definition, which may be null. The
        // Single is turned into an Observable so combineLatest can mix it with the three data
        // manager streams.
        val nodeDefinition = Single.just(Any())
        // Get the node definitions
                .map {
                    // getNodeDefinition returns the record definition for recordHash, not a
                    // presentation node.
                    val nodeDefinition = getNodeDefinition()
                    // A record without a loreHash gives a null lore definition, and no lore row is
                    // read.
                    val loreDefinition = getLoreDefinition(nodeDefinition.loreHash)
                    Pair(nodeDefinition, loreDefinition)
                }
                .toObservable()

        // Get the presentation nodes
        val presentationNodes = destinyDataManager().getPresentationNodes(characterId, context).observable
                .filter(RxUtils.onChange())
                .map { it.data?.createAllCharacterNodeData(characterId.m_characterId) }

        // Load records
        val records = destinyDataManager().getRecords(characterId, context).observable
                .filter(RxUtils.onChange())
                .map { it.data?.createAllCharacterRecordData(characterId.m_characterId) }

        // Get my character
        val characterZip = destinyDataManager().getCharacter(characterId, context).observable
                .filter(RxUtils.onChange())
                .map { (it as StatefulData<*>).data as BnetDestinyCharacterComponentDefined? }

        // Combine and update views!
        val combinedObservable =
                Observable.combineLatest(nodeDefinition, presentationNodes, records, characterZip) { definitions, nodes, recordMap, character ->
                    ZipData4.combine(definitions, nodes, recordMap, character)
                }
        // combineLatest emits only once every source has emitted, then again on any later change.
        // The combined stream is registered with updateViews as the handler under the tag
        // load_defs.
        registerAutoKotlin({ _, _ ->
            combinedObservable
        },
                ::updateViews,
                tag = "load_defs"
        )
    }

    /**
     * Rebuilds the whole page from one combined emission. The main section is cleared before any
     * check, so a repeated emission never duplicates rows.
     */
    fun updateViews(data: ZipData4<Pair<BnetDestinyRecordDefinition, BnetDestinyLoreDefinition?>, Map<Long, BnetDestinyPresentationNodeComponent>?, Map<Long, BnetDestinyRecordComponent>?, BnetDestinyCharacterComponentDefined?>?) {
        m_adapter.clearChildren(section)
        val db = BnetApp.get(context).assetManager.worldDatabase()

        val recordDefinition = data?.data1?.first
        val loreDefinition = data?.data1?.second
        val presentationNodes = data?.data2
        val records = data?.data3
        val record = records?.get(recordHash)
        val characterDefined = data?.data4

        // With no nodeHash, nodeDefinition is null, the component lookup uses a null key, and
        // isObscured ends up false.
        val nodeDefinition = nodeHash?.let { db.getDestinyPresentationNodeDefinition(it) }
        val nodeComponent = presentationNodes?.get(nodeDefinition?.hash)
        // True only when the parent node's component exists and its state set contains Obscured. A
        // null state counts as not obscured.
        val isObscured = presentationNodes != null
            && nodeComponent != null
            && nodeComponent.state?.contains(BnetDestinyPresentationNodeState.Obscured) ?: false

        // Sanity check
        if (recordDefinition == null || presentationNodes == null || records == null || record == null) return

        // Character string variables feed the view model text and reward names, while profile
        // string variables go into each D2Objective.
        val recordDetailsStringVariables = characterDefined?.characterStringVariables
        populateHeader(recordDefinition, record, characterDefined, nodeDefinition, isObscured)
        // Reads the same record definition again from the database by recordHash.
        val definition = db.getDestinyRecordDefinition(recordHash)
        // Shouldn't populate the rest of the page if the record is redacted
        if (definition.redacted == false) {
            // First check if we have regular objectives and populate them!
            record.objectives?.withIndex()?.forEach {
                // An objective with no objectiveHash is looked up as 0L.
                val objective = D2Objective(
                        it.value,
                        db.getDestinyObjectiveDefinition(it.value.objectiveHash ?: 0L),
                        characterDefined?.profileStringVariables,
                        context
                )
                val viewModel = ObjectiveProgressItem.ObjectiveProgressViewModel(objective, recordDetailsStringVariables)
                // If this objective is the completion record, then add the title gotten to be earned when completed
                val completionRecordHash = nodeDefinition?.completionRecordHash
                // This row gets the earned title only when the parent node's completionRecordHash
                // equals this record's hash. The title is chosen by the character's gender, and
                // Male is used when the character or its gender is missing.
                if (completionRecordHash != null && completionRecordHash == recordDefinition.hash) {
                    val genderType = characterDefined?.m_data?.genderType ?: BnetDestinyGender.Male
                    viewModel.title = recordDefinition.titleInfo?.titlesByGender?.get(genderType)
                }
                val item = ObjectiveProgressItem(viewModel)
                m_adapter.addChild(section, item)
            }

            val intervalObjectives = record.intervalObjectives
            val intervalRewardInfo = definition.intervalInfo
            intervalObjectives?.withIndex()?.forEach {
                val objectiveIndex = it.index
                val objectiveComponent = it.value
                // Interval objectives are built without profile string variables. Their view model
                // is assembled field by field and takes an extra true flag that regular objectives
                // do not pass.
                val objective = D2Objective(
                        objectiveComponent,
                        db.getDestinyObjectiveDefinition(objectiveComponent.objectiveHash ?: 0L),
                        null,
                        context
                )
                val viewModel = ObjectiveProgressItem.ObjectiveProgressViewModel(
                        objective.progressDescription,
                        objective.progressStatus,
                        objective.progressPercent,
                        objective.isComplete,
                        objective.showProgressBar,
                        true,
                        recordDetailsStringVariables
                )
                val item = ObjectiveProgressItem(viewModel)
                m_adapter.addChild(section, item)
                // Rewards are paired by position: the interval objective at index i lists the
                // items of intervalRewards[i]. For example, with three interval objectives and two
                // reward entries, the third objective shows no rewards. These rows use the small
                // indented layout.
                intervalRewardInfo
                        ?.intervalRewards
                        ?.let { intervalRewards ->
                            if (objectiveIndex < intervalRewards.size) {
                                intervalRewards[objectiveIndex].intervalRewardItems
                            } else null
                        }
                        ?.forEach {
                            val listItem = createRewardListItem(it, db, recordDetailsStringVariables, R.layout.ui_one_line_item_small_indented)
                            if (listItem != null) { m_adapter.addChild(section, listItem) }
                        }
            }

            // Add the lore description to the bottom of the screen below progress bars
            loreDefinition
                    ?.displayProperties
                    ?.description
                    ?.let {
                        // The lore description is passed as both arguments of the view model.
                        val viewModel = TitleViewModel(it, it)
                        val item = UiOneLineItem(viewModel)
                        m_adapter.addChild(section, item)
                    }

            // The rewards section is dropped and added again so its header matches the current
            // rewards. A null or empty reward list gets an empty header, and otherwise the titled
            // rewards header is used. All of this only happens when a context is present.
            m_adapter.removeSection(rewardsSection)
            context?.let {
                // Now add all the rewards below the description
                rewardsSection =
                        if (definition.rewardItems == null || definition.rewardItems?.size == 0) {
                            m_adapter.addSection(EmptySectionHeaderItem())
                        } else {
                            m_adapter.addSection(DefaultSectionHeaderItem(it, R.string.GEAR_DETAIL_rewards_section_title))
                        }
            }

            // Reward items use the default view type 0, unlike the indented interval rewards.
            definition.rewardItems?.forEach {
                val item = createRewardListItem(it, db, recordDetailsStringVariables)
                if (item != null) { m_adapter.addChild(rewardsSection, item) }
            }
        }
    }

    /**
     * Builds one tappable reward row, or returns null when the reward has no itemHash. The
     * quantity text is added only when the quantity is above 1. A null or 1 quantity shows just
     * the item name after string variable replacement. A quantity of 3 formats the name together
     * with the quantity string through RECORD_reward_format. If no context is available, the plain
     * name is used.
     */
    @Suppress("LocalVariableName")
    private fun createRewardListItem(
            reward: BnetDestinyItemQuantity,
            db: BnetDatabaseWorld,
            recordDetailsStringVariables: Map<Long, Int>?,
            viewTypeOverride: Int = 0
    ): UiOneLineItem? {
        val _quantity = reward.quantity ?: 0
        val rewardQuantityStr = if (_quantity > 1) {
            context?.getString(R.string.RECORD_reward_quantity_format, reward.quantity)
        } else ""
        reward.itemHash?.let { itemHash ->
            db.getDestinyInventoryItemDefinition(itemHash).let {
                val rewardText =
                        if (rewardQuantityStr.isNullOrBlank()) {
                            val _display = it.displayProperties?.name ?: ""
                            D2StringVariablesUtilities.getStringWithReplacedValues(_display, recordDetailsStringVariables)
                        } else {
                            val _display = it.displayProperties?.name ?: ""
                            val localizedNumString = D2StringVariablesUtilities.getStringWithReplacedValues(_display, recordDetailsStringVariables)
                            context?.getString(R.string.RECORD_reward_format, localizedNumString, rewardQuantityStr) ?: localizedNumString
                        }
                val viewModel = ImageTitleViewModel(it, rewardText, it.displayProperties?.icon, ItemSize.Small)
                val item = UiOneLineItem(viewModel, viewTypeOverride)
                // Tapping opens the item's gear detail for this character, but Dummy items do
                // nothing, and nothing happens without a context.
                item.setItemClickListener { _, _ ->
                    context?.let { context ->
                        if (it.itemType == BnetDestinyItemType.Dummy) { return@let }
                        startActivity(GearDetailActivity.getIntentDefinitionOnly(itemHash, characterId, context, null))
                    }
                }
                return item
            }
        }
        return null
    }

    /**
     * Fills the header from the record definition. An obscured parent swaps in its own icon and
     * the obscured title but keeps the record's description. When the record is the parent node's
     * completion record, any empty icon, name or description is filled from the parent node. The
     * blurred background always uses the record's own icon.
     */
    private fun populateHeader(
            definition: BnetDestinyRecordDefinition,
            recordInstance: BnetDestinyRecordComponent,
            characterComponent: BnetDestinyCharacterComponentDefined?,
            parentNodeDefinition: BnetDestinyPresentationNodeDefinition?,
            hasObscuredParent: Boolean
    ) {
        // Nothing is drawn when the header view holder is absent.
        m_headerViewHolder?.let {
            it.loadBlurredBackground(imageRequester(), definition.displayProperties?.icon)
            var iconUrl = definition.displayProperties?.icon
            var name = definition.displayProperties?.name
            var description = definition.displayProperties?.description
            if (hasObscuredParent && parentNodeDefinition != null) {
                iconUrl = parentNodeDefinition.displayProperties?.icon
                name = context?.resources?.getString(R.string.TRIUMPHS_obscured_data_title)
            }
            val completionRecordHash = parentNodeDefinition?.completionRecordHash
            if (completionRecordHash != null && completionRecordHash == definition.hash) {
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = parentNodeDefinition?.displayProperties?.icon
                }
                if (TextUtils.isEmpty(name)) {
                    name = parentNodeDefinition?.displayProperties?.name
                }
                if (TextUtils.isEmpty(description)) {
                    description = parentNodeDefinition?.displayProperties?.description
                }
            }
            it.iconView.loadImage(imageRequester(), iconUrl)
            it.titleView.text = name
            // A blank description hides the subtitle. Otherwise the subtitle shows the description
            // with character string variables replaced.
            if (description.isNullOrBlank()) {
                it.subtitleView.visibility = View.GONE
            } else {
                it.subtitleView.text = D2StringVariablesUtilities.getStringWithReplacedValues(description, characterComponent?.characterStringVariables)
                it.subtitleView.visibility = View.VISIBLE
            }
            // The progress bar starts hidden and is shown only for multi-objective records.
            it.progressView.visibility = View.GONE
            if (definition.objectiveHashes != null) {
                val completedObjectivesCount = recordInstance.objectives
                        ?.filter { it.complete ?: false }
                        ?.size
                        ?: 0
                val totalObjectivesCount = recordInstance.objectives?.size ?: 0
                // A record with 2 of 5 objectives complete shows setProgress(2, 5). A record with
                // a single objective keeps the bar hidden. Objectives whose complete flag is null
                // count as incomplete.
                if (totalObjectivesCount > 1) {
                    it.progressView.setProgress(completedObjectivesCount, totalObjectivesCount)
                    it.progressView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns the record definition for recordHash from the world database.
     */
    private fun getNodeDefinition(): BnetDestinyRecordDefinition {
        return BnetApp.get(context).assetManager.worldDatabase().getDestinyRecordDefinition(recordHash)
    }

    /**
     * A null loreHash returns null without touching the database.
     */
    private fun getLoreDefinition(loreHash: Long?): BnetDestinyLoreDefinition? {
        return loreHash?.run {
            BnetApp.get(context).assetManager.worldDatabase().getDestinyLoreDefinition(this)
        }
    }

    companion object {
        /**
         * recordHash, characterId and nodeHash are stored as fragment arguments, so a recreated
         * fragment shows the same record.
         */
        fun newInstance(recordHash: Long, characterId: DestinyCharacterId, nodeHash: Long?) = RecordDetailsFragment().apply {
            this.recordHash = recordHash
            this.characterId = characterId
            this.nodeHash = nodeHash
        }
    }
}
