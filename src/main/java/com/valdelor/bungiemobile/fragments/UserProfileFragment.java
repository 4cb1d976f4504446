/*
 * Shows the signed-in user's profile header and action buttons, or sends a signed-out user
 * straight to the login web view. onReload picks the branch from userData, sets the user id and
 * hands off to the parent's reload. When a ProfileParseHandler reports success, onLoadSuccess
 * binds the cached profile through loadFromCache and only then starts the friends and offers
 * loads, whose own completions refresh their badge counts. onClick maps button ids to pushed
 * fragments. onCreateView must run before any reload or click, since the view fields it fills are
 * dereferenced directly.
 */
package com.valdelor.bungiemobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdelor.bungiemobile.BadgeButton;
import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.OffersParseHandler;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.ProfileParseHandler;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.XboxLiveFriendsParseHandler;

public class UserProfileFragment extends ProfileFragment
                                implements LoaderCallbacks, View.OnClickListener {
    private static final String TAG = "UserProfileFragment";

    /**
     * Header and button group for the signed-in state; showSignedInView and showSignedOutView
     * toggle these four views as two pairs.
     */
    protected View profileHeaderView;
    protected View userProfileActionsView;
    protected View signedOutHeaderView;
    protected View signedOutActionsView;


    public UserProfileFragment() {
        super();

        pageName = "/UserProfileFragment";
    }


    /***************
     * TorrinoFragment overrides
     */
    @Override
    public String getTitle() {
        return null;
    }


    /*********************
     * Implement View.OnClickListener
     */
    @Override
    public void onClick(View v) {
        TorrinoLog.debug(TAG, "onClick: id = " + v.getId());

        // Both button groups register this listener, and the news and more buttons share ids
        // across the groups, so each of those cases handles taps from either group.
        switch(v.getId()) {
        case R.id.signed_out_header_button:
            pushFragment(new LoginWebViewFragment());
            break;

        case R.id.friends_imagebutton:
            pushFragment(new FriendsFragment());
            break;

        case R.id.messages_imagebutton:
            pushFragment(new MessagesFragment());
            break;

        case R.id.love_torrino_imagebutton:
            pushFragment(new CoolStuffFragment());
            break;

        case R.id.reach_stats_imagebutton:
            // The stats URL is built from the gamertag, so the tap does nothing while the profile
            // is unloaded or has no linked gamertag; loadFromCache also hides this button in the
            // latter case.
            if (profile != null && profile.gamertag != null) {
                launchWebView(appSettings.getMobileReachStatsUrl(profile.gamertag));
            }
            break;

        case R.id.news_imagebutton:
            pushFragment(new NewsFragment());
            break;

        case R.id.more_imagebutton:
            pushFragment(new MoreFragment());
            break;
        }
    }


    /*****************
     * Fragment overrides
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreateView");

        // restore state
        restoreInstanceState(savedInstanceState);

        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.user_profile_fragment_layout, container, false);

        profileHeaderView = view.findViewById(R.id.profile_header_view);
        userProfileActionsView = view.findViewById(R.id.user_profile_actions_view);
        // Buttons are looked up inside their own group rather than the whole view because the news
        // and more ids occur in both groups, and a search of the whole tree would return only the
        // first match.
        ImageButton friendsButton = (ImageButton) userProfileActionsView.findViewById(R.id.friends_imagebutton);
        friendsButton.setOnClickListener(this);
        ImageButton messagesButton = (ImageButton) userProfileActionsView.findViewById(R.id.messages_imagebutton);
        messagesButton.setOnClickListener(this);
        ImageButton loveTorrinoButton = (ImageButton) userProfileActionsView.findViewById(R.id.love_torrino_imagebutton);
        loveTorrinoButton.setOnClickListener(this);
        ImageButton reachStatsButton = (ImageButton) userProfileActionsView.findViewById(R.id.reach_stats_imagebutton);
        reachStatsButton.setOnClickListener(this);
        ImageButton newsButton = (ImageButton) userProfileActionsView.findViewById(R.id.news_imagebutton);
        newsButton.setOnClickListener(this);
        ImageButton moreButton = (ImageButton) userProfileActionsView.findViewById(R.id.more_imagebutton);
        moreButton.setOnClickListener(this);

        signedOutHeaderView = view.findViewById(R.id.signed_out_header_view);
        signedOutActionsView = view.findViewById(R.id.signed_out_actions_view);
        Button signInButton = (Button) signedOutHeaderView.findViewById(R.id.signed_out_header_button);
        signInButton.setOnClickListener(this);
        ImageButton signedOutNewsButton = (ImageButton) signedOutActionsView.findViewById(R.id.news_imagebutton);
        signedOutNewsButton.setOnClickListener(this);
        ImageButton signedOutMoreButton = (ImageButton) signedOutActionsView.findViewById(R.id.more_imagebutton);
        signedOutMoreButton.setOnClickListener(this);


        return view;
    }


    /*******************
     * Custom functions
     */
    protected void showSignedInView() {
        signedOutHeaderView.setVisibility(View.GONE);
        signedOutActionsView.setVisibility(View.GONE);
        profileHeaderView.setVisibility(View.VISIBLE);
        userProfileActionsView.setVisibility(View.VISIBLE);

    }

    /**
     * All four views are hidden, so the screen is left blank behind the login fragment pushed
     * next.
     */
    protected void showSignedOutView() {
        profileHeaderView.setVisibility(View.GONE);
        userProfileActionsView.setVisibility(View.GONE);
        signedOutHeaderView.setVisibility(View.GONE);
        signedOutActionsView.setVisibility(View.GONE);

        // Launch directly into web view
        pushFragment(new LoginWebViewFragment());
    }


    /****************
     * ProfileFragment overrides
     */
    @Override
    protected void onRefresh() {
        // refresh only clears the cached user profile, not friends, messages, or offers
        if (userData.isSignedIn()) {
            TorrinoLog.info(TAG, "Refreshing profile");
            // Dropping the profile entry under this fragment's key leaves the reload that follows
            // with no stored copy to show.
            appCache.remove(getCacheKey());
        }
        // Signed-out users skip the cache removal and still reach onReload, which routes them to
        // the login screen.
        onReload();
    }

    @Override
    protected void onReload() {
        // Clears the loading and offline indicators from any earlier attempt before a state is
        // chosen; the signed-in load's later success or failure decides what shows next.
        hideLoading();
        hideOffline();

        TorrinoLog.debug(TAG, "onReload");

        if (userData.isSignedIn()) {
            showSignedInView();
            // The user id is set before super.onReload so the parent's reload works with the
            // signed-in user's id.
            setUserId(userData.getUserID());
            super.onReload();

            // refresh counts from cache
            BadgeButton.setBadge(context, "XboxLiveFriendsOnlineCount", userProfileActionsView.findViewById(R.id.user_profile_friends_badgebutton));
            BadgeButton.setBadge(context, "UnreadMessagesCount", userProfileActionsView.findViewById(R.id.user_profile_messages_badgebutton));
            BadgeButton.setBadge(context, "LockedOffersCount", userProfileActionsView.findViewById(R.id.user_profile_love_torrino_badgebutton));
        }
        else {
            showSignedOutView();
        }
    }

    @Override
    protected boolean loadFromCache() {
        // The parent binds the profile first, so profile holds this load's data when the gamertag
        // check below runs.
        boolean didLoadFromCache = super.loadFromCache();

        // hide Reach stats button if gamertag is null
        View reachStatsButtonLayout = userProfileActionsView.findViewById(R.id.user_profile_reach_stats_button);
        // A loaded profile without a gamertag gets a placeholder label and loses the stats button;
        // a null profile falls to the else branch and keeps the button visible, where onClick's
        // null check stops the tap.
        if (profile != null && profile.gamertag == null) {
            TextView gamertagText = (TextView) profileHeaderView.findViewById(R.id.profile_gamertag_textview);
            gamertagText.setText("Gamertag not linked");
            reachStatsButtonLayout.setVisibility(View.GONE);
        }
        else {
            reachStatsButtonLayout.setVisibility(View.VISIBLE);
        }

        // The result comes from the parent alone; the button changes never affect it.
        return didLoadFromCache;
    }


    /******************
     * Implement LoaderCallbacks
     */
    @Override
    public void onLoadSuccess(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadSuccess");

        // The friends and offers handlers only re-read their badge count by key; only a
        // ProfileParseHandler drives the load chain below.
        if (parseHandler instanceof XboxLiveFriendsParseHandler) {
            BadgeButton.setBadge(context, "XboxLiveFriendsOnlineCount", userProfileActionsView.findViewById(R.id.user_profile_friends_badgebutton));
        }
        else if (parseHandler instanceof OffersParseHandler) {
            BadgeButton.setBadge(context, "LockedOffersCount", userProfileActionsView.findViewById(R.id.user_profile_love_torrino_badgebutton));
        }
        else if (parseHandler instanceof ProfileParseHandler) { // load chain on successful completion of full profile
            // Loading is hidden before the status is examined, so it is cleared on every branch,
            // including sign-out and offline.
            hideLoading();
            // These casts assume every ProfileParseHandler is a TorrinoApiParseHandler; any other
            // would throw ClassCastException here.
            TorrinoLog.debug(TAG, "responseStatus = " + ((TorrinoApiParseHandler) parseHandler).responseStatus);
            TorrinoLog.debug(TAG, "responseReason = " + ((TorrinoApiParseHandler) parseHandler).responseReason);

            // Status 0 is the success path, 8 and 13 both force a sign-out, and every other value
            // shows the offline state plus a problem dialog.
            switch (((TorrinoApiParseHandler) parseHandler).responseStatus) {
            case 0:
                // The follow-up loads start only after the profile binds, so a status-0 response
                // that leaves nothing to bind goes to onLoadFail instead; the messages badge is
                // only re-read here, not loaded.
                if (loadFromCache()) { // when profile finishes loading, set into view and load friends presence, messages, and offers
                    remoteData.loadUserFriends(this);
                    BadgeButton.setBadge(context, "UnreadMessagesCount", userProfileActionsView.findViewById(R.id.user_profile_messages_badgebutton));
                    remoteData.loadUserOffers(this);
                }
                else {
                    TorrinoLog.debug(TAG, "Just kidding...");
                    onLoadFail(parseHandler);
                }
                break;
            case 13:
            case 8:
                forceSignOut();
                break;
            default:
                showOffline();
                showLoadProblemDialog();
            }
        }
    }
}
