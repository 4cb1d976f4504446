/*
 * Shows one message conversation as a list, with a reply box and a way to add recipients; it can
 * open on a conversation id, on a target user, or empty. createModel picks the MessagesModel
 * constructor from the injected fields. registerLoaders then fetches the conversation, and
 * updateConversation either starts the paging loader or renders the model directly. Sending either
 * saves a message to the existing conversation or creates a new one, and first inserts a local
 * placeholder message. Fields such as m_sendMessageData, m_createConversationRequest,
 * m_reviewInvitationData and m_authorToMute hold the state of a request in flight: the loader
 * lambdas read these fields, and the finish callbacks clear them.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.components.realtimeevents.MessagesRteComponent;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.dialogs.ignore.IgnoreDialogFragment;
import com.valdelor.bungiemobile.databinding.MessagesDetailFragmentBinding;
import com.valdelor.bungiemobile.experiences.messages.addrecipient.AddMessageRecipientFragment;
import com.valdelor.bungiemobile.experiences.messages.addrecipient.AddMessageRecipientFragmentModel;
import com.valdelor.bungiemobile.experiences.messages.listitems.CurrentUserMessageItem;
import com.valdelor.bungiemobile.experiences.messages.listitems.MessageItem;
import com.valdelor.bungiemobile.experiences.messages.listitems.OtherUserMessageItem;
import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.experiences.messages.model.Message;
import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetCreateConversationRequest;
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceMessage;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.DestinyMembershipId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * Acts as its own listener for recipient picks from the add-recipient dialog, for paging requests
 * from the adapter section, for taps on message rows, and for invitation reviews from message
 * items.
 */
public class MessagesFragment extends TorrinoMobileFragment<MessagesModel>
                              implements AddMessageRecipientFragment.AddRecipientListener,
                                         BaseLoadableSectionedAdapter.SectionLoadListener,
                                         AdapterChildItem.OnClickListener<Message>,
                                         MessageItem.InvitationListener {
    /**
     * Log tag used by MessagesRteListener.
     */
    private static final String TAG = "MessagesFragment";

    /**
     * Loader tags. TAG_CONVERSATION and TAG_NEXT_PAGE are restarted by onRefresh, and
     * TAG_NEXT_PAGE is also bound to the messages section and checked by isLoading.
     */
    private static final String TAG_CONVERSATION = "conversation";
    private static final String TAG_NEXT_PAGE = "next_page";
    private static final String TAG_SEND_MESSAGE = "send_message";
    private static final String TAG_MUTE_USER = "mute_user";

    /**
     * Message id given to placeholder messages built by createFakeMessage before the server has
     * stored them.
     */
    public static String FAKE_MESSAGE_ID = "-1";

    // injected from the arguments by Dart
    String m_conversationId;
    /**
     * Only createModel reads this field, to build a model around this user when no conversation id
     * was given.
     */
    BnetGeneralUser m_targetUser;

    /**
     * Section index returned by addSection in onCreate; loadSection uses it to ignore other
     * sections.
     */
    private int m_messagesSection;
    private HeterogeneousAdapter m_adapter;

    /**
     * The three views are assigned in getViewFromBinding and stay null until the view exists,
     * which is why the enable and disable helpers check them for null.
     */
    RecyclerView m_listView;

    EditText m_replyEditText;
    Button m_sendReplyButton;
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the menu has been built; its visibility
     * follows whether the model has a conversation id.
     */
    private MenuItem m_addRecipientItem;

    /**
     * Kept so the same dialog instance is reused. After the fragment is recreated, onViewCreated
     * finds it again by the "ADD_MESSAGE_RECIPIENT" tag.
     */
    @Nullable private AddMessageRecipientFragment m_addMessageRecipientFragment;

    /**
     * Non-null while an invitation review is in flight; the loader lambdas read it, and its finish
     * callback sets it back to null.
     */
    @Nullable private ReviewInvitationData m_reviewInvitationData;

    /**
     * Non-null from the moment a reply is sent until the send loader finishes;
     * updateMessageSending keeps sending disabled while it is set.
     */
    @Nullable private SendData m_sendMessageData;
    /**
     * Body for creating a new conversation. The loader's request lambda reads it when it runs, and
     * it is cleared once a conversation id is known.
     */
    @Nullable private BnetCreateConversationRequest m_createConversationRequest;

    /**
     * User chosen in the block confirmation dialog; startMuteLoader reads it and clears it when
     * the request finishes.
     */
    private BnetGeneralUser m_authorToMute;
    /**
     * Logged-in user's detail, read once in onCreate. sendMessage does nothing while it is null,
     * and it is passed to every message item.
     */
    private BnetUserDetail m_userDetail;

    public MessagesFragment() {}

    /**
     * With no arguments both injected fields stay null, so createModel uses the context-only
     * constructor and the user starts by picking recipients.
     */
    public static MessagesFragment newEmptyConversationInstance() {
        return new MessagesFragment();
    }

    /**
     * The key "conversationId" must match the one the extra injector reads.
     */
    public static MessagesFragment newConversationInstance(String conversationId) {
        final Bundle args = new Bundle();
        args.putString("conversationId", conversationId);
        final MessagesFragment fragment = new MessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The user is stored as a Serializable under "targetUser", the key the extra injector reads
     * back.
     */
    public static MessagesFragment newTargetUserInstance(@NonNull BnetGeneralUser targetUser) {
        final Bundle args = new Bundle();
        args.putSerializable("targetUser", targetUser);
        final MessagesFragment fragment = new MessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True until a conversation id is known. The field is set later when a conversation is created
     * or found, so the answer can change during the fragment's life.
     */
    private boolean isNewConversation() {
        return m_conversationId == null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.message_new, menu);

        // The item is kept so that the title refresh and the enable/disable helpers can toggle it
        // later.
        m_addRecipientItem = menu.findItem(R.id.query_user);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The menu item and the image button in the layout both open the same add-recipient
            // dialog.
            case R.id.query_user:
                showAddRecipientDialog();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked and m_addRecipientItem stays
        // null.
        setHasOptionsMenu(true);

        final FragmentActivity activity = getActivity();
        m_adapter = new HeterogeneousAdapter(activity);

        // create our messages section
        m_messagesSection = m_adapter.addSection(new EmptySectionHeaderItem());
        // Lets the adapter ask this fragment, through isLoading and loadSection, whether to fetch
        // and when to fetch the next page.
        m_adapter.setSectionListener(m_messagesSection, this);
        m_adapter.setSectionEmptyText(m_messagesSection, R.string.MSGDETAIL_empty_messages);

        // page loading
        final SectionLoadingComponent sectionLoadingComponent = new SectionLoadingComponent(m_adapter);
        addComponent(sectionLoadingComponent);
        // Only an existing conversation has an id to page through, so a new one gets no paging
        // loader bound to the section.
        if (!isNewConversation()) {
            sectionLoadingComponent.registerLoaderToSection(TAG_NEXT_PAGE, m_messagesSection);
        }

        // RTE
        if (m_conversationId != null) {
            // This component is added only here in onCreate, so a conversation id obtained later
            // in this fragment's life does not add one.
            addComponent(new MessagesRteComponent(m_conversationId, new MessagesRteListener()));
        }

        // cache for our own user detail
        m_userDetail = BnetApp.get(activity).loginSession().getUserComponent().getUserDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result = super.onCreateView(inflater, container, savedInstanceState);

        // Sets the title and send controls from the model's current state so they are correct
        // before any loader has finished.
        refreshRecipientsTextView();
        updateMessageSending();

        return result;
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the caller adds the returned root view.
        final MessagesDetailFragmentBinding b = MessagesDetailFragmentBinding.inflate(inflater, container, false);
        m_listView = b.messagesDetailListview;
        m_replyEditText = b.messageReplyEdittext;
        m_sendReplyButton = b.messageSendButton;
        m_sendReplyButton.setOnClickListener(view -> onClickSendMessage());
        b.addRecipientImagebutton.setOnClickListener(view -> onClickAddRecipient());
        return b.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isReady()) {
            // Assign the adapter only once the fragment is ready
            m_listView.setAdapter(m_adapter);

            // A dialog that survived recreation is found again by its tag and pointed back at this
            // fragment as its listener.
            final Fragment recipientFragment = getParentFragmentManager().findFragmentByTag("ADD_MESSAGE_RECIPIENT");
            if (recipientFragment != null) {
                m_addMessageRecipientFragment = (AddMessageRecipientFragment) recipientFragment;
                m_addMessageRecipientFragment.setAddRecipientListener(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the keyboard for the reply box when the fragment pauses, as long as it is still
        // attached to an activity.
        if (getActivity() != null) {
            final InputMethodManager imm = getInputMethodManager();
            if (imm != null) {
                imm.hideSoftInputFromWindow(m_replyEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * For an existing conversation the messages come from the paging loader, so that loader is
     * started. A new conversation has only locally inserted messages, so the model is rendered
     * directly.
     */
    private void updateConversation(MessagesModel model) {
        refreshRecipientsTextView();
        updateMessageSending();

        if (!isNewConversation()) {
            startNextPageLoader();
        } else {
            updateMessages(model);
        }
    }

    /**
     * Rebuilds the whole list from the model. A message becomes a CurrentUserMessageItem when its
     * sender id equals the logged-in membership id, and an OtherUserMessageItem otherwise. For
     * example, messages from "A" and "B" viewed while logged in as "A" produce one row of each
     * kind, in model order. hasMore tells the section whether to offer loading another page.
     */
    private void updateMessages(MessagesModel model) {
        final Context context = getContext();
        final List<Message> messages = model.getMessages();

        m_adapter.clearAllChildren();
        for (Message message : messages) {
            // The same id is fetched on every pass of the loop; it does not depend on the message.
            final String bnetMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
            final AdapterChildItem messageItem;
            if (message.detail.getMemberFromId().equals(bnetMembershipId)) {
                messageItem = new CurrentUserMessageItem(message, model.getConversation(), m_userDetail, this);
            } else {
                messageItem = new OtherUserMessageItem(message, model.getConversation(), m_userDetail, this);
            }
            messageItem.setOnClickListener(this);
            m_adapter.addChild(m_messagesSection, messageItem);
        }
        m_adapter.setSectionStatus(m_messagesSection, model.hasMore());

        updateMessageSending();
    }

    /**
     * Called after a send or create succeeds: empties the reply box, then recomputes which
     * controls are enabled.
     */
    private void updateSendOrCreate() {
        if (m_replyEditText != null) {
            m_replyEditText.setText("");
        }
        updateMessageSending();
    }
    /**
     * Picks one of three states. While a send is in flight, sending and adding recipients are both
     * disabled. When the conversation has one user or none, only sending is disabled, so a
     * recipient can still be added. With two or more users, everything is enabled.
     */
    private void updateMessageSending() {
        if (m_sendMessageData != null) {
            disableMessageSending();
        } else {
            final MessagesModel model = getModel();
            final boolean isTargetSelected = model.getConversation().getUsers().size() > 1;
            if (!isTargetSelected) {
                disableJustMessageSending();
            } else {
                enableMessageSending();
            }
        }
    }

    /**
     * Creates a conversation from m_createConversationRequest. On success the model takes the new
     * id. When the loader finishes, the id is copied to the fragment, adding recipients is hidden,
     * the request is dropped, paging starts and the reply box is cleared. On failure the model is
     * told.
     */
    private void startCreateConversationLoader() {
        final Context context = getContext();
        startLoader(
            (model, map) -> RxBnetServiceMessage.CreateConversation(context, m_createConversationRequest),
            new MessagesFragmentCreateConversationIdentityChainer(),
            (String conversationId) -> getModel().onCreateConversationSuccess(conversationId, context),
            (MessagesModel model) -> {
                // Copying the id first makes isNewConversation false, so later refreshes and page
                // loads treat this as an existing conversation.
                m_conversationId = model.getConversationId();
                m_addRecipientItem.setVisible(false);
                m_createConversationRequest = null;
                startNextPageLoader();
                updateSendOrCreate();
            },
            failure -> {
                getModel().onCreateConversationFailure();
            },
            "create_conversation"
        );
    }

    /**
     * Saves the reply held in m_sendMessageData. Nothing starts when the fragment has no context,
     * and in that case m_sendMessageData stays set.
     */
    private void startSendMessageLoader() {
        final Context context = getContext();

        if (context != null) {
            startLoader(
                (model, map) -> RxBnetServiceMessage.SaveMessageV3(context, m_sendMessageData.m_message),
                new MessagesFragmentSendMessageIdentityChainer(),
                (String conversationId) -> getModel().onSendMessageSuccess(conversationId, context),
                (MessagesModel model) -> {
                    // Clearing the in-flight send before re-rendering lets updateMessageSending,
                    // which updateMessages calls, enable the controls again.
                    m_sendMessageData = null;
                    enableMessageSending();
                    updateMessages(getModel());
                    updateSendOrCreate();
                },
                (RxConnectionDataListener.ConnectionFailure failure) -> {
                    getModel().onSendMessageFailure();
                },
                TAG_SEND_MESSAGE
            );
        }
    }

    /**
     * Sends the approve or decline response stored in m_reviewInvitationData and, on success,
     * updates the invitation object that the caller passed in. The stored data is copied to a
     * local variable first so that a null can be caught before the loader starts.
     */
    private void startReviewInvitationLoader() {
        final Context context = getContext();
        final ReviewInvitationData reviewInvitationData = m_reviewInvitationData;

        if (reviewInvitationData != null) {
            final BnetInvitationResponseCodeDetail invitationLocal = reviewInvitationData.m_invitation;

            startLoader(
                    (model, map) -> RxBnetServiceMessage.ReviewInvitation(context,
                                                                          m_reviewInvitationData.m_invitation.getInvitationId(),
                                                                          m_reviewInvitationData.m_invitation.getResponseCode(),
                                                                          m_reviewInvitationData.m_invitation.getResolutionStatus()),
                    new MessagesFragmentReviewInvitationIdentityChainer(),

                    (BnetInvitation invitation) -> {
                        // Clearing the response code and setting canRespond to false marks the
                        // invitation as answered, so the item stops offering a response.
                        invitationLocal.setResolutionStatus(invitation.getResolutionStatus());
                        invitationLocal.setResponseMessage(invitation.getResponseMessage());
                        invitationLocal.setResponseCode(null);
                        invitationLocal.setCanRespond(false);
                        invitationLocal.setHasExpired(invitation.isExpired());
                        getModel().onReviewInvitationSuccess(m_reviewInvitationData.m_message, invitationLocal, invitation);
                    },
                    // onFinished()
                    model -> {
                        // Clearing the stored data lets reviewInvitation accept the next review;
                        // the list is re-rendered to show the updated invitation.
                        m_reviewInvitationData = null;
                        updateMessages(getModel());
                    },
                    (RxConnectionDataListener.ConnectionFailure failure) -> {
                        // The error text is stored on the message itself so that its row can show
                        // it after the list is redrawn.
                        m_reviewInvitationData.m_message.invitationReviewErrorMessage = failure.m_errorMsg;
                        getModel().onReviewInvitationFailure(m_reviewInvitationData.m_message, failure.m_errorMsg);
                    },
                    "review_invitation");
        }
    }

    /**
     * Requests the page number reported by the model at the time the request is built. The model
     * merges the result in onPageLoadSuccess, and the list is then rebuilt. It runs only when both
     * a conversation id and a context exist. It is started from updateConversation, from the
     * create and find-by-member flows, and from loadSection.
     */
    private void startNextPageLoader() {
        final Context context = getContext();
        final String conversationId = getConversationID();
        final MessagesModel model = getModel();
        if ((conversationId != null) && (context != null)) {
            startLoader(
                    (model2, map) -> RxBnetServiceMessage.GetConversationThreadV3(context, conversationId, model.getPageToLoad(), null, null, null),
                    null,
                    getModel()::onPageLoadSuccess,
                    (MessagesModel model3) -> updateMessages(model3),
                    failure -> {
                        getModel().onSendMessageFailure();
                    },
                    TAG_NEXT_PAGE
            );
        }
    }

    /**
     * Builds an ignore request of type User keyed by the author's membership id.
     */
    private static BnetIgnoreItemRequest getIgnoreUserObject(BnetGeneralUser user) {
        final BnetIgnoreItemRequest o = new BnetIgnoreItemRequest();
        o.setIgnoredItemId(user.getMembershipId());
        o.setIgnoredItemType(BnetIgnoredItemType.User);
        return o;
    }

    /**
     * Logs a block-user analytics event when analytics is available, then sends the ignore request
     * for m_authorToMute. The response is discarded, and the pending author is cleared when the
     * loader finishes.
     */
    private void startMuteLoader() {
        final Context context = getContext();

        if (m_authorToMute != null && context != null) {
            final TorrinoAnalytics torrinoAnalytics = TorrinoAnalytics.getInstance();
            if (torrinoAnalytics != null) {
                torrinoAnalytics.logEvent(AnalyticsEvent.BlockUser, Pair.create(AnalyticsParameter.ScreenName, "messages"));
            }

            final BnetIgnoreItemRequest request = getIgnoreUserObject(m_authorToMute);

            startLoader(
                    (model, map) -> RxBnetServiceIgnore.IgnoreItem(context, request),
                    null,
                    result -> {},
                    (MessagesModel model) -> {
                        m_authorToMute = null;
                    },
                    TAG_MUTE_USER
            );
        }
    }

    /**
     * Registers the conversation loader for one of three cases. With a fragment conversation id
     * and a model id, the conversation is fetched by id. With a fragment id but no model id and a
     * known target user, it is fetched by member, and a NotFound reply creates the conversation
     * and refreshes. With no fragment id and a known target user, an existing thread with that
     * member is looked up. With neither id nor target, nothing is registered.
     */
    @Override
    protected void registerLoaders(final Context context) {
        // Computed once from the model; it may be null, which rules out both target-user branches.
        final String targetUserMembershipId = getModel().getTargetUserMembershipId(context);
        if (!isNewConversation()) {
            final String conversationID = getConversationID();

            if (conversationID != null) {
                // load the conversation details
                register(
                        (model, map) -> RxBnetServiceMessage.GetConversationByIdV2(context, conversationID, null),

                        null,

                        getModel()::handleGetConversation,

                        (MessagesModel model2) -> updateConversation(model2),
                        TAG_CONVERSATION
                );
            } else if (targetUserMembershipId != null) {
                register(
                        (model, map) -> RxBnetServiceMessage.GetConversationWithMemberIdV2(context,
                                                                                           targetUserMembershipId,
                                                                                           null),

                        null,

                        getModel()::handleGetConversation,

                        (MessagesModel model2) -> updateConversation(model2),

                        failure -> {
                            // no conversation with this user yet, so create one and reload
                            if (failure.m_errorType == ConnectionDataListener.ErrorType.PlatformError
                                    && failure.m_errorCode == BnetPlatformErrorCodes.NotFound) {
                                // The new conversation's members are the logged-in user and the
                                // target, in that order. When the create call succeeds, onRefresh
                                // reloads, and errors go to the default handler.
                                final String loggedInMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();

                                final BnetCreateConversationRequest request = new BnetCreateConversationRequest(Arrays.asList(loggedInMembershipId, targetUserMembershipId), null, null);
                                RxBnetServiceMessage.CreateConversationV2(context, request).subscribe(m -> this.onRefresh(),
                                                                                                      RxUtils.defaultErrorHandler(context, true));
                            }
                        },
                        TAG_CONVERSATION
                );
            }
        } else if (targetUserMembershipId != null) {
            // if we know who we're going to send messages to then get the conversation with them, for this to be called "getModel.isNewConversation()"
            // must be returning true
            register(
                    ((model, map) -> RxBnetServiceMessage.GetConversationWithMemberIdV2(context,
                                                                                        targetUserMembershipId,
                                                                                        null)),
                    new MessagesFragmentConversationWithMemberIdentityChainer(),
                    (BnetMessageConversationResponse result) -> {
                        // When the member already has a conversation with us, the model is
                        // switched to its id before the response is merged. With no detail or no
                        // id, the model stays a new conversation.
                        final BnetMessageConversationResponse response = result;
                        if (response.getDetail() != null) {
                            final String conversationId = response.getDetail().getConversationId();
                            // add our conversation ID to the model if we have one so that we're going through the correct flows
                            if (conversationId != null) {
                                getModel().onCreateConversationSuccess(conversationId, context);
                            }
                        }
                        getModel().handleGetConversation(response);
                    },

                    (MessagesModel model) -> {
                        // Setting m_conversationId before updateConversation makes that method
                        // take its paging branch instead of rendering the model directly.
                        m_conversationId = model.getConversationId();
                        m_createConversationRequest = null;

                        startNextPageLoader();

                        updateSendOrCreate();

                        updateConversation(model);
                    },

                    failure -> {},
                    TAG_CONVERSATION
            );
        }
    }

    /**
     * A conversation id wins over a target user; with neither, the model starts as an empty new
     * conversation.
     */
    @Override
    public MessagesModel createModel() {
        if (m_conversationId != null) {
            return new MessagesModel(m_conversationId, getContext());
        } else if (m_targetUser != null) {
            return new MessagesModel(m_targetUser, getContext());
        } else {
            return new MessagesModel(getContext());
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        final FragmentActivity activity = getActivity();
        final MessagesModel model = getModel();
        // A new conversation has nothing on the server to reload, so refresh only clears the model
        // and restarts the two loaders for an existing conversation.
        if ((activity != null) && (!model.isNewConversation())) {
            model.clear();
            startLoaderByTag(TAG_CONVERSATION);
            startLoaderByTag(TAG_NEXT_PAGE);
        }
    }

    /**
     * Returns "" when the view is missing or empty, so the length check in sendMessage covers both
     * cases.
     */
    private String getMessageText() {
        String messageText = "";

        if (m_replyEditText != null) {
            final Editable text = m_replyEditText.getText();
            if (text != null) {
                messageText = text.toString();
            }
        }

        return messageText;
    }
    @Override
    public void reviewInvitation(Message m, BnetInvitationResponseCodeDetail invitation, boolean isApproved) {
        // guard against a second call while a review is still in progress
        if (m_reviewInvitationData == null) {
            // The message, invitation and choice are kept for the loader lambdas, which read them
            // after this call returns.
            m_reviewInvitationData = new ReviewInvitationData(m, invitation, isApproved);

            // review the invite
            startReviewInvitationLoader();
        }
    }

    /**
     * Sends only with an activity, non-empty text and a cached user. A conversation id in the
     * model routes to save-message; otherwise a create-conversation request is built from every
     * user in the model's conversation. In both cases a placeholder message is inserted and the
     * list redrawn at once. For example, typing "hi" in conversation "42" builds a request with
     * conversation id "42" and body "hi", and shows a row with id "-1" until the send finishes.
     */
    private void sendMessage() {
        Context activity = getActivity();

        final String messageText = getMessageText();
        if ((activity != null) && (messageText.length() > 0) && (m_userDetail != null)) {
            // Disabling first keeps a second tap from starting another request while this one
            // runs.
            disableMessageSending();

            final MessagesModel model = getModel();
            final String conversationId = model.getConversationId();

            final Message message;
            if (conversationId != null) {
                // existing conversation
                final BnetSaveMessageForConversationRequest saveMessage = new BnetSaveMessageForConversationRequest();
                saveMessage.setConversationId(conversationId);
                saveMessage.setBody(messageText);

                message = createFakeMessage("", saveMessage.getBody(), m_userDetail.getUser());

                // Setting this also makes any updateMessageSending call keep sending disabled
                // until the send loader clears it.
                m_sendMessageData = new SendData(saveMessage, m_userDetail.getUser());

                startSendMessageLoader();
            } else {
                // new conversation with the selected recipients
                m_createConversationRequest = new BnetCreateConversationRequest();
                m_createConversationRequest.setBody(messageText);
                // Starts with an empty list and adds the membership id of each user held by the
                // model's conversation.
                m_createConversationRequest.setMembersToId(new ArrayList<String>());
                for (BnetGeneralUser user : model.getConversation().users.values()) {
                    m_createConversationRequest.getMembersToId().add(user.getMembershipId());
                }

                final BnetGeneralUser user = m_userDetail.getUser();
                message = createFakeMessage(m_createConversationRequest.getSubject(), m_createConversationRequest.getBody(), user);
                startCreateConversationLoader();
            }
            // The placeholder goes in before the request returns, so the sender sees the message
            // immediately.
            getModel().insertSendingMessage(message);

            final BnetApp app = BnetApp.get(activity);
            app.analytics().logEvent(AnalyticsEvent.SendMessage);

            updateMessages(getModel());
        }
    }

    /**
     * Builds a local message stamped with the current time and FAKE_MESSAGE_ID. For a new
     * conversation m_conversationId is still null, so the placeholder's conversation id is null
     * too.
     */
    private Message createFakeMessage(String subject, String body, BnetGeneralUser user) {
        final BnetMessage fakeMessage = new BnetMessage();
        fakeMessage.setConversationId(m_conversationId);
        fakeMessage.setBody(body);
        fakeMessage.setSubject(subject);
        fakeMessage.setMemberFromId(user.getMembershipId());
        fakeMessage.setDateSent(DateTime.now());
        fakeMessage.setMessageId(FAKE_MESSAGE_ID);

        return new Message(fakeMessage, user, null);
    }

    /**
     * Adds a picked user to the model's conversation, capped at seven users. At seven, a toast is
     * shown and nothing changes. A user who is already a member is ignored and the dialog stays
     * open. Otherwise the user is added, sending is enabled once there are two users, the title is
     * refreshed, the menu item is disabled on reaching seven, and the dialog is dismissed.
     */
    @Override
    public void onAddRecipient(AddMessageRecipientFragmentModel.MessageTargetUserResult result) {
        final MessagesModel model = getModel();
        final Conversation conversation = model.getConversation();

        // a conversation holds at most 7 users
        if (conversation.users.size() >= 7) {
            Toast.makeText(getActivity(), R.string.MSGDETAIL_TOAST_too_many_recipients, Toast.LENGTH_SHORT).show();
            return;
        }

        if (conversation.getUser(result.membershipId) == null) {
            // Only the membership id, the display-name fields and the name code are known from the
            // pick; every other field is null.
            final BnetGeneralUser newConversationUser = new BnetGeneralUser(
                result.membershipId,
                result.displayName,
                result.displayName,
                result.displayName,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                result.displayName,
                result.displayNameCode,
                null
            );

            conversation.addUser(newConversationUser);

            // Two users is the same threshold updateMessageSending uses for allowing a send.
            if (conversation.users.size() >= 2) {
                enableMessageSending();
            }

            refreshRecipientsTextView();

            if (conversation.users.size() >= 7) {
                m_addRecipientItem.setEnabled(false);
            }

            if (m_addMessageRecipientFragment != null) {
                m_addMessageRecipientFragment.dismiss();
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the service is not an InputMethodManager.
     */
    @Nullable
    private InputMethodManager getInputMethodManager() {
        final Context activity = getActivity();
        if (activity != null) {
            final Object service = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (service instanceof  InputMethodManager) {
                return (InputMethodManager)service;
            }
        }
        return null;
    }

    public void onClickSendMessage() {
        sendMessage();
    }

    public void onClickAddRecipient() {
        showAddRecipientDialog();
    }

    /**
     * Does nothing unless the fragment is ready and no dialog is already showing under the tag. It
     * hides the keyboard, reuses the kept dialog instance or creates one, and shows it.
     */
    private void showAddRecipientDialog() {
        if (isReady() && getParentFragmentManager().findFragmentByTag("ADD_MESSAGE_RECIPIENT") == null) {
            final InputMethodManager imm = getInputMethodManager();
            if (imm != null) {
                imm.hideSoftInputFromWindow(m_replyEditText.getWindowToken(), 0);
            }

            if (m_addMessageRecipientFragment == null) {
                m_addMessageRecipientFragment = AddMessageRecipientFragment.newInstance();
            }

            m_addMessageRecipientFragment.setAddRecipientListener(this);
            m_addMessageRecipientFragment.show(getParentFragmentManager(), "ADD_MESSAGE_RECIPIENT");
        }
    }

    /**
     * All three helpers act only while the fragment is added, and skip any view or menu item that
     * does not exist yet.
     */
    private void enableMessageSending() {
        if (isAdded()) {
            if (m_sendReplyButton != null) {
                m_sendReplyButton.setEnabled(true);
            }
            if (m_replyEditText != null) {
                m_replyEditText.setEnabled(true);
            }
            if (m_addRecipientItem != null) {
                m_addRecipientItem.setEnabled(true);
            }
        }
    }
    /**
     * Disables the send button and the add-recipient item; the reply box stays editable.
     */
    private void disableMessageSending() {
        if (isAdded()) {
            if (m_sendReplyButton != null) {
                m_sendReplyButton.setEnabled(false);
            }
            if (m_addRecipientItem != null) {
                m_addRecipientItem.setEnabled(false);
            }
        }
    }
    /**
     * Blocks sending while still allowing a recipient to be added, the state used before a
     * conversation has two users.
     */
    private void disableJustMessageSending() {
        if (isAdded()) {
            if (m_sendReplyButton != null) {
                m_sendReplyButton.setEnabled(false);
            }
            if (m_addRecipientItem != null) {
                m_addRecipientItem.setEnabled(true);
            }
        }
    }

    /**
     * Chooses the title in this order: the group name (empty if the group has none), the
     * multi-user title when there are more than two users, or otherwise the names of the other
     * users. If no other names exist, an existing conversation shows the deleted-profile name in
     * orange, and a new one shows the add-recipient prompt. For example, users {me, "Ana"} format
     * "Ana" into the users-in-conversation string. The add-recipient item is shown only while the
     * model has no conversation id.
     */
    private void refreshRecipientsTextView() {
        final Context context = getActivity();
        final MessagesModel model = getModel();

        String actionBarText = null;
        boolean isUserDeleted = false;

        if (context != null) {
            // Display the user names
            final Conversation conversation = model.getConversation();
            // Group conversations are checked first, so this count matters only when there is no
            // group.
            final boolean multiUserConversation = (conversation.getUsers().size() > 2);

            final BnetGroupV2 group = conversation.group;
            if (group != null) {
                actionBarText = (group.getName() == null) ? "" : group.getName();
            } else if (multiUserConversation) {
                actionBarText = getString(R.string.MESSAGES_multiuser_conversation_title);
            } else {
                final String bnetMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
                final List<String> userStrings = new ArrayList<>();
                for (BnetGeneralUser u : conversation.getUsers()) {
                    final String userDisplayName = u.getDisplayName();
                    // Skips the logged-in user and any user missing a membership id or display
                    // name.
                    if (u.getMembershipId() != null && !u.getMembershipId().equals(bnetMembershipId) && userDisplayName != null) {
                        userStrings.add(userDisplayName);
                    }
                }
                if (userStrings.size() > 0) {
                    actionBarText = context.getString(R.string.MSGDETAIL_users_in_conversation, TextUtils.join(", ", userStrings));
                } else if (!model.isNewConversation()) {
                    isUserDeleted = true;
                    actionBarText = context.getString(R.string.PROFILE_DELETED_name);
                } else {
                    actionBarText = context.getString(R.string.add_recipient_button_description);
                }
            }
        }

        // Without a context the title is set to null.
        setActionBarTitle(actionBarText);

        if (isUserDeleted) {
            setActionBarTitleColor(R.color.destinyOrange);
        }

        if (model.getConversationId() != null) {
            if (m_addRecipientItem != null) {
                m_addRecipientItem.setVisible(false);
            }
        } else {
            if (m_addRecipientItem != null) {
                m_addRecipientItem.setVisible(true);
            }
        }
    }

    /**
     * Reads the id from the model, which can differ from m_conversationId; registerLoaders checks
     * both.
     */
    @Nullable
    public String getConversationID() {
        return getModel().getConversationId();
    }

    private void copyTextToClipboard(final String messageBody, final Context context) {
        final Object service = context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (service instanceof ClipboardManager) {
            final ClipboardManager clipboard = (ClipboardManager)service;
            // The clip label comes from a string resource; a toast confirms the copy. Nothing
            // happens if the service is not a ClipboardManager.
            final ClipData clip = ClipData.newPlainText(getString(R.string.MSGDETAIL_clipboard_description), messageBody);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, R.string.TOAST_text_copied, Toast.LENGTH_SHORT).show();
        }
    }

    private void showAuthorProfile(final BnetGeneralUser author, final Context context) {
        ProfileActivity.start(context, new DestinyMembershipId(author));
    }

    private void showMuteAuthorConfirmationDialog(final BnetGeneralUser author, final Context context) {
        // Confirming calls muteAuthor for this author; the negative button has no listener and
        // only closes the dialog.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setTitle(context.getString(R.string.ACCOUNTSETTINGS_block_user_title, TorrinoNameHelperUtil.INSTANCE.torrinoDisplayNameFromBnetGeneralUser(author)));
        dialog.setMessage(R.string.ACCOUNTSETTINGS_block_user_confirm_message);
        dialog.setPositiveButton(R.string.PROFILE_action_block_confirm_action,
                (DialogInterface dialogInterface, int which) -> muteAuthor(author));
        dialog.setNegativeButton(R.string.PROFILE_action_do_not_block_action, null);
        dialog.create().show();
    }

    private void muteAuthor(final BnetGeneralUser author) {
        m_authorToMute = author;
        startMuteLoader();
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedAdapter adapter, int section) {
        return isOneShotLoading(TAG_NEXT_PAGE);
    }

    @Override
    public void loadSection(BaseLoadableSectionedAdapter adapter, int section) {
        // Only the messages section pages; a request for any other section is ignored.
        if (section == m_messagesSection) {
            startNextPageLoader();
        }
    }

    @Override
    public void onListViewItemClick(final Message message, View view) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            showMessageActionsDialog(message, activity);
        }
    }

    /**
     * Builds the actions for a tapped message. Copy is offered when there is a body, and the
     * profile action when the author has a membership id. Block and report are added only when
     * that author is not the logged-in user. For example, one's own message with text gives two
     * items, while another user's gives four. The labels are built in the same order as the
     * actions list, so the tapped index maps straight back to its action.
     */
    private void showMessageActionsDialog(final Message message, final Context context) {
        final List<MessageAction> actions = new ArrayList<>();

        final BnetMessage messageDetail = message.detail;
        final String messageBody = messageDetail.getBody();
        if (messageBody != null) {
            actions.add(MessageAction.CopyText);
        }

        final BnetGeneralUser author = message.author;
        if (author != null) {
            final String bnetMembershipId = author.getMembershipId();
            if (bnetMembershipId != null) {
                actions.add(MessageAction.ShowAuthorProfile);

                if (!bnetMembershipId.equals(BnetApp.get(context).loginSession().getTorrinoMembershipId())) {
                    actions.add(MessageAction.MuteAuthor);
                    actions.add(MessageAction.ReportMessage);
                }
            }
        }

        // Convert enum set to string array
        final List<String> actionStrings = new ArrayList<>();
        for (MessageAction action : actions) {
            actionStrings.add(action.getActionText(context));
        }
        // Sized to the list so that toArray fills this array instead of allocating a new one.
        final String[] actionStringArray = new String[actionStrings.size()];

        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // if author is null then the "ShowAuthorProfile" item won't be displayed
        dialog.setItems(actionStrings.toArray(actionStringArray), (dialogInterface, which) -> {
            // The bounds check keeps an unexpected index from throwing.
            if (which >= 0 && which < actions.size()) {
                final MessageAction action = actions.get(which);
                switch (action) {
                    case CopyText:
                        if (messageBody != null) {
                            copyTextToClipboard(messageBody, context);
                        }
                        break;
                    case ShowAuthorProfile:
                        if (author != null) {
                            showAuthorProfile(author, context);
                        }
                        break;
                    case MuteAuthor:
                        if (author != null) {
                            showMuteAuthorConfirmationDialog(author, context);
                        }
                        break;
                    case ReportMessage:
                        // The report dialog needs the parent fragment manager, so it is shown only
                        // while the fragment is ready.
                        if (isReady()) {
                            IgnoreDialogFragment.newInstanceMessage(messageDetail).show(getParentFragmentManager(), "IGNORE_DIALOG");
                        }
                        break;
                }
            }
        });
        dialog.create().show();
    }

    // Pass-through chainers used by the loaders
    public static Observable identityObservableForReviewInvitation(Observable observable) {
        return observable;
    }

    public static Observable identityObservableForConversationWithMember(Observable observable) {
        return observable;
    }

    public static Observable identityObservableForCreateConversation(Observable observable) {
        return observable;
    }

    public static Observable identityObservableForSendMessage(Observable observable) {
        return observable;
    }

    /**
     * Menu actions for a message; getActionText maps each one to its label, and the block action
     * reuses the block-confirm string.
     */
    private enum MessageAction {
        CopyText,
        ShowAuthorProfile,
        MuteAuthor,
        ReportMessage;

        public String getActionText(final Context context) {
            switch (this) {
                case CopyText:
                    return context.getString(R.string.message_action_copy_text);
                case ShowAuthorProfile:
                    return context.getString(R.string.message_action_show_author_profile);
                case MuteAuthor:
                    return context.getString(R.string.PROFILE_action_block_confirm_action);
                case ReportMessage:
                    return context.getString(R.string.message_action_report_message);
                default:
                    break;
            }

            return "";
        }
    }

    /**
     * Holds the message, the invitation and the approve flag for the review that is in flight.
     */
    private static class ReviewInvitationData {
        final Message m_message;
        final BnetInvitationResponseCodeDetail m_invitation;
        final boolean m_isApproved;

        private ReviewInvitationData(Message m, BnetInvitationResponseCodeDetail invitation, boolean isApproved) {
            m_message = m;
            m_invitation = invitation;
            m_isApproved = isApproved;
        }
    }

    /**
     * Holds the save request and its author for the send that is in flight; the loader reads only
     * the request.
     */
    private static class SendData {
        final BnetSaveMessageForConversationRequest m_message;
        final BnetGeneralUser m_author;

        private SendData(BnetSaveMessageForConversationRequest m, BnetGeneralUser author) {
            m_message = m;
            m_author = author;
        }
    }

    /**
     * A change to the conversation triggers a full refresh; typing notices are only logged.
     */
    private class MessagesRteListener implements MessagesRteComponent.Listener {
        @Override
        public void onConversationChanged() {
            Logger.d(TAG, "onConversationChanged");
            MessagesFragment.this.onRefresh();
        }

        @Override
        public void onUserTyping(final String[] userIds) {
            Logger.d(TAG, "onUserTyping " + Arrays.toString(userIds));
        }
    }
}
