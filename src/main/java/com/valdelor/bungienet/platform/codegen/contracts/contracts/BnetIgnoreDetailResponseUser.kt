/*
 * Maps an ignore-detail record that also carries a user to and from JSON with Jackson.
 * serializeToJson writes each non-null field to a generator, and parseFromJson reads one object
 * token by token into a new instance. toString, equals and hashCode all work over the same nine
 * values: the user held here plus the eight passed up to BnetIgnoreDetailResponse.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Only user is stored by this class; the other eight constructor values go to the parent
 * constructor, and this class reads them back through the parent's properties.
 */
class BnetIgnoreDetailResponseUser(
        val user: BnetGeneralUser?,
        displayName: String?,
        displayNameCode: Int?,
        dateCreated: DateTime?,
        dateExpires: DateTime?,
        dateModified: DateTime?,
        comment: String?,
        flags: Int?,
        reason: String?
) : BnetIgnoreDetailResponse(displayName, displayNameCode, dateCreated, dateExpires, dateModified, comment, flags, reason) {

    /**
     * A JSON representation of this object.
     */
    override fun toString(): String = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetIgnoreDetailRespons", "Failed to serialize "); null }.orEmpty()

    /**
     * The hash is built on the first call from the same nine values, in the same order that equals
     * compares them. It is kept in m_hashCode, so later calls return the stored value without
     * rebuilding it.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(33, 47)
                    .append(user)
                    .append(displayName)
                    .append(displayNameCode)
                    .append(dateCreated)
                    .append(dateExpires)
                    .append(dateModified)
                    .append(comment)
                    .append(flags)
                    .append(reason)
                    .build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // The check compares exact runtime classes, so a plain BnetIgnoreDetailResponse, or any
        // subclass of this class, never equals this object even when every field matches. A null
        // obj gives a null class and returns false.
        if (javaClass != obj?.javaClass) return false

        val other = obj as BnetIgnoreDetailResponseUser
        if (user != other.user) return false
        if (displayName != other.displayName) return false
        if (displayNameCode != other.displayNameCode) return false
        if (dateCreated != other.dateCreated) return false
        if (dateExpires != other.dateExpires) return false
        if (dateModified != other.dateModified) return false
        if (comment != other.comment) return false
        if (flags != other.flags) return false
        if (reason != other.reason) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception from it becomes a null result instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        /**
         * The generator is closed before the writer is read so that any output still buffered in
         * it reaches the StringWriter.
         */
        fun serializeToJson(obj: BnetIgnoreDetailResponseUser): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * Passing writeStartAndEnd as false lets a caller add these fields to an object it has
         * already opened. Null fields are left out rather than written as JSON null. For example,
         * an instance whose only non-null field is flags = 3 gives {"flags":3}, and parsing that
         * yields null for the other eight fields.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetIgnoreDetailResponseUser, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            obj.user?.let {
                jg.writeFieldName("user")
                BnetGeneralUser.serializeToJson(jg, it, true)
            }

            obj.displayName?.let {
                jg.writeFieldName("displayName")
                jg.writeString(it)
            }

            obj.displayNameCode?.let {
                jg.writeFieldName("displayNameCode")
                jg.writeNumber(it)
            }

            obj.dateCreated?.let {
                jg.writeFieldName("dateCreated")
                // DateTime.toString gives an ISO-8601 string, which the DateTime(String)
                // constructor in parseFromJson reads back.
                jg.writeString(it.toString())
            }

            obj.dateExpires?.let {
                jg.writeFieldName("dateExpires")
                jg.writeString(it.toString())
            }

            obj.dateModified?.let {
                jg.writeFieldName("dateModified")
                jg.writeString(it.toString())
            }

            obj.comment?.let {
                jg.writeFieldName("comment")
                jg.writeString(it)
            }

            obj.flags?.let {
                jg.writeFieldName("flags")
                jg.writeNumber(it)
            }

            obj.reason?.let {
                jg.writeFieldName("reason")
                jg.writeString(it)
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetIgnoreDetailResponseUser? {
            // The caller must already have moved the parser onto the object's opening token. Any
            // other value is skipped, including its children if it is an array, and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            };// pre-rolled START_OBJECT was valid

            var user: BnetGeneralUser? = null
            var displayName: String? = null
            var displayNameCode: Int? = null
            var dateCreated: DateTime? = null
            var dateExpires: DateTime? = null
            var dateModified: DateTime? = null
            var comment: String? = null
            var flags: Int? = null
            var reason: String? = null

            // Each pass reads one field name, steps onto its value, stores it if the name is
            // known, and then skips any nested structure. The loop ends with the parser on this
            // object's END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value
                // Unknown field names fall through and are ignored. Text fields are HTML-unescaped
                // here but written back raw, so "&amp;" reads as "&" and is not re-escaped. A
                // number outside Int range makes jp.intValue throw.
                when (fieldName) {
                    "user" -> user = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                    "displayName" -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "displayNameCode" -> displayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "dateCreated" -> dateCreated = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "dateExpires" -> dateExpires = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "dateModified" -> dateModified = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "comment" -> comment = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "flags" -> flags = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "reason" -> reason = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // skipChildren only acts when the current token opens an object or array, so it
                // passes over unknown nested values. For scalar values it does nothing.
                jp.skipChildren()
            }
            // Fields missing from the JSON keep their initial null.
            return BnetIgnoreDetailResponseUser(user, displayName, displayNameCode, dateCreated, dateExpires, dateModified, comment, flags, reason)
        }
    }
}
