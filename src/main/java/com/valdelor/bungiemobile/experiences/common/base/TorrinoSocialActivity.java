package com.valdelor.bungiemobile.experiences.common.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesDetailFragment;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

/**
 * An {@link TorrinoActivity} that locks the nav drawer and enables displaying the title bar.
 * A conversation's user, tapped in its MessagesDetailFragment, opens that user's profile.
 */
public abstract class TorrinoSocialActivity extends TorrinoActivity implements MessagesDetailFragment.MessageDetailListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a theme with a support action bar, because this call returns null without one.
        final ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(true);

        setNavDrawerLocked(true);
    }

    @Override
    protected boolean showSearch() {
        return false;
    }

    @Override
    public void onViewProfile(BnetGeneralUser user) {
        ProfileActivity.start(this, new DestinyMembershipId(user).toCoreMembershipId());
    }

    @Override
    public void onClick(BnetGeneralUser user) {
        onViewProfile(user);
    }
}
