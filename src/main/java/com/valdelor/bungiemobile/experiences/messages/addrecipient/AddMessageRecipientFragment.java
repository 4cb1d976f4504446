package com.valdelor.bungiemobile.experiences.messages.addrecipient;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.MessagesAddRecipientDialogBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.user.BnetExactSearchRequestFactory;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchPrefixRequest;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponse;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog fragment that searches users while the query is typed, waits 750 ms after the last
 * keystroke before querying, caches past results in the model and reports a tapped row through
 * AddRecipientListener.
 */
public class AddMessageRecipientFragment extends TorrinoMobileFragment<AddMessageRecipientFragmentModel> implements TextWatcher {
    private final static String TAG = AddMessageRecipientFragment.class.getSimpleName();

    public interface AddRecipientListener {
        void onAddRecipient(AddMessageRecipientFragmentModel.MessageTargetUserResult user);
    }

    public static AddMessageRecipientFragment newInstance() {
        return new AddMessageRecipientFragment();
    }

    public AddMessageRecipientFragment() { }

    ////////////////////////////////////////////////////////////////////////
    // UI Elements
    ////////////////////////////////////////////////////////////////////////

    ListView        m_usersListView;
    View            m_loadingView;
    TextView        m_noUsersTextView;
    EditText        m_queryEditText;
    ImageView       m_cancelTextButton;

    ////////////////////////////////////////////////////////////////////////
    // Private Members
    ////////////////////////////////////////////////////////////////////////

    /** Our listener on when a recipient has been added. */
    private AddRecipientListener m_addRecipientListener;

    /** Our ListView adapter for the query results */
    private QueryAdapter m_queryAdapter;

    /** A timer to wait to query */
    private Timer m_queryTimer;

    /** Used to show and hide the soft keyboard manually */
    private InputMethodManager m_inputMethodManager;

    /** A handler that messages being sent on the UI thread can use. */
    private Handler m_uiHandler;

    /** The current search is stored here */
    private String m_queryString;

    /** The Torrino membership id of the current user. */
    private String m_currentUserId;

    ////////////////////////////////////////////////////////////////////////
    // Queries
    ////////////////////////////////////////////////////////////////////////

    /** The task which will perform our query. */
    class QueryTask extends TimerTask {

        private QueryTask() { }

        @Override
        public void run() {
            // The TimerTask runs on the Timer's background thread, so the loader start and the
            // view changes are posted to the UI-thread handler created in onViewCreated.
            m_uiHandler.post(() -> {
                // The fragment may have been detached by the time the post runs; then no query is
                // started.
                final Context context = getContext();
                if (context != null) {
                    // A "#" marks a full name with its number code, so this uses the exact-name
                    // player search; any other text uses the prefix search on global names, page
                    // 0.
                    if (m_queryString.contains("#")) {
                        // If we have a torrino name we should search on our torrino name
                        startLoader((model, refresh) -> RxBnetServiceDestiny2.SearchDestinyPlayerByTorrinoName(context, BnetExactSearchRequestFactory.INSTANCE.createSearchRequest(m_queryString), BnetTorrinoMembershipType.All),
                            source -> source,
                            model -> getModel().handleSearchPlayersSuccess((List<BnetUserInfoCard>) model, m_queryString),
                            model -> updateViews(model),
                            error -> ToastUtils.show(context, R.string.MSGDETAIL_TOAST_msg_user_query_failed, Toast.LENGTH_SHORT),
                            QUERY_LOADER
                        );
                    } else {
                        startLoader((model, refresh) -> RxBnetServiceUser.SearchByGlobalNamePost(context, new BnetUserSearchPrefixRequest(m_queryString), 0),
                            source -> source,
                            model -> getModel().handleSearchUsersSuccess(((BnetUserSearchResponse) model).getSearchResults(), m_queryString),
                            model -> updateViews(model),
                            error -> ToastUtils.show(context, R.string.MSGDETAIL_TOAST_msg_user_query_failed, Toast.LENGTH_SHORT),
                            QUERY_LOADER
                        );
                    }
                    // Hidden again by updateViews or setQueryResults once the loader delivers.
                    if (m_loadingView != null) {
                        m_loadingView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data Loaders
    ///////////////////////////////////////////////////////////////////////////

    private static final String QUERY_LOADER = "query";

    @Override
    protected void registerLoaders(final Context context) {
        // Loaders are started on demand by QueryTask
    }

    ////////////////////////////////////////////////////////////////////////
    // User Interface
    ////////////////////////////////////////////////////////////////////////

    private void updateViews(final AddMessageRecipientFragmentModel model) {
        m_loadingView.setVisibility(View.INVISIBLE);

        // Results are read back from the model's cache, where the success handler stored them;
        // null leaves the list as it is.
        final List<AddMessageRecipientFragmentModel.MessageTargetUserResult> results = model.getSearchResults(m_queryString);
        if (results != null) {
            setQueryResults(results);
        }
    }

    /**
     * Sets the listener for this dialog.
     * @param listener the listener to set
     */
    public void setAddRecipientListener(final AddRecipientListener listener) {
        m_addRecipientListener = listener;
    }

    /**
     * This is an inner-private class that shows the display name of each search result
     * and defines what will happen when it is clicked.
     */
    private class QueryAdapter extends ArrayAdapter<AddMessageRecipientFragmentModel.MessageTargetUserResult> implements View.OnClickListener {

        /** The default LayoutInflater */
        LayoutInflater m_inflater;

        public QueryAdapter(final Context context, final List<AddMessageRecipientFragmentModel.MessageTargetUserResult> users) {
            // The resource id is unused because getView inflates its own row layout.
            super(context, -1, users);
            m_inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        /**
         * Rows are not selectable through the ListView; taps reach the per-row click listener set
         * in getView.
         */
        @Override
        public boolean isEnabled(final int position) {
            return false;
        }

        @Override
        public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {

            View view;
            ViewHolder holder;

            if (convertView == null) {
                view = m_inflater.inflate(R.layout.messages_user_query_list_item, parent, false);
                holder = new ViewHolder();
                holder.m_userNameTextView = view.findViewById(R.id.user_name_textview);
                holder.m_uniqueNameTextView = view.findViewById(R.id.unique_name_textview);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder)view.getTag();
            }

            final AddMessageRecipientFragmentModel.MessageTargetUserResult user = getItem(position);
            String userName = user.displayName;
            // The numeric code is appended through a format string, so a name without a code shows
            // the bare display name.
            if (user.displayNameCode != null) {
                userName += getContext().getResources().getString(R.string.PROFILE_displayname_number_format, user.displayNameCode);
            }
            holder.m_userNameTextView.setText(userName);

            // Rows are recycled, so the user is re-tagged on every bind and onClick reads the one
            // currently shown.
            view.setTag(R.id.bnet_user, user);
            view.setOnClickListener(this);

            return view;
        }

        @Override
        public void onClick(final View view) {
            Logger.d(TAG, "User clicked");
            // Null only for a row that was never bound by getView.
            final AddMessageRecipientFragmentModel.MessageTargetUserResult user = (AddMessageRecipientFragmentModel.MessageTargetUserResult)view.getTag(R.id.bnet_user);
            if (user != null) {
                if (m_addRecipientListener != null) {
                    m_addRecipientListener.onAddRecipient(user);
                }
            } else {
                Logger.d(TAG, "Clicked on view with no user associated?!");
            }
        }

        /**
         * A view holder for caching elements for our users list view
         */
        private class ViewHolder {
            ViewHolder() { }

            TextView m_userNameTextView;
            TextView m_uniqueNameTextView;
        }
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {

        final MessagesAddRecipientDialogBinding messagesAddRecipientDialogBinding = MessagesAddRecipientDialogBinding.inflate(inflater, container, false);

        m_usersListView = messagesAddRecipientDialogBinding.recipientPreviewListview;
        m_loadingView = messagesAddRecipientDialogBinding.showLoading;
        m_noUsersTextView = messagesAddRecipientDialogBinding.noUsersTextview;
        m_queryEditText = messagesAddRecipientDialogBinding.recipientQueryEdittext;
        m_cancelTextButton = messagesAddRecipientDialogBinding.cancelImageview;
        m_cancelTextButton.setOnClickListener(this::onClickCancel);

        return messagesAddRecipientDialogBinding.getRoot();
    }

    /**
     * Click handler for the cancel button
     * @param view the view that was clicked
     */
    void onClickCancel(final View view) {
        // This fires onTextChanged, which clears the list, cancels any pending query and makes the
        // cancel button visible, so hiding the button must come after it.
        m_queryEditText.setText("");
        m_cancelTextButton.setVisibility(View.GONE);
    }

    /**
     * Helper that sets the query result to be shown
     * @param results the result to show to the user
     */
    private void setQueryResults(final List<AddMessageRecipientFragmentModel.MessageTargetUserResult> results) {
        // The current user and results without a membership id are left out, so the empty message
        // can show even when the server returned rows.
        m_queryAdapter.clear();
        for (final AddMessageRecipientFragmentModel.MessageTargetUserResult u : results) {
            // we don't want to have currently authenticated user as a user
            // we can send messages to
            if (u.membershipId != null && !u.membershipId.equals(m_currentUserId)) {
                m_queryAdapter.add(u);
            }
        }

        m_loadingView.setVisibility(View.INVISIBLE);
        if (m_queryAdapter.getCount() == 0) {
            final String message = getString(R.string.MSGDETAIL_no_users, m_queryString);
            m_noUsersTextView.setText(message);
            m_noUsersTextView.setVisibility(View.VISIBLE);
        } else {
            m_noUsersTextView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * This is invoked when the fragment is opened as a dialog.
     * @param savedInstanceState if present this is a copy of the previous instance state
     * @return a Dialog instance that contains our fragment
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.MSGDETAIL_add_recipient_title);
        dialog.setCancelable(true);
        // Resizes the dialog window when the keyboard is shown, so the result list stays on
        // screen.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment with an empty list and attached to the ListView in
        // onViewCreated, so it outlives a recreated view.
        m_queryAdapter = new QueryAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created on the main thread, so posts from QueryTask run on the main looper.
        m_uiHandler = new Handler();
        // Used by setQueryResults to drop the signed-in user from the results.
        m_currentUserId = BnetApp.get(getContext()).loginSession().getTorrinoMembershipId();

        m_loadingView.setVisibility(View.INVISIBLE);
        m_noUsersTextView.setVisibility(View.INVISIBLE);

        // listen for changes to our query
        m_queryEditText.addTextChangedListener(this);
        m_usersListView.setAdapter(m_queryAdapter);

        m_inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        //hiding cancel button
        m_cancelTextButton.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Forced show needs the matching hide in onStop, or the keyboard stays up after the dialog
        // goes away.
        m_inputMethodManager.showSoftInput(m_queryEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onStop() {
        super.onStop();

        m_inputMethodManager.hideSoftInputFromWindow(m_queryEditText.getWindowToken(), 0);
    }

    @Override
    public AddMessageRecipientFragmentModel createModel() {
        return new AddMessageRecipientFragmentModel();
    }

    ////////////////////////////////////////////////////////////////////////
    // TextWatcher Callbacks
    ////////////////////////////////////////////////////////////////////////
    @Override
    public void afterTextChanged(Editable s) { }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Called when the text changes
     * @param s the new text
     * @param start the start of the changed range
     * @param before the length of the text that was replaced
     * @param count the number of characters that were added
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit resets the views, stops the running query and cancels the pending timer, so
        // only text left unchanged for 750 ms is sent.
        Logger.d(TAG, "onTextChanged: " + s);

        m_cancelTextButton.setVisibility(View.VISIBLE);

        if (m_noUsersTextView != null) {
            m_noUsersTextView.setVisibility(View.INVISIBLE);
        }

        if (m_loadingView != null) {
            m_loadingView.setVisibility(View.INVISIBLE);
        }

        if (m_queryAdapter != null) {
            m_queryAdapter.clear();
        }

        stopOneShotLoader(QUERY_LOADER);

        if (m_queryTimer != null) {
            m_queryTimer.cancel();
            m_queryTimer = null;
        }

        final String query = s.toString();
        final int length = query.length();
        // Only lengths 3 to 16 are searched; "ab" or a 17-character string leaves the list empty
        // and schedules nothing.
        if (length < 3) {
            Logger.d(TAG, "onTextChanged: text too short");
            return;
        } else if (length > 16) {
            Logger.d(TAG, "onTextChanged: text too long");
            return;
        }

        // We have enough to have to query
        final List<AddMessageRecipientFragmentModel.MessageTargetUserResult> existingResults = getModel().getSearchResults(query);
        // A cached answer for this text skips the network and the delay.
        if (existingResults != null) {
            setQueryResults(existingResults);
            return;
        }

        // we have at least 3 characters so lets try a query
        m_queryString = s.toString();
        // A cancelled Timer cannot schedule again, so each query gets a new one.
        m_queryTimer = new Timer();
        m_queryTimer.schedule(new QueryTask(), 750);
    }
}
