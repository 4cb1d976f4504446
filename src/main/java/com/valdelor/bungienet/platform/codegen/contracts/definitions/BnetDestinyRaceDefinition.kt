/*
 * Describes a race entry: its display properties, race type and race names keyed either by gender
 * or by gender hash. It also carries the hash, index and redacted flag handed to the
 * BnetDestinyDefinition superclass, and converts all of it to and from JSON. serializeToJson
 * writes each non-null property, nesting displayProperties through its own serializer and writing
 * both name maps as JSON objects keyed by each key's toString text. parseFromJson reverses this
 * token by token, reading both maps into LinkedHashMaps so entry order follows the JSON. toString,
 * equals and hashCode build on the same properties, and the hash is cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRace
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

class BnetDestinyRaceDefinition(
        /**
         * Shared display properties for the entity.
         */
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,

        val raceType: BnetDestinyRace?,

        /**
         * If we know the race is meant to be gendered, we will provide a map of gender to appropriately gendered names.
         */
        val genderedRaceNames: MutableMap<BnetDestinyGender, String>?,

        val genderedRaceNamesByGenderHash: MutableMap<Long, String>?,

        /**
         * The hash identifier for the Race.
         */
        hash: Long?,

        /**
         * The index into the particular table that represents data from this entity.
         */
        index: Int?,

        /**
         * Whether this entity has been redacted.
         */
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /*-***************************
     * JSON
     *****************************/

    override fun toString(): String {
        // The JSON text from the companion serializer doubles as the readable form of the object.
        try {
            return serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyRaceDefiniti", "Failed to serialize ")
        }

        // Reached only when serialization threw, so callers get an empty string rather than an
        // exception.
        return ""
    }

    override fun hashCode(): Int {
        // A hash computed on an earlier call is returned directly, so the builder runs once per
        // instance.
        m_hashCode?.let { return it }

        // HashCodeBuilder requires both seeds to be odd and non-zero and throws otherwise.
        val hashCodeBuilder = HashCodeBuilder(35, 45)
        hashCodeBuilder.append(this.displayProperties)
        // The returned lambda is never invoked, so this value does not contribute to the hash
        this.raceType?.let { { hashCodeBuilder.append(it.value) } }
        // Both maps are appended as whole objects, so each contributes its own hashCode, and a
        // null map is handled by the builder.
        hashCodeBuilder.append(this.genderedRaceNames)
        hashCodeBuilder.append(this.genderedRaceNamesByGenderHash)
        // hash, index and redacted are the superclass properties passed through the constructor,
        // and they take part in the hash like the local ones.
        hashCodeBuilder.append(this.hash)
        hashCodeBuilder.append(this.index)
        hashCodeBuilder.append(this.redacted)

        return hashCodeBuilder.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals an instance of this
        // class.
        if (this.javaClass != other?.javaClass) return false
        val otherObj = other as BnetDestinyRaceDefinition

        if (this.displayProperties != otherObj.displayProperties) return false
        // The race type is compared by reference rather than with equals.
        if (this.raceType !== otherObj.raceType) return false
        // The maps are compared with equals, so entry order does not matter here, even though the
        // parser keeps the JSON order.
        if (this.genderedRaceNames != otherObj.genderedRaceNames) return false
        if (this.genderedRaceNamesByGenderHash != otherObj.genderedRaceNamesByGenderHash) return false
        if (this.hash != otherObj.hash) return false
        if (this.index != otherObj.index) return false
        if (this.redacted != otherObj.redacted) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson for callers that take a ClassDeserializer, and turns any exception,
         * such as a malformed hash key, into null.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyRaceDefinition> { parser -> try { return@ClassDeserializer parseFromJson(parser) } catch (ex: Exception) { return@ClassDeserializer null } }


        fun serializeToJson(obj: BnetDestinyRaceDefinition): String {
            val sw = StringWriter()
            // The generator comes from the shared application factory, and closing it below
            // flushes its output into sw before the string is read.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg, obj, true)

            jg.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, so a caller can merge
         * them into an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRaceDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Each property is written only when non-null, so null properties are omitted instead
            // of written as JSON null.
            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                // Display properties are written as a complete nested object by their own
                // serializer.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }

            if (obj.raceType != null) {
                generator.writeFieldName("raceType")
                // The race type is written as its numeric value, which the parser reads back
                // through fromInt.
                generator.writeNumber(obj.raceType.value)
            }

            if (obj.genderedRaceNames != null) {
                generator.writeFieldName("genderedRaceNames")
                generator.writeStartObject()
                for ((key, value) in obj.genderedRaceNames) {
                    // JSON field names must be strings, so each gender key is written with
                    // toString. On read the key text goes through fromString.
                    generator.writeFieldName(key.toString())
                    generator.writeString(value)
                }
                generator.writeEndObject()
            }

            if (obj.genderedRaceNamesByGenderHash != null) {
                generator.writeFieldName("genderedRaceNamesByGenderHash")
                generator.writeStartObject()
                for ((key, value) in obj.genderedRaceNamesByGenderHash) {
                    // A hash key such as 3111576190L is written as the field name "3111576190",
                    // which the parser turns back into a Long with parseLong.
                    generator.writeFieldName(key.toString())
                    generator.writeString(value)
                }
                generator.writeEndObject()
            }

            if (obj.hash != null) {
                generator.writeFieldName("hash")
                // hash is a superclass property, so it is read through obj and asserted non-null
                // after the check above.
                generator.writeNumber(obj.hash!!)
            }

            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index!!)
            }

            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted!!)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRaceDefinition? {
            var curName: String? = null

            // The parser must sit on the object's opening token. Otherwise the value, and any
            // children it has, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var raceType: BnetDestinyRace? = null
            var genderedRaceNames: MutableMap<BnetDestinyGender, String>? = null
            var genderedRaceNamesByGenderHash: MutableMap<Long, String>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads one field name, moves to its value, and dispatches on the name.
            // Unknown names fall through to skipChildren below.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                curName = jp.currentName
                jp.nextToken()  // move to value
                if (curName != null) {
                    when (curName) {
                        "displayProperties" -> {
                            displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // The nested parser receives the parser on the value's opening
                                // token and reads the display properties object.
                                BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                            }
                        }
                        "raceType" -> {
                            raceType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                // A numeric token goes to fromInt, and any other token goes to
                                // fromString with its text.
                                BnetDestinyRace.fromInt(jp.intValue)
                            } else {
                                BnetDestinyRace.fromString(jp.text)
                            }
                        }
                        "genderedRaceNames" -> {
                            // The map is created before the token is checked, so
                            // "genderedRaceNames": null or a non-object value yields an empty map
                            // rather than null.
                            var genderedRaceNames_curKey: BnetDestinyGender?
                            var genderedRaceNames_curVal: String?
                            genderedRaceNames = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Inside the object each nextToken lands on a field name,
                                    // which is neither null nor numeric, so keys are resolved
                                    // through fromString with the field name's text.
                                    genderedRaceNames_curKey = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else if (jp.currentToken.isNumeric) {
                                        BnetDestinyGender.fromInt(jp.intValue)
                                    } else {
                                        BnetDestinyGender.fromString(jp.text)
                                    }
                                    // Moves from the key to its value. Each entry takes exactly
                                    // two tokens, so the value must be a scalar for the next pass
                                    // to land on the next key.
                                    jp.nextToken()
                                    genderedRaceNames_curVal = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        HtmlEscape.unescapeHtml(jp.text)
                                    }
                                    // An entry is kept only when both its key and its value are
                                    // non-null, so "Male": null is dropped from the map.
                                    if (genderedRaceNames_curKey != null && genderedRaceNames_curVal != null) {
                                        genderedRaceNames[genderedRaceNames_curKey] = genderedRaceNames_curVal
                                    }
                                }
                            }
                        }
                        "genderedRaceNamesByGenderHash" -> {
                            // A non-object value such as null still yields an empty LinkedHashMap,
                            // the same as for genderedRaceNames.
                            var genderedRaceNamesByGenderHash_curKey: Long?
                            var genderedRaceNamesByGenderHash_curVal: String?
                            genderedRaceNamesByGenderHash = LinkedHashMap()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    genderedRaceNamesByGenderHash_curKey = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        // The key text is parsed as a decimal Long, so
                                        // "3111576190" becomes 3111576190L, and text that is not a
                                        // number throws NumberFormatException out of
                                        // parseFromJson.
                                        jp.text?.let { java.lang.Long.parseLong(it) }
                                    }
                                    jp.nextToken()
                                    genderedRaceNamesByGenderHash_curVal = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        // HTML entities in names are decoded, so "&amp;" is stored
                                        // as "&". The serializer writes that decoded text back
                                        // without re-encoding it.
                                        HtmlEscape.unescapeHtml(jp.text)
                                    }
                                    // Entries whose value is JSON null are left out, so a null
                                    // name never reaches the map.
                                    if (genderedRaceNamesByGenderHash_curKey != null && genderedRaceNamesByGenderHash_curVal != null) {
                                        genderedRaceNamesByGenderHash[genderedRaceNamesByGenderHash_curKey] = genderedRaceNamesByGenderHash_curVal
                                    }
                                }
                            }
                        }
                        "hash" -> {
                            hash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // longValue keeps hash values above the Int range intact, which
                                // intValue would not.
                                jp.longValue
                            }
                        }
                        "index" -> {
                            index = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.intValue
                            }
                        }
                        "redacted" -> {
                            redacted = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // booleanValue reads the redacted flag from a true or false token.
                                jp.booleanValue
                            }
                        }
                    }
                }
                // When the value opens an object or array that its branch did not fully consume,
                // such as an unknown field's value, this moves past the matching close. For
                // scalars and already closed containers, nothing happens.
                jp.skipChildren()
            }
            // Fields missing from the JSON stay null here, and hash, index and redacted are
            // forwarded to the BnetDestinyDefinition constructor.
            return BnetDestinyRaceDefinition(
                    displayProperties,
                    raceType,
                    genderedRaceNames,
                    genderedRaceNamesByGenderHash,
                    hash,
                    index,
                    redacted)
        }
    }
}
