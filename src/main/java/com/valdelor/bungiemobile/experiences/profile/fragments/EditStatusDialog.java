/*
 * Lets the current user view and change a status text. Loader LOAD_GET_USER fetches the current
 * user into the model, and updateViews fills in the field and the time since the last status.
 * Pressing Done calls updateStatus, which stores an edit request and starts LOAD_UPDATE_USER,
 * whose loader consumes that request. On success the dialog hides the keyboard, clears the cached
 * current user, refreshes the host TorrinoActivity and dismisses itself. On failure it shows a
 * toast and stays open.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.profile.loaders.EditStatusGetCurrentUserLoader;
import com.valdelor.bungiemobile.experiences.profile.models.EditStatusDialogModel;
import com.valdelor.bungiemobile.platform.CoreSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;
import com.valdelor.bungiemobile.utilities.DateUtilities;

public class EditStatusDialog extends ComponentFragment<EditStatusDialogModel> {

    private static final int LOAD_GET_USER = 0;
    private static final int LOAD_UPDATE_USER = 1;

    @BindView(R.id.EDIT_STATUS_edit_text) EditText m_editStatusView;
    @BindView(R.id.LAST_STATUS_TIME) TextView m_statusTimeView;

    public static EditStatusDialog newInstance() {
        return new EditStatusDialog();
    }

    @Override
    public int getDialogTitle() {
        return R.string.EDIT_STATUS_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so that dismissal after a successful update can be posted to the main
        // thread's queue.
        m_handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_editStatusView.setOnEditorActionListener(new StatusFieldListener());
    }

    @Override
    protected void updateViews(Context context, EditStatusDialogModel model, int loader) {
        super.updateViews(context, model, loader);

        // The length limit is reapplied on every update: it is 40 unless CoreSettings is ready and
        // reports a positive limit, so a limit of 0 keeps 40 and a limit of 140 replaces it.
        int maxStringLength = 40;
        if (CoreSettings.isReady()) {
             int limit = CoreSettings.getStatusCharacterLimit();
            if (limit > 0) {
                maxStringLength = limit;
            }
        }
        m_editStatusView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxStringLength) });

        if(ackLoader(LOAD_GET_USER, loader)) {
            // The field stays disabled until a current user has loaded.
            m_editStatusView.setEnabled(model.m_currentUser != null);

            if (model.m_currentUser == null || model.m_currentUser.user == null) {
                m_statusTimeView.setVisibility(View.INVISIBLE);
            } else {
                // Only an empty field is filled from the loaded statusText, so text the user has
                // already typed survives a reload.
                if (TextUtils.isEmpty(m_editStatusView.getText())) {
                    m_editStatusView.setText(model.m_currentUser.user.statusText);
                }

                if (model.m_currentUser.user.statusDate != null) {
                    m_statusTimeView.setVisibility(View.VISIBLE);
                    m_statusTimeView.setText(DateUtilities.getTimeSinceShort(model.m_currentUser.user.statusDate, context));
                } else {
                    m_statusTimeView.setVisibility(View.INVISIBLE);
                }
            }
        }

        if(ackLoader(LOAD_UPDATE_USER, loader)) {
            if (model.m_statusSet != null) {
                if (model.m_statusSet) {
                    m_statusTimeView.setVisibility(View.INVISIBLE);

                    Toast.makeText(getActivity(), R.string.EDIT_STATUS_updated, Toast.LENGTH_SHORT).show();

                    closeSoftwareKeyboard();
                    m_editStatusView.clearFocus();
                    BnetApp.userProvider().clearCurrentUser();

                    Activity activity = getActivity();
                    if (activity instanceof TorrinoActivity) {
                        TorrinoActivity torrinoActivity = (TorrinoActivity)activity;
                        torrinoActivity.onRefresh();
                    }

                    // Posting defers dismiss until after this update pass and the host's refresh
                    // call have returned.
                    if (getShowsDialog()) {
                        m_handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        });
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.EDIT_STATUS_failed, Toast.LENGTH_SHORT).show();
                }
                // Clearing the flag makes each result show its toast once, not again on later
                // updates.
                model.m_statusSet = null;
            }
        }
    }

    @Override
    protected TorrinoLoader<EditStatusDialogModel> getLocalLoader(final Context context, int id, boolean shouldForce) {
        TorrinoLoader<EditStatusDialogModel> loader = null;
        switch (id) {
            case LOAD_GET_USER:
                loader = new EditStatusGetCurrentUserLoader(context);
                break;
            case LOAD_UPDATE_USER:
                // The pending request is consumed here, so a later request for this id does not
                // resend it; with no pending request the loader is null.
                if (m_editRequest != null) {
                    loader = new BnetServiceLoaderUser.UpdateUser<>(context, m_editRequest);
                    m_editRequest = null;
                }
                break;
            default:
                // Any id other than the two loader constants is rejected with an exception.
                throw new IllegalArgumentException("Invalid loader index: " + id);
        }

        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public EditStatusDialogModel createModel() {
        return new EditStatusDialogModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_edit_status;
    }

    /**
     * Treats the keyboard's Done action as submit; returning false for other actions leaves them
     * to the default handling.
     */
    private class StatusFieldListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String status = v.getText().toString();

                updateStatus(status);

                handled = true;
            }

            return handled;
        }
    }

    /**
     * A null status is sent as an empty string, and the request must be stored before startLoader
     * so that getLocalLoader can pick it up.
     */
    private void updateStatus(String status) {
        m_editRequest = new BnetUserEditRequest();
        m_editRequest.statusText = status == null ? "" : status;
        startLoader(LOAD_UPDATE_USER, true);
    }

    /**
     * The pending update request: updateStatus sets it, and getLocalLoader clears it once it
     * builds the update loader.
     */
    private BnetUserEditRequest m_editRequest;

    private Handler m_handler;

    private void closeSoftwareKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(m_editStatusView.getWindowToken(), 0);
    }
}
