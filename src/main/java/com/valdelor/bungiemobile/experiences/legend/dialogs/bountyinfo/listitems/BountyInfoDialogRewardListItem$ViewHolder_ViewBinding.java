/*
 * Fills a reward row ViewHolder's image and text fields by looking up their ids in source, and
 * clears them again on unbind. Both views are required, so a row layout missing either one fails
 * at bind time.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class BountyInfoDialogRewardListItem$ViewHolder_ViewBinding<T extends BountyInfoDialogRewardListItem.ViewHolder> implements Unbinder {
  protected T target;

  public BountyInfoDialogRewardListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_loaderImageView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_REWARD_LIST_ITEM_loaderImageView, "field 'm_loaderImageView'", LoaderImageView.class);
    target.m_textView = finder.findRequiredViewAsType(source, R.id.FIELD_BOUNTY_INFO_REWARD_LIST_ITEM_textView, "field 'm_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_loaderImageView = null;
    target.m_textView = null;

    this.target = null;
  }
}
