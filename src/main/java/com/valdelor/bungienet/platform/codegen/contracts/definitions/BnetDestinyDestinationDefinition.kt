/*
 * Models a destination definition (optional display properties, place and freeroam activity
 * hashes, and three lists of nested definitions, plus the hash, index and redacted values passed
 * up to BnetDestinyDefinition) and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object token by token and hands nested objects and array elements to
 * each nested type's own parseFromJson. serializeToJson writes the non-null fields back out
 * through the nested types' serializers. DESERIALIZER wraps parsing so that any failure yields
 * null, and toString reuses the serializer. hashCode is computed once and cached in m_hashCode,
 * while equals compares every field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyDestinationDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val placeHash: Long?,
        val defaultFreeroamActivityHash: Long?,
        val activityGraphEntries: List<BnetDestinyActivityGraphListEntryDefinition>?,
        val bubbleSettings: List<BnetDestinyDestinationBubbleSettingDefinition>?,
        val bubbles: List<BnetDestinyBubbleDefinition>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    companion object {

        /**
         * Any exception thrown by parseFromJson is swallowed and the lambda returns null, so
         * callers see a failed parse the same way as a value that was not an object.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            var objRet: BnetDestinyDestinationDefinition? = null
            try {
                objRet = BnetDestinyDestinationDefinition.parseFromJson(jp)
            } catch (ignored: Exception) {
            }

            objRet
        }

        /**
         * Converts an instance of BnetDestinyDestinationDefinition to JSON
         */
        fun serializeToJson(obj: BnetDestinyDestinationDefinition): String {
            // Builds a standalone JSON string with the shared app factory. Passing true makes the
            // other overload write the enclosing braces, and closing the generator flushes
            // buffered output into the writer before it is read.
            val outWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(outWriter)
            serializeToJson(gen, obj, true)
            gen.close()
            return outWriter.toString()
        }

        /**
         * Passing false for writeObjectBounds lets a caller write these fields inside an object it
         * has already opened. Null fields are left out entirely rather than written as JSON null,
         * so a round trip through parseFromJson restores them as null. Field order is fixed: own
         * fields first, then the inherited hash, index and redacted.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyDestinationDefinition, writeObjectBounds: Boolean) {
            if (writeObjectBounds) {
                gen.writeStartObject()
            }

            obj.displayProperties?.let { item ->
                gen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(gen, item, true)
            }
            obj.placeHash?.let { item ->
                gen.writeFieldName("placeHash")
                gen.writeNumber(item)
            }
            obj.defaultFreeroamActivityHash?.let { item ->
                gen.writeFieldName("defaultFreeroamActivityHash")
                gen.writeNumber(item)
            }
            // Each list is written as a JSON array, so an empty list becomes [] and still appears
            // in the output. Each element is written as a complete object by its own type's
            // serializer.
            obj.activityGraphEntries?.let { item ->
                gen.writeFieldName("activityGraphEntries")
                gen.writeStartArray()
                for (arrayItem in item) {
                    BnetDestinyActivityGraphListEntryDefinition.serializeToJson(gen, arrayItem, true)
                }
                gen.writeEndArray()
            }
            obj.bubbleSettings?.let { item ->
                gen.writeFieldName("bubbleSettings")
                gen.writeStartArray()
                for (arrayItem in item) {
                    BnetDestinyDestinationBubbleSettingDefinition.serializeToJson(gen, arrayItem, true)
                }
                gen.writeEndArray()
            }
            obj.bubbles?.let { item ->
                gen.writeFieldName("bubbles")
                gen.writeStartArray()
                for (arrayItem in item) {
                    BnetDestinyBubbleDefinition.serializeToJson(gen, arrayItem, true)
                }
                gen.writeEndArray()
            }
            obj.hash?.let { item ->
                gen.writeFieldName("hash")
                gen.writeNumber(item)
            }
            obj.index?.let { item ->
                gen.writeFieldName("index")
                gen.writeNumber(item)
            }
            obj.redacted?.let { item ->
                gen.writeFieldName("redacted")
                gen.writeBoolean(item)
            }

            if (writeObjectBounds) {
                gen.writeEndObject()
            }
        }

        /**
         * Creates an instance of BnetDestinyDestinationDefinition from JSON
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyDestinationDefinition? {
            // When the parser is not on START_OBJECT, for example on a JSON null, a number or an
            // array, it is moved past that value, including any nested content, and the result is
            // null. Callers must therefore position the parser on the object's opening brace
            // first.
            if (JsonToken.START_OBJECT != jp.currentToken) {
                jp.skipChildren()
                return null
            }

            // Temp values for each of the items in the object
            var tmpDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var tmpPlaceHash: Long? = null
            var tmpDefaultFreeroamActivityHash: Long? = null
            var tmpActivityGraphEntries: ArrayList<BnetDestinyActivityGraphListEntryDefinition>? = null
            var tmpBubbleSettings: ArrayList<BnetDestinyDestinationBubbleSettingDefinition>? = null
            var tmpBubbles: ArrayList<BnetDestinyBubbleDefinition>? = null
            var tmpHash: Long? = null
            var tmpIndex: Int? = null
            var tmpRedacted: Boolean? = null

            // Each pass starts on a field name; the loop ends when the object's closing brace is
            // reached.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so every branch below reads the current
                // token as the value.
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> tmpDisplayProperties = if (JsonToken.VALUE_NULL == jp.currentToken) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "placeHash" -> tmpPlaceHash = if (JsonToken.VALUE_NULL == jp.currentToken) null else jp.longValue
                        "defaultFreeroamActivityHash" -> tmpDefaultFreeroamActivityHash = if (JsonToken.VALUE_NULL == jp.currentToken) null else jp.longValue
                        "activityGraphEntries" -> {
                            // The list is created even when the value is not an array, so a field
                            // that is present but holds a scalar or null gives an empty list,
                            // while an absent field stays null. Null elements, and elements whose
                            // parser returns null, are dropped, so a three-element JSON array
                            // containing one null yields a two-element list.
                            tmpActivityGraphEntries = ArrayList()
                            if (JsonToken.START_ARRAY == jp.currentToken) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val arrayItem = if (JsonToken.VALUE_NULL == jp.currentToken) null else BnetDestinyActivityGraphListEntryDefinition.parseFromJson(jp)
                                    arrayItem?.let { tmpActivityGraphEntries!!.add(arrayItem) }
                                }
                            }
                        }
                        "bubbleSettings" -> {
                            tmpBubbleSettings = ArrayList()
                            if (JsonToken.START_ARRAY == jp.currentToken) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val arrayItem = if (JsonToken.VALUE_NULL == jp.currentToken) null else BnetDestinyDestinationBubbleSettingDefinition.parseFromJson(jp)
                                    arrayItem?.let { tmpBubbleSettings!!.add(arrayItem) }
                                }
                            }
                        }
                        "bubbles" -> {
                            tmpBubbles = ArrayList()
                            if (JsonToken.START_ARRAY == jp.currentToken) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val arrayItem = if (JsonToken.VALUE_NULL == jp.currentToken) null else BnetDestinyBubbleDefinition.parseFromJson(jp)
                                    arrayItem?.let { tmpBubbles!!.add(arrayItem) }
                                }
                            }
                        }
                        "hash" -> tmpHash = if (JsonToken.VALUE_NULL == jp.currentToken) null else jp.longValue
                        "index" -> tmpIndex = if (JsonToken.VALUE_NULL == jp.currentToken) null else jp.intValue
                        "redacted" -> tmpRedacted = if (JsonToken.VALUE_NULL == jp.currentToken) null else jp.booleanValue
                    }
                }

                // For scalar values this does nothing. For an unrecognised field holding an object
                // or array, it skips to the matching end token so that the next nextToken lands on
                // the following field name. When a nested parser stops on its closing token, this
                // is a no-op too.
                jp.skipChildren()
            }

            // Create the object
            val objRet = BnetDestinyDestinationDefinition(tmpDisplayProperties, tmpPlaceHash, tmpDefaultFreeroamActivityHash, tmpActivityGraphEntries, tmpBubbleSettings, tmpBubbles, tmpHash, tmpIndex, tmpRedacted)

            return objRet
        }
    }

    /**
     * Returns the JSON form, or an empty string with a warning logged when serialization throws.
     */
    override fun toString(): String {
        var objRet = ""
        try {
            objRet = BnetDestinyDestinationDefinition.serializeToJson(this)
        } catch (err: Exception) {
            Logger.w("BnetDestinyDestinationD", "Failed to serialize ")
        }

        return objRet
    }

    /**
     * Fields are folded into the builder in a fixed order and the result is kept in m_hashCode, so
     * later calls return the cached value without recomputing.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(49, 51)
            builder.append(displayProperties)
            builder.append(placeHash)
            builder.append(defaultFreeroamActivityHash)
            // Elements are appended one at a time rather than the list itself, so a null list and
            // an empty list contribute identically to the hash. equals still tells them apart,
            // which a hash code is allowed to do.
            activityGraphEntries?.let { for (listItem in it) builder.append(listItem) }
            bubbleSettings?.let { for (listItem in it) builder.append(listItem) }
            bubbles?.let { for (listItem in it) builder.append(listItem) }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals an instance
     * of this class. Lists are compared with List equality, element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyDestinationDefinition
        if (displayProperties != other.displayProperties) return false
        if (placeHash != other.placeHash) return false
        if (defaultFreeroamActivityHash != other.defaultFreeroamActivityHash) return false
        if (activityGraphEntries != other.activityGraphEntries) return false
        if (bubbleSettings != other.bubbleSettings) return false
        if (bubbles != other.bubbles) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false
        return true
    }
}
