/*
 * Holds an unlock definition: display properties plus the hash, index and redacted values passed
 * to the BnetDestinyDefinition base. It converts the definition to and from JSON with Jackson
 * streaming. serializeToJson writes only non-null fields, parseFromJson reads them back in any
 * order, and toString, equals and hashCode all use the same four values. hashCode is cached in
 * m_hashCode after its first computation. DESERIALIZER wraps parseFromJson and turns any exception
 * into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyUnlockDefinition(
        val displayProperties: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
    ) : com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        // A serialization error is logged and yields an empty string instead of leaving toString
        // with an exception.
        return try {
            Companion.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyUnlockDefini", "Failed to serialize ")
            ""
        }
    } 

    override fun hashCode(): Int {
        val mHashCodeValue = m_hashCode
       // The first call builds the hash from all four fields and stores it. Later calls return the
       // stored value, which stays correct only while those values stay the same.
       if (mHashCodeValue == null) {
            val hashCodeBuilder = HashCodeBuilder(41, 37)
            hashCodeBuilder.append(displayProperties)
            hashCodeBuilder.append(hash)
            hashCodeBuilder.append(index)
            hashCodeBuilder.append(redacted)

            val hashCodeValue: Int = hashCodeBuilder.build()

            m_hashCode = hashCodeValue
            return hashCodeValue
       } else {
           return mHashCodeValue
       }   
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals a base instance, even when
        // their fields match.
        if (other == null || javaClass != other.javaClass) return false
        other as BnetDestinyUnlockDefinition


        if (displayProperties != other.displayProperties) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true 
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyUnlockDefinition): String {
            val writer = StringWriter()
            // Closing the generator flushes its buffered output into the writer before
            // writer.toString() reads it.
            JsonFactoryHolder.APP_FACTORY.createGenerator(writer).let { generator ->
                serializeToJson(generator, obj, true)
                generator.close()
            }
            return writer.toString()
        }

        
        /**
         * Passing false lets a caller write these fields into an object it has already opened and
         * will close itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyUnlockDefinition, writeStartObject: Boolean) {
            if (writeStartObject) {
                generator.writeStartObject()
            }

            
            val displayPropertiesValue = obj.displayProperties
            // Null fields are omitted rather than written as JSON null, so parsing the output
            // leaves them null again.
            if (displayPropertiesValue != null) {
                generator.writeFieldName("displayProperties")
                com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition.Companion.serializeToJson(generator, displayPropertiesValue, true)
            }
            
            val hashValue = obj.hash
            if (hashValue != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(hashValue)
            }
            
            val indexValue = obj.index
            if (indexValue != null) {
                generator.writeFieldName("index")
                generator.writeNumber(indexValue)
            }
            
            val redactedValue = obj.redacted
            if (redactedValue != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(redactedValue)
            }


            if (writeStartObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyUnlockDefinition? {
            // The parser must sit on START_OBJECT. Any other value, including JSON null, is
            // skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayPropertiesValue: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition? = null
            var hashValue: Long? = null
            var indexValue: Int? = null
            var redactedValue: Boolean? = null

            // Each pass reads a field name, steps to its value and stores it, while unknown names
            // fall through the when. The following skipChildren passes over an unmatched object or
            // array. It does nothing for scalars, or after a nested parse that has already stopped
            // on its END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "displayProperties" -> displayPropertiesValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition.Companion.parseFromJson(jp)

                    "hash" -> hashValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                    "index" -> indexValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                    "redacted" -> redactedValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue

                }
                // any unmatched fields are skipped
                jp.skipChildren()
            }
            // A field that is missing, or sent as JSON null, stays null in the result.
            return BnetDestinyUnlockDefinition(displayPropertiesValue, hashValue, indexValue, redactedValue)
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Exceptions, including the IOException from parseFromJson, become a null result.
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

    }
}
