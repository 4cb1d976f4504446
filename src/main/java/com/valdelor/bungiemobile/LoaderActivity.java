/*
 * Launch activity that, once created, starts the home activity with a plain intent and does not
 * clear the task.
 */
package com.valdelor.bungiemobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valdelor.bungiemobile.common.base.BaseAppActivity;

/**
 * Entry activity that immediately forwards to the home activity.
 */
public class LoaderActivity extends BaseAppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarding runs after the base class's onCreate; nothing here calls finish.
        goToHomeActivity(this);
    }

    private static void goToHomeActivity(Activity activity) {
        Class homeActivityClass = HomeActivityProvider.getHomeActivity();
        Intent homeIntent = new Intent(activity, homeActivityClass);

        activity.startActivity(homeIntent);
    }
}
