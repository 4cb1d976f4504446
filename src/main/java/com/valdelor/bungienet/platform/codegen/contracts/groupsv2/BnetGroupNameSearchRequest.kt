/*
 * Holds a group-name search request with an optional name and group type, and converts it to and
 * from JSON with Jackson's streaming API. serializeToJson writes only the non-null properties and
 * encodes the type as its numeric value. parseFromJson reads an object back field by field.
 * toString reuses serialization, so printing an instance yields its JSON. equals compares both
 * properties, and hashCode computes its value once and keeps it in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

@Suppress("BooleanMethodIsAlwaysInverted", "ConstantConditionIf", "MemberVisibilityCanPrivate", "PropertyName", "RedundantIf", "RedundantSemicolon")
class BnetGroupNameSearchRequest(
    val groupName : String?,
    val groupType : BnetGroupType?
) : BnetDataModel() {
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try { parseFromJson(jp) }
            catch (ignored : Exception) { null }
        }

        /**
         * Builds a standalone JSON string. For groupName "Raid" and groupType null, the result is
         * {"groupName":"Raid"}.
         */
        fun serializeToJson(obj : BnetGroupNameSearchRequest): String {
            val stringWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(gen, obj, true)
            // Closing flushes the generator's buffer into the writer; reading the writer before
            // this could return partial output.
            gen.close()
            return stringWriter.toString()
        }
        /**
         * Pass false to append the fields into an object the caller has already opened on jgen;
         * with true, the method writes its own braces.
         */
        fun serializeToJson(jgen : JsonGenerator, obj : BnetGroupNameSearchRequest, writeStartAndEndObject : Boolean) {
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }

            // Null properties are left out entirely rather than written as JSON null, so parsing
            // the output restores them as null through the unset defaults.
            obj.groupName?.let { groupName ->
                jgen.writeFieldName("groupName")
                jgen.writeString(groupName)
            }

            obj.groupType?.let { groupType ->
                jgen.writeFieldName("groupType")
                jgen.writeNumber(groupType.value)
            }

            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * Expects the parser to be positioned on the object's START_OBJECT already. Any other
         * token, such as an array, is skipped whole and null is returned.
         */
        fun parseFromJson(jp : JsonParser): BnetGroupNameSearchRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var groupName : String? = null
            var groupType : BnetGroupType? = null
            
            // Each pass starts on a FIELD_NAME token and ends on the field's last token, so the
            // next nextToken lands on the following name or on the closing brace. Absent fields
            // stay null, and a repeated key keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // Strings are HTML-unescaped, so "a &amp; b" becomes "a & b". The enum is read
                // from either a number or a name.
                when (fieldName) {
                    "groupName" -> groupName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "groupType" -> groupType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGroupType.fromInt(jp.intValue) else BnetGroupType.fromString(jp.text)
                    else -> { }
                }
        
                jp.skipChildren()
            }
            return BnetGroupNameSearchRequest(
                groupName = groupName,
                groupType = groupType
            )
        }
    }

    override fun toString(): String {
        // Any serialization failure is logged and turned into an empty string, so toString itself
        // does not throw.
        return try { serializeToJson(this) }
        catch (e : Exception) { Logger.w("BnetGroupNameSearchRequ", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int             {
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(27, 31)
            hashCodeBuilder.append(groupName)
            // the enum value is only wrapped in a lambda that is never invoked, so it does not enter the hash
            groupType?.let { { hashCodeBuilder.append(it.value) } }

            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    @Suppress("ConvertToStringTemplate", "RedundantCast", "IfThenToElvis", "IfThenToSafeAccess", "KotlinConstantConditions", "KC", "RedundantSuppression", "DuplicatedCode")
    override fun equals(other : Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetGroupNameSearchRequest

        if (groupName != other.groupName) return false
        if (groupType != other.groupType) return false

        return true
    }

}
