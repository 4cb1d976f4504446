/*
 * Shows a paged list of message conversations and lets the user open one or leave it. onCreate
 * reads the list type from the arguments and builds an adapter with one section. It then wires a
 * paging loader that picks the personal or group conversation call by list type, hands each loaded
 * page to the model, and rebuilds the whole section from the model's conversation list. Clicks go
 * to the action listener taken from the activity in onAttach. On personal lists, a long click
 * opens a confirmation dialog; confirming stores the conversation id in the model and starts a
 * leave request whose last callback calls onRefresh.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.databinding.CommonListFragmentBinding;
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.experiences.messages.ConversationHandlerProvider;
import com.valdelor.bungiemobile.experiences.messages.listitems.ConversationListItem;
import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.experiences.messages.model.ConversationsModel;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceMessage;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.itemdecorations.DividerItemDecoration;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.utilities.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class ConversationsFragment extends TorrinoMobileFragment<ConversationsModel> {

    /**
     * Set in onAttach from the host activity and null-checked before each click is forwarded.
     */
    private ConversationsPagerFragment.ConversationActionListener   m_actionListener;
    /**
     * Stays null if the argument is missing or is not a ConversationListType. Null selects the
     * group-conversation loader and makes long clicks return false.
     */
    public ConversationsPagerFragment.ConversationListType          m_listType = null;
          RecyclerView                                              m_listView;

    private HeterogeneousAdapter    m_adapter;
    /**
     * Section index returned by addSection. Every conversation row is added here, and the paging
     * loader is bound to the same index.
     */
    private int                     m_section;

    /**
     * Stores the list type in the arguments bundle under "ARG_LIST_TYPE", which onCreate reads
     * back with the same key, so the type survives fragment recreation.
     */
    public static ConversationsFragment newInstance(ConversationsPagerFragment.ConversationListType conversationListType) {
        final Bundle args = new Bundle();
        args.putSerializable("ARG_LIST_TYPE", conversationListType);

        final ConversationsFragment fragment = new ConversationsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // Precondition: the host activity must implement ConversationHandlerProvider, because this
        // unchecked cast throws ClassCastException otherwise.
        m_actionListener = ((ConversationHandlerProvider)getActivity()).getConversationsHandler();
    }

    /**
     * No loaders are registered here; list loading is driven by the paging component added in
     * onCreate.
     */
    @Override
    protected void registerLoaders(final Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            final Serializable type = args.getSerializable("ARG_LIST_TYPE");
            if (type instanceof ConversationsPagerFragment.ConversationListType) {
                m_listType = (ConversationsPagerFragment.ConversationListType)type;
            }
        }

        setHasOptionsMenu(true);

        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding, 1);
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_section, R.string.MESSAGES_no_messages);

        // Captured once so that the loader lambdas below use the same context for every page
        // request.
        final Context context = getContext();

        final RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setObservableGroup(getObservableGroup());
        builder.setFragment(this);
        builder.setAdapter(m_adapter);
        builder.setUniqueSaveId(1);
        // With StartIndex.One the paging component passes page numbers starting at 1 as
        // startIndex, and the service calls below receive that number unchanged.
        builder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
        builder.setTag("conversations");

        // Only Personal uses GetConversationsV5; any other value, including null, falls to
        // GetGroupConversations.
        if (m_listType == ConversationsPagerFragment.ConversationListType.Personal) {
            builder.setStartLoader((model, startIndex) -> RxBnetServiceMessage.GetConversationsV5(context, startIndex, null));
        } else {
            builder.setStartLoader((model, startIndex) -> RxBnetServiceMessage.GetGroupConversations(context, startIndex,null));
        }

        // Every page's raw result is cast to BnetMessageConversationSearchResult and given to the
        // model before its results list is returned to the paging component, so the model is
        // updated before setAddPage runs.
        builder.setDataExtractor(searchResult -> {
            getModel().onPageLoadComplete((BnetMessageConversationSearchResult)searchResult);
            return ((BnetMessageConversationSearchResult)searchResult).getResults();
        });
        builder.setAddPage(results -> updateViews((List)results));
        builder.setSectionIndex(m_section);
        addComponent(builder.build());

        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        final Context context = getContext();

        // m_listView is assigned in getViewFromBinding, so the binding must have been inflated by
        // the time super.onCreateView returns, or this line throws a NullPointerException.
        m_listView.setAdapter(m_adapter);

        // The divider drawable is loaded with ContextCompat so it resolves correctly on every API
        // level.
        final DividerItemDecoration divider = new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.list_divider), false, false);

        m_listView.addItemDecoration(divider);

        return v;
    }

    @Override
    public View getViewFromBinding(final LayoutInflater layoutInflater, final ViewGroup parent) {
        final CommonListFragmentBinding commonListViewBinding = CommonListFragmentBinding.inflate(layoutInflater, parent, false);
        m_listView = commonListViewBinding.COMMONLISTFRAGMENTListView;
        return commonListViewBinding.getRoot();
    }

    /**
     * The passed page list is ignored. The section is cleared and refilled from whatever the model
     * holds, so after page 2 loads, rows for every conversation in the model are rebuilt, not just
     * the new ones. One listener instance serves all rows.
     */
    protected void updateViews(final List conversations) {

        final List<Conversation> conversationItems = getModel().getConversations();
        m_adapter.clearChildren(m_section);

        final ConversationClickListener listener = new ConversationClickListener();

        for (final Conversation conversation : conversationItems) {

            final AdapterChildItem adapterItem = new ConversationListItem(conversation, imageRequester());
            adapterItem.setOnClickListener(listener);
            adapterItem.setOnLongClickListener(listener);
            m_adapter.addChild(m_section, adapterItem);
        }
    }

    /**
     * The id is stored in the model first because startLeaveConversationLoader reads it back from
     * the model rather than taking a parameter.
     */
    private void leaveConversation(final String conversationId) {

        final ConversationsModel model = getModel();
        model.leaveConversation(conversationId);

        startLeaveConversationLoader();
    }

    /**
     * Does nothing when the fragment has no context. Throws when the model has no pending id. The
     * request is started under the tag "leave_conversation", and its last callback refreshes the
     * list through onRefresh.
     */
    private void startLeaveConversationLoader() {

        final Context context = getContext();
        final String conversationId = getModel().getLeaveConversationId();

        if (context != null) {
            if (conversationId != null) {

                startLoader((model, refresh) -> RxBnetServiceMessage.LeaveConversation(context, conversationId)
                        ,null, response -> {} ,
                        t -> onRefresh(), "leave_conversation");

            } else {
                throw new IllegalArgumentException("No ConversationId to leave");
            }
        }
    }

    @Override
    public ConversationsModel createModel() {
        return new ConversationsModel();
    }

    /**
     * Bridges the adapter's untyped callbacks to typed handlers; the casts assume every child item
     * in the section carries a Conversation.
     */
    private class ConversationClickListener implements AdapterChildItem.OnClickListener, AdapterChildItem.OnLongClickListener {

        @Override
        public void onListViewItemClick(final Object item, final View view) {
            onListViewItemClick((Conversation)item, view);
        }

        @Override
        public boolean onListViewItemLongClick(final Object item, final View view) {
            return onListViewItemLongClick((Conversation)item, view);
        }

        public void onListViewItemClick(final Conversation conversation, final View view) {

            // Clicks are dropped when no listener is attached or the conversation has no id. The
            // read flag is changed only when it is explicitly false; a null Boolean is skipped
            // rather than unboxed.
            if (m_actionListener != null && conversation.detail.getConversationId() != null) {
                if (conversation.detail.isRead() != null && !conversation.detail.isRead()) {
                    // Mark as read locally
                    conversation.detail.setRead(true);
                    UserData.readConversation(getActivity());
                }
                m_actionListener.onConversationClick(conversation.detail.getConversationId(), m_listType);
            }
        }

        /**
         * Returning false for non-personal lists leaves the long click unconsumed.
         */
        public boolean onListViewItemLongClick(final Conversation conversation, final View view) {
            // We can only leave private conversations
            if (m_listType == ConversationsPagerFragment.ConversationListType.Personal) {
                showLeaveConversationConfirmationDialog(conversation.detail.getConversationId());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The negative button has a null listener, so pressing it only dismisses the dialog, as the
     * cancelable setting also allows via back or an outside tap.
     */
    private void showLeaveConversationConfirmationDialog(final String conversationId) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(R.string.MESSAGES_leave_conversation_dialog_title);
        alertDialog.setCancelable(true);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.MESSAGES_leave_conversation_confirm_button), new LeaveConversationListener(conversationId));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.MESSAGES_leave_conversation_cancel_button), (DialogInterface.OnClickListener)null);
        alertDialog.show();
    }

    /**
     * Holds the conversation id captured when the dialog was built, so the id being left is the
     * one that was long-pressed.
     */
    private class LeaveConversationListener implements DialogInterface.OnClickListener {

        private final String m_conversationId;

        public LeaveConversationListener(final String conversationId) {
            m_conversationId = conversationId;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {

            final FragmentActivity context = getActivity();
            // If the fragment has lost its activity by the time the button is pressed, no toast is
            // shown and no leave request starts.
            if (context != null) {
                ToastUtils.show(context, getString(R.string.TOAST_leave_conversation_begin), Toast.LENGTH_SHORT);
                leaveConversation(m_conversationId);
            }
        }
    }

}
