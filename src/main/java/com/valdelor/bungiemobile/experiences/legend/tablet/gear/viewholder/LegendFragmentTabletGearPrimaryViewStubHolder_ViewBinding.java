/*
 * Wires the views of a LegendFragmentTabletGearPrimaryViewStubHolder to its fields from a source
 * through a ButterKnife Finder, and clears them again on unbind. The constructor fills eleven
 * LegendSlotView fields, one ImageView and one ViewStub by resource id. unbind nulls the same
 * thirteen fields and drops the target. Calls must come in that order: construct once, then unbind
 * once, after which the instance can't be reused.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.view.LegendSlotView;

public class LegendFragmentTabletGearPrimaryViewStubHolder_ViewBinding<T extends LegendFragmentTabletGearPrimaryViewStubHolder> implements Unbinder {
    /**
     * The holder being bound. It is non-null from construction until unbind, which sets it to null
     * to mark the bindings as cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread. Every lookup is required, so the Finder throws here if the layout
     * lacks any one of these ids or holds a view of another type there, and the holder is left
     * partly filled. The quoted field name only labels that error.
     */
    @UiThread
    public LegendFragmentTabletGearPrimaryViewStubHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.m_slotViewBuild = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_primary_view_stub_holder_build, "field 'm_slotViewBuild'", LegendSlotView.class);
        target.m_slowViewPrimaryWeapon = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_primary_weapon, "field 'm_slowViewPrimaryWeapon'", LegendSlotView.class);
        target.m_slotViewSpecialWeapon = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_special_weapon, "field 'm_slotViewSpecialWeapon'", LegendSlotView.class);
        target.m_slotViewHeavyWeapon = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_heavy_weapon, "field 'm_slotViewHeavyWeapon'", LegendSlotView.class);
        target.m_slotViewHead = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_head, "field 'm_slotViewHead'", LegendSlotView.class);
        target.m_slotViewArms = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_arms, "field 'm_slotViewArms'", LegendSlotView.class);
        target.m_slotViewChest = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_chest, "field 'm_slotViewChest'", LegendSlotView.class);
        target.m_slotViewLegs = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_legs, "field 'm_slotViewLegs'", LegendSlotView.class);
        target.m_slotViewClass = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_class, "field 'm_slotViewClass'", LegendSlotView.class);
        target.m_artifactViewClass = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_artifact_view_class, "field 'm_artifactViewClass'", LegendSlotView.class);
        target.m_slotViewGhost = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_ghost, "field 'm_slotViewGhost'", LegendSlotView.class);
        // The more button is bound as a plain ImageView. The ratings ViewStub is bound as the stub
        // itself, so inflating it is left to the holder.
        target.m_more_button = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_more_button, "field 'm_more_button'", ImageView.class);
        target.m_ratingsViewStub = finder.findRequiredViewAsType(source, R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_rating_stub, "field 'm_ratingsViewStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the holder from keeping these views alive after unbind.
        target.m_slotViewBuild = null;
        target.m_slowViewPrimaryWeapon = null;
        target.m_slotViewSpecialWeapon = null;
        target.m_slotViewHeavyWeapon = null;
        target.m_slotViewHead = null;
        target.m_slotViewArms = null;
        target.m_slotViewChest = null;
        target.m_slotViewLegs = null;
        target.m_slotViewClass = null;
        target.m_artifactViewClass = null;
        target.m_slotViewGhost = null;
        target.m_more_button = null;
        target.m_ratingsViewStub = null;

        this.target = null;
    }
}
