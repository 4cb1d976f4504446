/*
 * Holds one milestone activity (its activity and mode hashes, mode type, modifier hashes and
 * variants) and converts it to and from JSON with Jackson's streaming generator and parser.
 * serializeToJson writes only the non-null properties and hands each variant to
 * BnetDestinyMilestoneActivityVariant.serializeToJson. parseFromJson walks the object token by
 * token and hands each variant object to BnetDestinyMilestoneActivityVariant.parseFromJson.
 * toString reuses the string form of serializeToJson, and hashCode is computed once and then
 * reused through the base class's getM_hashCode/setM_hashCode pair.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable, and a null property is left out of the JSON written by
 * serializeToJson.
 */
class BnetDestinyMilestoneActivity(
        val activityHash: Long?,

        val activityModeHash: Long?,

        val activityModeType: BnetDestinyActivityModeType?,

        val modifierHashes: List<Long>?,

        val variants: List<BnetDestinyMilestoneActivityVariant>?

) : BnetDataModel() {

    override fun toString(): String {
        // If serialization throws, a warning is logged and an empty string is returned, so
        // toString itself does not throw.
        val str = try {
            BnetDestinyMilestoneActivity.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        // A non-null value from getM_hashCode is a hash stored by an earlier call, and it is
        // returned without recomputing.
        var result = getM_hashCode()

        if (result == null) {
            // HashCodeBuilder takes an odd starting value and an odd multiplier, and each append
            // folds in one value in the order shown, so reordering the appends changes the hash.
            val builder = HashCodeBuilder(7, 85)
                    .append(this.activityHash)
                    .append(this.activityModeHash)
                    .append(this.activityModeType)
            // List elements are appended one by one, so a null list and an empty list add nothing
            // and hash alike; equals still tells them apart, which is allowed because only equal
            // objects must share a hash.
            this.modifierHashes?.let { m -> m.forEach { builder.append(it) } }
            this.variants?.let { m -> m.forEach { builder.append(it) } }
            result = builder.build()
            setM_hashCode(result)
        }

        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is-check means a subclass instance never
        // equals a base-class instance.
        if (other?.javaClass != javaClass) return false
        val obj = other as BnetDestinyMilestoneActivity

        if (this.activityHash != obj.activityHash) return false
        if (this.activityModeHash != obj.activityModeHash) return false
        if (this.activityModeType != obj.activityModeType) return false
        // Lists compare by content and order through List.equals.
        if (this.modifierHashes != obj.modifierHashes) return false
        if (this.variants != obj.variants) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyMilestoneAct"

        fun serializeToJson(obj: BnetDestinyMilestoneActivity): String {
            val bodyWriter = StringWriter()
            // The generator writes into the StringWriter, and the writer is read only after close,
            // which flushes the generator's buffered output.
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(bodyWriter)

            BnetDestinyMilestoneActivity.serializeToJson(gen, obj, true)

            gen.close()
            return bodyWriter.toString()
        }

        /**
         * With withObject false, the fields go into an object the caller has already opened; with
         * true, they are wrapped in their own braces. Example: activityHash 5 with every other
         * property null yields {"activityHash":5}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneActivity, withObject: Boolean) {
            if (withObject) generator.writeStartObject()

            obj.let {
                it.activityHash?.let { generator.writeNumberField("activityHash", it) }
                it.activityModeHash?.let { generator.writeNumberField("activityModeHash", it) }
                // The mode type is written as its numeric value, and parseFromJson accepts either
                // a number or a text form.
                it.activityModeType?.let { generator.writeNumberField("activityModeType", it.value) }

                if (it.modifierHashes != null) {
                    generator.writeFieldName("modifierHashes")
                    generator.writeStartArray()
                    it.modifierHashes.forEach{ generator.writeNumber(it) }
                    generator.writeEndArray()
                }

                if (it.variants != null) {
                    generator.writeFieldName("variants")
                    generator.writeStartArray()
                    // Each variant is written as its own nested object inside the array.
                    it.variants.forEach{ BnetDestinyMilestoneActivityVariant.serializeToJson(generator, it, true) }
                    generator.writeEndArray()
                }
            }

            if (withObject) generator.writeEndObject()
        }

        /**
         * Wraps parseFromJson so that any exception, including a null parser failing at !!,
         * becomes a null result instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMilestoneActivity> =  ClassDeserializer { p: JsonParser? ->
            try {
                BnetDestinyMilestoneActivity.parseFromJson(p!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneActivity? {
            return jp.let {
                // Any other token, such as a scalar or a null, means there is no object here;
                // skipChildren steps over it when it is an array, and null is returned.
                if (it.currentToken !== JsonToken.START_OBJECT) {
                    it.skipChildren()
                    return null // no object to parse
                }

                var retVal: BnetDestinyMilestoneActivity? = null

                // Parse members out
                var activityHash: Long? = null
                var activityModeHash: Long? = null
                var activityModeType: BnetDestinyActivityModeType? = null
                var modifierHashes: ArrayList<Long>? = null
                var variants: ArrayList<BnetDestinyMilestoneActivityVariant>? = null

                // Each pass reads a field name, advances to its value and stores it, and the loop
                // ends on the object's closing END_OBJECT.
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    jp.nextToken() // Advance to the value
                    // Names without a branch fall through, and skipChildren below steps over their
                    // value.
                    when (fieldname) {
                        "activityHash" -> activityHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        "activityModeHash" -> activityModeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        "activityModeType" -> {
                            activityModeType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                // A numeric token is mapped with fromInt, and any other token's
                                // text is mapped with fromString.
                                BnetDestinyActivityModeType.fromInt(jp.intValue)
                            } else {
                                BnetDestinyActivityModeType.fromString(jp.text)
                            }
                        }
                        "modifierHashes" -> {
                            // The list is created as soon as the key appears, so a null or
                            // non-array value yields an empty list rather than null, and null
                            // elements inside the array are dropped.
                            modifierHashes = ArrayList<Long>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val parsed = (if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue)
                                    if (parsed != null) {
                                        modifierHashes.add(parsed)
                                    }
                                }
                            }
                        }
                        "variants" -> {
                            variants = ArrayList<BnetDestinyMilestoneActivityVariant>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // Null entries, and entries for which parseFromJson returns
                                    // null, are left out of the list.
                                    val parsed = (if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyMilestoneActivityVariant.parseFromJson(jp))
                                    if (parsed != null) {
                                        variants.add(parsed)
                                    }
                                }
                            }
                        }
                    }
                    // After a scalar, or after an array already read to END_ARRAY, this does
                    // nothing; for an unhandled object or array value it skips to the matching
                    // end, so the next nextToken lands on the following field name.
                    jp.skipChildren()
                }

                // Create the object
                retVal = BnetDestinyMilestoneActivity(
                        activityHash,
                        activityModeHash,
                        activityModeType,
                        modifierHashes,
                        variants)

                return retVal
            }
        }
    }
}
