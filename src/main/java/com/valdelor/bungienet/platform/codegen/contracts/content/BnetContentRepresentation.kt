/*
 * Holds a content representation's name, path and validation string and converts it to and from
 * JSON, using the same streaming pattern as the content item that embeds it. The parser reads keys
 * until the object's closing brace and HTML-unescapes each string value. Serialization writes back
 * only the non-null fields. toString returns that JSON, hashCode is cached in m_hashCode after its
 * first computation, and equals compares all three fields for objects of exactly the same class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.content

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetContentRepresentation(
val name: String?,
val path: String?,
val validationString: String?
): BnetDataModel() {

    /**
     * A serialization failure is logged as a warning and reported as the empty string.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetContentRepresentati", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        val temp = m_hashCode
        return if (temp == null) {
            val hcb = HashCodeBuilder(55, 17)
            hcb.append(name)
            hcb.append(path)
            hcb.append(validationString)

            val computed = hcb.build()
            m_hashCode = computed
            computed
        } else {
            temp
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetContentRepresentation

        if (name != other.name) return false
        if (path != other.path) return false
        if (validationString != other.validationString) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that parse failures yield null instead of an exception; being
         * private, it can only be used from within this class.
         */
        private val DESERIALIZER: ClassDeserializer<BnetContentRepresentation> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch(e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetContentRepresentation): String {

            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()

            return writer.toString()
        }

        /**
         * Writes only non-null fields; with writeStartAndEnd false the caller supplies the
         * surrounding braces, as when appending to an object it already has open.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetContentRepresentation, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) { jsonGen.writeStartObject() }

            obj.name?.let {
                jsonGen.writeFieldName("name")
                jsonGen.writeString(it)
            }
            obj.path?.let {
                jsonGen.writeFieldName("path")
                jsonGen.writeString(it)
            }
            obj.validationString?.let {
                jsonGen.writeFieldName("validationString")
                jsonGen.writeString(it)
            }

            if (writeStartAndEnd) { jsonGen.writeEndObject() }
        }

        /**
         * Expects the parser on START_OBJECT; any other value is skipped and null is returned,
         * which lets an array parser drop that element. On success the parser is left on this
         * object's closing brace, where the caller's loop carries on.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetContentRepresentation? {
            if (jp.currentToken != JsonToken.START_OBJECT) { // Handle error, should be starting with an object
                jp.skipChildren()
                return null
            }

            var name: String? = null
            var path: String? = null
            var validationString: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (fieldName != null) {
                    // Unknown keys match no branch; their values, including nested objects or
                    // arrays, are passed over by the skipChildren call below.
                    when (fieldName) {
                            "name" -> name =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (HtmlEscape.unescapeHtml(jp.text))
                            "path" -> path =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (HtmlEscape.unescapeHtml(jp.text))
                            "validationString" -> validationString =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else (HtmlEscape.unescapeHtml(jp.text))
                    }
                }
                // For a scalar value skipChildren does nothing; for an object or array under an
                // unknown key it moves to that value's end, so the next nextToken lands on a field
                // name or the closing brace.
                jp.skipChildren()
            }

            return BnetContentRepresentation(
                    name,
                    path,
                    validationString
            )
        }
    }
}
