/*
 * Serves as the base record for the other definitions, holding a hash, an index and a redacted
 * flag and mapping them to and from JSON. The companion's parseFromJson reads the three keys from
 * a parser that is already positioned on the object, and serializeToJson writes the non-null ones
 * back. toString, hashCode and equals build on the same three fields. Subclasses have their own
 * companions, so these functions only see the base fields.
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
 * Constructor arguments are stored unchanged in read-only fields, and all three may be null.
 */
@Suppress("RedundantNullableReturnType", "RedundantSuppression", "DuplicatedCode", "LocalVariableName", "UnnecessaryVariable", "UnusedImport", "unused")
open class BnetDestinyDefinition(
    _hash:  Long?,
    _index:  Int?,
    _redacted:  Boolean?
) : BnetDataModel() {
    val hash: Long? = _hash
    val index: Int? = _index
    val redacted: Boolean? = _redacted

    override fun toString(): String {
        // The result is this class's JSON form with only the three base fields; a serialization
        // failure is logged and gives an empty string.
        var value: String? = null
        try {
            value = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyDefinition", "Failed to serialize ")
        }
        return value ?: ""
    }

    override fun hashCode(): Int {
        // Computed once and cached in the inherited m_hashCode; reuse holds because the three
        // fields are vals.
        var _m_hashCode = m_hashCode
        if (_m_hashCode == null) {
            // The seed pair must stay odd and nonzero for HashCodeBuilder, and changing it changes
            // every hash of this class.
            val builder = HashCodeBuilder(23, 37)
            builder.append(this.hash)
            builder.append(this.index)
            builder.append(this.redacted)
            _m_hashCode = builder.build()
            m_hashCode = _m_hashCode
        }
        return _m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class matching keeps a BnetDestinyDefinition from equalling a subclass instance
        // such as BnetDestinyDamageTypeDefinition, even when hash, index and redacted all match.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyDefinition
        if (this.hash != that.hash) {
            return false
        }
        if (this.index != that.index) {
            return false
        }
        if (this.redacted != that.redacted) {
            return false
        }
        return true
    }

    public companion object {
        /**
         * Exceptions thrown while parsing are dropped, and the lambda returns null in their place.
         */
        private val DESERIALIZER = ClassDeserializer { jp: JsonParser ->
            var obj: Any? = null
            try {
                obj = parseFromJson(jp)
            } catch (_: Exception) {
                // Nothing to do.
            }
            obj
        }

        /**
         * Serializes an object to a JSON string.
         */
        @JvmName("serializeToJson")
        fun serializeToJson(obj: BnetDestinyDefinition): String {
            val out = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffer into the StringWriter before the text is
            // read.
            jg.close()
            return out.toString()
        }

        @JvmName("serializeToJson")
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyDefinition, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, only the field entries are written, for embedding in an
            // object the caller has opened.
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }
            if (obj.hash != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(obj.hash!!)
            }
            if (obj.index != null) {
                jg.writeFieldName("index")
                jg.writeNumber(obj.index!!)
            }
            if (obj.redacted != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(obj.redacted!!)
            }
            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        @JvmName("parseFromJson")
        fun parseFromJson(jp: JsonParser): BnetDestinyDefinition? {
            var obj: BnetDestinyDefinition? = null
            // The parser must be on this record's START_OBJECT; otherwise the value is skipped and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We would expect an object here but got something else.
                jp.skipChildren()
                return obj
            }

            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // For each field name the parser steps onto the value, and skipChildren then passes
            // over any unread nested value. So {"hash": 12, "x": [1, 2]} ends with hash 12 and the
            // array ignored, and the parser is left on END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    // A JSON null leaves the field null; a present hash is read as a Long and
                    // index as an Int.
                    when (fieldname) {
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> {
                            // unrecognized field
                        }
                    }
                }
                jp.skipChildren()
            }

            // Keys that were missing simply stay null in the constructed object.
            obj = BnetDestinyDefinition(hash,index,redacted)
            return obj
        }

    }
}
