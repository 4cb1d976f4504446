/*
 * Reads and writes this response type as a JSON object with optional "data", "privacy" and
 * "disabled" fields, where "data" maps string keys to BnetDestinyItemRenderComponent objects.
 * Serialization runs through two companion overloads: the string one opens a generator and calls
 * the generator one, which delegates each map value to BnetDestinyItemRenderComponent. Parsing
 * walks the object token by token and rebuilds an instance with the primary constructor. equals
 * compares all three fields, while hashCode is computed once and then served from m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemRenderComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDictionaryComponentResponseInt64DestinyItemRenderComponent (
    var data: Map<String, BnetDestinyItemRenderComponent>? = null
, privacy: BnetComponentPrivacySetting? = null
, disabled: Boolean? = null
 ) : BnetComponentResponse(privacy, disabled)  {
    
    /**
     * Reuses the JSON writer; on any exception it logs a warning and returns "" instead of
     * throwing.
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
            // Both constructor arguments must be odd numbers for HashCodeBuilder; they only set
            // the seed and multiplier.
            val builder = HashCodeBuilder(91, 5)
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
        
        // Requires the exact same runtime class, so a null argument or a subclass instance returns
        // false here.
        if (this.javaClass != (other?.javaClass)) {
            return false
        }
        
        val otherToCompare = other as BnetDictionaryComponentResponseInt64DestinyItemRenderComponent
        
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
         * Turns any exception from parseFromJson into null rather than letting it propagate.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt64DestinyItemRenderComponent> { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read, otherwise buffered output could be
         * missing from the result.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyItemRenderComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)!!
            
            serializeToJson(generator, obj, true)
            
            generator.close()
            
            return writer.toString()
        }
    
        /**
         * Passing writeStartEnd as false writes only the field entries into an object the caller
         * already opened. Fields that are null are left out rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseInt64DestinyItemRenderComponent, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            
            val data = obj.data
            if (data != null) {
                generator.writeFieldName("data")
                
				generator.writeStartObject()
                
                for ((componentKey, componentValue) in data) {
                    generator.writeFieldName(componentKey)
					
					// Each value is written as a complete nested object, braces included.
					BnetDestinyItemRenderComponent.serializeToJson(generator, componentValue, true)
				}
				generator.writeEndObject()
                
            }
            
            val privacy = obj.privacy
            if (privacy != null) {
                generator.writeFieldName("privacy")
                // Privacy goes out as its numeric value, not as a name.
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
		 * Requires the current token to be START_OBJECT; otherwise the whole value is skipped and
		 * null is returned. For example, {"disabled":true,"extra":[1,2]} gives null data, null
		 * privacy and disabled true, with the array skipped.
		 */
		@Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyItemRenderComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var tempData: MutableMap<String, BnetDestinyItemRenderComponent>? = null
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
                        // Accepts either a numeric token through fromInt or a textual one through
                        // fromString.
                        tempPrivacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text))
                    }

                    "data" -> {
                        // A fresh map replaces any earlier one, so a repeated "data" field keeps
                        // only its last contents; "data": null still produces an empty map.
                        tempData = LinkedHashMap()

                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Keys are HTML-unescaped; for example, "x&lt;y" becomes "x<y".
                                val componentKey: String? = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                jp.nextToken()

                                val componentValue: BnetDestinyItemRenderComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemRenderComponent.parseFromJson(jp)
                                // A null key or value drops the entry, so the result never holds
                                // null keys or values.
                                if (componentKey != null && componentValue != null) {
                                    tempData.put(componentKey, componentValue)
                                }

                            }
                        }

                    }
                }

                // Skips over any nested structure left at the current token, such as an array or
                // object under an unrecognised field name.
                jp.skipChildren()
            }
			
			// Absent fields stay null because the temporaries start as null.
			val result = BnetDictionaryComponentResponseInt64DestinyItemRenderComponent(tempData, tempPrivacy, tempDisabled)
            
            return result
        }
    }
    
}
