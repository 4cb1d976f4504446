/*
 * Keeps no conversation list of its own: MessagesFragmentState owns the loaded conversations, and
 * every reload rebuilds the adapter's single section from that state's current list. Pages are
 * asked for through the adapter's section-load callbacks. Results and leave outcomes come back
 * through the state's ConversationListener methods, which reload or toast. A pull to refresh
 * clears both the state and the adapter's section load state, so loading starts over from the
 * first page.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.messages.datamodel.BnetMessageConversationDetailWithUsers;

import java.util.List;

/**
 * The older conversation list, the first pane of TorrinoSocialBarActivity's messages overlay: the
 * signed-in user's conversations from MessagesFragmentState (its state), in the state's order. A
 * tap opens the conversation and the new-conversation button starts one, both through the
 * activity's ConversationClickListener; a long press offers to leave the conversation. Its own
 * name in this package, MessagesFragment, is held by the current app's AndroidX message screen,
 * so the older list stands under this name.
 */
public class MessagesConversationListFragment extends TorrinoInjectedFragment
        implements MessagesFragmentState.ConversationListener, BaseLoadableSectionedListViewAdapter.SectionLoadListener<String, BnetMessageConversationDetailWithUsers> {

    /**
     * Index of the only section, which the adapter constructor adds; the section listener, child
     * insertion and empty text all use this index.
     */
    private static final int SECTION_CONVERSATIONS = 0;

    /**
     * The hosting activity implements this, and onAttach picks it up; with any other host, taps
     * and the new-conversation button do nothing.
     */
    public interface ConversationClickListener {
        void onConversationClick(BnetMessageConversationDetailWithUsers conversation);

        void onNewConversation();
    }

    private ConversationsAdapter m_adapter;
    private ConversationClickListener m_conversationClickListener;
    /**
     * Given to makeConversationRecipientString when a conversation has no group.
     */
    private String m_currentUserId;

    public static MessagesConversationListFragment newInstance() {
        return new MessagesConversationListFragment();
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return MessagesFragmentState.class;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.messages_conversation_list_fragment;
    }

    private MessagesFragmentState getMessagesFragmentState() {
        return (MessagesFragmentState) m_fragmentState;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof ConversationClickListener) {
            m_conversationClickListener = (ConversationClickListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate rather than with the view, from the saved bundle, so the adapter's
        // section state, written back in onSaveInstanceState, survives a restore.
        m_adapter = new ConversationsAdapter(getActivity(), savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read each time the view is created, so the titles use whoever is signed in now.
        m_currentUserId = BnetApp.userProvider().getUserId();

        ListView listView = (ListView) view.findViewById(R.id.MESSAGES_conversations_listview);
        listView.setAdapter(m_adapter);
        ConversationItemListener itemListener = new ConversationItemListener();
        listView.setOnItemClickListener(itemListener);
        listView.setOnItemLongClickListener(itemListener);

        view.findViewById(R.id.MESSAGES_new_conversation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_conversationClickListener != null) {
                    m_conversationClickListener.onNewConversation();
                }
            }
        });

        // The first page is asked for when the section header is first shown.
        m_adapter.setSectionListener(SECTION_CONVERSATIONS, this);
        setPullToRefreshAttacher(view);

        // Shows whatever the state already holds; an empty or unloaded state shows only the
        // header, whose listener then asks for the first page.
        onReload();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        m_adapter.saveState(outState);
    }

    /**
     * Puts a new or changed conversation into the list (the state replaces one of the same id).
     */
    public void addConversation(BnetMessageConversationDetailWithUsers conversation) {
        // The state merges the conversation first, so the reload that follows shows it.
        getMessagesFragmentState().addConversation(conversation);
        onReload();
    }

    @Override
    public void onRefresh() {
        // Both are cleared: the state drops its pages, and the adapter forgets the section's load
        // state, so showing the header asks for the first page again.
        getMessagesFragmentState().reset();
        m_adapter.resetAllSectionStates();

        onReload();
    }

    @Override
    protected void onReload() {
        // State callbacks can arrive after the fragment is detached; rebuilding then would touch
        // an adapter with no activity.
        if (isAdded()) {
            loadFromCache();
        }
    }

    @Override
    protected boolean loadFromCache() {
        // Clearing first and then adding the whole list avoids duplicate rows, because the state
        // holds every page loaded so far.
        m_adapter.clearAllChildren();

        List<BnetMessageConversationDetailWithUsers> conversations = getMessagesFragmentState().getConversations();
        if (conversations != null) {
            m_adapter.addAllChildren(SECTION_CONVERSATIONS, conversations);
        }
        m_adapter.notifyDataSetChanged();

        // An empty but non-null list counts as loaded (the empty text shows); null means nothing
        // has arrived yet.
        return conversations != null;
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedListViewAdapter<String, BnetMessageConversationDetailWithUsers> adapter, int sectionPosition) {
        // The state's one loading flag answers for the single section.
        return getMessagesFragmentState().isLoadingConversation();
    }

    @Override
    public void loadSection(BaseLoadableSectionedListViewAdapter<String, BnetMessageConversationDetailWithUsers> adapter, int sectionPosition) {
        // The page arrives later through onGetConversationSuccess, which rebuilds the list.
        getMessagesFragmentState().requestNextPage(getActivity(), 0, sectionPosition);
    }

    // MessagesFragmentState.ConversationListener
    @Override
    public void onGetConversationSuccess() {
        // The state has already changed by the time this runs, so rebuilding from it is enough.
        onReload();
    }

    @Override
    public void onGetConversationFailure() {
        // getActivity can be null once detached, so the toast is shown only while the fragment is
        // attached.
        if (isAdded()) {
            Toast.makeText(getActivity(), R.string.MESSAGES_TOAST_conversations_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLeaveConversationSuccess(String conversationId) {
        onReload();
    }

    @Override
    public void onLeaveConversationFailure(String conversationId) {
        if (isAdded()) {
            Toast.makeText(getActivity(), R.string.MESSAGES_TOAST_leave_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private class ConversationItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A section header's row yields its String title, so the instanceof check lets only
            // conversation rows through.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof BnetMessageConversationDetailWithUsers && m_conversationClickListener != null) {
                m_conversationClickListener.onConversationClick((BnetMessageConversationDetailWithUsers) item);
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = parent.getItemAtPosition(position);
            // Returning false leaves long presses on the header unconsumed.
            if (!(item instanceof BnetMessageConversationDetailWithUsers)) {
                return false;
            }
            // Taken from the row now, because the confirm callback runs later, after the list may
            // have been rebuilt.
            final String conversationId = ((BnetMessageConversationDetailWithUsers) item).detail.conversationId;
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.MESSAGES_leave_conversation_dialog_title)
                    .setPositiveButton(R.string.MESSAGES_leave_conversation_confirm_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The outcome returns through onLeaveConversationSuccess or
                            // onLeaveConversationFailure.
                            getMessagesFragmentState().leaveConversation(getActivity(), conversationId);
                        }
                    })
                    .setNegativeButton(R.string.MESSAGES_leave_conversation_cancel_button, null)
                    .show();
            return true;
        }
    }

    /**
     * One section of conversation rows: who it is with (the group's name, else the other users)
     * and the last message.
     */
    private class ConversationsAdapter extends LoadableSectionedListViewAdapter<String, BnetMessageConversationDetailWithUsers> {
        ConversationsAdapter(Activity activity, Bundle savedInstanceState) {
            super(activity, savedInstanceState);
            addSection(activity.getString(R.string.MESSAGES_conversations_title));
            setSectionEmptyText(SECTION_CONVERSATIONS, R.string.MESSAGES_no_conversations);
        }

        @Override
        public View getLoadableSectionView(int sectionPosition, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : m_inflater.inflate(R.layout.list_view_section_header, parent, false);
            ((TextView) view.findViewById(R.id.separator_textview)).setText(getSectionObject(sectionPosition));
            return view;
        }

        @Override
        public View getLoadableChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : m_inflater.inflate(R.layout.messages_conversation_list_item, parent, false);
            BnetMessageConversationDetailWithUsers conversation = getChildObject(sectionPosition, childPosition);

            TextView titleView = (TextView) view.findViewById(R.id.MESSAGES_conversation_title_textview);
            // A group conversation is titled by the group's name; otherwise the title is built
            // from the user list, relative to the signed-in user.
            if (conversation.getGroup() != null) {
                titleView.setText(conversation.getGroup().name);
            } else {
                titleView.setText(Utilities.makeConversationRecipientString(conversation.getUserList(), m_currentUserId, titleView, R.string.MESSAGES_conversation_with, getContext()));
            }
            ((TextView) view.findViewById(R.id.MESSAGES_conversation_body_textview)).setText(conversation.detail.body);
            return view;
        }
    }
}
