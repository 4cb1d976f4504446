/*
 * Drives the app's navigation drawer: a header with the signed-in user's name, avatar, banner, a
 * platform account spinner and message and notification badges, plus a menu that opens activities
 * or external web pages. onCreate subscribes to sign-in state and to the selected account, and
 * registerLoaders feeds user data, the account list and the two badge counts. Each loaded result
 * is stored in NavDrawerFragmentModel, and the update methods then read the model and push it into
 * the views. View fields are set in getViewFromBinding and onViewCreated, and the header fields
 * are cleared in onDestroyView, so the update methods check them for null and do nothing while no
 * view exists. Picking an entry in the spinner stores that account as the preferred one through
 * the login session.
 */
package com.valdelor.bungiemobile.experiences.navdrawer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.RefreshableData;
import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.SingleViewSpinnerAdapter;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.NavDrawerFragmentBinding;
import com.valdelor.bungiemobile.databinding.TransparentSpinnerTextBinding;
import com.valdelor.bungiemobile.experiences.about.AboutActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.AccountSettingsCategoriesActivity;
import com.valdelor.bungiemobile.experiences.forums.categories.ForumCategoriesActivity;
import com.valdelor.bungiemobile.experiences.friends.TorrinoFriendsActivity;
import com.valdelor.bungiemobile.experiences.login.dialogs.LoginSelectFragment;
import com.valdelor.bungiemobile.experiences.messages.ConversationsActivity;
import com.valdelor.bungiemobile.experiences.news.NewsFilter;
import com.valdelor.bungiemobile.experiences.news.newslist.NewsListActivity;
import com.valdelor.bungiemobile.experiences.notifications.NotificationsActivity;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.recruitment.RecruitmentActivity;
import com.valdelor.bungiemobile.experiences.settings.SettingsActivity;
import com.valdelor.bungiemobile.utilities.ExternalWebUtil;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.badges.TextBadgeView;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.dependency.ExternalDependency;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

/**
 * The application Nav Drawer.
 */
public class NavDrawerFragment extends TorrinoMobileFragment<NavDrawerFragmentModel> implements NavigationView.OnNavigationItemSelectedListener {
    /** The navigation drawer. */
    NavigationView m_navigationView;

    /** The text badge that displays the notification count. */
    private TextBadgeView m_notificationsBadgeView;

    /** The text badge that displays the conversation message count. */
    private TextBadgeView m_messagingBadgeView;

    /** Spinner for selecting the platform account. */
    private Spinner m_platformSelectSpinner;

    /** The layout inside the NavDrawer for when a user is logged in. */
    private View m_headerLayout;

    /** The profile icon that appears within the header. */
    private LoaderImageView m_profileIconView;

    /** The image view behind the profile icon; used for displaying the user's profile theme. */
    private LoaderImageView m_profileBannerView;

    /** Displays the user name. */
    private TextView m_userNameView;

    /** Adapter for the platform select spinner. */
    private SingleViewSpinnerAdapter m_platformSpinnerAdapter;


    public static NavDrawerFragment newInstance() {
        return new NavDrawerFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        final Context context = getContext();

        // The emitted sign-in state is ignored. updateAuthState reads isSignedIn() itself, so each
        // emission simply re-evaluates the header and the signed_in menu group.
        addSubscription(BnetApp.get(context).loginSession().getSignInStateObservable()
                .subscribe(ss -> updateAuthState(), RxUtils.defaultErrorHandler(context, false))
        );

        // Each emitted selected account, which may be null, is copied into the model, and then the
        // header and the spinner are redrawn.
        addSubscription(BnetApp.get(context).loginSession().getDestiny2Component().getSelectedAccount(context)
                .subscribe(selected -> setAccountSelected(selected), RxUtils.defaultErrorHandler(context, false))
        );

        // The adapter is built before any view exists, so updateAccounts can fill it even before
        // onViewCreated attaches it to the spinner. Each entry inflates transparent_spinner_text
        // and shows the long platform name. The cast holds because updateAccounts only adds
        // DestinyMembershipId items.
        m_platformSpinnerAdapter = new SingleViewSpinnerAdapter(context,
                () -> R.layout.transparent_spinner_text,
                (v, o) -> new PlatformSpinnerViewHolder(v).populate(context, (DestinyMembershipId) o)
        );
    }

    /**
     * Clears the view references held by this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // These header fields can be read after the view is gone by subscription and loader
        // callbacks. Nulling them makes those updates skip their view work. m_navigationView is
        // not cleared here, so updateAuthState also checks m_platformSelectSpinner to tell whether
        // a view exists.
        m_headerLayout = null;
        m_userNameView = null;
        m_profileIconView = null;
        m_profileBannerView = null;
        m_platformSelectSpinner = null;
    }

    /** Stores the selected account in the model and refreshes the account views.
     *
     * @param membershipId The new account to set as selected.
     */
    private void setAccountSelected(final DestinyMembershipId membershipId) {
        // A null id clears both model fields. updateSelectedAccountViews then treats the type as
        // None, and updateAccountSelectSpinner finds no match and falls back to index 0.
        if (membershipId != null) {
            getModel().m_currentMembershipType = membershipId.m_membershipType;
            getModel().m_currentMembershipId = membershipId.m_membershipId;
        } else {
            getModel().m_currentMembershipType = null;
            getModel().m_currentMembershipId = null;
        }

        // The model is updated before the views because both methods read the selection back from
        // the model, not from the argument.
        updateSelectedAccountViews();
        updateAccountSelectSpinner();
    }

    /** Updates the nav drawer if the sign in state changes. */
    private void updateAuthState() {
        // The spinner and m_headerLayout are set together in onViewCreated and nulled together in
        // onDestroyView, so m_headerLayout is non-null inside this block.
        if (m_platformSelectSpinner != null && m_navigationView != null) {
            // anything that should be removed on sign-out
            if (!BnetApp.get(getContext()).loginSession().isSignedIn()) {
                // On every signed-out call this hides the signed_in menu group and replaces the
                // login container's contents with a new LoginSelectFragment, so repeated calls
                // never stack fragments. commitAllowingStateLoss lets the transaction run from a
                // subscription even after the state has been saved, at the cost that the change
                // can be lost on restore.
                m_navigationView.getMenu().setGroupVisible(R.id.signed_in, false);

                getChildFragmentManager().beginTransaction().replace(R.id.LOGIN_SELECT_container, LoginSelectFragment.newInstance(R.string.LOGIN_message_default)).commitAllowingStateLoss();

                m_headerLayout.setVisibility(View.GONE);
            } else {
                m_headerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Updates the selected account views. */
    private void updateSelectedAccountViews() {
        // m_userData is filled by the model callback of the user_Data refreshable and stays null
        // until the first result arrives.
        final BnetUserMembershipData userData = getModel().m_userData;

        if (m_profileIconView != null && m_userNameView != null) {
            if (userData != null && userData.getTorrinoNetUser() != null) {
                // A null type is mapped to None because switching on a null enum value throws a
                // NullPointerException.
                final BnetTorrinoMembershipType selectedType = (getModel().m_currentMembershipType == null)
                                                              ? BnetTorrinoMembershipType.None
                                                              : getModel().m_currentMembershipType;
                switch (selectedType) {
                case TigerBlizzard:
                    userData.getTorrinoNetUser().getBlizzardDisplayName();
                    break;

                case TigerPsn:
                    userData.getTorrinoNetUser().getPsnDisplayName();
                    break;

                case TigerXbox:
                    userData.getTorrinoNetUser().getXboxDisplayName();
                    break;

                default:
                    break;
                }

                m_userNameView.setText(userData.getTorrinoNetUser().getDisplayName());

                // The picture path is passed as is to loadImage together with the fragment's
                // imageRequester().
                final String profilePath = userData.getTorrinoNetUser().getProfilePicturePath();
                m_profileIconView.loadImage(imageRequester(), profilePath);
            } else {
                // Without a loaded user, the name is blanked and the icon drawable removed, so a
                // previous user's details are not left on screen.
                m_userNameView.setText("");
                m_profileIconView.setImageDrawable(null);
            }
        }

        // The banner is handled outside the icon/name block and has its own null check.
        // Utilities.getProfileThemePath turns the theme name into an image path.
        if (m_profileBannerView != null && userData != null && userData.getTorrinoNetUser() != null && userData.getTorrinoNetUser().getProfileThemeName() != null) {
            final String bannerImagePath = Utilities.getProfileThemePath(userData.getTorrinoNetUser().getProfileThemeName());
            m_profileBannerView.loadImage(imageRequester(), bannerImagePath);
        }
    }

    /** Updates the spinner shown in the nav drawer that allows you to select a platform. */
    private void updateAccountSelectSpinner() {
        // Until the accounts loader has delivered, getAccounts() is null and the spinner is left
        // exactly as it is.
        if (getModel().getAccounts() != null) {
            List<DestinyMembershipId> accounts = getModel().getAccounts().data;

            // The spinner is only offered when there is something to choose, meaning at least two
            // accounts.
            if (m_platformSelectSpinner != null && accounts != null && accounts.size() > 1) {
                final BnetTorrinoMembershipType membershipType = getModel().m_currentMembershipType;

                // Falls back to the first entry when no account has the current type. If several
                // match, the loop keeps the last one. For example, accounts of types [X, Y] with
                // current type Y give foundIdx 1.
                int foundIdx = 0;

                for (int i = 0; i < accounts.size(); ++i) {
                    final DestinyMembershipId account = accounts.get(i);

                    // Null entries in the list are skipped and can never be selected here.
                    if (account != null && account.m_membershipType.equals(membershipType)) {
                        foundIdx = i;
                    }
                }

                // If this changes the current position, the spinner can call
                // PlatformSelectedListener.onItemSelected, which stores that account as the
                // preferred one.
                m_platformSelectSpinner.setSelection(foundIdx);
                m_platformSelectSpinner.setVisibility(View.VISIBLE);
            }

            if (m_platformSelectSpinner != null && (accounts == null || accounts.size() <= 1)) {
                // INVISIBLE rather than GONE keeps the spinner's space in the header, so the
                // layout does not shift when the account count changes.
                m_platformSelectSpinner.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** Updates the list of accounts when actually retrieved. */
    private void updateAccounts(final NavDrawerFragmentModel data) {
        // Clearing first makes each result replace the entries instead of appending duplicates. A
        // null result or null list leaves the adapter empty.
        m_platformSpinnerAdapter.clear();

        if (data.getAccounts() != null) {
            final List<DestinyMembershipId> accounts = data.getAccounts().data;

            if (accounts != null) {
                m_platformSpinnerAdapter.addAll(accounts);
            }
        }

        // Reselects the current account after the entries change, because the list order may
        // differ from before.
        updateAccountSelectSpinner();
    }

    /** Update called when user data has been retrieved. */
    private void updateUserData(final NavDrawerFragmentModel data) {
        // Redraws from the model, which the loader's model callback getModel()::updateUserData
        // fills, rather than from the argument.
        updateAll();
    }

    /** Updates all the data in the view. */
    private void updateAll() {
        // Account views come first, then the spinner, then the auth state, which may hide the
        // whole header again when signed out.
        updateSelectedAccountViews();
        updateAccountSelectSpinner();
        updateAuthState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws from the model on every resume, so results that arrived while the view fields
        // were null and were skipped now reach the screen.
        updateAll();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // m_navigationView was set in getViewFromBinding, so it is available here before any
        // header lookup.
        m_navigationView.setNavigationItemSelectedListener(this);

        // The header is expected at index 0 of the navigation view, and every header view below is
        // looked up inside it.
        final View headerLayout = m_navigationView.getHeaderView(0);

        m_headerLayout = headerLayout.findViewById(R.id.NAV_DRAWER_profile_container);
        m_platformSelectSpinner = (Spinner) headerLayout.findViewById(R.id.NAV_DRAWER_platform_select);
        m_profileIconView = (LoaderImageView) headerLayout.findViewById(R.id.NAV_DRAWER_profile);
        m_profileBannerView = (LoaderImageView) headerLayout.findViewById(R.id.NAV_DRAWER_banner);
        m_userNameView = (TextView) headerLayout.findViewById(R.id.NAV_DRAWER_user_name);

        // set up the badges (and click listeners)
        final View messagingButton = headerLayout.findViewById(R.id.NAV_DRAWER_messaging_button);
        final View friendsButton = headerLayout.findViewById(R.id.NAV_DRAWER_friends_button);
        final View notificationsButton = headerLayout.findViewById(R.id.NAV_DRAWER_notifications_button);

        // The messages button passes getActivity() while the notifications button passes
        // getContext(), each matching its activity's start method.
        messagingButton.setOnClickListener(v -> ConversationsActivity.start(getActivity()));
        friendsButton.setOnClickListener(v -> goToFriends());
        notificationsButton.setOnClickListener(v -> NotificationsActivity.start(getContext()));

        // Each badge is looked up inside its own button, so it sits within that button's layout.
        // The loaders in registerLoaders set their counts.
        m_messagingBadgeView = (TextBadgeView) messagingButton.findViewById(R.id.NAV_DRAWER_messaging_badge_text_view);
        m_notificationsBadgeView = (TextBadgeView) notificationsButton.findViewById(R.id.NAV_DRAWER_notifications_badge_text_view);

        // Attaching the adapter built in onCreate shows any accounts that updateAccounts already
        // added.
        m_platformSelectSpinner.setAdapter(m_platformSpinnerAdapter);
        m_platformSelectSpinner.setOnItemSelectedListener(new PlatformSelectedListener());

        m_profileIconView.setOnClickListener(this::onAvatarClick);

        // Menu visibility is decided once per created view, not on each resume.
        updateMenuItems();
    }

    /** Navigates to friends. */
    private void goToFriends() {
        // Does nothing when the fragment is detached or no membership id is available. The
        // analytics event is logged only if an analytics instance exists.
        final Context context = getContext();
        if (context != null) {
            final DestinyMembershipId membershipId = BnetApp.get(context).loginSession().getTorrinoDestinyMembershipId();
            if (membershipId != null) {
                final TorrinoAnalytics analytics = TorrinoAnalytics.getInstance();
                if (analytics != null) {
                    analytics.logEvent(AnalyticsEvent.FriendsViewRoster, new Pair<>(AnalyticsParameter.ScreenName, "account"));
                }
                TorrinoFriendsActivity.start(getContext(), membershipId);
            }
        }
    }

    /** Navigates to the user profile. */
    private void goToProfile() {
        final Context context = getContext();

        if (context != null) {
            // The profile activity is started only when getIntent returns a non-null intent.
            final Intent profileIntent = ProfileActivity.getIntent(BnetApp.get(context).loginSession().getTorrinoDestinyMembershipId(), context);
            if (profileIntent != null) {
                startActivity(profileIntent);
            }
        }
    }

    /** Navigates to the Torrino Store. */
    private void goToTorrinoStore() {
        final Context context = getContext();

        if (context != null) {
            // Logs the analytics event before opening the page. The store URL is read directly
            // from a string resource, while the rewards and cross-save URLs go through
            // Utilities.getUrl.
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.OpenTorrinoStore);
            ExternalWebUtil.showExternalWebPage(context, context.getString(R.string.TorrinoStoreNewUrl));
        }
    }

    /** Navigates to Torrino Rewards. */
    private void goToTorrinoRewards() {
        final Context context = getContext();

        if (context != null) {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.OpenTorrinoRewards);
            ExternalWebUtil.showExternalWebPage(context, Utilities.getUrl(R.string.TorrinoRewardsUrl, context));
        }
    }

    /** Navigates to CrossSave. */
    private void goToCrossSave() {
        final Context context = getContext();

        if (context != null) {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.OpenCrossSave);
            ExternalWebUtil.showExternalWebPage(context, Utilities.getUrl(R.string.CrossSaveUrl, getContext()));
        }
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup parent) {
        NavDrawerFragmentBinding binding = NavDrawerFragmentBinding.inflate(inflater, parent, false);
        // The navigation view is kept here because onViewCreated and updateMenuItems use it
        // without a null check.
        m_navigationView = binding.navigationView;
        return binding.getRoot();
    }

    @Override
    public NavDrawerFragmentModel createModel() {
        return new NavDrawerFragmentModel();
    }

    @Override
    protected void registerLoaders(final Context context) {
        // For the membership refreshable, the model's updateUserData stores the data, and the
        // fragment's updateUserData then redraws the views.
        final RefreshableData refreshable = BnetApp.get(context).loginSession().getUserComponent().membershipDataSubject;
        registerRefreshable(
                refreshable,
                null,
                getModel()::updateUserData,
                result -> updateUserData(result),
                "user_Data"
        );

        // The loader ignores both arguments and simply returns the login session's membership
        // stream for the context.
        final StartRxLoader<NavDrawerFragmentModel, StatefulData<List<DestinyMembershipId>>> req = (p, f) -> BnetApp.get(context).loginSession().getDestiny2Component().getMemberships(context);
        register(
                req,
                new OnChangeFilterChainer(),
                getModel()::updateAccounts,
                result -> updateAccounts(result),
                "accounts"
        );

        // The badge view may be null while no view exists, so a count that arrives then is dropped
        // until the observable emits again.
        registerAuto(
                (f) -> BnetApp.get(context).loginSession().getRealTimeEventComponent().getPrivateMessagesCountObservable(),
                null,
                (count) -> { if (m_messagingBadgeView != null) m_messagingBadgeView.setBadgeAutoInt(count); },
                "PrivateMessageBadging"
        );

        registerAuto(
                (f) -> BnetApp.get(context).loginSession().getRealTimeEventComponent().getNotificationsCountObservable(),
                null,
                (count) -> { if (m_notificationsBadgeView != null) m_notificationsBadgeView.setBadgeAutoInt(count); },
                "NotificationCountsBadging"
        );
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Without a context, no item does anything. The item is still reported as handled.
        final Context context = getContext();
        if (context != null) {
            switch (item.getItemId()) {
            case R.id.MAINMENU_about: // navigate to about
                AboutActivity.start(context);
                break;

            case R.id.MAINMENU_news: // navigate to news
                NewsListActivity.startActivity(context, NewsFilter.ALL);
                break;

            case R.id.MAINMENU_torrino_store:
                goToTorrinoStore();
                break;

            case R.id.MAINMENU_torrino_rewards:
                goToTorrinoRewards();
                break;

            case R.id.MAINMENU_cross_save:
                goToCrossSave();
                break;

            case R.id.MAINMENU_profile: // navigate to profile
                goToProfile();
                break;

            case R.id.MAINMENU_forums: // goto forums

                ForumCategoriesActivity.startActivity(context);
                break;

            case R.id.MAINMENU_help: // show the help page
                // The help page needs a FragmentActivity rather than a plain context, so it is
                // skipped when the fragment has no activity.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ExternalWebUtil.showHelpWebPage(activity);
                }
                break;

            case R.id.MAINMENU_account_settings: // goto account settings
                AccountSettingsCategoriesActivity.start(context);
                break;

            case R.id.MAINMENU_app_settings: // goto app settings
                SettingsActivity.start(context);
                break;

            case R.id.MAINMENU_legacy_recruitment:
                RecruitmentActivity.start(context);
                break;

            default:
                break;
            }
        }

        // Returning true marks the tapped item as the selected item in the drawer.
        return true;
    }

    /** Shows or hides menu items according to external dependencies.
     */
    private void updateMenuItems() {
        final Menu menu = m_navigationView.getMenu();
        final Context context = getContext();
        if (context != null) {
            // The recruitment entry is shown only when the RecruitmentThreads external dependency
            // is met. A menu without this item is left unchanged.
            final MenuItem menuItem = menu.findItem(R.id.MAINMENU_legacy_recruitment);

            // the current menu may not contain this item
            if (menuItem != null) {
                menuItem.setVisible(BnetApp.get(context).getDependency().isDependencyMet(ExternalDependency.RecruitmentThreads));
            }
        }
    }

    /** Fired when the avatar is clicked. */
    private void onAvatarClick(final View view) {
        goToProfile();
    }


    /** Triggered when an item in the platform spinner is selected. Used to set account preference. */
    class PlatformSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
            // The position indexes the model's list. This matches the adapter because
            // updateAccounts filled the adapter from that same list in the same order.
            if (getModel().getAccounts() != null) {
                final List<DestinyMembershipId> accounts = getModel().getAccounts().data;

                if (accounts != null) {
                    final DestinyMembershipId account = accounts.get(position);

                    if (account != null) {
                        // Only the preference is stored here. The header and spinner are redrawn
                        // later, through the selected-account subscription set up in onCreate.
                        BnetApp.get(getContext()).loginSession().getDestiny2Component().setPreferredAccountId(account, getContext());
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
    }

    /** View holder for an entry of the platform spinner. */
    class PlatformSpinnerViewHolder extends ItemViewHolder {
        TextView m_textView;

        PlatformSpinnerViewHolder(final View binding) {
            super(binding);
            TransparentSpinnerTextBinding b = TransparentSpinnerTextBinding.bind(binding);
            m_textView = b.SPINNERTEXTTextView;
        }

        /** Populates the spinner entry with the platform name.
         *
         * @param c The context
         * @param membershipId The account whose platform name is shown.
         */
        public void populate(final Context c, final DestinyMembershipId membershipId) {
            // The shown text is the long name resource for the account's membership type, resolved
            // through the given context.
            String name = c.getString(BnetTorrinoMembershipTypeUtilities.getLongNameResId(membershipId.m_membershipType));
            m_textView.setText(name);
        }
    }
}
