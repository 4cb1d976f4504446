/*
 * Holds one conversation member's membership id and deleted flag, and converts it to and from JSON
 * with streaming Jackson calls. serializeToJson writes only the non-null fields, and parseFromJson
 * reads them back from a parser placed on START_OBJECT. toString and the private DESERIALIZER wrap
 * those two, so failures become an empty string or null. hashCode is built once from both fields
 * and cached in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.messages

open class BnetMessageConversationMember(

    val membershipId: String?,
    val isDeleted: Boolean?

) : com.valdelor.bungienet.platform.BnetDataModel() {

    /**
     * Never throws; a serialization failure is logged and reported as an empty string.
     */
    override fun toString(): String {
        var ret: String?

        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            ret = null
            // Logging
            com.valdelor.bungiemobile.base.log.Logger.w("BnetMessageConversation", "Failed to serialize ")
        }

        return if (ret != null) ret else ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder requires both seeds to be odd; with both fields null the hash is 55
            // * 83 * 83 = 378895.
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(55, 83)
            builder.append(membershipId)
            builder.append(isDeleted)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(that: Any?): Boolean {
        var result: Boolean

        if (this === that) {
            result = true
        } else if (that?.javaClass != javaClass) {
            result = false
        } else {
            that as BnetMessageConversationMember

            // Kotlin's != is a null-safe equals, so two null ids or two null flags count as
            // matching.
            result = if (membershipId != that.membershipId) {
                false
            } else if (isDeleted != that.isDeleted) {
                false
            } else {
                true
            }
        }

        return result
    }

    companion object {
        /**
         * Turns any parse exception into null, so a malformed member comes back as absent from
         * this deserializer.
         */
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationMember): String {
            val w = java.io.StringWriter()
            val jgen = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            serializeToJson(jgen!!, obj, true)
            jgen.close()
            return w.toString()
        }

        fun serializeToJson(jgen: com.fasterxml.jackson.core.JsonGenerator, obj: com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationMember, includeStartEnd: Boolean) {
            if (includeStartEnd)
                jgen.writeStartObject()

            if (obj.membershipId != null) {
                jgen.writeFieldName("membershipId")
                // Written as held, with no HTML escaping, while parsing unescapes. "a&amp;b" is
                // read as "a&b" and written back as "a&b".
                jgen.writeString(obj.membershipId)
            }

            // Omitted when null, so a member parsed without isDeleted is written back without it.
            if (obj.isDeleted != null) {
                jgen.writeFieldName("isDeleted")
                jgen.writeBoolean(obj.isDeleted)
            }

            if (includeStartEnd)
                jgen.writeEndObject()
        }

        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationMember? {
            // Non-object values, including JSON null, are skipped and give null; the participants
            // loop in BnetMessageConversationDetail relies on this to drop such entries.
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var membershipId: String? = null
            var isDeleted: Boolean? = null


            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName == "membershipId") {
                    membershipId = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // jp.text returns the token's text for scalars, so a numeric id such as
                        // 123 becomes the string "123".
                        org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    }
                } else if (fieldName == "isDeleted") {
                    isDeleted = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // booleanValue throws a JsonParseException unless the token is true or
                        // false, so a quoted "true" fails the whole parse.
                        jp.booleanValue
                    }
                }

                // Skips the nested content of unknown fields whose values are objects or arrays;
                // on scalars it does nothing.
                jp.skipChildren()
            }

            return BnetMessageConversationMember(membershipId, isDeleted)
        }
    }

}
