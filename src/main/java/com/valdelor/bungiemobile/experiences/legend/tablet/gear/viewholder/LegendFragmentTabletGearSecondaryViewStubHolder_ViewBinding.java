/*
 * Fills the seven bound fields of a LegendFragmentTabletGearSecondaryViewStubHolder, six slot
 * views and the more button, from a source through a ButterKnife Finder, and nulls them on unbind.
 * The holder's constructor relies on every one of these fields being set here before it builds its
 * slot map and attaches click listeners.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.view.LegendSlotView;

public class LegendFragmentTabletGearSecondaryViewStubHolder_ViewBinding<T extends LegendFragmentTabletGearSecondaryViewStubHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a missing id or a wrong view type throws from the Finder before
     * the holder's constructor reaches its map setup.
     */
    @UiThread
    public LegendFragmentTabletGearSecondaryViewStubHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.m_slowViewSparrow = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_sparrow, "field 'm_slowViewSparrow'", LegendSlotView.class);
        target.m_slowViewSparrowHorn = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_sparrow_horn, "field 'm_slowViewSparrowHorn'", LegendSlotView.class);
        target.m_slotViewShip = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_ship, "field 'm_slotViewShip'", LegendSlotView.class);
        target.m_slotViewShader = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_shader, "field 'm_slotViewShader'", LegendSlotView.class);
        target.m_slotViewEmblem = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_emblem, "field 'm_slotViewEmblem'", LegendSlotView.class);
        target.m_slotViewEmote = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_emote, "field 'm_slotViewEmote'", LegendSlotView.class);
        target.m_moreButton = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_secondary_view_stub_holder_more_button, "field 'm_moreButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated call throws instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the holder's fields are null, yet its slot map still holds the slot views.
        target.m_slowViewSparrow = null;
        target.m_slowViewSparrowHorn = null;
        target.m_slotViewShip = null;
        target.m_slotViewShader = null;
        target.m_slotViewEmblem = null;
        target.m_slotViewEmote = null;
        target.m_moreButton = null;

        this.target = null;
    }
}
