/*
 * Immutable, serializable value that names which clan page to show and the ids that page needs.
 * The static factories build it and return null when the source lacks the required ids.
 * createFragment turns it into the matching fragment, and getTitleText picks its title. Its fields
 * are an enum, strings and a boolean, so default serialization covers them.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.experiences.clan.chat.ClanChatFragment;
import com.valdelor.bungiemobile.experiences.clan.roster.ClanRosterFragment;
import com.valdelor.bungiemobile.experiences.clans.ClansSearchFragment;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;

import java.io.Serializable;

class MyClanPageSelection implements Serializable {

    private final MyClanPage page;
    private final String conversationId; // only applies to chat
    private final String titleText; // only applies to chat
    final String clanId;
    /**
     * Passed through to ClanChatFragment only when the page is Chat.
     */
    private final boolean isDefaultChat;

    /**
     * Shared Search selection with no clan id, because the search page does not need one.
     */
    static final MyClanPageSelection SEARCH = new MyClanPageSelection(MyClanPage.Search);

    private MyClanPageSelection(MyClanPage page) {
        this(page, null, null, null, false);
    }

    private MyClanPageSelection(MyClanPage page, String clanId) {
        this(page, clanId, null, null, false);
    }

    private MyClanPageSelection(MyClanPage page, String clanId, String conversationId, String titleText, boolean isDefaultChat) {
        this.page = page;
        this.clanId = clanId;
        this.conversationId = conversationId;
        this.titleText = titleText;
        this.isDefaultChat = isDefaultChat;
    }

    /**
     * Search is checked first because it has no clan id. Every other page needs clanId, and Chat
     * also needs conversationId. When these are missing it returns null, so callers must handle a
     * page with no fragment.
     */
    protected Fragment createFragment() {
        if (page == MyClanPage.Search) {
            return ClansSearchFragment.newInstance();
        }

        if (clanId != null) {
            switch (page) {
                case Home:
                    return ClanHomeFragment.newInstance(clanId);
                case Roster:
                    return ClanRosterFragment.newInstance(clanId);
                case Chat:
                    if (conversationId != null) {
                        return ClanChatFragment.newInstance(clanId, conversationId, isDefaultChat);
                    }
                    // The break leads to the null return below.
                    break;
            }
        }

        return null;
    }

    /**
     * An explicit titleText, such as a chat name, wins; otherwise the page's string resource is
     * used, and a zero resource id leaves the result null.
     */
    String getTitleText(Context context) {
        String text = titleText;
        if (text == null && page.titleRes != 0) {
            text = context.getString(page.titleRes);
        }
        return text;
    }

    static MyClanPageSelection Home(String clanId) {
        return new MyClanPageSelection(MyClanPage.Home, clanId);
    }

    static MyClanPageSelection Roster(String clanId) {
        return new MyClanPageSelection(MyClanPage.Roster, clanId);
    }

    public static MyClanPageSelection Chat(BnetGroupV2 clan) {
        // Chat needs a conversation id, a group id and allowChat exactly TRUE; a null allowChat
        // counts as not allowed. The title then falls back to the Chat page resource.
        if (clan.getConversationId() == null || !Boolean.TRUE.equals(clan.getAllowChat()) || clan.getGroupId() == null) {
            return null;
        }

        String groupId = clan.getGroupId();
        String conversationId = clan.getConversationId();
        return new MyClanPageSelection(MyClanPage.Chat, groupId, conversationId, null, false);
    }

    /**
     * The chat name becomes the title; if it is null, getTitleText falls back to the Chat
     * resource.
     */
    public static MyClanPageSelection Chat(BnetGroupOptionalConversation conversation) {
        String groupId = conversation.getGroupId();
        String conversationId = conversation.getConversationId();
        String chatName = conversation.getChatName();

        if (groupId == null || conversationId == null) {
            return null;
        }

        return new MyClanPageSelection(MyClanPage.Chat, groupId, conversationId, chatName, false);
    }

    /**
     * No validation here: a null clanId or conversationId gives a selection whose createFragment
     * returns null.
     */
    public static MyClanPageSelection Chat(String clanId, String conversationId, boolean isDefaultChat) {
        return new MyClanPageSelection(MyClanPage.Chat, clanId, conversationId, null, isDefaultChat);
    }
}
