/*
 * Holds an item's sack data, made of two action strings, a selection count, a vendor sack type and
 * an open-on-acquire flag, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson collects the fields into local variables and constructs the instance at the
 * closing brace. serializeToJson writes only the non-null properties. toString, equals and
 * hashCode all depend on the same five properties, and hashCode caches its result in m_hashCode.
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
import org.unbescape.html.HtmlEscape

/**
 * Sack data of an item definition.
 */
open class BnetDestinyItemSackBlockDefinition(
    val detailAction: String?,
    val openAction: String?,
    val selectItemCount: Int?,
    val vendorSackType: String?,
    val openOnAcquire: Boolean?
) : BnetDataModel() {
    /**
     * Yields the serialized JSON, or an empty string after logging a warning if serialization
     * throws.
     */
    override fun toString(): String {
        var jsonString: String? = null
        try {
            jsonString = BnetDestinyItemSackBlockDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSackBloc", "Failed to serialize ")
        }

        if (jsonString != null) {
            return jsonString
        }

        return ""
    }

    /**
     * Each null property only multiplies the running total by 57 and adds nothing. A non-null
     * property also adds its own hashCode, such as the Integer value of selectItemCount.
     */
    override fun hashCode(): Int {
        val m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
            var hashCodeBuilder = HashCodeBuilder(77, 57)

            hashCodeBuilder = hashCodeBuilder.append(this.detailAction)
            hashCodeBuilder = hashCodeBuilder.append(this.openAction)
            hashCodeBuilder = hashCodeBuilder.append(this.selectItemCount)
            hashCodeBuilder = hashCodeBuilder.append(this.vendorSackType)
            hashCodeBuilder = hashCodeBuilder.append(this.openOnAcquire)

            return hashCodeBuilder.build().also { this.m_hashCode = it }
        } else {
            return m_hashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means instances of subclasses never equal instances of this
        // class.
        if (other?.javaClass != javaClass) return false
        other as BnetDestinyItemSackBlockDefinition

        if (detailAction != other.detailAction) { return false }
        if (openAction != other.openAction) { return false }
        if (selectItemCount != other.selectItemCount) { return false }
        if (vendorSackType != other.vendorSackType) { return false }
        if (openOnAcquire != other.openOnAcquire) { return false }

        return true
    }

    companion object {
        /**
         * Converts the object to a JSON string.
         */
        fun serializeToJson(obj: BnetDestinyItemSackBlockDefinition): String {
            // The generator is closed before the writer is read so that all buffered output
            // reaches the string.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)

            generator.close()

            return writer.toString()
        }

        /**
         * Serializes the object using the given JsonGenerator.
         *
         * If wrapWithObject is true, then the object is wrapped in an object.
         *
         */
        @Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL")
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemSackBlockDefinition, wrapWithObject: Boolean) {
            // With wrapWithObject false, the fields go into whatever object the caller currently
            // has open.
            if (wrapWithObject) {
                generator.writeStartObject()
            }
            // Null properties are left out rather than written as JSON null.
            if (obj?.detailAction != null) {
                generator.writeFieldName("detailAction")
                generator.writeString(obj.detailAction)
            }
            if (obj?.openAction != null) {
                generator.writeFieldName("openAction")
                generator.writeString(obj.openAction)
            }
            if (obj?.selectItemCount != null) {
                generator.writeFieldName("selectItemCount")
                generator.writeNumber(obj.selectItemCount)
            }
            if (obj?.vendorSackType != null) {
                generator.writeFieldName("vendorSackType")
                generator.writeString(obj.vendorSackType)
            }
            if (obj?.openOnAcquire != null) {
                generator.writeFieldName("openOnAcquire")
                generator.writeBoolean(obj.openOnAcquire)
            }
            if (wrapWithObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Deserializes the object from the given JsonParser.
         */
        @Throws(
            IOException::class
        )
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSackBlockDefinition? {
            // A value that is not an object is skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We expect to start at the object
                jp.skipChildren()
                return null
            }

            var _detailAction: String? = null
            var _openAction: String? = null
            var _selectItemCount: Int? = null
            var _vendorSackType: String? = null
            var _openOnAcquire: Boolean? = null
            // Repeated field names keep the last value seen, and absent fields stay null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "detailAction" -> {
                            // HTML entities are decoded, so "&lt;b&gt;" becomes "<b>". The decoded
                            // text is what serializeToJson writes back.
                            _detailAction = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "openAction" -> {
                            // openAction and vendorSackType get the same HTML entity decoding as
                            // detailAction.
                            _openAction = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "selectItemCount" -> {
                            _selectItemCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "vendorSackType" -> {
                            _vendorSackType = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "openOnAcquire" -> {
                            // Jackson's booleanValue only accepts true or false tokens, so a
                            // string or number here throws, and DESERIALIZER turns that into a
                            // null result.
                            _openOnAcquire = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        else -> {
                        }
                    }
                }

                // Skips nested objects or arrays under unrecognised fields, keeping the loop
                // aligned on field names.
                jp.skipChildren()
            }

            return BnetDestinyItemSackBlockDefinition(_detailAction, _openAction, _selectItemCount, _vendorSackType, _openOnAcquire)
        }

        /**
         * Catches every exception from parseFromJson and returns null instead.
         */
        private val DESERIALIZER = ClassDeserializer {
            var obj: BnetDestinyItemSackBlockDefinition? = null
            try {
                obj = parseFromJson(it)
            } catch (e: Exception) {
                // Return null if we fail
            }

            return@ClassDeserializer obj
        }

    }
}
