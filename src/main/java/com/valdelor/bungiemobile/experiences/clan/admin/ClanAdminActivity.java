package com.valdelor.bungiemobile.experiences.clan.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminBannedFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminChatFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminDetailsFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminGeneralFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminInvitationsFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminPageActivity;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminPendingRequestsFragment;
import com.valdelor.bungiemobile.experiences.clan.bannercreator.BannerCreatorFragment;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;

/**
 * Container for the {@link ClanAdminFragment} and subsequent pages of data.
 */
public class ClanAdminActivity extends TorrinoActivity implements ClanAdminNavigationHandler {
    /**
     * Keys carry the class name as a prefix so they cannot clash with other extras in the same
     * intent.
     */
    public static final String EXTRA_CLAN_ID = ClanAdminActivity.class.getName() + ".CLAN_ID";
    public static final String EXTRA_INITIAL_PAGE = ClanAdminActivity.class.getName() + ".INITIAL_PAGE";

    /**
     * Creates an intent configured to launch this activity.
     * @param clanId The string id of the clan to view. This must not be {@code null}.
     * @param initialPage The page to navigate to when the activity is started. This can be {@code null}.
     * @param context The context that this activity will be started from.
     * @return The intent configured to launch this activity.
     */
    public static Intent getStartIntent(final String clanId, final ClanAdminPageItem initialPage, final Context context) {
        Intent intent = new Intent(context, ClanAdminActivity.class);
        intent.putExtra(EXTRA_CLAN_ID, clanId);
        // The enum travels as a Serializable. A null page still stores the key, so parseExtras
        // finds the key and reads back null.
        intent.putExtra(EXTRA_INITIAL_PAGE, initialPage);

        return intent;
    }

    /**
     * Launches this activity.
     * @param clanId The string id of the clan to view. This must not be {@code null}.
     * @param initialPage The page to navigate to when the activity is started. This can be {@code null}.
     * @param context The context that this activity will be started from.
     */
    public static void start(final String clanId, final ClanAdminPageItem initialPage, final Context context) {
        context.startActivity(getStartIntent(clanId, initialPage, context));
    }

    private String m_clanId;
    //An initial page to navigate to when the activity is started.
    private ClanAdminPageItem m_initialPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation. After a rotation the restored fragments stay, and the phone
        // layout does not start ClanAdminPageActivity a second time.
        if (savedInstanceState == null) {
            // m_initialPage must already be filled from the extras when this runs.
            if (m_initialPage != null) {
                navigateToAdminPage(m_initialPage);
            } else if (hasDetailContainer()) {
                //navigate to the initial fragment on larger screens.
                navigateToAdminPage(ClanAdminPageItem.Details);
            }
        }
    }

    @Override
    protected void parseExtras(Bundle extras) {
        m_clanId = extras.getString(EXTRA_CLAN_ID);

        if (extras.containsKey(EXTRA_INITIAL_PAGE)) {
            m_initialPage = (ClanAdminPageItem)extras.getSerializable(EXTRA_INITIAL_PAGE);
        }
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return ClanAdminFragment.newInstance(m_clanId);
    }

    /**
     * True only for layouts that define content_frame_optional, the two-pane screen. The content
     * view must already be set.
     */
    private boolean hasDetailContainer() {
        return findViewById(R.id.content_frame_optional) != null;
    }

    @Override
    public void navigateToAdminPage(ClanAdminPageItem page) {
        // With a single pane, each page opens in its own activity on top of this list.
        if (!hasDetailContainer()) {
            //The only real container available.
            ClanAdminPageActivity.start(m_clanId, page, this);
        } else {
            // Every page uses the same container and tag, so one selection takes the place of the
            // previous detail page. A null page throws here.
            switch (page) {
                case General:
                    setContentFragment(R.id.content_frame_optional, "CONTENT_FRAGMENT", ClanAdminGeneralFragment.newInstance(m_clanId));
                    break;
                case Details:
                    setContentFragment(R.id.content_frame_optional, "CONTENT_FRAGMENT", ClanAdminDetailsFragment.newInstance(m_clanId));
                    break;
                case Pending:
                    setContentFragment(R.id.content_frame_optional, "CONTENT_FRAGMENT", ClanAdminPendingRequestsFragment.newInstance(m_clanId));
                    break;
                case Invitations:
                    setContentFragment(R.id.content_frame_optional, "CONTENT_FRAGMENT", ClanAdminInvitationsFragment.newInstance(m_clanId));
                    break;
                case Banned:
                    setContentFragment(R.id.content_frame_optional, "CONTENT_FRAGMENT", ClanAdminBannedFragment.newInstance(m_clanId));
                    break;
                case Chat:
                    setContentFragment(R.id.content_frame_optional, "CONTENT_FRAGMENT", ClanAdminChatFragment.newInstance(m_clanId));
                    break;
                case Banner:
                    setContentFragment(R.id.content_frame_optional, "CONTENT_FRAGMENT", BannerCreatorFragment.newInstance(m_clanId));
                    break;
                // A new enum value shows nothing on two-pane screens until it gets a case here.
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    @Override
    protected void addDataToParentIntent(Intent parent) {
        // Up navigation returns to the root screen with the Clans item selected.
        RootActivity.decorateIntentNavItem(parent, NavigationItem.Clans);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.activity_master_detail;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }
}
