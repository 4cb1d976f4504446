package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/** Contract class that corresponds to the platform contract
 * 
 *  BnetDestinyItemSetBlockEntryDefinition
 */
class BnetDestinyItemSetBlockEntryDefinition (
    val trackingValue : Int?, 
    val itemHash : Long?
    ): BnetDataModel() {

    /** Overrides the default toString implementation of this object with the platform version of it */
    override fun toString() : String {
        // When serialization throws, a warning is logged and an empty string is returned.
        var retVal = ""
        try {
            retVal = BnetDestinyItemSetBlockEntryDefinition.serializeToJson(this)
        } catch (e : Exception ) {
            Logger.w("BnetDestinyItemSetBlock", "Failed to serialize ")
        }
        return retVal
    }

    /** Uses the HashCodeBuilder to build a HashCode and caches it */
    override fun hashCode(): Int {
        // The hash is computed on the first call, and every later call returns the stored value.
        if (m_hashCode == null) {
            // HashCodeBuilder rejects even seeds, so both values must stay odd.
            val builder = HashCodeBuilder(37, 51)
            builder.append(trackingValue)            
            builder.append(itemHash)            
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /** If the result of this == other, we return true. Null result return false. Unequal class types return false. Else does a deep compare on all of the fields to evaluate equality */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val comparer = other as BnetDestinyItemSetBlockEntryDefinition

        if (trackingValue != comparer.trackingValue) return false
        if (itemHash != comparer.itemHash) return false

        return true
    }

    companion object {
        /** Handles parsing instances of this object from the platform */
        fun parseFromJson(jp: JsonParser) : BnetDestinyItemSetBlockEntryDefinition? {
            // Anything other than an object, JSON null included, is skipped and gives null. The
            // item-set parser then drops that entry.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var trackingValue_: Int? = null
            var itemHash_: Long? = null
            
            // skipChildren after each value steps over unread objects or arrays, so unknown fields
            // with nested values are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                when (name) {
                    "trackingValue" -> {
                        // intValue throws for a non-numeric token or a number outside Int range,
                        // such as 3000000000. The exception escapes to the caller.
                        trackingValue_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "itemHash" -> {
                        // longValue likewise throws for a non-numeric token or a number outside
                        // Long range.
                        itemHash_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    else -> {}
                }
                jp.skipChildren()
            }
            return BnetDestinyItemSetBlockEntryDefinition(trackingValue_, itemHash_)
        }

        /** Allows us to pass this class into other objects and serializes it into a String */
        fun serializeToJson(obj: BnetDestinyItemSetBlockEntryDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()    
        }

        /** Allows us to pass this class into other objects and serializes it into an already existing generator. Use writeFieldName before this method when encoding this object into another owning object. */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemSetBlockEntryDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            
            // Null fields are left out of the output, so parsing it back with parseFromJson keeps
            // them null.
            obj.trackingValue?.let {
                generator.writeFieldName("trackingValue")
                generator.writeNumber(it)
            }

            obj.itemHash?.let {
                generator.writeFieldName("itemHash")
                generator.writeNumber(it)
            }
            
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /** Allows us to parse strings from the platform, it returns an instance of this class or a null */
        private val DESERIALIZER = ClassDeserializer { jp: JsonParser? ->
            try {
                // Any exception is caught and turned into null, including the one from a null
                // parser.
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e : Exception) {
            }
            return@ClassDeserializer null
        }
    }
}
