/*
 * Holds a collectible's state block, which is an optional override item hash plus an optional
 * requirements block, and converts it to and from JSON with Jackson's streaming API. parseFromJson
 * reads one object token by token into local variables and builds the instance at the end.
 * serializeToJson writes only the fields that are not null. Both directions hand the nested
 * requirements block to that class's own methods. toString reuses the serializer, and equals and
 * hashCode compare the same two fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.collectibles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeRequirementsBlock
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyCollectibleStateBlock(
        val obscuredOverrideItemHash: Long?,
        val requirements: BnetDestinyPresentationNodeRequirementsBlock?
) : BnetDataModel() {

    companion object {
        private val TAG = "BnetDestinyCollectibleS"

        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyCollectibleStateBlock> {
            // Turns any exception thrown while parsing into a null result instead of letting it
            // propagate.
            override fun deserializer(parser: JsonParser) = try { BnetDestinyCollectibleStateBlock.parseFromJson(parser) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyCollectibleStateBlock) =
            StringWriter().use { writer -> JsonFactoryHolder.APP_FACTORY.createGenerator(writer).let { gen ->
                serializeToJson(gen, obj, true)
                // Closing the generator flushes its buffered output into the writer, so the writer
                // has to be read after this call.
                gen.close()
                writer.toString()
            } }

        /**
         * When writeStartAndEnd is false, only the fields are written, so a caller can add them to
         * an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCollectibleStateBlock, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { generator.writeStartObject() }

            // A null field is left out rather than written as JSON null. Parsing treats a missing
            // field as null, so a round trip keeps it null.
            obj.obscuredOverrideItemHash?.let {
                generator.writeFieldName("obscuredOverrideItemHash")
                generator.writeNumber(it)
            }

            obj.requirements?.let {
                generator.writeFieldName("requirements")
                BnetDestinyPresentationNodeRequirementsBlock.serializeToJson(generator, it, true)
            }


            if (writeStartAndEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCollectibleStateBlock? {
            // The parser must sit on the object's opening brace. Any other value is skipped whole
            // and the method returns null.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var obscuredOverrideItemHash: Long? = null
            var requirements: BnetDestinyPresentationNodeRequirementsBlock? = null

            // Each pass reads one field name, steps to its value and stores that value. If a field
            // repeats, its last value wins, and unknown fields are ignored.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "obscuredOverrideItemHash" -> obscuredOverrideItemHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "requirements" -> requirements = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyPresentationNodeRequirementsBlock.parseFromJson(jp)


                    else -> {
                    }
                }

                // For an unknown object or array value, this skips to its closing token. After a
                // scalar, or after a nested object already read to its end, it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyCollectibleStateBlock (obscuredOverrideItemHash, requirements)
        }
    }

    override fun toString(): String {
        var result: String?

        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            result = null
        }

        if (result == null) {
            result = ""
        }

        return result
    }

    override fun hashCode(): Int {
        // The hash is computed once and then cached. With both fields null it is 3 * 7 * 7 = 147.
        if (m_hashCode == null) {
            m_hashCode = (HashCodeBuilder(3, 7)
                .append(this.obscuredOverrideItemHash)
                .append(this.requirements)
                .build())
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only an exact class match can be equal, so a subclass instance never equals an instance
        // of this class.
        if (javaClass !== other?.javaClass) {
            return false
        }

        val rhs = other as BnetDestinyCollectibleStateBlock?

        if (this.obscuredOverrideItemHash != rhs!!.obscuredOverrideItemHash) {
            return false
        }

        if (this.requirements != rhs.requirements) {
            return false
        }

        return true
    }
}
