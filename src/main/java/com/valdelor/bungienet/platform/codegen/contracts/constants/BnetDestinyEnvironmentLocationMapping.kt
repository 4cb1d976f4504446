/*
 * Holds five optional fields of a location mapping and converts them to and from JSON with
 * Jackson's streaming generator and parser. serializeToJson writes only the non-null fields, and
 * parseFromJson reads them back, leaving absent or JSON-null fields as null and HTML-unescaping
 * the string field. toString, hashCode and equals all use the same five fields, and hashCode
 * caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.constants

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

class BnetDestinyEnvironmentLocationMapping(
    val locationHash: Long?,
    val activationSource: String?,
    val itemHash: Long?,
    val objectiveHash: Long?,
    val activityHash: Long?
) : BnetDataModel() {

    /**
     * Returns the JSON form. If serialization throws, a warning is logged and the empty string is
     * returned instead of the error propagating.
     */
    override fun toString(): String = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyEnvironmentL", "Failed to serialize "); null } ?: ""

    /**
     * Computed once from all five fields and stored in m_hashCode, so later calls return the
     * stored value. HashCodeBuilder requires both seeds to be odd, as 73 and 97 are.
     */
    override fun hashCode(): Int =
        m_hashCode ?: HashCodeBuilder(73, 97)
            .append(locationHash)
            .append(activationSource)
            .append(itemHash)
            .append(objectiveHash)
            .append(activityHash)
            .build().also { m_hashCode = it }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance never equals a subclass instance even when
        // the fields match.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyEnvironmentLocationMapping
        if (locationHash != other.locationHash) return false
        if (activationSource != other.activationSource) return false
        if (itemHash != other.itemHash) return false
        if (objectiveHash != other.objectiveHash) return false
        if (activityHash != other.activityHash) return false
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer and turns any exception, such as a non-numeric
         * value in a hash field, into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyEnvironmentLocationMapping> = ClassDeserializer { jp ->
            try { parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyEnvironmentLocationMapping): String {
            val buf = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(buf)
            serializeToJson(jgen, obj, true)
            // Closing flushes the generator's buffered output into buf. Reading buf before this
            // could return truncated JSON.
            jgen.close()
            return buf.toString()
        }

        /**
         * Pass false for writeStartAndEnd to append these fields to an object that the caller has
         * already opened and will close.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyEnvironmentLocationMapping, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            // Null fields are left out rather than written as JSON null, so the output is {} when
            // all five are null.
            obj.locationHash?.let {
                jgen.writeFieldName("locationHash")
                jgen.writeNumber(it)
            }

            obj.activationSource?.let {
                jgen.writeFieldName("activationSource")
                jgen.writeString(it)
            }

            obj.itemHash?.let {
                jgen.writeFieldName("itemHash")
                jgen.writeNumber(it)
            }

            obj.objectiveHash?.let {
                jgen.writeFieldName("objectiveHash")
                jgen.writeNumber(it)
            }

            obj.activityHash?.let {
                jgen.writeFieldName("activityHash")
                jgen.writeNumber(it)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEnvironmentLocationMapping? {
            var locationHash: Long? = null
            var activationSource: String? = null
            var itemHash: Long? = null
            var objectiveHash: Long? = null
            var activityHash: Long? = null

            // Expects the parser to be positioned on the value's first token. Any value that is
            // not an object is skipped whole, including nested content, and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // Unknown field names fall through. If a name repeats, the later value overwrites
                // the earlier one.
                when (fieldName) {
                    "locationHash" -> locationHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activationSource" -> activationSource = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "itemHash" -> itemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "objectiveHash" -> objectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activityHash" -> activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }
                // Skips the nested content of an object or array value, so the next nextToken
                // lands on the following field name or the closing brace.
                jp.skipChildren()
            }

            return BnetDestinyEnvironmentLocationMapping(
                locationHash = locationHash, activationSource = activationSource, itemHash = itemHash, objectiveHash = objectiveHash, activityHash = activityHash
            )
        }
    }
}
