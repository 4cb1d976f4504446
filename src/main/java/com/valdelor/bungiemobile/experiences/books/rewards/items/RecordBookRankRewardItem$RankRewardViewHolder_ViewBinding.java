/*
 * Fills the four view fields of a RankRewardViewHolder from the row layout and nulls them again on
 * unbind. The ids map as follows: top_text to the title, inventory_icon to the icon, middle_text
 * to the item name, and bottom_text to the item type.
 */
package com.valdelor.bungiemobile.experiences.books.rewards.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;

public class RecordBookRankRewardItem$RankRewardViewHolder_ViewBinding<T extends RecordBookRankRewardItem.RankRewardViewHolder> implements Unbinder {
  protected T target;

  public RecordBookRankRewardItem$RankRewardViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these ids, or holds a different view
    // type under one, fails when the holder is built.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.top_text, "field 'm_titleTextView'", TextView.class);
    target.m_itemIconView = finder.findRequiredViewAsType(source, R.id.inventory_icon, "field 'm_itemIconView'", InventoryIconView.class);
    target.m_itemNameTextView = finder.findRequiredViewAsType(source, R.id.middle_text, "field 'm_itemNameTextView'", TextView.class);
    target.m_itemTypeTextView = finder.findRequiredViewAsType(source, R.id.bottom_text, "field 'm_itemTypeTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_itemIconView = null;
    target.m_itemNameTextView = null;
    target.m_itemTypeTextView = null;

    this.target = null;
  }
}
