/*
 * Holds the pair of inventory bucket hashes for a vendor's accepted item and converts it to and
 * from JSON with Jackson streaming. serializeToJson writes each non-null hash as a number, and
 * parseFromJson reads the hashes back in any order. equals and hashCode compare the same two
 * values, and hashCode caches its result in m_hashCode. DESERIALIZER wraps parseFromJson and
 * returns null on any exception.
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

open class BnetDestinyVendorAcceptedItemDefinition(
        val acceptedInventoryBucketHash: Long?,
        val destinationInventoryBucketHash: Long?
    ) : com.valdelor.bungienet.platform.BnetDataModel() {

    override fun toString(): String {
        // A serialization failure is logged and turns into an empty string.
        return try {
            Companion.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyVendorAccept", "Failed to serialize ")
            ""
        }
    } 

    override fun hashCode(): Int {
        val mHashCodeValue = m_hashCode
       // The hash is computed from both values only on the first call. Nulls add a fixed
       // contribution, so two instances whose hashes are both null hash alike.
       if (mHashCodeValue == null) {
            val hashCodeBuilder = HashCodeBuilder(77, 31)
            hashCodeBuilder.append(acceptedInventoryBucketHash)
            hashCodeBuilder.append(destinationInventoryBucketHash)

            val hashCodeValue: Int = hashCodeBuilder.build()

            m_hashCode = hashCodeValue
            return hashCodeValue
       } else {
           return mHashCodeValue
       }   
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps instances of different subclasses apart, even when both hashes
        // match.
        if (other == null || javaClass != other.javaClass) return false
        other as BnetDestinyVendorAcceptedItemDefinition


        if (acceptedInventoryBucketHash != other.acceptedInventoryBucketHash) return false
        if (destinationInventoryBucketHash != other.destinationInventoryBucketHash) return false

        return true 
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyVendorAcceptedItemDefinition): String {
            val writer = StringWriter()
            // Closing the generator flushes its buffer into the writer before writer.toString()
            // reads it.
            JsonFactoryHolder.APP_FACTORY.createGenerator(writer).let { generator ->
                serializeToJson(generator, obj, true)
                generator.close()
            }
            return writer.toString()
        }

        
        /**
         * Passing false appends these two fields to an object that the caller has already started
         * and will end.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorAcceptedItemDefinition, writeStartObject: Boolean) {
            if (writeStartObject) {
                generator.writeStartObject()
            }

            
            val acceptedInventoryBucketHashValue = obj.acceptedInventoryBucketHash
            // Only present values are written, so an instance with both hashes null serializes as
            // {}.
            if (acceptedInventoryBucketHashValue != null) {
                generator.writeFieldName("acceptedInventoryBucketHash")
                generator.writeNumber(acceptedInventoryBucketHashValue)
            }
            
            val destinationInventoryBucketHashValue = obj.destinationInventoryBucketHash
            if (destinationInventoryBucketHashValue != null) {
                generator.writeFieldName("destinationInventoryBucketHash")
                generator.writeNumber(destinationInventoryBucketHashValue)
            }


            if (writeStartObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorAcceptedItemDefinition? {
            // Anything other than an object start, such as JSON null or an array, is skipped
            // completely and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var acceptedInventoryBucketHashValue: Long? = null
            var destinationInventoryBucketHashValue: Long? = null

            // The loop ends at the matching END_OBJECT. After each value, skipChildren jumps over
            // any nested object or array, so the next token is again a field name. Example:
            // {"x":{"y":1},"acceptedInventoryBucketHash":5} ignores x, sets
            // acceptedInventoryBucketHash to 5 and leaves the destination hash null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "acceptedInventoryBucketHash" -> acceptedInventoryBucketHashValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                    "destinationInventoryBucketHash" -> destinationInventoryBucketHashValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                }
                // any unmatched fields are skipped
                jp.skipChildren()
            }
            // Absent or null fields remain null in the constructed object.
            return BnetDestinyVendorAcceptedItemDefinition(acceptedInventoryBucketHashValue, destinationInventoryBucketHashValue)
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Any exception is mapped to null.
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

    }
}
