/*
 * Binds an IgnoreDialogFragment to its inflated layout and undoes it. The constructor fills the
 * reasons spinner, the punishment spinner and the blast-ban checkbox by id, then attaches a
 * debounced click listener to the confirm button that calls onConfirmClick. unbind nulls those
 * fields, detaches the listener and clears the target, so it works once; a second call throws.
 * Because the fields are assigned here, IgnoreDialogFragment can only use them after binding.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs.ignore;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class IgnoreDialogFragment_ViewBinding<T extends IgnoreDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so that unbind can detach its listener.
   */
  private View view2131690167;

  public IgnoreDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in Butter Knife's error when an id is missing from
    // the layout or has the wrong view type.
    target.m_reasonsSpinner = finder.findRequiredViewAsType(source, R.id.IgnoreDialogFragment_ReasonsSpinner, "field 'm_reasonsSpinner'", Spinner.class);
    target.m_punishmentSpinner = finder.findRequiredViewAsType(source, R.id.IgnoreDialogFragment_PunishmentSpinner, "field 'm_punishmentSpinner'", Spinner.class);
    target.m_blastView = finder.findRequiredViewAsType(source, R.id.IgnoreDialogFragment_BlastBan, "field 'm_blastView'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.IgnoreDialogFragment_ConfirmButton, "method 'onConfirmClick'");
    view2131690167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onConfirmClick takes no argument.
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_reasonsSpinner = null;
    target.m_punishmentSpinner = null;
    target.m_blastView = null;

    view2131690167.setOnClickListener(null);
    view2131690167 = null;

    this.target = null;
  }
}
