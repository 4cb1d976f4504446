/*
 * A navigation drawer list item that draws one navigation button from NavigationListItemData. The
 * holder's single TextView shows both the button's name and its icon, and both are taken from
 * m_data.m_navButton each time the item is bound.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.navdrawer.listitems.navigationdata.NavigationListItemData;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class NavigationListItem extends AdapterChildItem<NavigationListItemData, NavigationListItem.ViewHolder> {
    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // m_nameResId is passed to setText as a string resource id, not as literal text.
        viewHolder.m_buttonText.setText(m_data.m_navButton.m_nameResId);
        // Add the icon
        viewHolder.m_buttonText.setCompoundDrawablesWithIntrinsicBounds(m_data.m_navButton.m_iconResId, 0, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.navigation_button;
    }

    protected NavigationListItem(NavigationListItemData data) {
        super(data);
    }

    /**
     * Unlike DestinyAccountSelectorViewHolder, this holder is static, so it keeps no reference to
     * an item instance.
     */
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.NAVDRAWER_navigation_button)
        TextView m_buttonText;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
