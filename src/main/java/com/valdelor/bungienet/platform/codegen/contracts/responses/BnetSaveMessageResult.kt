package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.unbescape.html.HtmlEscape
import java.io.IOException

/**
 * The result of saving a message: the conversation and the new message, both as id strings.
 */
open class BnetSaveMessageResult(
    val conversationId: String?,
    val messageId: String?
) : BnetDataModel() {

    companion object {
        /**
         * A parse exception yields null instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer<BnetSaveMessageResult> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSaveMessageResult? {
            var conversationId: String? = null
            var messageId: String? = null

            // Anything but an object is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()
                val text = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                when (curName) {
                    "conversationId" -> conversationId = text?.let { HtmlEscape.unescapeHtml(it) }
                    "messageId" -> messageId = text?.let { HtmlEscape.unescapeHtml(it) }
                }
                jp.skipChildren()
            }
            return BnetSaveMessageResult(conversationId, messageId)
        }
    }
}
