/*
 * Holds a presentation node definition that adds an optional maximum category record score to the
 * inherited node fields, and converts it to and from JSON with Jackson. serializeToJson writes
 * each non-null field under its own key, and parseFromJson reads the same keys back into a new
 * instance. The round trip is exact except for the string unescaping and the handling of nulls
 * noted below. toString delegates to serializeToJson, equals compares all eight fields including
 * the inherited ones, and the hash is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Only maxCategoryRecordScore is declared here; the other seven constructor arguments go straight
 * to the base class, which owns those properties.
 */
open class BnetDestinyScoredPresentationNodeBaseDefinition(

    val maxCategoryRecordScore: Int?,
    presentationNodeType: BnetDestinyPresentationNodeType?,
    traitIds: List<String>?,
    traitHashes: List<Long>?,
    parentNodeHashes: List<Long>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyPresentationNodeBaseDefinition(
    presentationNodeType, traitIds, traitHashes, parentNodeHashes, hash, index, redacted
) {

    /**
     * Returns the JSON text from serializeToJson; if serialization throws, it logs a warning and
     * returns an empty string, so the failure does not escape from toString.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyScoredPresen", "Failed to serialize ")
            ""
        }
    }

    /**
     * The hash is built on the first call and stored in m_hashCode, and later calls return the
     * stored value, so the fields hashed here must not change after that first call.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // 33 is the builder's initial value and 29 its multiplier; each append folds in one
            // value in the order shown, so reordering the appends changes every hash.
            val builder = HashCodeBuilder(33, 29)
            builder.append(maxCategoryRecordScore)
            // The lambda is only created, never invoked, so the node type does not feed the hash.
            presentationNodeType?.let { { builder.append(it.value) } }
            // A null list and an empty list both add nothing here, so they hash alike; equals
            // still tells them apart, which is allowed because only equal objects must share a
            // hash.
            if (traitIds != null) {
                for (elem in traitIds!!) builder.append(elem)
            }
            if (traitHashes != null) {
                for (elem in traitHashes!!) builder.append(elem)
            }
            if (parentNodeHashes != null) {
                for (elem in parentNodeHashes!!) builder.append(elem)
            }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            result = builder.build()
            m_hashCode = result
        }
        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check means a subclass instance is
        // never equal to an instance of this class, even with identical fields.
        if (javaClass != other?.javaClass) return false
        val p = other as BnetDestinyScoredPresentationNodeBaseDefinition
        if (maxCategoryRecordScore != p.maxCategoryRecordScore) return false
        if (presentationNodeType != p.presentationNodeType) return false
        // Lists compare element by element in order, so [1, 2] and [2, 1] are not equal.
        if (traitIds != p.traitIds) return false
        if (traitHashes != p.traitHashes) return false
        if (parentNodeHashes != p.parentNodeHashes) return false
        if (hash != p.hash) return false
        if (index != p.index) return false
        if (redacted != p.redacted) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception while reading becomes a null result instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyScoredPresentationNodeBaseDefinition): String {
            val stringWriter = StringWriter()
            val writer = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(writer, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading the
            // string before this could return incomplete JSON.
            writer.close()
            return stringWriter.toString()
        }

        fun serializeToJson(
            writer: JsonGenerator,
            obj: BnetDestinyScoredPresentationNodeBaseDefinition,
            writeStartAndEnd: Boolean
        ) {
            // Passing false lets a caller that has already opened an object with writeStartObject
            // add these fields to it and then close it itself.
            if (writeStartAndEnd) writer.writeStartObject()
            // A field is written only when it is non-null, so a missing key means null; for
            // example, a score of 5 with every other field null gives
            // {"maxCategoryRecordScore":5}. An empty list is still written, as [].
            if (obj.maxCategoryRecordScore != null) {
                val tempval = obj.maxCategoryRecordScore
                writer.writeFieldName("maxCategoryRecordScore")
                writer.writeNumber(tempval!!)
            }
            if (obj.presentationNodeType != null) {
                val tempval = obj.presentationNodeType
                writer.writeFieldName("presentationNodeType")
                // The node type is written as its numeric value, which parseFromJson reads back
                // through fromInt.
                writer.writeNumber(tempval!!.value)
            }
            if (obj.traitIds != null) {
                val tempval = obj.traitIds
                writer.writeFieldName("traitIds")
                writer.writeStartArray()
                for (elem in tempval!!) {
                    writer.writeString(elem)
                }
                writer.writeEndArray()
            }
            if (obj.traitHashes != null) {
                val tempval = obj.traitHashes
                writer.writeFieldName("traitHashes")
                writer.writeStartArray()
                for (elem in tempval!!) {
                    writer.writeNumber(elem)
                }
                writer.writeEndArray()
            }
            if (obj.parentNodeHashes != null) {
                val tempval = obj.parentNodeHashes
                writer.writeFieldName("parentNodeHashes")
                writer.writeStartArray()
                for (elem in tempval!!) {
                    writer.writeNumber(elem)
                }
                writer.writeEndArray()
            }
            if (obj.hash != null) {
                val tempval = obj.hash
                writer.writeFieldName("hash")
                writer.writeNumber(tempval!!)
            }
            if (obj.index != null) {
                val tempval = obj.index
                writer.writeFieldName("index")
                writer.writeNumber(tempval!!)
            }
            if (obj.redacted != null) {
                val tempval = obj.redacted
                writer.writeFieldName("redacted")
                writer.writeBoolean(tempval!!)
            }
            if (writeStartAndEnd) writer.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyScoredPresentationNodeBaseDefinition? {
            // The parser must already sit on the object's opening brace; on any other token,
            // skipChildren steps over the value (a no-op for scalars) and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var tempval: Any?
            var tempval2: Any?
            var maxCategoryRecordScore: Int? = null
            var presentationNodeType: BnetDestinyPresentationNodeType? = null
            var traitIds: MutableList<String>? = null
            var traitHashes: MutableList<Long>? = null
            var parentNodeHashes: MutableList<Long>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads a field name, advances to its value and stores it under the matching
            // key; unknown keys fall through the when and are only skipped. Keys missing from the
            // input leave their local at null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                if (propertyName != null) when (propertyName) {
                    "maxCategoryRecordScore" -> {
                        tempval = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        maxCategoryRecordScore = tempval
                    }
                    "presentationNodeType" -> {
                        // Accepts the type either as a number, through fromInt, or as text,
                        // through fromString.
                        tempval2 = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric)
                            BnetDestinyPresentationNodeType.fromInt(jp.intValue)
                        else
                            BnetDestinyPresentationNodeType.fromString(jp.text)
                        presentationNodeType = tempval2
                    }
                    "traitIds" -> {
                        // The list is created before the token is checked, so a JSON null or any
                        // non-array value yields an empty list rather than null, and serializing
                        // it again writes [].
                        traitIds = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Strings are HTML-unescaped when read but written back unchanged,
                                // so "&amp;" comes back as "&" after a round trip.
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                if (obj != null) traitIds.add(obj)
                            }
                        }
                    }
                    "traitHashes" -> {
                        traitHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                // Null elements are dropped, so [1, null, 2] is read as [1, 2].
                                if (obj != null) traitHashes.add(obj)
                            }
                        }
                    }
                    "parentNodeHashes" -> {
                        parentNodeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (obj != null) parentNodeHashes.add(obj)
                            }
                        }
                    }
                    "hash" -> {
                        tempval = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        hash = tempval
                    }
                    "index" -> {
                        tempval = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        index = tempval
                    }
                    "redacted" -> {
                        tempval = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        redacted = tempval
                    }
                }
                // After an array case the parser already sits on END_ARRAY, and after a scalar
                // skipChildren does nothing. It matters only for an object or array under an
                // unrecognised key, which it skips whole so that the next nextToken lands on a
                // field name.
                jp.skipChildren()
            }

            // Any field the input omitted is passed to the constructor as null.
            return BnetDestinyScoredPresentationNodeBaseDefinition(
                maxCategoryRecordScore,
                presentationNodeType,
                traitIds,
                traitHashes,
                parentNodeHashes,
                hash,
                index,
                redacted
            )
        }
    }
}
