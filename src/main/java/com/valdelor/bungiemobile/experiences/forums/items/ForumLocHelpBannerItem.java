/*
 * Adds a static banner row whose content comes entirely from the forum_loc_help_banner_item
 * layout; its holder keeps no view references and binding writes nothing, so every instance looks
 * the same.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ForumLocHelpBannerItem extends AdapterChildItem {

  public ForumLocHelpBannerItem(String title) {
    super(title);
  }

  public int getLayoutId() {
    return R.layout.forum_loc_help_banner_item;
  }

  @Override
  public ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  public static class ViewHolder extends ItemViewHolder {
    public ViewHolder(View view) {
      super(view);
    }
  }

  @Override
  public void onBindView(ItemViewHolder holder) {
    onBindView((ViewHolder)holder);
  }

  /**
   * Nothing to bind: the layout's own content is shown unchanged.
   */
  public void onBindView(ViewHolder holder) {
  }
}
