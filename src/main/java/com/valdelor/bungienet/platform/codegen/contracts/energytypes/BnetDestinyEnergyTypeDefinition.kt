/*
 * Holds an energy type definition and converts it to and from JSON with Jackson streaming. Its
 * fields are display properties, an icon path, a flag, an enum value and two stat hashes; hash,
 * index and redacted are handed to BnetDestinyDefinition. parseFromJson walks the fields of one
 * object, delegating displayProperties to BnetDestinyDisplayPropertiesDefinition and enumValue to
 * BnetDestinyEnergyType. serializeToJson mirrors it and writes only non-null fields. The public
 * DESERIALIZER wraps the parser so that failures become null, toString prints the JSON form, and
 * hashCode caches its result in m_hashCode on first use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.energytypes

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyEnergyType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyEnergyTypeDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val transparentIconPath: String?,
    val showIcon: Boolean?,
    val enumValue: BnetDestinyEnergyType?,
    val capacityStatHash: Long?,
    val costStatHash: Long?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    //
    // toString, hashCode, equals
    //
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (ex: Exception) {
            // A failure is logged and swallowed, so toString falls back to an empty string instead
            // of throwing.
            Logger.w("BnetDestinyEnergyTypeDe", "Failed to serialize ")
        }

        return serialized ?: ""
    }

    override fun hashCode(): Int {
        // m_hashCode is filled on the first call and returned as is afterwards, so the listed
        // fields are read only once.
        var hc = m_hashCode
        if (hc == null) {
            val builder = HashCodeBuilder(45, 73)
            builder.append(displayProperties)
            builder.append(transparentIconPath)
            builder.append(showIcon)
            // the lambda is only created, never invoked, so enumValue does not contribute to the hash
            enumValue?.let { { builder.append(it.value) } }

            builder.append(capacityStatHash)
            builder.append(costStatHash)

            // The inherited hash, index and redacted values are included, so two definitions with
            // identical energy fields but different hash values produce different hash codes.
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            m_hashCode = builder.build()
            hc = m_hashCode
        }

        return hc!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different runtime classes are never equal, even when all compared fields
        // match.
        if (other?.javaClass != javaClass) return false
        val obj = other as BnetDestinyEnergyTypeDefinition?
        if (displayProperties != obj!!.displayProperties) return false
        if (transparentIconPath != obj.transparentIconPath) return false
        if (showIcon != obj.showIcon) return false
        if (enumValue !== obj.enumValue) return false
        if (capacityStatHash != obj.capacityStatHash) return false
        if (costStatHash != obj.costStatHash) return false

        if (hash != obj.hash) return false
        if (index != obj.index) return false
        if (redacted != obj.redacted) return false

        return true
    }

    companion object {

        //
        // DESERIALIZATION METHODS
        //
        val DESERIALIZER = ClassDeserializer { jp ->
            var obj: BnetDestinyEnergyTypeDefinition? = null
            // Exceptions from parseFromJson or from the nested and enum parsers are caught here,
            // and the result is null.
            try {
                obj = parseFromJson(jp)
            } catch (ex: Exception) {
                // unparsable input yields null
            }

            obj
        }

        fun serializeToJson(obj: BnetDestinyEnergyTypeDefinition): String {
            val strWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return strWriter.toString()
        }

        /**
         * canWriteObject false writes the fields without braces, for a caller that has already
         * opened the surrounding object.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyEnergyTypeDefinition, canWriteObject: Boolean) {
            if (canWriteObject) {
                jsonGen.writeStartObject()
            }

            // NO BACKING PROPERTIES
            // VALUES
            if (obj.displayProperties != null) {
                jsonGen.writeFieldName("displayProperties")
                // Passing true makes the nested definition write its own braces, so it appears as
                // a JSON object under displayProperties.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, obj.displayProperties, true)
            }
            if (obj.transparentIconPath != null) {
                jsonGen.writeFieldName("transparentIconPath")
                jsonGen.writeString(obj.transparentIconPath)
            }
            if (obj.showIcon != null) {
                jsonGen.writeFieldName("showIcon")
                jsonGen.writeBoolean(obj.showIcon)
            }
            // ENUM VALUES
            if (obj.enumValue != null) {
                jsonGen.writeFieldName("enumValue")
                // The enum is written as its numeric value, so reading it back takes the isNumeric
                // branch in parseFromJson.
                jsonGen.writeNumber(obj.enumValue.value)
            }
            if (obj.capacityStatHash != null) {
                jsonGen.writeFieldName("capacityStatHash")
                jsonGen.writeNumber(obj.capacityStatHash)
            }
            if (obj.costStatHash != null) {
                jsonGen.writeFieldName("costStatHash")
                jsonGen.writeNumber(obj.costStatHash)
            }
            // Copying the inherited property into a local lets the null check smart-cast it before
            // writeNumber.
            val hash = obj.hash
            if (hash != null) {
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(hash)
            }
            val index = obj.index
            if (index != null) {
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(index)
            }
            val redacted = obj.redacted
            if (redacted != null) {
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(redacted)
            }

            if (canWriteObject) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEnergyTypeDefinition? {
            // The parser must be on START_OBJECT; any other token is skipped with its children and
            // returns null.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var transparentIconPath: String? = null
            var showIcon: Boolean? = null
            var enumValue: BnetDestinyEnergyType? = null
            var capacityStatHash: Long? = null
            var costStatHash: Long? = null

            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move onto the value

                when (propertyName) {
                    "displayProperties" -> displayProperties = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "transparentIconPath" -> transparentIconPath = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else HtmlEscape.unescapeHtml(jp.text)
                    "showIcon" -> showIcon = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.booleanValue
                    "enumValue" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                        enumValue = null
                    } else {
                        // A number is mapped with fromInt, while any other token is read as text
                        // and looked up with fromString, so both numeric and named forms are
                        // accepted.
                        if (jp.currentToken.isNumeric) {
                            enumValue = BnetDestinyEnergyType.fromInt(jp.intValue)
                        } else {
                            val enumStrValue = jp.text!!
                            enumValue = BnetDestinyEnergyType.fromString(enumStrValue)
                        }
                    }
                    "capacityStatHash" -> capacityStatHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                    "costStatHash" -> costStatHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue

                    "hash" -> hash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                    "index" -> index = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.intValue
                    "redacted" -> redacted = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.booleanValue
                }

                // Skips a nested value under an unrecognised name; for a known nested object the
                // nested parser has already moved past its content.
                jp.skipChildren()
            }

            // Keys missing from the JSON stay null, and the last three values go to
            // BnetDestinyDefinition through the constructor.
            return BnetDestinyEnergyTypeDefinition(displayProperties, transparentIconPath, showIcon, enumValue, capacityStatHash, costStatHash, hash, index, redacted)
        }
    }
}
