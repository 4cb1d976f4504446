/*
 * Holds a directed link between two activity graph nodes, given as nullable Long hashes, and
 * converts it to and from JSON through Jackson's streaming API. The serializer writes each hash as
 * a number only when it is non-null. The parser walks the object's keys, reads each hash as a
 * long, leaves it null for an explicit JSON null or an absent key, and skips unknown keys. equals
 * compares both hashes, and hashCode feeds the same two values in the same order to a
 * HashCodeBuilder and stores the result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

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

open class BnetDestinyActivityGraphConnectionDefinition(
    // The source node of this connection
    val sourceNodeHash: Long?,
    // The destination node of this connection
    val destNodeHash: Long?
) : BnetDataModel() {
    companion object {

        /**
         * Any exception from parseFromJson, such as a malformed number or a null parser, is
         * swallowed here and yields null.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyActivityGraphConnectionDefinition.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Produces a standalone JSON string. The generator is closed before the writer is read so
         * that its buffered output is flushed. Example: source 10 and destination 20 give
         * {"sourceNodeHash":10,"destNodeHash":20}.
         */
        fun serializeToJson(`obj`: BnetDestinyActivityGraphConnectionDefinition): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, `obj`, true)
            g.close()
            return writer.toString()
        }

        
        fun serializeToJson(g: JsonGenerator, `obj`: BnetDestinyActivityGraphConnectionDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                g.writeStartObject()
            }
            
            // Null hashes are left out of the output; parseFromJson then restores them as null,
            // because a missing key leaves its local at null.
            if (`obj`.sourceNodeHash != null) {
                g.writeFieldName("sourceNodeHash")
                g.writeNumber(`obj`.sourceNodeHash!!)
            }
            
            if (`obj`.destNodeHash != null) {
                g.writeFieldName("destNodeHash")
                g.writeNumber(`obj`.destNodeHash!!)
            }
            
            if (wrapInObject) {
                g.writeEndObject()
            }
        }

        
        @Throws(IOException::class)
        fun parseFromJson(p0: JsonParser): BnetDestinyActivityGraphConnectionDefinition? {
            var p = p0
            if (p.currentToken != JsonToken.START_OBJECT) {
                // It isn't an object.. we are skipping
                p.skipChildren()
                return null
            }
            var sourceNodeHash: Long? = null
            var destNodeHash: Long? = null
            // Each pass starts on a field name, and the loop ends at this object's closing brace.
            while (p.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = p.currentName
                p.nextToken() // Go to value
                when (fieldName) {
                    "sourceNodeHash" -> {
                        // A non-numeric token such as a string makes longValue throw a parse
                        // exception, which reaches the caller; DESERIALIZER turns it into null.
                        sourceNodeHash = if (p.currentToken == JsonToken.VALUE_NULL) null else p.longValue
                    }
                    "destNodeHash" -> {
                        destNodeHash = if (p.currentToken == JsonToken.VALUE_NULL) null else p.longValue
                    }
                    else ->  { // Not a field we are interested in.
                    }
                }
                // After a numeric value this does nothing; after an unknown nested object or array
                // it skips the whole value.
                p.skipChildren()
            }

            return BnetDestinyActivityGraphConnectionDefinition(sourceNodeHash, destNodeHash)
        }
    }

    override fun toString(): String {
        try {
            // A serialization error is logged and produces an empty string instead of being
            // thrown.
            return BnetDestinyActivityGraphConnectionDefinition.serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyActivityGrap", "Failed to serialize ")
            return ""
        }
    }
    
    override fun hashCode(): Int {
        if (m_hashCode != null) {
            return m_hashCode!!
        }

        // The append order matters: swapping the source and destination generally changes the
        // hash. This matches equals, which treats the connection as directed.
        val hashCodeBuilder = HashCodeBuilder(21, 85)
        
        hashCodeBuilder.append(sourceNodeHash)
        
        hashCodeBuilder.append(destNodeHash)
        
        val hashCode = hashCodeBuilder.build()
        m_hashCode = hashCode
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A strict runtime class check means no subclass instance ever equals a base instance with
        // the same hashes.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherObj = other as BnetDestinyActivityGraphConnectionDefinition
        
        if (sourceNodeHash != otherObj.sourceNodeHash) {
            return false
        }
        
        if (destNodeHash != otherObj.destNodeHash) {
            return false
        }
        
        return true
    }
}
