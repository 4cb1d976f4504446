/*
 * Reads the platform's unread-conversation answer from a Jackson token stream into a list of
 * conversation id strings. parseFromJson walks one JSON object, keeps only an unreadConversations
 * array and skips every other field whole. DESERIALIZER wraps it so that any parse exception gives
 * null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

/**
 * The ids of the group conversations that hold unread messages.
 */
open class BnetUnreadConversationCountResult(
    val unreadConversations: MutableList<String>?
) : BnetDataModel() {

    companion object {
        /**
         * A parse exception yields null instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer<BnetUnreadConversationCountResult> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUnreadConversationCountResult? {
            var unreadConversations: MutableList<String>? = null

            // Anything but an object is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // A missing key leaves the list null; an empty array gives an empty list.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()
                // A value that is not an array, such as null, is skipped and leaves the list as it
                // was.
                if (curName == "unreadConversations" && jp.currentToken == JsonToken.START_ARRAY) {
                    val list = ArrayList<String>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null entries are dropped, so ["a", null, "b"] gives [a, b].
                        if (jp.currentToken != JsonToken.VALUE_NULL) {
                            list.add(jp.text)
                        }
                    }
                    unreadConversations = list
                }
                // This skips another field's object or array value. After the array loop the
                // parser sits on END_ARRAY, and that token, like a scalar, consumes nothing more.
                jp.skipChildren()
            }
            return BnetUnreadConversationCountResult(unreadConversations)
        }
    }
}
