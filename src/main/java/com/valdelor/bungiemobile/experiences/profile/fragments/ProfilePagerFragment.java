/*
 * Shows a user's profile: a header with name, avatar, blurred theme image, motto, member-since
 * count and status, above swipeable About, Activity and Memberships tabs that are each built from
 * the same membership id. Data comes from numbered loaders created in getLocalLoader. updateViews
 * uses ackLoader to see which index it is handling. For the account loader it fills the header;
 * for the follow, unfollow, ignore and unignore loaders it patches the cached account and rebuilds
 * the options menu. getMenuResources reads that same account and the loaders' running state to
 * choose which follow and ignore items to offer. Follow and unmute start at once, while unfollow
 * and mute first ask for confirmation.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.dialogs.DefaultInfoDialog;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileFragmentFollowLoader;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileFragmentGetTorrinoAccountLoader;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileFragmentIgnoreLoader;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileFragmentUnfollowLoader;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileFragmentUnignoreLoader;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.imageloader.displayers.BitmapDisplayer;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BlurBitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoreResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoreStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserToUserContext;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Base Profile Page. Contains tabs linking to all individual profile pages.
 * This is where we will allow the user to follow and ignore other users.
 */
public class ProfilePagerFragment extends ComponentFragment<ProfileFragmentModel> {
    private static final String TAG = ProfilePagerFragment.class.getSimpleName();

    /**
     * This fragment is started with the following arguments
     * @param membershipId (expects a DestinyMembershipId) - Specify the DestinyMembershipId of the torrino user to display
     * @param friend (expects a BnetFriend)
     */
    private static final String ARG_MEMBERSHIP_ID = "MEMBERSHIP_ID";
    /**
     * Set by the extra injector from MEMBERSHIP_ID. Each tab page reads it when that page is made,
     * every loader needs it, and updateViews dereferences it for the own-profile check.
     */
    DestinyMembershipId m_membershipId;
    private static final String ARG_FRIEND = "FRIEND";
    /**
     * Filled from the FRIEND argument. It is used only as a fallback source for name, avatar and
     * motto when the account has no Torrino.net user.
     */
    BnetFriend m_friend;

    /**
     * Bound from the profile layout. updateViews writes most of these without null checks, so a
     * loader result must not arrive before the view is bound; only the two member-since views are
     * checked for null.
     */
    @BindView(R.id.MEDIUM_m_viewPager) DisableableViewPager m_viewPager;
    @BindView(R.id.MEDIUM_m_slidingTabs) DisableableSlidingTabLayout m_slidingTabs;
    @BindView(R.id.ProfilePager_m_avatarImageView) LoaderImageView m_avatarImageView;
    @BindView(R.id.ProfilePager_m_themeImageView) LoaderImageView m_themeImageView;
    @BindView(R.id.ProfilePager_m_userNameTextView) TextView m_userNameTextView;
    @BindView(R.id.ProfilePager_m_userMottoTextView) TextView m_userMottoTextView;
    @BindView(R.id.ProfilePager_m_memberSinceCountTextView) TextView m_memberSinceCountTextView;
    @BindView(R.id.ProfilePager_m_memberSinceCountTypeTextView) TextView m_memberSinceCountTypeTextView;
    @BindView(R.id.ProfilePager_m_statusTextView) TextView m_statusTextView;
    @BindView(R.id.ProfilePager_m_followersTextView) TextView m_followersTextView;
    @BindView(R.id.ProfilePager_m_followerCountTextView) TextView m_followerCountTextView;

    /**
     * Created in onCreate, before any view exists, and attached to the pager each time
     * onCreateView runs.
     */
    private FragmentPagerAdapter m_fragmentAdapter;
    /**
     * Blur transform for the theme image, built lazily once and then reused. Its size is the theme
     * view's measured size at the moment it was first built.
     */
    private Transform m_transform;

    private static final String TAG_EDIT_STATUS_DIALOG = "EDIT_STATUS_DIALOG_FRAGMENT";
    private static final String TAG_PROFILE_INFO_DIALOG = "PROFILE_INFO_DIALOG_FRAGMENT";

    /**
     * One index space is shared by getLocalLoader, ackLoader, didLoaderSucceed, isLoaderLoading
     * and startLoader, so each value must stay distinct. Changing a number also changes which
     * loader a menu action starts.
     */
    private static final int LOADER_INDEX_TORRINO_ACCOUNT = 0;
    private static final int LOADER_INDEX_FOLLOW = 1;
    private static final int LOADER_INDEX_UNFOLLOW = 2;
    private static final int LOADER_INDEX_IGNORE = 3;
    private static final int LOADER_INDEX_UNIGNORE = 4;

    /**
     * Each argument goes into the bundle only when non-null, so a missing friend leaves m_friend
     * null. The bundle keys are the same strings the extra injector looks up.
     */
    public static ProfilePagerFragment newInstance(DestinyMembershipId membershipId, BnetFriend friend) {
        final Bundle args = new Bundle();
        if (membershipId != null) {
            args.putParcelable(ARG_MEMBERSHIP_ID, membershipId);
        }
        if (friend != null) {
            args.putSerializable(ARG_FRIEND, friend);
        }

        final ProfilePagerFragment fragment = new ProfilePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.profile_pager_fragment;
    }

    @Override
    public boolean actionbarShouldOverlay() {
        return true;
    }

    /**
     * Builds the tab pages from every ProfilePage value through addAllPageTypes. Each page
     * fragment is created on demand in makeFragment.
     */
    private class PagerAdapter extends DynamicFragmentPagerAdapter<ProfilePage> {
        public PagerAdapter(Context context, FragmentManager fm) {
            super(fm, ProfilePage.values(), context);
            addAllPageTypes();
        }

        /**
         * Reads m_membershipId at the moment the page is made. A page created before the id is
         * injected would get null.
         */
        @Override
        protected Fragment makeFragment(ProfilePage pageType) {
            switch (pageType) {
                case About: return ProfileFragment.newInstance(m_membershipId);
                case Activity: return ProfileActivityFragment.newInstance(m_membershipId);
                case Memberships: return ProfileMembershipFragment.newInstance(m_membershipId);
                default:
                    // Any ProfilePage value besides About, Activity and Memberships ends up here.
                    // Adding a page type without a case crashes when that tab is built.
                    throw new IllegalArgumentException("Bad page type index: " + pageType);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is used as the adapter's context here, so the fragment must already be
        // attached when onCreate runs.
        m_fragmentAdapter = new PagerAdapter(getActivity(), getChildFragmentManager());

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retval = super.onCreateView(inflater, container, savedInstanceState);

        final ActionbarHandler actionbarHandler = getActionbarHandler();
        if (actionbarHandler != null) {
            actionbarHandler.setColorMode(ActionbarHandler.ColorMode.Transparent);
        }

        // The tabs are wired only when the pager is bound. m_slidingTabs is assumed to exist
        // whenever m_viewPager does.
        if (m_viewPager != null) {
            m_viewPager.setAdapter(m_fragmentAdapter);
            m_slidingTabs.setViewPager(m_viewPager);
        }

        return retval;
    }

    /**
     * Shows the info dialog with the display name, a member-id title and a first-access line.
     * Title stays null without a unique name, and the message is an empty string when firstAccess
     * is null.
     */
    @OnClick(R.id.ProfilePager_m_profileHeader)
    public void onClickProfileHeader() {
        ProfileFragmentModel result = getModel();
        final BnetTorrinoAccount torrinoAccount = result.torrinoAccount;
        final Context context = getActivity();

        // The dialog opens only once the account and its Torrino.net user have loaded and the
        // fragment is attached. Taps before that do nothing.
        if (torrinoAccount != null && torrinoAccount.torrinoNetUser != null && context != null) {
            BnetGeneralUser torrinoNetUser = torrinoAccount.torrinoNetUser;
            String name = torrinoNetUser.displayName;
            String uniqueName = torrinoNetUser.uniqueName;
            DateTime firstAccess = torrinoNetUser.firstAccess;
            final Resources resources = context.getResources();

            // Each line is appended with a trailing newline, and the last one is trimmed below.
            // For example, "First access X\n" becomes "First access X".
            StringBuilder messageBuilder = new StringBuilder();
            String title = null;
            String message = null;
            String avatarUrl = null;

            if (uniqueName != null) {
                title = resources.getString(R.string.member_id_format, uniqueName);
            }

            if (firstAccess != null) {
                // Formats the date as a long date in the device's default locale.
                DateTimeFormatter formatter = DateTimeFormat.longDate().withLocale(Locale.getDefault());

                String firstAccessString = firstAccess.toString(formatter);
                messageBuilder.append(resources.getString(R.string.profile_info_dialog_first_access, firstAccessString));
                messageBuilder.append("\n");
            }

            message = messageBuilder.toString();
            if (message.endsWith("\n")) {
                message = message.substring(0, message.length() - "\n".length());
            }
            avatarUrl = torrinoNetUser.profilePicturePath;

            final DefaultInfoDialog dialog = DefaultInfoDialog.newInstance(name, title, message, avatarUrl);
            dialog.show(getFragmentManager(), TAG_PROFILE_INFO_DIALOG);
        }
    }

    /**
     * Each block runs only for the loader index ackLoader accepts. The four action blocks change
     * cached state only on success, but they rebuild the menu in every case, so a menu item hidden
     * while its loader ran comes back even after a failure.
     */
    @Override
    protected void updateViews(Context context, final ProfileFragmentModel result, int loaderIndex) {
        final FragmentActivity activity = getActivity();

        if (ackLoader(LOADER_INDEX_FOLLOW, loaderIndex)) {
            if (result.didLoaderSucceed(LOADER_INDEX_FOLLOW)) {
                updateFollowState(true);
            }
            // Called on the activity without a null check, so this assumes the fragment is still
            // attached when a loader result arrives.
            activity.supportInvalidateOptionsMenu();
        }

        if (ackLoader(LOADER_INDEX_UNFOLLOW, loaderIndex)) {
            if (result.didLoaderSucceed(LOADER_INDEX_UNFOLLOW)) {
                updateFollowState(false);
            }
            activity.supportInvalidateOptionsMenu();
        }

        if (ackLoader(LOADER_INDEX_IGNORE, loaderIndex)) {
            if (result.didLoaderSucceed(LOADER_INDEX_IGNORE)) {
                updateIgnoreState(true);
            }
            activity.supportInvalidateOptionsMenu();
        }

        if (ackLoader(LOADER_INDEX_UNIGNORE, loaderIndex)) {
            if (result.didLoaderSucceed(LOADER_INDEX_UNIGNORE)) {
                updateIgnoreState(false);
            }
            activity.supportInvalidateOptionsMenu();
        }

        if (ackLoader(LOADER_INDEX_TORRINO_ACCOUNT, loaderIndex)) {
            final BnetTorrinoAccount torrinoAccount = result.torrinoAccount;
            // With no account, the header keeps whatever it showed before, and the menu is not
            // invalidated by this block.
            if (torrinoAccount == null) {
                return;
            }
            // torrino user
            final BnetGeneralUser torrinoNetUser = torrinoAccount.torrinoNetUser;

            String userNameToDisplay = null, userMottoToDisplay = null;
            String avatarPathToDisplay = null, themePathToDisplay = null;
            DateTime userFirstAccess = null;

            // Display sources in order: the Torrino.net user, then the friend argument, then the
            // first Destiny account. Only the first source provides a theme and a first-access
            // date, so the fallbacks hide the header image and the member-since count.
            if (torrinoNetUser != null) {
                userNameToDisplay = torrinoNetUser.displayName;
                userMottoToDisplay = torrinoNetUser.about;
                avatarPathToDisplay= torrinoNetUser.profilePicturePath;

                String theme = torrinoNetUser.profileThemeName;
                themePathToDisplay = Utilities.getProfileThemePath(theme);

                userFirstAccess = torrinoNetUser.firstAccess;
            } else if (m_friend != null && m_friend.platformUserInfo != null){
                userNameToDisplay = m_friend.platformUserInfo.displayName;
                avatarPathToDisplay= m_friend.platformUserInfo.iconPath;
                userMottoToDisplay = m_friend.presenceString;
            } else {
                final List<BnetDestinyAccountBrief> destinyAccounts = torrinoAccount.destinyAccounts;
                if ((destinyAccounts != null) && (destinyAccounts.size() > 0)) {
                    BnetDestinyAccountBrief account = destinyAccounts.get(0);
                    if (account != null && account.userInfo != null) {
                        userNameToDisplay = account.userInfo.displayName;
                        avatarPathToDisplay = account.userInfo.iconPath;
                    }
                }
            }

            m_userNameTextView.setText(userNameToDisplay);
            // A null path still goes to loadImage. The motto view is hidden on null or empty text,
            // so the friend fallback shows the presence string and the Destiny-account fallback
            // shows no motto.
            m_avatarImageView.loadImage(m_imageRequester, avatarPathToDisplay);
            m_userMottoTextView.setText(userMottoToDisplay);
            m_userMottoTextView.setVisibility(TextUtils.isEmpty(userMottoToDisplay) ? View.GONE : View.VISIBLE);

            // header image
            // load theme
            m_themeImageView.loadImage(m_imageRequester, themePathToDisplay);
            // The theme view is first loaded with the raw path, then reloaded with the full URL
            // and the blur when the path is non-empty. An empty path (every fallback source) hides
            // the view instead.
            if (!TextUtils.isEmpty(themePathToDisplay)) {
                Displayer displayer = new BitmapDisplayer(activity);
                m_themeImageView.setVisibility(View.VISIBLE);
                // The measured size is read only on the first theme load. Later profiles reuse
                // this same transform instance.
                if (m_transform == null) {
                    m_transform = new BlurBitmapTransform(m_themeImageView.getMeasuredWidth(), m_themeImageView.getMeasuredHeight(), getActivity(), 7f);
                }

                // The theme path is turned into a full URL here before it is loaded with the blur
                // transform and a bitmap displayer.
                String finalThemePath = TorrinoNetSettings.getFinalUrl(themePathToDisplay, true, activity);
                m_themeImageView.loadImage(m_imageRequester, finalThemePath, m_transform, displayer);
            } else {
                m_themeImageView.setVisibility(View.GONE);
            }
            
            String countText = null;
            String countUnitText = null;

            // Picks the largest whole unit of the time since first access. Example: first access
            // 14 months ago gives yearsBetween 1, so the header shows "1" with the singular years
            // string. At 8 months it shows "8" with the plural months string, and at 20 days it
            // shows "20" with plural days.
            if (userFirstAccess != null) {
                LocalDateTime creationDate = userFirstAccess.toLocalDateTime();
                LocalDateTime currentDate = DateTime.now().toLocalDateTime();
                
                int stringId;
                int yearsValue, monthsValue, daysValue;
                
                // The count is whole units only, so 23 months still gives 1 year.
                if ((yearsValue = Years.yearsBetween(creationDate, currentDate).getYears()) >= 1) {
                    countText = Integer.toString(yearsValue);
                    if (yearsValue == 1) {
                        stringId = R.string.profile_header_years_singular;
                    } else {
                        stringId = R.string.profile_header_years;
                    }
                } else if ((monthsValue = Months.monthsBetween(creationDate, currentDate).getMonths()) >= 1) {
                    countText = Integer.toString(monthsValue);
                    if (monthsValue == 1) {
                        stringId = R.string.profile_header_months_singular;
                    } else {
                        stringId = R.string.profile_header_months;
                    }
                } else {
                    // On the day of first access, daysBetween is 0, which shows "0" with the
                    // plural days string.
                    daysValue = Days.daysBetween(creationDate, currentDate).getDays();
                    countText = Integer.toString(daysValue);
                    if (daysValue == 1) {
                        stringId = R.string.profile_header_days_singular;
                    } else {
                        stringId = R.string.profile_header_days;
                    }
                }
                countUnitText = context.getString(stringId);
            }

            // When there is no first-access date, both texts stay null and both views are hidden.
            if (m_memberSinceCountTextView != null) {
                m_memberSinceCountTextView.setText(countText);
                m_memberSinceCountTextView.setVisibility(TextUtils.isEmpty(countText) ? View.GONE : View.VISIBLE);
            }
            if (m_memberSinceCountTypeTextView != null) {
                m_memberSinceCountTypeTextView.setText(countUnitText);
                m_memberSinceCountTypeTextView.setVisibility(TextUtils.isEmpty(countUnitText) ? View.GONE : View.VISIBLE);
            }

            // User status
            final String userId = BnetApp.userProvider().getUserId();
            // Compares the loaded profile's id with the signed-in user id to decide whether the
            // status can be edited. getLocalLoader builds the account loader only when
            // m_membershipId and its inner id are non-null.
            final boolean profileIsTheCurrentlyLoggedInUser = m_membershipId.m_membershipId.equals(userId);

            // try to display the status
            if (torrinoAccount.torrinoNetUser != null) {
                // The empty check decides between three cases. Your own status with text gets an
                // edit icon and opens the editor. Your own profile without a status gets an "add a
                // status" prompt. Someone else's profile with no status is hidden.
                final boolean noStatusTextAvailable = TextUtils.isEmpty(torrinoAccount.torrinoNetUser.statusText);

                m_statusTextView.setText(torrinoAccount.torrinoNetUser.statusText);

                if (!noStatusTextAvailable) {
                    m_statusTextView.setVisibility(View.VISIBLE);

                    // if the profile displayed is the currently logged in user
                    // let him edit his status
                    if (profileIsTheCurrentlyLoggedInUser) {
                        m_statusTextView.setOnClickListener(new StatusClickListener());
                        m_statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_white_18dp, 0, 0, 0);
                    }
                } else {
                    if (profileIsTheCurrentlyLoggedInUser) {
                        m_statusTextView.setText(R.string.profile_fragment_add_a_status);
                        m_statusTextView.setVisibility(View.VISIBLE);
                        m_statusTextView.setOnClickListener(new StatusClickListener());
                        m_statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_white_18dp, 0, 0, 0);
                    } else {
                        // Clears the listener and icon that an earlier own-profile result may have
                        // set on this view.
                        m_statusTextView.setVisibility(View.GONE);
                        m_statusTextView.setOnClickListener(null);
                        m_statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            } else {
                // Without a Torrino.net user there is no status field to show.
                m_statusTextView.setVisibility(View.GONE);
            }
            // Rebuilds the menu so getMenuResources can see the newly loaded account.
            invalidateOptionsMenu();
        }
    }

    /**
     * Returns the menu resource ids to inflate, or an empty array. Example: signed in and viewing
     * another user who is followed and not ignored, with no loaders running, this gives the base
     * options, unfollow and ignore.
     */
    @Override
    public int[] getMenuResources() {
        final ArrayList<Integer> resouceIds = new ArrayList<Integer>();

        // only add options if this is being shown on a user and there is a user signed in
        if(m_membershipId != null && BnetApp.userProvider().isSignedIn()) {
            // Options appear only after the account has loaded and carries a membership id; before
            // that the menu is empty.
            final BnetTorrinoAccount account = getTorrinoAccount();
            if (account != null && account.torrinoNetUser != null && account.torrinoNetUser.membershipId != null) {
                // only add options if profile is not the curently logged in user
                final String accountMembershipId = account.torrinoNetUser.membershipId;
                final String loggedInUserMembershipId = BnetApp.userProvider().getUserId();
                // Here the own-profile check uses the loaded user's membershipId, unlike
                // updateViews, which uses the injected id.
                if (!accountMembershipId.equals(loggedInUserMembershipId)) {
                    resouceIds.add(R.menu.profile_pager_options);

                    final Integer followUnfollowResource = tryGetMenuFollowUnfollowItem(account);
                    if (followUnfollowResource != null) {
                        resouceIds.add(followUnfollowResource);
                    }

                    final Integer ignoreUnignoreResource = tryGetMenuIgnoreUnignoreItem(account);
                    if (ignoreUnignoreResource != null) {
                        resouceIds.add(ignoreUnignoreResource);
                    }
                }
            }
        }

        // Unboxes the list into the int[] that the base class expects.
        return ArrayUtils.toPrimitive(resouceIds.toArray(new Integer[resouceIds.size()]));
    }

    /**
     * Ids that are not listed fall through to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
        case R.id.actionFollowUser:
            onFollowUser();
            handled = true;
            break;

        case R.id.actionUnfollowUser:
            onUnfollowUser();
            handled = true;
            break;

        case R.id.actionSendMessage:
            onSendMessage();
            handled = true;
            break;

        case R.id.actionMuteUser:
            onMuteUser();
            handled = true;
            break;

        case R.id.actionUnmuteUser:
            onUnmuteUser();
            handled = true;
            break;
        }

        if (handled == false) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private BnetTorrinoAccount getTorrinoAccount() {
        return getModel().torrinoAccount;
    }

    /**
     * Returns null when there is no user context, or when the request that would change the
     * current state is already running; that removes the item until the loader finishes.
     */
    private Integer tryGetMenuFollowUnfollowItem(final BnetTorrinoAccount account) {
        Integer resourceId = null;

        if (account.torrinoNetUser != null && account.torrinoNetUser.context != null) {
            final BnetUserToUserContext userContext = account.torrinoNetUser.context;
            ProfileFragmentModel result = getModel();
            // A null isFollowing is treated as not following, so the follow item is offered.
            final boolean isFollowing = Boolean.TRUE.equals(userContext.isFollowing);

            // only add follow/unfollow if relevant loader is not already running
            if(isFollowing && !result.isLoaderLoading(LOADER_INDEX_UNFOLLOW)) {
                resourceId = R.menu.profile_pager_options_unfollow;
            } else if (!isFollowing && !result.isLoaderLoading(LOADER_INDEX_FOLLOW)) {
                resourceId = R.menu.profile_pager_options_follow;
            }
        }
        return resourceId;
    }

    /**
     * Returns null when there is no user context, or when the loader checked in the matching
     * branch is running.
     */
    private Integer tryGetMenuIgnoreUnignoreItem(final BnetTorrinoAccount account) {
        Integer resourceId = null;
        if (account.torrinoNetUser != null && account.torrinoNetUser.context != null) {
            final BnetUserToUserContext userContext = account.torrinoNetUser.context;
            final BnetIgnoreResponse ignoreStatus = userContext.ignoreStatus;
            final ProfileFragmentModel result = getModel();
            // A missing ignore status or a null isIgnored counts as not ignored, so the ignore
            // item is offered.
            final boolean isIgnored = (ignoreStatus != null) && Boolean.TRUE.equals(ignoreStatus.isIgnored);

            // only add ignore/unignore if relevant loader is not running
            if (isIgnored && !result.isLoaderLoading(LOADER_INDEX_IGNORE)) {
                resourceId = R.menu.profile_pager_options_unignore;
            } else if (!isIgnored && !result.isLoaderLoading(LOADER_INDEX_UNIGNORE)) {
                resourceId = R.menu.profile_pager_options_ignore;
            }
        }
        return resourceId;
    }

    /**
     * Each step of this null-safe chain returns null until the account and its Torrino.net user
     * have loaded.
     */
    private BnetGeneralUser getUser() {
        final BnetTorrinoAccount account = getModel().torrinoAccount;
        return account != null ? account.torrinoNetUser : null;
    }

    private BnetUserToUserContext getUserToUserContext() {
        final BnetGeneralUser user = getUser();
        return user != null ? user.context : null;
    }

    private BnetIgnoreResponse getUserIgnoreStatus() {
        final BnetUserToUserContext userToUserContext = getUserToUserContext();
        return userToUserContext != null ? userToUserContext.ignoreStatus : null;
    }

    /**
     * Follows without a confirmation dialog.
     */
    private void onFollowUser() {
        startLoader(LOADER_INDEX_FOLLOW, true);
        // Rebuilding the menu right after the start lets tryGetMenuFollowUnfollowItem see the
        // running loader.
        invalidateOptionsMenu();
    }

    /**
     * Shows a confirmation dialog. The unfollow loader starts only from its positive button;
     * Cancel or dismissing the dialog does nothing.
     */
    private void onUnfollowUser() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(R.string.profile_fragment_confirm_unfollow_message);
        dialogBuilder.setPositiveButton(R.string.profile_fragment_unfollow_user, new UnfollowConfirmHandler());
        dialogBuilder.setNegativeButton(R.string.torrino_cancel, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.create().show();
    }

    /**
     * Does nothing until the Torrino.net user has loaded.
     */
    private void onSendMessage() {
        final BnetGeneralUser user = getUser();
        if (user != null) {
            final Context context = getActivity();
            MessagesActivity.startMessageToUser(context, user);
        }
    }

    /**
     * Same confirm flow as unfollow; the ignore loader starts only after the user confirms.
     */
    private void onMuteUser() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(R.string.profile_fragment_confirm_mute_message);
        dialogBuilder.setPositiveButton(R.string.profile_fragment_mute_user, new MuteConfirmHandler());
        dialogBuilder.setNegativeButton(R.string.torrino_cancel, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.create().show();
    }

    /**
     * Unmutes at once, with no confirmation.
     */
    private void onUnmuteUser() {
        startLoader(LOADER_INDEX_UNIGNORE, true);
        invalidateOptionsMenu();
    }

    /**
     * Changes the cached account in place, so the menu shows the new state without reloading. The
     * menu is rebuilt even when no user context exists.
     */
    private void updateFollowState(boolean following) {
        final BnetUserToUserContext userToUserContext = getUserToUserContext();
        if (userToUserContext != null) {
            userToUserContext.isFollowing = following;

            // Writes the changed account to the account provider's local cache.
            BnetApp.torrinoAccountProvider().updateLocalCache(getModel().torrinoAccount);
        }

        invalidateOptionsMenu();
    }

    /**
     * Sets isIgnored and keeps ignoreFlags in step with it: exactly IgnoredUser when ignoring, and
     * null when not.
     */
    private void updateIgnoreState(boolean ignoring) {
        final BnetIgnoreResponse ignoreStatus = getUserIgnoreStatus();
        if (ignoreStatus != null) {
            ignoreStatus.isIgnored = ignoring;

            if (ignoring) {
                ignoreStatus.ignoreFlags = EnumSet.of(BnetIgnoreStatus.IgnoredUser);
            } else {
                ignoreStatus.ignoreFlags = null;
            }

            BnetApp.torrinoAccountProvider().updateLocalCache(getModel().torrinoAccount);
        }

        invalidateOptionsMenu();
    }

    /**
     * Returns null for every index when there is no membership id, so no loader of any kind can
     * run. Any index outside 0 to 4 throws.
     */
    @Override
    protected TorrinoLoader<ProfileFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean showLoadingView) {
        TorrinoLoader<ProfileFragmentModel> loader = null;
        // The follow and ignore loaders get only the inner id string, while the account loader
        // gets the whole DestinyMembershipId.
        if (m_membershipId != null && m_membershipId.m_membershipId != null) {
            switch (loaderIndex) {
            case LOADER_INDEX_TORRINO_ACCOUNT:
                loader = new ProfileFragmentGetTorrinoAccountLoader(context, m_membershipId, showLoadingView);
                break;

            case LOADER_INDEX_FOLLOW:
                loader = new ProfileFragmentFollowLoader(context, m_membershipId.m_membershipId);
                break;

            case LOADER_INDEX_UNFOLLOW:
                loader = new ProfileFragmentUnfollowLoader(context, m_membershipId.m_membershipId);
                break;

            case LOADER_INDEX_IGNORE:
                loader = ProfileFragmentIgnoreLoader.createLoader(context, m_membershipId.m_membershipId);
                break;

            case LOADER_INDEX_UNIGNORE:
                loader = ProfileFragmentUnignoreLoader.createLoader(context, m_membershipId.m_membershipId);
                break;

            default:
                throw new IllegalArgumentException("Bad loader index: " + loaderIndex);
            }
        }
        return loader;
    }

    /**
     * Returns 1. The follow, unfollow, ignore and unignore loaders are started in this class only
     * by explicit startLoader calls from menu actions.
     */
    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public ProfileFragmentModel createModel() {
        return new ProfileFragmentModel();
    }

    /**
     * Set on the status view only for the signed-in user's own profile.
     */
    private class StatusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            EditStatusDialog.newInstance().showAsDialog(getFragmentManager(), TAG_EDIT_STATUS_DIALOG);
        }
    }

    /**
     * Positive button of the unfollow dialog. It starts the loader, then rebuilds the menu so the
     * unfollow item disappears while the request runs.
     */
    private class UnfollowConfirmHandler implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            startLoader(LOADER_INDEX_UNFOLLOW, true);
            invalidateOptionsMenu();
        }
    }

    /**
     * Positive button of the mute dialog. It starts the ignore loader, then rebuilds the menu.
     */
    private class MuteConfirmHandler implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            startLoader(LOADER_INDEX_IGNORE, true);
            invalidateOptionsMenu();
        }
    }
}
