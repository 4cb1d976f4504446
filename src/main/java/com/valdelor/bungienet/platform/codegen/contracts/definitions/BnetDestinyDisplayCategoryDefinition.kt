/*
 * Holds one display category record and converts it to and from JSON with the Jackson streaming
 * API. Nine nullable read-only fields are set once in the constructor. Equality compares all nine,
 * and the hash is computed on first request and then kept in m_hashCode. The companion's
 * serializeToJson writes each non-null field under its own key, and parseFromJson reads those same
 * keys back from a parser positioned on an object's opening brace. toString reuses the serializer,
 * so the text form of a record is its JSON.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorDisplayCategorySortOrder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every field is optional: null means the key was absent or JSON null when read, and a null field
 * is left out when written.
 */
open class BnetDestinyDisplayCategoryDefinition(
    index: Int?,
    identifier: String?,
    displayCategoryHash: Long?,
    displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    displayInBanner: Boolean?,
    progressionHash: Long?,
    sortOrder: BnetVendorDisplayCategorySortOrder?,
    displayStyleHash: Long?,
    displayStyleIdentifier: String?,
) : BnetDataModel() {
    val index: Int? = index
    val identifier: String? = identifier
    val displayCategoryHash: Long? = displayCategoryHash

    /**
     * Like all "Display Properties" fields, this is meant to be a set of description properties useful for rendering this item as UI. You use these however you want -- you can ignore them if you have your own ideas.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = displayProperties
    val displayInBanner: Boolean? = displayInBanner
    val progressionHash: Long? = progressionHash
    val sortOrder: BnetVendorDisplayCategorySortOrder? = sortOrder
    val displayStyleHash: Long? = displayStyleHash
    val displayStyleIdentifier: String? = displayStyleIdentifier

    /**
     * Returns the record's JSON text, or an empty string after logging a warning if serialization
     * throws, so printing a record does not raise an exception.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyDisplayCateg", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // Later calls return the value computed and stored on the first call instead of rebuilding
        // it from the fields.
        m_hashCode?.let { return it }
        // The two constants seed and multiply the running hash, so equal field values appended in
        // the same order give equal results.
        val builder = HashCodeBuilder(89, 97)
        builder.append(this.index)
        builder.append(this.identifier)
        builder.append(this.displayCategoryHash)
        builder.append(this.displayProperties)
        builder.append(this.displayInBanner)
        builder.append(this.progressionHash)
        // the lambda is only created, never invoked, so sortOrder does not go into the hash
        this.sortOrder?.let { { builder.append(it.value) } }
        builder.append(this.displayStyleHash)
        builder.append(this.displayStyleIdentifier)
        m_hashCode = builder.build()
        return m_hashCode!!
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain instance
     * even when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        other as BnetDestinyDisplayCategoryDefinition
        if (this.index != other.index) return false
        if (this.identifier != other.identifier) return false
        if (this.displayCategoryHash != other.displayCategoryHash) return false
        if (this.displayProperties != other.displayProperties) return false
        if (this.displayInBanner != other.displayInBanner) return false
        if (this.progressionHash != other.progressionHash) return false
        if (this.sortOrder != other.sortOrder) return false
        if (this.displayStyleHash != other.displayStyleHash) return false
        if (this.displayStyleIdentifier != other.displayStyleIdentifier) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception thrown while parsing yields null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Creates a generator over an in-memory writer and writes one complete object. Closing the
         * generator flushes its buffered output into the writer before the text is read.
         */
        fun serializeToJson(obj: BnetDestinyDisplayCategoryDefinition): String {
            val writer = StringWriter()
            val factory = JsonFactoryHolder.APP_FACTORY
            val generator = factory.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, so a caller can add
         * them to an object it has already opened. Fields go out in a fixed order and null ones
         * are skipped, so a record with only index 3 and identifier "a" becomes
         * {"index":3,"identifier":"a"}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyDisplayCategoryDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.index != null) {
                val index = obj.index
                generator.writeFieldName("index")
                generator.writeNumber(index)
            }

            if (obj.identifier != null) {
                val identifier = obj.identifier
                generator.writeFieldName("identifier")
                generator.writeString(identifier)
            }

            if (obj.displayCategoryHash != null) {
                val displayCategoryHash = obj.displayCategoryHash
                generator.writeFieldName("displayCategoryHash")
                generator.writeNumber(displayCategoryHash)
            }

            if (obj.displayProperties != null) {
                val displayProperties = obj.displayProperties
                generator.writeFieldName("displayProperties")
                // The nested object is always written with its own braces, whatever
                // writeStartAndEnd is here.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, displayProperties, true)
            }

            if (obj.displayInBanner != null) {
                val displayInBanner = obj.displayInBanner
                generator.writeFieldName("displayInBanner")
                generator.writeBoolean(displayInBanner)
            }

            if (obj.progressionHash != null) {
                val progressionHash = obj.progressionHash
                generator.writeFieldName("progressionHash")
                generator.writeNumber(progressionHash)
            }

            if (obj.sortOrder != null) {
                // The enum is written as its numeric value, which the numeric branch of
                // parseFromJson reads back.
                obj.sortOrder.let { generator.writeFieldName("sortOrder"); generator.writeNumber(it.value) }
            }

            if (obj.displayStyleHash != null) {
                val displayStyleHash = obj.displayStyleHash
                generator.writeFieldName("displayStyleHash")
                generator.writeNumber(displayStyleHash)
            }

            if (obj.displayStyleIdentifier != null) {
                val displayStyleIdentifier = obj.displayStyleIdentifier
                generator.writeFieldName("displayStyleIdentifier")
                generator.writeString(displayStyleIdentifier)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyDisplayCategoryDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var index: Int? = null
            var identifier: String? = null
            var displayCategoryHash: Long? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var displayInBanner: Boolean? = null
            var progressionHash: Long? = null
            var sortOrder_To_BnetVendorDisplayCategorySortOrder: BnetVendorDisplayCategorySortOrder? = null
            var displayStyleHash: Long? = null
            var displayStyleIdentifier: String? = null

            // Each pass reads one key and then advances to its value. The loop ends on this
            // object's closing brace, because nested braces are consumed inside the pass.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()


                if (fieldName != null) when (fieldName) {
                    "index" -> {
                        // Jackson throws if the value is not numeric, and that exception leaves
                        // parseFromJson.
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "identifier" -> {
                        identifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                        // Decodes HTML entities, so "&amp;" becomes "&".
                        identifier = identifier?.let { HtmlEscape.unescapeHtml(it) }
                    }
                    "displayCategoryHash" -> {
                        displayCategoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "displayProperties" -> {
                        // The nested parser consumes the whole sub-object, leaving the parser on
                        // its closing brace for the skip below.
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "displayInBanner" -> {
                        displayInBanner = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "progressionHash" -> {
                        progressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "sortOrder" -> {
                        sortOrder_To_BnetVendorDisplayCategorySortOrder = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            // Both encodings are accepted: a number such as 2 goes through
                            // fromInt, and any other token's text goes through fromString.
                            if (jp.currentToken.isNumeric) {
                                BnetVendorDisplayCategorySortOrder.fromInt(jp.intValue)
                            } else {
                                val rawEnumString: String = jp.text
                                BnetVendorDisplayCategorySortOrder.fromString(rawEnumString)
                            }
                        }
                    }
                    "displayStyleHash" -> {
                        displayStyleHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "displayStyleIdentifier" -> {
                        displayStyleIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            // Applies the same HTML entity decoding as identifier.
                            val text = jp.text
                            text?.let { HtmlEscape.unescapeHtml(it) }
                        }
                    }
                    else -> {
                        // unhandled field!
                    }
                }

                // On an object or array value that no branch consumed, such as an unknown key
                // holding {"a":1}, this skips to the matching close so its inner keys are not read
                // as keys of this record. On a scalar or a closing token it does nothing.
                jp.skipChildren()
            }

            // The record is built even when no key matched, which gives an instance with every
            // field null.
            return BnetDestinyDisplayCategoryDefinition(
                    index,
                    identifier,
                    displayCategoryHash,
                    displayProperties,
                    displayInBanner,
                    progressionHash,
                    sortOrder_To_BnetVendorDisplayCategorySortOrder,
                    displayStyleHash,
                    displayStyleIdentifier
                )
        }
    }
}
