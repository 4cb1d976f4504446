/*
 * Holds one vendor entry of a faction, adding vendorHash to the destination hash and background
 * image path kept by its parent location class. It converts to and from JSON the same way as the
 * faction definition: serializeToJson writes only non-null fields, and parseFromJson reads them
 * back token by token into a new instance. BnetDestinyFactionDefinition calls both for each
 * element of its vendors list. hashCode caches its result in the inherited m_hashCode and, like
 * equals, covers all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorLocationDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyFactionVendorDefinition(
    val vendorHash: Long?,
    destinationHash: Long?,
    backgroundImagePath: String?
) : BnetDestinyVendorLocationDefinition(destinationHash, backgroundImagePath){

    /**
     * Returns the JSON text, or an empty string with a logged warning if serialization throws.
     */
    override fun toString(): String {
        var json: String
        try {
            json = BnetDestinyFactionVendorDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFactionVendo", "Failed to serialize ")
            json = ""
        }

        return json
    }

    /**
     * Hashes the two inherited fields along with vendorHash, so entries that differ only in
     * destination or image path hash differently. The result is stored in m_hashCode and reused
     * while that field stays non-null.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(65, 65)
            builder.append(vendorHash)
            builder.append(destinationHash)
            builder.append(backgroundImagePath)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    /**
     * The exact runtime class must match, so a subclass instance is never equal to an instance of
     * this class, even when all three fields agree.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (obj == null)
            return false
        if (javaClass !== obj.javaClass)
            return false

        val other = obj as BnetDestinyFactionVendorDefinition
        if (this.vendorHash != other.vendorHash)
            return false
        if (this.destinationHash != other.destinationHash)
            return false
        if (this.backgroundImagePath != other.backgroundImagePath)
            return false

        return true
    }

    companion object {
        /**
         * Maps any exception thrown by parseFromJson to null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFactionVendorDefinition> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFactionVendorDefinition): String {
            val outputWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(outputWriter)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return outputWriter.toString()
        }

        /**
         * The faction serializer passes true here, so each vendor becomes its own JSON object
         * inside the vendors array. False would write only the fields, into an object the caller
         * has already opened.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyFactionVendorDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }
            if (obj.vendorHash != null) {
                jsonGen.writeFieldName("vendorHash")
                jsonGen.writeNumber(obj.vendorHash!!)
            }

            if (obj.destinationHash != null) {
                jsonGen.writeFieldName("destinationHash")
                jsonGen.writeNumber(obj.destinationHash!!)
            }

            if (obj.backgroundImagePath != null) {
                jsonGen.writeFieldName("backgroundImagePath")
                // Written with JSON escaping only, while parsing HTML-unescapes. So "&amp;" is
                // written as is but read back as "&", and such paths do not round-trip exactly.
                jsonGen.writeString(obj.backgroundImagePath)
            }
            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        /**
         * Returns null, after skipping the value, unless the parser is on START_OBJECT. A hash
         * value that is not numeric makes longValue throw.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFactionVendorDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT)
            {
                jp.skipChildren()
                return null
            }
            var vendorHash: Long? = null
            var destinationHash: Long? = null
            var backgroundImagePath: String? = null
            // Fields missing from the object stay null and unknown fields are skipped along with
            // their children. backgroundImagePath is HTML-unescaped, so "a&lt;b" is stored as
            // "a<b".
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propertyName != null)
                    when (propertyName) {
                        "vendorHash" -> vendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "destinationHash" -> destinationHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "backgroundImagePath" -> backgroundImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                jp.skipChildren()
            }
            return BnetDestinyFactionVendorDefinition(vendorHash, destinationHash, backgroundImagePath)
        }
    }
}
