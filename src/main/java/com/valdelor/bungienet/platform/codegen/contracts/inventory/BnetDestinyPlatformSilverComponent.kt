/*
 * Converts a map from BnetTorrinoMembershipType to BnetDestinyItemComponent to and from JSON with
 * the Jackson streaming API, and gives the object field-based equality and a cached hash.
 * parseFromJson walks the tokens of an object field by field and rebuilds the map. serializeToJson
 * writes the map as a nested object keyed by each type's toString text and hands every value to
 * BnetDestinyItemComponent. toString reuses serializeToJson, and DESERIALIZER wraps parseFromJson
 * so that failures become null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyPlatformSilverComponent(

    val platformSilver: Map<BnetTorrinoMembershipType, BnetDestinyItemComponent>?
) : BnetDataModel() {

    /**
     * Returns the JSON form, or an empty string when serialization throws, so no exception leaves
     * this method.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = BnetDestinyPlatformSilverComponent.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyPlatformSilv", "Failed to serialize ")
        }

        return json ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in m_hashCode from BnetDataModel, so later calls
        // return it without hashing the map again.
        var result = m_hashCode
        if (null == result) {
            // HashCodeBuilder requires both constructor arguments to be odd and throws
            // IllegalArgumentException otherwise.
            val hashBuilder = HashCodeBuilder(85, 65)
            hashBuilder.append(this.platformSilver)
            result = hashBuilder.build()
            this.m_hashCode = result
        }
        return result!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        // Comparing runtime classes means a subclass instance is never equal to this one, and null
        // is rejected because null?.javaClass is null.
        if (this.javaClass != obj?.javaClass)
            return false

        val other = obj as BnetDestinyPlatformSilverComponent?

        if (this.platformSilver != other!!.platformSilver) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Any exception, including the one from p!! on a null parser, becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                parseFromJson(p!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyPlatformSilverComponent): String {
            val writer = StringWriter()
            val jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jGen, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            jGen.close()

            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPlatformSilverComponent, writeStartAndEnd: Boolean) {
            // Passing false lets a caller that has already opened an object write these fields
            // into it.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            var tempValue = obj.platformSilver
            // A null map writes no platformSilver field at all, while an empty map writes an empty
            // object.
            if (null != tempValue) {
                generator.writeFieldName("platformSilver")
                generator.writeStartObject()
                for ((key, value1) in tempValue!!) {
                    // Each key becomes a JSON field name through its toString text, and each value
                    // is written as a complete object with its own braces.
                    generator.writeFieldName(key!!.toString())
            
                    BnetDestinyItemComponent.serializeToJson(generator, value1, true)
                }
                generator.writeEndObject()
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyPlatformSilverComponent? {
            // The parser must be on the object's START_OBJECT. For any other token, skipChildren
            // passes over an array or does nothing for a scalar, and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var platformSilver: MutableMap<BnetTorrinoMembershipType, BnetDestinyItemComponent>? = null
            var baseType: BnetTorrinoMembershipType?
            var innerValue: BnetDestinyItemComponent?

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "platformSilver" -> {
                        // The map is created before the value's type is checked, so
                        // "platformSilver": null yields an empty map while a missing field leaves
                        // it null. A repeated platformSilver field replaces the earlier map.
                        platformSilver = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Each pass starts on an entry's name token, which is turned into
                                // a key before the parser moves on to that entry's value.
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    baseType = null
                                } else if (jp.currentToken.isNumeric) {
                                    baseType = BnetTorrinoMembershipType.fromInt(jp.intValue)
                                } else {
                                    baseType = BnetTorrinoMembershipType.fromString(jp.text)
                                }
                                jp.nextToken()
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    innerValue = null
                                } else {
                                    innerValue = BnetDestinyItemComponent.parseFromJson(jp)
                                }
                                // Entries with a null key or value are dropped. A duplicate key
                                // keeps the later value, because put overwrites the earlier one in
                                // the LinkedHashMap, which otherwise keeps input order.
                                if (baseType != null && innerValue != null) {
                                    platformSilver.put(baseType, innerValue)
                                }
                            }
                        }
                    }
                }
                // Fields with other names are ignored, and skipChildren passes over a nested
                // object or array so the loop resumes at the next field name. After a scalar it
                // does nothing.
                jp.skipChildren()
            }

            // An empty object, {}, produces an instance whose platformSilver is null.
            return BnetDestinyPlatformSilverComponent(
                    platformSilver)
        }
    }
}
