/*
 * Hosts the friends pager as the body of a social screen that requires a logged-in user: it
 * supplies a new FriendsPagerFragment, reads no extras and turns refresh off.
 */
package com.valdelor.bungiemobile.experiences.friends;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.SocialActivity;
import com.valdelor.bungiemobile.experiences.friends.fragments.FriendsPagerFragment;

public class FriendsActivity extends SocialActivity {
    @Override
    protected Fragment createContentFragment(final Bundle savedInstanceState) {
        return FriendsPagerFragment.newInstance();
    }

    /**
     * Left empty because the pager is created without arguments.
     */
    @Override
    protected void parseExtras(final Bundle savedInstanceState) {

    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }
}
