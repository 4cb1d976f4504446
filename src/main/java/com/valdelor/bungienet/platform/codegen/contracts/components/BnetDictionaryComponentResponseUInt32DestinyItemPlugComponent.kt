/*
 * Holds an optional map of item plug components keyed by numeric ID, plus the privacy and disabled
 * values handed to the superclass, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object field by field into locals and builds the instance only at the
 * end. serializeToJson writes the same three fields back and leaves out any that are null.
 * toString, equals and the cached hashCode all work from these three values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

@Suppress("Unused", "MemberVisibilityCanBePrivate")
open class BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent : BnetComponentResponse {
    constructor(data: Map<Long, BnetDestinyItemPlugComponent>?, privacy: BnetComponentPrivacySetting?, disabled: Boolean?) : super(privacy, disabled) {
        this.data = data
    }
    val data: Map<Long, BnetDestinyItemPlugComponent>?
    
    override fun toString(): String {
        // Returns this object as JSON text; any exception is logged and becomes an empty string,
        // so toString itself never throws.
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent","Failed to serialize " )
        }
        return ""
    }
    
    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode, so later calls return
        // the stored value without recomputing it.
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(7, 77).apply {
                append(data)
                // only builds a lambda that is never invoked, so privacy does not affect the hash
                super.privacy?.let { { append(it.value) } }
                append(super.disabled)
            }.build()
        }
        return m_hashCode!!
    }
    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to an
        // instance of this class.
        if (javaClass != other?.javaClass) return false
        
        other as BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent
        
        if (data != other.data) return false
        if (super.privacy != other.privacy) return false
        if (super.disabled != other.disabled) return false
        
        return true
    }
        
    companion object {
        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                parseFromJson(jsonParser)
            } catch (e: Exception) {
                null
            }
        }
        

        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return incomplete text.
            gen.close()
            return writer.toString()
        }
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            
            obj.data?.let{
                generator.writeFieldName("data")
                generator.writeStartObject()
                for((mapKey, mapValue) in it) {
                // JSON object keys must be strings, so each Long key is written in decimal, for
                // example 42 as "42", which parseFromJson turns back with toLong.
                generator.writeFieldName(mapKey.toString())
                BnetDestinyItemPlugComponent.serializeToJson(generator, mapValue, true)
                }
                generator.writeEndObject()}
            
            obj.privacy?.let {
                generator.writeFieldName("privacy")
                generator.writeNumber(it.value)
                }
                        
            obj.disabled?.let {
                generator.writeFieldName("disabled")
        
                generator.writeBoolean(it)
            }
                    
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? {
            var instance: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? = null

            var data:Map<Long, BnetDestinyItemPlugComponent>? = null
            var privacy:BnetComponentPrivacySetting? = null
            var disabled:Boolean? = null
                
            // The parser must already sit on this object's START_OBJECT token; otherwise the value
            // and any nested structure are skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken()
                when (propName) {
                    "data" -> {
                        // A data value that is null or not an object still produces an empty map,
                        // so data stays null only when the field is absent.
                        val dataDict = LinkedHashMap<Long, BnetDestinyItemPlugComponent>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // The field name goes through toLong, so a key such as
                                // "3159615086" fits even though it exceeds Int range, while a
                                // non-numeric key throws NumberFormatException out of this method.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                    jp.nextToken()
                                val value: BnetDestinyItemPlugComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPlugComponent.parseFromJson(jp)
                            if (key != null && value != null) {
                                    dataDict[key] = value
                                }
                            }
                        }
                        data = dataDict
                    }
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text))
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Skips an object or array value that no branch consumed, such as one under an
                // unknown field name; on scalars and on data's already-closed object it does
                // nothing, so the next nextToken lands on a field name or the closing brace.
                jp.skipChildren()
            }
            instance = BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent(data, privacy, disabled)
            return instance
        }
    }}
