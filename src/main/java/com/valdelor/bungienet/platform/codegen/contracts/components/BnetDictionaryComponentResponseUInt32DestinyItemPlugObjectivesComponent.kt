/*
 * Models a component response whose payload maps numeric keys to plug objectives components,
 * alongside the privacy and disabled settings stored by the superclass. Parsing walks one JSON
 * object token by token, collects the fields in locals and calls the constructor once all of them
 * are read. Serializing emits data as a nested object keyed by decimal strings, privacy as a
 * number and disabled as a boolean, and drops null fields. equals compares all three values, and
 * hashCode caches its result after the first computation.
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

import org.apache.commons.lang3.builder.HashCodeBuilder

@Suppress("Unused", "MemberVisibilityCanBePrivate")
open class BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent : BnetComponentResponse {
    constructor(data: Map<Long, BnetDestinyItemPlugObjectivesComponent>?, privacy: BnetComponentPrivacySetting?, disabled: Boolean?) : super(privacy, disabled) {
        this.data = data
    }
    val data: Map<Long, BnetDestinyItemPlugObjectivesComponent>?
    
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent","Failed to serialize " )
        }
        return ""
    }
    
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(11, 57).apply {
                // HashCodeBuilder uses the map's own hashCode, which depends on its entries, so
                // maps with equal keys and equal components contribute the same value.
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
        if (javaClass != other?.javaClass) return false
        
        other as BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent
        
        // Map equality compares entries, not insertion order, so two instances parsed from
        // differently ordered JSON can still be equal.
        if (data != other.data) return false
        if (super.privacy != other.privacy) return false
        if (super.disabled != other.disabled) return false
        
        return true
    }
        
    companion object {
        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                // Any exception thrown while parsing, including a bad key or a non-boolean
                // disabled value, is turned into a null result here.
                parseFromJson(jsonParser)
            } catch (e: Exception) {
                null
            }
        }
        

        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }
        /**
         * Passing false for writeStartAndEndObject writes only the field entries, so a caller that
         * has already opened an object can add them to it.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            
            obj.data?.let{
                generator.writeFieldName("data")
                generator.writeStartObject()
                for((mapKey, mapValue) in it) {
                generator.writeFieldName(mapKey.toString())
                // Each component is written as a complete object of its own, with its own braces,
                // because true is passed for writeStartAndEndObject.
                BnetDestinyItemPlugObjectivesComponent.serializeToJson(generator, mapValue, true)
                }
                generator.writeEndObject()}
            
            obj.privacy?.let {
                generator.writeFieldName("privacy")
                // Privacy goes out as its numeric value; parseFromJson reads either that number
                // through fromInt or a text form through fromString.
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
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent? {
            var instance: BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent? = null

            var data:Map<Long, BnetDestinyItemPlugObjectivesComponent>? = null
            var privacy:BnetComponentPrivacySetting? = null
            var disabled:Boolean? = null
                
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each pass starts on a field name, and nextToken then moves to its value; a field
                // that appears twice keeps the value read last.
                val propName = jp.currentName
                jp.nextToken()
                // Names other than data, privacy and disabled match no branch. disabled must be a
                // JSON boolean or null, because booleanValue throws on any other token.
                when (propName) {
                    "data" -> {
                        val dataDict = LinkedHashMap<Long, BnetDestinyItemPlugObjectivesComponent>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // An empty or non-numeric field name makes toLong throw, which
                                // stops the whole parse rather than skipping only this entry.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                    jp.nextToken()
                                val value: BnetDestinyItemPlugObjectivesComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPlugObjectivesComponent.parseFromJson(jp)
                            // Entries whose value is JSON null are dropped, and a repeated key
                            // overwrites the earlier value while keeping its first position in the
                            // LinkedHashMap.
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
                jp.skipChildren()
            }
            instance = BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent(data, privacy, disabled)
            return instance
        }
    }}
