/*
 * Holds an optional application id, name and link, and converts them to and from JSON with
 * Jackson's streaming generator and parser. The string serializer and toString produce a
 * standalone object, while the generator overload adds the fields to an object the caller opened.
 * Parsing collects the known fields from one object and HTML-unescapes the strings. Equality and
 * the cached hash use all three values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.applications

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

class BnetApplicationSummary(
    val applicationId: Int?,
    val name: String?,
    val link: String?
): BnetDataModel() {
    override fun toString(): String {
        // A failed serialization is logged and yields an empty string.
        return try { BnetApplicationSummary.serializeToJson(this) } catch (e: Exception) { Logger.w("BnetApplicationSummary", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        // Computed on the first call and stored in the inherited m_hashCode. Later calls return
        // the stored value.
        var hashCode = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(77, 77).apply {
                append(applicationId)
                append(name)
                append(link)
            }.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly the same class can be equal. A null other also fails here.
        if (this::class.java != other?.let{ it::class.java }) return false
        other as BnetApplicationSummary
        if (applicationId != other.applicationId) return false
        if (name != other.name) return false
        if (link != other.link) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { tryDeserialize(it) }

        private fun tryDeserialize(jp: JsonParser): BnetApplicationSummary? {
            return try { BnetApplicationSummary.parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetApplicationSummary): String {
            StringWriter().use {
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(it)
                this.serializeToJson(jsonGenerator, obj, true)
                // Closing the generator flushes buffered output so the writer holds the complete
                // JSON.
                jsonGenerator.close()
                return it.toString()
            }
        }

        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetApplicationSummary, fIsStartOfObj: Boolean) {
            if (fIsStartOfObj) {
                jsonGenerator.writeStartObject()
            }

            // Absent values are skipped, so an object with only applicationId 7 serializes as
            // {"applicationId":7}.
            obj.applicationId?.let { jsonGenerator.writeFieldName("applicationId"); jsonGenerator.writeNumber(it) }
            obj.name?.let { jsonGenerator.writeFieldName("name"); jsonGenerator.writeString(it) }
            obj.link?.let { jsonGenerator.writeFieldName("link"); jsonGenerator.writeString(it) }

            if (fIsStartOfObj) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)  fun parseFromJson(jp: JsonParser): BnetApplicationSummary? {
            // Anything other than an object start is skipped with its children and produces null
            // instead of a summary.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Properties for BnetApplicationSummary
            var nResult_applicationId: Int?
            var nResult_name: String?
            var nResult_link: String?
            nResult_applicationId = null
            nResult_name = null
            nResult_link = null
            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                jp.nextToken() // Skip to value

                // applicationId is read as a JSON int, and an error from that read propagates to
                // the caller. name and link are HTML-unescaped, and unknown field names are
                // ignored.
                when (currentName) {
                    "applicationId" -> nResult_applicationId =  run { if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue }
                    "name" -> nResult_name =  if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "link" -> nResult_link =  if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // Moves past a nested object or array value so the loop resumes at the next field
                // name. A scalar is left as is.
                jp.skipChildren() // Skip any nested value and continue parsing
            }
            // Fields missing from the JSON remain null in the result, and repeated fields keep the
            // last value read.
            return BnetApplicationSummary(
                nResult_applicationId,
                nResult_name,
                nResult_link
            )
        }
    }
}
