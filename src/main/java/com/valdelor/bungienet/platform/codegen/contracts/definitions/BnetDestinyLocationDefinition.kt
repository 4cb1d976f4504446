/*
 * Carries a location definition: an optional vendor hash, a list of release definitions, and the
 * hash, index and redacted values passed to BnetDestinyDefinition. It converts all of these to and
 * from JSON with Jackson's streaming API. Serialization writes the non-null fields in a fixed
 * order and hands each release to BnetDestinyLocationReleaseDefinition.serializeToJson as a
 * complete object. Parsing reads the object token by token, delegates each array element to
 * BnetDestinyLocationReleaseDefinition.parseFromJson, and builds the instance only at the end.
 * equals and hashCode cover all five values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Definition of a location, with its associated vendor and its releases.
 */
open class BnetDestinyLocationDefinition(
        // The hash of the vendor associated with this location.
        val vendorHash: Long?,
        // The individual releases of this location.
        val locationReleases: MutableList<BnetDestinyLocationReleaseDefinition>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so subclass instances never equal this class. After this
        // check other is non-null, as the !! needs.
        if (javaClass != other?.javaClass) {
            return false
        }
        val o = other as BnetDestinyLocationDefinition?
        if ((vendorHash != o!!.vendorHash)) {
            return false
        }
        // Compares the release lists element by element in order, using
        // BnetDestinyLocationReleaseDefinition's own equals.
        if ((locationReleases != o.locationReleases)) {
            return false
        }
        // The values passed to the superclass take part too, so two locations that differ only in
        // hash are not equal.
        if ((hash != o.hash)) {
            return false
        }
        if ((index != o.index)) {
            return false
        }
        if ((redacted != o.redacted)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Built once and cached in m_hashCode. Each release is appended in order, so its own
        // hashCode feeds in. A null release list and an empty one add nothing and hash alike.
        if (m_hashCode == null) {
            val hbc = HashCodeBuilder(61, 67)
            hbc.append(vendorHash)
            if (locationReleases != null) {
                for(element in locationReleases) {
                    hbc.append(element)
                }
            }
            hbc.append(hash)
            hbc.append(index)
            hbc.append(redacted)

            m_hashCode = hbc.build()
            return m_hashCode!!
        }
        return m_hashCode!!
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyLocationDefi", "Failed to serialize ")
            ""
        }
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyLocationDefinition): String {
            val ow = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(ow)!!
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffered output into the StringWriter before its
            // text is read.
            generator.close()
            return ow.toString()
        }

        /**
         * With writeStartEnd false, only field entries are written, into an object the caller
         * already opened. Null fields are omitted rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyLocationDefinition, writeStartEnd: Boolean) {

            if (writeStartEnd) {
                generator.writeStartObject()
            }

            var m_vendorHash = obj.vendorHash
            if (m_vendorHash != null) {
                generator.writeFieldName("vendorHash")
                generator.writeNumber(m_vendorHash)
            }
            var m_locationReleases = obj.locationReleases
            if (m_locationReleases != null) {
                generator.writeFieldName("locationReleases")
                generator.writeStartArray()
                // Passes true so each release writes its own braces, since the array elements must
                // be whole objects.
                for(value in m_locationReleases) {
                    BnetDestinyLocationReleaseDefinition.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }
            var m_hash = obj.hash
            if (m_hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(m_hash)
            }
            var m_index = obj.index
            if (m_index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(m_index)
            }
            var m_redacted = obj.redacted
            if (m_redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(m_redacted)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on START_OBJECT; any other token, including JSON null, has its
         * subtree skipped and returns null. Unknown keys are ignored, and a repeated key keeps its
         * last value.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLocationDefinition? {
            val start: BnetDestinyLocationDefinition? = null

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return start
            }

            // Variables
            var vendorHash: Long? = null
            var locationReleases: MutableList<BnetDestinyLocationReleaseDefinition>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()
                // A present locationReleases key always yields a list, and a null or non-array
                // value gives an empty one. Null elements are dropped, as is any element the
                // nested parse returns null for. Only a missing key leaves the list null.
                when(curName) {
                    "vendorHash" -> vendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "locationReleases" -> { locationReleases = ArrayList(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() !== JsonToken.END_ARRAY) { val parsed: BnetDestinyLocationReleaseDefinition? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyLocationReleaseDefinition.parseFromJson(jp); if (parsed != null) { locationReleases.add(parsed) } } } }
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue

                }

                // Skips nested content under unknown keys. It does nothing on scalars or on the
                // END_ARRAY the releases branch leaves.
                jp.skipChildren()
            }

            return BnetDestinyLocationDefinition(
                vendorHash,
                locationReleases,
                hash,
                index,
                redacted
            )
        }
    }
}
