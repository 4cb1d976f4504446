/*
 * Holds a nullable currency item hash and a nullable scalar value, and converts them to and from
 * JSON with Jackson's streaming API. toString goes through serializeToJson, which writes only the
 * fields that are set. parseFromJson reads one JSON object token by token and builds a new
 * instance from it. equals and hashCode both use the same two fields, and the hash is cached after
 * the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sockets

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

public open class BnetDestinySocketTypeScalarMaterialRequirementEntry(
    public val currencyItemHash: kotlin.Long?,
    public val scalarValue: kotlin.Int?
) : BnetDataModel() {

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a base instance, even when both fields match.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinySocketTypeScalarMaterialRequirementEntry
        return this.currencyItemHash == other.currencyItemHash
        && this.scalarValue == other.scalarValue
    }

    // The hash is computed once and cached in the inherited m_hashCode
    override fun hashCode(): Int {
        var ret = m_hashCode
        // A null cache means the hash has not been computed yet; both fields are val, so a cached
        // value stays valid.
        if (ret == null) {
            val builder = HashCodeBuilder(21, 33)
            // Fields are appended in the same set that equals compares, so equal objects always
            // produce equal hashes; a null field is appended as null.
            builder.append(currencyItemHash)
            builder.append(scalarValue)
            ret = builder.build()
            m_hashCode = ret
        }
        return ret
    }

    override fun toString(): String {
        var ret: String?
        try {
            // Any exception thrown while serializing is logged as a warning and turned into an
            // empty string, so toString never throws or returns null.
            ret = com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeScalarMaterialRequirementEntry.Companion.serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinySocketTypeSc", "Failed to serialize ")
            ret = null
        }

        if (ret != null) return ret
        return ""
    }

    public companion object {

        /**
         * Serializes [obj] to a JSON string.
         */
        public fun serializeToJson(obj: BnetDestinySocketTypeScalarMaterialRequirementEntry): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could give incomplete JSON.
            generator.close()
            return writer.toString()
        }

        /**
         * Writes the non-null fields of [obj] to [generator].
         *
         * @param withObject true to wrap the fields in their own JSON object.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetDestinySocketTypeScalarMaterialRequirementEntry, withObject: kotlin.Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (withObject) generator.writeStartObject()

            // Primitive currencyItemHash
            obj.currencyItemHash?.let { currencyItemHash ->
                generator.writeFieldName("currencyItemHash")
                // A null field is left out entirely rather than written as JSON null, and parsing
                // treats both cases as null.
                generator.writeNumber(currencyItemHash)
            }

            // Primitive scalarValue
            obj.scalarValue?.let { scalarValue ->
                generator.writeFieldName("scalarValue")
                generator.writeNumber(scalarValue)
            }
            if (withObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinySocketTypeScalarMaterialRequirementEntry? {
            // The caller must already have moved the parser onto the object's first token. For a
            // scalar or null value this returns null, and for an array it skips the array first.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Primitive variables
            var currencyItemHash: kotlin.Long? = null
            var scalarValue: kotlin.Int? = null

            // Each pass starts on a FIELD_NAME token, reads the name, and then steps onto that
            // field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val __fieldName__ = jp.currentName
                jp.nextToken()

                // Field names that do not match are ignored here, and skipChildren below steps
                // over their values.
                when (__fieldName__) {

                    "currencyItemHash" -> currencyItemHash = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue)

                    "scalarValue" -> scalarValue = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)
                }

                // If the value was an object or array, this jumps to its closing token so the next
                // nextToken lands on the following field name; for scalar values it does nothing.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null.
            val newModel = BnetDestinySocketTypeScalarMaterialRequirementEntry(
                 currencyItemHash = currencyItemHash,
                 scalarValue = scalarValue,
            )
            return newModel
        }

        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer{ jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }
    }

}
