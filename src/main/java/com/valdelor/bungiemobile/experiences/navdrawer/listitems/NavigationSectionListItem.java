/*
 * Section header row for the nav drawer list that shows its string data as the title. getLayoutId
 * names the header layout, createViewHolder wraps a view in the holder, and onBindView writes the
 * string into the holder's title TextView.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class NavigationSectionListItem extends AdapterSectionItem<String, NavigationSectionListItem.ViewHolder> {

  /*
   * Constructor
   */
  public NavigationSectionListItem(String data) {
    super(data);
  }

  @Override
  public int getLayoutId() {
    return R.layout.navdrawer_listitem_section_header;
  }

  @Override
  public ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  public void onBindView(ViewHolder holder) {
    // The text comes from the string passed to the constructor.
    holder.m_section.setText(m_data);
  }

  /*
   * Viewholder
   */
  static public class ViewHolder extends ItemViewHolder {
    public ViewHolder(View view) {
      super(view);
    }

    @InjectView(R.id.NAVDRAWER_section_header_title)
    TextView m_section;
  }
}
