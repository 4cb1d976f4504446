/*
 * Holds the equipping rules of an item definition as nullable fields and converts them to and from
 * JSON with Jackson's streaming API. parseFromJson reads one object token by token into local
 * variables and builds the instance only after the closing brace. The serializeToJson overloads
 * write the fields back and leave out any that are null. toString goes through the
 * String-returning serializer, equals compares all eight fields by value, and hashCode caches its
 * result in m_hashCode after the first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyAmmunitionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetEquippingItemBlockAttributes
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A scalar property is null when its key was absent or held JSON null. A null property is omitted
 * again when the object is serialized.
 */
open class BnetDestinyEquippingBlockDefinition(

        val gearsetItemHash: Long?,
        val uniqueLabel: String?,
        val uniqueLabelHash: Long?,
        val equipmentSlotTypeHash: Long?,
        val attributes: EnumSet<BnetEquippingItemBlockAttributes>?,
        val ammoType: BnetDestinyAmmunitionType?,
        val displayStrings: List<String>?,
        val equipableItemSetHash: Long?,
) : BnetDataModel() {

    companion object {
        /* -------------------------------------------------------------------------------- */
        // MARK: Serialization
        /* -------------------------------------------------------------------------------- */

        /** Convenience method to get the JSON from this object */
        fun serializeToJson(obj: BnetDestinyEquippingBlockDefinition) : String {
            val stringWriter = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes its buffered output into stringWriter, so reading the
            // writer before this could return partial JSON.
            jsonGenerator.close()
            return stringWriter.toString()
        }

        /* -------------------------------------------------------------------------------- */
        // MARK: Deserialization
        /* -------------------------------------------------------------------------------- */

        /** Generic factory method for the class */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetDestinyEquippingBlockDefinition? {
            // The parser must already sit on this object's START_OBJECT token. Any other value,
            // such as an array, is skipped whole and yields null instead of an exception.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var gearsetItemHash: Long? = null
            var uniqueLabel: String? = null
            var uniqueLabelHash: Long? = null
            var equipmentSlotTypeHash: Long? = null
            var attributes: EnumSet<BnetEquippingItemBlockAttributes>? = null
            var ammoType: BnetDestinyAmmunitionType? = null
            var displayStrings: MutableList<String>? = null
            var equipableItemSetHash: Long? = null
            // Each pass reads a field name and then advances to its value, so keys may come in any
            // order. Unknown keys match no branch and are simply passed over.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "uniqueLabel" -> uniqueLabel = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "ammoType" -> ammoType = when {
                        jp.currentToken == JsonToken.VALUE_NULL -> null
                        // A numeric value such as 1 maps through fromInt, while a string value
                        // goes through fromString, so both encodings of the enum are accepted.
                        jp.currentToken.isNumeric -> BnetDestinyAmmunitionType.fromInt(jp.intValue)
                        else -> BnetDestinyAmmunitionType.fromString(jp.text)
                    }
                    "equipableItemSetHash" -> equipableItemSetHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "gearsetItemHash" -> gearsetItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "displayStrings" -> {
                        val list = ArrayList<String>()
                        // A non-array value leaves the list empty rather than null, so a present
                        // displayStrings key never yields null.
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                // Null entries are dropped, so ["a", null, "b"] gives a
                                // two-element list. Each entry is HTML-unescaped the same way as
                                // uniqueLabel.
                                if (value != null) {
                                    list.add(value)
                                }
                            }
                        }
                        displayStrings = list
                    }
                    "equipmentSlotTypeHash" -> equipmentSlotTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "attributes" -> attributes = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetEquippingItemBlockAttributes.fromInt(jp.intValue)
                    "uniqueLabelHash" -> uniqueLabelHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }
                // Skips any nested object or array the branch did not consume, such as an unknown
                // object-valued key. For scalars and the finished displayStrings array it does
                // nothing, which keeps the loop aligned on the next field name.
                jp.skipChildren()
            }
            return BnetDestinyEquippingBlockDefinition(gearsetItemHash, uniqueLabel, uniqueLabelHash, equipmentSlotTypeHash, attributes, ammoType, displayStrings, equipableItemSetHash)
        }

        /**
         * Wraps parseFromJson so that any exception, including the !! check failing on a null
         * parser, becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyEquippingBlockDefinition> { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * With writeObject false, only the field entries are written, for a caller that has
         * already opened the surrounding object. Strings are written as stored, without the HTML
         * escaping that parsing reverses.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyEquippingBlockDefinition, writeObject: Boolean) {
            if (writeObject) jsonGenerator.writeStartObject()
            obj.gearsetItemHash?.let { v -> jsonGenerator.writeFieldName("gearsetItemHash"); jsonGenerator.writeNumber(v) }
            obj.uniqueLabel?.let { v -> jsonGenerator.writeFieldName("uniqueLabel"); jsonGenerator.writeString(v) }
            obj.uniqueLabelHash?.let { v -> jsonGenerator.writeFieldName("uniqueLabelHash"); jsonGenerator.writeNumber(v) }
            obj.equipmentSlotTypeHash?.let { v -> jsonGenerator.writeFieldName("equipmentSlotTypeHash"); jsonGenerator.writeNumber(v) }
            // The EnumSet is written as one combined number from enumSetValue, the counterpart of
            // the fromInt call used when parsing.
            obj.attributes?.let { v -> jsonGenerator.writeFieldName("attributes"); jsonGenerator.writeNumber(BnetEquippingItemBlockAttributes.enumSetValue(v)) }
            // ammoType is always written in numeric form through its value, even when it was
            // parsed from a string.
            obj.ammoType?.let { v -> jsonGenerator.writeFieldName("ammoType"); jsonGenerator.writeNumber(v.value) }
            obj.displayStrings?.let { v -> jsonGenerator.writeFieldName("displayStrings"); jsonGenerator.writeStartArray(); for (c in v) { jsonGenerator.writeString(c) }; jsonGenerator.writeEndArray(); }
            obj.equipableItemSetHash?.let { v -> jsonGenerator.writeFieldName("equipableItemSetHash"); jsonGenerator.writeNumber(v) }
            if (writeObject) jsonGenerator.writeEndObject()
        }
    }

    override fun toString(): String {
        // A serialization failure is logged and becomes an empty string, so exceptions from the
        // serializer never escape toString.
        return try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyEquippingBlo", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        // Returns the hash stored by an earlier call instead of recomputing it.
        m_hashCode?.let { return it }
        val builder = HashCodeBuilder(85, 37)
        builder.append(gearsetItemHash)
        builder.append(uniqueLabel)
        builder.append(uniqueLabelHash)
        builder.append(equipmentSlotTypeHash)
        // Set and list members are appended one by one, so their iteration order feeds the hash. A
        // null collection adds nothing.
        attributes?.let { for (attribute in it) builder.append(attribute.value) }
        // The lambda is created but never invoked, so ammoType does not contribute to the hash
        ammoType?.let { { builder.append(it.value) } }
        displayStrings?.let { for (displayString in it) builder.append(displayString) }
        builder.append(equipableItemSetHash)
        return builder.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means that an instance of a subclass never equals an instance of
        // this open class, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyEquippingBlockDefinition

        if (gearsetItemHash != other.gearsetItemHash) return false
        if (uniqueLabel != other.uniqueLabel) return false
        if (uniqueLabelHash != other.uniqueLabelHash) return false
        if (equipmentSlotTypeHash != other.equipmentSlotTypeHash) return false
        // EnumSet and List compare by their contents, which matches the element-by-element hashing
        // in hashCode.
        if (attributes != other.attributes) return false
        if (ammoType != other.ammoType) return false
        if (displayStrings != other.displayStrings) return false
        if (equipableItemSetHash != other.equipableItemSetHash) return false

        return true
    }

}
