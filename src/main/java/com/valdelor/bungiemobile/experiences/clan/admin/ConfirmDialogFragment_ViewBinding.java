/*
 * Binds a ConfirmDialogFragment's description text and its positive and negative buttons, and
 * routes the button clicks to onPositiveButton and onNegativeButton. The button views are also
 * kept in fields of this binding. unbind can then detach the listeners it installed as well as
 * null the fragment's fields.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmDialogFragment_ViewBinding implements Unbinder {
  private ConfirmDialogFragment target;

  private View view2131296427;

  private View view2131296426;

  public ConfirmDialogFragment_ViewBinding(final ConfirmDialogFragment target, View source) {
    this.target = target;

    target.m_descriptionView = Utils.findRequiredViewAsType(source, 2131296425, "field 'm_descriptionView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296427, "field 'm_positiveButton' and method 'onPositiveButton'");
    // castView throws IllegalStateException if the found view is not a Button. The raw view is
    // still the one that receives the listener.
    target.m_positiveButton = Utils.castView(view, 2131296427, "field 'm_positiveButton'", Button.class);
    view2131296427 = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButton();
      }
    });
    view = Utils.findRequiredView(source, 2131296426, "field 'm_negativeButton' and method 'onNegativeButton'");
    target.m_negativeButton = Utils.castView(view, 2131296426, "field 'm_negativeButton'", Button.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButton();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_descriptionView = null;
    target.m_positiveButton = null;
    target.m_negativeButton = null;

    // Removing the listeners stops clicks that arrive after unbind from calling methods on the
    // released fragment.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
