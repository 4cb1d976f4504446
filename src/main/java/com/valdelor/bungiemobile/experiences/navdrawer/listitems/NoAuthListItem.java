/*
 * Fixed nav drawer child row that carries no data and binds nothing, so its content comes entirely
 * from the layout returned by getLayoutId.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class NoAuthListItem extends AdapterChildItem<Object, NoAuthListItem.ViewHolder> {

  /*
   * Constructor
   */
  public NoAuthListItem() {
    // onBindView reads no data, so the Object handed to the base constructor is never used here.
    super(new Object());
  }

  /*
   * Methods
   */
  @Override
  public int getLayoutId() {
    return R.layout.navdrawer_listitem_noauth;
  }

  @Override
  public ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  public void onBindView(ViewHolder viewHolder) {

  }

  /*
   * Viewholder
   */
  public static class ViewHolder extends ItemViewHolder {
    public ViewHolder(View view) {
      super(view);
    }
  }

}
