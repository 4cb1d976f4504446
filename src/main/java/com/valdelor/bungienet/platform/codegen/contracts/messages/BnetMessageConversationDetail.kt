/*
 * Holds one message conversation and its member list, and converts it to and from JSON with
 * streaming Jackson calls. The two-argument serializeToJson opens a generator over a StringWriter.
 * The three-argument form writes the fields and hands the nested conversation and each member to
 * their own serializers. toString builds on this and gives JSON text, or an empty string on
 * failure. parseFromJson works the other way: it walks tokens from a START_OBJECT and passes
 * nested values to the same classes' parsers, and hashCode is computed once and kept in the
 * inherited m_hashCode cache.
 */
package com.valdelor.bungienet.platform.codegen.contracts.messages

/**
 * Both properties are nullable; null is what parsing gives for a missing key, and serializeToJson
 * then leaves that key out.
 */
open class BnetMessageConversationDetail(

    val detail: BnetMessageConversation?,
    val participants: List<BnetMessageConversationMember>?

) : com.valdelor.bungienet.platform.BnetDataModel() {

    /**
     * Never throws: any serialization error is logged as a warning and returned as an empty
     * string.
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
            // HashCodeBuilder requires both seeds to be odd; with detail and participants both
            // null the result is 5 * 93 = 465, since appending null only multiplies by 93 and a
            // null list appends nothing.
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(5, 93)
            builder.append(detail)
            // Members are appended one by one rather than as the list, so a null list and an empty
            // list hash alike; equals still tells them apart, which the hash contract allows.
            if (participants != null) {
                for (member in participants) {
                    builder.append(member)
                }
            }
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
            that as BnetMessageConversationDetail

            result = if (detail != that.detail) {
                false
            } else if (participants != that.participants) {
                false
            } else {
                true
            }
        }

        return result
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including the one from a null parser, yields
         * null instead of propagating.
         */
        private val DESERIALIZER = com.valdelor.bungienet.platform.ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationDetail): String {
            val w = java.io.StringWriter()
            val jgen = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            // Closing the generator flushes its buffered output into the StringWriter, so w is
            // read only after close.
            serializeToJson(jgen!!, obj, true)
            jgen.close()
            return w.toString()
        }

        /**
         * With includeStartEnd false the caller must already have opened the enclosing object, and
         * this only adds the fields to it.
         */
        fun serializeToJson(jgen: com.fasterxml.jackson.core.JsonGenerator, obj: com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationDetail, includeStartEnd: Boolean) {
            if (includeStartEnd)
                jgen.writeStartObject()

            if (obj.detail != null) {
                jgen.writeFieldName("detail")
                com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversation.serializeToJson(jgen, obj.detail, true)
            }

            // An empty list is still written, as "participants":[], while a null list is left out.
            if (obj.participants != null) {
                jgen.writeFieldName("participants")
                run {
                    jgen.writeStartArray()
                    for (e in obj.participants) {
                        com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationMember.serializeToJson(jgen, e, true)
                    }
                    jgen.writeEndArray()
                }
            }

            if (includeStartEnd)
                jgen.writeEndObject()
        }

        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationDetail? {
            // Precondition: the parser sits on the value to read; anything but an object is
            // skipped whole so the caller stays in step, and null is returned.
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var detail: BnetMessageConversation? = null
            var participants: MutableList<BnetMessageConversationMember>? = null


            // Each pass reads a field name and then steps onto its value; a repeated key
            // overwrites the earlier value.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName == "detail") {
                    detail = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        null
                    } else {
                        com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversation.parseFromJson(jp)
                    }
                } else if (fieldName == "participants") {
                    // The list is created before the token is checked, so "participants": null or
                    // a non-array value gives an empty list, not null; only a missing key leaves
                    // it null.
                    participants = ArrayList()

                    if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            val e = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                null
                            } else {
                                com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationMember.parseFromJson(jp)
                            }

                            // Null entries and entries that are not objects are dropped, so
                            // [{"membershipId":"1"}, null, 5] gives a list of one member.
                            if (e != null) {
                                participants!!.add(e)
                            }
                        }
                    }
                }

                // Skips the body of any object or array value not read above, such as one under an
                // unknown field; after the array loop the parser is on END_ARRAY and this does
                // nothing.
                jp.skipChildren()
            }

            return BnetMessageConversationDetail(detail, participants)
        }
    }
}
