/*
 * Shows the user's friends for one platform in a sectioned list, with a name filter on tablets.
 * Paging and the accumulated friend list live in FriendsFragmentState. The fragment asks the state
 * for the next page when the adapter's offline section wants more, and after each success or
 * refresh it rebuilds the adapter from the state's list through onReload and loadFromCache.
 * checkIfHasProvider replaces the list with a message when the user has no linked account for the
 * chosen platform. A friend tap is passed to the host activity if it implements
 * OnFriendClickListener.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.friends.fragments.adapters.FriendsListViewAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.valdelor.bungiemobile.platform.codegen.BnetFriendSearchResult;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FriendsFragment extends TorrinoInjectedFragment
                        implements BaseLoadableSectionedListViewAdapter.SectionLoadListener, FriendsFragmentState.LoadListener, TextWatcher {
    public static final String ARG_PLATFORM = "PLATFORM";

    private static final String TAG = FriendsFragment.class.getSimpleName();

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    /**
     * Stores the platform in the arguments bundle; onViewCreated reads it back and applies it
     * through setPlatform.
     */
    public static FriendsFragment newInstance(BnetTorrinoCredentialType newPlatform) {
        FriendsFragment newFragment = new FriendsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PLATFORM, newPlatform);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return FriendsFragmentState.class;
    }

    /**
     * m_searchEditText must already be injected. Once the tablet text watcher is registered,
     * clearing the box also clears m_friendFilter and triggers a reload.
     */
    public void setPlatform(BnetTorrinoCredentialType newPlatform) {
        m_platform = newPlatform;
        m_searchEditText.setText("");

        // Only refresh once the fragment is ready
        if(isReady()) {
            // onRefresh discards the loaded friends and the paging, so switching platform starts
            // again from the first page.
            onRefresh();
        }
    }

    public static interface OnFriendClickListener {
        void onFriendClick(BnetFriend friend);
    }

    @InjectView(R.id.FRIENDS_friends_layout) View m_friendsLayout;
    @InjectView(R.id.FRIENDS_search_edittext) EditText m_searchEditText;
    @InjectView(R.id.friends_listview) ListView m_listView;
    @InjectView(R.id.FRIENDS_no_credential_text_view) TextView m_noCredentialTextView;

    /**
     * Null until a platform is set; while it is null, loadSection requests nothing and onReload
     * does nothing.
     */
    private BnetTorrinoCredentialType m_platform;
    /**
     * Lower-cased search text; null or empty means no filtering.
     */
    private String m_friendFilter;
    private FriendsListViewAdapter m_adapter;
    private OnFriendClickListener m_friendClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(activity instanceof OnFriendClickListener) {
            m_friendClickListener = (OnFriendClickListener)activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before any view exists and receives the bundle that
        // onSaveInstanceState filled through m_adapter.saveState.
        m_adapter = new FriendsListViewAdapter(getActivity(), m_imageRequester, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.friends_list_view_fragment;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Take the platform from the arguments bundle, if present
        Bundle args = getArguments();
        // The arguments are applied first, and after a recreation the saved bundle below overrides
        // the platform by calling setPlatform again.
        if(args != null && args.containsKey(ARG_PLATFORM)) {
            setPlatform((BnetTorrinoCredentialType)args.getSerializable(ARG_PLATFORM));
        }

        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(new FriendClickListener());

        // Only the offline section is wired to this fragment, so isLoading and loadSection are
        // asked about that section.
        m_adapter.setSectionListener(m_adapter.getOfflineSection(), this);
        m_adapter.notifyDataSetChanged();

        if(savedInstanceState != null) {
            setPlatform((BnetTorrinoCredentialType)savedInstanceState.getSerializable(ARG_PLATFORM));
        }

        setPullToRefreshAttacher(v);

        // The search filter exists only on tablets; on phones the box is hidden and m_friendFilter
        // is never set, so every friend is listed.
        if(Utilities.isTablet()) {
            m_searchEditText.addTextChangedListener(this);
        } else {
            m_searchEditText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key as the argument, so onViewCreated reads the platform the same way from
        // both bundles.
        outState.putSerializable(ARG_PLATFORM, m_platform);
        m_adapter.saveState(outState);
    }

    private FriendsFragmentState getFriendsFragmentState() {
        return (FriendsFragmentState) m_fragmentState;
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedListViewAdapter adapter, int section) {
        // Ignores which section is asked about and reports the single friends request that the
        // state tracks.
        return getFriendsFragmentState().isLoading();
    }

    @Override
    public void loadSection(BaseLoadableSectionedListViewAdapter adapter, int section) {
        // With no platform chosen yet, the adapter's load request is dropped.
        if(m_platform != null) {
            getFriendsFragmentState().requestNextFriendsPage(m_platform, getActivity());
        }
    }

    // Listener for fragment state
    @Override
    public void onFriendsLoadSuccess(BnetFriendSearchResult bnetFriendSearchResult) {
        // Sets the response's hasMore flag as the offline section's status before the list is
        // rebuilt.
        m_adapter.setSectionStatus(m_adapter.getOfflineSection(), bnetFriendSearchResult.hasMore);
        m_adapter.notifyDataSetChanged();

        // reload from cache once we get a response from the server
        onReload();
    }

    @Override
    public void onFriendsLoadFailure() { }

    @Override
    public void onRefresh() {
        // The state's friends are cleared before onReload, so the rebuilt list is empty until the
        // first page arrives again.
        getFriendsFragmentState().reset();
        m_adapter.resetAllSectionStates();

        onReload();
    }

    @Override
    protected void onReload() {
        // isAdded keeps a response or text change that arrives while the fragment is detached from
        // rebuilding the list.
        if(m_platform != null && isAdded()) {
            loadFromCache();
        }
    }

    @Override
    protected boolean loadFromCache() {
        // The adapter is emptied and refilled from the whole cached list each time, not appended
        // to, so repeated reloads do not add friends twice.
        m_adapter.clearAllChildren();

        boolean success = false;
        List<BnetFriend> friendsList = getFriendsFragmentState().getFriends();

        if(friendsList != null) {
            // Case-insensitive substring match: filter "ab" keeps a friend named "CrAbby" because
            // both sides are lower-cased. While a filter is set, friends with no display name are
            // dropped.
            if(!TextUtils.isEmpty(m_friendFilter)) {
                for(BnetFriend friend : friendsList) {
                    String displayName = friend.platformUserInfo.displayName;
                    if(displayName != null && displayName.toLowerCase().contains(m_friendFilter)) {
                        m_adapter.addFriend(friend);
                    }
                }
            } else {
                for(BnetFriend friend : friendsList) {
                    m_adapter.addFriend(friend);
                }
            }
            // Success only means the state has a list, even an empty one; before any page has
            // loaded the list is null and this returns false.
            success = true;
        }

        m_adapter.notifyDataSetChanged();

        checkIfHasProvider();

        return success;
    }

    // TextWatcher Implementation
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable text) {
        // Each edit lower-cases the full text and rebuilds the list from the cached friends
        // without a new server request.
        m_friendFilter = text.toString().toLowerCase();
        onReload();
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        // Rechecks for a linked account when the user state changes, but only once a platform has
        // been chosen.
        if(m_platform != null) {
            checkIfHasProvider();
        }
    }

    private void checkIfHasProvider() {
        // Don't bother on phone
        if (!Utilities.isPhone()) {
            boolean hasPlatform = false;

            if (m_userDetail != null) {
                // Only Wlid, Psnid and Facebook are checked against the user's details; any other
                // platform leaves hasPlatform false and shows the message.
                switch (m_platform) {
                    case Wlid:
                        if (m_userDetail.gamerTag != null) {
                            hasPlatform = true;
                        }
                        break;
                    case Psnid:
                        if (m_userDetail.psnId != null) {
                            hasPlatform = true;
                        }
                        break;
                    case Facebook:
                        if (m_userDetail.facebookName != null) {
                            hasPlatform = true;
                        }
                        break;
                }
            }

            if (hasPlatform) {
                m_friendsLayout.setVisibility(View.VISIBLE);
                m_noCredentialTextView.setVisibility(View.GONE);
            } else {
                final Context context = getActivity();
                final String platformName = Utilities.getLocalizedCredentialTypeName(context, m_platform);
                // The message inserts the localized name of the current platform into the
                // FRIENDS_no_platform string.
                final String numFriendsText = context.getString(R.string.FRIENDS_no_platform, platformName);

                m_noCredentialTextView.setText(numFriendsText);
                m_friendsLayout.setVisibility(View.GONE);
                m_noCredentialTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Header clicks are ignored. A child click looks up its friend in the adapter and passes it to
     * the activity's listener when both are non-null.
     */
    private class FriendClickListener extends BaseSectionedListViewAdapter.OnItemClickListener<String, BnetFriend> {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter<String, BnetFriend> adapter, View v, int section, long rowId) {
        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter<String, BnetFriend> adapter, View v, int section, int child, long rowId) {
            BnetFriend clickedFriend = adapter.getChildObject(section, child);
            if(clickedFriend != null) {
                if(m_friendClickListener != null) {
                    m_friendClickListener.onFriendClick(clickedFriend);
                }
            }
        }
    }
}
