/*
 * Opens a screen for one armory item, identified by a long hash that arrives either from a
 * deep-link URI or from an extra set by getIntent. parseExtras stores the hash so that
 * createContentFragment can pass it to the item fragment. The activity reports that it requires no
 * auth and has no refresh.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.utilities.ToastUtils;

public class ViewArmoryItemActivity extends TorrinoActivity {
    public static final String EXTRA_ITEM_HASH = ViewArmoryItemActivity.class.getName() + ".ITEM_HASH";

    private long m_itemHash;

    public static Intent getIntent(long itemHash, Context context) {
        Intent intent = new Intent(context, ViewArmoryItemActivity.class);
        intent.putExtra(EXTRA_ITEM_HASH, itemHash);
        return intent;
    }

    @Override
    protected void parseExtras(Bundle savedInstanceState) {
        // when started with a VIEW action, the item hash comes from the "item" query parameter of the URI
        Intent intent                           = getIntent();
        String refAction                        = intent.getAction();
        if (refAction != null && refAction.equals(Intent.ACTION_VIEW)) {
            try {
                Uri refUri  = intent.getData();
                // A missing parameter gives null, which Long.parseLong rejects with
                // NumberFormatException just as it rejects non-numeric text; for example, item=123
                // gives 123, while item=abc shows a toast and finishes.
                String itemHashStr = refUri.getQueryParameter("item");
                m_itemHash = Long.parseLong(itemHashStr);
            }
            catch (NumberFormatException e) {
                ToastUtils.show(this, R.string.app_discord_no_item, Toast.LENGTH_LONG);
                finish();
            }
        }
        else {
            // Otherwise the hash is read from the given bundle under EXTRA_ITEM_HASH;
            // Bundle.getLong yields 0 when the key is absent.
            m_itemHash = savedInstanceState.getLong(EXTRA_ITEM_HASH);
        }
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
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return ViewArmoryItemFragment.newInstance(m_itemHash);
    }
}
