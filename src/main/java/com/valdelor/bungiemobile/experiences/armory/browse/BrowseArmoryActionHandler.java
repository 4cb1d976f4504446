/*
 * Reacts to armory browse actions. A selected item opens in a dialog fragment on tablets and in
 * its own activity otherwise. Back presses are routed to the BrowseArmoryFragment registered under
 * the content_fragment tag.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.valdelor.bungiemobile.experiences.armory.view.ViewArmoryItemActivity;
import com.valdelor.bungiemobile.experiences.armory.view.ViewArmoryItemFragment;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

public class BrowseArmoryActionHandler extends RootActionHandler {
    public BrowseArmoryActionHandler(TorrinoActivity activity) {
        super(activity);
    }

    /**
     * On tablets the dialog gets targetFragment as its target fragment with request code 0 and is
     * shown under the tag ViewDialog. On other devices an intent built from the item's hash starts
     * the view activity.
     */
    public void onArmoryItemSelected(long itemHash, Fragment targetFragment) {
        if (Utilities.isTablet()) {
            ViewArmoryItemFragment viewItemFragment = ViewArmoryItemFragment.newInstance(itemHash);
            viewItemFragment.setTargetFragment(targetFragment, 0);
            viewItemFragment.showAsDialog(m_activity.getSupportFragmentManager(),"ViewDialog");
        } else {
            m_activity.startActivity(ViewArmoryItemActivity.getIntent(itemHash, m_activity));
        }
    }

    @Override
    public boolean onBackPressed(AppCompatActivity activity) {
        BrowseArmoryFragment fragment = null;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            Fragment temp = fm.findFragmentByTag("content_fragment");
            if (temp instanceof BrowseArmoryFragment) {
                fragment = (BrowseArmoryFragment)temp;
            }
        }

        // Returns false, so the activity handles back itself, when there is no fragment manager or
        // when the content fragment is missing or of another type.
        return (fragment == null) ? false : fragment.onBackPressed();
    }
}
