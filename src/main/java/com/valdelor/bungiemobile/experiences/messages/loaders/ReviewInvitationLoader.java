/*
 * Sends an approve or reject answer to an invitation, chosen by isPositive. On success it changes
 * the shared BnetInvitationResponseCodeDetail in place to reflect the server's outcome, then
 * notifies MessagesModel. On failure it stores the error text on the message before notifying the
 * model.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.messages.model.Message;
import com.valdelor.bungiemobile.experiences.messages.model.MessagesModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseState;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderMessage;

/**
 * Approves or rejects an invitation
 */
public class ReviewInvitationLoader extends BnetServiceLoaderMessage.ReviewInvitation<MessagesModel> {
    private final BnetInvitationResponseCodeDetail m_invitationResponseCode;
    private final Message m_message;

    public ReviewInvitationLoader(@NonNull Message message, @NonNull BnetInvitationResponseCodeDetail invitation,
                                  boolean isPositive, Context context) {
        // When isPositive is true the request sends Approved, and when it is false it sends
        // Rejected, together with the invitation's id and its current response code.
        super(context, invitation.invitationId, invitation.responseCode,
                isPositive ? BnetInvitationResponseState.Approved : BnetInvitationResponseState.Rejected);

        m_message = message;
        m_invitationResponseCode = invitation;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, MessagesModel model, BnetInvitation data) {
        // The detail object passed to the constructor is changed in place, so every holder of that
        // reference sees the server's resolution.
        m_invitationResponseCode.resolutionStatus = data.resolutionStatus;
        m_invitationResponseCode.responseMessage = data.responseMessage;
        // Clearing the response code and setting canRespond to false mark the invitation as
        // answered, so this detail object no longer carries a code to respond with.
        m_invitationResponseCode.responseCode = null;
        m_invitationResponseCode.canRespond = false;
        m_invitationResponseCode.hasExpired = data.isExpired;

        model.onReviewInvitationSuccess(m_message, m_invitationResponseCode, data);
    }

    @Override
    protected void onLoadWithDataFailure(Context context, MessagesModel model, BnetPlatformErrorCodes errorStatus, String errorMessage) {
        super.onLoadWithDataFailure(context, model, errorStatus, errorMessage);

        Message message = m_message;
        // The error text is written onto the message object itself, which the model then receives
        // along with the same text.
        message.invitationReviewErrorMessage = errorMessage;
        model.onReviewInvitationFailure(message, errorMessage);
    }
}
