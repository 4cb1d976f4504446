/*
 * Opens a screen for one Eververse sale category of a Destiny character. start packs the character
 * id, vendor hash and category title into an Intent, and parseExtras reads them back into fields.
 * onCreate shows the title, and createContentFragment hands the same three values to
 * VendorsEververseCategoryFragment.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;

public class VendorsEververseCategoryActivity extends TorrinoActivity {

    /**
     * Extra keys are prefixed with this class's full name so they stay distinct from extras that
     * other components put in the same Intent.
     */
    private static final String EXTRA_DESTINY_CHARACTER_ID = VendorsEververseCategoryActivity.class.getName() + ".DESTINY_CHARACTER_ID";
    private static final String EXTRA_EVERVERSE_VENDOR_HASH = VendorsEververseCategoryActivity.class.getName() + ".EVERVERSE_VENDOR_HASH";
    private static final String EXTRA_CATEGORY_TITLE = VendorsEververseCategoryActivity.class.getName() + ".CATEGORY_TITLE";

    private long m_eververseVendorHash;
    private String m_categoryTitle;
    private DestinyCharacterId m_destinyCharacterId;

    public static void start(Context context, DestinyCharacterId destinyCharacterId, long eververseVendorhash, String categoryTitle) {
        Intent intent = new Intent(context, VendorsEververseCategoryActivity.class);
        intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        intent.putExtra(EXTRA_EVERVERSE_VENDOR_HASH, eververseVendorhash);
        intent.putExtra(EXTRA_CATEGORY_TITLE, categoryTitle);
        context.startActivity(intent);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
        // A missing hash falls back to 0 and a missing title to an empty string; getParcelable
        // gives null when the character id is absent.
        m_eververseVendorHash = extras.getLong(EXTRA_EVERVERSE_VENDOR_HASH, 0);
        m_categoryTitle = extras.getString(EXTRA_CATEGORY_TITLE, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(m_categoryTitle);
    }

    @Override
    protected boolean refreshAvailable() {
        return true;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // Passes the values parseExtras stored, so the fragment only receives real data when
        // parseExtras has already run.
        return VendorsEververseCategoryFragment.newInstance(m_destinyCharacterId, m_eververseVendorHash, m_categoryTitle);
    }

}
