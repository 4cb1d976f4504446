/*
 * Fills the nine view fields of the arms day row holder from the row's view tree, and clears them
 * on unbind. Each field is looked up by resource id through the finder, which fails with the
 * field's name when a view is missing or has the wrong type. unbind nulls the same fields and the
 * holder reference, so a binding can be unbound only once.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsReputationView;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;

public class AdvisorsArmsDayListItem$ViewHolder_ViewBinding<T extends AdvisorsArmsDayListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsArmsDayListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_bannerView = finder.findRequiredViewAsType(source, R.id.bannerView, "field 'm_bannerView'", ImageView.class);
    target.m_timeView = finder.findRequiredViewAsType(source, R.id.timeView, "field 'm_timeView'", AdvisorsTimeRemainingView.class);
    target.m_reputationView = finder.findRequiredViewAsType(source, R.id.reputationView, "field 'm_reputationView'", AdvisorsReputationView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'm_titleView'", TextView.class);
    target.m_subtitleView = finder.findRequiredViewAsType(source, R.id.subtitleView, "field 'm_subtitleView'", TextView.class);
    target.m_pickUpTitleView = finder.findRequiredViewAsType(source, R.id.pickupTitleView, "field 'm_pickUpTitleView'", TextView.class);
    // Both lists are bound as RecyclerView; the list item attaches its own adapters to them on
    // each bind.
    target.m_pickupListView = finder.findRequiredViewAsType(source, R.id.pickupListView, "field 'm_pickupListView'", RecyclerView.class);
    target.m_ordersTitleView = finder.findRequiredViewAsType(source, R.id.ordersTitleView, "field 'm_ordersTitleView'", TextView.class);
    target.m_ordersListView = finder.findRequiredViewAsType(source, R.id.ordersListView, "field 'm_ordersListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerView = null;
    target.m_timeView = null;
    target.m_reputationView = null;
    target.m_titleView = null;
    target.m_subtitleView = null;
    target.m_pickUpTitleView = null;
    target.m_pickupListView = null;
    target.m_ordersTitleView = null;
    target.m_ordersListView = null;

    // Dropping the holder here is what triggers the guard above on a later call.
    this.target = null;
  }
}
