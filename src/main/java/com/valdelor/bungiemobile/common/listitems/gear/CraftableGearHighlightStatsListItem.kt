/*
 * Binds a craftable gear item's highlighted stats into the gear_highlight_stats layout: the
 * generic onBindView casts the holder to the nested ViewHolder, and the typed onBindView fills it
 * from the GearHighlightStatsModel. Click handlers for the damage type icon, the breaker icon and
 * the primary stat group come from three optional listeners passed to the constructor. Icons are
 * taken from the model's definitions and, for ammunition, from the Destiny core settings. Each
 * view is either set or cleared on every bind, because a recycled holder may still carry the
 * previous item's images, text and visibility.
 */
package com.valdelor.bungiemobile.common.listitems.gear

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyAmmunitionType
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

import org.apache.commons.lang3.StringUtils

/**
 * AdapterItem showing the highlighted stats of a craftable gear item.
 */
class CraftableGearHighlightStatsListItem(
    data: GearHighlightStatsModel,
    private val m_damageTypeClickListener: GearHighlightStatsListItem.GearDamageTypeClickListener?,
    private val m_powerClickListener: GearHighlightStatsListItem.GearPowerClickListener?,
    private val m_breakerTypeClickListener: GearHighlightStatsListItem.GearBreakerTypeClickListener?
) : AdapterChildItem<GearHighlightStatsModel, ItemViewHolder>(data) {
    /**
     * Throws ClassCastException if the adapter passes a holder that was not created by
     * createViewHolder below.
     */
    override fun onBindView(holder: ItemViewHolder) {
        this.onBindView(viewHolder = holder as ViewHolder)
    }

    override fun getLayoutId() = R.layout.gear_highlight_stats

    override fun colSpan() = 1.0f

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    /**
     * Runs inside the model's scope, so bare names such as damageTypeDefinition and itemDefinition
     * read model properties.
     */
    fun onBindView(viewHolder: ViewHolder) {
        (m_data as GearHighlightStatsModel).run {
            // A handler is attached only when both the listener and the damage type definition
            // exist. A null listener removes any handler, while a present listener with a null
            // definition leaves the view's handler unchanged.
            if (m_damageTypeClickListener != null) {
                // Copied to a local val so the lambda captures a smart-cast, non-null value.
                val damageTypeDefinition = damageTypeDefinition
                if (damageTypeDefinition != null) {
                    viewHolder.m_primary_stat_icon.setOnClickListener {
                        it?.let { view ->
                            m_damageTypeClickListener.onClickDamageTypeDefinition(view, damageTypeDefinition)
                        }
                    }
                }
            } else {
                viewHolder.m_primary_stat_icon.setOnClickListener(null)
            }

            // Same rule as the damage icon, applied to the breaker icon and its listener.
            if (m_breakerTypeClickListener != null) {
                val breakerTypeDefinition = breakerTypeDefinition
                if (breakerTypeDefinition != null) {
                    viewHolder.m_breaker_type_icon.setOnClickListener {
                        it?.let { view ->
                            m_breakerTypeClickListener.onClickBreakerTypeDefinition(view, breakerTypeDefinition)
                        }
                    }
                }
            } else {
                viewHolder.m_breaker_type_icon.setOnClickListener(null)
            }

            if (m_powerClickListener != null) {
                // The whole primary stat group is clickable and reports the full model, not a
                // single definition.
                viewHolder.m_primary_stat_view_group.setOnClickListener {
                    it?.let { view ->
                        m_powerClickListener.onClickPower(view, m_data)
                    }
                }
            } else {
                viewHolder.m_primary_stat_view_group.setOnClickListener(null)
            }

            // A null cap hides the group with INVISIBLE rather than GONE, so the group keeps its
            // space in the layout.
            val integerPowerCap = itemPowerCapDisplayValue()
            if (integerPowerCap != null) {
                viewHolder.m_power_cap_value.text = integerPowerCap.toString()
                viewHolder.m_power_cap_view_group.visibility = View.VISIBLE
            } else {
                viewHolder.m_power_cap_view_group.visibility = View.INVISIBLE
            }

            // Damage, Energy and Breaker value precedence

            var iconFilePath: String? = null

            if (damageTypeDefinition?.displayProperties != null) {
                iconFilePath = damageTypeDefinition?.displayProperties?.icon
            }

            // Checked after the damage type, so an energy definition with display properties
            // overrides the damage icon. For example, with both present the energy icon is shown,
            // and if the energy icon is null the path becomes null and the primary icon is hidden.
            if (energyTypeDefinition?.displayProperties != null) {
                iconFilePath = energyTypeDefinition?.displayProperties?.icon
            }

            // The breaker icon is independent of the damage and energy precedence.
            var breakerIcon: String? = null
            if (breakerTypeDefinition?.displayProperties != null) {
                breakerIcon = breakerTypeDefinition?.displayProperties?.icon
            }

            itemDefinition.run {
                if (equippingBlock?.ammoType != null) {
                    val ammoType = itemDefinition.equippingBlock?.ammoType
                    val destinyCoreSettings = CoreSettings.getDestinyCoreSettings()
                    var ammoTypeIcon: String? = null
                    if (destinyCoreSettings != null) {
                        // Only Primary, Special and Heavy map to an icon. Any other ammo type, or
                        // missing core settings, leaves ammoTypeIcon null and hides the brick.
                        when (ammoType) {
                            BnetDestinyAmmunitionType.Primary -> ammoTypeIcon = destinyCoreSettings.ammoTypePrimaryIcon
                            BnetDestinyAmmunitionType.Special -> ammoTypeIcon = destinyCoreSettings.ammoTypeSpecialIcon
                            BnetDestinyAmmunitionType.Heavy -> ammoTypeIcon = destinyCoreSettings.ammoTypeHeavyIcon
                            else -> {}
                        }
                    }
                    if (ammoTypeIcon != null) {
                        viewHolder.m_ammoBrick.loadImage(ammoTypeIcon)
                        viewHolder.m_ammoBrick.visibility = View.VISIBLE
                    } else {
                        // Loading null clears any image a recycled holder may still show before
                        // the brick is hidden.
                        viewHolder.m_ammoBrick.loadImage(null)
                        viewHolder.m_ammoBrick.visibility = View.GONE
                    }
                } else {
                    viewHolder.m_ammoBrick.loadImage(null)
                    viewHolder.m_ammoBrick.visibility = View.GONE
                }
            }

            // StringUtils.isEmpty treats both a null path and an empty path as no icon.
            if (!StringUtils.isEmpty(iconFilePath)) {
                viewHolder.m_primary_stat_icon.visibility = View.VISIBLE
                viewHolder.m_primary_stat_icon.loadImage(iconFilePath)
            } else {
                viewHolder.m_primary_stat_icon.visibility = View.GONE
            }

            if (!StringUtils.isEmpty(breakerIcon)) {
                viewHolder.m_breaker_type_icon.visibility = View.VISIBLE
                viewHolder.m_breaker_type_icon.loadImage(breakerIcon)
            } else {
                viewHolder.m_breaker_type_icon.visibility = View.GONE
            }

            // The value text shows the override when one exists; otherwise it is cleared so a
            // recycled view does not show the previous item's value.
            val primaryValueOverride = (data as GearHighlightStatsModel).primaryValueOverride
            if (primaryValueOverride != null) {
                viewHolder.m_primary_stat_value.text = primaryValueOverride
            } else {
                viewHolder.m_primary_stat_value.text = null
            }
        }

    }

    /**
     * Views are looked up by id within the row through the bindView delegate.
     */
    class ViewHolder(view: View) : ItemViewHolder(view) {

        private val m_container: LinearLayout by bindView(R.id.gear_highlight_stats_container)

        val m_breaker_type_icon: LoaderImageView by bindView(R.id.gear_breaker_type_icon)

        val m_primary_stat_icon: LoaderImageView by bindView(R.id.gear_primary_stat_icon)

        val m_primary_stat_view_group: ViewGroup by bindView(R.id.gear_primary_stat_view_group)

        val m_primary_stat_value: TextView by bindView(R.id.gear_primary_stat_value)

        val m_power_cap_view_group: ViewGroup by bindView(R.id.gear_power_cap_view_group)

        val m_power_cap_value: TextView by bindView(R.id.gear_power_cap_value)

        private val m_primary_stat_name: TextView by bindView(R.id.gear_primary_stat_name)

        val m_ammoBrick: LoaderImageView by bindView(R.id.gear_ammo_brick)
    }
}
