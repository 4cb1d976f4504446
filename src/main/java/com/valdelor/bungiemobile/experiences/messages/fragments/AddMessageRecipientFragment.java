/*
 * A search-as-you-type picker for message recipients. Each text change clears the list, cancels
 * any search and pending timer, and then asks the state object's cache for an answer; on a miss it
 * schedules a debounced search. The state reports the result through the Listener callbacks, which
 * reload from the cache and fill the list, leaving out the signed-in user. Tapping a row passes
 * that user to the AddRecipientListener, and the tablet-only cancel control calls
 * onCancelNewConversation.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.messages.listeners.AddRecipientListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class AddMessageRecipientFragment extends TorrinoInjectedFragment implements TextWatcher, AddMessageRecipientFragmentState.Listener, View.OnClickListener {

    private static final String ARG_ADD_RECIPIENT_LISTENER = "ADD_RECIPIENT_LISTENER";
    private static final String TAG = AddMessageRecipientFragment.class.getSimpleName();
    /**
     * Debounce wait after the last keystroke: 1000 * 0.75 gives a 750 ms timer delay.
     */
    private static final float QUERY_DELAY_SECONDS = 0.75f;
    /**
     * Text shorter than 3 or longer than 16 characters is never searched; see onTextChanged.
     */
    private static final int AUTO_COMPLETE_MIN_LENGTH = 3;
    private static final int AUTO_COMPLETE_MAX_LENGTH = 16;
    @InjectView(R.id.recipient_preview_listview) ListView m_usersListView;
    @InjectView(R.id.show_loading) View m_loadingView;
    @InjectView(R.id.no_users_textview) TextView m_noUsersTextView;
    @InjectView(R.id.recipient_query_edittext) EditText m_queryEditText;
    @InjectView(R.id.cancel_imageview) View m_cancelView;

    private Handler m_uiHandler;
    /**
     * The pending debounced search. It is replaced on each qualifying keystroke and is null when
     * none is scheduled.
     */
    private Timer m_queryTimer;
    private QueryAdapter m_queryAdapter;
    /**
     * Membership id of the signed-in user, filtered out of every result list shown.
     */
    private String m_currentUserId;
    private AddRecipientListener m_addRecipientListener;
    private InputMethodManager m_inputMethodManager;
    /**
     * URL-encoded text of the last scheduled search; used to read results back from the cache and
     * in the no-users message.
     */
    private String m_queryString;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return AddMessageRecipientFragmentState.class;
    }

    /**
     * Builder method to create a new AddMessageRecipientFragment.
     * @return  A new instance of AddMessageRecipientFragment
     */
    public static AddMessageRecipientFragment newInstance() {
        return new AddMessageRecipientFragment();
    }

    public void setAddRecipientListener(AddRecipientListener addRecipientListener) {
        m_addRecipientListener = addRecipientListener;
    }

    private AddMessageRecipientFragmentState getFragmentState() {
        return (AddMessageRecipientFragmentState) m_fragmentState;
    }

    @Override
    public void onRefresh() {
        // Do nothing...
    }

    @Override
    protected void onReload() {
        // The state's success callback has just stored the response under this same string, so
        // this lookup finds it; a null result leaves the list unchanged.
        List<BnetGeneralUser> results = getFragmentState().getSearchResults(m_queryString);
        if (results != null) {
            setQueryResults(results);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created before the view exists so onViewCreated can attach it to the
        // list.
        m_queryAdapter = new QueryAdapter(getActivity(), new ArrayList<BnetGeneralUser>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_uiHandler = new Handler();
        m_currentUserId = BnetApp.userProvider().getUserId();
        m_loadingView.setVisibility(View.INVISIBLE);
        m_noUsersTextView.setVisibility(View.INVISIBLE);

        // The cancel control is active only on tablets; on phones GONE removes it so it takes no
        // space in the layout.
        if (Utilities.isTablet()) {
            m_cancelView.setOnClickListener(this);
        } else {
            m_cancelView.setVisibility(View.GONE);
        }
        m_queryEditText.addTextChangedListener(this);
        m_usersListView.setAdapter(m_queryAdapter);
        m_inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setTitle(R.string.MSGDETAIL_add_recipient_title);
        dialog.setCancelable(true);

        // ADJUST_RESIZE makes the window shrink above the soft keyboard, so the list is not hidden
        // behind it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.messages_add_recipient_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Forces the keyboard up for the query field; onStop hides it again. This relies on
        // onViewCreated having set the input method manager first.
        m_inputMethodManager.showSoftInput(m_queryEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onStop() {
        super.onStop();

        m_inputMethodManager.hideSoftInputFromWindow(m_queryEditText.getWindowToken(), 0);
    }

    /**
     * Replaces the list with the given users minus the signed-in user, hides the spinner, and
     * shows the no-users message formatted with the last query when nothing is left. For example,
     * a search that returns only the current user ends with an empty list and the message.
     */
    private void setQueryResults(List<BnetGeneralUser> users) {
        m_queryAdapter.clear();
        for (BnetGeneralUser user : users) {
            if (!user.membershipId.equals(m_currentUserId)) {
                m_queryAdapter.add(user);
            }
        }

        m_loadingView.setVisibility(View.INVISIBLE);
        if (m_queryAdapter.getCount() == 0) {
            String noUsersString = getString(R.string.MSGDETAIL_no_users, m_queryString);

            m_noUsersTextView.setText(noUsersString);
            m_noUsersTextView.setVisibility(View.VISIBLE);
        } else {
            m_noUsersTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing for now, no need.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d(TAG, "onTextChanged: " + s);
        m_noUsersTextView.setVisibility(View.INVISIBLE);
        m_loadingView.setVisibility(View.INVISIBLE);
        m_queryAdapter.clear();
        // Cancelling the running search and dropping the timer ensures only the latest text can
        // produce results.
        getFragmentState().cancelSearchQuery();

        if (m_queryTimer != null) {
            m_queryTimer.cancel();
            m_queryTimer = null;
        }

        String newText = s.toString();
        int length = newText.length();
        // For example, "ab" (2 characters) is only logged, "abc" up to 16 characters is looked up,
        // and 17 characters is only logged; in every case the list is already cleared.
        if (length >= AUTO_COMPLETE_MIN_LENGTH) {
            if (length <= AUTO_COMPLETE_MAX_LENGTH) {
                // A cached answer is shown at once with no network call. Otherwise a search runs
                // 750 ms later, and a further keystroke before then cancels it.
                List<BnetGeneralUser> results = getFragmentState().getSearchResults(newText);
                if (results != null) {

                    setQueryResults(results);
                } else {
                    try {
                        // The search uses the percent-encoded form, e.g. a space becomes "+".
                        // UTF-8 is a standard charset, so the catch only logs.
                        m_queryString = URLEncoder.encode(newText, "UTF-8");

                        m_queryTimer = new Timer();
                        m_queryTimer.schedule(new QueryTask(), (long)(1000 * QUERY_DELAY_SECONDS));
                    } catch (UnsupportedEncodingException e) {
                        Log.d(TAG, "UnsupportedEncodingException: " + newText);
                        e.printStackTrace();
                    }
                }
            } else {
                Log.d(TAG, "onTextChanged: text too long");
            }
        } else {
            Log.d(TAG, "onTextChanged: text too short");
        }
    }

    @Override
    public void onSearchUsersSuccess() {
        onReload();
    }

    @Override
    public void onSearchUsersFailure() {
        // The list stays empty after a failure; only the spinner is hidden beside the toast.
        Toast.makeText(getActivity(), R.string.MSGDETAIL_TOAST_msg_user_query_failed, Toast.LENGTH_SHORT).show();
        m_loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel control is wired to this listener, and a missing AddRecipientListener
        // makes the tap do nothing.
        if (v.getId() == m_cancelView.getId() && m_addRecipientListener != null) {
            m_addRecipientListener.onCancelNewConversation();
        }
    }

    private class QueryAdapter extends ArrayAdapter<BnetGeneralUser> implements View.OnClickListener {
        LayoutInflater m_inflater;

        public QueryAdapter(Context context, List<BnetGeneralUser> objects) {
            // -1 is passed as the resource because getView inflates its own row layout and never
            // uses the ArrayAdapter default.
            super(context, -1, objects);
            m_inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean areAllItemsEnabled () {
            return true;
        }
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the plain tag, so findViewById runs only when
            // a new row is inflated.
            final ViewHolder holder;
            if (convertView == null) {
                convertView = m_inflater.inflate(R.layout.messages_user_query_list_item, parent, false);
                holder = new ViewHolder();
                holder.m_userNameTextView = (TextView) convertView.findViewById(R.id.user_name_textview);
                holder.m_uniqueNameTextView = (TextView) convertView.findViewById(R.id.unique_name_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            BnetGeneralUser user = getItem(position);

            holder.m_userNameTextView.setText(user.displayName);
            holder.m_uniqueNameTextView.setText(user.uniqueName);
            // The user goes under a keyed tag, apart from the holder in the plain tag, so onClick
            // can recover it from whichever recycled row was tapped.
            convertView.setTag(R.id.bnet_user, user);
            convertView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            Log.d(TAG, "User clicked");
            BnetGeneralUser user = (BnetGeneralUser)v.getTag(R.id.bnet_user);
            if (user != null) {
                if (m_addRecipientListener != null) {
                    m_addRecipientListener.onAddRecipient(user);
                }
            } else {
                Log.d(TAG, "Clicked on view with no user associated?!");
            }
        }

        private class ViewHolder {
            TextView m_userNameTextView;
            TextView m_uniqueNameTextView;
        }
    }

    /**
     * The task runs on the Timer's background thread, so it posts the search and the spinner
     * change to m_uiHandler. That handler was created on the main thread in onViewCreated.
     */
    private class QueryTask extends TimerTask {
        @Override
        public void run() {
            m_uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    getFragmentState().searchUsers(getActivity(), m_queryString);
                    m_loadingView.setVisibility(View.VISIBLE);
                }
            });
        }
    }


}
