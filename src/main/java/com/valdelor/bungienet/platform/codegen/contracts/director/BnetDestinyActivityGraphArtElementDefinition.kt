/*
 * Converts an art element with one optional position to and from JSON, using a Jackson streaming
 * generator and parser, and gives it value equality. The serializer writes the position only when
 * it is set and hands its body to the position type's own serializer. The parser reads an object
 * token by token, passes the position value to that type's parser and ignores any other key.
 * toString renders the JSON form, and hashCode stores its result in the inherited m_hashCode field
 * after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyPositionDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyActivityGraphArtElementDefinition(
    val position: BnetDestinyPositionDefinition?
) : BnetDataModel() {
    companion object {

        /**
         * Wraps parseFromJson so that any exception, including a null parser failing the !! check,
         * yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyActivityGraphArtElementDefinition.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(`obj`: BnetDestinyActivityGraphArtElementDefinition): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, `obj`, true)
            g.close()
            return writer.toString()
        }

        
        /**
         * Writes only the fields when wrapInObject is false, so the caller must already have
         * opened the enclosing object. A null position writes no key at all, so an instance
         * without one serializes as {}.
         */
        fun serializeToJson(g: JsonGenerator, `obj`: BnetDestinyActivityGraphArtElementDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                g.writeStartObject()
            }
            
            if (`obj`.position != null) {
                g.writeFieldName("position")
                BnetDestinyPositionDefinition.serializeToJson(g, `obj`.position!!, true)
            }
            
            if (wrapInObject) {
                g.writeEndObject()
            }
        }

        
        @Throws(IOException::class)
        fun parseFromJson(p0: JsonParser): BnetDestinyActivityGraphArtElementDefinition? {
            var p = p0
            // The parser must sit on the object's opening brace; for any other token skipChildren
            // steps over an array or leaves a scalar alone, and null is returned.
            if (p.currentToken != JsonToken.START_OBJECT) {
                // It isn't an object.. we are skipping
                p.skipChildren()
                return null
            }
            var position: BnetDestinyPositionDefinition? = null
            while (p.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = p.currentName
                p.nextToken() // Go to value
                when (fieldName) {
                    "position" -> {
                        position = if (p.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPositionDefinition.parseFromJson(p)
                    }
                    else ->  { // Not a field we are interested in.
                    }
                }
                // For an unknown key whose value is an object or array, this moves past the whole
                // value so that the next nextToken lands on a field name or on the closing brace.
                p.skipChildren()
            }

            return BnetDestinyActivityGraphArtElementDefinition(position)
        }
    }

    override fun toString(): String {
        try {
            // Any serialization failure is logged and becomes an empty string instead of an
            // exception.
            return BnetDestinyActivityGraphArtElementDefinition.serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyActivityGrap", "Failed to serialize ")
            return ""
        }
    }
    
    override fun hashCode(): Int {
        // Reusing the stored hash relies on position being a read-only val.
        if (m_hashCode != null) {
            return m_hashCode!!
        }

        val hashCodeBuilder = HashCodeBuilder(81, 97)
        
        hashCodeBuilder.append(position)
        
        val hashCode = hashCodeBuilder.build()
        m_hashCode = hashCode
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact runtime class is compared, so a subclass instance never equals a base
        // instance, even when both hold the same position.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherObj = other as BnetDestinyActivityGraphArtElementDefinition
        
        if (position != otherObj.position) {
            return false
        }
        
        return true
    }
}
