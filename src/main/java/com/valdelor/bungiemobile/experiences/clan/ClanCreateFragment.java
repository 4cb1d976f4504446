/*
 * Builds a clan-creation form with text fields for name, callsign, motto and about text, plus
 * spinners for content locale, membership option and platform membership type. onCreate fills the
 * locale and membership-option adapters. The membership-type adapter starts empty and is filled
 * once registerLoaders receives the login session's joinable membership types, stores them in the
 * model and calls populateAvailableMembershipTypes. Each spinner selection re-evaluates whether
 * the create button is enabled. A click validates the text fields and either shows the errors in a
 * dialog or calls createClanNoChecks, which copies the form into one shared BnetGroupAction, sends
 * it, and on success refreshes the session's clans and finishes the activity.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.SpinnerTextAdapter;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ClanCreateFragmentBinding;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetMembershipOptionUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupAction;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupHomepage;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetMembershipOption;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.coresettings.DataSystemContentLocale;
import com.valdelor.core.validator.Validator;

import com.valdelor.bungienet.platform.StatefulData;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ClanCreateFragment extends TorrinoMobileFragment<ClanCreateFragmentModel> {

    /**
     * Created once in the constructor and reused for every attempt; createClanNoChecks overwrites
     * the fields it uses before each request, so values typed for an earlier attempt are replaced
     * rather than kept.
     */
    private BnetGroupAction m_createGroupAction;

    private SpinnerTextAdapter m_localeAdapter;
    private SpinnerTextAdapter m_membershipOptionAdapter;
    /**
     * Starts empty and is filled only by populateAvailableMembershipTypes once the joinable
     * membership types have loaded.
     */
    private SpinnerTextAdapter m_membershipTypeAdapter;

    /**
     * Assigned in getViewFromBinding, so these are null until the view has been inflated and must
     * not be touched from onCreate.
     */
    TextView                    m_clanName;
    TextView                    m_clanCallSign;
    TextView                    m_clanMotto;
    TextView                    m_clanAbout;
    Spinner                     m_clanMembershipOptionsSpinner;
    Spinner                     m_clanLanguageSpinner;
    Spinner                     m_membershipTypeSpinner;
    Button                      m_createClanButton;
    AutoHideProgressBarLoadingView m_loadingView;

    /**
     * Takes no parameters, so the arguments bundle is empty.
     */
    public static ClanCreateFragment newInstance() {
        Bundle args = new Bundle();
        ClanCreateFragment fragment = new ClanCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ClanCreateFragment() {
        super();
        m_createGroupAction = new BnetGroupAction();
    }

    // Inherited Fragment methods
    //---------------------------------------------------------------------------------------------
    @Override
    public ClanCreateFragmentModel createModel() {
        return new ClanCreateFragmentModel();
    }

    @Override
    public View getViewFromBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned root; the
        // container is passed only so layout parameters resolve.
        final ClanCreateFragmentBinding binding = ClanCreateFragmentBinding.inflate(inflater, container, false);
        m_clanName                      = binding.CLANCREATEName;
        m_clanCallSign                  = binding.CLANCREATECallsign;
        m_clanMotto                     = binding.CLANCREATEMotto;
        m_clanAbout                     = binding.CLANCREATEMissionStatement;
        m_clanMembershipOptionsSpinner  = binding.CLANCREATEMembershipOptions;
        m_clanLanguageSpinner           = binding.CLANCREATEClanLanguage;
        m_membershipTypeSpinner         = binding.CLANCREATEDestinyAccountSelector;
        m_createClanButton              = binding.CLANCREATECreateClanButton;
        m_loadingView                   = binding.CLANCREATELoadingView;
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();
        // Each label function casts its item to one type, so every adapter must hold only items of
        // the matching type or the spinner throws when it draws them.
        m_localeAdapter = new SpinnerTextAdapter(activity, input -> ((DataSystemContentLocale) input).getDisplayName());
        m_localeAdapter.addAll(CoreSettings.systemContentLocales);

        // The three options are added in this fixed order, which is the order the spinner lists
        // them in.
        m_membershipOptionAdapter = new SpinnerTextAdapter(activity, input -> BnetMembershipOptionUtilities.textForMembershipOption((BnetMembershipOption) input, activity));
        m_membershipOptionAdapter.add(BnetMembershipOption.Open);
        m_membershipOptionAdapter.add(BnetMembershipOption.Reviewed);
        m_membershipOptionAdapter.add(BnetMembershipOption.Closed);
        m_membershipOptionAdapter.notifyDataSetChanged();
        // No items are added here; the list depends on the account's joinable membership types,
        // which arrive later through registerLoaders.
        m_membershipTypeAdapter = new SpinnerTextAdapter(activity, input -> activity.getString(BnetTorrinoMembershipTypeUtilities.getNameResId((BnetTorrinoMembershipType) input)));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapters were built in onCreate, which runs before onViewCreated, so they already
        // exist when attached here.
        m_clanLanguageSpinner.setAdapter(m_localeAdapter);
        m_clanMembershipOptionsSpinner.setAdapter(m_membershipOptionAdapter);
        m_membershipTypeSpinner.setAdapter(m_membershipTypeAdapter);

        // One listener serves all three spinners because any change of selection needs the same
        // button re-check.
        final SpinnerListener listener = new SpinnerListener();
        m_clanLanguageSpinner.setOnItemSelectedListener(listener);
        m_clanMembershipOptionsSpinner.setOnItemSelectedListener(listener);
        m_membershipTypeSpinner.setOnItemSelectedListener(listener);

        // Emptiness and format are checked only at click time; a non-empty error list shows every
        // message together in one dialog and sends nothing.
        final View.OnClickListener clickVoid = clickedView -> {
            final List<String> errors = getValidationErrors();
            if (errors.size() > 0) {

                Utilities.showFailedValidationDialog(getActivity(), R.string.GROUPS_validation_title, errors);
            } else {
                createClanNoChecks();
            }
        };
        m_createClanButton.setOnClickListener(clickVoid);
    }

    // Our methods
    //---------------------------------------------------------------------------------------------
    private class SpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            updateCreateButton();
        }

        @Override public void onNothingSelected(AdapterView<?> parent) {
            updateCreateButton();
        }
    }

    /**
     * Guards against double submission: it returns silently while a request is in flight or after
     * one succeeded. The flags change in the stream below: subscribing sets isCreatingClan, the
     * first response sets hasCreatedClan, and completion or error clears isCreatingClan, so a
     * failed attempt can be retried.
     */
    private void createClanNoChecks() {
        if (!getModel().hasCreatedClan && !getModel().isCreatingClan) {
            final DataSystemContentLocale language = (DataSystemContentLocale) m_localeAdapter.getSelectedItem(m_clanLanguageSpinner);
            final BnetMembershipOption membershipOption = (BnetMembershipOption) m_membershipOptionAdapter.getSelectedItem(m_clanMembershipOptionsSpinner);
            final BnetTorrinoMembershipType membershipType = (BnetTorrinoMembershipType) m_membershipTypeAdapter.getSelectedItem(m_membershipTypeSpinner);

            // With no language selected, the request is sent with a null locale rather than a
            // default one.
            final String clanLanguage = language == null ? null : language.getLocale();

            // Fixed settings applied to every clan this screen creates; only the fields set after
            // this block come from the form.
            m_createGroupAction.setTheme("septagon");
            m_createGroupAction.setAvatarImageIndex(69962);
            m_createGroupAction.setPublic(true);
            m_createGroupAction.setGroupType(BnetGroupType.Clan);
            m_createGroupAction.setPublicTopicAdminOnly(false);
            m_createGroupAction.setDefaultPostPublic(false);
            m_createGroupAction.setChatSecurity(BnetChatSecuritySetting.Group);
            m_createGroupAction.setHomepage(BnetGroupHomepage.Wall);
            m_createGroupAction.setAllowChat(true);

            m_createGroupAction.setName(m_clanName.getText().toString());
            m_createGroupAction.setCallsign(m_clanCallSign.getText().toString());
            m_createGroupAction.setMotto(m_clanMotto.getText().toString());
            m_createGroupAction.setAbout(m_clanAbout.getText().toString());
            m_createGroupAction.setLocale(clanLanguage);
            m_createGroupAction.setMembershipOption(membershipOption);
            m_createGroupAction.setPlatformMembershipType(membershipType);

            startLoader(
            (model, forceRefresh) -> {
                final Context context = getContext();
                return RxBnetServiceGroupv2.CreateGroup(context, m_createGroupAction)
                        .doOnSubscribe(() -> model.isCreatingClan = true)
                        .doOnNext((response) -> model.hasCreatedClan = true)
                        .doOnCompleted(() -> model.isCreatingClan = false)
                        .doOnError((error) -> model.isCreatingClan = false);
            }, null, (observable) -> {},
            (model) -> {
                // Runs only after a response has set hasCreatedClan; the session's clan data is
                // refreshed before the hosting activity is closed.
                if (model.hasCreatedClan) {
                    Activity activity = getActivity();
                    BnetApp.get(getContext()).loginSession().getClansComponent().refresh(activity);
                    activity.finish();
                }
            }, "CreateClan");
        }
    }

    @Override
    protected void registerLoaders(@NonNull Context context) {

        // The joinable-types subject from the login session passes through the chainer unchanged,
        // its data is stored in the model, and then populateAvailableMembershipTypes rebuilds the
        // spinner from that model.
        registerRefreshable(
            BnetApp.get(context).loginSession().getClansComponent().joinableClanMembershipTypesSubject,
            new ClanCreateFragmentChainer(),
            (StatefulData<EnumSet<BnetTorrinoMembershipType>> stateful) -> getModel().setPossibleMembershipTypes(stateful.data),
            this::populateAvailableMembershipTypes,
            "FetchJoinableClanMembershipTypes");
    }

    /**
     * Does nothing until the fragment is ready, since the spinners and text views may not be bound
     * yet.
     */
    private void updateCreateButton() {
        if(!isReady())
            return;

        final DataSystemContentLocale  language         = (DataSystemContentLocale) m_localeAdapter.getSelectedItem(m_clanLanguageSpinner);
        final BnetMembershipOption     membershipOption = (BnetMembershipOption) m_membershipOptionAdapter.getSelectedItem(m_clanMembershipOptionsSpinner);
        final BnetTorrinoMembershipType membershipType   = (BnetTorrinoMembershipType) m_membershipTypeAdapter.getSelectedItem(m_membershipTypeSpinner);

        // Only null text fails here, so empty strings still enable the button and are caught by
        // getValidationErrors on click. Example: while the membership-type list is still empty
        // there is no type to select, membershipType is null, and the button stays disabled.
        final boolean enable = m_clanName.getText() != null &&
                m_clanCallSign.getText() != null &&
                m_clanMotto.getText() != null &&
                m_clanAbout.getText() != null &&
                language != null &&
                membershipOption != null &&
                membershipType != null;

        m_createClanButton.setEnabled(enable);
    }

    /**
     * Checks each text field against the rules Validator holds for the matching BnetGroupAction
     * property and adds one localized message per failure, up to four. With no context nothing is
     * checked and the list comes back empty.
     */
    private List<String> getValidationErrors() {
        List<String> errors = new ArrayList<>();
        Context context = getContext();

        if (context != null) {
            if (!Validator.validate(m_clanName, BnetGroupAction.class, "name"))
                errors.add(context.getString(R.string.CLAN_validation_emptyname));
            if (!Validator.validate(m_clanCallSign, BnetGroupAction.class, "callsign"))
                errors.add(context.getString(R.string.CLAN_validation_emptycallsign));
            if (!Validator.validate(m_clanMotto, BnetGroupAction.class, "motto"))
                errors.add(context.getString(R.string.CLAN_validation_emptymotto));
            if (!Validator.validate(m_clanAbout, BnetGroupAction.class, "about"))
                errors.add(context.getString(R.string.CLAN_validation_emptyabout));
        }
        return errors;
    }

    /**
     * A null set leaves the spinner's current items untouched; otherwise the list is fully
     * replaced, in the enum's declaration order because that is how an EnumSet iterates.
     */
    private void populateAvailableMembershipTypes(ClanCreateFragmentModel model) {
        final AbstractCollection<BnetTorrinoMembershipType> types = model.getPossibleMembershipTypes();
        if (types == null) {
            return;
        }
        m_membershipTypeAdapter.clear();
        for (BnetTorrinoMembershipType torrinoMembershipType: types) {
            m_membershipTypeAdapter.add(torrinoMembershipType);
        }
        m_membershipTypeAdapter.notifyDataSetChanged();
    }

}
