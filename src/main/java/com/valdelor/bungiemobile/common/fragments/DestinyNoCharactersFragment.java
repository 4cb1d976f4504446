/*
 * Shows the screen for an account with no Destiny characters, then rewrites its subtitle to name
 * the user and platform once user data is available. onCreate subscribes to the selected account
 * and stores its membership type in the model. registerLoaders feeds user membership data into the
 * model. Either arrival calls updateSelectedAccountViews, which does nothing until the subtitle
 * view exists and the model holds user data with a Torrino.net user. Until then onViewCreated's
 * generic HTML subtitle stays.
 */
package com.valdelor.bungiemobile.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.RxComponentDBFragment;
import com.valdelor.bungiemobile.databinding.NoDestinyAccountBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyMembershipId;

public class DestinyNoCharactersFragment extends RxComponentDBFragment<DestinyNoCharactersFragmentModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = this.getContext();
        if (context != null) {
            // Skipped when the fragment has no context, so the selected account then never reaches
            // the model.
            addSubscription(
                    BnetApp.get(context).loginSession().getDestiny2Component().getSelectedAccount(context)
                            .subscribe(id -> this.setAccountSelected(id), RxUtils.defaultErrorHandler(context, false))
            );
        }
    }

    private void setAccountSelected(final DestinyMembershipId accountId) {
        // A null account keeps whatever membership type the model already had, but the subtitle is
        // still refreshed.
        if (accountId != null) {
            this.getModel().m_membershipType = accountId.m_membershipType;
        }
        this.updateSelectedAccountViews();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final NoDestinyAccountBinding binding = NoDestinyAccountBinding.inflate(inflater, container, false);
        // Kept as a field so later updates can rewrite the text; it stays null until the view is
        // inflated, which updateSelectedAccountViews checks.
        m_subtitleView = binding.NODESTINYCHARACTERSSubtitle;
        return binding.getRoot();

    }

    TextView m_subtitleView;

    @Override
    protected void registerLoaders(Context context) {
        // Both the model's updateUserData and this fragment's updateUserData are passed, so
        // membership data can be stored in the model and the subtitle redrawn from it.
        registerRefreshable(
                BnetApp.get(context).loginSession().getUserComponent().membershipDataSubject,
                null,
                getModel()::updateUserData,
                (model) -> updateUserData(model),
                "user_Data"
        );
    }

    @Override
    public DestinyNoCharactersFragmentModel createModel() {
        return new DestinyNoCharactersFragmentModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Links in the HTML subtitle only respond to taps with this movement method.
        m_subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        m_subtitleView.setText(Html.fromHtml(getString(R.string.no_destiny_account_subtitle)));
    }

    private void updateUserData(DestinyNoCharactersFragmentModel model) {
        this.updateSelectedAccountViews();
    }

    private void updateSelectedAccountViews() {
        final BnetUserMembershipData userData = getModel().m_userData;

        if (m_subtitleView != null && userData != null && userData.getTorrinoNetUser() != null) {
            final BnetTorrinoMembershipType membershipType = getModel().m_membershipType;
            // Without a membership type the platform name is an empty string, so the subtitle
            // still names the user.
            final String accountName = membershipType != null ? this.getString(BnetTorrinoMembershipTypeUtilities.getNameResId(membershipType)) : "";
            m_subtitleView.setText(Html.fromHtml(getString(
                    R.string.no_destiny_account_subtitle_user,
                    userData.getTorrinoNetUser().getDisplayName(),
                    accountName
            )));
        }
    }
}
