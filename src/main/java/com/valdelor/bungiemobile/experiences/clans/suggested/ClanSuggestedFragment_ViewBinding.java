/*
 * Assigns ClanSuggestedFragment's m_listView from the recycler_view id, not list_view, and clears
 * it again on unbind.
 */
package com.valdelor.bungiemobile.experiences.clans.suggested;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSuggestedFragment_ViewBinding implements Unbinder {
  private ClanSuggestedFragment target;

  public ClanSuggestedFragment_ViewBinding(ClanSuggestedFragment target, View source) {
    this.target = target;

    // If recycler_view is missing, or is not a RecyclerView, this lookup throws, so the layout
    // must provide that view.
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClanSuggestedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
  }
}
