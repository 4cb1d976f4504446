/*
 * Converts a JSON object with optional "data", "privacy" and "disabled" fields to and from this
 * response type, where "data" maps string keys to BnetDestinyItemPlugObjectivesComponent values.
 * The companion's serializeToJson overloads write it and hand each map value to
 * BnetDestinyItemPlugObjectivesComponent.serializeToJson. parseFromJson reads it and hands each
 * value to that type's parseFromJson. toString reuses the JSON writer, and hashCode stores its
 * first result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugObjectivesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent (
    var data: Map<String, BnetDestinyItemPlugObjectivesComponent>? = null
, privacy: BnetComponentPrivacySetting? = null
, disabled: Boolean? = null
 ) : BnetComponentResponse(privacy, disabled)  {
    
    /**
     * Never throws: a serialization failure is logged and becomes an empty string.
     */
    override fun toString(): String {
        var result: String?
        
        try {
            result = serializeToJson(this)
        }
        catch (ex: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
            result = null
        }
        
        return result ?: ""
    }
    
    override fun hashCode(): Int {
        val result = m_hashCode
        
        if (result == null) {
            // Commons Lang requires both arguments to be odd; the first seeds the hash and the
            // second multiplies it for each appended value.
            val builder = HashCodeBuilder(31, 11)
            builder.append(this.data)
            // The lambda is only created, never invoked, so privacy does not contribute to the hash
            this.privacy?.let { { builder.append(it.value) } }
            builder.append(this.disabled)
            val hash = builder.build()
            m_hashCode = hash
            return hash!!
        }
        
        return result
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        
        // Because runtime classes must match, a subclass instance never equals an instance of this
        // class, even with identical fields; a null other fails here too.
        if (this.javaClass != (other?.javaClass)) {
            return false
        }
        
        val otherToCompare = other as BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent
        
        if (this.data != otherToCompare.data) {
            return false
        }
        
        if (this.privacy !== otherToCompare.privacy) {
            return false
        }
        
        if (this.disabled != otherToCompare.disabled) {
            return false
        }
        
        return true
    }
    
    companion object {
        /**
         * Wraps parseFromJson so that any exception, including one from a null parser, yields
         * null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent> { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator before reading the writer makes sure output still buffered in the
         * generator reaches the string.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)!!
            
            serializeToJson(generator, obj, true)
            
            generator.close()
            
            return writer.toString()
        }
    
        /**
         * With writeStartEnd false only the fields are written, so a caller that has already
         * opened an object can add them to it. Null fields are omitted, so data {"7": v}, privacy
         * null and disabled false give {"data":{"7":{...}},"disabled":false}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            
            val data = obj.data
            if (data != null) {
                generator.writeFieldName("data")
                
				generator.writeStartObject()
                
                for ((componentKey, componentValue) in data) {
                    generator.writeFieldName(componentKey)
					
					BnetDestinyItemPlugObjectivesComponent.serializeToJson(generator, componentValue, true)
				}
				generator.writeEndObject()
                
            }
            
            val privacy = obj.privacy
            if (privacy != null) {
                generator.writeFieldName("privacy")
                // Written as its number, which parseFromJson reads back through fromInt.
                generator.writeNumber(privacy.value)
            }
            
            val disabled = obj.disabled
            if (disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(disabled)
            }
            
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }
        
		/**
		 * The parser must be on the object's START_OBJECT; any other value is skipped whole and
		 * gives null. Unknown fields are ignored, a repeated field keeps its last value, and a
		 * non-boolean "disabled" makes getBooleanValue throw.
		 */
		@Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var tempData: MutableMap<String, BnetDestinyItemPlugObjectivesComponent>? = null
            var tempPrivacy: BnetComponentPrivacySetting? = null
            var tempDisabled: Boolean? = null
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken()
                
                when (fieldName) {
                    "disabled" -> {
                        tempDisabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    }

                    "privacy" -> {
                        // A number maps through fromInt; any other token, such as a string, maps
                        // through fromString.
                        tempPrivacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text))
                    }

                    "data" -> {
                        // The map is created before the token check, so "data": null or a
                        // non-object value gives an empty map, while an absent "data" leaves it
                        // null.
                        tempData = LinkedHashMap()

                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Keys are HTML-unescaped, so "a&amp;b" is stored as "a&b".
                                val componentKey: String? = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                jp.nextToken()

                                val componentValue: BnetDestinyItemPlugObjectivesComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPlugObjectivesComponent.parseFromJson(jp)
                                // Entries whose value is JSON null or parses to null are dropped.
                                // A repeated key overwrites the earlier value but keeps its first
                                // position.
                                if (componentKey != null && componentValue != null) {
                                    tempData.put(componentKey, componentValue)
                                }

                            }
                        }

                    }
                }

                // Skips the nested value of an unknown field. After a value that was read up to
                // its END_OBJECT, this does nothing, so the next nextToken lands on the following
                // field name.
                jp.skipChildren()
            }
			
			val result = BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent(tempData, tempPrivacy, tempDisabled)
            
            return result
        }
    }
    
}
