/*
 * Models one fireteam finder option definition as a set of read-only, nullable properties and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson walks one JSON object
 * token by token into local variables and then calls the constructor. serializeToJson writes back
 * only the non-null properties, with enums as their numeric values. toString returns that JSON
 * text, and hashCode is computed once and cached in m_hashCode. DESERIALIZER wraps parsing so that
 * any exception yields null instead.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionAvailability
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionVisibility
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.EnumSet

/**
 * Holds the option's properties; hash, index and redacted are not stored here but are passed up to
 * BnetDestinyDefinition, and equals, hashCode and the JSON code read them back through the same
 * names. Every property is nullable because each JSON field may be absent or null.
 */
open class BnetDestinyFireteamFinderOptionDefinition constructor(
    val displayProperties: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition?,
    val descendingSortPriority: Int?,
    val groupHash: Long?,
    val codeOptionType: BnetFireteamFinderCodeOptionType?,
    val availability: EnumSet<BnetFireteamFinderOptionAvailability>?,
    val visibility: BnetFireteamFinderOptionVisibility?,
    val uiDisplayStyle: String?,
    val creatorSettings: BnetDestinyFireteamFinderOptionCreatorSettings?,
    val searcherSettings: BnetDestinyFireteamFinderOptionSearcherSettings?,
    val values: BnetDestinyFireteamFinderOptionValues?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Renders the object as compact JSON text; if serialization throws, a warning is logged and
     * the empty string is returned instead, so a serializer failure does not propagate to the
     * caller.
     */
    override fun toString(): String {
        return try { com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition.serializeToJson(this) } catch (e: Exception) { com.valdelor.bungiemobile.base.log.Logger.w("BnetDestinyFireteamFind", "Failed to serialize "); null }.takeIf { it != null } ?: ""
    }

    /**
     * Two instances are equal only when they have the same runtime class and every property,
     * including the inherited hash, index and redacted, compares equal with ==, which for
     * availability means the same set of enum constants.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Comparing exact classes rather than using is keeps equality symmetric between this
            // open class and its subclasses; the cast in the else branch lets the comparisons
            // below read other's properties.
            javaClass != other?.javaClass -> return false
            else -> other as com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
        }

        when {
            this.displayProperties != other.displayProperties -> return false
            this.descendingSortPriority != other.descendingSortPriority -> return false
            this.groupHash != other.groupHash -> return false
            this.codeOptionType != other.codeOptionType -> return false
            this.availability != other.availability -> return false
            this.visibility != other.visibility -> return false
            this.uiDisplayStyle != other.uiDisplayStyle -> return false
            this.creatorSettings != other.creatorSettings -> return false
            this.searcherSettings != other.searcherSettings -> return false
            this.values != other.values -> return false
            this.hash != other.hash -> return false
            this.index != other.index -> return false
            this.redacted != other.redacted -> return false
            else -> return true
        }
    }

    /**
     * Computes the hash once and stores it in m_hashCode, and later calls return the stored value,
     * which stays correct only while the values it was built from do not change.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // HashCodeBuilder needs an odd initial value and an odd multiplier; each append
            // multiplies the running total by 97 and adds the appended value's hash, so the order
            // of the appends affects the result.
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(97, 97)
            builder.append(this.displayProperties)
            builder.append(this.descendingSortPriority)
            builder.append(this.groupHash)
            // Only builds the lambda; the value is not appended to the hash.
            this.codeOptionType?.let { { builder.append(it.value) } }
            // The set contributes each member's numeric value in EnumSet iteration order, which is
            // the enum's declaration order, so equal sets hash alike; a null set and an empty set
            // both append nothing and give the same hash, though equals still tells them apart.
            if (this.availability != null) {
                this.availability.forEach {
                    builder.append(it.value)
                }
            }
            // Only builds the lambda; the value is not appended to the hash.
            this.visibility?.let { { builder.append(it.value) } }
            builder.append(this.uiDisplayStyle)
            builder.append(this.creatorSettings)
            builder.append(this.searcherSettings)
            builder.append(this.values)
            builder.append(this.hash)
            builder.append(this.index)
            builder.append(this.redacted)
            result = builder.build()
            m_hashCode = result
        }
        return result
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer; any exception, such as a string where a
         * number is expected, becomes a null result, so callers cannot tell a parse failure from a
         * non-object value.
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition.parseFromJson(parser)
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * Writes the object as a complete JSON object into an in-memory writer, using the shared
         * app factory.
         */
        fun serializeToJson(obj: com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition): String {
            val writer = java.io.StringWriter()
            val generator = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could give partial or empty text.
            generator.close()
            return writer.toString()

        }

        /**
         * Writes each non-null property as a field and omits null ones rather than writing JSON
         * null; parseFromJson turns an absent field back into null. With writeBraces false only
         * the fields are written, so a caller can place them inside an object it has already
         * started.
         */
        fun serializeToJson(generator: JsonGenerator, obj: com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition, writeBraces: Boolean) {
            if (writeBraces) {
                generator.writeStartObject()
            }

            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }
            if (obj.descendingSortPriority != null) {
                generator.writeFieldName("descendingSortPriority")
                generator.writeNumber(obj.descendingSortPriority)
            }
            if (obj.groupHash != null) {
                generator.writeFieldName("groupHash")
                generator.writeNumber(obj.groupHash)
            }
            if (obj.codeOptionType != null) {
                generator.writeFieldName("codeOptionType")
                // Enums are written as their numeric value, one of the two forms parseFromJson
                // accepts for this field.
                generator.writeNumber(obj.codeOptionType.value)
            }
            if (obj.availability != null) {
                generator.writeFieldName("availability")
                // The set is collapsed into a single number, the form parseFromJson reads back
                // into a set with fromInt.
                generator.writeNumber(BnetFireteamFinderOptionAvailability.enumSetValue(obj.availability))
            }
            if (obj.visibility != null) {
                generator.writeFieldName("visibility")
                generator.writeNumber(obj.visibility.value)
            }
            if (obj.uiDisplayStyle != null) {
                generator.writeFieldName("uiDisplayStyle")
                generator.writeString(obj.uiDisplayStyle)
            }
            if (obj.creatorSettings != null) {
                generator.writeFieldName("creatorSettings")
                com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionCreatorSettings.serializeToJson(generator, obj.creatorSettings, true)
            }
            if (obj.searcherSettings != null) {
                generator.writeFieldName("searcherSettings")
                com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionSearcherSettings.serializeToJson(generator, obj.searcherSettings, true)
            }
            if (obj.values != null) {
                generator.writeFieldName("values")
                com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValues.serializeToJson(generator, obj.values, true)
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
                val loc_bool0 = obj.redacted
                generator.writeFieldName("redacted")
                generator.writeBoolean(loc_bool0)
            }

            if (writeBraces) {
                generator.writeEndObject()
            }
        }

        /**
         * Reads one object that starts at the parser's current token, which must be START_OBJECT;
         * when it returns an instance, the parser sits on that object's END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // skipChildren moves past a whole array if the token opens one and does nothing
                // for a scalar, so the caller's next token comes after this value.
                jp.skipChildren()
                return null
            }

            // Every local starts as null, so a field missing from the JSON stays null in the
            // result; for example, {} yields an instance whose thirteen properties are all null.
            var displayProperties: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition? = null
            var descendingSortPriority: Int? = null
            var groupHash: Long? = null
            var codeOptionType: BnetFireteamFinderCodeOptionType? = null
            var availability: EnumSet<BnetFireteamFinderOptionAvailability>? = null
            var visibility: BnetFireteamFinderOptionVisibility? = null
            var uiDisplayStyle: String? = null
            var creatorSettings: com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionCreatorSettings? = null
            var searcherSettings: com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionSearcherSettings? = null
            var values: com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValues? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each turn reads a field name and then advances to its value; the loop ends at this
            // object's closing brace. A repeated field name overwrites the earlier value, so the
            // last occurrence wins.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName

                jp.nextToken()
                if (curName != null) {
                    // Unknown names match no branch and are ignored. codeOptionType and visibility
                    // accept either a number or a string, while availability is read only as an
                    // integer. uiDisplayStyle is HTML-unescaped, so "A &amp; B" is stored as "A &
                    // B", and serializeToJson writes the unescaped text back unchanged.
                    when (curName) {
                        "displayProperties" -> { displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp) } }
                        "descendingSortPriority" -> { descendingSortPriority = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.intValue } }
                        "groupHash" -> { groupHash = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.longValue } }
                        "codeOptionType" -> { codeOptionType = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else if (jp.currentToken.isNumeric) { BnetFireteamFinderCodeOptionType.fromInt(jp.intValue) } else { BnetFireteamFinderCodeOptionType.fromString(jp.text) } }
                        "availability" -> { availability = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { BnetFireteamFinderOptionAvailability.fromInt(jp.intValue) } }
                        "visibility" -> { visibility = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else if (jp.currentToken.isNumeric) { BnetFireteamFinderOptionVisibility.fromInt(jp.intValue) } else { BnetFireteamFinderOptionVisibility.fromString(jp.text) } }
                        "uiDisplayStyle" -> { uiDisplayStyle = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { org.unbescape.html.HtmlEscape.unescapeHtml(jp.text) } }
                        "creatorSettings" -> { creatorSettings = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionCreatorSettings.parseFromJson(jp) } }
                        "searcherSettings" -> { searcherSettings = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionSearcherSettings.parseFromJson(jp) } }
                        "values" -> { values = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValues.parseFromJson(jp) } }
                        "hash" -> { hash = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.longValue } }
                        "index" -> { index = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.intValue } }
                        "redacted" -> { redacted = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue } }
                    }
                }

                // If the value was an object or array that no branch consumed, such as an unknown
                // nested field, this skips to its end so the next nextToken lands on the following
                // field name; after a scalar it has no effect.
                jp.skipChildren()
            }

            // The inherited hash, index and redacted go last, matching the constructor's parameter
            // order.
            return com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition(displayProperties, descendingSortPriority, groupHash, codeOptionType, availability, visibility, uiDisplayStyle, creatorSettings, searcherSettings, values, hash, index, redacted)
        }
    }
}
