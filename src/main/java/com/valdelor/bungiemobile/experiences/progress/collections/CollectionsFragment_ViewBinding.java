/*
 * Binds the collections fragment to its layout, resolving a ConfigRecyclerView and an
 * AutoHideProgressBarLoadingView by id under the source view; unbind clears both fields and the
 * target reference.
 */
package com.valdelor.bungiemobile.experiences.progress.collections;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public class CollectionsFragment_ViewBinding implements Unbinder {
  private CollectionsFragment target;

  public CollectionsFragment_ViewBinding(CollectionsFragment target, View source) {
    this.target = target;

    target.m_recyclerView = Utils.findRequiredViewAsType(source, R.id.COLLECTIONS_recyclerview, "field 'm_recyclerView'", ConfigRecyclerView.class);
    target.m_loadingView = Utils.findRequiredViewAsType(source, R.id.COLLECTIONS_loadingView, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    CollectionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binder as spent, so any later unbind call
    // hits the null check above and throws.
    this.target = null;

    target.m_recyclerView = null;
    target.m_loadingView = null;
  }
}
