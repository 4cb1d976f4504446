/*
 * Hosts NoProfileFragment for a friend passed in the EXTRA_FRIEND extra, and answers its invite
 * button by offering a plain-text invite through the system share chooser. Network changes,
 * refresh and extras parsing are ignored, and the screen does not require sign-in.
 */
package com.valdelor.bungiemobile.experiences.profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.profile.fragments.NoProfileFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;

import java.io.Serializable;

public class NoProfileActivity extends TorrinoActivity implements NoProfileFragment.ClickListener {
    /**
     * The key is the package's string form plus ".FRIEND", so callers should pass this constant
     * rather than retype the key.
     */
    public static final String EXTRA_FRIEND = NoProfileActivity.class.getPackage() + ".FRIEND" ;

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        Fragment fragment = null;

        Serializable friend = extras.getSerializable(EXTRA_FRIEND);
        // A missing extra, or one of another type, yields a null content fragment.
        if (friend instanceof BnetFriend) {
            fragment = NoProfileFragment.newInstance((BnetFriend)friend);
        }

        return fragment;
    }

    @Override
    protected void onNetworkConnected() { }

    @Override
    protected void onNetworkDisconnected() { }

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSendInviteEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.NO_PROFILE_invite_text));

        // When no installed app can handle the share intent, a short toast reports it instead of
        // the call failing.
        try {
            startActivity(Intent.createChooser(intent, "Send invite"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.NO_PROFILE_no_app_to_send, Toast.LENGTH_SHORT).show();
        }
    }
}
