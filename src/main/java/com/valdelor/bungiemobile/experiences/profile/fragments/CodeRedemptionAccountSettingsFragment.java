/*
 * Account-settings page for redeeming a code and listing the user's offer history. saveSettings
 * hands the code typed in the CodeRedemptionSettingsAdapter to the state's claim request; after a
 * successful claim the state fetches history again, and its success callback runs onReload, which
 * refills the adapter's code section. onRefresh discards the cached history and pending work
 * before fetching. The casts of m_adapter and m_fragmentState hold because getListViewAdapter and
 * getFragmentStateClass return the code-redemption types.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.coderedemption.CodeRedemptionSettingsAdapter;
import com.valdelor.bungiemobile.platform.codegen.BnetOfferHistoryResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import java.util.List;

public class CodeRedemptionAccountSettingsFragment extends AccountSettingsFragment implements CodeRedemptionAccountSettingsFragmentState.ClaimsListener {

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return CodeRedemptionAccountSettingsFragmentState.class;
    }

    public static CodeRedemptionAccountSettingsFragment newInstance() {
        final CodeRedemptionAccountSettingsFragment fragment = new CodeRedemptionAccountSettingsFragment();

        // We don't have any needed arguments so we do not need to create a Bundle here.

        return fragment;
    }

    @Override
    protected BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle savedInstanceState) {
        return new CodeRedemptionSettingsAdapter(context, this, savedInstanceState);
    }

    @Override
    public String getSettingsTitle(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_code_redemption_title);
    }

    @Override
    public String getSettingsMessage(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_code_redemption_message);
    }

    @Override
    public boolean saveSettings() {
        String currentCode = getCodeRedemptionSettingsAdapter().getCurrentCode();
        return getCodeRedemptionAccountSettingsFragmentState().requestClaimToken(getActivity(), currentCode);
    }

    @Override
    public boolean allowRefresh() {
        return true;
    }

    @Override
    public void loadSettings(BnetUserDetail user) {
        // Code Redemption has no user settings.
    }

    private CodeRedemptionSettingsAdapter getCodeRedemptionSettingsAdapter() {
        return (CodeRedemptionSettingsAdapter)m_adapter;
    }

    private CodeRedemptionAccountSettingsFragmentState getCodeRedemptionAccountSettingsFragmentState() {
        return (CodeRedemptionAccountSettingsFragmentState)m_fragmentState;
    }

    @Override
    public void onRefresh() {
        // reset cancels pending requests and nulls the cached history first, so the onReload that
        // follows the new success shows only the fresh list.
        CodeRedemptionAccountSettingsFragmentState state = getCodeRedemptionAccountSettingsFragmentState();
        state.reset();

        state.requestOfferHistory(getActivity());
    }

    @Override
    protected void onReload() {
        // Null means the history was never fetched or was reset.
        List<BnetOfferHistoryResponse> history = getCodeRedemptionAccountSettingsFragmentState().getOfferHistory();

        if (history != null) {
            CodeRedemptionSettingsAdapter adapter = getCodeRedemptionSettingsAdapter();
            int section = adapter.getCodeSection();

            // The section is emptied and refilled so it matches the history exactly; an empty
            // history leaves an empty section.
            m_adapter.clearChildren(section);
            for (BnetOfferHistoryResponse offer : history) {
                m_adapter.addChild(section, offer);
            }
            m_adapter.notifyDataSetChanged();
        } else {
            // Success calls onGetOfferHistorySuccess, which runs onReload again with the list now
            // present.
            getCodeRedemptionAccountSettingsFragmentState().requestOfferHistory(getActivity());
        }

    }

    @Override
    public void onGetOfferHistorySuccess() {
        onReload();
    }

    @Override
    public void onGetOfferHistoryFailure() {

    }

    @Override
    public void onClaimTokenResultSuccess() {
        // The state requests fresh history right after this, so the redeemed offer appears once
        // that completes.
        Toast.makeText(getActivity(), R.string.ACCOUNTSETTINGS_code_redemption_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClaimTokenResultFailure() {

    }

}
