/*
 * Holds a user's notification, message, group message and report counts, the credential types
 * needing reauthentication, a last-update time and acknowledgement states, and converts them to
 * and from JSON with Jackson's streaming API. parseFromJson walks one JSON object token by token
 * into local temporaries and builds the instance only at the end. serializeToJson writes just the
 * non-null fields and hands the nested group counts and acknowledgements to their own serializers.
 * toString returns that JSON, hashCode stores its first result in m_hashCode from BnetDataModel,
 * and equals compares every property.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetGroupItemCount
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetAckState
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetUserCounts(
    var notificationCount: Int? = null,
    var messageCount: Int? = null,
    val groupMessageCounts: List<BnetGroupItemCount>? = null,
    val providersNeedingReauth: List<BnetTorrinoCredentialType>? = null,
    val lastUpdated: DateTime? = null,
    val acks: BnetAcknowlegements? = null,
    val reportCount: Int? = null
) : BnetDataModel() {
    /**
     * Copies each field from the mutable form. The acks value is rebuilt as a new
     * BnetAcknowlegements whose triumphs and gearManager states are each recreated from needsAck
     * and ackId, with a null state staying null.
     */
    constructor(mutable: BnetUserCountsMutable) : this(
        mutable.notificationCount,
        mutable.messageCount,
        mutable.groupMessageCounts,
        mutable.providersNeedingReauth,
        mutable.lastUpdated,
        mutable.acks?.let { acks ->
            BnetAcknowlegements(acks.triumphs?.let { BnetAckState(it.needsAck, it.ackId) }, acks.gearManager?.let { BnetAckState(it.needsAck, it.ackId) })
        },
        mutable.reportCount
    )


    /**
     * Any exception from serialization is logged and turned into an empty string, so a failure
     * shows up as "" rather than being thrown.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetUserCounts", "Failed to serialize ")
            return ""
        }

    }

    /**
     * Computed on the first call and stored in m_hashCode; later calls return the stored value
     * without rehashing.
     */
    override fun hashCode(): Int {
        var local_hashCode = this.m_hashCode
        if (local_hashCode == null) {
            val builder = HashCodeBuilder(71, 59)
                .append(notificationCount)
                .append(messageCount)
            // List entries are hashed one by one rather than through the list's own hash
            groupMessageCounts?.forEach { builder.append(it) }
            // For either list, null and empty both add nothing to the builder, so they hash alike
            // while equals tells them apart; equal objects still get equal hashes.
            providersNeedingReauth?.forEach { builder.append(it) }
            local_hashCode = builder
                .append(lastUpdated)
                .append(acks)
                .append(reportCount)
                .build()

            this.m_hashCode = local_hashCode
        }
        return local_hashCode.toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass of this open class never equals
        // a plain BnetUserCounts.
        if (javaClass != other?.javaClass) return false

        val _other = other as BnetUserCounts
        if (notificationCount != _other.notificationCount) return false
        if (messageCount != _other.messageCount) return false
        // Lists compare element by element in order, so the same entries in another order are not
        // equal.
        if (groupMessageCounts != _other.groupMessageCounts) return false
        if (providersNeedingReauth != _other.providersNeedingReauth) return false
        if (lastUpdated != _other.lastUpdated) return false
        if (acks != _other.acks) return false
        if (reportCount != _other.reportCount) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * The generator must be closed before reading the StringWriter, so that buffered output is
         * flushed into it.
         */
        fun serializeToJson(obj: BnetUserCounts): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false, the fields go into an object the caller has already opened.
         * Null properties are left out entirely rather than written as JSON null, and parsing
         * their absence gives null again.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetUserCounts, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.notificationCount?.let {value ->
                generator.writeFieldName("notificationCount")
                generator.writeNumber(value)
            }
            obj.messageCount?.let {value ->
                generator.writeFieldName("messageCount")
                generator.writeNumber(value)
            }
            obj.groupMessageCounts?.let {value ->
                generator.writeFieldName("groupMessageCounts")
                generator.writeStartArray()

                value.forEach {
                    BnetGroupItemCount.serializeToJson(generator, it, true)
                }

                generator.writeEndArray()
            }
            obj.providersNeedingReauth?.let {value ->
                generator.writeFieldName("providersNeedingReauth")
                generator.writeStartArray()

                value.forEach {
                    // Each credential type is written as its numeric value; the parser accepts
                    // either a number or a string.
                    generator.writeNumber(it.value)
                }

                generator.writeEndArray()
            }
            obj.lastUpdated?.let {value ->
                generator.writeFieldName("lastUpdated")
                // Joda's DateTime.toString gives ISO 8601 text, which the DateTime(String)
                // constructor used in parseFromJson reads back.
                generator.writeString(value.toString())
            }
            obj.acks?.let {value ->
                generator.writeFieldName("acks")
                BnetAcknowlegements.serializeToJson(generator, value, true)
            }
            obj.reportCount?.let {value ->
                generator.writeFieldName("reportCount")
                generator.writeNumber(value)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserCounts? {
            // The parser must sit on the object's START_OBJECT token; any other value is skipped
            // along with its children, and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Temporary storage for properties that have been parsed from json but not set yet.
            // For example: enums that are saved by their int values.
            var notificationCount_tmp: Int? = null
            var messageCount_tmp: Int? = null
            var reportCount_tmp: Int? = null
            var acks_tmp: BnetAcknowlegements? = null
            var lastUpdated_tmp: DateTime? = null
            var groupMessageCounts_tmp: ArrayList<BnetGroupItemCount>? = null
            var providersNeedingReauth_tmp: ArrayList<BnetTorrinoCredentialType>? = null

            // Each pass reads a field name and moves onto its value. Unknown names match no branch
            // and their values are passed over by skipChildren below.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val t_fieldName = jp.currentName
                jp.nextToken()

                when (t_fieldName) {
                    "notificationCount" -> notificationCount_tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "messageCount" -> messageCount_tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "reportCount" -> reportCount_tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "acks" -> acks_tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetAcknowlegements.parseFromJson(jp)
                    "lastUpdated" -> lastUpdated_tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "groupMessageCounts" -> {
                        // A present key always yields a list, which stays empty when the value is
                        // null or not an array. Null entries and entries whose parse returns null
                        // are dropped, so [{...}, null] gives one item.
                        groupMessageCounts_tmp = ArrayList<BnetGroupItemCount>()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val t_item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupItemCount.parseFromJson(jp)
                                t_item?.let { groupMessageCounts_tmp.add(it) }
                            }
                        }
                    }
                    "providersNeedingReauth" -> {
                        providersNeedingReauth_tmp = ArrayList<BnetTorrinoCredentialType>()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Numeric tokens are looked up with fromInt and any other token
                                // with fromString. JSON nulls and lookups that return null are
                                // left out of the list.
                                val t_item = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTorrinoCredentialType.fromInt(jp.intValue) else BnetTorrinoCredentialType.fromString(jp.text)
                                t_item?.let { providersNeedingReauth_tmp.add(it) }
                            }
                        }
                    }
                }
                // After a nested object or array has been read, the parser sits on its closing
                // token and this does nothing. For a value that no branch read, it skips the whole
                // nested structure so the next pass starts at a field name.
                jp.skipChildren()
            }

            // Create instance of class which has been "deserialized"
            return BnetUserCounts(
            
                                    notificationCount_tmp,
                                    messageCount_tmp,
                              
                                    groupMessageCounts_tmp,
                                    providersNeedingReauth_tmp,
                                    lastUpdated_tmp,
                                    acks_tmp,
                                    reportCount_tmp,
                              
            )
        }
    }
}
