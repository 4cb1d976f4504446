/*
 * Hosts the top-level forum landing screen: its content fragment is a new ForumHomeFragment, it
 * reads no intent extras and it reports that it needs neither sign-in nor a refresh action.
 */
package com.valdelor.bungiemobile.experiences.forums.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumHomeFragment;

public class ForumCategoriesActivity extends TorrinoActivity {

    public static void startActivity(Context context) {
        // No extras are added, which matches parseExtras ignoring whatever the intent carries.
        final Intent intent = new Intent(context, ForumCategoriesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // A fresh fragment is returned on every call, and savedInstanceState is not used here.
        return ForumHomeFragment.newInstance();
    }

    @Override
    protected void parseExtras(Bundle intent) { }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
