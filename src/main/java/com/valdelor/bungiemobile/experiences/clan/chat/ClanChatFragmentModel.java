/*
 * Keeps per-screen clan chat state on top of the paging clan model: the chat data itself, the text
 * of a message that failed to send, and the latest user detail and membership data handed in from
 * loader results.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import com.valdelor.bungiemobile.experiences.clan.admin.pages.PagingClanModel;
import com.valdelor.bungiemobile.experiences.clan.chat.model.DataClanChat;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;

public class ClanChatFragmentModel extends PagingClanModel {

    public final DataClanChat dataClanChat = new DataClanChat();

    /**
     * Null means no failed message is pending; onMessageSent clears it after the chat data records
     * a successful send.
     */
    private String            m_failedMessage;
    private BnetUserDetail    m_userDetail;
    private BnetUserMembershipData m_memberData;

    String getFailedMessage() { return m_failedMessage; }
    void setFailedMessage(String failedMessage) {
        m_failedMessage = failedMessage;
    }
    void clearFailedMessage() {
        m_failedMessage = null;
    }

    void onMessageSent(BnetSaveMessageResult saveMessageResult) {
        dataClanChat.onSent(saveMessageResult);
        clearFailedMessage();
    }

    @Override
    public void prepareForRefresh() {

    }

    void onUserUpdate(StatefulData loaderResult) {
        // The cast assumes the loader delivered a BnetUserDetail; any other type throws
        // ClassCastException, while null data simply stores null.
        m_userDetail = (BnetUserDetail)loaderResult.data;
    }

    public void updateMemberData(StatefulData loaderResult){
        m_memberData = (BnetUserMembershipData) loaderResult.data;
    }

    public BnetUserDetail getUserDetail() {
        return m_userDetail;
    }

    public BnetUserMembershipData getMemberData(){
        return m_memberData;
    }
}
