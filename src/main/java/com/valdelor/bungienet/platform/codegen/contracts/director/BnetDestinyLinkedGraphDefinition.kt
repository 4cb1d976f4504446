/*
 * Models a linked graph definition: three text fields, an id, and a list of entry definitions,
 * serialized to and from JSON with Jackson's streaming API. Nested entries are handled by calling
 * BnetDestinyLinkedGraphEntryDefinition's own parseFromJson and serializeToJson on the same parser
 * or generator, so they must follow the same token-position rules. hashCode is cached in
 * m_hashCode, and equals compares all five fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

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

/**
 * String fields are HTML-unescaped when parsed but written back raw. For example, "A &amp; B"
 * parses to "A & B" and serializes as "A & B".
 */
class BnetDestinyLinkedGraphDefinition(
    val description: String?,
    val name: String?,
    val linkedGraphId: Long?,
    val linkedGraphs: List<BnetDestinyLinkedGraphEntryDefinition>?,
    val overview: String?
) : BnetDataModel() {
    /**
     * Returns the object as JSON text; if serialization throws, it logs a warning and returns "".
     */
    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // The constants must be odd for HashCodeBuilder to accept them. The hash is cached for
            // the life of the instance, which is sound because every field is a val.
            val builder = HashCodeBuilder(23, 73)
            builder.append(description)
            builder.append(name)
            builder.append(linkedGraphId)
            // Elements are appended in order, so the same entries in a different order usually
            // hash differently. A null list and an empty list both append nothing and hash alike,
            // though equals tells them apart.
            if (linkedGraphs != null) {
                for (element in linkedGraphs) {
                    builder.append(element)
                }
            }
            builder.append(overview)
            result = builder.build()
            m_hashCode = result
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false


        other as BnetDestinyLinkedGraphDefinition
        if (description != other.description) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (linkedGraphId != other.linkedGraphId) {
            return false
        }
        // List equality checks each element in order, so it depends on the entries' own equals.
        if (linkedGraphs != other.linkedGraphs) {
            return false
        }
        if (overview != other.overview) {
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "BnetDestinyLinkedGraphD"
        private val DESERIALIZER: ClassDeserializer<BnetDestinyLinkedGraphDefinition> = ClassDeserializer<BnetDestinyLinkedGraphDefinition> { jp -> try { return@ClassDeserializer(parseFromJson(jp)) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyLinkedGraphDefinition): String {
            val writer: StringWriter = StringWriter()
            // The generator buffers output; closing it before reading the writer is what makes the
            // full text appear.
            val g: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            g.close()
            return writer.toString()
        }

        /**
         * Fields are written in declaration order and null fields are omitted rather than written
         * as JSON null. With writeStartAndEnd false, the caller supplies the enclosing braces.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyLinkedGraphDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                g.writeStartObject()
            }
            run { val p = obj.description; if (p != null) { g.writeFieldName("description"); g.writeString(p) }}
            run { val p = obj.name; if (p != null) { g.writeFieldName("name"); g.writeString(p) }}
            run { val p = obj.linkedGraphId; if (p != null) { g.writeFieldName("linkedGraphId"); g.writeNumber(p) }}
            // Each entry is written as a complete object of its own, so the array holds one {...}
            // per element.
            run { val p = obj.linkedGraphs; if (p != null) { g.writeFieldName("linkedGraphs"); g.writeStartArray();for(arrayElement in p) { BnetDestinyLinkedGraphEntryDefinition.serializeToJson(g, arrayElement, true) };g.writeEndArray() }}
            run { val p = obj.overview; if (p != null) { g.writeFieldName("overview"); g.writeString(p) }}
            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyLinkedGraphDefinition? {
            // Precondition: the current token is START_OBJECT; otherwise the value is skipped and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren();return null; }


            var description: String? = null
            var name: String? = null
            var linkedGraphId: Long? = null
            var linkedGraphs: MutableList<BnetDestinyLinkedGraphEntryDefinition>? = null
            var overview: String? = null
            // Each iteration reads a field name and then its value. Unknown keys fall through the
            // when, and skipChildren steps over their nested content.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName: String? = jp.getCurrentName()
                jp.nextToken()

                when (fieldName) {
                    "description" -> description = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "name" -> name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "linkedGraphId" -> linkedGraphId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.longValue
                    "linkedGraphs" -> run { val list = ArrayList<BnetDestinyLinkedGraphEntryDefinition>(); linkedGraphs = list;if (jp.currentToken == JsonToken.START_ARRAY) {
                                // Each nested parseFromJson leaves the parser on that element's
                                // end token, so nextToken moves to the next element or to
                                // END_ARRAY. Ending on END_ARRAY makes the outer skipChildren do
                                // nothing.
                                var token = jp.nextToken(); while (token !== JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyLinkedGraphEntryDefinition.Companion.parseFromJson(jp)
                                    if (item != null) list.add(item)
                                token = jp.nextToken() } } }
                    "overview" -> overview = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                }
                jp.skipChildren()
            }
            // The mutable list is passed in through the List type, so callers of the model see
            // only read access.
            return BnetDestinyLinkedGraphDefinition(description, name, linkedGraphId, linkedGraphs, overview)
        }
    }


}
