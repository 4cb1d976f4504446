/*
 * Hosts a single clan admin page inside an activity that requires sign-in and offers no refresh.
 * getStartIntent packs the clan id and page into extras, and parseExtras reads them back.
 * createContentFragment then switches on the page to build the matching fragment for that clan.
 * When navigating up, the clan id is copied into the parent intent under ClanAdminActivity's own
 * key.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminActivity;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminPageItem;
import com.valdelor.bungiemobile.experiences.clan.bannercreator.BannerCreatorFragment;

public class ClanAdminPageActivity extends TorrinoActivity {


    /**
     * Both keys are prefixed with the class name so they cannot collide with other activities'
     * extras.
     */
    public static final String EXTRA_CLAN_ID   = ClanAdminPageActivity.class.getName() + ".CLAN_ID";
    public static final String EXTRA_CLAN_PAGE = ClanAdminPageActivity.class.getName() + ".CLAN_PAGE";

    private String          m_clanId;
    private ClanAdminPageItem m_clanPage;

    public static Intent getStartIntent(String destinyClanId, ClanAdminPageItem clanPage, Context context) {
        Intent intent = new Intent(context, ClanAdminPageActivity.class);
        intent.putExtra(EXTRA_CLAN_ID, destinyClanId);
        intent.putExtra(EXTRA_CLAN_PAGE, clanPage);
        return intent;
    }

    public static void start(String destinyClanId, ClanAdminPageItem clanPage, Context context) {
        context.startActivity(getStartIntent(destinyClanId, clanPage, context));
    }

    /**
     *******************************************************************
     *           Overrides for TorrinoActivity
     *******************************************************************
     */

    @Override
    protected void parseExtras(Bundle extras) {
        m_clanId = extras.getString(EXTRA_CLAN_ID);
        // Read back with getSerializable, so the page is passed as a serializable enum value.
        m_clanPage = (ClanAdminPageItem) extras.getSerializable(EXTRA_CLAN_PAGE);
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        // m_clanPage must already be set by parseExtras; switching on a null enum throws
        // NullPointerException. Page values not listed below produce a null fragment.
        switch (m_clanPage) {
            case General:
                return ClanAdminGeneralFragment.newInstance(m_clanId);
            case Details:
                return ClanAdminDetailsFragment.newInstance(m_clanId);
            case Pending:
                return ClanAdminPendingRequestsFragment.newInstance(m_clanId);
            case Invitations:
                return ClanAdminInvitationsFragment.newInstance(m_clanId);
            case Banned:
                return ClanAdminBannedFragment.newInstance(m_clanId);
            case Chat:
                return ClanAdminChatFragment.newInstance(m_clanId);
            case Banner:
                return BannerCreatorFragment.newInstance(m_clanId);
            default:
                return null;
        }

    }

    @Override
    protected void addDataToParentIntent(Intent intent) {
        super.addDataToParentIntent(intent);

        // The parent reads a different key, so the id is re-put under
        // ClanAdminActivity.EXTRA_CLAN_ID.
        intent.putExtra(ClanAdminActivity.EXTRA_CLAN_ID, m_clanId);
    }

    @Override
    protected boolean refreshAvailable() {
        // Refreshing is handled by the content fragment, as the pull-to-refresh in the invitations
        // page shows.
        return false;
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }
}
