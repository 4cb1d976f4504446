/*
 * Pairs a message with its author and invitation detail as resolved at load time.
 * invitationReviewErrorMessage is the only mutable field; MessagesModel sets it when reviewing the
 * invitation fails.
 */
package com.valdelor.bungiemobile.experiences.messages.model;

import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

public class Message {
    public final BnetMessage detail;

    public final BnetGeneralUser author;

    public final BnetInvitationResponseCodeDetail invitation;
    public String invitationReviewErrorMessage = null;

    public Message(BnetMessage message, BnetGeneralUser user, BnetInvitationResponseCodeDetail invitation) {
        this.detail = message;
        this.author = user;
        this.invitation = invitation;
    }
}
