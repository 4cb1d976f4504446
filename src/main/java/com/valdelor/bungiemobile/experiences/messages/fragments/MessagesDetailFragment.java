/*
 * Shows one message conversation, sends replies to it, and lets the user build a new conversation
 * by choosing recipients. The factory methods put one argument key into the Bundle, and
 * onViewCreated turns the first key it recognises into a conversation id, a conversation, a target
 * user or a blank new conversation. The conversation and its loaded messages live in a
 * MessagesDetailFragmentState. Its network requests answer through the MessageListener callbacks
 * here, which copy the results into the thread adapter and the recipient adapter. onReload chooses
 * between cached messages, fetching the conversation and fetching the next thread page. Tablets
 * edit recipients in an in-place dropdown with a dimmer; phones use an add-recipient dialog
 * fragment.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.CurrentUserStateEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.AutoScrollListView;
import com.valdelor.bungiemobile.experiences.messages.datamodel.BnetMessageConversationDetailWithUsers;
import com.valdelor.bungiemobile.experiences.messages.dialogs.MuteOrViewProfileDialog;
import com.valdelor.bungiemobile.experiences.messages.listeners.AddRecipientListener;
import com.valdelor.bungiemobile.experiences.messages.viewholders.ConversationMessageViewHolder;
import com.valdelor.bungiemobile.experiences.messages.viewholders.RecipientViewHolder;
import com.valdelor.bungiemobile.misc.MuteUserListener;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetCreateConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversation;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessageConversationMember;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.utilities.DateUtilities;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Show the contents of a conversation. Allows the user to respond to the conversation
 * and to start a new conversation.
 */
public class MessagesDetailFragment extends TorrinoInjectedFragment implements View.OnClickListener, AddRecipientListener, MuteUserListener, MessagesDetailFragmentState.MessageListener {

    private static final String TAG                           = MessagesDetailFragment.class.getSimpleName();
    /**
     * Key of the conversation extra in the activity result. onSendReplySuccess writes the same
     * string as a literal.
     */
    public static final String  RESULT_CONVERSATION           = "conversation";
    /**
     * Vibration length in milliseconds when a message is long-pressed and copied.
     */
    private static final long   CLICK_VIBRATE_LENGTH          = 100;
    /**
     * Keys for onSaveInstanceState. onCreate restores the conversation and flags, and
     * onViewCreated restores the dropdown once the views exist.
     */
    public static final String EXTRA_IS_NEW_CONVERSATION       = MessagesDetailFragment.class.getName() + ".IS_NEW_CONVERSATION";
    public static final String EXTRA_RECIPIENTS_EXPANDED       = MessagesDetailFragment.class.getName() + ".RECIPIENTS_EXPANDED";
    public static final String EXTRA_SHOW_DIMMER               = MessagesDetailFragment.class.getName() + ".SHOW_DIMMER";
    public static final String EXTRA_HAS_MORE_MESSAGES         = MessagesDetailFragment.class.getName() + ".HAS_MORE_MESSAGES";
    public static final String EXTRA_SCROLL_TO_BOTTOM = MessagesDetailFragment.class.getName() + ".SCROLL_TO_BOTTOM";
    private static final String EXTRA_CONVERSATION             = MessagesDetailFragment.class.getName() + ".CONVERSATION";

    /**
     * Compared with the conversation's participants.size(). At this size onAddRecipient refuses
     * more users with a toast, and the add button is disabled.
     */
    private static final int    MAX_RECIPIENTS                           = 7;

    /**
     * Argument keys. onViewCreated tests them in a fixed order and acts on the first one present,
     * so only one of them is meant to be set.
     */
    private static final String ARG_CONVERSATION    = "conversation";
    private static final String ARG_CONVERSATION_ID = "conversationId";
    private static final String ARG_TARGET_USER_ID  = "targetUserId";
    private static final String ARG_GROUP           = "group";
    private static final String ARG_INVITATION      = "invitation";
    private static final String ARG_TARGET_USER     = "targetUser";

    private static final String ARG_START_NEW_CONVERSATION = "startNewConversation";

    /**
     * Tag under which the add-recipient dialog fragment is shown, so onViewCreated can find it
     * again after recreation and reattach its listener.
     */
    private static final String ADD_MESSAGE_RECIPIENT_FRAGMENT_TAG = "ADD_MESSAGE_RECIPIENT";

    private String m_targetUserId;
    /**
     * Conversation id known before the conversation itself is loaded, for example from arguments.
     * getConversationId prefers the stored conversation's own id over this one.
     */
    private String m_conversationId;
    /**
     * Set from the last thread page result and read when the thread adapter draws row 1, to decide
     * whether to fetch another page.
     */
    private boolean m_hasMoreMessages;
    /**
     * True while the user is composing a conversation that has not been sent yet. It changes the
     * dropdown header, shows remove buttons on recipients, and keeps the dropdown from closing.
     */
    private boolean m_isNewConversation;

    private BnetGeneralUser m_targetUser;
    private MessageThreadAdapter m_messageThreadAdapter;
    /**
     * Only created on tablets, so a null value here is what marks the phone layout in
     * startNewConversation and in the other null checks.
     */
    private MessageRecipientAdapter m_messageRecipientAdapter;

    /**
     * Only created on API 11 and above, where View.OnLayoutChangeListener exists.
     */
    private LayoutListener m_layoutListener;

    private CurrentUserHandler m_eventHandler;

    @InjectView(R.id.recipients_layout)
    View      m_recipientsLayout;
    @InjectView(R.id.add_recipient_imagebutton)
    ImageButton  m_addRecipientImageButton;
    @InjectView(R.id.recipients_textview)
    TextView  m_recipientsTextView;
    @InjectView(R.id.messages_detail_listview)
    AutoScrollListView       m_listView;
    @InjectView(R.id.messages_detail_reply_edittext)
    EditText  m_replyEditText;
    @InjectView(R.id.messages_detail_reply_send_button)
    Button     m_sendReplyButton;

    // For tablets
    @InjectView(R.id.recipients_dropdown_header)
    TextView         m_recipientsDropdownHeader;
    @InjectView(R.id.recipients_listview)
    ListView         m_recipientsDropdownListView;
    @InjectView(R.id.messages_dimmer)
    View      m_messagesDimmer;

    private AddMessageRecipientFragment m_addMessageRecipientFragment;

    private String m_currentUserId;

    /**
     * Time before which further send-failure toasts are suppressed. onSendReplyFailure moves it 10
     * seconds ahead each time it shows a toast.
     */
    private Date m_sendFailureDate;

    /**
     * Set when a page or a new conversation is requested. The next loadFromCache that finds
     * messages jumps to the last row and clears it.
     */
    private boolean m_scrollToBottomOnNextUpdate;

    private Vibrator m_vibrator;

    /**
     * Only set when the hosting activity implements MessageDetailListener, so every use checks it
     * for null.
     */
    private MessageDetailListener m_messageDetailListener;

    /**
     * Create a new empty, uninitialized fragment.
     * @return New uninitialized MessagesDetailFragment.
     */
    public static MessagesDetailFragment newInstance() {
        return new MessagesDetailFragment();
    }

    /**
     * Create a new empty fragment to add a new conversation.
     */
    public static MessagesDetailFragment newEmptyConversationInstance() {
        final MessagesDetailFragment  fragment = new MessagesDetailFragment();

        final Bundle args = new Bundle();
        // Only the presence of this key matters, because onViewCreated tests it with containsKey.
        args.putBoolean(ARG_START_NEW_CONVERSATION, true);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Show a new instance of MessagesDetailFragment for the specified BnetMessageConversationDetailWithUsers.
     * @param conversation Conversation to get detailed info on
     */
    public static MessagesDetailFragment newConversationInstance(BnetMessageConversationDetailWithUsers conversation) {
        MessagesDetailFragment  fragment = new MessagesDetailFragment();

        final Bundle args = new Bundle();
        args.putSerializable(ARG_CONVERSATION, conversation);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Create a new instance of MessagesDetailFragment for the specified conversation id.
     * @param conversationId Identifies the conversation the MessagesDetailFragment will show
     */
    public static MessagesDetailFragment newConversationInstance(String conversationId) {
        final MessagesDetailFragment  fragment = new MessagesDetailFragment();

        final Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Create a new instance of MessagesDetailFragment for the specified user id.
     * @param userId Identifies the person you want to start a conversation with
     */
    public static MessagesDetailFragment newUserInstance(String userId) {
        MessagesDetailFragment  fragment = new MessagesDetailFragment();

        final Bundle args = new Bundle();
        args.putString(ARG_TARGET_USER_ID, userId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Create a new instance of MessagesDetailFragment for the target user.
     * @param user Person you want to start a conversation with
     */
    public static MessagesDetailFragment newUserInstance(BnetGeneralUser user) {
        final MessagesDetailFragment  fragment = new MessagesDetailFragment();

        final Bundle args = new Bundle();
        args.putSerializable(ARG_TARGET_USER, user);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Clears the conversation id and the stored conversation so that onReload skips its
     * conversation branch and requests the conversation by this user id.
     */
    private void setTargetUserId(String targetUserId) {
        m_targetUserId = targetUserId;
        m_conversationId = null;
        getFragmentState().setConversation(null);
    }

    /**
     * A null user leaves every field as it was. A non-null user supplies its membershipId as the
     * target id, and the fragment keeps the whole user so onGetConversationSuccess can add it as a
     * recipient.
     */
    private void setTargetUser(BnetGeneralUser targetUser) {
        m_targetUser = targetUser;
        if(m_targetUser != null) {
            m_targetUserId = m_targetUser.membershipId;

            m_conversationId = null;
            getFragmentState().setConversation(null);
        }
    }

    /**
     * Get the ID of the current conversation.
     * @return Torrino.net conversation ID, null if none
     */
    public String getConversationId() {
        BnetMessageConversationDetailWithUsers conversation = getFragmentState().getConversation();

        // A blank new conversation has a null id in its detail, so this falls back to the
        // separately kept m_conversationId.
        return conversation != null && conversation.detail.conversationId != null ? conversation.detail.conversationId : m_conversationId;
    }

    /**
     * Dropping the stored conversation makes onReload request it by this id.
     */
    private void setConversationId(final String conversationId) {
        m_conversationId = conversationId;
        getFragmentState().setConversation(null);
    }

    /**
     * Get the current conversation object.
     */
    public BnetMessageConversationDetailWithUsers getConversation() {
        return getFragmentState().getConversation();
    }

    private void setConversation(BnetMessageConversationDetailWithUsers conversation) {
        getFragmentState().setConversation(conversation);
    }

    /**
     * Set the conversation to show, refreshing it if requested and the fragment is resumed.
     * @param newConversation Conversation to set
     */
    public void setConversation(BnetMessageConversationDetailWithUsers newConversation, boolean refresh) {
        // Acts only when the new conversation is null, no id is known yet, or the ids differ. For
        // example, with "a" current, passing another object with id "a" changes nothing, while id
        // "b" replaces it.
        if (newConversation == null
            || m_conversationId == null
            || TextUtils.equals(newConversation.detail.conversationId, m_conversationId) == false) {

            setConversation(newConversation);
            if (newConversation != null) {
                m_conversationId = newConversation.detail.conversationId;
            } else {
                m_conversationId = null;
                // With no conversation there is nothing to reply to, so both the text box and the
                // send button are disabled.
                disableReplyUi(true, true);
            }

            // Setting any conversation leaves compose mode and closes the recipient dropdown.
            m_isNewConversation = false;
            hideRecipientDropdown();
            refreshRecipientsTextView();

            // onRefresh does nothing unless m_conversationId is set, which the branch above has
            // just done for a non-null conversation.
            if (isResumed() && refresh) {
                onRefresh();
            }
        }
    }

    /**
     * Start a new conversation.
     */
    public void startNewConversation() {
        // Builds a blank local conversation with a null id and an empty participant list. The null
        // id later makes sendReply create a conversation instead of posting into an existing one.
        final BnetMessageConversationDetail conversationDetail = new BnetMessageConversationDetail();
        conversationDetail.detail = new BnetMessageConversation();
        conversationDetail.participants = new ArrayList<BnetMessageConversationMember>();

        conversationDetail.detail.starter = null;
        conversationDetail.detail.lastRead = new DateTime();
        conversationDetail.detail.status = 0;
        conversationDetail.detail.subject = "";
        conversationDetail.detail.body = "";
        conversationDetail.detail.isAutoResponse = false;
        conversationDetail.detail.isRead = false;
        conversationDetail.detail.conversationId = null;
        conversationDetail.detail.memberFromId = null;
        conversationDetail.detail.dateStarted = new DateTime();
        conversationDetail.detail.totalMessageCount = 0;
        conversationDetail.detail.lastMessageSent = new DateTime();
        conversationDetail.detail.lastMessageId = null;
        conversationDetail.detail.isGlobal = false;
        conversationDetail.detail.isLocked = false;

        // The current user is added to the blank conversation before any recipient.
        final BnetUserDetail userDetail = BnetApp.userProvider().getUserDetail();

        final BnetMessageConversationDetailWithUsers conversation = new BnetMessageConversationDetailWithUsers(conversationDetail, null, null);
        conversation.addUser(userDetail.user);

        // The conversation is stored after the reset, so whatever the reset clears cannot discard
        // it.
        getFragmentState().reset();
        setConversation(conversation);

        m_isNewConversation = true;
        // On tablets the recipient editor is the inline dropdown, shown without the dimmer. On
        // phones the header text is set and the add-recipient dialog opens.
        if (m_messageRecipientAdapter != null) {
            showRecipientDropdown(false);
        } else {
            m_recipientsDropdownHeader.setText(R.string.MSGDETAIL_new_conversation);
            showAddRecipientDialog();
        }

        m_messageThreadAdapter.clear();
        m_messageThreadAdapter.notifyDataSetChanged();
        m_replyEditText.setText("");
        // Replying stays disabled until onAddRecipient brings the participant count to 2.
        disableReplyUi(true, true);
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return MessagesDetailFragmentState.class;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hooks us up to the hosting activity if it listens for message detail events.
        if (activity instanceof MessageDetailListener)
            m_messageDetailListener = (MessagesDetailFragment.MessageDetailListener)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        m_eventHandler = new CurrentUserHandler();

        // Creates the layout listener only on API 11 and above, where the view can accept it.
        if (Build.VERSION.SDK_INT >= 11) {
            m_layoutListener = new LayoutListener();
        }

        // Both adapters are created here rather than with the views, so their contents outlive
        // view recreation. Message grouping is turned on only for tablets.
        m_messageThreadAdapter = new MessagesDetailFragment.MessageThreadAdapter(getActivity(), new ArrayList<BnetMessage>(), this, Utilities.isTablet());
        if (Utilities.isTablet()) {
            m_messageRecipientAdapter = new MessageRecipientAdapter(getActivity(), new ArrayList<BnetGeneralUser>());
        }
        m_vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // The restored conversation's id also becomes m_conversationId. The dropdown state is
        // restored later in onViewCreated, because the views do not exist yet.
        if (savedInstanceState != null) {
            m_isNewConversation = savedInstanceState.getBoolean(EXTRA_IS_NEW_CONVERSATION, false);

            final BnetMessageConversationDetailWithUsers conversation = (BnetMessageConversationDetailWithUsers)savedInstanceState.getSerializable(EXTRA_CONVERSATION);
            setConversation(conversation);
            if (conversation != null) {
                m_conversationId = conversation.detail.conversationId;
            }

            m_hasMoreMessages = savedInstanceState.getBoolean(EXTRA_HAS_MORE_MESSAGES, false);

            m_scrollToBottomOnNextUpdate = savedInstanceState.getBoolean(EXTRA_SCROLL_TO_BOTTOM, false);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.messages_detail_list_view_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs each time the view is created. Arguments that match no known key disable replying,
        // and missing arguments change nothing.
        final Bundle args = getArguments();
        if(args != null) {
            if(args.containsKey(ARG_CONVERSATION_ID)) {
                final String conversationId = args.getString(ARG_CONVERSATION_ID);
                setConversationId(conversationId);
            } else if(args.containsKey(ARG_CONVERSATION)) {
                final BnetMessageConversationDetailWithUsers conversation = (BnetMessageConversationDetailWithUsers)args.getSerializable(ARG_CONVERSATION);
                setConversation(conversation, false);
            } else if (args.containsKey(ARG_START_NEW_CONVERSATION)) {
                startNewConversation();
            } else if(args.containsKey(ARG_TARGET_USER_ID)) {
                final String userId = args.getString(ARG_TARGET_USER_ID);
                setTargetUserId(userId);
            } else if (args.containsKey(ARG_TARGET_USER)) {
                final BnetGeneralUser user = (BnetGeneralUser) args.getSerializable(ARG_TARGET_USER);
                setTargetUser(user);
            } else {
                disableReplyUi(true, true);
            }
        }

        m_replyEditText.setOnClickListener(this);
        // The add button works only on phones; tablets hide it and add recipients through the
        // dropdown.
        if(Utilities.isPhone()) {
            m_addRecipientImageButton.setOnClickListener(this);
        } else {
            m_addRecipientImageButton.setVisibility(View.GONE);
        }

        m_recipientsTextView.setText("");
        // Lets a long recipient line scroll inside the text view.
        m_recipientsTextView.setMovementMethod(new ScrollingMovementMethod());
        // Only tablets open the dropdown from the recipients line and close it from the header or
        // the dimmer. Phones remove the text view's compound drawables because those clicks are
        // not wired there.
        if (Utilities.isTablet()) {
            m_recipientsTextView.setOnClickListener(this);
            m_recipientsDropdownHeader.setOnClickListener(this);
            m_messagesDimmer.setOnClickListener(this);
        } else {
            m_recipientsTextView.setCompoundDrawables(null, null, null, null);
        }
        m_sendReplyButton.setOnClickListener(this);

        // Used to choose the layout for the user's own messages, to hide the user from the
        // recipient dropdown, and as the sender of local replies.
        m_currentUserId = BnetApp.userProvider().getUserId();

        if(TorrinoNetSettings.canAccessInternet(getActivity()) == false) {
            disableReplyUi(true, true);
        }

        m_listView.setAdapter(m_messageThreadAdapter);
        // The thread adapter handles long presses itself, copying the message text to the
        // clipboard.
        m_listView.setOnItemLongClickListener(m_messageThreadAdapter);

        // After recreation, a dialog shown earlier still exists under its tag, so its listener is
        // pointed at this instance.
        final Fragment fragment = getFragmentManager().findFragmentByTag(ADD_MESSAGE_RECIPIENT_FRAGMENT_TAG);
        if (fragment != null) {
            m_addMessageRecipientFragment = (AddMessageRecipientFragment)fragment;
            m_addMessageRecipientFragment.setAddRecipientListener(this);
        }

        if (Build.VERSION.SDK_INT >= 11) {
            m_recipientsTextView.addOnLayoutChangeListener(m_layoutListener);
        }

        if (m_messageRecipientAdapter != null) {
            m_recipientsDropdownListView.setAdapter(m_messageRecipientAdapter);
        }

        // The dropdown is reopened only if its header was visible at save time, with the dimmer as
        // it was saved.
        if (savedInstanceState != null) {
            final boolean recipientsExpanded = savedInstanceState.getBoolean(EXTRA_RECIPIENTS_EXPANDED, false);
            final boolean showDimmer         = savedInstanceState.getBoolean(EXTRA_SHOW_DIMMER, false);
            if (recipientsExpanded) {
                showRecipientDropdown(showDimmer);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with pause in onPause, so user-state events only reach this fragment between
        // resume and pause.
        m_eventHandler.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final BnetMessageConversationDetailWithUsers conversation = getConversation();
        if (conversation != null) {
            outState.putSerializable(EXTRA_CONVERSATION, conversation);
        }

        outState.putBoolean(EXTRA_IS_NEW_CONVERSATION, m_isNewConversation);
        // Whether the dropdown and dimmer were open is read from the views' visibility, not kept
        // in fields.
        outState.putBoolean(EXTRA_RECIPIENTS_EXPANDED, m_recipientsDropdownHeader.getVisibility() == View.VISIBLE);
        outState.putBoolean(EXTRA_SHOW_DIMMER,         m_messagesDimmer.getVisibility()          == View.VISIBLE);

        outState.putBoolean(EXTRA_HAS_MORE_MESSAGES, m_hasMoreMessages);

        outState.putBoolean(EXTRA_SCROLL_TO_BOTTOM, m_scrollToBottomOnNextUpdate);
    }

    @Override
    public void onPause() {
        super.onPause();
        m_eventHandler.pause();

        final Activity activity = getActivity();
        if(activity != null) {
            // Hide keyboard
            final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard so it does not stay open after the fragment leaves the
            // screen.
            imm.hideSoftInputFromWindow(m_replyEditText.getWindowToken(), 0);
        }
    }

    private MessagesDetailFragmentState getFragmentState() {
        // Casts the base class's state to the type named by getFragmentStateClass.
        return (MessagesDetailFragmentState) m_fragmentState;
    }

    @Override
    public void onReload() {
        BnetMessageConversationDetailWithUsers conversation = getConversation();

        // Handles an existing conversation or a known id. Otherwise it falls back to looking up a
        // conversation by target user. A new, unsent conversation with no id skips this branch.
        if ((m_isNewConversation == false && conversation != null) || m_conversationId != null) {
            // An unread conversation lowers the cached unread count by one, never below zero, and
            // is marked read so this happens once. For example, a count of 3 becomes 2, and a
            // count of 0 stays 0.
            if (conversation != null
                && conversation.detail.conversationId != null
                && conversation.detail.isRead != null
                && !conversation.detail.isRead) {
                final Context context = getActivity();
                final BnetUserCounts userCounts = UserData.getUserCounts(context);
                if (userCounts != null) {
                    final Integer unreadConversationCount = userCounts.messageCount;
                    if (unreadConversationCount != null && unreadConversationCount > 0) {
                        userCounts.messageCount = unreadConversationCount - 1;

                        UserData.setUserCounts(context, userCounts);
                    }
                }
                conversation.detail.isRead = true;
            }

            // The add button shows only while the conversation has not been created on the server.
            if (getConversationId() == null) {
                m_addRecipientImageButton.setVisibility(View.VISIBLE);
            } else {
                m_addRecipientImageButton.setVisibility(View.INVISIBLE);
            }

            final int numMembers;
            if (conversation != null && conversation.participants != null) {
                numMembers = conversation.participants.size();
            } else {
                numMembers = 0;
            }

            // With fewer than two members and no id there is no one to send to. Only the send
            // button is disabled, so the user can still type.
            if (numMembers < 2 && m_conversationId == null) {
                disableReplyUi(false, true);
            } else {
                enableReplyUi(true, true);
            }

            // Cached messages are shown first. If there are none, it fetches the conversation when
            // none is stored, or the next thread page when one is stored.
            boolean cacheLoaded = loadFromCache();
            if(cacheLoaded == false) {
                if (conversation == null && getConversationId() != null) {
                    requestConversation();
                } else if (getConversationId() != null) {
                    requestNextPage();
                }
            }

            // After the block above marks id-bearing conversations read, isRead can still be false
            // here only for a conversation with no id.
            if (numMembers > 1 && conversation != null && conversation.detail.isRead != null && !conversation.detail.isRead) {
                requestNextPage();
            }
        } else if (m_targetUserId != null) {
            requestConversation();
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing needs a known id. It clears the state and the list, then reloads, which
        // requests data again once the cache is empty.
        if (m_conversationId != null) {
            getFragmentState().reset();
            m_messageThreadAdapter.clear();
            m_messageThreadAdapter.notifyDataSetChanged();
            onReload();
        }
    }

    private void sendReply() {
        final BnetMessageConversationDetailWithUsers conversation = getConversation();

        // The isSendingReply check stops a second tap from sending the same text while a request
        // is in flight. An empty text box sends nothing.
        if (conversation != null && getFragmentState().isSendingReply() == false) {
            final String replyText = m_replyEditText.getText().toString();
            if (replyText != null && replyText.length() > 0) {
                // The controls stay disabled until onSendReplySuccess or onSendReplyFailure
                // enables them again.
                disableReplyUi(true, true);

                // A conversation that already has an id gets a plain reply. A blank new
                // conversation is created with the text as its first message.
                if (conversation.detail.conversationId != null) {
                    final BnetSaveMessageForConversationRequest message = new BnetSaveMessageForConversationRequest();
                    message.conversationId = conversation.detail.conversationId;
                    message.body = replyText;

                    getFragmentState().requestSendReply(getActivity(), message);
                } else {
                    BnetCreateConversationRequest createConversation = new BnetCreateConversationRequest();
                    createConversation.body = replyText;

                    // Sends every participant's membershipId, including the current user's if it
                    // is among the participants.
                    createConversation.membersToId = new ArrayList<>();
                    for (final BnetMessageConversationMember conversationMember : conversation.participants) {
                        createConversation.membersToId.add(conversationMember.membershipId);
                    }
                    getFragmentState().requestCreateConversation(getActivity(), createConversation);
                    m_scrollToBottomOnNextUpdate = true;
                }

                // Hide this now, when the conversation is actually created we will be able to hide it for good
                m_addRecipientImageButton.setVisibility(View.INVISIBLE);
            } else {
                Log.d(TAG, "Not sending reply");
            }
        } else {
            Log.d(TAG, "Conversation was null or already sending a reply, can't reply");
        }
    }

    /**
     * Called in onReload() before network request is made
     */
    @Override
    protected boolean loadFromCache() {
        // Returns true only when a conversation is stored and the state holds a message list, even
        // an empty one. The adapter is then rebuilt from that list.
        boolean didLoad = false;
        final BnetMessageConversationDetailWithUsers conversation = getConversation();

        if (conversation != null || m_conversationId != null) {
            if (conversation != null) {
                refreshRecipientsTextView();

                final List<BnetMessage> messages = getFragmentState().getMessages();
                if (messages != null) {
                    m_messageThreadAdapter.clear();
                    for (final BnetMessage message : messages) {
                        m_messageThreadAdapter.add(message);
                    }
                    m_messageThreadAdapter.notifyDataSetChanged();
                    didLoad = true;

                    // Jumps to the newest row once, after a page or a new conversation was
                    // requested.
                    if (m_scrollToBottomOnNextUpdate) {
                        m_listView.setSelection(messages.size() - 1);
                        m_scrollToBottomOnNextUpdate = false;
                    }
                }
            }
        }

        return didLoad;
    }

    /**
     * Convenience method for copying text to the clipboard.
     */
    @SuppressLint("ServiceCast")
    @TargetApi(11)
    public void copyTextToClipboard(final String text) {
        // From Honeycomb on, the content clipboard gets a labelled ClipData. Older systems use the
        // text-only ClipboardManager from the same service, which is why the lint cast warning is
        // suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText(getString(R.string.MSGDETAIL_clipboard_description), text);
            clipboard.setPrimaryClip(clip);
        } else {
            final android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

    @Override
    public void onAddRecipient(BnetGeneralUser user) {
        final BnetMessageConversationDetailWithUsers conversation = getConversation();
        if (conversation != null && conversation.participants != null) {
            // Once the participant list holds MAX_RECIPIENTS entries, further adds are refused
            // with a toast.
            if (conversation.participants.size() >= MAX_RECIPIENTS) {
                Toast.makeText(getActivity(), R.string.MSGDETAIL_TOAST_too_many_recipients, Toast.LENGTH_SHORT).show();

                // You're maxed out
            } else {
                final BnetGeneralUser retrievedUser = conversation.getUser(user.membershipId);
                // A user already in the conversation is ignored without a message, and the dialog
                // stays open.
                if (retrievedUser == null) {
                    conversation.addUser(user);

                    // Two participants are enough to reply, so the controls are enabled when the
                    // count reaches 2.
                    if (conversation.participants.size() >= 2) {
                        enableReplyUi(true, true);
                    }

                    refreshRecipientsTextView();

                    if (m_messageRecipientAdapter != null) {
                        m_messageRecipientAdapter.add(user);
                        m_messageRecipientAdapter.notifyDataSetChanged();
                    }

                    // You are maxed out now
                    if (conversation.participants.size() >= MAX_RECIPIENTS) {
                        m_addRecipientImageButton.setEnabled(false);
                    }

                    // The dialog is dismissed only after a user was actually added.
                    if (m_addMessageRecipientFragment != null) {
                        m_addMessageRecipientFragment.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onCancelNewConversation() {
        // Do nothing
    }

    @Override
    public void onMuteUser(BnetGeneralUser user) {
        // The state sends the mute request and reports back through onMuteUserSuccess or
        // onMuteUserFailure.
        getFragmentState().requestMuteUser(getActivity(), user);
    }

    @Override
    public void onGetConversationSuccess(BnetMessageConversationDetailWithUsers conversation) {
        if (conversation != null) {
            final BnetMessageConversationDetailWithUsers oldConversation = getConversation();
            // The fragment state stores the conversation before handing it here, so an older one is another object.
            final boolean hadOldConversation = oldConversation != null && oldConversation != conversation;

            setConversation(conversation);
            m_conversationId = conversation.detail.conversationId;

            // On the first load of this conversation object the message thread is empty, so its
            // first page is requested.
            if (hadOldConversation == false) {
                requestNextPage();
            }
        } else {
            // No conversation exists with the target user, so a new one is started with that user
            // as recipient. A fragment created from a user id alone has no user object and does
            // nothing here.
            if (m_targetUserId != null && m_targetUser != null) {
                startNewConversation();
                onAddRecipient(m_targetUser);
            }
        }
    }

    @Override
    public void onGetConversationFailure() {
        // Network callbacks can arrive after the fragment is detached, so toasts and view work
        // happen only while it is added.
        if (isAdded()) {
            Toast.makeText(getActivity(), R.string.MSGDETAIL_TOAST_conversation_failed_get, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetConversationThreadSuccess(boolean hasMore) {
        // Stored even when detached, so a later view knows whether older pages remain.
        m_hasMoreMessages = hasMore;

        if (isAdded()) {
            enableReplyUi(true, true);

            loadFromCache();
        }
    }

    @Override
    public void onGetConversationThreadFailure() {
        if (isAdded()) {
            Toast.makeText(getActivity(), R.string.MSGDETAIL_TOAST_msg_request_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSendReplySuccess(final String conversationId, final boolean newConversation) {
        final BnetMessageConversationDetailWithUsers conversation = getConversation();
        // A newly created conversation takes the id the server returned.
        if (conversation.detail.conversationId == null) {
            conversation.detail.conversationId = conversationId;
            m_conversationId = conversationId;
        }

        if (isAdded()) {
            // For an existing conversation the sent text is appended to the list locally.
            if (newConversation == false) {
                addReplyToConversation();
            }

            hideRecipientDropdown();
            // The summary fields are filled from the text box before it is cleared below, so the
            // listener and the activity result see the sent message as the latest.
            conversation.detail.isRead = true;
            conversation.detail.body = m_replyEditText.getText().toString();
            conversation.detail.memberFromId = m_currentUserId;
            conversation.detail.lastMessageSent = DateTime.now();
            if (m_messageDetailListener != null) {
                m_messageDetailListener.onNewConversationMessage(conversation);
            }
            m_isNewConversation = false;

            m_replyEditText.setText("");

            enableReplyUi(true, true);

            // The updated conversation is returned to the calling activity under the conversation
            // key.
            final Intent result = new Intent();
            result.putExtra("conversation", conversation);
            getActivity().setResult(Activity.RESULT_OK, result);
        }
    }

    @Override
    public void onSendReplyFailure() {
        if (isAdded()) {
            final Date currentDate = new Date();
            // Toasts at most once per 10 seconds. For example, failures at 0 s, 5 s and 11 s show
            // toasts at 0 s and 11 s only. The controls are re-enabled every time.
            if (m_sendFailureDate == null || m_sendFailureDate.before(currentDate)) {
                m_sendFailureDate = new Date(currentDate.getTime() + 10000);
                Toast.makeText(getActivity(), R.string.MSGDETAIL_TOAST_msg_send_failed, Toast.LENGTH_SHORT).show();
            }

            enableReplyUi(true, true);
        }
    }

    @Override
    public void onMuteUserSuccess(BnetGeneralUser user) {
        // The muted user's display name is filled into the success or failure text.
        Toast.makeText(getActivity(), getString(R.string.MSGDETAIL_TOAST_muted_user_success, user.displayName), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMuteUserFailure(BnetGeneralUser user) {
        Toast.makeText(getActivity(), getString(R.string.MSGDETAIL_TOAST_muted_user_failure, user.displayName), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        final BnetMessageConversationDetailWithUsers conversation = getConversation();
        switch (v.getId()) {
            // Wired only on tablets, where it opens the dropdown with the dimmer.
            case R.id.recipients_textview:
                if (conversation != null) {
                    showRecipientDropdown(true);
                }
                break;

            case R.id.add_recipient_imagebutton:
                showAddRecipientDialog();
                break;

            case R.id.messages_detail_reply_edittext:
                // When the keyboard is active for the reply box, the list scrolls to the bottom on
                // its next size change, such as when the keyboard resizes it.
                if (imm.isActive(m_replyEditText)) {
                    m_listView.scrollToBottomOnNextSizeChange();
                }
                break;

            case R.id.messages_detail_reply_send_button:
                imm.hideSoftInputFromWindow(m_replyEditText.getWindowToken(), 0);
                sendReply();
                break;

            case R.id.recipients_dropdown_header:
            case R.id.messages_dimmer:
                // In compose mode the dropdown is the recipient editor, so the header and dimmer
                // do not close it.
                if (m_isNewConversation == false) {
                    hideRecipientDropdown();
                }
                break;
        }
    }

    private void showAddRecipientDialog() {
        final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(m_replyEditText.getWindowToken(), 0);

        // One dialog fragment is reused. The listener is set again each time in case the fragment
        // was found after recreation.
        if (m_addMessageRecipientFragment == null) {
            m_addMessageRecipientFragment = AddMessageRecipientFragment.newInstance();
        }

        m_addMessageRecipientFragment.setAddRecipientListener(this);
        m_addMessageRecipientFragment.showAsDialog(getFragmentManager(), ADD_MESSAGE_RECIPIENT_FRAGMENT_TAG);
    }

    private void showRecipientDropdown(boolean showDimmer) {
        // Needs the tablet recipient adapter and a stored conversation, since both are used
        // without null checks.
        m_recipientsLayout.setVisibility(View.INVISIBLE);
        m_recipientsDropdownHeader.setVisibility(View.VISIBLE);
        m_recipientsDropdownListView.setVisibility(View.VISIBLE);

        if (m_isNewConversation) {
            m_recipientsDropdownHeader.setText(R.string.MSGDETAIL_new_conversation);
        } else {
            m_recipientsDropdownHeader.setText(R.string.MSGDETAIL_users_in_this_conversation);
        }
        m_messagesDimmer.setVisibility(showDimmer ? View.VISIBLE : View.GONE);

        m_messageRecipientAdapter.clear();
        final BnetMessageConversationDetailWithUsers conversation = this.getConversation();
        for (final BnetMessageConversationMember member : conversation.participants) {
            // The current user is left out, so the list shows only the other participants.
            if (member.membershipId.equals(m_currentUserId) == false) {
                final BnetGeneralUser user = conversation.getUser(member.membershipId);
                m_messageRecipientAdapter.add(user);
            }
        }
        m_messageRecipientAdapter.notifyDataSetChanged();
    }

    private void hideRecipientDropdown() {
        m_recipientsLayout.setVisibility(View.VISIBLE);
        m_recipientsDropdownHeader.setVisibility(View.INVISIBLE);
        m_recipientsDropdownListView.setVisibility(View.INVISIBLE);
        m_messagesDimmer.setVisibility(View.GONE);
    }

    /**
     * Builds a local copy of the sent reply with a random UUID as its message id. It is added to
     * the state as well as the adapter, so a later loadFromCache still shows it.
     */
    private void addReplyToConversation() {
        final String replyText = m_replyEditText.getText().toString();

        if (replyText != null && m_conversationId != null && m_currentUserId != null) {
            final BnetMessage message = new BnetMessage();
            message.memberFromId = m_currentUserId;
            message.dateSent = DateTime.now();
            message.body = replyText;
            message.conversationId = m_conversationId;
            message.messageId = UUID.randomUUID().toString();
            message.subject = null;

            getFragmentState().addMessage(message);
            m_messageThreadAdapter.add(message);
            m_messageThreadAdapter.notifyDataSetChanged();

            m_listView.setSelection(m_listView.getCount() - 1);
        }
    }

    private void enableReplyUi(final boolean editText, final boolean replyButton) {
        // Both helpers do nothing while the fragment is detached. Each flag selects whether its
        // control is changed, and a false flag leaves that control as it is.
        if (isAdded()) {
            if (replyButton)
                m_sendReplyButton.setEnabled(true);
            if (editText)
                m_replyEditText.setEnabled(true);
        }
    }

    private void disableReplyUi(final boolean editText, final boolean replyButton) {
        if (isAdded()) {
            if (replyButton)
                m_sendReplyButton.setEnabled(false);
            if (editText)
                m_replyEditText.setEnabled(false);
        }
    }

    private void requestConversation() {
        // Passes both the conversation id and the target user id, so the conversation can be
        // looked up by either.
        getFragmentState().requestConversation(getActivity(), getConversationId(), m_targetUserId);
    }

    private void requestNextPage() {
        getFragmentState().requestNextThreadPage(getActivity(), getConversationId());

        // The next loadFromCache that finds messages jumps to the newest row.
        m_scrollToBottomOnNextUpdate = true;
    }

    private void refreshRecipientsTextView() {
        final BnetMessageConversationDetailWithUsers conversation = getConversation();
        final String toString;

        if (conversation != null) {
            final BnetGroup group = conversation.getGroup();
            // Group conversations show the group name, with an empty name when the group has none.
            // Otherwise the line is built from the user list excluding nothing here, with the
            // current user id passed along.
            if (group != null) {
                final String name = group.name != null ? group.name : "";
                toString = getActivity().getString(R.string.MSGDETAIL_users_in_conversation, name);
            } else {
                toString = Utilities.makeConversationRecipientString(conversation.getUserList(), m_currentUserId, m_recipientsTextView, R.string.MSGDETAIL_users_in_conversation, getActivity());
            }
        } else {
            toString = "";
        }

        // Also called from the layout listener, so the line is rebuilt when the text view's size
        // changes.
        m_recipientsTextView.setText(toString);
    }

    /**
     * Shows the recipients of the conversation in the dropdown and lets them be removed
     * while a new conversation is being composed.
     */
    private class MessageRecipientAdapter extends ArrayAdapter<BnetGeneralUser> implements View.OnClickListener  {

        private final LayoutInflater m_inflater;

        public MessageRecipientAdapter(Context context, List<BnetGeneralUser> recipients) {
            // Passes -1 as the resource because getView inflates its own rows.
            super(context, -1, recipients);
            m_inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // Holder pattern: a new row gets a RecipientViewHolder in its tag, and recycled rows
            // reuse it.
            RecipientViewHolder holder;
            if (view == null) {
                view = m_inflater.inflate(R.layout.recipient_dropdown_item, parent, false);
                holder = new RecipientViewHolder(view);

                view.setTag(holder);
            }

            holder = (RecipientViewHolder)view.getTag();
            final BnetGeneralUser recipient = this.getItem(position);

            holder.m_gamerpic.loadImage(m_imageRequester, recipient.profilePicturePath);
            holder.m_gamertag.setText(recipient.displayName);
            // Recipients can be removed only while composing a new conversation. The user is
            // tagged on the remove icon and on the row so onClick can find it.
            if (m_isNewConversation) {
                holder.m_removeRecipient.setVisibility(View.VISIBLE);
                holder.m_removeRecipient.setTag(R.id.bnet_user, recipient);
                holder.m_removeRecipient.setOnClickListener(this);
            } else {
                holder.m_removeRecipient.setVisibility(View.GONE);
            }

            view.setTag(R.id.bnet_user, recipient);
            view.setOnClickListener(this);

            return view;
        }

        @Override
        public void onClick(View v) {
            final BnetMessageConversationDetailWithUsers conversation = getConversation();
            final BnetGeneralUser user = (BnetGeneralUser)v.getTag(R.id.bnet_user);
            // The remove icon drops the first participant with a matching membershipId, then
            // removes the row. Below two participants, replying is disabled again. A tap anywhere
            // else on the row is passed to the activity listener.
            if(v.getId() == R.id.remove_recipient_imageview) {
                for (int i = 0; i < conversation.participants.size(); ++i) {
                    final BnetMessageConversationMember member = conversation.participants.get(i);
                    if (member.membershipId.equals(user.membershipId)) {
                        conversation.participants.remove(i);
                        break;
                    }
                }
                this.remove(user);
                notifyDataSetChanged();

                if (conversation.participants.size() < 2) {
                    disableReplyUi(true, true);
                }
            } else {
                if (m_messageDetailListener != null) {
                    m_messageDetailListener.onClick(user);
                }
            }
        }
    }

    /**
     * Shows the messages of the conversation, optionally grouping consecutive messages by time.
     */
    private class MessageThreadAdapter extends ArrayAdapter<BnetMessage> implements AdapterView.OnItemLongClickListener, View.OnClickListener, View.OnLongClickListener, DialogInterface.OnClickListener {

        /**
         * One hour in milliseconds, used as the gap at which grouped messages start a new run.
         */
        private static final long MIN_TIME_BEFORE_SEPARATOR_MILLIS = 1000 * 60 * 60; // 1 hour
        private static final int VIEWTYPE_MY_MESSAGES     = 0;
        private static final int VIEWTYPE_OTHERS_MESSAGES = 1;
        private static final int VIEWTYPE_COUNT = 2;

        private final LayoutInflater m_inflater;

        private final ViewTypeInfo[] m_viewTypeInfo;
        private final MuteUserListener m_muteUserListener;
        private final boolean m_groupedMessages;

        public MessageThreadAdapter(Context context, List<BnetMessage> objects, MuteUserListener muteUserListener, boolean groupedMessages) {
            super(context, -1, objects);
            m_inflater = LayoutInflater.from(context);
            m_viewTypeInfo = new ViewTypeInfo[VIEWTYPE_COUNT];
            m_viewTypeInfo[VIEWTYPE_MY_MESSAGES] = new ViewTypeInfo();
            m_viewTypeInfo[VIEWTYPE_MY_MESSAGES].m_layoutId = R.layout.messages_detail_list_view_item_right;
            m_viewTypeInfo[VIEWTYPE_OTHERS_MESSAGES] = new ViewTypeInfo();
            m_viewTypeInfo[VIEWTYPE_OTHERS_MESSAGES].m_layoutId = R.layout.messages_detail_list_view_item_left;

            // The bubble drawables are set only when grouping. Otherwise the ids stay 0, and
            // setBackgroundResource(0) leaves the message body with no background.
            if (groupedMessages) {
                m_viewTypeInfo[VIEWTYPE_MY_MESSAGES].m_pointingSpeechBubbleId = R.drawable.speech_bubble_right_pointing;
                m_viewTypeInfo[VIEWTYPE_MY_MESSAGES].m_flatSpeechBubbleId = R.drawable.speech_bubble_right_flat;
                m_viewTypeInfo[VIEWTYPE_OTHERS_MESSAGES].m_pointingSpeechBubbleId = R.drawable.speech_bubble_left_pointing;
                m_viewTypeInfo[VIEWTYPE_OTHERS_MESSAGES].m_flatSpeechBubbleId = R.drawable.speech_bubble_left_flat;
            }
            m_muteUserListener = muteUserListener;
            m_groupedMessages = groupedMessages;
        }

        @Override
        public int getViewTypeCount() {
            return VIEWTYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            final BnetMessage message = this.getItem(position);
            // The user's own messages use the _right layout, and everyone else's use the _left
            // layout.
            return message.memberFromId.equals(m_currentUserId) ? VIEWTYPE_MY_MESSAGES : VIEWTYPE_OTHERS_MESSAGES;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            final int viewType = getItemViewType(position);

            // Guards the array lookup below against a view type outside the two known types.
            if (viewType < 0 || viewType >= m_viewTypeInfo.length) {
                throw new IllegalStateException("Unknown viewType " + viewType);
            }

            if (convertView == null) {
                final int layoutId = m_viewTypeInfo[viewType].m_layoutId;
                view = m_inflater.inflate(layoutId, parent, false);

                ConversationMessageViewHolder holder = new ConversationMessageViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
            }

            final ConversationMessageViewHolder holder = (ConversationMessageViewHolder)view.getTag();

            // Recycled rows keep their old content, so the name, date, avatar, its tag and the
            // separator are reset before being filled.
            holder.m_userNameView.setText("");
            holder.m_dateView.setText("");
            holder.m_avatarImageView.setImageResource(R.drawable.blank);
            holder.m_avatarImageView.setTag(null);

            if(holder.m_separator != null) {
                holder.m_separator.setVisibility(View.GONE);
            }

            final BnetMessage message = this.getItem(position);
            if (message != null) {
                boolean showUsername  = true;
                boolean showAvatar    = true;
                boolean showDate      = true;
                boolean showSeparator = false;

                // Determine if we should show the username, avatar and date for this element.
                // Grouping of messages is done by time: if the messages are received less than MIN_TIME_BEFORE_SEPARATOR_MILLIS from
                // each other, we only show the first message's avatar and the last message's date. If the next message appears after
                // MIN_TIME_BEFORE_SEPARATOR_MILLIS, we show the date of this message and a separator to indicate a new sequence
                if (m_groupedMessages) {
                    if (message.memberFromId.equals(m_currentUserId)) {
                        showUsername = false;
                    }

                    // The username and avatar are hidden when the previous message came from the
                    // same sender less than an hour earlier. For example, messages from one sender
                    // at 10:00 and 10:30 show the avatar only on the first.
                    if (position > 0) {
                        final BnetMessage prevMessage = this.getItem(position - 1);
                        final long millisSincePrevMessage = message.dateSent.getMillis() - prevMessage.dateSent.getMillis();
                        if (prevMessage.memberFromId.equals(message.memberFromId)
                            && millisSincePrevMessage < MIN_TIME_BEFORE_SEPARATOR_MILLIS) {
                            showUsername = false;
                            showAvatar = false;
                        }
                    }

                    // The date is hidden when the next message follows within an hour, whoever
                    // sent it. A gap of an hour or more shows the date and a separator. For
                    // example, a message at 10:30 followed by one at 12:00 gets both.
                    final int nextPosition = position + 1;
                    if (nextPosition < this.getCount()) {
                        final BnetMessage nextMessage = this.getItem(position + 1);
                        if (nextMessage.dateSent.getMillis() - message.dateSent.getMillis() < MIN_TIME_BEFORE_SEPARATOR_MILLIS) {
                            showDate = false;
                        } else {
                            showSeparator = true;
                        }
                    } else {
                        // If this is the last message, show the date and do not show the separator
                        showDate = true;
                        showSeparator = false;
                    }
                }

                BnetMessageConversationDetailWithUsers conversation = getConversation();
                BnetGeneralUser fromUser = conversation.getUser(message.memberFromId);

                if (fromUser != null && showUsername) {
                    holder.m_userNameView.setVisibility(View.VISIBLE);
                    holder.m_userNameView.setText(fromUser.displayName);
                } else {
                    holder.m_userNameView.setVisibility(View.GONE);
                }

                // Web addresses in the body become links, and LinkMovementMethod makes them
                // clickable.
                SpannableString linkifyText = new SpannableString(message.body);
                Linkify.addLinks(linkifyText, Linkify.WEB_URLS);
                holder.m_bodyView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.m_bodyView.setText(linkifyText);

                if (showDate) {
                    holder.m_dateView.setVisibility(View.VISIBLE);
                    holder.m_dateView.setText(DateUtilities.getTimeSinceDate(message.dateSent, m_inflater.getContext()));
                } else {
                    holder.m_dateView.setVisibility(View.GONE);
                }

                if(holder.m_separator != null) {
                    holder.m_separator.setVisibility(showSeparator ? View.VISIBLE : View.GONE);
                }

                if (fromUser != null && showAvatar) {
                    holder.m_avatarImageView.setVisibility(View.VISIBLE);
                    holder.m_avatarImageView.loadImage(m_imageRequester, fromUser.profilePicturePath);

                    // Only other people's avatars react to taps and long presses. The message is
                    // stored in the avatar's tag so the handlers can find its sender.
                    if (message.memberFromId.equals(m_currentUserId) == false) {
                        holder.m_avatarImageView.setTag(message);
                        holder.m_avatarImageView.setOnClickListener(this);
                        holder.m_avatarImageView.setOnLongClickListener(this);
                    }
                    // A row with an avatar gets the pointing bubble, and a grouped row without one
                    // gets the flat bubble.
                    holder.m_bodyView.setBackgroundResource(m_viewTypeInfo[viewType].m_pointingSpeechBubbleId);
                } else {
                    holder.m_avatarImageView.setVisibility(View.INVISIBLE);
                    holder.m_bodyView.setBackgroundResource(m_viewTypeInfo[viewType].m_flatSpeechBubbleId);
                }
            }

            // Drawing the second row means the user has scrolled near the top, so the next page is
            // requested if the last result said more messages exist.
            if(position == 1) {
                if (m_hasMoreMessages) {
                    requestNextPage();
                }
            }

            return view;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            boolean handled = false;

            final BnetMessage longClickedMessage = this.getItem(position);
            if (longClickedMessage != null) {
                // A long press on a message copies its text, vibrates and shows a toast. Returning
                // true consumes the press.
                m_vibrator.vibrate(CLICK_VIBRATE_LENGTH);
                copyTextToClipboard(longClickedMessage.body);
                Toast.makeText(getActivity(), R.string.TOAST_text_copied, Toast.LENGTH_SHORT).show();

                handled = true;
            }

            return handled;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public void onClick(View v) {
            // Tapping an avatar asks the activity to show the sender's profile.
            if (m_messageDetailListener != null) {
                final BnetMessageConversationDetailWithUsers conversation = getConversation();
                final BnetMessage message = (BnetMessage)v.getTag();

                m_messageDetailListener.onViewProfile(conversation.getUser(message.memberFromId));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            final BnetMessageConversationDetailWithUsers conversation = getConversation();
            final BnetMessage message = (BnetMessage)v.getTag();
            BnetGeneralUser userFrom = conversation.getUser(message.memberFromId);

            // A long press on an avatar opens a dialog whose buttons come back to
            // onClick(DialogInterface, int) below.
            final MuteOrViewProfileDialog dialog = new MuteOrViewProfileDialog(getContext(), userFrom, this);
            dialog.show();
            return true;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            final MuteOrViewProfileDialog movpDialog = (MuteOrViewProfileDialog)dialog;
            final BnetGeneralUser user = movpDialog.getUser();

            // The negative button opens the profile and the positive button mutes the user through
            // the fragment. The dialog closes after either button.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    if (m_messageDetailListener != null) {
                        m_messageDetailListener.onViewProfile(user);
                    }
                    break;

                case DialogInterface.BUTTON_POSITIVE:
                    if(m_muteUserListener != null) {
                        m_muteUserListener.onMuteUser(user);
                    }
                    break;

                default:
                    break;
            }
            dialog.dismiss();
        }

        /**
         * Layout and bubble drawable ids for each view type, indexed by VIEWTYPE_MY_MESSAGES and
         * VIEWTYPE_OTHERS_MESSAGES.
         */
        private class ViewTypeInfo {
            int m_pointingSpeechBubbleId;
            int m_flatSpeechBubbleId;
            int m_layoutId;
        }
    }

    /**
     * {@linkplain View.OnLayoutChangeListener}
     *
     * Refreshes the recipients text view when its layout changes, unless a new
     * conversation is being composed.
     *
     * View.OnLayoutChangeListener has been available since API level 11.
     *
     */
    @TargetApi(11)
    private class LayoutListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
            if (m_isNewConversation == false) {
                refreshRecipientsTextView();
            }
        }
    }

    private class CurrentUserHandler extends CurrentUserStateEventHandler {
        @Override
        protected void handleStateSuccess(DestinyDataState state, CurrentUserStateChangedEvent event) {
            // When the current user's data loads successfully, the thread rows are redrawn.
            if (event != null && event.m_user != null && event.m_user.user != null && m_messageThreadAdapter != null) {
                m_messageThreadAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, CurrentUserStateChangedEvent event) {
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, CurrentUserStateChangedEvent event) {
        }
    }

    /**
     * Receives user and conversation events from this fragment.
     */
    public interface MessageDetailListener {
        /**
         * Called after a reply or a new conversation is sent successfully, with the conversation's
         * summary fields already updated.
         */
        void onNewConversationMessage(BnetMessageConversationDetailWithUsers conversation);

        /**
         * Called from a tap on an avatar or from the negative button of the mute-or-profile
         * dialog.
         */
        void onViewProfile(BnetGeneralUser user);

        /**
         * Called when a recipient row in the tablet dropdown is tapped outside its remove icon.
         */
        void onClick(BnetGeneralUser user);
    }
}
