/*
 * Builds the About Me settings page: a name section holding a display-name item, and a status
 * section holding status and about text fields. Each field has a TextWatcher that writes the edit
 * into m_editableUser and marks the settings dirty. After the rows are added, the fragment asks
 * the service how many name changes remain. If any remain, it enables name editing and loads
 * suggestions from the user's sanitized platform display names, keeping only valid credential
 * types and caching them in sanitizedCredentials for later rebuilds. decorateEditRequest copies
 * the about and status text from the user detail it is given into the outgoing edit request.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.aboutme;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.URLSpan;

import androidx.annotation.NonNull;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.base.user.AccountSettingsBaseUserFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsEditTextItem;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsNameChangeEditTextItem;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Displays information for the About Me page in the Settings.
 */
public class AboutMeAccountSettingsFragment extends AccountSettingsBaseUserFragment<RxDefaultAutoModel> {
    /**
     * Set only when populateAdapter builds the name row; the loader callbacks and
     * validateCredentialsForSuggestions update it later.
     */
    SettingsNameChangeEditTextItem nameChangeItem;
    /**
     * Maps each credential type to its sanitized name. It is replaced whole on a successful load.
     * While it is empty, the next successful name-change check triggers a fetch instead of reusing
     * the cache.
     */
    Map  sanitizedCredentials = new HashMap();


    //
    // Public Methods
    //

    /**
     * Create an new instance of the {@link AboutMeAccountSettingsFragment}
     */
    public static AboutMeAccountSettingsFragment newInstance() {
        return new AboutMeAccountSettingsFragment();
    }

    // UI Adapter implementation
    //

    @Override
    protected void initializeAdapter(@NonNull UiHeterogeneousAdapter adapter, @NonNull Context context) {
        // Intentionally blank
    }

    /**
     * Returns true on every path. When the user detail has no user, the request's about and status
     * fields are left as they were.
     */
    @Override
    protected boolean decorateEditRequest(@NonNull BnetUserEditRequest userEditRequest, @NonNull BnetUserDetail originalUser) {
        if (originalUser.getUser() != null) {
            userEditRequest.setAbout(originalUser.getUser().getAbout());
            userEditRequest.setStatusText(originalUser.getUser().getStatusText());
        }
        return true;
    }

    @Override
    protected void populateAdapter(@NonNull HeterogeneousAdapter adapter) {
        // The whole list is rebuilt on each call, so clearing first keeps repeated calls from
        // duplicating sections.
        adapter.clear();

        int nameSectionHeaderId = adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.ACCOUNTSETTINGS_aboutme_name_title)));
        // The status section header is the page message of this fragment's enum constant, which is
        // AboutMe.
        int statusHeaderSectionId = adapter.addSection(new DefaultSectionHeaderItem(getString(getAccountSettingsPageEnum().getPageMessageResId())));

        // Headers are added whatever the state of the user, but the rows need an editable user
        // with user data.
        if (m_editableUser != null && m_editableUser.getUser() != null) {
            String name = m_editableUser.getUser().getCachedTorrinoGlobalDisplayName();
            boolean pGlobalName;

            // Prefers the cached global display name. A null or empty one falls back to the plain
            // display name and selects the not-set hint below.
            if (name != null && name.length() != 0) {
                pGlobalName = true;
            } else {
                pGlobalName = false;
                name = m_editableUser.getUser().getDisplayName();
            }

            final SpannableStringBuilder diplayNameHintChecked = new SpannableStringBuilder();
            if (pGlobalName) {

                // if we use a global name try and display the name with a # + a Code
                SpannableStringBuilder globalNameString;
                // With a name code, the helper renders name and code as rich text; without a code,
                // the bare name is used.
                if (m_editableUser.getUser().getCachedTorrinoGlobalDisplayNameCode() != null) {
                    globalNameString = TorrinoNameHelperUtil.INSTANCE
                            .formatTorrinoNameToRichText(getContext(),
                                                        name,
                                                        m_editableUser.getUser().getCachedTorrinoGlobalDisplayNameCode());
                } else {
                    // just format the global display name
                    globalNameString = new SpannableStringBuilder();
                    globalNameString.append(name);
                }

                // build the displayname as a hint message that used to disabled
                String nameMessage = getString(R.string.ACCOUNTSETTINGS_displayname_almost_editable);
                diplayNameHintChecked.append(nameMessage);
                // Relies on the resource holding "%s". For example, if "%s" starts at index 12,
                // characters 12 to 14 are replaced by the formatted name, and the name's spans are
                // kept because it is passed as a SpannableString.
                int searchIndex = nameMessage.indexOf("%s");
                diplayNameHintChecked.replace(searchIndex, searchIndex + 2, SpannableString.valueOf(globalNameString));
                diplayNameHintChecked.append(" ");
                // Taken after the space, so the link span covers only the appended URL text. For
                // example, a hint of 30 characters plus the space gives a span from 31 to the end.
                int startIndex = diplayNameHintChecked.length();
                diplayNameHintChecked.append(getString(R.string.ACCOUNTSETTINGS_displayname_not_editable_url));
                diplayNameHintChecked.setSpan(new URLSpan(getString(R.string.ACCOUNTSETTINGS_displayname_not_editable_url)), startIndex, diplayNameHintChecked.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                diplayNameHintChecked.append(getString(R.string.ACCOUNTSETTINGS_displayname_not_set));
                diplayNameHintChecked.append(" ");
                int startIndex = diplayNameHintChecked.length();
                diplayNameHintChecked.append(getString(R.string.ACCOUNTSETTINGS_displayname_not_set_url));
                diplayNameHintChecked.setSpan(new URLSpan(getString(R.string.ACCOUNTSETTINGS_displayname_not_editable_url)), startIndex, diplayNameHintChecked.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            SettingsNameChangeEditTextItem.Data displayNameEditTextData = new SettingsNameChangeEditTextItem.Data(name,
                                                                                                                 null,
                                                                                                                 false,
                                                                                                                 m_editableUser.getUser()
                                                                                                                               .getCachedTorrinoGlobalDisplayNameCode(),
                                                                                                                 diplayNameHintChecked);
            // NameUpdateListener writes every edit of this item back into m_editableUser as the
            // display name.
            nameChangeItem = new SettingsNameChangeEditTextItem(displayNameEditTextData, new NameUpdateListener());
            adapter.addChild(nameSectionHeaderId, nameChangeItem);


            SpannableStringBuilder statusMessage = new SpannableStringBuilder();
            statusMessage.append(getString(R.string.ACCOUNTSETTINGS_status_details));
            final SettingsEditTextItem.Data statusEditTextData = new SettingsEditTextItem.Data(m_editableUser.getUser()
                                                                                                             .getStatusText(),
                                                                                               R.string.EXPLORE_EVENT_status_header,
                                                                                               true,
                                                                                               statusMessage);

            // Status and about text share the status section, with status added first so it
            // appears above.
            adapter.addChild(statusHeaderSectionId, new SettingsEditTextItem(statusEditTextData, new StatusUpdateListener()));

            final SettingsEditTextItem.Data motoEditTextData = new SettingsEditTextItem.Data(m_editableUser.getUser()
                                                                                                           .getAbout(),
                                                                                             R.string.ACCOUNTSETTINGS_aboutme_title,
                                                                                             true,
                                                                                             true);
            adapter.addChild(statusHeaderSectionId, new SettingsEditTextItem(motoEditTextData, new MottoUpdateListener()));

        }

        // check to make sure we have a valid user and context before doing the formatting
        if (!(m_originalUser.getUser() == null || getContext() == null)) {

            // TODO: should we save this information so we dont have to validate it every time we go to the page?
            // currently not since we do that for every other item but if this slow that may be better
            startLoaderAuto(procCtx -> RxBnetServiceUser.NameChangesAvailable(getContext(), ConnectionConfig.MANAGED_SILENT),
                            null,
                            success -> {
                                // Only a positive Integer count enables editing. For example, 2
                                // enables it, while 0, a negative count or a non-Integer result
                                // only logs the not-available event.
                                if (success instanceof Integer && ((int) success > 0)) {
                                    // we have name changes available, let the user change the name
                                    nameChangeItem.setCanChangeName(true, new HashMap());

                                    // if we dont have any suggestions available lets call them.
                                    if (sanitizedCredentials.isEmpty()) {
                                        // The first success fetches suggestions; later populates
                                        // reuse the cached map without another request.
                                        validateCredentialsForSuggestions();
                                    } else {
                                        nameChangeItem.setSuggestions(sanitizedCredentials);
                                    }
                                } else {
                                    // no name changes available, log it
                                    TorrinoAnalytics.getInstance().logEvent(AnalyticsEvent.TorrinoNameChangeNotAvailable);
                                }
                            },
                            error -> {
                                // On failure, editing stays disabled and the service error code is
                                // handed to the item.
                                nameChangeItem.setCanChangeName(false, error.m_errorCode);
                            },
                            "ValidateDisplayName");

        }
    }

    /**
     * This function will check the linked credentials for being valid to display and create Suggestions for it
     */
    private void validateCredentialsForSuggestions() {
        // Reads the user detail from the login session, not from m_editableUser, so suggestions
        // follow the signed-in account.
        BnetUserDetail userDetail = BnetApp.get(getContext()).loginSession().getUserComponent().getUserDetail();

        if (userDetail == null || userDetail.getUser() == null) {
            //no details we have no userDetails we cant load suggestions
            return;
        }

        // Suggestions come from the public linked credentials; with none, there is nothing to look
        // up and the loading state is never set.
        List linkedCredentials = userDetail.getPublicCredentialTypes();

        // if we have no linked Accounts theres nothing to load for this.
        if (linkedCredentials == null || linkedCredentials.size() <= 0)
            return;

        nameChangeItem.setSuggestionsLoading(true);
        // clear out the items we dont want to display in suggestions
        sanitizedCredentials.clear();

        // TODO: Should this lookup be using Managed Silent?
        if (!(getContext() == null || userDetail.getUser().getMembershipId() == null)) {

            // The request is built once here, and the loader lambda just returns it.
            final Observable<Map<BnetTorrinoCredentialType, String>> nameCall = RxBnetServiceUser.GetSanitizedPlatformDisplayNames(getContext(),
                                                                                                                                  userDetail.getUser()
                                                                                                                                            .getMembershipId());
            startLoaderAuto(procCtx -> nameCall,
                            null,
                            sanitizedNames -> {
                                // Keeps only keys listed as valid linked-account credentials. For
                                // example, three returned names with two valid types give two
                                // suggestions. On error, the suggestions are set to null and the
                                // cache stays cleared.
                                if (sanitizedNames instanceof Map) {
                                    Map  suggestions  = new HashMap();
                                    @NonNull List validCredentialTypes = BnetTorrinoMembershipTypeUtilities.validCredentialsForLinkedAccounts();
                                    for (BnetTorrinoCredentialType type : sanitizedNames.keySet())
                                        if (validCredentialTypes.contains(type)) {
                                            suggestions.put(type, sanitizedNames.get(type));
                                        }

                                    // set the credentials to our validated ones.
                                    sanitizedCredentials = suggestions;

                                    // set the suggestions for the nameChangeItem so they can edit it quickly.
                                    nameChangeItem.setSuggestions(suggestions);
                                }
                            },
                            error -> { nameChangeItem.setSuggestions(null); },
                            "validateNames");
        }
    }

    /**
     * Ties this fragment to AboutMe, whose page message labels the status section.
     */
    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.AboutMe;
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }


    /**
     * Leaves the before and on callbacks empty, so subclasses act only in afterTextChanged, after
     * each edit is applied.
     */
    private abstract class UpdateListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }

    /**
     * Writes the status text on each edit and returns early if the user data is gone.
     */
    private class StatusUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            if (m_editableUser.getUser() == null) {
                // User went away, don't crash
                return;
            }

            m_editableUser.getUser().setStatusText(s.toString());
            settingsDirty(true);
        }
    }

    /**
     * Writes each edit to the editable user's display name and marks the settings dirty.
     */
    private class NameUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            m_editableUser.getUser().setDisplayName(s.toString());
            settingsDirty(true);
        }
    }

    /**
     * Stores the text of the second field in the status section as the user's about text, with the
     * same null-user guard as the status listener.
     */
    private class MottoUpdateListener extends UpdateListener {
        @Override
        public void afterTextChanged(Editable s) {
            if (m_editableUser.getUser() == null) {
                // User went away, don't crash
                return;
            }

            m_editableUser.getUser().setAbout(s.toString());
            settingsDirty(true);
        }
    }
}
