/*
 * Converts a bond definition to and from JSON with Jackson's streaming API. The bond adds display
 * properties to the hash, index and redacted values that its constructor passes to
 * BnetDestinyDefinition. The display properties go through
 * BnetDestinyDisplayPropertiesDefinition's own parseFromJson and serializeToJson, so they appear
 * as a nested object. toString, equals and hashCode are all built on these four values, and the
 * hash code is cached after first use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * The hash, index and redacted arguments are not stored here; they are passed on as _hash, _index
 * and _redacted, and serialization reads them back as hash, index and redacted.
 */
open class BnetDestinyBondDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?, // BnetDestinyDisplayPropertiesDefinition
    hash: Long?, // long
    index: Int?, // int
    redacted: Boolean? // bool
) : BnetDestinyDefinition(
    _hash = hash,
    _index = index,
    _redacted = redacted
) {

    companion object {
        /**
         * ClassDeserializer implementation for `BnetDestinyBondDefinition`
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                // Exceptions from parsing, including a NullPointerException for a null parser,
                // yield null.
                BnetDestinyBondDefinition.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns a Json string represented of `obj`
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyBondDefinition): String {
            val writer = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)!!
            BnetDestinyBondDefinition.serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffer into the StringWriter before the text is
            // read.
            generator.close()

            return writer.toString()
        }

        /**
         * Serializes `obj` to Json using `generator`. Will only start an object if `openObject` is `true`
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyBondDefinition, openObject: Boolean) {
            // If openObject is false, these fields are added to an object that the caller opened
            // and will close.
            if (openObject)
                generator.writeStartObject()

            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                // The nested serializer is called with openObject true, so the display properties
                // become their own JSON object under the "displayProperties" key.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }
            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }

            if (openObject)
                generator.writeEndObject()
        }

        /**
         * Attempts to parse a `BnetDestinyBondDefinition` from `jp`
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyBondDefinition? {
            // Handle the case where this whole object is null
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                // skipChildren moves past an array value and does nothing for a scalar or null,
                // leaving the parser ready for the caller's next token.
                jp.skipChildren()
                return null
            }

            // Temporary storage while we parse the values
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Fields may arrive in any order, because each one is matched by name and the instance
            // is built only after END_OBJECT.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "displayProperties" -> {
                        displayProperties = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            // The nested parser starts on this START_OBJECT and reads its fields;
                            // the token after its fields is then handled by skipChildren below.
                            BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                    }
                    "hash" -> {
                        hash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            jp.longValue!!
                        }
                    }
                    "redacted" -> {
                        redacted = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            jp.booleanValue!!
                        }
                    }
                    "index" -> {
                        index = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            jp.intValue!!
                        }
                    }
                }
                // Values under unknown fields are skipped here, so whole objects or arrays under
                // unrecognized keys are ignored.
                jp.skipChildren()
            }
            return BnetDestinyBondDefinition(
                displayProperties = displayProperties,
                hash = hash,
                index = index,
                redacted = redacted
            )
        }
    }

    override fun toString(): String {
        val serialized = try {
            BnetDestinyBondDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyBondDefiniti", "Failed to serialize ")
            null
        }

        return if (serialized != null) {
            serialized
        } else {
            ""
        }
    }

    override fun hashCode(): Int {
        m_hashCode?.let {
            return it
        }
        // The hash is built once from the seeds 57 and 75 together with all four values, then
        // cached in m_hashCode for later calls.
        m_hashCode = HashCodeBuilder(57, 75)
                .append(displayProperties)
                .append(hash)
                .append(index)
                .append(redacted)
                .build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Using javaClass instead of `is` keeps equality symmetric between this open class and any
        // subclass.
        if (javaClass != other?.javaClass) return false
        val cmp = other as BnetDestinyBondDefinition

        // Display properties are compared with their own equals, so the nested contents decide the
        // result.
        if (displayProperties != cmp.displayProperties) {
            return false
        }
        if (hash != cmp.hash) {
            return false
        }
        if (index != cmp.index) {
            return false
        }
        if (redacted != cmp.redacted) {
            return false
        }
        return true
    }
}
