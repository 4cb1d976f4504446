/*
 * Shows one player's profile: header fields for the picture, creation date and follower count, a
 * pager for choosing among game accounts, and one list section of grimoire, clan and character
 * rows for the chosen account. An event handler bound to the membership id reports loading,
 * success and failure, and on success stores the account in m_torrinoAccount and calls populate.
 * Each account switch goes through changeToDestinyAccount, whether it comes from the first load, a
 * pager swipe or an adapter click. That method rebuilds the rows and requests PvP medal stats, and
 * the stats callback stores the score text and rebuilds the rows for the pager's current page.
 */
package com.valdelor.bungiemobile.experiences.profile.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.account.adapter.ProfileAccountDestinyAdapter;
import com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileCharacterListViewItem;
import com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileClanListViewItem;
import com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileGrimoireListViewItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatsGroupType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.utilities.DateUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.f2prateek.dart.InjectExtra;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The fragment is the listener for both the pager adapter's clicks and the historical-stats
 * request, so both kinds of selection and the medal result all work on this instance's shared
 * fields.
 */
public class ProfileAccountFragment extends TorrinoInjectedFragment implements ProfileAccountDestinyAdapter.Listener, BnetServiceRequestDestiny.GetHistoricalStats.Listener {
    // Loading
    private static final int LOADING_ID_TORRINO_PROFILE = 1;

    // Log
    private static final String TAG = ProfileAccountFragment.class.getSimpleName();

    // Args
    private static final String ARG_MEMBERSHIP_ID = "ARG_MEMBERSHIP_ID";

    /**
     * Stores the membership id as a parcelable argument under ARG_MEMBERSHIP_ID, the same key the
     * extra injector reads back into m_destinyMembershipId. A fragment built without these
     * arguments lacks that key, and the injector rejects it.
     */
    public static ProfileAccountFragment newInstance(DestinyMembershipId membershipId) {
        ProfileAccountFragment frag = new ProfileAccountFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_MEMBERSHIP_ID, membershipId);
        frag.setArguments(args);

        return frag;
    }

    // Event Handling
    private class EventHandler extends com.valdelor.bungiemobile.eventbus.commoneventhandlers.account.TorrinoAccountEventHandler {
        public EventHandler(DestinyMembershipId destinyMembershipId) {
            super(destinyMembershipId);
        }

        /**
         * Each state callback first checks isReady and drops the event if that fails, because they
         * all touch views and the list adapter. Success keeps the account in m_torrinoAccount
         * before calling populate, because pager swipes, adapter clicks, the medals callback and
         * database events later reread it from there.
         */
        @Override
        protected void handleStateSuccess(DestinyDataState state, TorrinoAccountChangedEvent data) {
            if (!isReady()) { return; }

            hideLoading(ProfileAccountFragment.this, LOADING_ID_TORRINO_PROFILE);
            m_listViewAdapter.setSectionLoading(m_sectionIndex, false);

            BnetTorrinoAccount account = data.getData();
            m_torrinoAccount = account;
            populate(account);
        }

        /**
         * The section's rows are cleared before it is marked loading, so only the loading state
         * shows while fresh data is fetched.
         */
        @Override
        protected void handleStateLoading(DestinyDataState state, TorrinoAccountChangedEvent data) {
            if (!isReady()) { return; }

            showLoading(ProfileAccountFragment.this, LOADING_ID_TORRINO_PROFILE);

            m_listViewAdapter.clearChildren(m_sectionIndex);
            m_listViewAdapter.setSectionLoading(m_sectionIndex, true);
        }

        /**
         * Failure only ends the loading indicators. Rows cleared by the loading state are not
         * restored, and m_torrinoAccount keeps whatever an earlier success stored.
         */
        @Override
        protected void handleStateFailed(DestinyDataState state, TorrinoAccountChangedEvent data) {
            if (!isReady()) { return; }

            hideLoading(ProfileAccountFragment.this, LOADING_ID_TORRINO_PROFILE);
            m_listViewAdapter.setSectionLoading(m_sectionIndex, false);
        }
    }
    /**
     * Created in onCreate. onResume, onPause and onRefresh all forward to it.
     */
    private EventHandler m_handler;

    // Fields
    private ProfileActivityActions m_activityActions;

    /**
     * The last account delivered by a success event, null until one arrives. Pager swipes, adapter
     * clicks, the medals callback and database events all index or reread it.
     */
    private BnetTorrinoAccount m_torrinoAccount;
    /**
     * Medal score text for the grimoire row. It is reset to null whenever the chosen account
     * changes. A successful medals request sets it to the stat's display value or "0", and a
     * failure clears it to null.
     */
    private String m_medalScoreText;

    @InjectExtra(ARG_MEMBERSHIP_ID)
    DestinyMembershipId m_destinyMembershipId;

    @InjectView(R.id.PROFILE_account_list_view) ListView m_listView;
    @InjectView(R.id.PROFILE_account_icon_view) LoaderImageView m_remoteImageView;
    @InjectView(R.id.PROFILE_account_bnet_invite_view) View m_bnetInviteView;
    @InjectView(R.id.PROFILE_account_bnet_invite_button) Button m_bnetInviteButton;
    @InjectView(R.id.PROFILE_account_play_destiny_button) Button m_playDestinyButton;
    @InjectView(R.id.PROFILE_account_play_destiny_view) View m_playDestinyView;
    @InjectView(R.id.PROFILE_account_not_played_destiny_text_view) TextView m_notPlayedDestinyTextView;
    @InjectView(R.id.ptr_layout) View m_pullToRefreshView;
    @InjectView(R.id.PROFILE_account_destiny_account_pager) ViewPager m_viewPager;
    @InjectView(R.id.PROFILE_ACCOUNT_creation_value_text_view) TextView m_creationValueTextView;
    @InjectView(R.id.PROFILE_ACCOUNT_followers_value_text_view) TextView m_followersValueTextView;

    /**
     * Pager adapter that lists the game accounts. populateAccountSelector refills it and passes
     * this fragment in as its click listener.
     */
    private ProfileAccountDestinyAdapter m_destinyAccountAdapter;

    // List
    private HeterogeneousListViewAdapter m_listViewAdapter;
    /**
     * Index returned by addSection for the only section. Every child row and every loading flag in
     * this file targets it.
     */
    private int m_sectionIndex;

    // Request
    private BnetServiceRequestDestiny.GetHistoricalStats m_requestMedals;

    /**
     * The host's ProfileActivityActions is optional. If the activity doesn't implement it, the
     * field stays null and the list rows are built with a null actions reference.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ProfileActivityActions) {
            m_activityActions = (ProfileActivityActions) activity;
        }
    }

    /**
     * The handler captures m_destinyMembershipId here, so that field must already be set when
     * onCreate runs. The adapter receives savedInstanceState so it can restore what
     * onSaveInstanceState saved. The three child item types are registered before any row of those
     * types is added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_handler = new EventHandler(m_destinyMembershipId);

        final Context context = getActivity();

        m_listViewAdapter = new HeterogeneousListViewAdapter(context, savedInstanceState);
        m_listViewAdapter.registerSectionType(EmptySectionHeaderItem.class);
        m_listViewAdapter.registerChildType(ProfileGrimoireListViewItem.class);
        m_listViewAdapter.registerChildType(ProfileClanListViewItem.class);
        m_listViewAdapter.registerChildType(ProfileCharacterListViewItem.class);

        EmptySectionHeaderItem headerSection = new EmptySectionHeaderItem();
        m_sectionIndex = m_listViewAdapter.addSection(headerSection);

        m_destinyAccountAdapter = new ProfileAccountDestinyAdapter(context);
    }

    /**
     * The play panel, the invite panel and the not-played text all start hidden. populate decides
     * what to show once an account arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_viewPager.setAdapter(m_destinyAccountAdapter);
        m_viewPager.setOnPageChangeListener(new PageChangeListener());

        m_listView.setAdapter(m_listViewAdapter);
        m_listView.setOnItemClickListener(m_listViewAdapter.getItemClickListener());

        m_playDestinyView.setVisibility(View.GONE);
        m_bnetInviteView.setVisibility(View.GONE);
        m_notPlayedDestinyTextView.setVisibility(View.GONE);

        m_playDestinyButton.setOnClickListener(new PlayDestinyButtonListener());
        m_bnetInviteButton.setOnClickListener(new BnetInviteButtonListener());

        setPullToRefresh(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState that onCreate passes to the adapter's constructor.
        m_listViewAdapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.profile_account_fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        m_activityActions = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        m_handler.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        m_handler.pause();
    }

    /**
     * Pull-to-refresh asks the handler to reload. The result comes back through the loading
     * callback, then the success or failure callback.
     */
    @Override
    public void onRefresh() {
        m_handler.refresh();
    }

    // Populate
    private void populate(BnetTorrinoAccount account) {
        // Nothing is drawn until there is an account and the world database is ready.
        // onDatabaseStateChanged calls populate again with the stored account once the database
        // reaches LoadSuccess or Cached, so an early success event isn't lost.
        if (account == null || !BnetApp.assetManager().isWorldDatabaseReady()) return;

        // The loading indicator is also hidden here because populate can be reached from a
        // database event, not only from handleStateSuccess.
        hideLoading(this, LOADING_ID_TORRINO_PROFILE);
        m_listViewAdapter.clearAllChildren();

        final BnetGeneralUser bnetUser = account.torrinoNetUser;

        if (bnetUser != null && !TextUtils.isEmpty(bnetUser.profilePicturePath)) {
            m_remoteImageView.loadImage(m_imageRequester, bnetUser.profilePicturePath);
        }

        // With no game accounts, the not-played text replaces the pull-to-refresh area. The rows
        // were already cleared above, so the notify shows the list empty.
        if (account.destinyAccounts == null || account.destinyAccounts.size() == 0) {
            m_bnetInviteView.setVisibility(View.GONE);
            m_notPlayedDestinyTextView.setVisibility(View.VISIBLE);
            m_pullToRefreshView.setVisibility(View.GONE);

            m_listViewAdapter.notifyDataSetChanged();
        } else {
            m_pullToRefreshView.setVisibility(View.VISIBLE);

            // Each label falls back to "-" when its source value is missing. For example, a user
            // with followerCount 12 and no firstAccess shows "-" and "12".
            String creationValue = "-";
            String followersValue = "-";

            // Without a Torrino.net user, the invite view replaces the play view and both labels
            // keep "-".
            if (bnetUser == null) {
                m_playDestinyView.setVisibility(View.GONE);
                m_bnetInviteView.setVisibility(View.VISIBLE);
            } else {
                Context context = getActivity();

                if (bnetUser.firstAccess != null) {
                    creationValue = DateUtilities.getFullDate(bnetUser.firstAccess);
                }

                if (bnetUser.followerCount != null) {
                    followersValue = bnetUser.followerCount.toString();
                }
            }

            m_creationValueTextView.setText(creationValue);
            m_followersValueTextView.setText(followersValue);

            List<BnetDestinyAccountBrief> bnetDestinyAccounts = account.destinyAccounts;

            populateAccountSelector(bnetDestinyAccounts);

            final int numAccounts = bnetDestinyAccounts.size();
            if (numAccounts > 0) {
                final BnetDestinyAccountBrief firstAccount = bnetDestinyAccounts.get(0);
                // Jumps to the first page without animation, so the pager position matches the
                // rows that changeToDestinyAccount builds. The medals callback later relies on
                // that position.
                m_viewPager.setCurrentItem(0, false);
                changeToDestinyAccount(firstAccount);
            }
        }
    }

    private void populateAccountSelector(List<BnetDestinyAccountBrief> accounts) {
        m_destinyAccountAdapter.populate(accounts, this);

        // The pager only shows when there is a choice: one account gives GONE, and two or more
        // give VISIBLE.
        int visibility = accounts.size() > 1 ? View.VISIBLE : View.GONE;
        m_viewPager.setVisibility(visibility);
    }

    private void changeToDestinyAccount(BnetDestinyAccountBrief account) {
        // Clearing the score first keeps the previous account's medals out of the new account's
        // grimoire row. The row is built now with null and rebuilt when the medals request
        // answers.
        m_medalScoreText = null;
        populateDestinyAccount(account);

        // An account without userInfo gets no medals request, so its grimoire row keeps a null
        // score.
        if (account.userInfo != null) {
            String id = account.userInfo.membershipId;
            String platform = account.userInfo.membershipType.toString();
            requestMedals(id, platform);
        }
    }

    /**
     * Returns the groupId of the first entry in the stored account's clans whose platformType
     * equals this account's membershipType. For example, with clans on two platforms and an
     * account on the second platform, it returns the second entry's groupId. It returns null when
     * the stored account, userInfo, the clans list or the type is missing, or when nothing
     * matches.
     */
    @Nullable
    private String getClanIdForDestinyAccount(@NotNull BnetDestinyAccountBrief account) {
        String clanId = null;
        BnetTorrinoAccount torrinoAccount = m_torrinoAccount;
        BnetUserInfoCard userInfoCard = account.userInfo;

        if (torrinoAccount != null && userInfoCard != null) {
            List<BnetClanPlatform> clanPlatforms = torrinoAccount.clans;
            BnetTorrinoMembershipType type = userInfoCard.membershipType;

            if (clanPlatforms != null && type != null) {
                BnetClanPlatform clanPlatform = null;

                for (BnetClanPlatform platform : clanPlatforms) {
                    if (platform.platformType == type) {
                        clanPlatform = platform;
                        break;
                    }
                }

                if (clanPlatform != null) {
                    clanId = clanPlatform.groupId;
                }
            }
        }

        return clanId;
    }

    /**
     * Rebuilds the section from scratch in a fixed order: one grimoire row, then a clan row only
     * when a clan name or tag exists, then one row per character. A single notify follows at the
     * end.
     */
    private void populateDestinyAccount(@NotNull BnetDestinyAccountBrief account) {
        m_listViewAdapter.clearAllChildren();

        {
            ProfileGrimoireListViewItem listViewItem = new ProfileGrimoireListViewItem(account, m_medalScoreText, m_activityActions);
            m_listViewAdapter.addChild(m_sectionIndex, listViewItem);
        }

        if (account.clanName != null || account.clanTag != null) {
            String clanId = getClanIdForDestinyAccount(account);
            ProfileClanListViewItem listViewItem = new ProfileClanListViewItem(account, m_activityActions, clanId);
            m_listViewAdapter.addChild(m_sectionIndex, listViewItem);
        }

        for (BnetDestinyCharacterBrief character : account.characters) {
            ProfileCharacterListViewItem listViewItem = new ProfileCharacterListViewItem(character, m_activityActions, m_imageRequester);
            m_listViewAdapter.addChild(m_sectionIndex, listViewItem);
        }

        m_listViewAdapter.notifyDataSetChanged();
    }

    // Request
    private void requestMedals(String destinyMembershipId, String platform) {
        // Returns without sending when the fragment is detached, because the request needs a
        // context.
        final Context context = getActivity();
        if (context == null) {
            return;
        }

        // A request still in progress for an earlier account is cancelled first, so its answer
        // can't overwrite the score of the account now chosen.
        if (m_requestMedals != null && m_requestMedals.isInProgress()) {
            m_requestMedals.cancel();
        }

        // Asks for all-time AllPvP stats in the Medals group for the given platform and membership
        // id. The result arrives in onGetHistoricalStatsSuccess or onGetHistoricalStatsFailure.
        m_requestMedals = new BnetServiceRequestDestiny.GetHistoricalStats(
            platform, destinyMembershipId, "0", BnetPeriodType.AllTime.toString(), BnetDestinyActivityModeType.AllPvP.toString(), BnetDestinyStatsGroupType.Medals.toString(),
            null, null, null, null);
        m_requestMedals.getHistoricalStats(this, context);
    }

    // Listener methods
    @Override
    public void handleProfileAccountDestinyClick(int position) {
        // Positions past the end of the stored account list are ignored. A valid click animates
        // the pager to that page and switches the rows and medals to that account.
        if (m_torrinoAccount != null && m_torrinoAccount.destinyAccounts != null) {

            List<BnetDestinyAccountBrief> accountList = m_torrinoAccount.destinyAccounts;

            if (position < accountList.size()) {
                BnetDestinyAccountBrief accountBrief = accountList.get(position);
                m_viewPager.setCurrentItem(position, true);
                changeToDestinyAccount(accountBrief);
            }
        }
    }

    /**
     * Reads the all-medals stat from the all-time AllPvP map and keeps its display value. The
     * score falls back to "0" when any link in that chain is missing, when the basic value is
     * null, or when the display value itself is null.
     */
    @Override
    public void onGetHistoricalStatsSuccess(BnetServiceRequestDestiny.GetHistoricalStats request, BnetDestinyHistoricalStatsResults details) {
        if (!isReady()) { return; }

        // Medal count
        {
            m_medalScoreText = null;

            if (details != null && details.allPvP != null) {
                String allMedalsStatId = DestinyHistoricalStat.AllMedalsScore.getStatId();
                Map<String, BnetDestinyHistoricalStatsValue> stats = details.allPvP.allTime;

                if (stats != null && stats.containsKey(allMedalsStatId)) {
                    BnetDestinyHistoricalStatsValue medalStat = stats.get(allMedalsStatId);

                    if (medalStat != null && medalStat.basic != null && medalStat.basic.value != null) {
                        m_medalScoreText = medalStat.basic.displayValue;
                    }
                }
            }

            if (m_medalScoreText == null) {
                m_medalScoreText = "0";
            }
        }

        // refresh grimoire list item
        {
            // The row is rebuilt for the account at the pager's current position, so that position
            // must index m_torrinoAccount.destinyAccounts.
            final int position = m_viewPager.getCurrentItem();
            List<BnetDestinyAccountBrief> accountList = m_torrinoAccount.destinyAccounts;

            if (position < accountList.size()) {
                final BnetDestinyAccountBrief accountBrief = accountList.get(position);
                populateDestinyAccount(accountBrief);
            }
        }
    }

    /**
     * The score returns to null, but the rows are not rebuilt, so the grimoire row keeps the score
     * it was built with.
     */
    @Override
    public void onGetHistoricalStatsFailure(BnetServiceRequestDestiny.GetHistoricalStats request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorDescription) {
        m_medalScoreText = null;
    }

    @Override
    protected void onReload() {
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        // Subscribes only to database state changes, which arrive in onDatabaseStateChanged.
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.DatabaseStateChanged);
    }

    @Override
    protected void onDatabaseStateChanged(DatabaseStatusChangeEvent event) {
        if (!isReady()) { return; }

        // The section shows loading only while the database is in the Loading state.
        boolean showLoading = event.m_state == DestinyDataState.Loading;
        m_listViewAdapter.setSectionLoading(m_sectionIndex, showLoading);

        // LoadSuccess or Cached re-runs populate with the stored account. That call does nothing
        // while m_torrinoAccount is still null.
        if (event.m_state == DestinyDataState.LoadSuccess || event.m_state == DestinyDataState.Cached) {
            populate(m_torrinoAccount);
        }
    }

    // Btn listeners
    private class PlayDestinyButtonListener implements View.OnClickListener {
        public void onClick(View view) {
            // getActivity returns null once the fragment is detached, so the click is ignored
            // then.
            final Context context = getActivity();
            if (context != null) {
                RootNavigation.startDestiny(context);
            }
        }
    }

    private class BnetInviteButtonListener implements View.OnClickListener {
        public void onClick(View view) {
            final Context context = getActivity();
            if (context != null) {
                String subject = context.getString(R.string.PROFILE_account_bnet_invite_email_subject);
                String message = context.getString(R.string.PROFILE_account_bnet_invite_email_body);
                String title = context.getString(R.string.PROFILE_account_bnet_invite_send_invite);

                // Sends plain text through ACTION_SEND, with the subject and body taken from
                // string resources. The chooser lets the user pick the sending app each time.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(sendIntent, title));
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A swipe to a page switches the rows and medals to the matching account, the same
            // path an adapter click takes. Positions beyond the stored list are ignored.
            if (m_torrinoAccount != null) {

                List<BnetDestinyAccountBrief> accountList = m_torrinoAccount.destinyAccounts;

                if (position < accountList.size()) {
                    BnetDestinyAccountBrief accountBrief = accountList.get(position);
                    m_viewPager.setCurrentItem(position, true);
                    changeToDestinyAccount(accountBrief);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
}
