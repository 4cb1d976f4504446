/*
 * Screen where a clan admin edits general group settings and founder-only options. onCreate builds
 * the spinner adapters, getViewFromBinding captures the views, and onViewCreated attaches the
 * adapters and the shared listeners, so those three must run in that order. updateGroup copies the
 * loaded group response into the controls, while the listeners copy every user change into two
 * edit actions. The save button submits those actions through named loaders, and the loader hooks
 * show or hide the progress view.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.bungiemobile.common.SpinnerTextAdapter;
import com.valdelor.bungiemobile.common.base.fragments.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.databinding.ClanAdminGeneralFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetHostGuidedGamesPermissionLevelUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetMembershipOptionUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetRuntimeGroupMemberTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupEditAction;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupFeatures;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionsEditAction;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetHostGuidedGamesPermissionLevel;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetMembershipOption;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.coresettings.DataSystemContentLocale;

import java.util.List;

public class ClanAdminGeneralFragment extends ClanBaseFragment<ClanAdminGeneralFragmentModel> {

    /**
     * Created in onCreate and attached in onViewCreated; the spinner listener tells the spinners
     * apart by comparing against these instances.
     */
    private SpinnerTextAdapter m_localeAdapter;
    private SpinnerTextAdapter m_membershipOptionAdapter;
    private SpinnerTextAdapter m_joinLevelAdapter;
    private SpinnerTextAdapter m_guidedGamesPermissionAdapter;
    /**
     * Collects group-level edits (membership option and locale); it only holds values the spinner
     * listener has written since the fragment was created.
     */
    private BnetGroupEditAction m_editAction = new BnetGroupEditAction();
    /**
     * Collects founder-level edits: join level, guided-games permission and the three admin
     * permission overrides. It is sent only when the user ranks ActingFounder or higher.
     */
    private BnetGroupOptionsEditAction m_optionsEditAction = new BnetGroupOptionsEditAction();

    /**
     * Filled from the "CLAN_ID" extra by the generated injector; the save calls use m_clanId
     * instead.
     */
    String m_groupId;

    Spinner m_localeSpinner;
    Spinner m_membershipOptionSpinner;
    CheckBox m_adminInviteCheckbox;
    CheckBox m_adminEditCultureCheckbox;
    CheckBox m_adminEditBannerCheckbox;
    Spinner m_guidedGamesPermissionSpinner;
    Spinner m_joinLevelSpinner;
    View m_founderSection;

    AutoHideProgressBarLoadingView m_loadingView;

    Button m_saveButton;

    /**
     * A single instance serves all three checkboxes, so it must compare the source view to decide
     * which override to write.
     */
    private CheckboxListener m_checkboxListener = new CheckboxListener();
    private SpinnerListener m_spinnerListener = new SpinnerListener();

    /**
     * Maps each admin checkbox to its matching override in m_optionsEditAction. Checked states set
     * in updateGroup reach the edit action through this listener too, because setChecked notifies
     * when the state changes.
     */
    private class CheckboxListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == m_adminInviteCheckbox) {
                m_optionsEditAction.setInvitePermissionOverride(isChecked);
            } else if (buttonView == m_adminEditCultureCheckbox) {
                m_optionsEditAction.setUpdateCulturePermissionOverride(isChecked);
            } else if (buttonView == m_adminEditBannerCheckbox) {
                m_optionsEditAction.setUpdateBannerPermissionOverride(isChecked);
            }
        }
    }

    /**
     * One listener for four spinners. It reads the choice from the adapter and spinner instead of
     * using the position, and routes it to whichever edit action owns that setting.
     */
    private class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Dispatch goes by adapter identity, so each spinner must keep the adapter it was
            // given in onViewCreated.
            Adapter a = parent.getAdapter();
            if (a == m_joinLevelAdapter) {
                BnetRuntimeGroupMemberType selected = (BnetRuntimeGroupMemberType)m_joinLevelAdapter.getSelectedItem(m_joinLevelSpinner);
                m_optionsEditAction.setJoinLevel(selected);
            } else if (a == m_membershipOptionAdapter) {
                BnetMembershipOption selected = (BnetMembershipOption)m_membershipOptionAdapter.getSelectedItem(m_membershipOptionSpinner);
                m_editAction.setMembershipOption(selected);
            } else if (a == m_guidedGamesPermissionAdapter) {
                BnetHostGuidedGamesPermissionLevel selected = (BnetHostGuidedGamesPermissionLevel)m_guidedGamesPermissionAdapter.getSelectedItem(m_guidedGamesPermissionSpinner);
                m_optionsEditAction.setHostGuidedGamePermissionOverride(selected);
            } else if (a == m_localeAdapter) {
                DataSystemContentLocale selected = (DataSystemContentLocale) m_localeAdapter.getSelectedItem(m_localeSpinner);
                // A null locale is ignored, so the edit action keeps whatever locale was last
                // written.
                if (selected != null) {
                    m_editAction.setLocale(selected.getLocale());
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    }

    /**
     * Starts up to two independent loaders keyed "save_group" and "save_options". The group edit
     * always goes out; the founder options are added only when the loaded group response shows the
     * user is ActingFounder or higher.
     */
    private class SaveButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final Context context = ClanAdminGeneralFragment.this.getContext();
            startLoader((m, isReady) -> RxBnetServiceGroupv2.EditGroup(context, m_editAction, m_clanId), null, "save_group");

            // Founder options are only saved for acting founders and above
            BnetGroupResponse response = getModel().getGroupResponse();
            // Before the group response has loaded, only the general edit is saved.
            if (response != null) {
                if (BnetGroupResponseUtilities.userIsAtleast(response, BnetRuntimeGroupMemberType.ActingFounder)) {
                    startLoader((m, isReady) -> RxBnetServiceGroupv2.EditFounderOptions(context, m_optionsEditAction, m_clanId), null, "save_options");
                }
            }
        }
    }

    /**
     * "CLAN_ID" must match the key read by the generated extra injector.
     */
    public static ClanAdminGeneralFragment newInstance(String clanId) {
        Bundle arguments = new Bundle();
        arguments.putString("CLAN_ID", clanId);

        ClanAdminGeneralFragment fragment = new ClanAdminGeneralFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void registerLoaders(Context context) {
        super.registerLoaders(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();

        // Lists every entry in CoreSettings.systemContentLocales, labelled by display name.
        m_localeAdapter = new SpinnerTextAdapter(activity, locale -> ((DataSystemContentLocale)locale).getDisplayName());
        m_localeAdapter.addAll(CoreSettings.systemContentLocales);

        SpinnerTextAdapter membershipOptionAdapter = new SpinnerTextAdapter(activity, membershipOption ->  BnetMembershipOptionUtilities.textForMembershipOption((BnetMembershipOption)membershipOption, activity));
        // Spinner positions follow insertion order: Reviewed, Open, Closed.
        membershipOptionAdapter.add(BnetMembershipOption.Reviewed);
        membershipOptionAdapter.add(BnetMembershipOption.Open);
        membershipOptionAdapter.add(BnetMembershipOption.Closed);
        membershipOptionAdapter.notifyDataSetChanged();
        m_membershipOptionAdapter = membershipOptionAdapter;

        SpinnerTextAdapter joinLevelAdapter = new SpinnerTextAdapter(activity, joinLevel -> BnetRuntimeGroupMemberTypeUtilities.textForGroupMemberType((BnetRuntimeGroupMemberType) joinLevel, activity));
        // Only Beginner and Member are offered as join levels; the guided-games adapter below
        // offers the same two levels.
        joinLevelAdapter.add(BnetRuntimeGroupMemberType.Beginner);
        joinLevelAdapter.add(BnetRuntimeGroupMemberType.Member);
        joinLevelAdapter.notifyDataSetChanged();
        m_joinLevelAdapter = joinLevelAdapter;

        SpinnerTextAdapter guidedGamesPermissionAdapter = new SpinnerTextAdapter(activity, permissionLevel -> BnetHostGuidedGamesPermissionLevelUtilities.textForHostedHostGuidedGamesPermissionLevel((BnetHostGuidedGamesPermissionLevel) permissionLevel, activity));
        guidedGamesPermissionAdapter.add(BnetHostGuidedGamesPermissionLevel.Beginner);
        guidedGamesPermissionAdapter.add(BnetHostGuidedGamesPermissionLevel.Member);
        guidedGamesPermissionAdapter.notifyDataSetChanged();
        m_guidedGamesPermissionAdapter = guidedGamesPermissionAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners and adapters attached here come from onCreate and the views from
        // getViewFromBinding, so both must have run first.
        m_adminInviteCheckbox.setOnCheckedChangeListener(m_checkboxListener);
        m_adminEditCultureCheckbox.setOnCheckedChangeListener(m_checkboxListener);
        m_adminEditBannerCheckbox.setOnCheckedChangeListener(m_checkboxListener);

        m_localeSpinner.setAdapter(m_localeAdapter);
        m_joinLevelSpinner.setAdapter(m_joinLevelAdapter);
        m_guidedGamesPermissionSpinner.setAdapter(m_guidedGamesPermissionAdapter);
        m_membershipOptionSpinner.setAdapter(m_membershipOptionAdapter);

        m_localeSpinner.setOnItemSelectedListener(m_spinnerListener);
        m_joinLevelSpinner.setOnItemSelectedListener(m_spinnerListener);
        m_guidedGamesPermissionSpinner.setOnItemSelectedListener(m_spinnerListener);
        m_membershipOptionSpinner.setOnItemSelectedListener(m_spinnerListener);

        m_saveButton.setOnClickListener(new SaveButtonListener());
    }

    @Override
    public ClanAdminGeneralFragmentModel createModel() {
        return new ClanAdminGeneralFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Captures every control into a field here, and later callbacks reach the controls only
        // through these fields.
        ClanAdminGeneralFragmentBinding fragmentBinding = ClanAdminGeneralFragmentBinding.inflate(inflater, container, false);
        m_localeSpinner = fragmentBinding.CLANADMINGENERALLocaleSpinner;
        m_membershipOptionSpinner = fragmentBinding.CLANADMINGENERALMembershipOptionSpinner;
        m_adminInviteCheckbox = fragmentBinding.CLANADMINGENERALAdminInviteCheckbox;
        m_adminEditCultureCheckbox = fragmentBinding.CLANADMINGENERALAdminEditCultureCheckbox;
        m_adminEditBannerCheckbox = fragmentBinding.CLANADMINGENERALAdminEditBannerCheckbox;
        m_guidedGamesPermissionSpinner = fragmentBinding.CLANADMINGENERALGuidedGamesPermissionSpinner;
        m_joinLevelSpinner = fragmentBinding.CLANADMINGENERALJoinLevelSpinner;
        m_founderSection = fragmentBinding.CLANADMINGENERALFounderSection;

        m_loadingView = fragmentBinding.CLANADMINGENERALLoading;
        m_saveButton = fragmentBinding.CLANADMINGENERALSaveButton;

        return fragmentBinding.getRoot();
    }

    @Override
    public void updateGroup(ClanAdminGeneralFragmentModel model) {
        // Nothing is updated until the response and its detail are both present.
        BnetGroupResponse res = model.getGroupResponse();
        if (res != null) {
            if (res.getDetail() != null) {
                BnetGroupV2 group = res.getDetail();

                BnetMembershipOption membershipOption = group.getMembershipOption();
                m_membershipOptionAdapter.selectItem(membershipOption, m_membershipOptionSpinner);

                // Founder status controls both the founder section's visibility and whether the
                // founder controls are filled in.
                boolean isFounder = BnetGroupResponseUtilities.userIsAtleast(res, BnetRuntimeGroupMemberType.ActingFounder);
                m_founderSection.setVisibility(isFounder ? View.VISIBLE : View.GONE);

                updateLocaleAdapter(group.getLocale());

                BnetGroupFeatures features = group.getFeatures();
                if (isFounder && features != null) {
                    // Boolean.TRUE.equals turns a null override into false, so a missing value
                    // unchecks the box.
                    boolean isTrue = Boolean.TRUE.equals(features.getInvitePermissionOverride());
                    m_adminInviteCheckbox.setChecked(isTrue);
                    isTrue = Boolean.TRUE.equals(features.getUpdateCulturePermissionOverride());
                    m_adminEditCultureCheckbox.setChecked(isTrue);
                    isTrue = Boolean.TRUE.equals(features.getUpdateBannerPermissionOverride());
                    m_adminEditBannerCheckbox.setChecked(isTrue);

                    BnetHostGuidedGamesPermissionLevel level = features.getHostGuidedGamePermissionOverride();
                    m_guidedGamesPermissionAdapter.selectItem(level, m_guidedGamesPermissionSpinner);

                    BnetRuntimeGroupMemberType joinLevel = features.getJoinLevel();
                    m_joinLevelAdapter.selectItem(joinLevel, m_joinLevelSpinner);
                }
            }
        }
    }

    /**
     * With a non-null code, only the first case-insensitive match is selected; for example "EN"
     * selects the entry whose locale is "en". If nothing matches, the spinner's selection is not
     * changed. A null code passes null to selectItem.
     */
    private void updateLocaleAdapter(String locale) {
        if (locale == null) {
            m_localeAdapter.selectItem(null, m_localeSpinner);
        } else {
            for (DataSystemContentLocale contentLocale : CoreSettings.systemContentLocales) {
                if (contentLocale.getLocale().equalsIgnoreCase(locale)) {
                    m_localeAdapter.selectItem(contentLocale, m_localeSpinner);
                    break;
                }
            }
        }
    }

    @Override
    protected void onLoaderStarted(IRxLoader loader, ClanAdminGeneralFragmentModel model) {
        super.onLoaderStarted(loader, model);
        // m_loadingView stays null until getViewFromBinding runs, so a loader that starts earlier
        // skips the progress update.
        if (m_loadingView != null) {
            m_loadingView.onLoadingViewLoadingUpdate(true);
        }
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, ClanAdminGeneralFragmentModel model) {
        super.onLoaderFinished(loader, model);
        // Both save loaders drive this same view, so whichever finishes first sends the hide
        // update.
        if (m_loadingView != null) {
            m_loadingView.onLoadingViewLoadingUpdate(false);
        }
    }
}
