/*
 * Looks up the fragment's views in the source by id and assigns them to its fields, then nulls
 * those fields on unbind. Four views are required and make lookup fail if absent. The bonuses list
 * is optional and left null when the layout lacks it, which is why the fragment null-checks that
 * field everywhere.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class GrimoireFragment_ViewBinding<T extends GrimoireFragment> implements Unbinder {
  protected T target;

  public GrimoireFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_listView = finder.findRequiredViewAsType(source, R.id.recycler_view_grimoire, "field 'm_listView'", RecyclerView.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.loadingbar_globalprogress, "field 'm_loadingView'", ProgressBar.class);
    target.m_scoreView = finder.findRequiredViewAsType(source, R.id.grimoirefullscreenmessage, "field 'm_scoreView'", TextView.class);
    target.m_sectionTitleView = finder.findRequiredViewAsType(source, R.id.title_textview, "field 'm_sectionTitleView'", TextView.class);
    // An optional lookup, so layouts without this id leave m_bonusesListView null instead of
    // failing.
    target.m_bonusesListView = finder.findOptionalViewAsType(source, R.id.recycler_view_grimoire_bonus, "field 'm_bonusesListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;
    target.m_loadingView = null;
    target.m_scoreView = null;
    target.m_sectionTitleView = null;
    target.m_bonusesListView = null;

    // Dropping the reference releases the fragment and lets the check above detect repeated
    // unbinds.
    this.target = null;
  }
}
