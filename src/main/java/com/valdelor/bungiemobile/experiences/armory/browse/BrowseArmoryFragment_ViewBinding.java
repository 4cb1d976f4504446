/*
 * Looks up the browse fragment's views in the given source, assigns them to the fragment's fields,
 * and wires the sort button's clicks to onSortColumnClick. unbind reverses this: it nulls the
 * fields, detaches the click listener and drops the target. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class BrowseArmoryFragment_ViewBinding<T extends BrowseArmoryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's m_sortButton so that unbind can still remove the listener after
   * the target field has been cleared.
   */
  private View m_sortButtonView;

  public BrowseArmoryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The drawer layout is optional and stays null when the layout has no such id. Every other
    // view is required, and a missing one makes binding throw.
    target.m_drawerLayout = finder.findOptionalViewAsType(source, R.id.left_navigation, "field 'm_drawerLayout'", DrawerLayout.class);
    target.m_rightDrawerView = finder.findRequiredViewAsType(source, R.id.filter_parent, "field 'm_rightDrawerView'", ViewGroup.class);
    target.m_searchDrawerContent = finder.findRequiredViewAsType(source, R.id.right_drawer, "field 'm_searchDrawerContent'", ViewGroup.class);
    target.m_browseHeaderView = finder.findRequiredView(source, R.id.browse_header, "field 'm_browseHeaderView'");
    target.m_listView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'm_listView'", RecyclerView.class);
    target.m_searchTextView = finder.findRequiredViewAsType(source, R.id.search, "field 'm_searchTextView'", EditText.class);
    target.m_selectorView = finder.findRequiredViewAsType(source, R.id.browse_sort_options, "field 'm_selectorView'", Spinner.class);
    View view = finder.findRequiredView(source, R.id.sortButton, "field 'm_sortButton' and method 'onSortColumnClick'");
    target.m_sortButton = finder.castView(view, R.id.sortButton, "field 'm_sortButton'", ImageButton.class);
    m_sortButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // produces one onSortColumnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSortColumnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_drawerLayout = null;
    target.m_rightDrawerView = null;
    target.m_searchDrawerContent = null;
    target.m_browseHeaderView = null;
    target.m_listView = null;
    target.m_searchTextView = null;
    target.m_selectorView = null;
    target.m_sortButton = null;

    m_sortButtonView.setOnClickListener(null);
    m_sortButtonView = null;

    this.target = null;
  }
}
