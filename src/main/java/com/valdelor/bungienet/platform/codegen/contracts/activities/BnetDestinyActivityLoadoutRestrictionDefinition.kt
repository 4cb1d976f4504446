/*
 * Holds a loadout restriction record with a nullable item filter hash, a list of equipment slot
 * hashes, and the hash, index and redacted values passed to the superclass. It converts the record
 * to and from JSON with streaming Jackson calls. parseFromJson reads one object field by field,
 * collecting slot hashes from a JSON array of numbers. serializeToJson writes the same fields
 * back, with the String overload used by toString. equals and hashCode use all five values, and
 * the hash is kept in m_hashCode after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every argument is nullable; null values are left out of written JSON, while an empty slot list
 * is written as [].
 */
open class BnetDestinyActivityLoadoutRestrictionDefinition(val restrictedItemFilterHash: Long?, val restrictedEquipmentSlotHashes: List<Long>?, hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {
    /*
    Returns a JSON representation of this object.
    */
    override fun toString(): String {
        try {
            // On any exception a warning is logged and an empty string is returned; success always
            // gives at least {}.
            return serializeToJson(this)
        }
        catch (e : Exception) {
            Logger.w("BnetDestinyActivityLoad", "Failed to serialize ")
        }
        return ""
    }

    /*#########################################################################################
     START EQUALS/HASH
    #########################################################################################*/
    override fun hashCode(): Int {
        // m_hashCode caches the result so later calls return it without rereading the fields.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // Build it
            val builder = HashCodeBuilder(75, 17)
            builder.append(restrictedItemFilterHash)
            // Slot hashes are appended in list order, so [1, 2] and [2, 1] give different hash
            // codes, matching equals, which also respects order.
            if (this.restrictedEquipmentSlotHashes != null) {
                for (item in this.restrictedEquipmentSlotHashes) {
                    builder.append(item)
                }
            }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true;
        }
        // Comparing runtime classes means a subclass instance never equals a plain instance of
        // this open class.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val definition = obj as BnetDestinyActivityLoadoutRestrictionDefinition
        if (this.restrictedItemFilterHash != definition.restrictedItemFilterHash) {
            return false
        }
        // List comparison is element by element with Long equals, so a null list and an empty list
        // are not equal.
        if (this.restrictedEquipmentSlotHashes != definition.restrictedEquipmentSlotHashes) {
            return false
        }
        if (this.hash != definition.hash) {
            return false
        }
        if (this.index != definition.index) {
            return false
        }
        if (this.redacted != definition.redacted) {
            return false
        }
        return true
    }
    /*#########################################################################################
     END EQUALS/HASH
    #########################################################################################*/

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyActivityLoadoutRestrictionDefinition.parseFromJson(jp)
            }
            catch (e: Exception) {
                null
            }
        }

        /*#########################################################################################
         START SERIALIZATION
        #########################################################################################*/
        @Throws(JsonGenerationException::class, IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityLoadoutRestrictionDefinition, writeStartAndEndObject: Boolean) {
            // Passing false writes only the fields, for a caller that has already opened the
            // enclosing object.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            // Each null field is skipped rather than written as JSON null, so an absent key reads
            // back as null.
            if (obj.restrictedItemFilterHash != null) {
                generator.writeFieldName("restrictedItemFilterHash")
                generator.writeNumber(obj.restrictedItemFilterHash)
            }
            if (obj.restrictedEquipmentSlotHashes != null) {
                generator.writeFieldName("restrictedEquipmentSlotHashes")
                generator.writeStartArray()
                for (item in obj.restrictedEquipmentSlotHashes) {
                    // Slot hashes are written as bare numbers in list order.
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(JsonGenerationException::class, IOException::class)
        fun serializeToJson(obj: BnetDestinyActivityLoadoutRestrictionDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // close flushes buffered output into the StringWriter; without it the returned text
            // could be incomplete.
            generator.close()
            return stringWriter.toString()
        }
        /*#########################################################################################
         END SERIALIZATION
        #########################################################################################*/

        /*#########################################################################################
         START DESERIALIZATION
        #########################################################################################*/
        @Throws(JsonParseException::class, IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityLoadoutRestrictionDefinition? {
            // The parser must sit on START_OBJECT; for any other token skipChildren consumes the
            // value and null is returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var restrictedItemFilterHash: Long? = null
            var restrictedEquipmentSlotHashes: MutableList<Long>? = null
            var hash: Long? = null
            // index is later read with getIntValue, which throws a parse exception when the JSON
            // number does not fit in an Int.
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass starts on a FIELD_NAME, takes its name, then moves onto the value; the
            // loop stops at the matching END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "restrictedItemFilterHash" -> restrictedItemFilterHash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "restrictedEquipmentSlotHashes" -> {
                            // The list is created before the array check, so a JSON null or
                            // non-array value yields an empty list rather than null.
                            restrictedEquipmentSlotHashes = ArrayList<Long>()
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // JSON null elements are dropped, so [1, null, 2] becomes [1,
                                    // 2]; a non-numeric element makes getLongValue throw.
                                    val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                                    if (item != null) {
                                        restrictedEquipmentSlotHashes.add(item)
                                    }
                                }
                            }
                        }
                        "hash" -> hash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "index" -> index = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "redacted" -> redacted = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        else -> {
                        }
                    }// If no keys matched, we don't care to look at this object
                }// skip it
                // Skips the subtree of an unknown object or array value; after the slot array or a
                // scalar it does nothing.
                jp.skipChildren()
            }

            // Keys missing from the JSON stay null; the slot list is null only when its key is
            // absent.
            return BnetDestinyActivityLoadoutRestrictionDefinition(restrictedItemFilterHash, restrictedEquipmentSlotHashes, hash, index, redacted)
        }
        /*#########################################################################################
         END DESERIALIZATION
        #########################################################################################*/
    }
}
