package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/** A generated Torrino.Net destiny progression socket plug override. */
open class BnetDestinyProgressionSocketPlugOverride(val socketTypeHash: Long?, 
        val overrideSingleItemHash: Long?
) : BnetDataModel() {

    // Companion object
    companion object {
        /** Serializes a model to a JSON string. */
        fun serializeToJson(obj: BnetDestinyProgressionSocketPlugOverride): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator into the writer before it is read.
            generator.close()
            return writer.toString()
        }
    
        /** Serializes a model to a JSON generator. */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgressionSocketPlugOverride, wrapInObject: Boolean) {
            // Passing false writes the fields into an object the caller already opened.
            if (wrapInObject) generator.writeStartObject()
    
            // add simple property
            obj.socketTypeHash?.let { instance ->
                val theValue = instance
                // Null fields are left out, not written as JSON null.
                generator.writeFieldName("socketTypeHash")
                generator.writeNumber(theValue)
            }
    
            // add simple property
            obj.overrideSingleItemHash?.let { instance ->
                val theValue = instance
                generator.writeFieldName("overrideSingleItemHash")
                generator.writeNumber(theValue)
            }
    
            if (wrapInObject) generator.writeEndObject()
        }
    
        // Deserializer that yields null when parsing fails.
        private val DESERIALIZER: ClassDeserializer<BnetDestinyProgressionSocketPlugOverride> = object: ClassDeserializer<BnetDestinyProgressionSocketPlugOverride> {
            override fun deserializer(jp: JsonParser): BnetDestinyProgressionSocketPlugOverride? {
                return try {
                    parseFromJson(jp)
                } catch (e: Exception) {
                    return null
                }
            }
        }
    
        /** Parses a BnetDestinyProgressionSocketPlugOverride from a JSON parser. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProgressionSocketPlugOverride? {
            // The caller must leave the parser on START_OBJECT. Otherwise the value is skipped and
            // null returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // If we aren't at the start object, we are going to skip the entire model
                jp.skipChildren()
                return null
            }
    
            var socketTypeHash: Long? = null
            var overrideSingleItemHash: Long? = null
            // Unknown fields are skipped, and absent ones stay null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
    
                jp.nextToken() // The next token is the value
                when (propertyName) {
                    "socketTypeHash" -> {
                        // On a non-numeric token longValue throws, which aborts the parse.
                        socketTypeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "overrideSingleItemHash" -> {
                        overrideSingleItemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    }
                }
    
                // If we didn't consume all the values (perhaps we have an inner object, or the type didn't match what we expect)
                // skip the rest of the children so we can continue parsing.
                jp.skipChildren()
            }
    
            return BnetDestinyProgressionSocketPlugOverride(socketTypeHash, overrideSingleItemHash)
        }
    
    }

    /** Returns a JSON string representing the model. */
    override fun toString(): String {
        var retVal: String
        retVal = try {
                serializeToJson(this)
            } catch (e: Exception) {
                // Returns an empty string when serialization fails.
                Logger.w("BnetDestinyProgressionS", "Failed to serialize ");
                null
            } ?: ""
        return retVal
    }

    /** Calculates the hashcode for this model. */
    override fun hashCode(): Int {
        // The hash is cached after the first call; both fields are read-only, so it cannot go
        // stale.
        if (m_hashCode == null) {
            // Calculate and return the hash code
            m_hashCode = HashCodeBuilder(75, 89).apply {
                append(socketTypeHash)
                append(overrideSingleItemHash)
            }.build()

        }
        return m_hashCode!!
    }

    /** Determines whether this model is equal to another object. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance is never equal to a base
        // instance.
        if (this.javaClass != other?.javaClass) return false
        other as BnetDestinyProgressionSocketPlugOverride

        if (this.socketTypeHash != other.socketTypeHash) return false
        if (this.overrideSingleItemHash != other.overrideSingleItemHash) return false

        return true
    }
}
