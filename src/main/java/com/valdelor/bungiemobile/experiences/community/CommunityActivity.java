/*
 * A screen that hosts the community tabs in a CommunityFragment. It reads no extras, can be opened
 * without signing in and turns refresh off. startActivity launches it from any Context with a
 * plain explicit intent.
 */
package com.valdelor.bungiemobile.experiences.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;

public class CommunityActivity extends TorrinoActivity {
    public static void startActivity(final Context context) {
        context.startActivity(new Intent(context, CommunityActivity.class));
    }

    @Override
    protected void parseExtras(final Bundle extras) {
    }

    @Override
    protected Fragment createContentFragment(final Bundle extras) {
        return CommunityFragment.newInstance();
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
