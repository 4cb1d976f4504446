/*
 * Shows one collections presentation node: a header with the node's name, icon and optional
 * progress, a list of its visible collectibles, and a section of armor set bonus perks. Two
 * loaders run independently. The presentation-node loader fills the header from cached node data,
 * and the collectible-details request fills the item and bonus sections. The fragment is built
 * through newInstance, which stores the character and node hash as arguments for both loaders.
 * Both section indexes are fields that showItems reuses, so reloads replace rows rather than add
 * new sections.
 */
package com.valdelor.bungiemobile.experiences.progress.collections.category.itemsetlist

import android.content.Context
import android.view.View
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.HeaderListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.ItemDetailItemViewModel
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.presentationnodes.DataDestinyPresentationNode
import com.valdelor.bungiemobile.experiences.records.ProgressHeaderViewHolder
import com.valdelor.bungiemobile.assetManager
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyCharacterId

class CollectionsItemSetListFragment : HeaderListDBFragment<RxDefaultAutoModel, ProgressHeaderViewHolder>() {
    /**
     * Index of the collectibles section, -1 until initializeAdapter adds it; showItems clears and
     * refills this section on every load.
     */
    private var sectionIndex = -1
    /**
     * Stays -1 until the first load that finds set perks; showItems then adds the bonus section
     * once and only clears it on later loads.
     */
    private var bonusSectionIndex = -1

    /**
     * Get nodeHash
     */
    var nodeHash: Long by Argument()
        private set

    /**
     * Get DestinyCharacterId
     */
    var destinyCharacterId: DestinyCharacterId by Argument()
        private set

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun createHeaderViewHolder(view: View): ProgressHeaderViewHolder {
        return ProgressHeaderViewHolder(view)
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The collectibles section uses an empty header, so the list starts directly under the
        // progress header.
        sectionIndex = adapter.addSection(EmptySectionHeaderItem())
    }

    override fun registerLoaders(context: Context) {
        this.registerFlatMap(
            destinyDataManager().getPresentationNodes(destinyCharacterId, context),
            {
                data -> data.map {
                    // Builds node data for this character only; a null entry yields null here,
                    // which newInstance receives as its third argument.
                    val allPresentationNodeData = it?.createAllCharacterNodeData(destinyCharacterId.m_characterId)
                    DataDestinyPresentationNode.newInstance(nodeHash, destinyDataManager().definitionCaches, allPresentationNodeData)
                }
            },
            {
                // Only this loader updates the header; the details request below drives the list
                // sections.
                data -> updateHeader(data)
            },
            tag = "LoadPresentationNode"
        )

        this.registerSingle({
            // Asks for the node's collectibles together with the item components that item detail
            // rows and the gear detail screen may read.
            RxBnetServiceDestiny2.GetCollectibleNodeDetails(
                context,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_membershipId,
                destinyCharacterId.m_characterId,
                nodeHash,
                mutableListOf(
                    BnetDestinyComponentType.PresentationNodes,
                    BnetDestinyComponentType.Collectibles,
                    BnetDestinyComponentType.ItemObjectives,
                    BnetDestinyComponentType.ItemInstances,
                    BnetDestinyComponentType.ItemStats,
                    BnetDestinyComponentType.ItemSockets,
                    BnetDestinyComponentType.ItemPerks,
                    BnetDestinyComponentType.ItemPlugStates
                )
            )
                .toSingle()
                .observeOn(RxUtils.workerThread())
                .onErrorReturn { null }
                .map {
                    // A failed request has already become null through onErrorReturn, so showItems
                    // still runs with a node built without a details response.
                    DataDestinyPresentationNode.newInstance(nodeHash, destinyDataManager().definitionCaches, null, it)
                }
        },
            { data -> showItems(data) },
            tag = "LoadCollectibleNodeDetails"
        )
    }

    private fun showItems(presentationNode: DataDestinyPresentationNode?) {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        m_adapter.clearChildren(sectionIndex)

        val imageRequester = imageRequester()

        // A set removes duplicate perk hashes, so five armor pieces that share one set with two
        // perks add only two bonus rows.
        val equippableItemSets: MutableSet<Long> = mutableSetOf()
        presentationNode?.collectibles?.let { collectibles ->
            collectibles.filter { it.isVisible }.forEach {
                val model = ItemDetailItemViewModel(it.itemDefined, context, imageRequester)
                it.itemDefined.m_itemDefinition.equippingBlock?.equipableItemSetHash?.let { equipableItemSetHash ->
                    val itemSetDefinition = BnetApp.get(context).assetManager.worldDatabase().getDestinyEquipableItemSetDefinition(equipableItemSetHash)
                    // Item sets without perks are skipped, so they never cause the bonus section
                    // to be created.
                    if ((itemSetDefinition.setPerks?.size ?: 0) > 0) {
                        equippableItemSets.addAll(itemSetDefinition.setPerks?.mapNotNull { it.sandboxPerkHash } ?: listOf())
                    }
                }

                val item = UiDetailedItem(model)
                m_adapter.addChild(sectionIndex, item)

                // Obscured collectibles are still listed but get no click handler. A click opens
                // gear detail only when a context and a definition hash are both present.
                if (!it.isObscured) {
                    item.setItemClickListener { _, _ ->
                        context?.also { context -> it.definition.hash?.let { hash -> startActivity(GearDetailActivity.getIntentForCollectible(it.itemDefined.m_itemHash, hash, destinyCharacterId, it.itemDefined.m_data, context)) } }
                    }
                }
            }
        }

        // If no set perks were found, the bonus section is neither created nor cleared.
        if (equippableItemSets.size > 0) {
            val worldDatabase = assetManager.worldDatabase()

            val perks = equippableItemSets.map { worldDatabase.getDestinySandboxPerkDefinition(it) }
            if (bonusSectionIndex < 0) {
                bonusSectionIndex = m_adapter.addSection(DefaultSectionHeaderItem(getString(R.string.GEAR_armor_set_bonuses)))
            } else {
                m_adapter.clearChildren(bonusSectionIndex)
            }

            val props = destinyDataManager().getCachedProfileStringVariables(destinyCharacterId)
            for (perk in perks) {
                // A perk is shown only when isDisplayable is exactly true and it has a name, so a
                // null flag also hides the perk.
                if (perk.isDisplayable != true || perk.displayProperties?.name == null) {
                    continue
                }

                // Placeholders in the name and description are filled from the profile's cached
                // string variables for this character.
                val title = D2StringVariablesUtilities.getStringWithReplacedValues(perk.displayProperties?.name ?: "", props)
                val subtitle = perk.displayProperties?.description?.let { D2StringVariablesUtilities.getStringWithReplacedValues(it, props) }

                val adapterChildItem = UiTwoLineItem(
                    ImageTitleSubtitleViewModel(
                        perk,
                        title,
                        subtitle,
                        perk.displayProperties?.icon
                    )
                )

                m_adapter.addChild(bonusSectionIndex, adapterChildItem)
            }
        }
    }

    private fun updateHeader(categoryNode: DataDestinyPresentationNode?) {
        m_headerViewHolder?.also {
            val imageRequester = imageRequester()

            val name = categoryNode?.nodeDefinition?.displayProperties?.name
            it.loadBlurredBackground(imageRequester, categoryNode?.nodeDefinition?.displayProperties?.icon)
            it.iconView.loadImage(imageRequester, categoryNode?.nodeDefinition?.displayProperties?.icon)
            it.titleView.text = name
            it.subtitleView.visibility = View.GONE
            // A null node or a node without progress hides the bar and its status text.
            val isBar = categoryNode?.hasProgress ?: false
            val visibility = if (isBar) View.VISIBLE else View.GONE

            it.progressView.visibility = visibility
            it.progressStatusView.visibility = visibility

            if (isBar) {
                // A missing value counts as 0, so progress 3 with max 5 shows the bar at 3 of 5
                // and the text "3/5".
                val progress = categoryNode?.progress ?: 0
                val progressMax = categoryNode?.progressMax ?: 0
                it.progressView.setProgress(progress, progressMax)
                it.progressStatusView.text = "$progress/$progressMax"
            }
        }
    }

    companion object {
        /**
         * Sets both argument-backed properties, which registerLoaders reads when it builds its
         * requests.
         */
        fun newInstance(destinyCharacterId: DestinyCharacterId, nodeHash: Long): CollectionsItemSetListFragment {
            val fragment = CollectionsItemSetListFragment()
            fragment.destinyCharacterId = destinyCharacterId
            fragment.nodeHash = nodeHash
            return fragment
        }
    }
}
