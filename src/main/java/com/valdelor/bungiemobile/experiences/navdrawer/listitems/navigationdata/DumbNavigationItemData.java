/*
 * Navigation entry data for screens that need no extras: the intent just targets the
 * NavigationItem's m_activityClass in the given context.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems.navigationdata;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;

public class DumbNavigationItemData extends NavigationListItemData {

    public DumbNavigationItemData(NavigationItem navButton, Context context) {
        super(navButton, new Intent(context, navButton.m_activityClass));
    }
}
