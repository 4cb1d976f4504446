/*
 * Extends the parent adapter-view binding with the gear categories fragment's sort spinner, its
 * display-option radio group and a floating action button routed to onAllSearchClick. The parent
 * binds first and is unbound last. As a result, the subclass fields are set after the parent's
 * bindings and cleared before them.
 */
package com.valdelor.bungiemobile.experiences.gear;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.app.rx.AdapterViewFragment_ViewBinding;
import com.valdelor.bungiemobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GearCategoriesFragment_ViewBinding extends AdapterViewFragment_ViewBinding {
  private GearCategoriesFragment target;

  private View view3dButtonView;

  public GearCategoriesFragment_ViewBinding(final GearCategoriesFragment target, View source) {
    // Java requires super to be the first statement, so the parent's bindings from the same source
    // view run before these.
    super(target, source);

    this.target = target;

    target.m_sortSpinner = Utils.findRequiredViewAsType(source, R.id.GEAR_CATEGORIES_FRAGMENT_sort_spinner, "field 'm_sortSpinner'", Spinner.class);
    target.m_displayOptions = Utils.findRequiredViewAsType(source, R.id.GEAR_CATEGORIES_FRAGMENT_display_options, "field 'm_displayOptions'", RadioGroup.class);
    View view;
    // The ID decides which view is bound, whatever the field is called. The clicked view is passed
    // on to the handler.
    view = Utils.findRequiredView(source, R.id.FRAG_ALL_SEARCH_EDIT_btn, "field 'm_view3dButton' and method 'onAllSearchClick'");
    target.m_view3dButton = Utils.castView(view, R.id.FRAG_ALL_SEARCH_EDIT_btn, "field 'm_view3dButton'", FloatingActionButton.class);
    view3dButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAllSearchClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GearCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_sortSpinner = null;
    target.m_displayOptions = null;
    target.m_view3dButton = null;

    view3dButtonView.setOnClickListener(null);
    view3dButtonView = null;

    // Called last, after this binder's fields and listener are cleared. If this binder was already
    // unbound, the throw above keeps super.unbind from running twice.
    super.unbind();
  }
}
