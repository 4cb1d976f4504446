/*
 * Shows a character's order items and unclaimed order rewards as a two-section list.
 * registerLoaders zips the character's inventory and progression into one loader, whose data
 * callback fills the model's orders and unclaimedRewards. viewCallback then rebuilds both sections
 * from that model. initializeAdapter has to run before viewCallback so the section indexes are
 * real. Tapping an order opens a replace-order dialog, and tapping a reward opens gear detail for
 * its definition hash.
 */
package com.valdelor.bungiemobile.experiences.orders

import android.content.Context
import android.os.Bundle
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.core.imageloader.ImageRequester
import java.util.EnumSet

class OrdersFragment : ListDBFragment<OrdersFragment.OrdersListModel>() {
    var m_character: DestinyCharacterId? = null
    /**
     * Section indexes stay at -1 until initializeAdapter assigns them from addSection;
     * viewCallback clears and fills children by these indexes.
     */
    private var m_rewardsSection = -1
    private var m_ordersSection = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The rewards section starts with an empty header; viewCallback swaps in a titled header
        // with a count only when there are unclaimed rewards.
        m_rewardsSection = adapter.addSection(EmptySectionHeaderItem())
        m_ordersSection = adapter.addSection(D2GearSectionHeaderItem(getString(R.string.ORDERS_title)))
    }

    override fun registerLoaders(context: Context) {
        // With no character, which comes only from newInstance and its arguments, no loader is
        // registered and the list stays empty.
        if (m_character == null) {
            // The field is not kept when Android recreates the fragment, so the character is read
            // back from the arguments that newInstance stored.
            m_character = arguments?.getSerializable(ARG_CHARACTER) as? DestinyCharacterId
        }
        m_character?.let { character ->
            val characterInventory = BnetApp[context].loginSession().destiny2Component.m_dataManager.getCharacterInventory(character, EnumSet.of(D2ItemDefinitionFlags.Objectives), context)
            val characterProgression = BnetApp[context].loginSession().destiny2Component.m_dataManager.getCharacterProgression(character, context)
            // Inventory and progression feed one loader under one tag; each half of the zipped
            // result updates its model field only when its data is present, so a missing half
            // leaves the earlier value in place.
            registerRefreshableKotlin(ZipRefreshable.zip2(characterInventory, characterProgression), { it.filter(RxUtils.onChange()) }, { data ->
                data.data1?.data?.let { inventory ->
                    model.orders = modelCallback(inventory)
                }
                data.data2?.data?.let { progression ->
                    model.unclaimedRewards = unclaimedRewards(progression)
                }
            }, { viewCallback(it) }, LOADER_TAG_INVENTORY)
        }
    }

    data class OrdersListModel(
        var orders: List<BnetDestinyConsolidatedItemResponseDefined> = mutableListOf(),
        var unclaimedRewards: Map<Long, Pair<BnetDestinyInventoryItemDefinition?, Number>> = mutableMapOf()
    ) : RxFragmentAutoModel()

    // Orders bucket items, in reverse inventory order
    private fun modelCallback(characterInventory: List<BnetDestinyConsolidatedItemResponseDefined>): List<BnetDestinyConsolidatedItemResponseDefined> {
        val ret: MutableList<BnetDestinyConsolidatedItemResponseDefined> = mutableListOf()
        /**
         * Items whose properties are null never match, so only items in the orders bucket are
         * kept.
         */
        val ordersBuckets = characterInventory.filter { t -> t.m_data.properties?.bucketHash == ORDERS_BUCKET_HASH }
        ret.addAll(ordersBuckets)
        /**
         * Sorting by descending position in the full inventory reverses the order: matches at
         * positions 2, 5 and 9 come out as 9, 5, 2; each indexOf call scans the whole inventory.
         */
        return ret.sortedByDescending { characterInventory.indexOf(it) }
    }

    private fun unclaimedRewards(characterProgression: BnetDestinyCharacterProgressionComponentDefined): Map<Long, Pair<BnetDestinyInventoryItemDefinition?, Number>> {
        val rets: MutableMap<Long, Pair<BnetDestinyInventoryItemDefinition?, Number>> = mutableMapOf()
        val world = BnetApp[context].assetManager.worldDatabase()
        // The global constants map each order-reward unlock value hash to a reward item hash; if
        // the map is absent, no reward can be resolved.
        val rewards: Map<Long, Long> = world.getDestinyGlobalConstantsDefinition(1).orderRewardsUnlockValueHashesToRewardItemHashes ?: mapOf()
        val unclaimedRewards: Map<out Number, Number> = characterProgression.m_data?.unclaimedOrderRewards ?: mapOf()
        for ((key, value) in unclaimedRewards) {
            // Zero counts are skipped, and unlock hashes with no mapped reward are dropped; for
            // example {A: 3, B: 0}, with A mapped to item X, yields {X: (definition of X, 3)}. If
            // two unlock hashes map to one item, the later entry replaces the earlier one.
            if (value.toInt() != 0) {
                rewards[key.toLong()]?.let { rewardHash ->
                    val rewardItem = world.getDestinyInventoryItemDefinition(rewardHash)
                    rets[rewardHash] = Pair(rewardItem, value)
                }
            }
        }
        return rets
    }

    private fun viewCallback(model: OrdersListModel) {
        m_adapter.clearChildren(m_ordersSection)
        m_adapter.clearChildren(m_rewardsSection)

        val context = context
        ImageRequester(context)
        m_character?.let { character ->
            for (defined in model.orders) {
                // Cached string variables are fetched once per order, and a null result becomes an
                // empty map.
                val listItem = OrderListItem(defined, BnetApp[context].destinyDataManager().getCachedProfileStringVariables(character) ?: mapOf())
                listItem.setItemClickListener { _, view -> showOrderReroll(view.context, defined, character) }
                m_adapter.addChild(m_ordersSection, listItem)
            }

            if (model.unclaimedRewards.entries.isNotEmpty()) {
                var numUnclaimed = 0
                for (itemHash in model.unclaimedRewards.keys) {
                    val rewardInfo = model.unclaimedRewards[itemHash]
                    // A reward whose definition failed to load adds neither a row nor anything to
                    // the count.
                    rewardInfo?.first?.let {
                        val numRewards = rewardInfo.second.toInt()
                        // The header count is the sum across rewards, so rewards of 2 and 3 show 5
                        // claimable.
                        numUnclaimed += numRewards
                        val rewardName = it.displayProperties?.name ?: ""
                        val subtitle = getString(R.string.ORDERS_payout_format, rewardName, numRewards)
                        val imageTitleSubtitleViewModel = ImageTitleSubtitleViewModel(it, subtitle, getString(R.string.ORDERS_claim_in_game), it.displayProperties?.icon, ItemSize.Medium)
                        val rewardItem = UiTwoLineItem(imageTitleSubtitleViewModel)
                        m_adapter.addChild(m_rewardsSection, rewardItem)
                        // The click listener is attached only when the definition has a hash,
                        // since openItemHash needs one.
                        it.hash?.let { hash ->
                            rewardItem.setItemClickListener { _, _ -> openItemHash(hash, character) }
                        }
                    }
                }

                m_adapter.swapSectionObject(m_rewardsSection, D2GearSectionHeaderItem(getString(R.string.SEASONS_unclaimed_rewards), getString(R.string.ORDERS_num_claimable, numUnclaimed)))
            }
        }
    }

    private fun openItemHash(itemHash: Long, character: DestinyCharacterId) {
        // When the fragment is detached, context is null and the tap does nothing.
        context?.let { ctx ->
            startActivity(GearDetailActivity.getIntentDefinitionOnly(itemHash, character, ctx, null))
        }
    }

    private fun showOrderReroll(context: Context, item: BnetDestinyConsolidatedItemResponseDefined, characterId: DestinyCharacterId) {
        val instanceId = item.m_data.properties?.itemInstanceId
        val stringVariables = destinyDataManager().getCachedProfileStringVariables(characterId)
        // Only instanced items open the dialog; a tap on an order with no instance id is ignored.
        instanceId?.let {
            val fragment = ReplaceOrderDialogFragment.newInstance(stringVariables, characterId, item)
            // The cast requires the view's context to be a TorrinoActivity, whose fragment manager
            // hosts the dialog.
            fragment.show((context as TorrinoActivity).supportFragmentManager, "awa_perform_action")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createModel(): OrdersListModel {
        return OrdersListModel()
    }

    companion object {
        /**
         * The character is set on the field for immediate use and also put in the arguments, so
         * registerLoaders can restore it after recreation.
         */
        fun newInstance(character: DestinyCharacterId): OrdersFragment {
            val fragment = OrdersFragment()
            fragment.m_character = character
            val args = Bundle()
            args.putSerializable(ARG_CHARACTER, character)
            fragment.arguments = args
            return fragment
        }

        private val ARG_CHARACTER = "ARG_CHARACTER"

        private val LOADER_TAG_INVENTORY = "inventory_tag"

        /**
         * modelCallback compares each item's bucket hash against this value to select order items.
         */
        val ORDERS_BUCKET_HASH = 635141261L
    }
}
