/*
 * Wires the item actions dialog layout to an ItemActionsDialog's fields and click methods, and
 * undoes that wiring in unbind. The constructor looks up each required view by id, stores it on
 * the target where a field exists, and attaches a debouncing click listener that calls the
 * matching target method. Unbind nulls those target fields and removes the listeners, and can run
 * only once per binding.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class ItemActionsDialog_ViewBinding<T extends ItemActionsDialog> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners even after the target's own
   * fields are cleared.
   */
  private View view2131690196;

  private View view2131690197;

  private View view2131690198;

  private View view2131690195;

  public ItemActionsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is used
    // in that error message.
    view = finder.findRequiredView(source, R.id.item_actions_dialog_button_transfer, "field 'm_buttonTransfer' and method 'onTransferItemClick'");
    target.m_buttonTransfer = finder.castView(view, R.id.item_actions_dialog_button_transfer, "field 'm_buttonTransfer'", TextView.class);
    view2131690196 = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat taps, so one quick double tap
    // does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransferItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_actions_dialog_button_equip, "field 'm_buttonEquip' and method 'onEquipItemClick'");
    // The equip button is stored as a plain View, so no cast is needed.
    target.m_buttonEquip = view;
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEquipItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_actions_dialog_button_lock, "field 'm_buttonLock' and method 'onLockItemClock'");
    target.m_buttonLock = finder.castView(view, R.id.item_actions_dialog_button_lock, "field 'm_buttonLock'", TextView.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockItemClock();
      }
    });
    // The loading view gets no click listener, so it needs no entry in the view fields.
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.item_actions_dialog_loading, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
    // This view only has a click handler and no field on the target.
    view = finder.findRequiredView(source, R.id.item_actions_dialog_view_item, "method 'onViewItemClick'");
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_buttonTransfer = null;
    target.m_buttonEquip = null;
    target.m_buttonLock = null;
    target.m_loadingView = null;

    // Listeners are removed so the views no longer hold references to the dialog.
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;

    this.target = null;
  }
}
