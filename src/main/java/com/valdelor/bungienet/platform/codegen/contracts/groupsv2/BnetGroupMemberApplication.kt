/*
 * Represents a request to join a group together with how it was resolved, and converts it to and
 * from JSON with Jackson's streaming API. All nine values are constructor properties on a
 * BnetDataModel. serializeToJson writes them in declaration order and skips nulls. parseFromJson
 * reads keys in any order into locals before building one new instance, handing the nested user
 * cards to their own parsers. toString reuses the serializer, and equals compares all nine values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Both dates are Joda DateTime values that go to JSON as text. resolveState is an enum that goes
 * to JSON as a number. The two user cards are nested objects with their own serializers and
 * parsers.
 */
open class BnetGroupMemberApplication (

    val groupId: String?,

    val creationDate: DateTime?,

    val resolveState: BnetGroupApplicationResolveState?,

    val resolveDate: DateTime?,

    val resolvedByMembershipId: String?,

    val requestMessage: String?,

    val resolveMessage: String?,

    val destinyUserInfo: BnetGroupUserInfoCard?,

    val torrinoNetUserInfo: BnetUserInfoCard?

) : BnetDataModel() {

    /**
     * Serialization failures are logged under tag and turned into an empty string rather than an
     * exception.
     */
    override fun toString(): String {
        var string: String? = try { serializeToJson(this) } catch (e: Exception) {
            Logger.w(tag, "Failed to serialize ")
            null
        }
        string?.let { return it }
        return ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in the inherited m_hashCode; later calls skip the
        // builder and return the stored value.
        if(m_hashCode == null) {
            val hcb = HashCodeBuilder(55, 85)
            hcb.append(groupId)
            hcb.append(creationDate)
            // The inner lambda is never invoked, so resolveState is left out of the hash
            resolveState?.let { { hcb.append(it.value) } }
            hcb.append(resolveDate)
            hcb.append(resolvedByMembershipId)
            hcb.append(requestMessage)
            hcb.append(resolveMessage)
            hcb.append(destinyUserInfo)
            hcb.append(torrinoNetUserInfo)
            m_hashCode = hcb.build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        // Requires the identical runtime class, then compares the fields in declaration order,
        // returning false at the first mismatch.
        if (javaClass != obj?.javaClass) return false
        val rhs = obj as BnetGroupMemberApplication

        if (groupId != rhs.groupId) return false
        if (creationDate != rhs.creationDate) return false
        if (resolveState != rhs.resolveState) return false
        if (resolveDate != rhs.resolveDate) return false
        if (resolvedByMembershipId != rhs.resolvedByMembershipId) return false
        if (requestMessage != rhs.requestMessage) return false
        if (resolveMessage != rhs.resolveMessage) return false
        if (destinyUserInfo != rhs.destinyUserInfo) return false
        if (torrinoNetUserInfo != rhs.torrinoNetUserInfo) return false

        return true
    }

    companion object {
        private val tag = "BnetGroupMemberApplicat"
        /**
         * Wraps parseFromJson so that any exception, including IOException or an unparseable date,
         * yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
        /**
         * Builds a standalone JSON object in memory. Closing the generator flushes its buffered
         * output into the StringWriter before the text is read.
         */
        fun serializeToJson(obj: BnetGroupMemberApplication): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }
        /**
         * Passing false writes only the key/value entries, so this can fill an object opened by an
         * enclosing serializer. A null property is left out rather than written as JSON null, so a
         * reader sees a missing key.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupMemberApplication, writeStartAndEndObject: Boolean = true) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            obj.groupId?.let {
                generator.writeFieldName("groupId")
                generator.writeString(it)
            }
            obj.creationDate?.let {
                generator.writeFieldName("creationDate")
                // DateTime.toString yields ISO 8601 text, the form that the DateTime(String)
                // constructor in parseFromJson reads back.
                generator.writeString(it.toString())
            }
            obj.resolveState?.let {
                generator.writeFieldName("resolveState")
                // Only the numeric value goes out, so reading it back relies on
                // BnetGroupApplicationResolveState.fromInt.
                generator.writeNumber(it.value)
            }
            obj.resolveDate?.let {
                generator.writeFieldName("resolveDate")
                generator.writeString(it.toString())
            }
            obj.resolvedByMembershipId?.let {
                generator.writeFieldName("resolvedByMembershipId")
                generator.writeString(it)
            }
            obj.requestMessage?.let {
                generator.writeFieldName("requestMessage")
                generator.writeString(it)
            }
            obj.resolveMessage?.let {
                generator.writeFieldName("resolveMessage")
                generator.writeString(it)
            }
            obj.destinyUserInfo?.let {
                generator.writeFieldName("destinyUserInfo")
                BnetGroupUserInfoCard.serializeToJson(generator, it, true)
            }
            obj.torrinoNetUserInfo?.let {
                generator.writeFieldName("torrinoNetUserInfo")
                BnetUserInfoCard.serializeToJson(generator, it, true)
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupMemberApplication? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var groupId: String? = null
            var creationDate: DateTime? = null
            var resolveState: BnetGroupApplicationResolveState? = null
            var resolveDate: DateTime? = null
            var resolvedByMembershipId: String? = null
            var requestMessage: String? = null
            var resolveMessage: String? = null
            var destinyUserInfo: BnetGroupUserInfoCard? = null
            var torrinoNetUserInfo: BnetUserInfoCard? = null

            // Keys may arrive in any order; a key that appears twice keeps its last value, and
            // keys not listed in the when are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "groupId" -> groupId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // HTML-unescaped on read, e.g. "&lt;b&gt;" becomes "<b>". The serializer
                        // writes strings as they are.
                        HtmlEscape.unescapeHtml(jp.text)
                    }
                    "creationDate" -> creationDate = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        DateTime(jp.text)
                    }
                    "resolveState" -> resolveState = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else if (jp.currentToken.isNumeric) {
                        // resolveState accepts either form: a JSON number goes to fromInt, and
                        // anything else, such as a quoted name, goes to fromString.
                        BnetGroupApplicationResolveState.fromInt(jp.intValue)
                    } else {
                        BnetGroupApplicationResolveState.fromString(jp.text)
                    }
                    "resolveDate" -> resolveDate = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // A malformed date string makes the DateTime constructor throw. That
                        // exception aborts the whole parse, so no partial object is returned.
                        DateTime(jp.text)
                    }
                    "resolvedByMembershipId" -> resolvedByMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }
                    "requestMessage" -> requestMessage = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }
                    "resolveMessage" -> resolveMessage = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }
                    "destinyUserInfo" -> destinyUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        BnetGroupUserInfoCard.parseFromJson(jp)
                    }
                    "torrinoNetUserInfo" -> torrinoNetUserInfo = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        BnetUserInfoCard.parseFromJson(jp)
                    }
                }
                // Keeps the loop aligned on key tokens. An unknown nested object or array is
                // skipped whole, while scalars and already-parsed cards, which end on their
                // END_OBJECT, are left as they are.
                jp.skipChildren()
            }
            return BnetGroupMemberApplication(
                    groupId,
                    creationDate,
                    resolveState,
                    resolveDate,
                    resolvedByMembershipId,
                    requestMessage,
                    resolveMessage,
                    destinyUserInfo,
                    torrinoNetUserInfo)
        }
    }
}
