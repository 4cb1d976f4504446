/*
 * Shows a user profile for one membership id, taken from a profile link's path, from the intent's
 * extra or from saved state. parseExtras hands the whole intent to parseIntent, which sets
 * m_destinyMembershipId or finishes the activity. createContentFragment then builds a
 * ProfileFragment for that id. A link it cannot parse opens in a web view instead, and
 * bottom-sheet option clicks are passed on to the profile fragment.
 */
package com.valdelor.bungiemobile.experiences.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.common.base.fragments.webview.WebviewActivity;
import com.valdelor.bungiemobile.misc.OptionsBottomSheet;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.core.DestinyMembershipId;

import java.util.List;

public class ProfileActivity extends TorrinoActivity implements OptionsBottomSheet.ItemClickListener {
    private static final String TAG = ProfileActivity.class.getSimpleName();

    public final static String EXTRA_MEMBERSHIP_ID = ProfileActivity.class.getName() + ".MEMBERSHIP_ID";
    private DestinyMembershipId m_destinyMembershipId;

    /**
     * Returns null when membershipId is null, so callers must check; start does this and launches
     * nothing in that case.
     */
    public static Intent getIntent(DestinyMembershipId membershipId, Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(EXTRA_MEMBERSHIP_ID, membershipId);

        if (membershipId == null) {
            return null;
        }

        return intent;
    }

    public static void start(Context context, DestinyMembershipId membershipId) {
        Intent intent = getIntent(membershipId, context);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // hide title in toolbar
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Saved state is used only when the id is still null, so an id that is already set is
        // kept.
        if (m_destinyMembershipId == null && savedInstanceState != null && savedInstanceState.containsKey(EXTRA_MEMBERSHIP_ID)) {
            m_destinyMembershipId = (DestinyMembershipId) savedInstanceState.getSerializable(EXTRA_MEMBERSHIP_ID);
        }
    }

    private static final String TAG_REPORT_FRAGMENT = ProfileActivity.class.getSimpleName() + ".REPORT_FRAGMENT";



    /**
     * A link with four or five path segments is read with segment 2 as the numeric membership type
     * and segment 3 as the id. For example, the path a/b/2/xyz gives type fromInt(2) and id xyz.
     * Any other link, or one whose type segment is not a number, leaves the id null, so the link
     * opens in a web view and this activity finishes.
     */
    private void parseIntent(Intent intent) {
        final Bundle extras = intent.getExtras();
        final Uri data = intent.getData();

        if (data != null) {
            final List<String> pathSegments = data.getPathSegments();
            if (pathSegments != null && pathSegments.size() >= 4 && pathSegments.size() <= 5) {
                try {
                    final BnetTorrinoMembershipType membershipType = BnetTorrinoMembershipType.fromInt(Integer.parseInt(pathSegments.get(2)));
                    final String uri_membershipId = pathSegments.get(3);

                    m_destinyMembershipId = new DestinyMembershipId(membershipType, uri_membershipId);
                } catch (NumberFormatException exception) {
                    Logger.d(TAG, "Invalid userId in URI");
                }
            }
            if (m_destinyMembershipId == null) {
                WebviewActivity.start(data.toString(), true, this);
                finish();
            }
        } else if (extras != null) {
            m_destinyMembershipId = (DestinyMembershipId) extras.getSerializable(EXTRA_MEMBERSHIP_ID);
        }
        else {
            Logger.d(TAG, "No userId provided");
            finish();
        }
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // The bundle passed in is ignored, and the whole intent is parsed so that its data link is
        // seen too.
        parseIntent(getIntent());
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
    protected boolean showSearch() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        Logger.d(TAG, "createContentFragment");
        // If the intent gave no id, saved state is tried; with neither, null is returned and no
        // content fragment is built.
        if (m_destinyMembershipId == null) {
            if (savedInstanceState == null || !savedInstanceState.containsKey(EXTRA_MEMBERSHIP_ID)) {
                return null;
            }
            m_destinyMembershipId = (DestinyMembershipId) savedInstanceState.getSerializable(EXTRA_MEMBERSHIP_ID);
        }
        return ProfileFragment.Companion.newInstance(m_destinyMembershipId);
    }



    @Override
    public void onItemClick(int id) {
        // The content fragment is cast to ProfileFragment, and the option id is forwarded to its
        // handler.
        if (getContentFragment() != null) {
            ((ProfileFragment) getContentFragment()).onItemClick(id);
        }
    }
}
