/*
 * Shows the detail screen for one portal activity as seen by one character. The loader fetches
 * that character's activity component, picks the activity whose hash matches, gathers its visible
 * rewards and resolves the activity, type, mode and destination definitions from the world
 * database into a PortalOpModel. showData then rebuilds two adapter sections from that model: a
 * header item, followed by the destination, the description, failed requirements, bulleted unlock
 * strings and reward rows. newInstance must set the fields before the loaders register, and
 * initializeAdapter must create the sections before showData writes to them.
 */
package com.valdelor.bungiemobile.experiences.portal

import android.content.Context
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.InventoryItemViewModel
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityUnlockStringDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.CommonColoredTextListItem
import com.valdelor.bungieui.listitems.CommonTextListItem
import com.valdelor.bungieui.listitems.CommonTextListItemSmall
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

import java.util.Locale

class D2PortalOpDetailFragment : ListDBFragment<D2PortalOpDetailFragment.PortalOpModel>() {

    /**
     * Set only by newInstance; if this or m_activityHash is null, registerLoaders registers
     * nothing and both sections stay empty.
     */
    var m_character: DestinyCharacterId? = null
    var m_activityHash: Long? = null
    /**
     * Passed unchanged to the PortalOpListItem header and may be null.
     */
    var m_categoryName: String? = null

    /**
     * Both section indices stay -1 until initializeAdapter assigns them, and showData writes into
     * them without checking, so the adapter must be initialized first.
     */
    private var m_headerSection: Int = -1
    private var m_detailSection: Int = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_headerSection = adapter.addSection(EmptySectionHeaderItem())
        m_detailSection = adapter.addSection(D2GearSectionHeaderItem(getString(R.string.EXPLORE_DETAILS_title)))
    }

    override fun registerLoaders(context: Context) {
        val characterId = m_character
        val activityHash = m_activityHash

        if (characterId != null && activityHash != null) {
            // Three steps: the first lambda filters the data stream with RxUtils.onChange, the
            // second fills the model from the loaded component and the world database, and the
            // third renders the model together with the cached string variables.
            registerRefreshableKotlin(
                BnetApp.get(context).loginSession().destiny2Component.m_dataManager.getCharacterActivity(characterId, context),
                {
                    it.filter(RxUtils.onChange<Any>())
                },
                {
                    val world = BnetApp.get(context).assetManager.worldDatabase()
                    val model = model
                    // Only the activity lookup depends on the loaded data; the definition lookups
                    // further down run even when the data is null.
                    if (it.data != null) {
                        val characterComponent = it.data as BnetDestinyCharacterActivitiesComponent?
                        var activity: BnetDestinyActivity? = null
                        if (characterComponent != null) {
                            val availableActivities = characterComponent.availableActivities
                            if (availableActivities != null) {
                                // The first available activity with a matching hash wins; if none
                                // matches, model.activity becomes null and model.rewards keeps
                                // whatever value it held before.
                                for (bnetDestinyActivity in availableActivities) {
                                    if (bnetDestinyActivity.activityHash != null && bnetDestinyActivity.activityHash == activityHash) {
                                        activity = bnetDestinyActivity
                                        break
                                    }
                                }
                            }
                        }
                        model.activity = activity
                        if (model.activity != null) {
                            val visibleRewards = model.activity!!.visibleRewards
                            if (visibleRewards != null) {
                                val rewards = ArrayList<PortalOpListItem.PortalOpReward>()
                                for (reward in visibleRewards) {
                                    // A reward with null rewardItems counts as an empty list, so
                                    // it adds nothing.
                                    val rewardItems = if (reward.rewardItems != null) reward.rewardItems else ArrayList()
                                    for (rewardItem in rewardItems) {
                                        val itemQuantity = rewardItem.itemQuantity
                                        if (itemQuantity != null) {
                                            // A missing quantity counts as 1, so a reward with no
                                            // quantity shows as a single item.
                                            rewards.add(
                                                PortalOpListItem.PortalOpReward(
                                                    itemQuantity.quantity ?: 1,
                                                    world.getDestinyInventoryItemDefinition(itemQuantity.itemHash ?: 0L)
                                                )
                                            )
                                        }
                                    }
                                }
                                model.rewards = rewards
                            }
                        }
                    }

                    model.activityDef = world.getDestinyActivityDefinition(activityHash)
                    // Each dependent definition is looked up only when both activityDef and its
                    // own hash exist, so any of the three can stay null.
                    if (model.activityDef != null && model.activityDef!!.activityTypeHash != null) {
                        model.activityTypeDef = world.getDestinyActivityTypeDefinition(model.activityDef!!.activityTypeHash!!)
                    }
                    if (model.activityDef != null && model.activityDef!!.directActivityModeHash != null) {
                        model.activityModeDef = world.getDestinyActivityModeDefinition(model.activityDef!!.directActivityModeHash!!)
                    }
                    if (model.activityDef != null && model.activityDef!!.destinationHash != null) {
                        model.activityDestinationDef = world.getDestinyDestinationDefinition(model.activityDef!!.destinationHash!!)
                    }
                },
                {
                    // When the profile has no cached string variables, an empty map is passed, so
                    // placeholders go through the replacement utility with nothing to substitute.
                    val stringVariables = destinyDataManager().getCachedProfileStringVariables(m_character) ?: emptyMap<Long, Int>()
                    showData(it, stringVariables)
                }, LOADER_TAG
            )

            startLoaderByTag(LOADER_TAG)
        }
    }

    private fun showData(model: PortalOpModel, stringVars: Map<Long, Any?>?) {
        // Both sections are cleared first so that every new emission rebuilds the list instead of
        // appending to it.
        m_adapter.clearChildren(m_headerSection)
        m_adapter.clearChildren(m_detailSection)

        val activity = model.activity
        val activityDef = model.activityDef
        val activityTypeDef = model.activityTypeDef
        val activityModeDef = model.activityModeDef
        val activityDestinationDef = model.activityDestinationDef
        val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches
        val characterId = m_character

        // The header and all detail text require the activity and its activity, type and mode
        // definitions; the destination is optional, and the rewards further down are shown
        // regardless of this check.
        if (activity != null && activityDef != null && activityTypeDef != null && activityModeDef != null) {

            val classRestrictionNames = emptyList<PortalOpListItem.PortalOpReward>()
            m_adapter.addChild(m_headerSection, PortalOpListItem(activity, activityDef, activityTypeDef, activityModeDef, classRestrictionNames, m_categoryName))

            if (activityDestinationDef != null && activityDestinationDef.displayProperties?.name != null) {
                val name = cleanString(activityDestinationDef.displayProperties!!.name!!, stringVars)
                val color = resources.getColor(R.color.portal_color_destination)
                m_adapter.addChild(m_detailSection, CommonColoredTextListItem(name, color))
            }

            if (activityDef.displayProperties?.description != null) {
                val description = cleanString(activityDef.displayProperties!!.description!!, stringVars)
                m_adapter.addChild(m_detailSection, CommonTextListItem(description))
            }

            // Gathers the labels of leader requirements the activity reports as failed, then
            // fireteam ones; for example, leader indices [0, 3] against two labels add only label
            // 0, because index 3 is out of range.
            val objectives = ArrayList<String>()
            val reqs = activityDef.requirements
            val activityLeaderReqs = reqs?.leaderRequirementLabels ?: null
            val leaderIndexes = activity.leaderRequirementFailureIndices
            if (leaderIndexes != null && !leaderIndexes.isEmpty() && activityLeaderReqs != null) {
                for (leaderIndex in leaderIndexes) {
                    if (leaderIndex < activityLeaderReqs.size) {
                        val label = activityLeaderReqs[leaderIndex].displayString
                        if (label != null) {
                            objectives.add(label)
                        }
                    }
                }
            }
            val activityFireteamReqs = activityDef.requirements?.fireteamRequirementLabels ?: null
            val fireteamIndexes = activity.fireteamRequirementFailureIndices
            if (fireteamIndexes != null && !fireteamIndexes.isEmpty() && activityFireteamReqs != null) {
                for (fireteamIndex in fireteamIndexes) {
                    if (fireteamIndex < activityFireteamReqs.size) {
                        val label = activityFireteamReqs[fireteamIndex].displayString
                        // Only fireteam labels are checked against labels already collected, so a
                        // label that is both a leader and a fireteam failure appears once.
                        if (label != null && !objectives.contains(label)) {
                            objectives.add(label)
                        }
                    }
                }
            }
            for (item in objectives) {
                val objective = cleanString(item, stringVars)
                // Failed requirements are drawn in the currency_insufficient color so they stand
                // apart from the plain description.
                val color = resources.getColor(R.color.currency_insufficient)
                m_adapter.addChild(m_detailSection, CommonColoredTextListItem(objective, color))
            }

            // Optional unlock strings are shown as bullets, except those whose text equals a
            // leader requirement label, because those are removed by removeAll below.
            val objectiveStrings = activityDef.optionalUnlockStrings ?: emptyList<BnetDestinyActivityUnlockStringDefinition>()
            val tempReqs = ArrayList<String>()
            for (objectiveString in objectiveStrings) {
                if (objectiveString.displayString != null) {
                    tempReqs.add(objectiveString.displayString!!)
                }
            }
            val objectiveStringsParsed = tempReqs as MutableList<String>
            val activityBasicReqs = activityDef.requirements?.leaderRequirementLabels ?: emptyList()
            val activityBasicReqsText = ArrayList<String>()
            for (label in activityBasicReqs) {
                    if (label.displayString != null) {
                        activityBasicReqsText.add(label.displayString!!)
                    }
            }
            // removeAll drops every equal occurrence, so a duplicated unlock string that matches a
            // label disappears entirely.
            objectiveStringsParsed.removeAll(activityBasicReqsText)
            for (requirement in objectiveStringsParsed) {
                var requirement = requirement
                // A leading non-Latin character marks a two-character bullet prefix
                if (requirement.length > 0 && requirement[0].toInt() > 0x0100) {
                    // minOf keeps a one-character string from failing; it simply becomes empty.
                    requirement = requirement.removeRange(0, minOf(2, requirement.length))
                }
                requirement = cleanString(requirement, stringVars)
                // The cleaned text is inserted into the PORTAL_OPS_bullet_point string resource.
                requirement = getString(R.string.PORTAL_OPS_bullet_point, requirement)

                m_adapter.addChild(m_detailSection, CommonTextListItemSmall(requirement))
            }
        }

        // Rewards need a character because tapping one opens gear detail for that character; with
        // no character, not even the bonus header is added.
        if (!model.rewards.isEmpty() && characterId != null) {
            val clickListener = UiAdapterChildItem.UiClickListener<Any?> { item, view ->
                val definedItem = item as BnetDestinyConsolidatedItemResponseDefined
                openReward(definedItem.m_itemHash.toLong(), characterId)
            }

            // bonus focus text item
            val bonusText = getString(R.string.PORTAL_OPS_bonus_focus).uppercase(Locale.ROOT)
            val color = resources.getColor(R.color.portal_color_bonus)
            m_adapter.addChild(m_detailSection, CommonColoredTextListItem(bonusText, color))

            // rewards details
            for (reward in model.rewards) {
                // A reward whose item definition has no hash is skipped, since no consolidated
                // item can be built without one.
                val itemHash = reward.item.hash ?: continue
                val viewModel: UiTwoLineItem.ViewModel =
                    InventoryItemViewModel(BnetDestinyConsolidatedItemResponseDefined(itemHash, definitionCaches), null)

                // For items typed None, the type line is replaced with quantity text; quantity 3
                // selects the FACTIONS_rewards plural form for 3 and fills in 3.
                if (reward.item.itemType == BnetDestinyItemType.None) {
                    val itemTypeDisplayName = resources.getQuantityString(R.plurals.FACTIONS_rewards, reward.quantity, reward.quantity)
                    (viewModel.getData() as BnetDestinyConsolidatedItemResponseDefined).m_itemDefinition.itemTypeDisplayName = itemTypeDisplayName
                }

                val listItem = UiTwoLineItem(viewModel)
                listItem.setItemClickListener(clickListener)
                m_adapter.addChild(m_detailSection, listItem)
            }
        }
    }

    private fun cleanString(str: String, stringVars: Map<Long, Any?>?): String {
        // Substitutes profile string variables into the text through D2StringVariablesUtilities.
        return D2StringVariablesUtilities.getStringWithReplacedValues(str, stringVars)
    }

    private fun openReward(itemHash: Long, character: DestinyCharacterId) {
        // The context is read once; if the fragment has no context, the safe call skips starting
        // the activity.
        val context = context
        // Opens the gear detail from the definition only, passing an empty map.
        context?.startActivity(GearDetailActivity.getIntentDefinitionOnly(itemHash, character, context, HashMap<Long, Any?>()))
    }

    override fun createModel(): PortalOpModel {
        // Each model starts with the current m_activityHash; the loader's second step fills the
        // remaining fields.
        return PortalOpModel(m_activityHash)
    }

    /**
     * Holds the loader's results for showData; rewards defaults to an empty list so the isEmpty
     * check in showData works before any reward is found.
     */
    data class PortalOpModel(
        private var activityHash: Long? = null,
        var activity: BnetDestinyActivity? = null,
        var activityDef: BnetDestinyActivityDefinition? = null,
        var activityTypeDef: BnetDestinyActivityTypeDefinition? = null,
        var activityModeDef: BnetDestinyActivityModeDefinition? = null,
        var activityDestinationDef: BnetDestinyDestinationDefinition? = null,
        var rewards: List<PortalOpListItem.PortalOpReward> = emptyList()) : RxFragmentAutoModel()

    companion object {
        /**
         * The same tag names the loader when it is registered and when startLoaderByTag starts it.
         */
        private val LOADER_TAG = "character_access_tag"
        /**
         * Sets the fields directly on a new fragment; they must be in place before registerLoaders
         * reads them.
         */
        fun newInstance(character: DestinyCharacterId, activityHash: Long, categoryName: String?): D2PortalOpDetailFragment {
            val fragment = D2PortalOpDetailFragment()
            fragment.m_character = character
            fragment.m_activityHash = activityHash
            fragment.m_categoryName = categoryName
            return fragment
        }
    }
}
