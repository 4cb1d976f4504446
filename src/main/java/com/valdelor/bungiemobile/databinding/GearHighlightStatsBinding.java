/*
 * Binds the highlight stats row, a LinearLayout that itself serves as the stats container. It
 * holds ammo and breaker icons, a power cap group with its value, and a primary stat group with an
 * icon, a name and a value. bind resolves the eight child views in a fixed order and throws naming
 * the first one missing. The container field is taken from the root itself, with no lookup. There
 * is no inflate or getRoot; an instance comes only from bind on an existing view, and the root is
 * reached through gearHighlightStatsContainer.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class GearHighlightStatsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoaderImageView gearAmmoBrick;

    @NonNull
    public final LoaderImageView gearBreakerTypeIcon;

    /**
     * Refers to the same LinearLayout as rootView; the two fields hold one object.
     */
    @NonNull
    public final LinearLayout gearHighlightStatsContainer;

    @NonNull
    public final TextView gearPowerCapValue;

    @NonNull
    public final LinearLayout gearPowerCapViewGroup;

    @NonNull
    public final LoaderImageView gearPrimaryStatIcon;

    @NonNull
    public final TextView gearPrimaryStatName;

    @NonNull
    public final TextView gearPrimaryStatValue;

    @NonNull
    public final LinearLayout gearPrimaryStatViewGroup;

    /**
     * bind passes the root twice, once as rootView and once as gearHighlightStatsContainer.
     */
    private GearHighlightStatsBinding(@NonNull LinearLayout rootView,
                                      @NonNull LoaderImageView gearAmmoBrick,
                                      @NonNull LoaderImageView gearBreakerTypeIcon,
                                      @NonNull LinearLayout gearHighlightStatsContainer,
                                      @NonNull TextView gearPowerCapValue,
                                      @NonNull LinearLayout gearPowerCapViewGroup,
                                      @NonNull LoaderImageView gearPrimaryStatIcon,
                                      @NonNull TextView gearPrimaryStatName,
                                      @NonNull TextView gearPrimaryStatValue,
                                      @NonNull LinearLayout gearPrimaryStatViewGroup) {
        this.rootView = rootView;
        this.gearAmmoBrick = gearAmmoBrick;
        this.gearBreakerTypeIcon = gearBreakerTypeIcon;
        this.gearHighlightStatsContainer = gearHighlightStatsContainer;
        this.gearPowerCapValue = gearPowerCapValue;
        this.gearPowerCapViewGroup = gearPowerCapViewGroup;
        this.gearPrimaryStatIcon = gearPrimaryStatIcon;
        this.gearPrimaryStatName = gearPrimaryStatName;
        this.gearPrimaryStatValue = gearPrimaryStatValue;
        this.gearPrimaryStatViewGroup = gearPrimaryStatViewGroup;
    }

    @NonNull
    public static GearHighlightStatsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its ID.
        int id;
        // findChildViewById searches only below rootView. That is why the container, being the
        // root itself, is not looked up like the other views.
        missingId: {
            id = R.id.gear_ammo_brick;
            LoaderImageView gearAmmoBrick = ViewBindings.findChildViewById(rootView, id);
            if (gearAmmoBrick == null) {
                break missingId;
            }

            id = R.id.gear_breaker_type_icon;
            LoaderImageView gearBreakerTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (gearBreakerTypeIcon == null) {
                break missingId;
            }

            // This cast runs between lookups. A root that is not a LinearLayout throws
            // ClassCastException here once both icons are found, before the remaining IDs are
            // checked. No ID is assigned for this step, so the missing-view path never names the
            // container.
            LinearLayout gearHighlightStatsContainer = (LinearLayout) rootView;

            id = R.id.gear_power_cap_value;
            TextView gearPowerCapValue = ViewBindings.findChildViewById(rootView, id);
            if (gearPowerCapValue == null) {
                break missingId;
            }

            id = R.id.gear_power_cap_view_group;
            LinearLayout gearPowerCapViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (gearPowerCapViewGroup == null) {
                break missingId;
            }

            id = R.id.gear_primary_stat_icon;
            LoaderImageView gearPrimaryStatIcon = ViewBindings.findChildViewById(rootView, id);
            if (gearPrimaryStatIcon == null) {
                break missingId;
            }

            id = R.id.gear_primary_stat_name;
            TextView gearPrimaryStatName = ViewBindings.findChildViewById(rootView, id);
            if (gearPrimaryStatName == null) {
                break missingId;
            }

            id = R.id.gear_primary_stat_value;
            TextView gearPrimaryStatValue = ViewBindings.findChildViewById(rootView, id);
            if (gearPrimaryStatValue == null) {
                break missingId;
            }

            // This is the last lookup. If the primary stat view group is absent, id still holds
            // R.id.gear_primary_stat_view_group and the error names it.
            id = R.id.gear_primary_stat_view_group;
            LinearLayout gearPrimaryStatViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (gearPrimaryStatViewGroup == null) {
                break missingId;
            }

            // gearHighlightStatsContainer appears twice: the first argument fills the private
            // rootView, and the fourth fills the public container field.
            return new GearHighlightStatsBinding(gearHighlightStatsContainer, gearAmmoBrick,
                    gearBreakerTypeIcon, gearHighlightStatsContainer, gearPowerCapValue, gearPowerCapViewGroup,
                    gearPrimaryStatIcon, gearPrimaryStatName, gearPrimaryStatValue, gearPrimaryStatViewGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
