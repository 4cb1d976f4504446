/*
 * Builds the privacy page of account settings as one section of check-box rows, each backed by a
 * BooleanInterface that reads and writes fields of the inherited m_editableUser. populateAdapter
 * rebuilds that section only when m_editableUser is non-null. Each setter changes the user and
 * then calls settingsDirty(true). decorateEditRequest copies the show-activity flag, the
 * reject-friends flag and the privacy flags from the given user detail into the edit request and
 * always returns true.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.privacy;

import android.content.Context;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.base.user.AccountSettingsBaseUserFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsCheckBoxItem;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungienet.platform.codegen.contracts.privacy.BnetBNetAccountPrivacy;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultMinorSectionHeaderItem;

public class PrivacyAccountSettingsFragment extends AccountSettingsBaseUserFragment<RxDefaultAutoModel> {

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {

    }

    @Override
    protected boolean decorateEditRequest(BnetUserEditRequest request, BnetUserDetail userDetail) {
        // Values come from the userDetail argument, not from m_editableUser, so the request
        // carries whatever state the caller passes in.
        request.setShowActivity(userDetail.getUser().getShowActivity());
        request.setRejectAllFriendRequests(userDetail.getRejectAllFriendRequests());
        request.setPrivacyFlags(userDetail.getPrivacy());

        return true;
    }

    /**
     * The row reads as "allow friend requests", which is the inverse of the stored reject flag. A
     * null flag counts as allowed, so the box starts checked. Unchecking stores true, after which
     * the getter no longer sees null.
     */
    public class RejectFriendsInterface implements SettingsCheckBoxItem.BooleanInterface {
        @Override
        public boolean getValue() {
            if( m_editableUser.getRejectAllFriendRequests() == null ) {
                return true;
            }
            return !m_editableUser.getRejectAllFriendRequests();
        }

        @Override
        public void setValue(boolean val) {
            m_editableUser.setRejectAllFriendRequests(!val);
            settingsDirty(true);
        }
    }

    /**
     * Maps the show-activity flag directly to the check box, with no inversion.
     */
    public class ActivitiesInterface implements SettingsCheckBoxItem.BooleanInterface {
        @Override
        public boolean getValue() {
            return m_editableUser.getUser().getShowActivity();
        }

        @Override
        public void setValue(boolean val) {
            m_editableUser.getUser().setShowActivity(val);
            settingsDirty(true);
        }
    }

    /**
     * Ties one check box to the presence of a single flag in the privacy collection. m_invert
     * flips the reading so that "Hide" flags still show as checked when the data is visible. For
     * example, with HideDestinyProgression and invert true, an absent flag gives true ^ false =
     * true, so the box is checked.
     */
    public class PrivacyEnumInterface implements SettingsCheckBoxItem.BooleanInterface {
        BnetBNetAccountPrivacy m_value;
        boolean m_invert;

        PrivacyEnumInterface(BnetBNetAccountPrivacy value, boolean invert) {
            m_value = value; m_invert = invert;
        }

        @Override
        public boolean getValue() {
            // A null privacy collection reads as unchecked whatever m_invert is.
            if( m_editableUser.getPrivacy() == null ) {
                return false;
            }
            return m_invert ^ m_editableUser.getPrivacy().contains(m_value);
        }

        @Override
        public void setValue(boolean val) {
            // The analytics event is logged before the null check, so it is recorded even when
            // nothing changes.
            final TorrinoAnalytics instance = TorrinoAnalytics.getInstance();
            if (instance != null) {
                instance.logEvent(AnalyticsEvent.UpdateUserSetting);
            }

            // With no privacy collection there is nothing to toggle, so the method returns without
            // marking the settings dirty.
            if( m_editableUser.getPrivacy() == null ) {
                return;
            }

            // Toggles the flag's membership instead of using val. This relies on each click asking
            // for the opposite of the current state.
            if( m_editableUser.getPrivacy().contains(m_value) ) {
                m_editableUser.getPrivacy().remove(m_value);
            }
            else {
                m_editableUser.getPrivacy().add(m_value);
            }

            settingsDirty(true);
        }
    }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Privacy;
    }

    @Override
    protected void populateAdapter(HeterogeneousAdapter adapter) {
        if( m_editableUser != null ) {
            // Clearing first keeps repeated calls from stacking duplicate rows.
            adapter.clear();

            // The section header text comes from the message resource of this page's enum value.
            final int sectionId = adapter.addSection(new DefaultMinorSectionHeaderItem(getString(getAccountSettingsPageEnum().getPageMessageResId())));

            adapter.addChild(sectionId, new SettingsCheckBoxItem(new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_privacy_allow_friends_title, R.string.ACCOUNTSETTINGS_privacy_allow_friends_description, new RejectFriendsInterface(), getActivity())));
            adapter.addChild(sectionId, new SettingsCheckBoxItem(new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_privacy_activities_title, R.string.ACCOUNTSETTINGS_privacy_forum_activities_summary, new ActivitiesInterface(), getActivity())));
            // Invert is true for the two Hide flags and false for ShowDestinyInventory, so each
            // box reads as "visible to others".
            adapter.addChild(sectionId, new SettingsCheckBoxItem(new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_privacy_destiny_activities_title, R.string.ACCOUNTSETTINGS_privacy_destiny_activities_description, new PrivacyEnumInterface(BnetBNetAccountPrivacy.HideDestinyActivityHistoryFeed, true), getActivity())));
            adapter.addChild(sectionId, new SettingsCheckBoxItem(new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_privacy_destiny_inventory, R.string.ACCOUNTSETTINGS_privacy_destiny_inventory_description, new PrivacyEnumInterface(BnetBNetAccountPrivacy.ShowDestinyInventory, false), getActivity())));
            adapter.addChild(sectionId, new SettingsCheckBoxItem(new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_privacy_destiny_progression, R.string.ACCOUNTSETTINGS_privacy_destiny_progression_description, new PrivacyEnumInterface(BnetBNetAccountPrivacy.HideDestinyProgression, true), getActivity())));
        }
    }

    public static PrivacyAccountSettingsFragment newInstance() {
        return new PrivacyAccountSettingsFragment();
    }
}
