/*
 * Binds the search-all fragment to its layout by finding the search EditText and the list
 * RecyclerView under the source view; unbind nulls both fields and the target.
 */
package com.valdelor.bungiemobile.experiences.search.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    target.m_editText = Utils.findRequiredViewAsType(source, R.id.SEARCH_editText, "field 'm_editText'", EditText.class);
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.SEARCH_listView, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second unbind finds null and throws instead of clearing the
    // fields twice.
    this.target = null;

    target.m_editText = null;
    target.m_listView = null;
  }
}
