package com.valdelor.bungiemobile.experiences.accountsettings.base.user;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.base.AccountSettingsBaseFragment;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserNameEditRequest;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserNameEditResponse;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;

/**
 * The base account settings fragment (extends {@link AccountSettingsBaseFragment}), registers the
 * loader for the logged in user's details and populates the adapter from them
 * @param <M> The model to use
 */
public abstract class AccountSettingsBaseUserFragment<M extends RxFragmentAutoModel> extends AccountSettingsBaseFragment<M> {
    /**
     * The user details for the logged in user
     */
    protected BnetUserDetail m_originalUser;

    /**
     * An editable copy of the user details, passed to {@link #decorateEditRequest(BnetUserEditRequest, BnetUserDetail)}
     */
    protected BnetUserDetail m_editableUser;

    /**
     * Registers the basic set of loaders needed in order to gather the {@link BnetUserDetail} from
     * the logged in user component
     * @param context The context to use
     */
    @Override
    protected void registerLoaders(@NonNull Context context) {
        // Load user detail from the logged in user component
        final BnetApp app = BnetApp.get(context);
        // Each value from the logged in user's detail subject is passed to updateUserDetail.
        registerAutoRefreshable(app.loginSession().getUserComponent().userDetailSubject
                , null
                , this::updateUserDetail
                , "LoadUserDetail");
    }

    /**
     * Updates {@link #m_originalUser} and {@link #m_editableUser} with the latest user details
     * @param userDetailStatefulData The last user details received
     */
    private void updateUserDetail(@Nullable StatefulData<BnetUserDetail> userDetailStatefulData) {
        // A null state, or a state without data, is ignored and leaves both users and the adapter
        // as they were.
        if(null != userDetailStatefulData && null != userDetailStatefulData.data) {
            // Create a copy so that the editable user is not the same user
            final BnetUserDetail original = userDetailStatefulData.data;
            // The detail is round-tripped through its string form so neither field shares an
            // object with the subject's value. A failed parse (null) keeps both previous fields.
            final BnetUserDetail copy = BnetUserDetail.parseFromJson(original.toString());
            if(null != copy) {
                m_originalUser = copy;
                // Parsed a second time so the original and editable users are separate objects.
                // Edits to m_editableUser then never change m_originalUser, which the name
                // comparison in onSaveSelected relies on.
                m_editableUser = BnetUserDetail.parseFromJson(userDetailStatefulData.data.toString());
            }

            // The adapter is only populated when it exists and the detail has a user.
            final UiHeterogeneousAdapter adapter = getM_adapter();
            if(null != userDetailStatefulData.data
                && null != userDetailStatefulData.data.getUser()
                && null != adapter) {

                populateAdapter(adapter);
            }
        }
    }

    /**
     * Called when the user requests to save the changes they'd made
     */
    @Override
    protected void onSaveSelected() {
        // Nothing is saved until user details have arrived.
        if(null != m_editableUser) {
            final Context context = getContext();
            // Finish decorating
            final BnetUserEditRequest userEditRequest = new BnetUserEditRequest();
            // A false from decorateEditRequest, or a detached fragment with no context, ends the
            // save without any request.
            if(!decorateEditRequest(userEditRequest, m_editableUser) || null == context) {
                // We're done here
                return;
            }

            // First we need to check if the torrino name changed
            if(null != m_originalUser.getUser()
                && null != m_editableUser.getUser()
                && null != m_originalUser.getUser().getDisplayName()
                && !m_originalUser.getUser().getDisplayName().equals(m_editableUser.getUser().getDisplayName())) {

                // Get the new display name and check if we can use it
                final BnetUserNameEditRequest userNameEditRequest = new BnetUserNameEditRequest(m_editableUser.getUser().getDisplayName());
                // A changed display name is validated before anything is saved. A request failure
                // only logs the event, so neither the name nor the other edits are saved then.
                startLoaderAuto(startTime -> RxBnetServiceUser.ValidateTorrinoName(context, userNameEditRequest)
                        , null
                        , result -> {
                            // Anything other than a Boolean true counts as an invalid name. The
                            // other edits are still saved, but without the name change.
                            if(result instanceof Boolean && result) {
                                confirmTorrinoNameChangeAndSaveUser(context, userNameEditRequest, userEditRequest);
                                TorrinoAnalytics.getInstance().logEvent(AnalyticsEvent.TorrinoNameValidationSuccess);
                            }
                            else {
                                saveUser(context, userEditRequest);
                                TorrinoAnalytics.getInstance().logEvent(AnalyticsEvent.TorrinoNameValidationFailure);
                            }
                        }
                        , failure -> TorrinoAnalytics.getInstance().logEvent(AnalyticsEvent.TorrinoNameValidationFailure)
                        , "ValidateDisplayName");
            }
            else {
                // No changes to torrino name, save the user
                saveUser(context, userEditRequest);
            }
        }
    }

    /**
     * Saves the user
     * @param context The context to use
     * @param userEditRequest The edit request to save
     */
    private void saveUser(@NonNull Context context, @NonNull BnetUserEditRequest userEditRequest) {
        // On success the save item is hidden and the user details are reloaded.
        startLoaderAuto(() -> RxBnetServiceUser.UpdateUser(context, userEditRequest)
                , null
                , response -> {
                    processSaveSuccess();
                    onRefresh();
                }
                , "SaveUser");
    }

    /**
     * Gets the confirmation from the user to change their name then makes the appropriate server calls
     * if they confirm
     * @param context The context to use
     * @param userNameEditRequest The name change request
     * @param userEditRequest The edit request as well
     */
    private void confirmTorrinoNameChangeAndSaveUser(@NonNull Context context
            , @NonNull BnetUserNameEditRequest userNameEditRequest
            , @NonNull BnetUserEditRequest userEditRequest) {
        // Confirm they want to change
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The requested name fills the format argument of both the title and the message.
        builder.setTitle(context.getString(R.string.ACCOUNTSETTINGS_name_change_confirmation, userNameEditRequest.getDisplayName()));
        builder.setMessage(context.getString(R.string.ACCOUNTSETTINGS_name_change_confirmation_message, userNameEditRequest.getDisplayName()));

        // Change the name and save the user on success
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> startLoaderAuto(startTime -> RxBnetServiceUser.ChangeTorrinoName(context, userNameEditRequest)
                , null
                , result -> {
                    // Call next step
                    saveUser(context, userEditRequest);

                    // Toast contextual message
                    String newUserName = null;
                    // The other edits are saved whatever the name change returns. Only the toast
                    // and the analytics event depend on the response.
                    if (result instanceof BnetUserNameEditResponse) {
                        final BnetUserNameEditResponse response = result;
                        if(null != response.getTorrinoGlobalDisplayName()) {
                            newUserName = response.getTorrinoGlobalDisplayName();
                        }
                    }
                    // The change counts as a success only if the server returns a name that
                    // differs from the original display name. A null or unchanged name shows the
                    // failure toast.
                    if(null != newUserName && !newUserName.equals(m_originalUser.getUser().getDisplayName())) {
                        Toast.makeText(context, R.string.ACCOUNTSETTINGS_name_change_success, Toast.LENGTH_LONG).show();
                        onRefresh();
                        TorrinoAnalytics.getInstance().logEvent(AnalyticsEvent.TorrinoNameChangeSuccess);
                    }
                    else {
                        Toast.makeText(context, R.string.ACCOUNTSETTINGS_name_change_failed, Toast.LENGTH_LONG).show();
                        TorrinoAnalytics.getInstance().logEvent(AnalyticsEvent.TorrinoNameChangeFailure);
                    }
                }
                , failure -> TorrinoAnalytics.getInstance().logEvent(AnalyticsEvent.TorrinoNameChangeFailure)
                , "UpdateDisplayName"));

        // Cancel, just save the user as-is
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            // Cancelling still saves the other edits.
            dialog.dismiss();

            // Just save the user (without the name changed)
            saveUser(context, userEditRequest);
        });

        // and show it
        final AlertDialog dialog = builder.create();
        // No save happens until a button is pressed. Dismissing the dialog any other way saves
        // nothing.
        dialog.show();
    }

    /**
     * Populates the adapter from the loaded user details
     * @param adapter The adapter to populate
     */
    protected abstract void populateAdapter(@NonNull HeterogeneousAdapter adapter);

    /**
     * Adds the changed values to the {@link BnetUserEditRequest} using the {@link #m_editableUser}'s
     * data. For instance, if in {@link #populateAdapter(HeterogeneousAdapter)} a toggle switch was
     * added and the value was updated in {@link #m_editableUser}, then this would be the method to
     * actually change the value in the {@link BnetUserEditRequest}
     * @param userEditRequest The request to decorate
     * @param userDetail The user detail to take info from
     * @return true if the request was decorated properly, false if there was some sort of error (if
     * false is returned then no save request will actually be fired off)
     */
    protected abstract boolean decorateEditRequest(@NonNull BnetUserEditRequest userEditRequest, @NonNull BnetUserDetail userDetail);
}
