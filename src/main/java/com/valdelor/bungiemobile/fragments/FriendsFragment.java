/*
 * Shows the signed-in user's friend list, kept in the app cache under "friends:" plus the user ID,
 * and fetches it remotely only when that cache entry is missing. onReload tries loadFromCache
 * first; on a miss it shows the loader and calls remoteData.loadUserFriends(this), whose
 * onLoadSuccess re-reads the cache for status 0, forces sign-out for 13 and toasts any other
 * status. onRefresh deletes the cache entry first so that reload always goes to the network.
 * currentPosition carries the first visible row across pause, saved state and view recreation, and
 * is applied when the list is filled. The inner adapter loads only cached gamerpics while the list
 * scrolls and fetches the visible ones once scrolling stops.
 */
package com.valdelor.bungiemobile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.GamerpicImageView;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.XboxLiveFriend;
import com.valdelor.bungiemobile.XboxLiveFriendsParseHandler;

public class FriendsFragment extends TorrinoLoaderFragment implements LoaderCallbacks {
    protected ListView                  listView;
    protected TextView                  noFriendsTextView;
    protected Button                    refreshButton;
    protected XboxLiveFriend[]          friends;
    /**
     * Index of the first visible row, reapplied with setSelection whenever loadFromCache fills the
     * list.
     */
    protected int                       currentPosition;

    private static final String TAG = "UserFriendsFragment";

    public FriendsFragment() {
        pageName = "/UserFriendsFragment";
    }

    @Override
    public String getTitle() {
        return "Friends";
    }

    @Override
    public void onAttach(Activity activity) {
        TorrinoLog.debug(TAG, "onAttach");

        super.onAttach( activity );
        // Starts each attach at the top; onCreateView, which runs later, replaces this when saved
        // state holds a position.
        this.currentPosition = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.friends_fragment_layout, container, false);

        listView = (ListView) this.view.findViewById(R.id.user_friends_fragment_listview);
        this.noFriendsTextView = (TextView) this.view.findViewById(R.id.user_friends_fragment_no_friends_textview);

        // Without a saved "currentPosition" key the value from onAttach or the last onPause is
        // kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("currentPosition")) {
            this.currentPosition = savedInstanceState.getInt("currentPosition");
        }
        TorrinoLog.debug(TAG, "Current friends list position = " + this.currentPosition);

        return this.view;
    }

    @Override
    public void onPause() {
        super.onPause();

        this.currentPosition = listView.getFirstVisiblePosition();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The position is saved only when the list view exists; otherwise no key is written and a
        // recreated view starts from the attach-time 0.
        if (listView != null) {
            this.currentPosition = listView.getFirstVisiblePosition();
            TorrinoLog.debug(TAG, "Current friends list position = " + this.currentPosition);
            outState.putInt("currentPosition", this.currentPosition);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRefresh() {
        TorrinoLog.info(TAG, "refreshfriends");
        // Removing the entry makes loadFromCache in onReload return false, so the remote fetch
        // always runs.
        appCache.remove("friends:" + userData.getUserID());

        onReload();
    }

    @Override
    protected void onReload() {
        // A cache hit, even an empty list, answers the reload without a network request.
        if (!loadFromCache()) {
            showLoading();
            remoteData.loadUserFriends(this);
        }
    }

    @Override
    protected boolean loadFromCache() {
        // Returns true for any cached array and false only when there is no entry. An empty array
        // counts as loaded: it shows the no-friends text and returns true, so no remote call
        // follows.
        hideLoading();

        XboxLiveFriend[] newFriends = appCache.getFriends("friends:" + userData.getUserID());
        boolean profileLoadSuccess = false;
        if (newFriends != null) {
            profileLoadSuccess = true;
            if (newFriends.length > 0) {
                friends = newFriends;
                // A new adapter is built on every cache load and also serves as the click and
                // scroll listener.
                FriendsListAdapter adapter = new FriendsListAdapter(context, R.layout.oldest_friends_fragment_list_item, friends);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(adapter);
                listView.setOnScrollListener(adapter);
                listView.setSelection(this.currentPosition);
                listView.setVisibility(View.VISIBLE);
                noFriendsTextView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                noFriendsTextView.setVisibility(View.VISIBLE);
            }
        } else {
            listView.setVisibility(View.GONE);
            noFriendsTextView.setVisibility(View.VISIBLE);
        }

        return profileLoadSuccess;
    }

    @Override
    public void onLoadFail(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadFail");
        hideLoading();
        super.showLoadProblemDialog();
    }

    @Override
    public void onLoadSuccess(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadSuccess");

        // Only friends-list results are examined; any other handler just hides the loader.
        if (parseHandler instanceof XboxLiveFriendsParseHandler) {
            TorrinoLog.debug(TAG, "responseStatus = " + ((TorrinoApiParseHandler) parseHandler).responseStatus);
            TorrinoLog.debug(TAG, "responseReason = " + ((TorrinoApiParseHandler) parseHandler).responseReason);
            switch (((TorrinoApiParseHandler) parseHandler).responseStatus) {
                // Status 0 relies on the successful load having stored the friends under the same
                // cache key; if the cache still misses, it is handled as a failure.
                case 0:
                    if (!this.loadFromCache()) {
                        TorrinoLog.debug(TAG, "Just kidding...");
                        onLoadFail(parseHandler);
                    }
                    break;
                case 13:
                    forceSignOut();
                    break;
                default:
                    super.toastMessage(parseHandler);
                    break;
            }
        }
        
        // Runs for every outcome, including status 13 and toasted errors, which do not hide the
        // loader themselves.
        hideLoading();
    }

    // The Adapter which populates the list of users
    private class FriendsListAdapter extends ArrayAdapter<XboxLiveFriend> implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
        /**
         * True during touch scrolling and flings; getView checks it to avoid starting full
         * gamerpic loads mid-scroll.
         */
        protected boolean       isScrolling = false;
        /**
         * Set by onScroll and cleared by loadGamerpics, so an idle state with no scroll since the
         * last one loads nothing.
         */
        protected AbsListView   adapterListView;
        protected int           firstPosition;
        protected int           visiblePositionsCount;

        public FriendsListAdapter(Context context, int textViewResourceId, XboxLiveFriend[] friends) {
            super(context, textViewResourceId, friends);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when the list offers one and inflates a new row only when it
            // does not.
            View view = convertView;
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.oldest_friends_fragment_list_item, null);
            }

            TextView gamertagView = (TextView) view.findViewById(R.id.friend_item_gamertag_textview);
            TextView onlineStatusView = (TextView) view.findViewById(R.id.friend_item_online_status_textview);
            TextView currentGameView = (TextView) view.findViewById(R.id.friend_item_current_game_textview);
            GamerpicImageView gamerpicImageView = (GamerpicImageView) view.findViewById(R.id.friend_item_gamerpic_imageview);
            // Clearing first stops a recycled row from showing the previous friend's picture until
            // the new one loads.
            gamerpicImageView.setImageDrawable(null);

            XboxLiveFriend currentFriend = getItem(position);

            if (currentFriend == null) {
                TorrinoLog.debug(TAG, "Friend for list item not found");
                gamertagView.setText("Friend not found :(");
            } else {
                gamertagView.setText(currentFriend.gamertag);
                currentGameView.setText(currentFriend.currentGame);
                onlineStatusView.setText(currentFriend.onlineStatus);
                // Any status text without "Offline", such as "Online", gets the highlight colour;
                // "Offline" gets the offline colour.
                if (!currentFriend.onlineStatus.contains("Offline")) {
                    onlineStatusView.setTextColor(context.getResources().getColor(R.color.torrino_blue));
                } else {
                    onlineStatusView.setTextColor(context.getResources().getColor(R.color.friends_offline_color));
                }

                // While scrolling only cached pictures are used; rows still missing one are filled
                // by loadGamerpics when the list goes idle.
                if (this.isScrolling == false) {
                    gamerpicImageView.loadGamerpic(currentFriend.gamertag);
                } else {
                    gamerpicImageView.loadGamerpicFromCache(currentFriend.gamertag);
                }
            }

            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap opens a profile fragment for that friend's gamertag; a null item does nothing.
            XboxLiveFriend clickedFriend = getItem(position);
            if (clickedFriend != null) {
                FriendProfileFragment friendProfileFragment = new FriendProfileFragment();
                friendProfileFragment.setGamertag(clickedFriend.gamertag);
                pushFragment(friendProfileFragment);
            }
        }

        @Override
        public void onScroll(AbsListView newAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Keeps only the most recent visible window; loadGamerpics reads it when scrolling
            // stops.
            this.adapterListView = newAbsListView;
            this.firstPosition = firstVisibleItem;
            this.visiblePositionsCount = visibleItemCount;
        }

        protected void loadGamerpics() {
            TorrinoLog.debug(TAG, "loadGamerpics: firstPosition = " + this.firstPosition + ", count = " + this.visiblePositionsCount);
            if (this.adapterListView != null) {
                int position;
                int index;
                XboxLiveFriend currentFriend;
                View childView;
                GamerpicImageView gamerpicImageView;
                // index walks the list's child views and position the matching adapter items, e.g.
                // firstPosition 12 and count 5 pair children 0 to 4 with items 12 to 16.
                for (position = this.firstPosition, index = 0; index < this.visiblePositionsCount; index++, position++) {
                    currentFriend = getItem(position);
                    childView = this.adapterListView.getChildAt(index);
                    if (childView != null) {
                        gamerpicImageView = (GamerpicImageView) childView.findViewById(R.id.friend_item_gamerpic_imageview);
                        gamerpicImageView.loadGamerpic(currentFriend.gamertag);
                    } else {
                        TorrinoLog.debug(TAG, "childView == null, position = " + position + ", index = " + index);
                    }
                }

                this.adapterListView = null;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Idle clears the flag and loads the visible gamerpics; touch scrolling and fling both
            // set it.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    this.isScrolling = false;
                    loadGamerpics();
                    break;
                default:
                    this.isScrolling = true;
                    break;
            }
        }
    }
}
