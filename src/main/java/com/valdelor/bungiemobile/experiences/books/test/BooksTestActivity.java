/*
 * Hosts BooksTestFragment for one Destiny character. parseExtras stores the character id from the
 * launching extras, and createContentFragment passes that stored id on, so it relies on
 * parseExtras having run first. The boolean overrides tell the TorrinoActivity base that this
 * screen offers refresh and needs auth and the database.
 */
package com.valdelor.bungiemobile.experiences.books.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;

public class BooksTestActivity extends TorrinoActivity {
    private final static String TAG = BooksTestActivity.class.getSimpleName();

    public static final String EXTRA_DESTINY_CHARACTER_ID = BooksTestActivity.class.getPackage() + ".DESTINY_CHARACTER_ID";

    private DestinyCharacterId m_destinyCharacterId;

    @Override
    protected void parseExtras(Bundle extras) {
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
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
    protected boolean requiresDatabase() {
        return true;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        return BooksTestFragment.newInstance(m_destinyCharacterId);
    }
}
