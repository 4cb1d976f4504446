/*
 * Extends the ignore-details record with a nested group object and carries its own JSON reader,
 * writer, hash and equality that cover all nine fields. parseFromJson reads the inherited eight
 * keys the same way as the parent and hands the "group" value to BnetGroupV2.parseFromJson.
 * serializeToJson writes "group" first through BnetGroupV2's writer, then the parent's fields,
 * again omitting nulls. The inherited m_hashCode cache is reused with different builder constants,
 * and equals requires the exact same runtime class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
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
 * Only group is declared here; the other eight values are passed unchanged to the parent
 * constructor, which holds them.
 */
open class BnetIgnoreDetailResponseGroup constructor(
    val group: BnetGroupV2?, displayName: String?, displayNameCode: Int?, dateCreated: DateTime?, dateExpires: DateTime?, dateModified: DateTime?, comment: String?, flags: Int?, reason: String?
) : BnetIgnoreDetailResponse(displayName, displayNameCode, dateCreated, dateExpires, dateModified, comment, flags, reason) {

    /**
     * Calls this class's serializer, so the output includes "group"; on any exception it logs a
     * warning and returns "" instead of throwing.
     */
    override fun toString() : String {
        try
        {
            return BnetIgnoreDetailResponseGroup.serializeToJson(this)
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
        private val DESERIALIZER: ClassDeserializer<BnetIgnoreDetailResponseGroup> = ClassDeserializer {
            try {
                BnetIgnoreDetailResponseGroup.parseFromJson(it)
            }
            catch (e: Exception) {
                null
            }
        }


        // Static Methods
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetIgnoreDetailResponseGroup? {
            var result: BnetIgnoreDetailResponseGroup? = null

            var group: BnetGroupV2? = null
            var displayName: String? = null
            var displayNameCode: Int? = null
            var dateCreated: DateTime? = null
            var dateExpires: DateTime? = null
            var dateModified: DateTime? = null
            var comment: String? = null
            var flags: Int? = null
            var reason: String? = null
            // Same precondition as the parent: the parser must sit on this object's START_OBJECT;
            // for any other token the value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT)
            {
                jp.skipChildren()
                return null
            }

            // Each iteration takes the key from the FIELD_NAME token and then steps onto its value
            // before the key is matched.
            while (jp.nextToken() != JsonToken.END_OBJECT)
            {
                val fieldname = jp.currentName
                jp.nextToken()
                // String values are HTML-unescaped as they are read, but serializeToJson writes
                // them back as they are, so text that came in escaped goes out unescaped.
                fieldname?.let { fieldname ->
                    when (fieldname) {
                        "group" -> group = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> BnetGroupV2.parseFromJson(jp)
                        }
                        "displayName" -> displayName = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> HtmlEscape.unescapeHtml(jp.text)
                        }
                        "displayNameCode" -> displayNameCode = when (jp.currentToken) {
                            JsonToken.VALUE_NULL -> null
                            else -> jp.intValue
                        }
                        "dateCreated" -> dateCreated = when (jp.currentToken) {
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
                // Skips the value of an unrecognized key that is an object or array; it does
                // nothing for a scalar, so, for example, {"note":{"a":1},"flags":2} still yields
                // flags = 2.
                jp.skipChildren()
            }


            // Keys that never appear stay null; a repeated key keeps its last value.
            result = BnetIgnoreDetailResponseGroup(group, displayName, displayNameCode, dateCreated, dateExpires, dateModified, comment, flags, reason)
            return result
        }

        // Serialization Methods
        fun serializeToJson(obj: BnetIgnoreDetailResponseGroup): String {
            var result: String
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetIgnoreDetailResponseGroup.serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffer into stringWriter, so the string must be
            // read only after this call.
            generator.close()
            result = stringWriter.toString()
            return result
        }

        /**
         * Passing false for writeWrapperObject writes just the fields, for embedding into an
         * object the caller has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetIgnoreDetailResponseGroup, writeWrapperObject: Boolean) {
            var objDateTime: DateTime? = null
            if (writeWrapperObject)
            {
                generator.writeStartObject()
            }

            obj.group?.let { group ->
                generator.writeFieldName("group")
                // Passes true as the wrapper flag, the same flag that in this class's own overload
                // makes it write the enclosing braces.
                BnetGroupV2.serializeToJson(generator, group, true)
            }
            // Each null field is skipped, so with only displayName = "x" set the output is
            // {"displayName":"x"}.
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
                // Writes the DateTime in its ISO-8601 string form, which the DateTime(String) call
                // in parseFromJson accepts back.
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
        // Reuses the inherited cache; a non-null value is returned without recomputing, relying on
        // the nine constructor values never being reassigned.
        var result = m_hashCode
        if (result != null)
        {
            return result
        }

        // Both constants must be odd or HashCodeBuilder throws; each append multiplies the total
        // by 57 and adds the field's hash, so nine null fields give 7 * 57^9 (as Int arithmetic).
        val builder = HashCodeBuilder(7, 57)
        builder.append(group)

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
     * The exact runtime class must match, so this never equals a plain BnetIgnoreDetailResponse
     * with the same eight fields.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val castedObj = other as? BnetIgnoreDetailResponseGroup

        // Compare all members
        castedObj?.let { castedObj ->
            when {
                // Fields are compared in order and the first difference returns false; group
                // relies on BnetGroupV2's own equals, and DateTime values that hold the same
                // instant in different zones compare as unequal.
                !(Objects.equals(this.group, castedObj.group)) -> return false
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
