/*
 * Settings page for redeeming codes. The adapter collects the typed code, saveSettings passes it
 * to the fragment state as a claim request, and the state reports the outcome back through the
 * ClaimsListener methods below. Redeemed-offer history is cached in the state and copied into the
 * adapter's codes section by onReload. If nothing is cached yet, onReload requests the history,
 * and the success callback runs onReload again so the list is filled.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.coderedemption;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsFragment;
import com.valdelor.bungiemobile.platform.codegen.BnetOfferHistoryResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CodeRedemptionAccountSettingsFragment extends AccountSettingsFragment implements CodeRedemptionAccountSettingsFragmentState.ClaimsListener {

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return CodeRedemptionAccountSettingsFragmentState.class;
    }

    public static CodeRedemptionAccountSettingsFragment newInstance() {
        return new CodeRedemptionAccountSettingsFragment();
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
        // The code is whatever the entry field last reported to the adapter.
        final String currentCode = getCodeRedemptionSettingsAdapter().getCurrentCode();

        // Returns true only if a claim request was actually sent. It returns false when a claim is
        // already in flight or there is no activity to send it with.
        return getCodeRedemptionAccountSettingsFragmentState().requestClaimToken(getActivity(), currentCode);
    }

    @Override
    public boolean allowRefresh() {
        return true;
    }

    /**
     * This page does not use the user detail, so there is nothing to load.
     */
    @Override
    public void loadSettings(BnetUserDetail user) {
    }

    private CodeRedemptionSettingsAdapter getCodeRedemptionSettingsAdapter() {
        return (CodeRedemptionSettingsAdapter)m_adapter;
    }

    private @Nullable
    CodeRedemptionAccountSettingsFragmentState getCodeRedemptionAccountSettingsFragmentState() {
        return (CodeRedemptionAccountSettingsFragmentState) m_fragmentState;
    }

    @Override
    public void onRefresh() {
        // Reset clears the cached history, so the request that follows starts a fresh list instead
        // of appending to the old one.
        getCodeRedemptionAccountSettingsFragmentState().reset();
        getCodeRedemptionAccountSettingsFragmentState().requestOfferHistory(getActivity());
    }

    @Override
    protected void onReload() {
        List<BnetOfferHistoryResponse> offerHistory = getCodeRedemptionAccountSettingsFragmentState().getOfferHistory();
        // If the history is cached, the codes section is rebuilt from it, one row per offer.
        // Clearing the children first keeps a second reload from duplicating rows.
        if (offerHistory != null) {
            CodeRedemptionSettingsAdapter adapter = getCodeRedemptionSettingsAdapter();
            int codeSection = adapter.getCodeSection();
            m_adapter.clearChildren(codeSection);

            for (BnetOfferHistoryResponse offer : offerHistory) {
                m_adapter.addChild(codeSection, offer);
            }

            m_adapter.notifyDataSetChanged();
        } else {
            // If nothing is cached, a fetch is started. Its success callback calls onReload again,
            // and that pass finds the list.
            getCodeRedemptionAccountSettingsFragmentState().requestOfferHistory(getActivity());
        }
    }

    @Override
    public void onGetOfferHistorySuccess() { onReload(); }

    /**
     * A failed history load shows nothing and leaves the list as it was.
     */
    @Override
    public void onGetOfferHistoryFailure() { }

    @Override
    public void onClaimTokenResultSuccess() {
        Toast.makeText(getActivity(), R.string.ACCOUNTSETTINGS_code_redemption_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * A failed claim shows nothing to the user.
     */
    @Override
    public void onClaimTokenResultFailure() { }
}
