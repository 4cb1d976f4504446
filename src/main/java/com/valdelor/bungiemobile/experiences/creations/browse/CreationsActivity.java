/*
 * A screen that hosts the creations browser as its content fragment. It offers no refresh, does
 * not require sign-in and reads no extras.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;

public class CreationsActivity extends TorrinoActivity {
    /**
     * Launches this activity without extras, since parseExtras ignores them.
     */
    public static void startActivity(final Context context) {
        context.startActivity(new Intent(context, CreationsActivity.class));
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected void parseExtras(Bundle extras) {
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return CreationsFilterFragment.newInstance();
    }
}
