/*
 * A drawer toggle that forwards drawer open and close events to the NavDrawerFragment registered
 * under a fixed tag. The base class's own handling runs first.
 */
package com.valdelor.bungiemobile.experiences.common.base.misc;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;

import com.valdelor.bungiemobile.experiences.navdrawer.NavDrawerFragment;

public class SocialBarDrawerToggle extends ActionBarDrawerToggle {

    private final FragmentManager m_fragmentManager;

    public SocialBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, FragmentManager fragmentManager){
        // The two integers fill the base constructor's open and close content-description resource
        // parameters.
        super(activity, drawerLayout, 2131166217, 2131166216);
        m_fragmentManager = fragmentManager;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // The fragment is looked up on each event, so a missing fragment is skipped. A fragment
        // under this tag that is not a NavDrawerFragment would make the cast throw.
        NavDrawerFragment socialBar = (NavDrawerFragment)m_fragmentManager.findFragmentByTag("NavDrawerFragment");
        if(socialBar != null) {
            socialBar.onDrawerClose();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Same lookup as on close, so the fragment is notified only while it is present.
        NavDrawerFragment socialBar = (NavDrawerFragment)m_fragmentManager.findFragmentByTag("NavDrawerFragment");
        if(socialBar != null) {
            socialBar.onDrawerOpened();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
