/*
 * Models a damage-type definition record and converts it to and from JSON with Jackson's streaming
 * API. The class adds five nullable fields to the hash, index and redacted fields it passes up to
 * BnetDestinyDefinition. The companion's parseFromJson and serializeToJson each handle all eight
 * fields in one pass. toString renders the object through serializeToJson, while hashCode and
 * equals work field by field, with the hash computed once and kept in the inherited m_hashCode
 * cache.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every field is nullable, so a JSON key that is absent or null stays null instead of getting a
 * default; hash, index and redacted are stored by the superclass constructor.
 */
@Suppress("RedundantNullableReturnType", "RedundantSuppression", "DuplicatedCode", "LocalVariableName", "UnnecessaryVariable", "UnusedImport", "unused")
open class BnetDestinyDamageTypeDefinition(
    _displayProperties:  BnetDestinyDisplayPropertiesDefinition?,
    _transparentIconPath:  String?,
    _showIcon:  Boolean?,
    _enumValue:  BnetDamageType?,
    _color:  BnetDestinyColor?,
    _hash:  Long?,
    _index:  Int?,
    _redacted:  Boolean?
) : BnetDestinyDefinition(_hash,_index,_redacted) {
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = _displayProperties
    val transparentIconPath: String? = _transparentIconPath
    val showIcon: Boolean? = _showIcon
    val enumValue: BnetDamageType? = _enumValue
    val color: BnetDestinyColor? = _color

    override fun toString(): String {
        // The text comes from the companion serializer, so it is the same compact JSON that
        // serializeToJson produces, with null fields left out; any failure is logged and yields an
        // empty string instead of throwing.
        var value: String? = null
        try {
            value = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyDamageTypeDe", "Failed to serialize ")
        }
        return value ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built on the first call only and stored in the inherited m_hashCode; reusing
        // it holds because every field is a val and cannot change after construction.
        var _m_hashCode = m_hashCode
        if (_m_hashCode == null) {
            // HashCodeBuilder rejects an even or zero seed pair with IllegalArgumentException, so
            // any replacement must stay odd and nonzero; changing the pair changes every hash this
            // class produces.
            val builder = HashCodeBuilder(77, 7)
            builder.append(this.displayProperties)
            builder.append(this.transparentIconPath)
            builder.append(this.showIcon)
            // The inner block is only created, never run, so enumValue is not part of the hash.
            this.enumValue?.let { { builder.append(it.value) } }
            builder.append(this.color)
            // The inherited hash, index and redacted are appended too, so records that differ only
            // in those fields get different hash inputs.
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
        // Comparing runtime classes instead of using an is check means an instance of a subclass
        // never equals an instance of this class, and the cast below cannot fail.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyDamageTypeDefinition
        if (this.displayProperties != that.displayProperties) {
            return false
        }
        if (this.transparentIconPath != that.transparentIconPath) {
            return false
        }
        if (this.showIcon != that.showIcon) {
            return false
        }
        if (this.enumValue !== that.enumValue) {
            return false
        }
        if (this.color != that.color) {
            return false
        }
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
         * Wraps parseFromJson for callers that need a ClassDeserializer; any exception from the
         * parser is swallowed and the lambda returns null, so to the caller a malformed record
         * looks the same as a JSON value that is not an object.
         */
        public val DESERIALIZER = ClassDeserializer { jp: JsonParser ->
            var obj: BnetDestinyDamageTypeDefinition? = null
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
        fun serializeToJson(obj: BnetDestinyDamageTypeDefinition): String {
            val out = StringWriter()
            // The generator writes into an in-memory StringWriter and must be closed before the
            // writer is read, so that its buffered output is flushed.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(jg, obj, true)
            jg.close()
            return out.toString()
        }

        @JvmName("serializeToJson")
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyDamageTypeDefinition, writeStartAndEnd: Boolean) {
            // Passing false writes only the field entries, which lets a caller place them inside
            // an object it has already opened; nested objects below are always written with their
            // own braces.
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }
            // Null fields are skipped entirely, so the output never contains "key": null, and
            // parsing it back gives null for those same fields.
            if (obj.displayProperties != null) {
                jg.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.displayProperties!!, true)
            }
            if (obj.transparentIconPath != null) {
                jg.writeFieldName("transparentIconPath")
                jg.writeString(obj.transparentIconPath!!)
            }
            if (obj.showIcon != null) {
                jg.writeFieldName("showIcon")
                jg.writeBoolean(obj.showIcon!!)
            }
            if (obj.enumValue != null) {
                jg.writeFieldName("enumValue")
                // The enum is written as its numeric value, so input that carried the enum as a
                // string comes back out as a number.
                jg.writeNumber(obj.enumValue!!.value)
            }
            if (obj.color != null) {
                jg.writeFieldName("color")
                BnetDestinyColor.serializeToJson(jg, obj.color!!, true)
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
        fun parseFromJson(jp: JsonParser): BnetDestinyDamageTypeDefinition? {
            var obj: BnetDestinyDamageTypeDefinition? = null
            // Precondition: the parser must already sit on the START_OBJECT of this record;
            // anything else, even a whole array, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We would expect an object here but got something else.
                jp.skipChildren()
                return obj
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var transparentIconPath: String? = null
            var showIcon: Boolean? = null
            var enumValue: BnetDamageType? = null
            var color: BnetDestinyColor? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass starts on a FIELD_NAME, steps onto its value, reads it, then calls
            // skipChildren; the loop stops on this object's END_OBJECT and leaves the parser there
            // for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    // A VALUE_NULL token leaves the field null. transparentIconPath is
                    // HTML-unescaped, so "a&amp;b" is stored as "a&b". enumValue accepts a number,
                    // mapped with fromInt, or text, mapped with fromString. Names not listed are
                    // ignored.
                    when (fieldname) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "transparentIconPath" -> transparentIconPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "showIcon" -> showIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "enumValue" -> enumValue = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else if (jp.currentToken.isNumeric) { BnetDamageType.fromInt(jp.intValue) } else { BnetDamageType.fromString(jp.text) }
                        "color" -> color = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyColor.parseFromJson(jp)
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> {
                            // unrecognized field
                        }
                    }
                }
                // For a scalar value this does nothing, and after a nested parseFromJson the
                // parser already sits on the nested END_OBJECT. Only an unread object or array,
                // such as the value of {"extra": {"a": 1}}, is skipped here, which keeps the loop
                // aligned on the next field name.
                jp.skipChildren()
            }

            // An object is built even when no keys matched, so {} yields an instance with all
            // eight fields null.
            obj = BnetDestinyDamageTypeDefinition(displayProperties,transparentIconPath,showIcon,enumValue,color,hash,index,redacted)
            return obj
        }

    }
}
