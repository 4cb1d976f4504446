/*
 * Edit screen for a clan's name, callsign, motto and mission statement. updateGroup fills the
 * fields from the model's group response and shows name and callsign only when the group allows
 * changing them. onSave builds an edit action from the current field values and runs the "save"
 * loader. A successful save sets the model's hasSaved flag, which makes the screen finish the
 * activity, log an analytics event and show a toast. onLoaderFinished refreshes the session's clan
 * data after every save that finishes.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.app.rx.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanAdminDetailsFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupEditAction;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetMembershipOption;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;

import rx.Observable;

public class ClanAdminDetailsFragment extends ClanBaseFragment<ClanAdminDetailsFragmentModel> {
    AutoHideProgressBarLoadingView m_loadingView;

    EditText m_nameView;
    EditText m_callsignView;
    EditText m_mottoView;
    EditText m_missionStatementView;

    View m_nameGroupView;
    View m_callsignGroupView;

    private LoadingViewComponent m_loadingViewComponent;

    public static ClanAdminDetailsFragment newInstance(String clanId) {
        final Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);

        final ClanAdminDetailsFragment fragment = new ClanAdminDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component is added here so it exists before onViewCreated registers the loading view
        // with it.
        this.addComponent(m_loadingViewComponent = new LoadingViewComponent());

        final FragmentActivity activity = this.getActivity();

        final ArrayList<BnetMembershipOptionData> motivationData = new ArrayList<>();
        for (int i = 0; i < BnetMembershipOption.Unknown.getValue(); ++i) {
            motivationData.add(new BnetMembershipOptionData(BnetMembershipOption.fromInt(i), activity));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ties the progress bar to the loader tagged "clan_base_get_group", so it follows that
        // loader's progress.
        m_loadingViewComponent.registerLoadingView("clan_base_get_group", m_loadingView);
    }

    /**
     * The action is built when the loader is created, so it holds the field values at the moment
     * the save starts.
     */
    public Observable getSaveLoader() {
        BnetGroupEditAction action = this.getEditAction();
        return RxBnetServiceGroupv2.EditGroup(this.getContext(), action, m_clanId);
    }

    @Override
    protected void onLoaderFinished(IRxLoader IRxLoader, ClanAdminDetailsFragmentModel model) {
        super.onLoaderFinished(IRxLoader, model);

        if ("save".equals(IRxLoader.getTag())) {
            // Runs for every finished "save", whether or not it succeeded.
            BnetApp.get(getContext()).loginSession().getClansComponent().refresh(getContext());
        }
    }

    @Override
    public ClanAdminDetailsFragmentModel createModel() {
        return new ClanAdminDetailsFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ClanAdminDetailsFragmentBinding binding = ClanAdminDetailsFragmentBinding.inflate(layoutInflater, viewGroup, false);
        m_loadingView = binding.CLANADMINLoading;

        m_nameView = binding.CLANADMINDetailsName;
        m_callsignView = binding.CLANADMINDetailsCallsign;
        m_mottoView = binding.CLANADMINDetailsMotto;
        m_missionStatementView = binding.CLANADMINDetailsMissionStatement;

        m_nameGroupView = binding.CLANADMINDetailsNameGroup;
        m_callsignGroupView = binding.CLANADMINDetailsCallsignGroup;

        binding.clanAdminDetailsSaveButton.setOnClickListener(v -> onSave());

        return binding.getRoot();
    }

    @Override
    public void updateGroup(ClanAdminDetailsFragmentModel model) {
        final BnetGroupResponse groupResponse = model.getGroupResponse();

        // With no response or detail the fields keep their current text; the callsign is set only
        // when clan info is present.
        if (groupResponse != null && groupResponse.getDetail() != null) {
            if (groupResponse.getDetail().getClanInfo() != null) {
                this.m_callsignView.setText(groupResponse.getDetail().getClanInfo().getClanCallsign());
            }
            this.m_nameView.setText(groupResponse.getDetail().getName());
            this.m_mottoView.setText(groupResponse.getDetail().getMotto());
            this.m_missionStatementView.setText(groupResponse.getDetail().getAbout());

            // The same check decides in getEditAction whether name and callsign are sent, so
            // hidden fields are never submitted.
            final int visibility = BnetGroupResponseUtilities.canEditCultureNameAndCallSign(groupResponse) ? View.VISIBLE : View.GONE;
            this.m_nameGroupView.setVisibility(visibility);
            this.m_callsignGroupView.setVisibility(visibility);
        }
    }

    private BnetGroupEditAction getEditAction() {
        final BnetGroupResponse groupResponse = this.getModel().getGroupResponse();
        final BnetGroupEditAction action = new BnetGroupEditAction();

        // When editing is not allowed, name and callsign stay unset in the action and only motto
        // and about are sent.
        if (BnetGroupResponseUtilities.canEditCultureNameAndCallSign(groupResponse)) {
            action.setName(this.m_nameView.getText().toString());
            action.setCallsign(this.m_callsignView.getText().toString());
        }

        action.setMotto(this.m_mottoView.getText().toString());
        action.setAbout(this.m_missionStatementView.getText().toString());

        return action;
    }

    private boolean validateInput() {
        return true;
    }

    public void onSave() {
        if (validateInput()) {
            // The success callback only sets hasSaved; the completion callback reads it, so a
            // failed save leaves the screen open.
            startLoader((loaderModel, forceRefresh) -> getSaveLoader(),
                null, data -> this.getModel().hasSaved = true,
                model -> {
                    if (model.hasSaved) {
                        ClanAdminDetailsFragment.this.getActivity().finish();
                        // The context is null-checked before the analytics event and the toast.
                        final Context context = ClanAdminDetailsFragment.this.getContext();
                        if (context != null) {
                            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.EditClan);
                            ToastUtils.show(context, R.string.CLAN_admin_details_save_success);
                        }
                    }
                }, "save");
        }
    }
}
