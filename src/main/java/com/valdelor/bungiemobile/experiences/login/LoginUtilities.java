package com.valdelor.bungiemobile.experiences.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valdelor.bungiemobile.HomeActivityProvider;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.friends.bungiefriends.ImportFriendsActivity;
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType;
import com.valdelor.core.DestinyMembershipId;

/**
 * Where a finished sign-in leads: on success the app starts over at the home screen (a fresh task, so every screen
 * reloads as the signed-in user); a sign-in made to import friends opens the import; a failure is told in a toast.
 */
public abstract class LoginUtilities {

    public static void onLoginSuccess(Activity activity) {
        final Intent homeIntent = new Intent(activity, HomeActivityProvider.getHomeActivity());
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(homeIntent);
    }

    public static void onFriendsImportReauthLoginSuccess(Activity activity, DestinyMembershipId destinyMembershipId, BnetPlatformFriendType platformFriendType) {
        ImportFriendsActivity.start(activity, destinyMembershipId, platformFriendType);
    }

    /**
     * The error code is the last segment of the platform's AuthError page.
     */
    public static void onLoginFailure(String errorCode, Context context) {
        Toast.makeText(context, context.getString(R.string.LOGIN_TOAST_sign_in_failed, errorCode), Toast.LENGTH_LONG).show();
    }
}
