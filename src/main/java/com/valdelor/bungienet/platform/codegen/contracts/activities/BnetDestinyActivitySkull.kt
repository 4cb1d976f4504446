/*
 * Models one skull entry of an activity as an open class of nullable fields, and converts it to
 * and from JSON using Jackson's streaming generator and parser. Reading goes through
 * parseFromJson, which walks one JSON object key by key, fills local variables and then calls the
 * constructor; writing goes through serializeToJson, which emits only the non-null fields. Nested
 * display properties and skull options, and the three enum-typed fields, are handled by their own
 * types' companion functions. toString delegates to the string serializer, and hashCode caches its
 * result in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityModifierConnotation
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityModifierDisplayCategory
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivitySkullDynamicUse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable because parseFromJson leaves a field null when its key is absent or
 * holds JSON null, and serialization then omits that key.
 */
open class BnetDestinyActivitySkull (val hash: Long?, val skullIdentifierHash: Long?, val displayProperties: BnetDestinyDisplayPropertiesDefinition?, val skullOptions: List<BnetDestinyActivitySkullOption>?, val dynamicUse: BnetDestinyActivitySkullDynamicUse?, val modifierPowerContribution: Int?, val modifierMultiplierContribution: Float?, val skullExclusionGroupHash: Long?, val hasUi: Boolean?, val displayDescriptionOverrideForNavMode: String?, val activityModifierDisplayCategory: BnetDestinyActivityModifierDisplayCategory?, val activityModifierConnotation: BnetDestinyActivityModifierConnotation?, val displayInNavMode: Boolean?, val displayInActivitySelection: Boolean?) : BnetDataModel() {

    override fun toString(): String {
        return try {
            // Renders the object as its compact JSON text, so two instances with equal fields
            // print the same way.
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            // Any serialization failure is logged and turned into an empty string, so toString
            // never throws.
            Logger.w("BnetDestinyActivitySkul", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored; later calls return the stored value without
        // re-reading the fields.
        if (m_hashCode == null) {
            // With initial value 55 and multiplier 69, appending hash = 5L as the first field
            // gives 55 * 69 + 5 = 3800, and a null field contributes only the multiplication.
            val builder = HashCodeBuilder(55, 69)
            builder.append(hash)
            builder.append(skullIdentifierHash)
            builder.append(displayProperties)
            // Options are appended one by one, so a null list and an empty list add nothing and
            // produce the same hash, while equals still tells them apart.
            skullOptions?.forEach { builder.append(it) }
            // The enum lambdas are only created, never invoked, so enum values do not affect the hash
            dynamicUse?.let { { builder.append(it.value) } }
            builder.append(modifierPowerContribution)
            builder.append(modifierMultiplierContribution)
            builder.append(skullExclusionGroupHash)
            builder.append(hasUi)
            builder.append(displayDescriptionOverrideForNavMode)
            activityModifierDisplayCategory?.let { { builder.append(it.value) } }
            activityModifierConnotation?.let { { builder.append(it.value) } }
            builder.append(displayInNavMode)
            builder.append(displayInActivitySelection)
            m_hashCode = builder.build()
        }
        // The fallback of 0 applies only if m_hashCode is still null after the block above.
        return m_hashCode ?: 0
    }

    override fun equals(other: Any?): Boolean {

    if(this === other)
        return true
    // Requires the exact same runtime class, so an instance of a subclass of this open class never
    // equals a base instance, even with identical fields.
    if(javaClass != other?.javaClass)
        return false

    other as BnetDestinyActivitySkull

    // Fields are checked in declaration order, and the first mismatch returns false straight out
    // of equals.
    F@run {
        if(hash != other.hash)
            return false
        if(skullIdentifierHash != other.skullIdentifierHash)
            return false
        if(displayProperties != other.displayProperties)
            return false
        // List equality compares the option elements pairwise and in order.
        if(skullOptions != other.skullOptions)
            return false
        // The enum-typed fields are compared by reference identity rather than with equals.
        if(dynamicUse !== other.dynamicUse)
            return false
        if(modifierPowerContribution != other.modifierPowerContribution)
            return false
        if(modifierMultiplierContribution != other.modifierMultiplierContribution)
            return false
        if(skullExclusionGroupHash != other.skullExclusionGroupHash)
            return false
        if(hasUi != other.hasUi)
            return false
        if(displayDescriptionOverrideForNavMode != other.displayDescriptionOverrideForNavMode)
            return false
        if(activityModifierDisplayCategory !== other.activityModifierDisplayCategory)
            return false
        if(activityModifierConnotation !== other.activityModifierConnotation)
            return false
        if(displayInNavMode != other.displayInNavMode)
            return false
        if(displayInActivitySelection != other.displayInActivitySelection)
            return false
    }
    return true
       }


    companion object {

        /**
         * Adapts parseFromJson to the ClassDeserializer interface, and converts any exception
         * thrown while parsing into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivitySkull> = ClassDeserializer { jp ->

             try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }

}

        /**
         * Serializes the BnetDestinyActivitySkull to a json string.
         */
        fun serializeToJson(obj: BnetDestinyActivitySkull): String {

            // Output accumulates in memory and is read back once the generator is done.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)

            // Closing the generator flushes its buffered output into the writer, so it must come
            // before writer.toString().
            generator.close()
            return writer.toString()

        }

        /**
         * Serializes the BnetDestinyActivitySkull to a JsonGenerator.
       */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySkull, wrapInObject: Boolean) {

            // Passing false lets a caller write these fields into an object it has already opened
            // on the same generator.
            if (wrapInObject) {
                generator.writeStartObject()
            }

            // Null fields are skipped entirely rather than written as JSON null; parseFromJson
            // treats a missing key as null, so a round trip keeps them null.
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash)
            }

            if (obj.skullIdentifierHash != null) {
                generator.writeFieldName("skullIdentifierHash")
                generator.writeNumber(obj.skullIdentifierHash)
            }

            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                // The nested object is always written with its own braces, because it is the value
                // of a named field.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }

            if (obj.skullOptions != null) {
                generator.writeFieldName("skullOptions")
                generator.writeStartArray()
                // Each option becomes a full object inside the array, in list order.
                obj.skullOptions.forEach { BnetDestinyActivitySkullOption.serializeToJson(generator, it, true) }
                generator.writeEndArray()
            }

            if (obj.dynamicUse != null) {
                generator.writeFieldName("dynamicUse")
                // Enums are written as their numeric value; parseFromJson accepts that number or a
                // string form.
                generator.writeNumber(obj.dynamicUse.value)
            }

            if (obj.modifierPowerContribution != null) {
                generator.writeFieldName("modifierPowerContribution")
                generator.writeNumber(obj.modifierPowerContribution)
            }

            if (obj.modifierMultiplierContribution != null) {
                generator.writeFieldName("modifierMultiplierContribution")
                generator.writeNumber(obj.modifierMultiplierContribution)
            }

            if (obj.skullExclusionGroupHash != null) {
                generator.writeFieldName("skullExclusionGroupHash")
                generator.writeNumber(obj.skullExclusionGroupHash)
            }

            if (obj.hasUi != null) {
                generator.writeFieldName("hasUi")
                generator.writeBoolean(obj.hasUi)
            }

            if (obj.displayDescriptionOverrideForNavMode != null) {
                generator.writeFieldName("displayDescriptionOverrideForNavMode")
                // The text is written as stored, which after parsing is the HTML-unescaped form.
                generator.writeString(obj.displayDescriptionOverrideForNavMode)
            }

            if (obj.activityModifierDisplayCategory != null) {
                generator.writeFieldName("activityModifierDisplayCategory")
                generator.writeNumber(obj.activityModifierDisplayCategory.value)
            }

            if (obj.activityModifierConnotation != null) {
                generator.writeFieldName("activityModifierConnotation")
                generator.writeNumber(obj.activityModifierConnotation.value)
            }

            if (obj.displayInNavMode != null) {
                generator.writeFieldName("displayInNavMode")
                generator.writeBoolean(obj.displayInNavMode)
            }

            if (obj.displayInActivitySelection != null) {
                generator.writeFieldName("displayInActivitySelection")
                generator.writeBoolean(obj.displayInActivitySelection)
            }

            if (wrapInObject) {
                generator.writeEndObject()
            }
           }

        /**
         * Parses the current JsonParser and returns the BnetDestinyActivitySkull it represents.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySkull? {

            // The parser must already sit on the object's opening brace. Otherwise any array or
            // object under the cursor is skipped, a scalar is left as it is, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var hash: Long? = null
            var skullIdentifierHash: Long? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var skullOptions: MutableList<BnetDestinyActivitySkullOption>? = null
            var dynamicUse: BnetDestinyActivitySkullDynamicUse? = null
            var modifierPowerContribution: Int? = null
            var modifierMultiplierContribution: Float? = null
            var skullExclusionGroupHash: Long? = null
            var hasUi: Boolean? = null
            var displayDescriptionOverrideForNavMode: String? = null
            var activityModifierDisplayCategory: BnetDestinyActivityModifierDisplayCategory? = null
            var activityModifierConnotation: BnetDestinyActivityModifierConnotation? = null
            var displayInNavMode: Boolean? = null
            var displayInActivitySelection: Boolean? = null

            // Each pass reads one key: the loop advances to a field name, the next call below
            // moves onto its value, and the loop ends on the closing brace of this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val fieldName = jp.currentName
                jp.nextToken()

                // A token with no name is not a key, so its value is skipped.
                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                // Unknown keys match no branch and fall through to skipChildren below. A repeated
                // key overwrites the earlier value, so the last occurrence wins.
                when (fieldName) {
                    "hash" -> {
                        // Reading a long from a non-numeric, non-null token throws, which
                        // propagates out of parseFromJson.
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "skullIdentifierHash" -> {
                        skullIdentifierHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "displayProperties" -> {
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "skullOptions" -> {
                        // The list is created before the token is checked, so "skullOptions": null
                        // or a non-array value yields an empty list rather than null.
                        skullOptions = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // JSON null entries are dropped, and so is any entry the option
                                // parser returns null for; for example [{...}, null] gives a
                                // one-element list.
                                val newObj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySkullOption.parseFromJson(jp)
                                if (newObj != null) {
                                    skullOptions.add(newObj)
                                }
                            }
                        }
                    }
                    "dynamicUse" -> {
                        // A numeric token is looked up with fromInt, and any other token by its
                        // text with fromString.
                        dynamicUse = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivitySkullDynamicUse.fromInt(jp.intValue) else BnetDestinyActivitySkullDynamicUse.fromString(jp.text)
                    }
                    "modifierPowerContribution" -> {
                        modifierPowerContribution = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "modifierMultiplierContribution" -> {
                        modifierMultiplierContribution = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.floatValue
                    }
                    "skullExclusionGroupHash" -> {
                        skullExclusionGroupHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "hasUi" -> {
                        hasUi = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "displayDescriptionOverrideForNavMode" -> {
                        // HTML entities are decoded on read, so "&amp;" is stored as "&", and
                        // serializing writes the decoded text back out.
                        displayDescriptionOverrideForNavMode = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "activityModifierDisplayCategory" -> {
                        // The same number-or-string lookup as dynamicUse, using the display
                        // category type.
                        activityModifierDisplayCategory = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModifierDisplayCategory.fromInt(jp.intValue) else BnetDestinyActivityModifierDisplayCategory.fromString(jp.text)
                    }
                    "activityModifierConnotation" -> {
                        // The same number-or-string lookup as dynamicUse, using the connotation
                        // type.
                        activityModifierConnotation = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModifierConnotation.fromInt(jp.intValue) else BnetDestinyActivityModifierConnotation.fromString(jp.text)
                    }
                    "displayInNavMode" -> {
                        displayInNavMode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "displayInActivitySelection" -> {
                        displayInActivitySelection = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // This skips the whole value when it is an object or array that no branch
                // consumed, such as an unknown key or a non-array skullOptions. After a nested
                // parse, or on a scalar, the call does nothing, which keeps the parser aligned for
                // the next key.
                jp.skipChildren()
            }

            // Arguments follow the constructor's declared order; the mutable options list is
            // passed as the read-only List property.
            return BnetDestinyActivitySkull(
                hash,
                skullIdentifierHash,
                displayProperties,
                skullOptions,
                dynamicUse,
                modifierPowerContribution,
                modifierMultiplierContribution,
                skullExclusionGroupHash,
                hasUi,
                displayDescriptionOverrideForNavMode,
                activityModifierDisplayCategory,
                activityModifierConnotation,
                displayInNavMode,
                displayInActivitySelection,
            )
        }
    }
}
