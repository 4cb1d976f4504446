/*
 * Shows one section per platform the signed-in user has a membership on, each holding a checkbox
 * for whether clan invites are allowed there. A registered auto loader builds the list by asking
 * the server for each platform's invite setting and zipping the answers into one list, which
 * populateClanPlatformSettings turns into adapter sections. Ticking a checkbox records the
 * platform and value in m_setPlatformType and m_allow and starts a "set_settings" loader. Its
 * Integer result goes to the model, and updateFromSet reads the outcome back, tells the user,
 * clears the pending pair and refreshes.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.accounts;

import android.content.Context;

import com.valdelor.app.rx.ListFragment;
import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsCheckBoxItem;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.assetmanager.AssetManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AccountsAccountSettingsFragment extends ListFragment<AccountsAccountSettingsFragmentModel> {

    /**
     * One platform paired with the invite setting the server returned for it.
     */
    private static class PlatformClanSetting {
        private final BnetTorrinoMembershipType m_membershipType;
        private final boolean m_allowsInvites;

        PlatformClanSetting(BnetTorrinoMembershipType membershipType, boolean allowsInvites) {
            m_membershipType = membershipType;
            m_allowsInvites = allowsInvites;
        }
    }

    private static abstract class Rx {
        /**
         * Each time the membership-type subject emits, flatMap starts a fresh batch of
         * GetUserClanInviteSetting requests, one per platform. zip waits for every request before
         * emitting one list. The zip function gets results in the same order as the sources list,
         * so the list follows the order of platformTypes. For example, two platforms yield a list
         * of two settings in that order.
         */
        private static Observable<List<PlatformClanSetting>> createPlatformClanSettingsObservable(final Context context) {
            return BnetApp.get(context).loginSession().getUserComponent().allMembershipTypesSubject.getObservable()
                    .compose(RxUtils.unwrapData())
                    .flatMap(platformTypes -> {
                        List<Observable<PlatformClanSetting>> platformClanSettingsObservables = new ArrayList<>();
                        // A null list of types adds no requests, so zip gets an empty source list.
                        if (platformTypes != null) {
                            for (final BnetTorrinoMembershipType platformType: platformTypes) {
                                Observable<PlatformClanSetting> platformClanSettingObservable =
                                        RxBnetServiceGroupv2.GetUserClanInviteSetting(context, platformType)
                                                .map(allowsInvites -> new PlatformClanSetting(platformType, allowsInvites));

                                platformClanSettingsObservables.add(platformClanSettingObservable);
                            }
                        }
                        return Observable.zip(
                                platformClanSettingsObservables,
                                objects -> {
                                    List<PlatformClanSetting> platformClanSettings = new ArrayList<>();

                                    for (Object object: objects) {
                                        platformClanSettings.add((PlatformClanSetting) object);
                                    }

                                    return platformClanSettings;
                                }
                        );
                    })
            ;
        }
    }

    /**
     * Holds the checkbox state for one platform row and turns a user toggle into a server update.
     */
    private class ClanInviteClickListener implements SettingsCheckBoxItem.BooleanInterface {
        private final BnetTorrinoMembershipType m_platform;
        private boolean m_checked;

        public ClanInviteClickListener(BnetTorrinoMembershipType platform, Boolean checked) {
            this.m_platform = platform;
            // Treats a null setting as unchecked.
            this.m_checked = Boolean.TRUE.equals(checked);
        }

        @Override
        public boolean getValue() {
            return this.m_checked;
        }

        @Override
        public void setValue(boolean arg) {
            TorrinoAnalytics torrinoAnalytics = TorrinoAnalytics.getInstance();
            if (torrinoAnalytics != null) {
                torrinoAnalytics.logEvent(AnalyticsEvent.UpdateUserSetting);
            }
            this.m_checked = arg;
            // Only one update runs at a time. While m_setPlatformType is set, further toggles
            // change only the local checked state and send nothing, until updateFromSet clears the
            // pair.
            if (m_setPlatformType == null) {
                m_setPlatformType = this.m_platform;
                m_allow = arg;
                setInviteSettingLoader();
            }
        }
    }

    public static AccountsAccountSettingsFragment newInstance() {
        return new AccountsAccountSettingsFragment();
    }

    @Override
    protected AssetManager getAssetManager() {
        return BnetApp.get(getContext()).getAssetManager();
    }

    @Override
    public AccountsAccountSettingsFragmentModel createModel() {
        return new AccountsAccountSettingsFragmentModel();
    }

    /**
     * Intentionally empty: sections are added later by populateClanPlatformSettings once the
     * settings arrive.
     */
    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
    }

    //region Settings
    private void updateFromSet(AccountsAccountSettingsFragmentModel model) {
        // A null outcome means the model recorded no result, so no message is posted. The pending
        // state is still cleared below.
        if (model.m_updateSuccessful != null) {
            if (Boolean.TRUE.equals(model.m_updateSuccessful)) {
                postToUser(R.string.ACCOUNTSETTINGS_accounts_clan_invite_updated);
            } else {
                postToUser(R.string.ACCOUNTSETTINGS_accounts_clan_invite_failed);
            }
        }
        // Resetting the outcome and the pending pair lets the next toggle start a new request.
        // Without it, setValue would ignore every later toggle.
        model.m_updateSuccessful = null;
        m_setPlatformType = null;
        m_allow = null;
        onRefresh();
    }

    private BnetTorrinoMembershipType m_setPlatformType;
    private Boolean m_allow;
    private void setInviteSettingLoader() {
        // Both fields must be set. The lambda reads them when the loader starts it, not when it is
        // created.
        if (m_setPlatformType != null && m_allow != null) {
            StartRxLoader<AccountsAccountSettingsFragmentModel, Integer> startRx = (loaderModel, forceNetwork) ->
                    RxBnetServiceGroupv2.SetUserClanInviteSetting(getContext(), m_setPlatformType, m_allow);
            AccountsAccountSettingsFragmentModel model = getModel();
            startLoader(startRx,
                    null,
                    model::handleSetUserClanInviteSettingSuccess,
                    this::updateFromSet,
                    "set_settings");
        }
    }
    //endregion

    //region Populating
    private void populateClanPlatformSettings(List<PlatformClanSetting> platformClanSettings) {
        // Clears all sections first, so a re-emission replaces the list instead of appending to
        // it. A null list leaves the page empty.
        getM_adapter().clear();

        if (platformClanSettings == null) {
            return;
        }

        Context context = getContext();

        for (PlatformClanSetting platformClanSetting: platformClanSettings) {
            BnetTorrinoMembershipType platformEnum = platformClanSetting.m_membershipType;
            Boolean allowsInvites = platformClanSetting.m_allowsInvites;
            int titleResId = BnetTorrinoMembershipTypeUtilities.getNameResId(platformEnum);

            DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(context, titleResId);
            int sectionIndex = getM_adapter().addSection(headerItem);
            // Empties the new section, so it ends up with exactly one checkbox child.
            getM_adapter().clearChildren(sectionIndex);

            SettingsCheckBoxItem.Data settingsData = new SettingsCheckBoxItem.Data(R.string.ACCOUNTSETTINGS_accounts_allow_clan_invites, R.string.ACCOUNTSETTINGS_accounts_allow_clan_invites_subtitle, new ClanInviteClickListener(platformEnum, allowsInvites), context);
            getM_adapter().addChild(sectionIndex, new SettingsCheckBoxItem(settingsData));
        }

        getM_adapter().notifyDataSetChanged();
    }
    //endregion

    @Override
    protected void registerLoaders(final Context context) {
        // The "GetClanPlatformSettings" loader feeds each emitted list into
        // populateClanPlatformSettings.
        registerAuto(() -> Rx.createPlatformClanSettingsObservable(context), null, platformClanSettings -> populateClanPlatformSettings(platformClanSettings), "GetClanPlatformSettings");
    }
}
