/*
 * Hosts the vendors screen for one Destiny character. The character id travels as a parcelable
 * intent extra and is read back by parseExtras. It is then passed to the content fragment, to the
 * parent intent used for up navigation, and to the action handler for the Vendors navigation item.
 * createIntent builds a launching intent, and decorateIntent adds the same extra to an intent
 * built elsewhere. The screen reports that sign-in is required and that refresh is unavailable.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import com.valdelor.bungiemobile.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.legend.LegendActivity;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.experiences.vendors.root.VendorsActionHandler;

public class VendorsActivity extends TorrinoActivity implements RootActionProvider {
    /**
     * Public tags for the dialogs and the details fragment of the vendors screens, so other
     * classes can look those fragments up under the same spelling.
     */
    public static final String DIALOG_FRAGMENT_EVERVERSE_ITEM = "DIALOG_FRAGMENT_EVERVERSE_ITEM";
    public static final String DIALOG_FRAGMENT_TAG_BOUNTY = "DIALOG_FRAGMENT_TAG_BOUNTY";
    public static final String DIALOG_FRAGMENT_TAG_ITEM_DETAILS = "DIALOG_FRAGMENT_TAG_ITEM_DETAILS";
    public static final String DIALOG_FRAGMENT_TAG_INVENTORY_ITEM = "DIALOG_FRAGMENT_TAG_INVENTORY_ITEM";
    public static final String FRAGMENT_TAG_DETAILS = "FRAGMENT_TAG_DETAILS";

    /**
     * Package.toString() yields "package " followed by the package name, so the key reads "package
     * com.valdelor.bungiemobile.experiences.vendors.DESTINY_CHARACTER_ID". Callers should go
     * through createIntent or decorateIntent rather than spelling the key themselves.
     */
    private static final String EXTRA_DESTINY_CHARACTER_ID = VendorsActivity.class.getPackage() + ".DESTINY_CHARACTER_ID";
    private DestinyCharacterId m_destinyCharacterId;

    public static Intent createIntent(Context context, DestinyCharacterId destinyCharacterId) {
        Intent intent = new Intent(context, VendorsActivity.class);
        intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
        return intent;
    }
    public static void decorateIntent(Intent intent, DestinyCharacterId destinyCharacterId) {
        intent.putExtra(EXTRA_DESTINY_CHARACTER_ID, destinyCharacterId);
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // If the intent lacks the extra, getParcelable returns null, and that null is passed on to
        // the fragment, the parent intent and the action handler.
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.single_content_frame;
    }

    @Override protected boolean refreshAvailable() { return false; }
    @Override protected boolean requiresAuth() { return true; }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // The fragment receives the id through its own arguments bundle, not through this
        // activity's intent.
        return VendorsFragment.newInstance(m_destinyCharacterId);
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        // Stores the character id under LegendActivity's key, so the parent screen reopens on the
        // same character.
        parentIntent.putExtra(LegendActivity.EXTRA_CHARACTER_ID, m_destinyCharacterId);
    }

    //region Implementation of RootActionProvider
    @Override
    public RootActionHandler getRootActionHandler(NavigationItem navigationItem) {
        // Only the Vendors item is supported; any other item, including null, throws.
        if (navigationItem != NavigationItem.Vendors){
            throw new IllegalArgumentException("Does not implement ActionHandler for: " + navigationItem);
        }
        return new VendorsActionHandler(this, m_destinyCharacterId);
    }
    //endregion
}
