/*
 * Butterknife entry point for the reward row's ViewHolder: bind creates a
 * BountyInfoDialogRewardListItem$ViewHolder_ViewBinding that fills the holder's view fields from
 * source and serves as its Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BountyInfoDialogRewardListItem$ViewHolder_ViewBinder implements ViewBinder<BountyInfoDialogRewardListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BountyInfoDialogRewardListItem.ViewHolder target, Object source) {
    return new BountyInfoDialogRewardListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
