/*
 * Holds a pair of nullable Long hashes and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson reads one object token by token into local variables and builds an instance
 * at the end, while serializeToJson writes only the non-null fields back out. toString reuses the
 * string serializer. equals and hashCode use the same two fields, and the hash is computed once
 * and then kept in m_hashCode. The parser must already sit on the object's opening token when
 * parseFromJson is called.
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

open class BnetDestinyGearArtArrangementReference : BnetDataModel {
    val classHash: Long?
    val artArrangementHash: Long?

    constructor(classHash: Long?, artArrangementHash: Long?) {
        this.classHash = classHash
        this.artArrangementHash = artArrangementHash
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            // The exception is swallowed and an empty string is returned, so printing the object
            // cannot throw from here.
            Logger.w(BNETLOG_TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and cached in m_hashCode; the cache stays valid
        // because both fields are read-only vals.
        var localHashCode: Int? = m_hashCode
        if (localHashCode == null) {
            // The seed is 3 and the multiplier 57, and each field is folded in as total*57 plus
            // its hash, with null adding nothing: classHash 1 and artArrangementHash null give
            // (3*57+1)*57 = 9804.
            localHashCode = HashCodeBuilder(3, 57)
                .append(classHash)
                .append(artArrangementHash)
                .build()
            m_hashCode = localHashCode
        }

        return localHashCode
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // An exact runtime class match is required, so a subclass instance never equals a base
        // instance even when the hashes match.
        if (obj == null || javaClass != obj.javaClass) return false
        val rhs = obj as BnetDestinyGearArtArrangementReference
        if(classHash != rhs.classHash) return false
        if(artArrangementHash != rhs.artArrangementHash) return false
        return true
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        private val BNETLOG_TAG = "BnetDestinyGearArtArran"

        /** Serialize an object to a String of JSON */
        fun serializeToJson(obj: BnetDestinyGearArtArrangementReference): String {
            val stringWriter = StringWriter()
            val factory = JsonFactoryHolder.APP_FACTORY
            val writer = factory.createGenerator(stringWriter)
            // Passing true makes the call write the surrounding braces, giving a standalone object
            // such as {"classHash":1}.
            serializeToJson(writer, obj, true)
            // Closing flushes the generator's buffered output into stringWriter, which is read
            // only after this.
            writer.close()
            return stringWriter.toString()
        }

        /** Serialize an object to a JSONStream */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyGearArtArrangementReference, includeStartObject: Boolean) {
            // With includeStartObject false the caller owns the enclosing object, so these fields
            // can be merged into an object it has already opened.
            if(includeStartObject) generator.writeStartObject()

            // A null field is omitted entirely rather than written as JSON null, and parsing that
            // output leaves the field null again.
            obj.classHash?.also{ value ->
                generator.writeFieldName("classHash")
                generator.writeNumber(value)
            }

            obj.artArrangementHash?.also{ value ->
                generator.writeFieldName("artArrangementHash")
                generator.writeNumber(value)
            }

            if(includeStartObject) generator.writeEndObject()
        }

        /**
         * Any exception thrown while parsing becomes a null result here, whereas parseFromJson
         * itself lets it propagate.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch(e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGearArtArrangementReference? {
            var token = jp.currentToken

            // Error recovery
            if(token != JsonToken.START_OBJECT) {
                // Any other token means there is no object here: an array or object value is
                // skipped whole so the caller stays in step, and a scalar is left as it is.
                jp.skipChildren()
                return null
            }

            var classHash: Long? = null
            var artArrangementHash: Long? = null
            while(true) {
                token = jp.nextToken()
                if(token == JsonToken.END_OBJECT) break

                val fieldName = jp.currentName
                // Each pass reads a field name and then steps onto that field's value.
                jp.nextToken()

                // Unknown names fall through, and the skipChildren below skips their value, so
                // {"x":{"a":1},"classHash":5} yields only classHash 5.
                when(fieldName) {
                "classHash" ->
                    if(jp.currentToken == JsonToken.VALUE_NULL) {
                        classHash = null
                    } else {
                        // A repeated key overwrites the earlier value, and an explicit null resets
                        // the field to null.
                        classHash = jp.longValue
                    }
                "artArrangementHash" ->
                    if(jp.currentToken == JsonToken.VALUE_NULL) {
                        artArrangementHash = null
                    } else {
                        artArrangementHash = jp.longValue
                    }
                }

                // For a scalar value this does nothing; it only consumes a value that opens an
                // object or an array.
                jp.skipChildren()
            }

            return BnetDestinyGearArtArrangementReference(
                classHash,
                artArrangementHash
            )
        }
    }
}
