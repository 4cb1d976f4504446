/*
 * Activity shell that shows one item through ViewItemFragment. The static intent helper puts only
 * ITEM_HASH. parseExtras also reads an optional character id, vendor hash and vendor item index,
 * and createContentFragment passes all four values to the fragment. Auth, refresh and search are
 * turned off for this screen.
 */
package com.valdelor.bungiemobile.experiences.armory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.DestinyCharacterId;

public class ViewItemActivity extends TorrinoActivity {
    private long m_itemHash;
    private DestinyCharacterId m_characterId;
    private Long m_vendorHash;
    private Integer m_vendorItemIndex;

    public static Intent intent(long itemHash, Context context) {
        Intent intent = new Intent(context, ViewItemActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        return intent;
    }

    public static void startActivity(long itemHash, Context context) {
        context.startActivity(intent(itemHash, context));
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean showSearch() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_item_item, menu);
        return true;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // Bundle.getLong returns 0 when ITEM_HASH is absent, so a missing extra yields item hash
        // 0.
        m_itemHash = extras.getLong("ITEM_HASH");
        // getSerializable returns null when the key is absent, which is always the case for
        // intents built by the helper above.
        m_characterId = (DestinyCharacterId) extras.getSerializable("EXTRA_CHARACTER_ID");
        // containsKey keeps an absent vendor hash or index as null instead of the primitive
        // default 0, so the fragment can tell "none" from index 0.
        m_vendorHash = extras.containsKey("EXTRA_VENDOR_HASH") ? extras.getLong("EXTRA_VENDOR_HASH") : null;
        m_vendorItemIndex = extras.containsKey("EXTRA_VENDOR_ITEM_INDEX") ? extras.getInt("EXTRA_VENDOR_ITEM_INDEX") : null;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return ViewItemFragment.newInstance(m_itemHash, m_characterId, m_vendorHash, m_vendorItemIndex);
    }
}
