/*
 * Turns one JSON object into an immutable record of ignore details (name, code, three timestamps,
 * comment, flags, reason) and back. parseFromJson walks the object token by token, fills one local
 * per known key and builds the instance at the end. serializeToJson writes the same keys, leaving
 * out null fields. hashCode caches its result in m_hashCode, a field read and set here but
 * declared in BnetDataModel, and equals compares all eight fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.Objects

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * All eight properties are vals and nullable, so a key that is missing from the JSON and a key
 * whose value is JSON null both end up as null.
 */
open class BnetIgnoreDetailResponse constructor(
    val displayName: String?, val displayNameCode: Int?, val dateCreated: DateTime?, val dateExpires: DateTime?, val dateModified: DateTime?, val comment: String?, val flags: Int?, val reason: String?
) : BnetDataModel() {

    /**
     * Returns the JSON form rather than a field list; any exception during serialization is logged
     * as a warning and "" is returned instead of being thrown.
     */
    override fun toString() : String {
        try
        {
            return BnetIgnoreDetailResponse.serializeToJson(this)
        }
        catch (e: Exception)
        {
            Logger.w("BnetIgnoreDetailRespons", "Failed to serialize ")
        }
        return ""
    }

    // Static Methods
    companion object {

        // Static Members
        val DESERIALIZER: ClassDeserializer<BnetIgnoreDetailResponse> = ClassDeserializer {
            // Any exception thrown while parsing is caught here and turned into null, so a
            // malformed object and a non-object value look the same to the caller.
            try {
                BnetIgnoreDetailResponse.parseFromJson(it)
            }
            catch (e: Exception) {
                null
            }
        }


        // Static Methods
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetIgnoreDetailResponse? {
            var result: BnetIgnoreDetailResponse? = null

            var displayName: String? = null
            var displayNameCode: Int? = null
            var dateCreated: DateTime? = null
            var dateExpires: DateTime? = null
            var dateModified: DateTime? = null
            var comment: String? = null
            var flags: Int? = null
            var reason: String? = null
            // The parser must already be on this object's START_OBJECT; otherwise skipChildren
            // jumps past the value (a whole array if on START_ARRAY, nothing for a scalar) and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT)
            {
                jp.skipChildren()
                return null
            }

            // Each pass reads one key/value pair: the current token is the FIELD_NAME, currentName
            // gives the key, and nextToken moves onto its value.
            while (jp.nextToken() != JsonToken.END_OBJECT)
            {
                val fieldname = jp.currentName
                jp.nextToken()
                // String fields are HTML-unescaped on read, e.g. "A &amp; B" becomes "A & B".
                // serializeToJson writes them back unescaped.
                fieldname?.let { fieldname ->
                    when (fieldname) {
                        "displayName" -> displayName = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> HtmlEscape.unescapeHtml(jp.text)
                        }
                        "displayNameCode" -> displayNameCode = when (jp.currentToken) {
                            // intValue throws from Jackson if the token is not numeric, and that
                            // exception leaves parseFromJson.
                            JsonToken.VALUE_NULL -> null
                            else -> jp.intValue
                        }
                        "dateCreated" -> dateCreated = when (jp.currentToken) {
                            // Joda parses the text as an ISO-8601 instant; unparseable text throws
                            // IllegalArgumentException out of parseFromJson.
                            JsonToken.VALUE_NULL -> null
                            else -> DateTime(jp.text)
                        }
                        "dateExpires" -> dateExpires = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> DateTime(jp.text)
                        }
                        "dateModified" -> dateModified = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> DateTime(jp.text)
                        }
                        "comment" -> comment = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> HtmlEscape.unescapeHtml(jp.text)
                        }
                        "flags" -> flags = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> jp.intValue
                        }
                        "reason" -> reason = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                }
                // For keys not matched above whose value is an object or array, this skips to the
                // matching end token; for scalars it does nothing. For example, in
                // {"extra":[1,2],"flags":3} the array is skipped and flags is still read.
                jp.skipChildren()
            }


            // Keys never seen stay null, and if a key appears twice the later value wins.
            result = BnetIgnoreDetailResponse(displayName, displayNameCode, dateCreated, dateExpires, dateModified, comment, flags, reason)
            return result
        }

        // Serialization Methods
        fun serializeToJson(obj: BnetIgnoreDetailResponse): String {
            var result: String
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetIgnoreDetailResponse.serializeToJson(generator, obj, true)
            // The generator is closed before the writer is read so that buffered output is flushed
            // into it.
            generator.close()
            result = stringWriter.toString()
            return result
        }

        /**
         * With writeWrapperObject false only the fields are written, so a caller can add them to
         * an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetIgnoreDetailResponse, writeWrapperObject: Boolean) {
            var objDateTime: DateTime? = null
            if (writeWrapperObject)
            {
                generator.writeStartObject()
            }

            // Null fields produce no key at all; an instance with only flags = 3 serializes as
            // {"flags":3}, and parsing that back yields null for the other seven fields.
            obj.displayName?.let { displayName ->
                generator.writeFieldName("displayName")
                generator.writeString(displayName)
            }
            obj.displayNameCode?.let { displayNameCode ->
                generator.writeFieldName("displayNameCode")
                generator.writeNumber(displayNameCode)
            }
            obj.dateCreated?.let { dateCreated ->
                objDateTime = dateCreated
                generator.writeFieldName("dateCreated")
                // DateTime.toString emits ISO-8601 with its offset, the form the DateTime(String)
                // call in parseFromJson reads back.
                generator.writeString(objDateTime.toString())
            }
            obj.dateExpires?.let { dateExpires ->
                objDateTime = dateExpires
                generator.writeFieldName("dateExpires")
                generator.writeString(objDateTime.toString())
            }
            obj.dateModified?.let { dateModified ->
                objDateTime = dateModified
                generator.writeFieldName("dateModified")
                generator.writeString(objDateTime.toString())
            }
            obj.comment?.let { comment ->
                generator.writeFieldName("comment")
                generator.writeString(comment)
            }
            obj.flags?.let { flags ->
                generator.writeFieldName("flags")
                generator.writeNumber(flags)
            }
            obj.reason?.let { reason ->
                generator.writeFieldName("reason")
                generator.writeString(reason)
            }

            if (writeWrapperObject)
            {
                generator.writeEndObject()
            }
        }

    }

    // Methods
    override fun hashCode() : Int {
        // A non-null m_hashCode is returned directly; this holds only because every field is a val
        // that never changes after construction.
        var result = m_hashCode
        if (result != null)
        {
            return result
        }

        // HashCodeBuilder requires both numbers to be odd; each append multiplies the running
        // total by 71 and adds the field's hash, so with all eight fields null the result is 59 *
        // 71^8 (as Int arithmetic).
        val builder = HashCodeBuilder(59, 71)
        builder.append(displayName)

        builder.append(displayNameCode)

        builder.append(dateCreated)

        builder.append(dateExpires)

        builder.append(dateModified)

        builder.append(comment)

        builder.append(flags)

        builder.append(reason)


        //update the cache
        result = builder.build()
        m_hashCode = result

        return result
    }

    /**
     * Instances are equal only when they are of exactly the same runtime class, so a subclass
     * instance never equals a base instance. Joda DateTime equality compares both the instant and
     * the chronology, so the same moment in two time zones counts as different.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val castedObj = other as? BnetIgnoreDetailResponse

        // Compare all members
        castedObj?.let { castedObj ->
            when {
                // The checks run in declaration order and the first mismatch returns false;
                // Objects.equals treats two nulls as equal.
                !(Objects.equals(this.displayName, castedObj.displayName)) -> return false
                !(Objects.equals(this.displayNameCode, castedObj.displayNameCode)) -> return false
                !(Objects.equals(this.dateCreated, castedObj.dateCreated)) -> return false
                !(Objects.equals(this.dateExpires, castedObj.dateExpires)) -> return false
                !(Objects.equals(this.dateModified, castedObj.dateModified)) -> return false
                !(Objects.equals(this.comment, castedObj.comment)) -> return false
                !(Objects.equals(this.flags, castedObj.flags)) -> return false
                !(Objects.equals(this.reason, castedObj.reason)) -> return false
            }
        }


        return true
    }
}
