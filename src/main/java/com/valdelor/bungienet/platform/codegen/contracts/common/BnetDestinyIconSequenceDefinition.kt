package com.valdelor.bungienet.platform.codegen.contracts.common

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
import org.unbescape.html.HtmlEscape

/**
 * Represents a sequence of icons that can be animated.
 */
open class BnetDestinyIconSequenceDefinition(
    /**
     * The frames of the sequence.
     */
    val frames: List<String>?) : BnetDataModel() {
    companion object {
        /**
         * Creates an instance of BnetDestinyIconSequenceDefinition, for use by the json utils.
         *
         * You should not use this directly.
         */
        private val DESERIALIZER = ClassDeserializer {
            // Any exception thrown while parsing, including one from a malformed value, becomes
            // null here instead of reaching the caller.
            try {
                BnetDestinyIconSequenceDefinition.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Serializes the object to json

         * @param obj The object to serialize
         * *
         * @return The corresponding json string
         * *
         * @throws IOException If there was a problem encountered while serializing
         */
        fun serializeToJson(obj: BnetDestinyIconSequenceDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the writer
            // must not be read before this.
            jg.close()
            return writer.toString()
        }

        /**
         * Serializes the object using the provided json generator.  Use this if you need to call this as
         * part of a larger serialization operation.

         * @param jg The json generator to use
         * *
         * @param obj The object to serialize
         * *
         * @param wrapInObject Whether or not to wrap the field values in a json object, if false then you must
         * *                     have already started a json object
         * *
         * @throws IOException If there was a problem encountered while serializing
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyIconSequenceDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                jg.writeStartObject()
            }

            // A null list leaves the "frames" field out entirely rather than writing json null.
            obj.frames?.let { items ->
                jg.writeFieldName("frames")
                jg.writeStartArray()
                for (value in items) {
                    jg.writeString(value)
                }
                jg.writeEndArray()
            }

            if (wrapInObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Parses the json string into an object instance

         * @param jp The json parser to parse from
         * *
         * @return The deserialized object, or null if it could not be constructed
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyIconSequenceDefinition? {
            // The parser must already be on the object's START_OBJECT. Any other value is skipped
            // whole and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var frames: ArrayList<String>? = null

    
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val nameText = jp.currentName
                jp.nextToken()

                when (nameText) {
                    "frames" -> {
                        // A "frames" key always yields a list, so "frames": null gives an empty
                        // list, while an absent key leaves frames null.
                        frames = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while(jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Frames are stored HTML-unescaped, e.g. "a&amp;b" becomes "a&b".
                                // Null entries are dropped, so ["a", null] gives ["a"].
                                val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                if (value != null) {
                                    frames.add(value)
                                }
                            }
                        }
                    }

                    else -> {}
                }
                // Skips an object or array given for an unknown field, so the loop resumes at the
                // next field name. After a consumed array this does nothing.
                jp.skipChildren()
            }

            return BnetDestinyIconSequenceDefinition(frames)
        }
    }

    override fun hashCode(): Int {
        m_hashCode?.let {
            return it
        } ?: kotlin.run {
            // HashCodeBuilder rejects even seeds, so both numbers must stay odd. The result is
            // stored in m_hashCode, and later calls return it unchanged.
            val cachedHashCode = HashCodeBuilder(79, 97)
            frames?.let {
                for (value in it) {
                    cachedHashCode.append(value)
                }
            }
            cachedHashCode.build().let {
                m_hashCode = it
                return it
            }
        }
    }


    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing exact classes means a subclass instance never equals a base instance, which
        // keeps equals symmetric.
        if (javaClass != obj?.javaClass) {
            return false
        }

        val otherObj = obj as BnetDestinyIconSequenceDefinition

        if (frames != otherObj.frames) {
            return false
        }
        return true
    }


    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyIconSequence", "Failed to serialize ")
        }
        // A serialization failure is logged and an empty string returned, so toString never
        // throws.
        return ""
    }

}
