/*
 * Holds the socket type hash and plug item hash of a replaced socket and converts them to and from
 * JSON with Jackson's streaming API. parseFromJson builds an instance from an object's tokens, and
 * serializeToJson writes the non-null hashes back. toString returns that JSON. equals and hashCode
 * use the same two hashes, and the hash is built once and cached in m_hashCode.
 */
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

/** Details about a socket that was replaced within a node. */
open class BnetDestinyNodeSocketReplaceResponse
(
        val socketTypeHash: Long?
 // The hash of the socket type that was replaced.
        ,
        val plugItemHash: Long?
 // The hash of the plug item that is socketed.
 ) : BnetDataModel()  {
        
        override fun hashCode(): Int {
                // The hash is computed on the first call and kept in m_hashCode, so later calls
                // skip the builder.
                var ret = m_hashCode
                if (ret == null) {
                        
                        val builder = HashCodeBuilder(53, 5)
                        builder.append(socketTypeHash)
                        builder.append(plugItemHash)
                        ret = builder.build()
                        m_hashCode = ret
                }
                return ret
        }
        
        override fun equals(o: Any?): Boolean {
                if (this === o) return true
                // Comparing runtime classes means a subclass instance of this open class never
                // equals a plain instance with the same hashes.
                if (javaClass != o?.javaClass) return false
                
                val other = o as BnetDestinyNodeSocketReplaceResponse
                var checkVal: Long?
                var checkValO: Long?
                checkVal = socketTypeHash
                checkValO = other.socketTypeHash
                // Kotlin's == on Long? compares values, not boxed identity, so two separately
                // parsed hashes of the same number are equal. null equals only null.
                if (checkVal != checkValO) return false
                checkVal = plugItemHash
                checkValO = other.plugItemHash
                if (checkVal != checkValO) return false
                
                return true
        }
        
        override fun toString(): String {
                try {
                        return BnetDestinyNodeSocketReplaceResponse.serializeToJson(this)
                } catch(e: Exception) {
                        Logger.w("BnetDestinyNodeSocketRe", "Failed to serialize ")
                        // On failure a warning is logged and an empty string is returned, so
                        // toString does not propagate the exception.
                        return ""
                }
        }
        
    companion object {
        private val DESERIALIZER: ClassDeserializer<BnetDestinyNodeSocketReplaceResponse?> = ClassDeserializer {
            try {
                // A null parser makes it!! throw, and that exception, like any parse error,
                // becomes a null result.
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }
        
        fun serializeToJson(obj: BnetDestinyNodeSocketReplaceResponse): String {
            val strWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(jsonGen, obj, true)
            // Closing flushes the generator's buffer into strWriter before its text is read.
            jsonGen.close()
            return strWriter.toString()
        }
        
        /**
         * With writeStartEnd false only the fields are written, so a caller can embed them in an
         * object it already opened. Null hashes are omitted: socketTypeHash 10 with plugItemHash
         * null gives {"socketTypeHash":10}.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyNodeSocketReplaceResponse, writeStartEnd: Boolean) {
            if (writeStartEnd) jsonGen.writeStartObject()

            var prop: Number?
            var propVal: Long

            prop = obj.socketTypeHash
            if (prop != null) {
                propVal = prop
                jsonGen.writeFieldName("socketTypeHash")
                jsonGen.writeNumber(propVal)
            }

            prop = obj.plugItemHash
            if (prop != null) {
                propVal = prop
                jsonGen.writeFieldName("plugItemHash")
                jsonGen.writeNumber(propVal)
            }

            if (writeStartEnd) jsonGen.writeEndObject()
        }
        
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyNodeSocketReplaceResponse? {
            // The parser must be on START_OBJECT. Any other value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var obj: BnetDestinyNodeSocketReplaceResponse? = null
            
            var propSocketTypeHash: Long? = null
            var propPlugItemHash: Long? = null
            
            var prop: String
            var curToken: JsonToken
            
            // Each pass reads a field name, then advances to its value. Fields not named below
            // leave both hashes untouched, and any hash missing from the JSON stays null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                prop = jp.currentName
                curToken = jp.nextToken()
                
                if ("socketTypeHash" == prop) {
                    // A JSON null gives a null hash. Otherwise the value is read as a 64-bit long,
                    // so hashes beyond the Int range are kept whole.
                    propSocketTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                } else if ("plugItemHash" == prop) {
                    propPlugItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }
                // For an unknown object or array value, this skips to its closing token so the
                // next pass begins at a field name. For a scalar it does nothing.
                jp.skipChildren()
            }
            obj = BnetDestinyNodeSocketReplaceResponse(
                propSocketTypeHash,
                propPlugItemHash
                
            )
            
            return obj
        }
        
    }
    
}
