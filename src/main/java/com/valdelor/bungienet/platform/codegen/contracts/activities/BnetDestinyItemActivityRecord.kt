/*
 * Holds one item activity record, made up of its ID, its details, a permission record and a
 * summary of the acting application, and converts it to and from JSON with the Jackson streaming
 * API. Serialization writes the ID as a string and hands each nested value to its own type's
 * serializeToJson. Parsing likewise hands each nested object to that type's parseFromJson, so a
 * record's JSON carries a full details object under "details". toString, equals and the cached
 * hashCode are all built on the same four properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.applications.BnetApplicationSummary
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyItemActivityRecord(
    /** The ID of the activity. */
    val activityId: String?,
    /** The details of the activity. */
    val details: BnetDestinyItemActivityDetails?,
    /** The permission record for this activity. */
    val permission: BnetAwaPermissionRecord?,
    /** The application that took action in this activity. */
    val application: BnetApplicationSummary?
): BnetDataModel() {


    /**
     * Returns the record's JSON; if serialization throws, a warning is logged and the empty string
     * is returned in place of JSON.
     */
    override fun toString(): String {
        var serializedString : String? = null

        try {
            serializedString = BnetDestinyItemActivityRecord.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(BnetDestinyItemActivityRecord.TAG, "Failed to serialize ")
        }

        return serializedString ?: ""
    }

    /**
     * Computed on the first call from all four properties in order and stored in m_hashCode;
     * nested values contribute through their own hashCode, so details adds its own cached hash.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {

            m_hashCode = HashCodeBuilder(13, 15)
                    .append(activityId)
                    .append(details)
                    .append(permission)
                    .append(application)
                    .build()
        }

        return m_hashCode!!
    }

    /**
     * Equal only for the same runtime class with all four properties equal; nested objects are
     * compared by their own equals, and null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemActivityRecord

        if (activityId != other.activityId) return false
        if (details != other.details) return false
        if (permission != other.permission) return false
        if (application != other.application) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson for ClassDeserializer; any exception thrown while parsing, including
         * one from a nested parser, yields null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemActivityRecord> { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Same string as the details class's tag, so log lines from both classes carry the same
         * tag.
         */
        private const val TAG = "BnetDestinyItemActivity"

        fun serializeToJson(obj: BnetDestinyItemActivityRecord): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyItemActivityRecord.serializeToJson(generator, obj, true)

            // Closing flushes the generator into the writer before its text is read.
            generator.close()
            return writer.toString()
        }

        /**
         * Follows the same rules as the details serializer: null properties are left out, and
         * nested values are written as complete objects. Example: a record with only activityId
         * "42" set gives {"activityId":"42"}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemActivityRecord, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val activityId = obj.activityId
            if (activityId != null) {
                generator.writeFieldName("activityId")
                generator.writeString(activityId)
            }
            val details = obj.details
            if (details != null) {
                generator.writeFieldName("details")
                BnetDestinyItemActivityDetails.serializeToJson(generator, details, true)
            }
            val permission = obj.permission
            if (permission != null) {
                generator.writeFieldName("permission")
                BnetAwaPermissionRecord.serializeToJson(generator, permission, true)
            }
            val application = obj.application
            if (application != null) {
                generator.writeFieldName("application")
                BnetApplicationSummary.serializeToJson(generator, application, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on this record's START_OBJECT; any other value is skipped and yields
         * null. Unknown keys are skipped and missing ones stay null. Nested objects go through
         * their own parseFromJson, which leaves the parser on their END_OBJECT so the loop can go
         * on.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemActivityRecord? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            var activityId_ : String? = null
            var details_ : BnetDestinyItemActivityDetails? = null
            var permission_ : BnetAwaPermissionRecord? = null
            var application_ : BnetApplicationSummary? = null

            var curToken = jp.nextToken()

            while (curToken != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                // Steps from the field name onto its value before dispatching on the name.
                jp.nextToken()

                if (curName != null) {
                    when (curName) {
                        "activityId" -> activityId_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // activityId is HTML-unescaped on read and written back as is, as in
                            // the details class.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "details" -> details_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // A "details" value that is not an object gives null from the nested
                            // parser, while the rest of the record still parses.
                            BnetDestinyItemActivityDetails.parseFromJson(jp)
                        }
                        "permission" -> permission_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetAwaPermissionRecord.parseFromJson(jp)
                        }
                        "application" -> application_ = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetApplicationSummary.parseFromJson(jp)
                        }
                    }
                }

                // Consumes any object or array under an unrecognized key; it does nothing on
                // scalars or on the END_OBJECT left by a nested parser.
                jp.skipChildren()
                curToken = jp.nextToken()
            }

            // Any of the four values may be null; for example, {} gives a record with every
            // property null.
            return BnetDestinyItemActivityRecord(
                    activityId_,
                    details_,
                    permission_,
                    application_)
        }
    }
}
