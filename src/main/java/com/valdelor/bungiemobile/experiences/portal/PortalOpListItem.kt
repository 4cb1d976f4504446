/*
 * Builds one list row for a Destiny portal activity in a sectioned adapter. The constructor packs
 * the activity, its definitions and its rewards into a ViewModel handed to UiAdapterChildItem, and
 * binding reads them back through data. Binding fills in the name and category, picks a background
 * image, and draws duration pips or falls back to an unlock string. It then toggles the
 * unavailable and new markers and inflates one icon per reward. The current release trait hash
 * behind the new marker is fetched from the world database and kept in a companion field that
 * every row shares.
 */
package com.valdelor.bungiemobile.experiences.portal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.databinding.PortalOpListItemBinding
import com.valdelor.bungiemobile.databinding.PortalOpRewardViewHolderBinding
import com.valdelor.bungiemobile.databinding.PortalOpTimeEstimatePipBinding
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivity
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem

/**
 * categoryName and isAvailable stay outside the ViewModel, so binding reads them straight from the
 * item rather than from data; isAvailable defaults to true, which keeps the error overlay hidden.
 */
class PortalOpListItem(
    val activity: BnetDestinyActivity,
    private val activityDef: BnetDestinyActivityDefinition,
    private val activityTypeDef: BnetDestinyActivityTypeDefinition,
    private val activityModeDef: BnetDestinyActivityModeDefinition,
    private val rewards: List<PortalOpReward>,
    val categoryName: String?,
    private val isAvailable: Boolean = true
) : UiAdapterChildItem<PortalOpListItem.ViewModel, ItemViewHolder>(
    ViewModel(
        PortalOpsData(
            activity,
            activityDef,
            activityTypeDef,
            activityModeDef,
            rewards
        )
    )
) {

    /**
     * As a data class, equality and hashCode cover all five fields, private ones included, though
     * binding only reads activityDef and rewards.
     */
    data class PortalOpsData(
        private val activity: BnetDestinyActivity,
        val activityDef: BnetDestinyActivityDefinition,
        private val activityTypeDef: BnetDestinyActivityTypeDefinition,
        private val activityModeDef: BnetDestinyActivityModeDefinition,
        val rewards: List<PortalOpReward>
    )

    data class PortalOpReward(
        val quantity: Int,
        val item: BnetDestinyInventoryItemDefinition
    )

    class ViewModel(val portalOpsData: PortalOpsData) : UiAdapterChildItem.UiViewModel {
        override fun getData(): Any = portalOpsData

        override fun getSlotTypes(): Array<Class<*>>? {
            return null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.portal_op_list_item
    }

    override fun onBindView(holder: ItemViewHolder) {
        // Narrows the adapter's holder to this item's ViewHolder, which relies on the holder
        // having come from createViewHolder; any other holder type makes the cast throw.
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder? {
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * The binding is made once per holder and reused on every rebind, which is why onBindView
         * clears its dynamic containers before filling them.
         */
        val binding = PortalOpListItemBinding.bind(view)
    }

    fun onBindView(viewHolder: ViewHolder) {
        val binding = viewHolder.binding
        val inflater = LayoutInflater.from(binding.root.context)
        val portalOpsData = (data as ViewModel).portalOpsData

        binding.portalOpCategory.text = categoryName
        binding.portalOpName.text = portalOpsData.activityDef.displayProperties?.name ?: ""

        // Show background image or, when not available, a default image
        val backgroundImage = when {
            // A null image, or any path containing placeholder, falls back to a fixed image picked
            // by isPvP; any isPvP value other than true takes the second path.
            portalOpsData.activityDef.pgcrImage == null || portalOpsData.activityDef.pgcrImage!!.contains("placeholder") -> {
                when (portalOpsData.activityDef.isPvP) {
                    true -> "/img/destiny_content/pgcr/competitive.jpg"
                    else -> "/img/destiny_content/pgcr/solo_ops_playlist10.jpg"
                }
            }
            else -> {
                portalOpsData.activityDef.pgcrImage
            }
        }

        binding.portalOpBackground.loadImage(backgroundImage)

        val timePipsTotalCount = portalOpsData.activityDef.durationEstimate?.durationPipsTotalCount
        val timePipsFilledCount = portalOpsData.activityDef.durationEstimate?.durationPipsFilledCount

        // Recycled holders still carry pips and text from their previous bind, so both are reset
        // before the new values go in.
        binding.portalOpTimeDots.removeAllViews()
        binding.portalOpTimeTemp.text = ""

        // clock icon, time pip-dots, and time tempText should show
        // if we have valid timePipsFilledCount and timePipsTotalCount,
        // or if the time tempText is set to non-blank text
        // (a leading character above code 256 is stripped together with the character after it)
        var timeDotsVisible = false
        if (timePipsFilledCount != null && timePipsTotalCount != null) {
            timeDotsVisible = true

            val quarterAlphaColor = ContextCompat.getColor(binding.root.context, R.color.white_quarter_alpha)
            // Pips at an index at or above the filled count are dimmed: with 5 total and 3 filled,
            // indexes 3 and 4 get the quarter-alpha filter and 0 to 2 keep their default color. A
            // total of zero adds no pips but still shows the clock.
            for (i in 0 until timePipsTotalCount) {
                val pipBinding = PortalOpTimeEstimatePipBinding.inflate(inflater)

                pipBinding.timeDot.run {
                    if (i >= timePipsFilledCount) {
                        this.setColorFilter(quarterAlphaColor)
                    }
                }

                binding.portalOpTimeDots.addView(pipBinding.root)
            }
        } else {
            // Without both pip counts, the last optional unlock string is shown instead; a null
            // list, an empty list or a null displayString gives empty text.
            binding.portalOpTimeTemp.text = (portalOpsData.activityDef.optionalUnlockStrings?.lastOrNull())?.displayString ?: ""
            val codePoint = binding.portalOpTimeTemp.text.firstOrNull()?.code ?: 0
            // Up to two characters are dropped, so the leading character and the one after it both go,
            // leaving the rest of the unlock string.
            if (codePoint > 256) {
                binding.portalOpTimeTemp.text = binding.portalOpTimeTemp.text.removeRange(0, minOf(2, binding.portalOpTimeTemp.text.length))
            }
            // Here the clock shows only if text remains after stripping; for example, a
            // two-character string whose first character is above the limit leaves nothing and
            // hides the clock.
            timeDotsVisible = binding.portalOpTimeTemp.text.isNotBlank()
        }

        binding.clockIcon.run {
            if (timeDotsVisible) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        // if the op is not available, show the error icon and dark tint
        binding.errorIcon.visibility = if (isAvailable) View.GONE else View.VISIBLE
        binding.errorDarken.visibility = if (isAvailable) View.GONE else View.VISIBLE

        // Show "new" when current release trait is present
        val currentReleaseTraitHash = getCurrentReleaseTraitHash(binding.root.context)
        // New is never shown for an unavailable op, and a null traitHashes list counts as not
        // containing the hash.
        val newTextVisible = isAvailable && portalOpsData.activityDef.traitHashes?.contains(currentReleaseTraitHash) ?: false
        binding.newTextView.visibility = if (newTextVisible) View.VISIBLE else View.GONE

        val rewards = portalOpsData.rewards

        // Add rewards
        binding.portalOpRewards.removeAllViews()
        // An empty reward list hides the container so that it takes no space.
        if (rewards.isEmpty()) {
            binding.portalOpRewards.visibility = View.GONE
        } else {
            binding.portalOpRewards.visibility = View.VISIBLE
            for (item in rewards) {
                val rewardBinding = PortalOpRewardViewHolderBinding.inflate(inflater)

                // Each reward gets its own freshly inflated icon populated with the item and its
                // quantity, with the icon's border hidden.
                InventoryItemIconViewHolder(rewardBinding.inventoryIcon.root).populate(item.item, item.quantity, false)
                rewardBinding.inventoryIcon.INVENTORYITEMICONBorderView.visibility = View.GONE
                binding.portalOpRewards.addView(rewardBinding.root)
            }
        }
    }

    companion object {
        /**
         * Shared by all rows for the life of the process, and stays null until the constants
         * definition yields a non-null hash.
         */
        private var currentReleaseTraitHash: Long? = null

        fun getCurrentReleaseTraitHash(context: Context): Long {
            val activityUnlockHash = currentReleaseTraitHash
                ?: run {
                    // The constants definition with id 1 is read only while the cache is null, so
                    // a definition without the hash is queried again on every call, and the caller
                    // then gets 0.
                    val def = BnetApp.get(context).assetManager.worldDatabase().getDestinyGlobalConstantsDefinition(1)
                    currentReleaseTraitHash = def.currentReleaseTraitHash
                    currentReleaseTraitHash
                }

            return activityUnlockHash ?: 0
        }
    }
}
