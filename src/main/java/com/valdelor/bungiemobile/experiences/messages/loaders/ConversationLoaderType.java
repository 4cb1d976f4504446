/*
 * Maps integer loader ids to conversation-list loader kinds and builds the matching TorrinoLoader
 * for a ConversationsModel. Lookup and construction go together: getLoader resolves the id with
 * getLoaderType and then switches on the result.
 */
package com.valdelor.bungiemobile.experiences.messages.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.messages.model.ConversationsModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ConversationLoaderType {
    ConversationsPagePersonal(1),
    ConversationsPageGroups(2),
    LeaveConversation(3),
    Count(4),
    Invalid(5);

    /**
     * Indices start at 1, so each index is its ordinal plus one.
     */
    private final int m_index;

    private ConversationLoaderType(int index) { m_index = index; }
    public int getIndex() { return m_index; }

    /**
     * Only ids inside the range [0, Count) are searched. For example, 3 gives LeaveConversation,
     * while 0 is in range but matches no constant, and 4 or 5 fail the range check; all of these
     * give Invalid, and the result is never null.
     */
    @NotNull
    public static ConversationLoaderType getLoaderType(int index) {

        ConversationLoaderType enumType = ConversationLoaderType.Invalid;

        if ((index >= 0) && (index < Count.getIndex())) {
            for (ConversationLoaderType value : ConversationLoaderType.values()) {
                if (value.getIndex() == index) {
                    enumType = value;
                }
            }
        }

        return enumType;
    }

    /**
     * Returns null for Count, for Invalid, and for LeaveConversation when the model has no
     * conversation id to leave.
     */
    @Nullable
    public static TorrinoLoader<ConversationsModel> getLoader(@NotNull Context context, @NotNull ConversationsModel model, int loaderIndex) {

        TorrinoLoader<ConversationsModel> loader = null;
        ConversationLoaderType loaderType = ConversationLoaderType.getLoaderType(loaderIndex);
        switch (loaderType) {
            case ConversationsPagePersonal: {
                // loadPage() is called on the model while the loader is being built, and its
                // result is handed to the page loader.
                loader = new ConversationsPagePersonalLoader(model.loadPage(), context);
                break;
            }
            case ConversationsPageGroups: {
                loader = new ConversationsPageGroupsLoader(model.loadPage(), context);
                break;
            }
            case LeaveConversation: {
                // The id is read from the model, so it must be set before this loader id is
                // requested.
                String conversationId = model.getLeaveConversationId();
                if (conversationId != null) {
                    loader = new LeaveConversationLoader(conversationId, context);
                }
                break;
            }
        }

        return loader;
    }
}
