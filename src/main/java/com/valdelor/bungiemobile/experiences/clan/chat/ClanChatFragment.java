/*
 * Runs a clan chat conversation screen: it shows the message history, sends new messages, reports
 * typing and updates on realtime events. The adapter has two sections, one for locally sent and
 * pending messages and one for loaded messages. processClanChat merges each DataClanChat batch
 * into them and keeps the scroll position. The loading component drives paging through
 * loadNextPage and loadPreviousPage. Sending goes through a loader tagged "send_message", which
 * onLoaderFinished completes. Group and membership data decide whether the clan menu or a warning
 * banner is shown, and a local broadcast receiver consumes chat notifications for this
 * conversation while the fragment is started.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.components.realtimeevents.MessagesRteComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.NotificationReceiver;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.dialogs.ignore.IgnoreDialogFragment;
import com.valdelor.bungiemobile.common.views.banner.BannerDuration;
import com.valdelor.bungiemobile.common.views.banner.BannerMessage;
import com.valdelor.bungiemobile.common.views.banner.BannerPosition;
import com.valdelor.bungiemobile.common.views.banner.BannerPriority;
import com.valdelor.bungiemobile.common.views.banner.BannerType;
import com.valdelor.bungiemobile.common.views.banner.BannerViewManager;
import com.valdelor.bungiemobile.databinding.ClanChatFragmentBinding;
import com.valdelor.bungiemobile.databinding.ClanChatMenuViewBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment;
import com.valdelor.bungiemobile.experiences.clan.chat.model.ClanChatFragmentLoadingComponent;
import com.valdelor.bungiemobile.experiences.clan.chat.model.DataClanChat;
import com.valdelor.bungiemobile.experiences.clan.chat.model.DataClanChatMessage;
import com.valdelor.bungiemobile.experiences.clan.chat.viewholder.ClanChatMenuViewHolder;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanChatListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanChatNuxListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanChatSystemMessageListItem;
import com.valdelor.bungiemobile.experiences.clan.roster.landing.ClanRosterLandingActivity;
import com.valdelor.bungiemobile.experiences.clan.season.ClanSeasonActivity;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.ClanFireteamLandingActivity;
import com.valdelor.bungiemobile.utilities.CrossSaveUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupUtilities;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.BnetServiceMessage;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetUserIsTypingRequest;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceMessage;
import com.valdelor.bungieui.layouts.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.CommonTextListItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.broadcastmanager.LocalBroadcastReceiver;
import com.valdelor.core.dependency.ExternalDependency;
import com.valdelor.core.validator.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

import rx.Observable;

public class ClanChatFragment extends ClanBaseFragment<ClanChatFragmentModel> {
    private static final String TAG = ClanChatFragment.class.getSimpleName();
    private static final String TAG_REPORT_DIALOG = ClanChatFragment.class.getSimpleName() + ".TAG_REPORT_DIALOG";
    private static final String TAG_NOTIFICATION_SETTINGS = ClanChatFragment.class.getSimpleName() + ".TAG_NOTIFICATION_SETTINGS";

    /**
     * Set once the top-of-history item (the nux cards or the empty-channel text) has been
     * inserted, so it is added at most once per fragment instance.
     */
    private boolean m_hasAddedTopSection;

    /**
     * Package-private so the generated extra injector can assign it from the "CONVERSATION_ID"
     * argument; IS_DEFAULT fills the field below the same way.
     */
    String m_conversationId;
    boolean m_isDefault;

    /**
     * Section indices returned by addSection in onCreate; every later adapter call addresses its
     * section through these.
     */
    private int m_section;
    private int m_sendingSection;
    /**
     * These view fields are package-private and are assigned in getViewFromBinding.
     */
    ConfigRecyclerView m_listView;
    TextView m_userTypingView;
    EditText m_messageView;
    ClanChatMenuViewBinding m_menuView;
    ImageButton m_sendButton;
    LinearLayout m_rootView;
    private HeterogeneousAdapter m_adapter;

    /**
     * Hands the message body from onSend to getSendLoader, which clears it once the request is
     * built.
     */
    private String m_messageToSend;

    private ClanChatMenuViewHolder m_menuViewHolder;

    private ClanChatFragmentLoadingComponent m_loadingComponent;

    private ViewTreeObserver.OnGlobalLayoutListener m_globalLayoutChangeListener;

    /**
     * Last keyboard state seen by the layout listener, so menu and scroll changes run only when
     * the keyboard opens or closes.
     */
    private boolean m_wasKeyboardShown;

    /**
     * Registered with the local broadcast manager in onStart and unregistered in onStop.
     */
    private InternalNotificationReceiver m_notificationReceiver;

    private BannerViewManager m_bannerViewManager;

    /**
     * The argument keys must match the ones the extra injector reads for m_conversationId and
     * m_isDefault.
     */
    public static ClanChatFragment newInstance(final String clanId, final String conversationId, final boolean isDefault) {
        final ClanChatFragment frag = new ClanChatFragment();
        final Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        args.putString("CONVERSATION_ID", conversationId);
        args.putBoolean("IS_DEFAULT", isDefault);
        frag.setArguments(args);
        return frag;
    }

    public ClanChatFragment() {
        super();
        m_hasAddedTopSection = false;
        m_notificationReceiver = new InternalNotificationReceiver();
        m_bannerViewManager = new BannerViewManager();
        m_wasKeyboardShown = false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the window resize for the soft keyboard instead of panning, so the input row and
        // list stay visible above it.
        final Activity activity = getActivity();
        if (activity != null) {
            final Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.listview_divider_height, 0);
        // section for messages being sent
        {
            // Sections are created in this order, so the sending section comes before the
            // loaded-messages section in the adapter.
            m_sendingSection = m_adapter.addSection(new EmptySectionHeaderItem());
        }
        // section for loaded messages
        {
            m_section = m_adapter.addSection(new EmptySectionHeaderItem());
            // The adapter calls this listener's loadSection to request older messages for the
            // loaded-messages section.
            m_adapter.setSectionListener(m_section, new PreviousMessageLoadListener());
        }

        // These components use m_conversationId, so it must already be injected when onCreate
        // runs.
        addComponent(new MessagesRteComponent(m_conversationId, new MessagesRteListener()));
        addComponent(new ConversationReadStateComponent(m_conversationId));
        // Each page the loading component delivers is passed to processClanChat.
        m_loadingComponent = addComponent(new ClanChatFragmentLoadingComponent(this, m_conversationId, this::processClanChat));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any banners shown by showProbationBanner or showCarbonizedClanBanner.
        m_bannerViewManager.clear();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base call is expected to have assigned m_listView and the other bound views through
        // getViewFromBinding, since they are used right below.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // No item animator, so the frequent notifyDataSetChanged calls and scroll restores don't
        // animate rows.
        m_listView.setItemAnimator(null);
        m_listView.setAdapter(m_adapter);

        // The keyboard's send action goes through the send button's click handler, so it follows
        // the same onSend path as a tap.
        m_messageView.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    m_sendButton.performClick();
                    return true;
                }
                return false;
        });

        // Only ACTION_DOWN sends, so one press of a hardware or numpad enter sends once rather
        // than once for the down and once for the up event.
        m_messageView.setOnKeyListener((v, keyCode, event) -> {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER))) {
                    m_sendButton.performClick();
                    return true;
                }
                return false;
        });
        m_messageView.addTextChangedListener(new MessageEditListener());

        // Applies the validation rules declared for the request's body field to the input box.
        Validator.applyRules(m_messageView, BnetSaveMessageForConversationRequest.class, BnetSaveMessageForConversationRequest.VALIDATED_BODY);

        m_menuViewHolder = new ClanChatMenuViewHolder(m_menuView);
        // Opens the season screen only when a context exists, the group response has loaded and
        // the WorldClanProgression dependency is met; otherwise the tap does nothing. The lambdas
        // return null to satisfy Kotlin's Function0.
        m_menuViewHolder.setOnProgressionSelected(() -> {
                Context context = this.getContext();
                if (context != null && this.getModel().getGroupResponse() != null) {
                    if (BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.WorldClanProgression)) {
                        ClanSeasonActivity.start(context, m_clanId);
                    }
                }
            return null;
            });
        m_menuViewHolder.setOnFireteamsSelected(() -> {
                Context context = this.getContext();
                ClanFireteamLandingActivity.start(context, m_clanId);
                return null;
            });
        m_menuViewHolder.setOnRosterSelected(() -> {
                Context context = this.getContext();
                ClanRosterLandingActivity.Companion.start(context, m_clanId);
                return null;
            });

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On restore, the model's saved DataClanChat is replayed into the fresh adapter before the
        // latest page is requested.
        if (savedInstanceState != null) {
            // Put the previously loaded messages back into the adapter before loading the latest page
            processClanChat(this.getModel().dataClanChat);
        }
        startLatestConversationLoader();

        // Detects the keyboard from the visible frame. Example: a root height of 2000 px with a
        // visible bottom of 1200 gives heightDiff 800, which is above the 300 px threshold (15%),
        // so the keyboard counts as shown; a 100 px system bar gives 100, which counts as hidden.
        m_globalLayoutChangeListener = () -> {
            if (m_menuViewHolder != null) {
                final Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                final int heightDiff = view.getRootView().getHeight() - r.bottom;

                boolean isKeyboardVisible = heightDiff > view.getRootView().getHeight() * 0.15;

                // We want to run some changes only when keyboard opens or closes.
                // onGlobalLayout will also run if screen orientation changes.
                if (isKeyboardVisible != m_wasKeyboardShown) {
                    m_wasKeyboardShown = isKeyboardVisible;

                    // Hide menu view when keyboard shows up.
                    m_menuViewHolder.itemView.setVisibility(isKeyboardVisible ? View.INVISIBLE : View.VISIBLE);

                    // Scroll message list to bottom for new messages to be visible.
                    if (isReady() && m_listView != null) {
                        m_listView.smoothScrollToPosition(0);
                    }
                }
            }
        };
        // The listener is re-added in onStart and removed in onStop.
        view.getViewTreeObserver().addOnGlobalLayoutListener(m_globalLayoutChangeListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        // Removing before adding keeps the listener from being registered twice when onStart
        // follows onViewCreated.
        if (view != null && m_globalLayoutChangeListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(m_globalLayoutChangeListener);
            view.getViewTreeObserver().addOnGlobalLayoutListener(m_globalLayoutChangeListener);
        }
        final IntentFilter notificationFilter = new IntentFilter();
        notificationFilter.addAction("com.valdelor.bungiemobile.NotificationReceiver.TorrinoMessageNotification");
        // Only broadcasts with this action reach InternalNotificationReceiver.
        BnetApp.get(getContext()).localBroadcastManager().registerReceiver(m_notificationReceiver, notificationFilter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The latest page is requested again on every resume, in addition to the request from
        // onViewCreated.
        startLatestConversationLoader();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Mirrors onStart: both the receiver and the layout listener are detached while stopped.
        BnetApp.get(getContext()).localBroadcastManager().unregisterReceiver(m_notificationReceiver);
        View view = getView();
        if (view != null && m_globalLayoutChangeListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(m_globalLayoutChangeListener);
        }
    }

    /**
     * Merges one DataClanChat batch into the adapter. It rebuilds the loaded section when the
     * adapter holds fewer messages than the batch, adds older messages at the top end and newer
     * ones at index 0, and rebuilds the sending section from the model. Then it marks the batch
     * processed and either scrolls to the newest message or restores the previous scroll position.
     */
    private void processClanChat(DataClanChat dataClanChat) {
        m_adapter.setSectionLoading(m_section, false);
        int startAdapterSize = m_adapter.getItemCount();
        // An empty adapter is treated as adding to the bottom, so the first load scrolls to the
        // newest message.
        boolean isAddingToBottom = (startAdapterSize == 0);

        // Hold current scroll position so new items are added above current scroll position
        RecyclerView.LayoutManager listLayoutManager = m_listView.getLayoutManager();
        LinearLayoutManager layoutManager = null;
        int firstVisibleChildTop = 0;
        int firstVisibleChildPosition = -1;

        if (listLayoutManager instanceof LinearLayoutManager && startAdapterSize > 0) {
            layoutManager = (LinearLayoutManager)listLayoutManager;
            // If position 0 is fully visible, the user is already at the newest message, so new
            // messages are followed by scrolling rather than by keeping the position.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                isAddingToBottom = true;
            } else {
                firstVisibleChildPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleChildPosition != -1) {
                    View firstVisibleChild = layoutManager.findViewByPosition(firstVisibleChildPosition);
                    if (firstVisibleChild != null) {
                        // Offset of the first visible row's bottom from the list's bottom, plus
                        // its bottom padding; it is passed to scrollToPositionWithOffset so the
                        // row stays in the same place after the insert.
                        firstVisibleChildTop = firstVisibleChild.getBottom() - m_listView.getBottom() + firstVisibleChild.getPaddingBottom();
                    }
                }
            }
        }

        final BnetGeneralUser user;

        {
            final BnetUserDetail userDetail = getModel().getUserDetail();
            user = (userDetail != null) ? userDetail.getUser() : null;
        }

        final ReportMessageListener reportMessageListener = new ReportMessageListener();

        // The section is rebuilt from allMessages when it holds fewer loadable children. Example:
        // a restored fragment with 0 rows and 40 stored messages clears the section and inserts
        // all 40.
        if (m_adapter.numLoadableChildren(m_section) < dataClanChat.allMessages.size()) {
            m_adapter.clearChildren(m_section);
            for(final DataClanChatMessage message : dataClanChat.allMessages) {
                insertAtTop(createListItem(message, reportMessageListener));
            }
        }

        // beforeMessages are older messages; each goes to the far end of the section away from
        // index 0.
        for (final DataClanChatMessage message : dataClanChat.beforeMessages) {
            insertAtTop(createListItem(message, reportMessageListener));
        }

        // If this is the initial loading add a message saying empty group
        if (!m_hasAddedTopSection && !dataClanChat.hasMoreBefore()) {
            m_hasAddedTopSection = true;
            if (m_isDefault) {
                addNuxMessages();
            } else {
                insertAtTop(new CommonTextListItem(getString(R.string.CLAN_chat_empty_channel)));
            }
        }

        // Insert new messages at the bottom of the list in reverse order
        for (int i = dataClanChat.afterMessages.size() - 1; i >= 0; --i) {
            final AdapterChildItem messageToInsert = createListItem(dataClanChat.afterMessages.get(i), reportMessageListener);
            insertAtBottom(messageToInsert);
        }

        // The sending section is rebuilt from the model on every call: sent messages first, then
        // the pending one, each shown with the current user's details.
        m_adapter.clearChildren(m_sendingSection);
        // We add them back in so our views stay in the right order
        for (final BnetMessage chatMessage : getModel().dataClanChat.sentMessages) {
            final AdapterChildItem messageToInsert = new ClanChatListItem(new ClanChatListItem.Data(chatMessage, user), imageRequester());
            m_adapter.addChild(m_sendingSection, messageToInsert);
        }
        if (getModel().dataClanChat.sendingMessage != null) {
            final AdapterChildItem messageToInsert = new ClanChatListItem(new ClanChatListItem.Data(getModel().dataClanChat.sendingMessage, user), imageRequester());
            m_adapter.addChild(m_sendingSection, messageToInsert);
        }

        // Captured before the batch is marked as processed, so the scroll decision reflects this
        // batch.
        final boolean hasProcessedNewMessages = (dataClanChat.afterMessages.size() > 0);
        
        // Mark this data as old
        dataClanChat.markAsProcessed();
        m_adapter.notifyDataSetChanged();
        
        // Scroll to the bottom if there are new messages
        if (hasProcessedNewMessages) {
            if (isAddingToBottom) {
                m_listView.smoothScrollToPosition(0);
            } else {
                // Example: 50 items before and 60 after gives addedSize 10; a first visible row at
                // 5 is restored to 15 at the same offset. This is skipped when no position was
                // recorded or the row was at 0.
                final int addedSize = m_adapter.getItemCount() - startAdapterSize;
                if (layoutManager != null && firstVisibleChildPosition != -1 && firstVisibleChildPosition != 0) {
                    // Restore scroll position after the new items have been added above the old ones
                    layoutManager.scrollToPositionWithOffset(firstVisibleChildPosition + addedSize, firstVisibleChildTop);
                }
            }
        }
    }

    /**
     * Index childCount is the end of the section away from index 0, which is where older messages
     * go; an empty section uses addChild instead.
     */
    private void insertAtTop(final AdapterChildItem item) {
        final int childCount = m_adapter.getCount(m_section);
        if (childCount == 0) {
            m_adapter.addChild(m_section, item);
        } else {
            m_adapter.insertChild(m_section, childCount, item);
        }
    }

    /**
     * Index 0 is the newest end of the loaded-messages section.
     */
    private void insertAtBottom(final AdapterChildItem item) {
        m_adapter.insertChild(m_section, 0, item);
    }

    /**
     * System messages get their own item with no long-click handler. Other messages get the report
     * long-click only when they are not the current user's own.
     */
    private AdapterChildItem createListItem(DataClanChatMessage message, ReportMessageListener reportMessageListener) {
        if (message.isSystemMessage()) {
            return new ClanChatSystemMessageListItem(message);
        }

        final BnetMessage bnetMessage = message.getBnetMessage();
        final BnetGeneralUser generalUser = message.getGeneralUser();

        final AdapterChildItem item = new ClanChatListItem(new ClanChatListItem.Data(bnetMessage, generalUser), imageRequester());

        if (!message.isMyMessage()) {
            item.setOnLongClickListener(reportMessageListener);
        }

        return item;
    }

    @Override
    protected void registerLoaders(final Context context) {
        super.registerLoaders(context);

        // The weekly reward state is forwarded to the menu through populateMilestone.
        registerAuto(() -> RxBnetServiceDestiny2.GetClanWeeklyRewardState(context, m_clanId),
            null,
            rewardMilestone -> populateMilestone(rewardMilestone),
            "GetWeeklyRewardStats");

        // Each model reference is checked once here and captured by its callback, so a missing
        // model fails at registration rather than inside a later callback.
        final ClanChatFragmentModel userModel = getModel();
        Objects.requireNonNull(userModel);
        registerRefreshable(BnetApp.get(context).loginSession().getUserComponent().userDetailSubject,
            null,
            userDetail -> userModel.onUserUpdate((StatefulData<BnetUserDetail>)userDetail),
            null,
            "GetUser");

        final ClanChatFragmentModel membershipModel = getModel();
        Objects.requireNonNull(membershipModel);
        registerRefreshable(BnetApp.get(context).loginSession().getUserComponent().membershipDataSubject,
            null,
            userMembershipData -> membershipModel.updateMemberData((StatefulData<BnetUserMembershipData>)userMembershipData),
            null,
            "GetMemberData");
    }

    private void populateMilestone(BnetDestinyMilestone rewardMilestone) {
        if (m_menuViewHolder != null) {
            m_menuViewHolder.populateMilestone(rewardMilestone);
        }
    }

    @Override
    public ClanChatFragmentModel createModel() {
        return new ClanChatFragmentModel();
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        final ClanChatFragmentBinding binding = ClanChatFragmentBinding.inflate(inflater, container, false);
        m_listView = binding.CLANCHATChat;
        m_messageView = binding.CLANCHATMessage;
        m_sendButton = binding.CLANCHATSendButton;
        m_userTypingView = binding.CLANCHATTyping;
        m_menuView = binding.CLANCHATMenu;
        m_rootView = binding.CLANCHATRoot;

        m_sendButton.setOnClickListener(v -> ClanChatFragment.this.onSend());
        binding.CLANCHATNotificationsButton.setOnClickListener(v -> handleNotificationsButton());

        return binding.getRoot();
    }

    private void startLatestConversationLoader() {
        if (m_loadingComponent != null) {
            m_loadingComponent.loadNextPage();
        }
    }

    /**
     * Builds the save request from m_messageToSend and clears that field, so each pending body is
     * used only once. It returns null when the fragment has no context.
     */
    private Observable getSendLoader() {

        final BnetSaveMessageForConversationRequest request = new BnetSaveMessageForConversationRequest();
        request.setConversationId(m_conversationId);
        request.setBody(m_messageToSend);
        m_messageToSend = null;

        if(getContext() != null) {
            return RxBnetServiceMessage.SaveMessageV4(getContext(), request);
        }
        return null;
    }

    /**
     * Adds four nux cards to the loaded-messages section, each followed by a
     * notifyItemInserted(0).
     */
    private void addNuxMessages() {
        final ClanChatNuxListItem.Data missionStatementData = new ClanChatNuxListItem.Data(R.string.CLAN_CHAT_NUX_missionstatement_title, R.string.CLAN_CHAT_NUX_missionstatement_message, R.drawable.clan_nux_missionstatement);
        m_adapter.addChild(m_section, new ClanChatNuxListItem(missionStatementData));
        m_adapter.notifyItemInserted(0);

        final ClanChatNuxListItem.Data bannerData = new ClanChatNuxListItem.Data(R.string.CLAN_CHAT_NUX_banner_title, R.string.CLAN_CHAT_NUX_banner_message, R.drawable.clan_nux_banner);
        m_adapter.addChild(m_section, new ClanChatNuxListItem(bannerData));
        m_adapter.notifyItemInserted(0);

        final ClanChatNuxListItem.Data inviteData = new ClanChatNuxListItem.Data(R.string.CLAN_CHAT_NUX_invite_title, R.string.CLAN_CHAT_NUX_invite_message, R.drawable.clan_nux_invite);
        m_adapter.addChild(m_section, new ClanChatNuxListItem(inviteData));
        m_adapter.notifyItemInserted(0);

        final ClanChatNuxListItem.Data feedbackData = new ClanChatNuxListItem.Data(R.string.CLAN_CHAT_NUX_feedback_title, R.string.CLAN_CHAT_NUX_feedback_message, R.drawable.clan_nux_feedback);
        m_adapter.addChild(m_section, new ClanChatNuxListItem(feedbackData));
        m_adapter.notifyItemInserted(0);
    }

    /**
     * Does nothing for empty input. Otherwise it disables the send button, and only when no
     * message is pending it shows the text as a pending message with a placeholder id. It then
     * clears the input, saves the text as the failed message and starts the "send_message" loader.
     * When a message is already pending, the button stays disabled until that loader finishes.
     */
    void onSend() {
        final CharSequence text = m_messageView.getText();
        if (text != null && text.length() != 0) {
            m_sendButton.setEnabled(false);

            if (getModel().dataClanChat.sendingMessage == null) {
                m_messageToSend = m_messageView.getText().toString();

                BnetMessage message = new BnetMessage();
                message.setMessageId(String.valueOf(-1)); // placeholder id for the pending message
                message.setBody(m_messageToSend);
                message.setMemberFromId(BnetApp.get(getContext()).loginSession().getTorrinoMembershipId());
                getModel().dataClanChat.sendingMessage = message;
                updateClanChat();

                m_messageView.setText("");

                // The text is saved as failed up front; onLoaderFinished puts it back in the input
                // if it is still set when the loader ends.
                getModel().setFailedMessage(m_messageToSend);

                m_listView.smoothScrollToPosition(0);

                final ClanChatFragmentModel sendModel = getModel();
                Objects.requireNonNull(sendModel);
                // The loader calls getSendLoader, passes the result to the model's onMessageSent,
                // and re-renders the chat on invalidation.
                startLoader(
                    (model, cancellationToken) -> getSendLoader(), // load callback
                    null,
                    result -> {
                        sendModel.onMessageSent((BnetSaveMessageResult)result);
                    }, // onResult callback
                    model -> {
                        // invalidation callback
                        updateClanChat();
                    },
                    "send_message"); // loader tag
            }
        }
    }

    @Override
    protected void onLoaderFinished(IRxLoader loader, ClanChatFragmentModel model) {
        super.onLoaderFinished(loader, model);

        // When the send ends, the input is re-enabled and the pending message is dropped. Any
        // saved failed text is put back into the input box and then cleared from the model.
        if ("send_message".equals(loader.getTag())) {
            m_sendButton.setEnabled(true);
            m_messageView.setEnabled(true);

            model.dataClanChat.sendingMessage = null;

            final String failedMessage = model.getFailedMessage();
            if (failedMessage != null) {
                m_messageView.setText(failedMessage);
                model.clearFailedMessage();
            }

            forceViewUpdates();
        }
    }

    @Override
    public void forceViewUpdates(Context context, ClanChatFragmentModel model) {
        super.forceViewUpdates(context, model);

        // Each forced view update re-renders the chat from the model's current DataClanChat.
        updateClanChat();
    }

    private void updateClanChat() {
        processClanChat(getModel().dataClanChat);
    }

    void handleNotificationsButton() {
        if (isReady()) {
            // The dialog is shown only while the fragment is ready, so no fragment transaction
            // runs otherwise.
            ConversationNotificationSettingsDialog.newInstance(m_conversationId).show(getParentFragmentManager(), TAG_NOTIFICATION_SETTINGS);
        }
    }


// Landing Menu CODE
    @Override
    public void updateGroup(ClanChatFragmentModel model) {
        // Membership data is checked before the group response; each step returns early when its
        // data is missing.
        updateForMemberData(model);
        updateForGroupResponse(model);
    }

    private void updateForGroupResponse(ClanChatFragmentModel model) {
        final BnetGroupResponse response = model.getGroupResponse();
        if (response != null) {
            if (response.getDetail() != null) {
                // A probationary clan hides the menu and shows the probation banner; otherwise the
                // menu is shown and filled from the response.
                if (BnetGroupUtilities.isProbationalClan(response.getDetail())) {
                    m_menuView.getRoot().setVisibility(View.GONE);
                    showProbationBanner();
                } else {
                    m_menuView.getRoot().setVisibility(View.VISIBLE);

                    if (m_menuViewHolder != null) {
                        m_menuViewHolder.populateClan(response);
                    }
                }
            }
        }
    }

    private void updateForMemberData(ClanChatFragmentModel model) {
        final BnetUserMembershipData userMembershipData = model.getMemberData();
        final BnetGroupResponse groupResponse = model.getGroupResponse();

        if (userMembershipData != null && groupResponse != null) {
            final List userMemberships = userMembershipData.getDestinyMemberships();
            final Map clanMembershipMap = groupResponse.getCurrentUserMemberMap();

            // The check runs only when both the user's Destiny memberships and the clan's
            // current-user member map are non-empty. The carbonized banner is shown when
            // CrossSaveUtilities reports only inactive memberships.
            if (userMemberships != null && userMemberships.size() != 0 && clanMembershipMap != null && clanMembershipMap.size() != 0) {
                if (CrossSaveUtilities.inactiveOnlyMemberships(userMemberships, new ArrayList<>(clanMembershipMap.values()))) {
                    showCarbonizedClanBanner();
                }
            }
        }
    }

    private void showProbationBanner() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Tapping the probation banner opens the clan roster for this clan.
        Function0 clickHandler = () -> {
            ClanRosterLandingActivity.Companion.start(activity, m_clanId);
            return null;
        };

        // Suppressible banner anchored to the message list; the suppression key string identifies
        // it.
        m_bannerViewManager.showSuppressibleBannerView(
            activity,
            m_listView,
            new BannerMessage(
                activity.getString(R.string.KEY_SuppressClanProbation),
                getString(R.string.CLAN_PROBATION_WARNING_title),
                getString(R.string.CLAN_PROBATION_WARNING_detail),
                R.drawable.clan_banner_dark,
                BannerDuration.INDEFINITE,
                BannerPriority.MEDIUM,
                BannerType.WARNING,
                BannerPosition.TOP,
                clickHandler,
                true
            ));
    }

    private void showCarbonizedClanBanner() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Unlike the probation banner, this one is anchored to the root layout and has no click
        // handler.
        m_bannerViewManager.showSuppressibleBannerView(
            activity,
            m_rootView,
            new BannerMessage(
                getString(R.string.KEY_SuppressClanFrozen),
                getString(R.string.CLAN_CARBONIZED_title),
                getString(R.string.CLAN_CARBONIZED_description),
                R.drawable.cross_save,
                BannerDuration.INDEFINITE,
                BannerPriority.HIGH,
                BannerType.STANDARD,
                BannerPosition.TOP
            ));
    }

    private class InternalNotificationReceiver extends LocalBroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The consumed flag is reset first, so only a matching intent leaves it set.
            clearConsumeBroadcast();
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                final BnetPushEventMessageType notificationType = (BnetPushEventMessageType) extras.getSerializable(NotificationReceiver.EXTRA_NOTIFICATION_TYPE);
                // The default of "" keeps the equals call below from failing when no affected id
                // is present.
                final String affectedId = extras.getString(NotificationReceiver.EXTRA_NOTIFICATION_AFFECTED_ID, "");
                if (notificationType == BnetPushEventMessageType.GroupChatMessage) {
                    // Only group chat messages for this open conversation are consumed; others
                    // pass through untouched.
                    if (affectedId.equals(m_conversationId)) {
                        Logger.d(TAG, "Consuming notification for active clan chat");
                        consumeBroadcast();
                    }
                }
            }
        }
    }

    private class ReportMessageListener implements AdapterChildItem.OnLongClickListener {
        @Override
        public boolean onListViewItemLongClick(Object dataObj, View view) {
            return onListViewItemLongClick((ClanChatListItem.Data)dataObj, view);
        }

        public boolean onListViewItemLongClick(ClanChatListItem.Data data, View view) {
            if (isReady()) {
                IgnoreDialogFragment.newInstanceMessage(data.m_message).show(getParentFragmentManager(), TAG_REPORT_DIALOG);
            }
            // Returns true even when not ready, so the long-press counts as handled either way.
            return true;
        }
    }

    private class MessagesRteListener implements MessagesRteComponent.Listener {

        @Override
        public void onConversationChanged() {
            startLatestConversationLoader();
        }

        @Override
        public void onUserTyping(String[] userIds) {
            if (isReady()) {
                String typingText = null;

                // One user shows their display name when it is known, several users show the
                // count, and zero users or an unknown single user hide the line.
                if (userIds.length == 1) {
                    final BnetGeneralUser user = getModel().dataClanChat.m_users.get(userIds[0]);
                    if (user != null && user.getDisplayName() != null) {
                        typingText = getString(R.string.MESSAGES_RTE_users_typing_one, user.getDisplayName());
                    }
                } else if (userIds.length > 1) {
                    typingText = getString(R.string.MESSAGES_RTE_users_typing_many, userIds.length);
                }

                if (TextUtils.isEmpty(typingText)) {
                    m_userTypingView.setVisibility(View.INVISIBLE);
                } else {
                    m_userTypingView.setVisibility(View.VISIBLE);
                }
                // When no text was built this sets null, which clears the line.
                m_userTypingView.setText(typingText);
            }
        }
    }

    private class MessageEditListener implements TextWatcher {
        /**
         * Time of the last typing event that was due; null until the first keystroke.
         */
        private DateTime m_lastTyped;

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final Context context = getContext();

            // A typing event is sent on the first keystroke and then at most once every 3
            // seconds while typing continues.
            if (m_lastTyped == null || m_lastTyped.plusSeconds(3).isBeforeNow()) {
                m_lastTyped = DateTime.now();
                // The timestamp is updated even when no request is sent, so a missing context or
                // conversation id still delays the next attempt by 3 seconds.
                if (m_conversationId != null && context != null) {
                    BnetServiceMessage.UserIsTyping(
                        new BnetUserIsTypingRequest(m_conversationId),
                        new ConnectionDataListener() {
                            @Override
                            public void onLoadFail(ConnectionDataToken connectionDataToken, ErrorType errorType, BnetPlatformErrorCodes bnetPlatformErrorCodes, String errorMessage, Exception ex) {
                                // Do nothing with errors here
                            }

                            @Override
                            public void onLoadComplete(ConnectionDataToken connectionDataToken, Object o) {
                            }
                        },
                        context,
                        ConnectionConfig.MANAGED);
                }
            }
            // Updated only when an event is due, so the 3-second window counts from the last
            // event sent.
        }
    }

    /**
     * Loads older messages when the adapter reaches the loaded-messages section. The loading
     * indicator is set only when the model reports more messages before, but loadPreviousPage is
     * called either way.
     */
    private class PreviousMessageLoadListener implements BaseLoadableSectionedAdapter.SectionLoadListener {
        @Override
        public void loadSection(BaseLoadableSectionedAdapter adapter, int sectionName) {
            if (m_loadingComponent != null) {
                if (getModel().dataClanChat.hasMoreBefore()) {
                    m_adapter.setSectionLoading(m_section, true);
                }
                m_loadingComponent.loadPreviousPage();
            }
        }

        @Override
        public boolean isLoading(BaseLoadableSectionedAdapter adapter, int sectionName) {
            // Always reports not loading; the indicator is driven by the setSectionLoading calls
            // in loadSection and processClanChat.
            return false;
        }
    }
}
