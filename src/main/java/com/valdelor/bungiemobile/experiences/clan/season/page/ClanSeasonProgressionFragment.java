package com.valdelor.bungiemobile.experiences.clan.season.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.experiences.clan.season.page.account.ClanSeasonAccountProgressionFragment;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;

public class ClanSeasonProgressionFragment extends ClanAccountSwitchFragment {

    /**
     * Creates a new instance of this fragment given a clan id
     * @param clanId the clan id
     * @return A new instance of fragment ClanSeasonProgressionFragment.
     */
    public static ClanSeasonProgressionFragment newInstance(String clanId) {
        Bundle args = new Bundle();
        // Only the clan id goes into the arguments. The account is chosen at runtime by the base
        // class.
        ClanAccountSwitchFragment.decorateBundle(args, clanId);

        ClanSeasonProgressionFragment fragment = new ClanSeasonProgressionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Fragment createFragment(BnetUserInfoCard bnetUserInfoCard) {
        // Called once per selected account. Each call builds a fresh page for that account in this
        // clan.
        return ClanSeasonAccountProgressionFragment.newInstance(m_clanId, bnetUserInfoCard);
    }
}
