/*
 * Holds a conceptual activity hash and a map from Long keys to
 * BnetDestinyMilestoneActivityVariantDefinition, and converts both to and from JSON with Jackson's
 * streaming API. The map travels as a JSON object whose field names are the decimal keys.
 * serializeToJson writes each key with toString, and parseFromJson turns each field name back into
 * a Long with toLong before parsing its value through
 * BnetDestinyMilestoneActivityVariantDefinition.parseFromJson. toString reuses serializeToJson,
 * and hashCode is computed once and then served through getM_hashCode/setM_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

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

class BnetDestinyMilestoneActivityDefinition(
        val conceptualActivityHash: Long?,

        val variants: Map<Long, BnetDestinyMilestoneActivityVariantDefinition>?

) : BnetDataModel() {

    /**
     * Returns the JSON text, or an empty string after a logged warning if serialization throws.
     */
    override fun toString(): String {
        val str = try {
            BnetDestinyMilestoneActivityDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        var result = getM_hashCode()

        if (result == null) {
            // The map is appended as a single value, so its part of the hash comes from
            // Map.hashCode, which does not depend on entry order.
            val builder = HashCodeBuilder(69, 63)
                    .append(this.conceptualActivityHash)
                    .append(this.variants)
            result = builder.build()
            setM_hashCode(result)
        }

        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        val obj = other as BnetDestinyMilestoneActivityDefinition

        if (this.conceptualActivityHash != obj.conceptualActivityHash) return false
        // Maps compare by their entries, whatever their iteration order.
        if (this.variants != obj.variants) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyMilestoneAct"

        fun serializeToJson(obj: BnetDestinyMilestoneActivityDefinition): String {
            val bodyWriter = StringWriter()
            // The text is read from bodyWriter only after close has flushed the generator.
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(bodyWriter)

            BnetDestinyMilestoneActivityDefinition.serializeToJson(gen, obj, true)

            gen.close()
            return bodyWriter.toString()
        }

        /**
         * With withObject false, the fields go into an object the caller has already opened.
         * Example: conceptualActivityHash 7 and variants {42: v} yield
         * {"conceptualActivityHash":7,"variants":{"42":{...}}}, with v's own fields inside.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneActivityDefinition, withObject: Boolean) {
            if (withObject) generator.writeStartObject()

            obj.let {
                it.conceptualActivityHash?.let { generator.writeNumberField("conceptualActivityHash", it) }

                if (it.variants != null) {
                    generator.writeFieldName("variants")
                    generator.writeStartObject()
                    it.variants.forEach{
                        // JSON field names are strings, so the Long key is written as decimal
                        // text; for example, 42 becomes "42".
                        generator.writeFieldName(it.key.toString())
                        BnetDestinyMilestoneActivityVariantDefinition.serializeToJson(generator, it.value, true)
                    }
                    generator.writeEndObject()
                }
            }

            if (withObject) generator.writeEndObject()
        }

        /**
         * Any exception from parseFromJson, including one from a null parser, becomes a null
         * result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMilestoneActivityDefinition> =  ClassDeserializer { p: JsonParser? ->
            try {
                BnetDestinyMilestoneActivityDefinition.parseFromJson(p!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneActivityDefinition? {
            return jp.let {
                // Non-object input gives null, and skipChildren steps over it when it is an array.
                if (it.currentToken !== JsonToken.START_OBJECT) {
                    it.skipChildren()
                    return null // no object to parse
                }

                var retVal: BnetDestinyMilestoneActivityDefinition? = null

                // Parse members out
                var conceptualActivityHash: Long? = null
                var variants: MutableMap<Long, BnetDestinyMilestoneActivityVariantDefinition>? = null

                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    jp.nextToken() // Advance to the value
                    when (fieldname) {
                        "conceptualActivityHash" -> conceptualActivityHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        "variants" -> {
                            // The map is created once the key is seen, so a null or non-object
                            // value yields an empty map rather than null.
                            variants = mutableMapOf<Long, BnetDestinyMilestoneActivityVariantDefinition>()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                // Inside the map object, each pass starts on a field name, whose
                                // text is the key; a name that is not a decimal number makes
                                // toLong throw NumberFormatException out of parseFromJson.
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // The map key is the field name, the value follows it
                                    val key = if (jp.currentToken !== JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                    jp.nextToken()
                                    // Entries whose value is null, or whose value parseFromJson
                                    // returns as null, are skipped.
                                    val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyMilestoneActivityVariantDefinition.parseFromJson(jp)
                                    if (key != null && value != null)
                                        // A repeated key replaces the earlier entry, so the last
                                        // occurrence wins.
                                        variants.put(key, value)
                                }
                            }
                        }
                    }
                    // Skips the full value of an unhandled field when that value is an object or
                    // array, so the loop resumes on the next field name.
                    jp.skipChildren()
                }

                // Create the object
                retVal = BnetDestinyMilestoneActivityDefinition(
                        conceptualActivityHash,
                        variants)

                return retVal
            }
        }
    }
}
