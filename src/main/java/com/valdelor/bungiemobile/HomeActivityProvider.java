/*
 * Names the home activity and, on sign-out, returns the user to it by starting it in a fresh task.
 */
package com.valdelor.bungiemobile;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.root.RootActivity;

public abstract class HomeActivityProvider {
    public static Class getHomeActivity() {
        return RootActivity.class;
    }

    public static void handleSignOut(Context context) {
        goToHomeActivity(context);
    }

    private static void goToHomeActivity(Context context) {
        Class homeActivityClass = HomeActivityProvider.getHomeActivity();
        Intent homeIntent = new Intent(context, homeActivityClass);

        // Make sure we are back at Home and back stack is clear
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK allows starting from a non-Activity context. Together with it, CLEAR_TASK
        // removes every existing activity of the task, so back cannot return to earlier screens.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(homeIntent);
    }
}
