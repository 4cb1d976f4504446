/*
 * Message row that takes all binding, click handling and invitation behaviour from MessageItem and
 * differs only in inflating the right-side detail layout. Its constructor forwards the message,
 * conversation, current user detail and invitation listener unchanged.
 */
package com.valdelor.bungiemobile.experiences.messages.listitems;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.experiences.messages.model.Message;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;

public class CurrentUserMessageItem extends MessageItem {
    // Constructors --------------------------------------------------------------------------------

    public CurrentUserMessageItem(Message messageData,
                                  Conversation conversationData,
                                  BnetUserDetail currentUserData,
                                  InvitationListener invitationListener) {
        // Public so code outside this package can create the item, since MessageItem's own
        // constructor has package access only.
        super(messageData, conversationData, currentUserData, invitationListener);
    }

    // MessageItem methods -------------------------------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.messages_detail_list_item_right;
    }
}
