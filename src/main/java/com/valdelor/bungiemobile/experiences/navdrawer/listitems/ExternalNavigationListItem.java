/*
 * Navigation drawer row variant whose label carries a trailing open-in-new icon.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.navdrawer.listitems.navigationdata.NavigationListItemData;

public class ExternalNavigationListItem extends NavigationListItem {

    public ExternalNavigationListItem(NavigationListItemData data) {
        super(data);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_buttonText.setText(m_data.m_navButton.m_nameResId);
        // Drawable order is left, top, right, bottom, and 0 leaves a side empty, so the item's
        // icon sits on the left and open-in-new on the right.
        viewHolder.m_buttonText.setCompoundDrawablesWithIntrinsicBounds(m_data.m_navButton.m_iconResId, 0, R.drawable.ic_open_in_new_16dp, 0);
    }

}
