/*
 * Row that summarises an item's headline stats from a GearHighlightStatsModel: primary stat name
 * and value, power cap, and icons for damage or energy type, breaker type and ammo type. Three
 * optional click listeners are kept from construction and attached to the stat icon, breaker icon
 * and stat group on every bind. A listener is cleared when it is missing, so a reused holder keeps
 * no earlier handler. The container is shown only when the primary stat definition has display
 * properties; otherwise the row collapses.
 */
package com.valdelor.bungiemobile.common.listitems.gear;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.GearHighlightStatsBinding;
import com.valdelor.bungienet.platform.codegen.contracts.breakertypes.BnetDestinyBreakerTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetDestiny2CoreSettings;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyAmmunitionType;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.views.LoaderImageView;

import org.apache.commons.lang3.StringUtils;

public class GearHighlightStatsListItem extends AdapterChildItem<GearHighlightStatsModel, GearHighlightStatsListItem.ViewHolder> {
    /**
     * Looks up all views once through the generated binding, so later binds only update their
     * contents.
     */
    static class ViewHolder extends ItemViewHolder {
        ViewHolder(View rootLayout) {
            super(rootLayout);

            GearHighlightStatsBinding binding = GearHighlightStatsBinding.bind(rootLayout);
            m_container = binding.gearHighlightStatsContainer;
            m_breaker_type_icon = binding.gearBreakerTypeIcon;
            m_primary_stat_icon = binding.gearPrimaryStatIcon;
            m_primary_stat_view_group = binding.gearPrimaryStatViewGroup;
            m_primary_stat_value = binding.gearPrimaryStatValue;
            m_power_cap_view_group = binding.gearPowerCapViewGroup;
            m_power_cap_value = binding.gearPowerCapValue;
            m_primary_stat_name = binding.gearPrimaryStatName;
            m_ammoBrick = binding.gearAmmoBrick;
        }

        LinearLayout   m_container;
        LoaderImageView m_breaker_type_icon;
        LoaderImageView m_primary_stat_icon;
        ViewGroup       m_primary_stat_view_group;
        TextView        m_primary_stat_value;
        ViewGroup       m_power_cap_view_group;
        TextView        m_power_cap_value;
        TextView        m_primary_stat_name;
        LoaderImageView m_ammoBrick;
    }

    public interface GearDamageTypeClickListener {
        void onClickDamageTypeDefinition(View view, BnetDestinyDamageTypeDefinition damageTypeDefinition);
    }

    /**
     * Unlike the other two listeners, this one receives the whole model rather than a single
     * definition.
     */
    public interface GearPowerClickListener {
        void onClickPower(View view, GearHighlightStatsModel viewmodel);
    }

    public interface GearBreakerTypeClickListener {
        void onClickBreakerTypeDefinition(View view, BnetDestinyBreakerTypeDefinition breakerTypeDefinition);
    }

    private GearDamageTypeClickListener     m_damageTypeClickListener;
    private GearPowerClickListener          m_powerClickListener;
    private GearBreakerTypeClickListener    m_breakerTypeClickListener;

    public GearHighlightStatsListItem(GearHighlightStatsModel viewModel, GearDamageTypeClickListener damageTypeClickListener, GearPowerClickListener powerClickListener, GearBreakerTypeClickListener breakerClickListener) {
        super(viewModel);

        m_damageTypeClickListener  = damageTypeClickListener;
        m_powerClickListener       = powerClickListener;
        m_breakerTypeClickListener = breakerClickListener;
    }

    @Override
    public ViewHolder createViewHolder(View rootLayout) {
        return new ViewHolder(rootLayout);
    }

    @Override
    public void onBindView(final ViewHolder viewHolder) {
        final BnetDestinyInventoryItemDefinition itemDefinition = m_data.itemDefinition;
        final BnetDestinyStatDefinition primaryStatDefinition = m_data.primaryStatDefinition;

        // The stat icon is clickable only when both a listener and a damage type definition exist.
        // The else branch removes any handler left from an earlier bind of a recycled holder.
        if (m_damageTypeClickListener != null && m_data.damageTypeDefinition != null) {
            viewHolder.m_primary_stat_icon.setOnClickListener(view -> {
                if(view != null) {
                    m_damageTypeClickListener.onClickDamageTypeDefinition(view, m_data.damageTypeDefinition);
                }
            });
        } else {
            viewHolder.m_primary_stat_icon.setOnClickListener(null);
        }

        if (m_breakerTypeClickListener != null && m_data.breakerTypeDefinition != null) {
            viewHolder.m_breaker_type_icon.setOnClickListener(view -> {
                if(view != null) {
                    m_breakerTypeClickListener.onClickBreakerTypeDefinition(view, m_data.breakerTypeDefinition);
                }
            });
        } else {
            viewHolder.m_breaker_type_icon.setOnClickListener(null);
        }

        // The stat group needs only the listener, because it passes the whole model instead of one
        // definition.
        if (m_powerClickListener != null) {
            viewHolder.m_primary_stat_view_group.setOnClickListener(view -> {
                if(view != null) {
                    m_powerClickListener.onClickPower(view, m_data);
                }
            });
        } else {
            viewHolder.m_primary_stat_view_group.setOnClickListener(null);
        }

        // A missing cap uses INVISIBLE rather than GONE, so the cap group keeps its space and the
        // neighbouring views do not shift.
        Integer powerCapDisplayValue = m_data.itemPowerCapDisplayValue();
        if (powerCapDisplayValue != null) {
            viewHolder.m_power_cap_value.setText(powerCapDisplayValue.toString());
            viewHolder.m_power_cap_view_group.setVisibility(View.VISIBLE);
        } else {
            viewHolder.m_power_cap_view_group.setVisibility(View.INVISIBLE);
        }

        // Set to true only when the primary stat has display properties. This flag alone decides
        // whether the container is visible at the end.
        boolean hasHighlightStats = false;

        // With no primary stat definition, the icons and text below are left as they are and the
        // row is hidden.
        if (primaryStatDefinition != null) {
            String damageTypeIconPath = null;

            if (m_data.damageTypeDefinition != null && m_data.damageTypeDefinition.getDisplayProperties() != null) {
                damageTypeIconPath = m_data.damageTypeDefinition.getDisplayProperties().getIcon();
            }

            // The energy type is checked after the damage type, so when both have display
            // properties the energy icon wins.
            if (m_data.energyTypeDefinition != null && m_data.energyTypeDefinition.getDisplayProperties() != null) {
                damageTypeIconPath = m_data.energyTypeDefinition.getDisplayProperties().getIcon();
            }

            String breakerTypeIconPath = (m_data.breakerTypeDefinition != null && m_data.breakerTypeDefinition.getDisplayProperties() != null) ? m_data.breakerTypeDefinition.getDisplayProperties().getIcon() : null;

            String ammoBrickPath = null;
            // The ammo icon path comes from the core settings, picked by ammo type. Missing
            // settings, or any ammo type other than the three listed, leave the path null, and the
            // brick is then hidden exactly as when the item has no ammo type.
            if (itemDefinition.getEquippingBlock() != null && itemDefinition.getEquippingBlock().getAmmoType() != null) {
                BnetDestinyAmmunitionType ammo = itemDefinition.getEquippingBlock().getAmmoType();
                BnetDestiny2CoreSettings settings = CoreSettings.getDestinyCoreSettings();

                if (settings != null) {
                    switch (ammo) {
                        case Primary:
                            ammoBrickPath = settings.getAmmoTypePrimaryIcon();
                            break;
                        case Special:
                            ammoBrickPath = settings.getAmmoTypeSpecialIcon();
                            break;
                        case Heavy:
                            ammoBrickPath = settings.getAmmoTypeHeavyIcon();
                            break;
                    }
                }

                if (ammoBrickPath != null) {
                    viewHolder.m_ammoBrick.loadImage(ammoBrickPath);
                    viewHolder.m_ammoBrick.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.m_ammoBrick.loadImage(null);
                    viewHolder.m_ammoBrick.setVisibility(View.GONE);
                }
            } else {
                viewHolder.m_ammoBrick.loadImage(null);
                viewHolder.m_ammoBrick.setVisibility(View.GONE);
            }

            // The name and value are written only on this path. A null stat value becomes empty
            // text rather than the word "null".
            if (primaryStatDefinition.getDisplayProperties() != null) {
                hasHighlightStats = true;
                viewHolder.m_primary_stat_name.setText(primaryStatDefinition.getDisplayProperties().getName());

                Integer statValue = m_data.primaryStatValue;
                viewHolder.m_primary_stat_value.setText(statValue != null ? String.valueOf(statValue) : "");

                // The stat's own icon is used only when neither a damage type nor an energy type
                // supplied a non-empty path.
                if (StringUtils.isEmpty(damageTypeIconPath)) {
                    damageTypeIconPath = primaryStatDefinition.getDisplayProperties().getIcon();
                }
            }

            // For example, with no damage or energy type but a stat icon, the stat icon is shown;
            // with every path empty, the icon is hidden.
            if (!StringUtils.isEmpty(damageTypeIconPath)) {
                viewHolder.m_primary_stat_icon.setVisibility(View.VISIBLE);
                viewHolder.m_primary_stat_icon.loadImage(damageTypeIconPath);
            } else {
                viewHolder.m_primary_stat_icon.setVisibility(View.GONE);
            }

            // The breaker icon is shown only when the breaker type has a non-empty icon path;
            // otherwise it is hidden.
            if (!StringUtils.isEmpty(breakerTypeIconPath)) {
                viewHolder.m_breaker_type_icon.setVisibility(View.VISIBLE);
                viewHolder.m_breaker_type_icon.loadImage(breakerTypeIconPath);
            } else {
                viewHolder.m_breaker_type_icon.setVisibility(View.GONE);
            }
        }

        if (!hasHighlightStats) {
            viewHolder.m_container.setVisibility(View.GONE);
        } else {
            viewHolder.m_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.gear_highlight_stats;
    }
}
