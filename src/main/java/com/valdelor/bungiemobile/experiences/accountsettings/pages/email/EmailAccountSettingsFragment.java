/*
 * Account settings page for email: it lists the address field, the verification state and two
 * opt-in checkboxes, all backed by m_editableUser. Each edit writes into m_editableUser and calls
 * settingsDirty(true). On save, decorateEditRequest copies the email and email usage into the
 * request. Email usage is held as a decimal string of OptInFlags bits. Both checkbox interfaces
 * read it through getCurrentFlags and write it back as a new string.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.email;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.banner.BannerViewManager;
import com.valdelor.bungiemobile.experiences.accountsettings.base.user.AccountSettingsBaseUserFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsCheckBoxItem;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsEditTextItem;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsEmailVerificationStateItem;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.utilities.ExternalWebUtil;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetEmailValidationStatus;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultMinorSectionHeaderItem;

public class EmailAccountSettingsFragment extends AccountSettingsBaseUserFragment<RxDefaultAutoModel> {

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    public static EmailAccountSettingsFragment newInstance() {
        return new EmailAccountSettingsFragment();
    }

    @Override
    protected void registerLoaders(Context context) {
        super.registerLoaders(context);
    }

    /**
     * Copies only the address and the usage mask from the detail, and returns true in every case.
     */
    @Override
    protected boolean decorateEditRequest(BnetUserEditRequest request, BnetUserDetail detail) {
        request.setEmailAddress(detail.getEmail());
        request.setEmailUsage(detail.getEmailUsage());
        return true;
    }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Email;
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
    }

    /**
     * The box reads as checked only when both CustomerService and System are set (mask 16|2 = 18),
     * and toggling it sets or clears both bits together.
     */
    private class ServicesContactInterface implements SettingsCheckBoxItem.BooleanInterface {
        @Override
        public boolean getValue() {
            Long val = OptInFlags.CustomerService.getValue() | OptInFlags.System.getValue();
            // Example: flags 18 or 19 give true; flags 16 gives false because System is missing.
            return ((getCurrentFlags() & val) == val);
        }

        @Override
        public void setValue(boolean checked) {
            Long val = OptInFlags.CustomerService.getValue() | OptInFlags.System.getValue();
            Long oldFlags = getCurrentFlags();
            Long newFlags = oldFlags;
            if(checked) {
                newFlags = oldFlags | val;
            } else {
                // Example: old flags 23 (1+2+4+16) with mask 18 cleared give 5, keeping Newsletter
                // and Marketing.
                newFlags = oldFlags & (~val); // clear the bits of the mask
            }

            // Written back as a decimal string so getCurrentFlags can parse it on the next read.
            m_editableUser.setEmailUsage(newFlags.toString());
            settingsDirty(true);
        }
    }
    /**
     * Reading needs Newsletter and UserResearch (mask 9) plus Marketing or Social. Writing sets or
     * clears a wider mask of four bits, so one checkbox covers all non-service email.
     */
    private class EmailContactInterface implements SettingsCheckBoxItem.BooleanInterface {
        @Override
        public boolean getValue() {
            Long val = OptInFlags.Newsletter.getValue() | OptInFlags.UserResearch.getValue();
            boolean marketing = getMarketingChecked();
            Long currentFlags = getCurrentFlags();
            // Example: flags 13 (1+4+8) give true; flags 9 give false because neither Marketing
            // nor Social is set.
            return (marketing && ((currentFlags & val) == val));
        }

        @Override
        public void setValue(boolean checked) {
            // Only this checkbox logs an analytics event, and only when an analytics instance
            // exists.
            TorrinoAnalytics analytics = TorrinoAnalytics.getInstance();
            if (analytics != null) {
                analytics.logEvent(AnalyticsEvent.UpdateUserSetting);
            }
            // Mask 1|8|4|32 = 45. Example: unchecking from 63 gives 63 & ~45 = 18, leaving System
            // and CustomerService untouched.
            Long val = OptInFlags.Newsletter.getValue() | OptInFlags.UserResearch.getValue() | OptInFlags.Marketing.getValue() | OptInFlags.Social.getValue();
            Long oldFlags = getCurrentFlags();
            Long newFlags = oldFlags;
            if(checked) {
                newFlags = oldFlags | val;
            } else {
                newFlags = oldFlags & (~val); // clear the bits of the mask
            }

            m_editableUser.setEmailUsage(newFlags.toString());
            settingsDirty(true);
        }
    }

    /**
     * Returns true when either the Marketing bit (4) or the Social bit (32) is set.
     */
    private boolean getMarketingChecked() {
        Long currentFlags = getCurrentFlags();
        boolean marketing = (currentFlags & OptInFlags.Marketing.getValue()) == OptInFlags.Marketing.getValue();
        boolean social = (currentFlags & OptInFlags.Social.getValue()) == OptInFlags.Social.getValue();
        return (marketing || social);
    }

    /**
     * Parses the usage string as a decimal long, and a null string counts as no flags (0). A
     * non-numeric string makes the Long constructor throw NumberFormatException. m_editableUser
     * must be non-null when this runs.
     */
    private long getCurrentFlags() {
        Long response = 0L;
        String emailUsage = m_editableUser.getEmailUsage();
        if(emailUsage != null)
        {
            response = new Long(emailUsage);
        }
        return response;
    }


    /**
     * Only afterTextChanged acts: after each edit it copies the whole field text into
     * m_editableUser and marks the settings dirty.
     */
    private class EmailListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            m_editableUser.setEmail(s.toString());
            settingsDirty(true);
        }
    }

    @Override
    protected void populateAdapter(HeterogeneousAdapter adapter) {
        // Clearing first lets this run repeatedly without duplicating sections.
        adapter.clear();
        // The three section headers are added in a fixed order even when m_editableUser is null.
        // The returned section indexes are where the children go below.
        int headingSection = adapter.addSection(new DefaultMinorSectionHeaderItem( getString(getAccountSettingsPageEnum().getPageMessageResId()) ) );
        int emailSection = adapter.addSection(new DefaultMinorSectionHeaderItem( getString(R.string.ACCOUNTSETTINGS_email_state_title) ));
        int emailOptionsSection = adapter.addSection(new DefaultMinorSectionHeaderItem( getString(R.string.ACCOUNTSETTINGS_email_options_section_title)));

        if (m_editableUser != null) {
            // The address field appears only when an email is present.
            if (m_editableUser.getEmail() != null) {
                SettingsEditTextItem.Data data = new SettingsEditTextItem.Data(m_editableUser.getEmail(), R.string.ACCOUNTSETTINGS_email_address_title, true);
                adapter.addChild(headingSection, new SettingsEditTextItem(data, new EmailListener()));
            }

            int currentEmailStatus;
            // A missing status is treated as verifying.
            if(m_editableUser.getEmailStatus() != null) {
                currentEmailStatus = m_editableUser.getEmailStatus();
            } else {
                currentEmailStatus = BnetEmailValidationStatus.VERIFYING.getValue();
            }

            // Every status other than VALID is displayed as VERIFYING.
            BnetEmailValidationStatus emailState = currentEmailStatus == BnetEmailValidationStatus.VALID.getValue() ? BnetEmailValidationStatus.VALID : BnetEmailValidationStatus.VERIFYING;

            SettingsEmailVerificationStateItem status = new SettingsEmailVerificationStateItem(emailState);
            adapter.addChild(emailSection, status );
            // Both handlers call back into this fragment, so they rely on it still having a
            // context when clicked.
            status.setReverifyHandler(v -> reverifyUser());
            status.setShowHelpHandler(v -> showTroubleshootingArticle());

            SettingsCheckBoxItem.Data emailContactData = new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_email_contact_title, R.string.ACCOUNTSETTINGS_email_contact_summary, new EmailContactInterface(), getActivity());
            adapter.addChild(emailOptionsSection, new SettingsCheckBoxItem(emailContactData));

            SettingsCheckBoxItem.Data servicesContactData = new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_customer_services_prefs_title, R.string.ACCOUNTSETTINGS_customer_services_prefs_summary, new ServicesContactInterface(), getActivity());
            adapter.addChild(emailOptionsSection, new SettingsCheckBoxItem(servicesContactData));

        }


    }

    @Override
    protected void processSaveSuccess() {
        // After the base handling, this lifts the suppression stored under
        // KEY_SuppressEmailVerification. It does so only while the fragment still has a context.
        super.processSaveSuccess();
        BannerViewManager bannerViewManager = new BannerViewManager();
        Context context = getContext();
        if(context != null) {
            bannerViewManager.unSuppress(context, getResources().getString(R.string.KEY_SuppressEmailVerification));
        }

    }

    private void reverifyUser() {

        Context context = getContext();
        if(context != null) {
            // Starts a loader named REVERIFICATION_LOADER that calls RevalidateEmail. One callback
            // does nothing, and the other calls onSaveSelected. onSaveSelected is also called
            // right after the loader starts, so a save can be requested twice.
            startLoader((loader, isFirstLoad) -> RxBnetServiceUser.RevalidateEmail(context), null, (resp) -> {}, (resp) -> {
                onSaveSelected();
            }, "REVERIFICATION_LOADER");
            onSaveSelected();
        }

    }

    private void showTroubleshootingArticle() {
        Context context = getContext();
        if(context != null) {
            String localeString = TorrinoNetSettings.getLocaleString();
            // Fills the TroubleshootingArticleUrl template with the current locale string and a
            // fixed second argument, then passes the result through getFinalUrl before opening it.
            String articleUrl = TorrinoNetSettings.getFinalUrl(context.getString(R.string.TroubleshootingArticleUrl, localeString, "13784"), context);
            ExternalWebUtil.showExternalWebPage(context, articleUrl);
        }
    }
}
