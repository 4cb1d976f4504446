/*
 * Converts a one-field reference to an art dye channel to and from JSON with Jackson's streaming
 * API and defines value equality on that field. parseFromJson reads tokens from a parser that is
 * positioned on START_OBJECT, and serializeToJson writes the hash only when it is present.
 * toString, equals and hashCode all rely on the same single field, and the hash code is cached.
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

/**
 * Reference to an art dye channel by its hash identifier.
 */
open class BnetDestinyArtDyeReference(
    val artDyeChannelHash: Long? // long
) : BnetDataModel() {

    companion object {
        /**
         * ClassDeserializer implementation for `BnetDestinyArtDyeReference`
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                // A null parser or any parse exception turns into a null result here instead of
                // being thrown.
                BnetDestinyArtDyeReference.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns a Json string represented of `obj`
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyArtDyeReference): String {
            val writer = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)!!
            BnetDestinyArtDyeReference.serializeToJson(generator, obj, true)
            // The generator must be closed before the writer is read, otherwise buffered text
            // could be missing.
            generator.close()

            return writer.toString()
        }

        /**
         * Serializes `obj` to Json using `generator`. Will only start an object if `openObject` is `true`
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyArtDyeReference, openObject: Boolean) {
            if (openObject)
                generator.writeStartObject()

            // A null hash writes nothing, so the result is {} with openObject true, or no output
            // at all with it false.
            obj.artDyeChannelHash?.let {
                generator.writeFieldName("artDyeChannelHash")
                generator.writeNumber(it)
            }

            if (openObject)
                generator.writeEndObject()
        }

        /**
         * Attempts to parse a `BnetDestinyArtDyeReference` from `jp`
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyArtDyeReference? {
            // Handle the case where this whole object is null
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                // A non-object value, such as a bare number or JSON null, is skipped and reported
                // as null rather than as an instance with a null hash.
                jp.skipChildren()
                return null
            }

            // Temporary storage while we parse the values
            var artDyeChannelHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // This moves from the field name onto its value, so the when branch reads the
                // value token.
                jp.nextToken()

                when (fieldName) {
                    "artDyeChannelHash" -> {
                        artDyeChannelHash = if(jp.getCurrentToken() == JsonToken.VALUE_NULL) null else {
                            jp.longValue!!
                        }
                    }
                }
                // This skips nested objects or arrays under unrecognized field names, so they are
                // ignored without derailing the loop.
                jp.skipChildren()
            }
            return BnetDestinyArtDyeReference(
                artDyeChannelHash = artDyeChannelHash
            )
        }
    }

    override fun toString(): String {
        val serialized = try {
            BnetDestinyArtDyeReference.serializeToJson(this)
        } catch (e: Exception) {
            // On failure the error is logged and the method falls back to an empty string.
            Logger.w("BnetDestinyArtDyeRefere", "Failed to serialize ")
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
        // The hash is computed once from the seeds 93 and 41 plus the field, then reused from
        // m_hashCode.
        m_hashCode = HashCodeBuilder(93, 41)
                .append(artDyeChannelHash)
                .build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps subclasses of this open class from being equal to base
        // instances.
        if (javaClass != other?.javaClass) return false
        val cmp = other as BnetDestinyArtDyeReference

        if (artDyeChannelHash != cmp.artDyeChannelHash) {
            return false
        }
        return true
    }
}
