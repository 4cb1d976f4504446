/*
 * Holds one activity's selectable skull collection hash with a minimum and maximum tier rank, and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson reads an object key by
 * key into local variables and then builds an instance, while serializeToJson writes the same
 * three keys back and leaves out null ones. toString renders that JSON text, and equals and
 * hashCode compare the three values, with the hash kept in the inherited m_hashCode after the
 * first call.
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
 * All three values are nullable because any key may be absent from the JSON; a missing key and an
 * explicit JSON null both end up as null.
 */
open class BnetDestinyActivitySelectableSkullCollections(
    val selectableSkullCollectionHash: kotlin.Long?, val minimumTierRank: kotlin.Int?, val maximumTierRank: kotlin.Int?) : BnetDataModel() {

    override fun toString(): String {
        // A serialization failure is logged without the exception and toString falls back to an
        // empty string, so it does not throw.
        val output = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivitySele", "Failed to serialize ")
            null
        }
        return output ?: ""
    }

    override fun hashCode(): Int {
        val value = m_hashCode
        return if (value == null) {
            // Built on the first call and stored in m_hashCode so later calls skip the appends;
            // with all three values null, HashCodeBuilder gives 45 × 93 × 93 × 93 = 36196065.
            HashCodeBuilder(45, 93)
                .apply { append(selectableSkullCollectionHash) }
                .apply { append(minimumTierRank) }
                .apply { append(maximumTierRank) }
                .build()
                .apply { m_hashCode = this }
        } else value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even with identical values.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyActivitySelectableSkullCollections
        if (selectableSkullCollectionHash != that.selectableSkullCollectionHash) {
            return false
        }
        if (minimumTierRank != that.minimumTierRank) {
            return false
        }
        if (maximumTierRank != that.maximumTierRank) {
            return false
        }
        return true
    }

    companion object {

        // Parse failures yield null instead of propagating
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivitySelectableSkullCollections): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffer into the writer; reading the writer before
            // this could give incomplete text.
            generator.close()

            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySelectableSkullCollections, wrapInObject: Boolean) {
            // Passing wrapInObject as false writes the keys into an object the caller has already
            // opened, so these fields can be embedded in a larger object.
            if (wrapInObject) {
                generator.writeStartObject()
            }
            // Null values are omitted rather than written as JSON null, so an instance with every
            // field null serializes as {}.
            if (obj.selectableSkullCollectionHash != null) {
                generator.writeFieldName("selectableSkullCollectionHash")
                generator.writeNumber(obj.selectableSkullCollectionHash!!)
            }
            if (obj.minimumTierRank != null) {
                generator.writeFieldName("minimumTierRank")
                generator.writeNumber(obj.minimumTierRank!!)
            }
            if (obj.maximumTierRank != null) {
                generator.writeFieldName("maximumTierRank")
                generator.writeNumber(obj.maximumTierRank!!)
            }
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySelectableSkullCollections? {
            // The parser must sit on the object's opening brace; for any other token, skipChildren
            // steps over an array or object value and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var selectableSkullCollectionHash: kotlin.Long? = null
            var minimumTierRank: kotlin.Int? = null
            var maximumTierRank: kotlin.Int? = null
            // The loop ends on this object's closing brace and leaves the parser there for the
            // caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the key to its value; keys other than the three known ones fall
                // through the when and are ignored.
                jp.nextToken()
                when (fieldName) {
                    "selectableSkullCollectionHash" -> selectableSkullCollectionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "minimumTierRank" -> minimumTierRank = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "maximumTierRank" -> maximumTierRank = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // For an ignored key whose value is an object or array this jumps to its closing
                // token, so the next nextToken lands on the following key; on scalar values it
                // does nothing.
                jp.skipChildren()
            }

            return BnetDestinyActivitySelectableSkullCollections(
                selectableSkullCollectionHash, minimumTierRank, maximumTierRank)
        }
    }
}
