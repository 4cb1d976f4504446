/*
 * Converts an optional Boolean and a map of Int values keyed by Int to and from JSON, and gives
 * the class value semantics over those two fields. toString goes through the one-argument
 * serializeToJson, which opens a generator and hands off to the overload that writes each non-null
 * field. parseFromJson reads the fields back from a Jackson token stream. equals and hashCode
 * compare and combine useCustomDyes and artRegions in the same order, and the hash is cached in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Torrino.Net Platform generated data class BnetDestinyItemRenderComponent
 */

open class BnetDestinyItemRenderComponent(
    // Whether the item uses custom dyes.
    val useCustomDyes: Boolean?,
    // Integer values keyed by art region.
    val artRegions: Map<Int, Int?>?) : BnetDataModel() {

    /**
     * A failure while writing is logged and turned into an empty string; one example is a null
     * value in artRegions hitting the !! before writeNumber.
     */
    override fun toString(): String {

        val serializedString: String?
        try {
            serializedString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemRenderCo", "Failed to serialize ")
            return ""
        }

        return serializedString ?: ""
    }

    override fun hashCode(): Int {
        var tmpCode = m_hashCode
        if (tmpCode == null) {
            // Both fields feed one builder, so instances that are equal under equals below give
            // the same hash; append accepts null fields.
            var hashCodeBuilder = HashCodeBuilder(47, 73)
            hashCodeBuilder = hashCodeBuilder.append(useCustomDyes)
            hashCodeBuilder = hashCodeBuilder.append(artRegions)
            tmpCode = hashCodeBuilder.build()
            m_hashCode = tmpCode
        }

        return tmpCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a base instance, even when the fields match.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyItemRenderComponent

        if (useCustomDyes != that.useCustomDyes) {
            return false
        }

        if (artRegions != that.artRegions) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Closing the generator flushes its buffer into the StringWriter; useCustomDyes true with
         * artRegions {1: 5} gives {"useCustomDyes":true,"artRegions":{"1":5}}.
         */
        fun serializeToJson(obj: BnetDestinyItemRenderComponent): String {
            val swr = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(swr)
            serializeToJson(jgen, obj, true)
            jgen.close()

            return swr.toString()
        }

        /**
         * Null fields are left out rather than written as JSON null, so parsing the output gives
         * back null for them because the field is never seen.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemRenderComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            // writing property
            if (obj.useCustomDyes != null) {
                val propVal = obj.useCustomDyes
                generator.writeFieldName("useCustomDyes")
                generator.writeBoolean(propVal!!)
            }
            // writing property
            if (obj.artRegions != null) {
                val propVal = obj.artRegions
                generator.writeFieldName("artRegions")
                generator.writeStartObject()
                for (entry in propVal!!.entries) {
                    generator.writeFieldName(entry.key.toString())

                    // Writing Int value.
                    generator.writeNumber(entry.value!!)
                }
                generator.writeEndObject()
            }
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Starts on START_OBJECT and stops on the matching END_OBJECT; any other token is skipped
         * along with its children, and the method returns null.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyItemRenderComponent? {

            // look for the 'START_OBJECT' to know if we should call next token
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // This isn't the beginning of a serialized data model object.
                jp.skipChildren()
                return null
            }

            var fields_useCustomDyes: Boolean? = null
            var fields_artRegions: MutableMap<Int, Int?>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "useCustomDyes" -> fields_useCustomDyes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // booleanValue throws for a token that is not true or false, such as the
                        // string "yes", and the exception leaves this method.
                        jp.booleanValue
                    }
                    "artRegions" -> {
                        // The map is created before the type check, so a JSON null or a non-object
                        // value for artRegions gives an empty map, not null.
                        fields_artRegions = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                var key: Int?
                                // Read the key.
                                key = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // The key comes from the field name text: "7" becomes 7, while
                                    // a name that is not numeric or is outside Int range throws
                                    // NumberFormatException.
                                    jp.text?.toInt()
                                }

                                // Read the value.
                                jp.nextToken()
                                val value: Int?

                                value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // intValue throws for tokens that are not numbers; a JSON null
                                    // is read as null, and that pair is then dropped below.
                                    jp.intValue
                                }

                                if (key != null && value != null) {
                                    // Pairs with a null key or a null value are skipped, so
                                    // {"1":null,"2":4} is stored as {2=4}.
                                    fields_artRegions[key] = value
                                }
                            }
                        }
                    }
                }
                // Skips the whole value of an unknown object or array field; after useCustomDyes,
                // or after the fully read artRegions object, there is nothing left to skip.
                jp.skipChildren()
            }

            return BnetDestinyItemRenderComponent(fields_useCustomDyes, fields_artRegions)
        }

        // Yields null when parsing fails.
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemRenderComponent> { parser ->
            try {
                // Any exception from parseFromJson, including the ones above and a null parser
                // failing the !!, becomes a null result.
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
