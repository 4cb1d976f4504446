/*
 * Renders one loadout slot as a sectioned-adapter child item whose view model is handed by
 * onBindView to LoadoutViewHolder.populate. populate chooses one of three looks: locked, empty (a
 * save-new prompt) or filled. For a filled slot it indexes the items by inventory bucket and pairs
 * each item with its override plug hashes by list position. It then asks buildViewForItem for one
 * icon per fixed weapon and armor bucket, and finally shows up to two armor set bonus perk icons.
 * The two holder methods share only the view binding; the bucket and override maps are passed as
 * arguments.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.view.LayoutInflater
import android.view.View

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.databinding.LoadoutSummaryListItemBinding
import com.valdelor.bungiemobile.experiences.gear.gearlist.GearListFragment
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.InventoryBucketType

class LoadoutSummaryListItem(data: LoadoutSummaryViewModel): AdapterChildItem<LoadoutSummaryListItem.LoadoutSummaryViewModel, LoadoutSummaryListItem.LoadoutViewHolder>(data) {

    /**
     * overridePlugHashes runs parallel to items: entry i holds the plug hashes for items[i]. Items
     * past the end of a shorter list get no overrides.
     */
    class LoadoutSummaryViewModel(
            val index: Int,
            val locked: Boolean,
            val colorDefinition: BnetDestinyLoadoutColorDefinition? = null,
            val nameDefinition: BnetDestinyLoadoutNameDefinition? = null,
            val iconDefinition: BnetDestinyLoadoutIconDefinition? = null,
            val items: List<BnetDestinyConsolidatedItemResponseDefined> = ArrayList(),
            val overridePlugHashes: List<List<Long>> = ArrayList())

    override fun createViewHolder(view: View): LoadoutViewHolder {
        return LoadoutViewHolder(view)
    }

    override fun onBindView(viewHolder: LoadoutViewHolder) {
        viewHolder.populate(data)
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    override fun getLayoutId(): Int {
        return R.layout.loadout_summary_list_item
    }

    class LoadoutViewHolder(view: View): ItemViewHolder(view) {
        private var binding = LoadoutSummaryListItemBinding.bind(view)

        fun populate(data: LoadoutSummaryViewModel) {
            // populate appends icon views on every call, so the row is cleared first; otherwise a
            // holder that is bound again would keep the icons of the previous loadout.
            binding.loadoutIcons.removeAllViews()

            // A locked slot only swaps the locked and unlocked containers; none of the inner views
            // are touched in this branch.
            if (data.locked) {
                binding!!.loadoutUnlocked.visibility = View.INVISIBLE
                binding!!.loadoutLocked.visibility = View.VISIBLE
            } else {
                binding!!.loadoutUnlocked.visibility = View.VISIBLE
                binding!!.loadoutLocked.visibility = View.INVISIBLE

                // An empty item list marks an unused slot. The filled-slot views become INVISIBLE
                // and keep their space, while the perk icons become GONE and collapse.
                if (data.items.size == 0) {
                    binding!!.loadoutsSaveNew.visibility = View.VISIBLE
                    binding!!.loadoutPlus.visibility = View.VISIBLE

                    binding!!.loadoutTitle.visibility = View.INVISIBLE
                    binding!!.loadoutBackground.visibility = View.INVISIBLE
                    binding!!.loadoutImage.visibility = View.INVISIBLE
                    binding!!.loadoutSubclassImage.visibility = View.INVISIBLE
                    binding!!.loadoutIcons.visibility = View.INVISIBLE
                    binding!!.armorPerk1.visibility = View.GONE
                    binding!!.armorPerk2.visibility = View.GONE
                } else {
                    binding!!.loadoutsSaveNew.visibility = View.GONE
                    binding!!.loadoutPlus.visibility = View.GONE

                    binding!!.loadoutTitle.visibility = View.VISIBLE
                    binding!!.loadoutBackground.visibility = View.VISIBLE
                    binding!!.loadoutImage.visibility = View.VISIBLE
                    binding!!.loadoutSubclassImage.visibility = View.VISIBLE
                    binding!!.loadoutIcons.visibility = View.VISIBLE

                    // Missing name, color or icon definitions reach the views as null.
                    binding!!.loadoutTitle.text = data.nameDefinition?.name
                    binding!!.loadoutBackground.loadImage(data.colorDefinition?.colorImagePath)
                    binding!!.loadoutImage.loadImage(data.iconDefinition?.iconImagePath)

                    val layoutInflater = LayoutInflater.from(binding!!.root.context)
                    val buckets = LinkedHashMap<Long, BnetDestinyConsolidatedItemResponseDefined>()
                    val overrideHashes = LinkedHashMap<Long, List<Number>?>()
                    for (item in data.items) {
                        // Subclass items set the subclass image and are kept out of the bucket
                        // map, so they never get a slot in the icon row.
                        if (item.m_itemDefinition.itemType == BnetDestinyItemType.Subclass) {
                            binding!!.loadoutSubclassImage.loadImage(item.m_itemDefinition.displayProperties?.icon)
                        } else {
                            // The bucket comes from the item definition, then from the instance
                            // properties, then 0L. Items sharing a bucket overwrite each other, so
                            // the last one in the list wins that slot.
                            val bucket = item.m_itemDefinition.inventory?.bucketTypeHash ?: item.m_data.properties?.bucketHash ?: 0L

                            buckets[bucket] = item
                        }

                        // The position comes from indexOf, which returns the index of the first
                        // equal element. The override map is keyed by item hash, so items with the
                        // same hash share the entry written last.
                        val index = data.items.indexOf(item)
                        if (index < data.overridePlugHashes.size) {
                            overrideHashes.put(item.m_itemHash, data.overridePlugHashes.get(index))
                        }
                    }

                    val gearIconViews = ArrayList<View>()

                    // Slot order is fixed: three weapons, then five armor pieces. There are always
                    // eight icons, because a bucket with no item yields an empty icon view that
                    // keeps the slots aligned.
                    val mainViews = arrayOf(
                            InventoryBucketType.Weapon_Kinetic.bucketHash,
                            InventoryBucketType.Weapon_Energy.bucketHash,
                            InventoryBucketType.Weapon_Power.bucketHash,
                            InventoryBucketType.BodyPart_Helmet.bucketHash,
                            InventoryBucketType.BodyPart_Gauntlets.bucketHash,
                            InventoryBucketType.BodyPart_Chest_Armor.bucketHash,
                            InventoryBucketType.BodyPart_Leg_Armor.bucketHash,
                            InventoryBucketType.BodyPart_Class_Armor.bucketHash
                    )

                    mainViews.forEach { bucket ->
                        gearIconViews.add(buildViewForItem(buckets[bucket], overrideHashes, layoutInflater))
                    }

                    for (view in gearIconViews) {
                        binding!!.loadoutIcons.addView(view)
                    }

                    val snapshot = BnetApp.get(null).assetManager().worldDatabase()
                    // The returned list holds perk hashes, which are converted to Long below to
                    // look up sandbox perk definitions.
                    val equippedArmorRolls = GearListFragment.computeActiveArmorSetBonuses(snapshot, data.items)

                    // For example, with one bonus, perk 2 is hidden and perk 1 shows if its
                    // definition has an icon. With two bonuses, the second icon is tried only
                    // inside the first one's icon block, so both depend on the first having an
                    // icon.
                    if (equippedArmorRolls.size > 0) {
                        if (equippedArmorRolls.size < 2) {
                            binding!!.armorPerk2.visibility = View.GONE
                        }
                        snapshot.getDestinySandboxPerkDefinition(equippedArmorRolls.get(0).toLong()).displayProperties?.icon?.let {
                            binding!!.armorPerk1.loadImage(it)
                            binding!!.armorPerk1.visibility = View.VISIBLE

                            if (equippedArmorRolls.size > 1) {
                                snapshot.getDestinySandboxPerkDefinition(equippedArmorRolls.get(1).toLong()).displayProperties?.icon?.let {
                                    binding!!.armorPerk2.loadImage(it)
                                    binding!!.armorPerk2.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        binding!!.armorPerk1.visibility = View.GONE
                        binding!!.armorPerk2.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Inflates the medium gear icon with attachToRoot false: loadoutIcons supplies the layout
         * params and the caller adds the view. A null item returns the inflated view unpopulated.
         * Otherwise the item's own icon is shown first. Each override plug whose definition is an
         * ornament subtype, or a weapon or armor type, replaces that icon unless it is a dummy
         * plug. When several plugs qualify, the last one loaded wins.
         */
        fun buildViewForItem(item: BnetDestinyConsolidatedItemResponseDefined?, overridePlugHashes: Map<Long, List<Number>?>, layoutInflater: LayoutInflater): View {
            val destinyDataManager = BnetApp.get(layoutInflater.context).destinyDataManager()
            val definitionCaches = destinyDataManager.definitionCaches

            val v = layoutInflater.inflate(R.layout.gear_icon_loadout_medium, binding.loadoutIcons, false)
            // Shadows the map parameter with this item's list. An item with no entry, or a null
            // item, gets an empty list.
            val overridePlugHashes: List<Number> = overridePlugHashes.get(item?.m_itemHash) ?: emptyList()
            if (item != null) {
                val vh = InventoryItemIconViewHolder(v)
                vh.populate(item.m_itemDefinition)
                overridePlugHashes.forEach { override ->
                    var plugDefinition = definitionCaches.getItemDefinition(override.toLong())
                    if (plugDefinition.itemSubType == BnetDestinyItemSubType.Ornament || plugDefinition.itemType == BnetDestinyItemType.Weapon || plugDefinition.itemType == BnetDestinyItemType.Armor) {
                        if (plugDefinition.plug?.isDummyPlug == true) {
                            // Dummy plugs get no icon.
                        } else {
                            vh.m_loaderImageView.loadImage(plugDefinition.displayProperties?.icon)
                        }
                    }
                }
            }
            return v
        }
    }
}
