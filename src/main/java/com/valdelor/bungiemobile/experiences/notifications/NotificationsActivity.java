/*
 * Opens the notifications screen: start and getIntent build a plain intent with no extras, and the
 * activity hosts a NotificationsFragment, needs a signed-in user and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.SocialActivity;

public class NotificationsActivity extends SocialActivity {

    public static void start(Context context) {
        context.startActivity(getIntent(context));
    }
    public static Intent getIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return NotificationsFragment.newInstance();
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }
}
