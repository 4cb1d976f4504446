/*
 * Binds a SearchSectionFragment's m_listView to the results RecyclerView found in a layout and
 * releases it on unbind; the fragment stays held as target until then.
 */
package com.valdelor.bungiemobile.experiences.search.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchSectionFragment_ViewBinding implements Unbinder {
  private SearchSectionFragment target;

  public SearchSectionFragment_ViewBinding(SearchSectionFragment target, View source) {
    this.target = target;

    target.m_listView = Utils.findRequiredViewAsType(source, R.id.fragment_search_section_results, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a repeated unbind throws instead of touching the
    // fragment again.
    this.target = null;

    target.m_listView = null;
  }
}
