package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.root.RootActivity;

/**
 * The older screens' way into the root activity: the section to open goes in the intent under the
 * root activity's content extra (its key, as the current RootActivity reads it). The current
 * RootActivity keeps its key private and knows only the current drawer's entries, so it opens its
 * own first screen for an older section.
 */
public final class RootNavigation {

    public static final String EXTRA_CONTENT = RootActivity.class.getPackage().toString() + ".CONTENT";

    private RootNavigation() {
    }

    public static Intent startIntent(Context context, NavigationItem navigationItem) {
        Intent intent = new Intent(context, RootActivity.class);
        intent.putExtra(EXTRA_CONTENT, navigationItem);
        return intent;
    }

    public static void startDestiny(Context context) {
        context.startActivity(startIntent(context, NavigationItem.Destiny));
    }
}
