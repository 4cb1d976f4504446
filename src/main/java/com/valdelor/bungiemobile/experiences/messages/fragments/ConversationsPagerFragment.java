/*
 * Hosts the conversation lists in a pager with one page per entry of s_conversationListTypes, and
 * adds a compose action to the options menu. The pager adapter maps each page index to a list type
 * and creates a ConversationsFragment for it. Page titles come from getConversationListTitle. The
 * compose action is forwarded to the ConversationActionListener taken from the host activity, the
 * same callback contract ConversationsFragment uses for conversation clicks.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdelor.app.rx.EmptyModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.AdapterViewDBFragment;
import com.valdelor.bungiemobile.experiences.messages.ConversationHandlerProvider;

public class ConversationsPagerFragment extends AdapterViewDBFragment<EmptyModel> {

    private ConversationActionListener   m_actionListener;

    /**
     * Personal is the only value; ConversationsFragment treats any other value as a group list.
     */
    public enum ConversationListType {
        Personal
    }

    /**
     * Array order sets page order, and its length, here 1, is the page count.
     */
    private static final ConversationListType[] s_conversationListTypes = {
            ConversationListType.Personal
    };

    public static ConversationsPagerFragment newInstance() {
        return new ConversationsPagerFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        final FragmentActivity activity = getActivity();

        // Unlike ConversationsFragment, this checks the type first, so a host without the provider
        // leaves m_actionListener null instead of throwing.
        if (activity instanceof ConversationHandlerProvider) {
            m_actionListener = ((ConversationHandlerProvider)activity).getConversationsHandler();
        }
    }

    @Override
    public EmptyModel createModel() {
        return new EmptyModel();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected FragmentPagerAdapter createAdapter(final Context context, final FragmentManager fragmentManager) {
        return new ConversationListPagerAdapter(fragmentManager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.compose, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.compose_menu_item) {
            // The compose item is reported as handled even when no listener is attached, so it
            // does nothing in that case.
            if (m_actionListener != null) {
                m_actionListener.onNewConversation();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ConversationListPagerAdapter extends FragmentPagerAdapter {

        ConversationListPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(final int i) {
            // An out-of-range index yields a null fragment instead of an exception.
            final ConversationListType listType = getConversationListType(i);
            if (listType != null) {
                return ConversationsFragment.newInstance(listType);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return s_conversationListTypes.length;
        }

        /**
         * Bounds-checked lookup: with one entry, index 0 gives Personal and index 1 or -1 gives
         * null.
         */
        private ConversationListType getConversationListType(final int i) {

            ConversationListType type = null;

            if (i >= 0 && i < s_conversationListTypes.length) {
                type = s_conversationListTypes[i];
            }

            return type;
        }

        @Override
        public CharSequence getPageTitle(final int i) {
            // Returns no title when the fragment is detached or the index is out of range.
            final Context context = getActivity();
            final ConversationListType type = getConversationListType(i);
            if (context != null && type != null) {
                return getConversationListTitle(type, context);
            } else {
                return null;
            }
        }

        /**
         * The Personal case breaks without assigning, so the initial value of title is what gets
         * returned.
         */
        private String getConversationListTitle(final ConversationListType listType, final Context context) {
            String title = "";

            switch (listType) {

                case Personal:
                    break;
            }

            return title;
        }
    }

    /**
     * Implemented by the host activity's conversation handler; clicks pass the list type along
     * with the id.
     */
    public interface ConversationActionListener {
        void onConversationClick(String conversationId, ConversationListType conversationListType);

        void onNewConversation();
    }
}
