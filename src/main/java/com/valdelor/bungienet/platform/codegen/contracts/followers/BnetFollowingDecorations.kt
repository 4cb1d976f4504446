/*
 * Carries the display data shown next to a followed entity: name, avatar, a source-missing flag
 * and two enum codes. It converts these to and from JSON with Jackson's streaming API. The writer
 * emits only non-null fields and writes each enum as its numeric value. The reader accepts each
 * enum as either a number or a string, and HTML-unescapes the string fields. equals compares all
 * five fields, and toString returns the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.followers

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupAllianceStatus
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetFollowingDecorations(
    val displayName: String?,
    val avatarImage: String?,
    val sourceMissing: Boolean?,
    val memberType: BnetRuntimeGroupMemberType?,
    val allianceStatus: BnetGroupAllianceStatus?
) : BnetDataModel() {

    /**
     * Serialization errors are logged and turned into an empty string instead of propagating.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ignored: Exception) {
            Logger.w("BnetFollowingDecoration", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The hash is cached in m_hashCode after the first call; the fields are val, so it never goes
     * stale. With displayName, avatarImage and sourceMissing all null, the builder gives 17 * 29 *
     * 29 * 29 = 414613.
     */
    override fun hashCode(): Int {
        val hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(17, 29)
            builder.append(this.displayName)
            builder.append(this.avatarImage)
            builder.append(this.sourceMissing)
            // These lambdas are only created, never invoked, so the enum values do not enter the hash
            this.memberType?.let { { builder.append(it.value) } }
            this.allianceStatus?.let { { builder.append(it.value) } }
            val newHash = builder.build()
            m_hashCode = newHash
            return newHash!!
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes keeps subclasses of this open class from ever equaling a base
        // instance.
        if (javaClass != other?.javaClass) {
            return false
        }
        val o = other as BnetFollowingDecorations
        if (this.displayName != o.displayName) {
            return false
        }
        if (this.avatarImage != o.avatarImage) {
            return false
        }
        if (this.sourceMissing != o.sourceMissing) {
            return false
        }
        if (this.memberType != o.memberType) {
            return false
        }
        return this.allianceStatus == o.allianceStatus
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including one from a null parser, yields
         * null.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                return@ClassDeserializer parseFromJson(parser!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetFollowingDecorations): String {
            val stringWriter = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator!!, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            generator.close()

            return stringWriter.toString()
        }

        /**
         * With writeStartAndEndTokens false, only the field pairs are emitted, for callers that
         * already opened the enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetFollowingDecorations, writeStartAndEndTokens: Boolean) {
            if (writeStartAndEndTokens) generator.writeStartObject()

            val displayName = obj.displayName
            if (displayName != null) {
                generator.writeFieldName("displayName")
                generator.writeString(displayName)
            }
            val avatarImage = obj.avatarImage
            if (avatarImage != null) {
                generator.writeFieldName("avatarImage")
                generator.writeString(avatarImage)
            }
            val sourceMissing = obj.sourceMissing
            if (sourceMissing != null) {
                generator.writeFieldName("sourceMissing")
                generator.writeBoolean(sourceMissing)
            }
            val memberType = obj.memberType
            if (memberType != null) {
                generator.writeFieldName("memberType")
                // Enums are always written as their numeric value, so a string code read by
                // parseFromJson comes back out as a number.
                generator.writeNumber(memberType.value)
            }
            val allianceStatus = obj.allianceStatus
            if (allianceStatus != null) {
                generator.writeFieldName("allianceStatus")
                generator.writeNumber(allianceStatus.value)
            }

            if (writeStartAndEndTokens) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetFollowingDecorations? {
            // Only a JSON object is parsed; any other value is skipped and null is returned.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Properties
            var displayName: String? = null
            var avatarImage: String? = null
            var sourceMissing: Boolean? = null
            var memberType: BnetRuntimeGroupMemberType? = null
            var allianceStatus: BnetGroupAllianceStatus? = null

            // While we are not at the end of this object
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                // Get the property name and move to the next token
                val propertyName = jp.getCurrentName()
                jp.nextToken()

                when (propertyName) {
                    "displayName" -> displayName = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "avatarImage" -> avatarImage = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "sourceMissing" -> sourceMissing = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    "memberType" -> memberType = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric) BnetRuntimeGroupMemberType.fromInt(jp.intValue) else BnetRuntimeGroupMemberType.fromString(jp.text)
                    "allianceStatus" -> allianceStatus = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric) BnetGroupAllianceStatus.fromInt(jp.intValue) else BnetGroupAllianceStatus.fromString(jp.text)
                }

                // skipChildren only acts on an object or array start, so a structured value under
                // an unrecognized key is consumed whole, and the next nextToken lands on a field
                // name or the closing brace.
                jp.skipChildren()
            }

            // Keys that were absent or held null stay null; a duplicated key keeps the last value
            // seen.
            return BnetFollowingDecorations(displayName, avatarImage, sourceMissing, memberType, allianceStatus)
        }
    }
}
