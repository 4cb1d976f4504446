/*
 * Reads and writes a single guardian rank definition as JSON with Jackson's streaming API, and
 * gives it value semantics. parseFromJson walks one object field by field: it delegates
 * displayProperties to that type's parser and HTML-unescapes the three image paths.
 * serializeToJson writes the fields back under the same names and leaves nulls out. The hash,
 * index and redacted fields go to BnetDestinyDefinition; hashCode is computed once and kept in
 * m_hashCode, and toString prints the serialized JSON.
 */
package com.valdelor.bungienet.platform.codegen.contracts.guardianranks

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * All properties are nullable. A field that the JSON omits or sets to null stays null and is
 * skipped when writing.
 */
open class BnetDestinyGuardianRankDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val rankNumber: Int?,
    val presentationNodeHash: Long?,
    val foregroundImagePath: String?,
    val overlayImagePath: String?,
    val overlayMaskImagePath: String?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {
    companion object {
        /**
         * Wraps parseFromJson for ClassDeserializer. A null parser fails the !! check and any
         * parse exception is caught, so callers get null instead of an exception.
         */
        val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyGuardianRankDefinition.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGuardianRankDefinition? {
            // The parser must be positioned on the object's opening brace. Any other token is
            // skipped together with its children and the result is null.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var rankNumber: Int? = null
            var presentationNodeHash: Long? = null
            var foregroundImagePath: String? = null
            var overlayImagePath: String? = null
            var overlayMaskImagePath: String? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each iteration reads a field name and advances onto its value. Reaching this
            // object's closing brace ends the loop, so every branch must leave the parser on the
            // last token of its value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                // is object
                if (name != null) when (name) {
                    "displayProperties" -> {
                        displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                        // Does nothing after a completed nested parse or a scalar; it only skips a
                        // value still sitting on an opening brace or bracket.
                        jp.skipChildren()
                        continue
                    }
                }
                // is int reference
                if (name != null) when (name) {
                    "rankNumber" -> {
                        // A number outside the Int range makes intValue throw, and the exception
                        // ends the whole parse, not just this field.
                        rankNumber = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // int64 references
                if (name != null) when (name) {
                    "presentationNodeHash" -> {
                        // A numeric string such as "123" is not coerced: longValue throws on a
                        // string token, and the parse fails.
                        presentationNodeHash =
                            if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                            jp.longValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // string references
                if (name != null) when (name) {
                    "foregroundImagePath" -> {
                        // jp.text returns the text of any scalar token, so a number such as 42 is
                        // stored as the string "42".
                        foregroundImagePath = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Paths are HTML-unescaped on parse but written back unchanged, so a
                            // round trip is not an identity. For example, "a&amp;b" reads as "a&b"
                            // and is written as "a&b". A value that unescapes to an entity keeps
                            // changing: "&amp;amp;" reads as "&amp;", which reads as "&" the next
                            // time.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // string references
                if (name != null) when (name) {
                    "overlayImagePath" -> {
                        overlayImagePath = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Each of the three path fields is unescaped independently. A path
                            // with no entities, such as "/img/a.png", passes through unchanged.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // string references
                if (name != null) when (name) {
                    "overlayMaskImagePath" -> {
                        overlayMaskImagePath =
                            if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                            // Entities such as &lt; become their characters before the path is
                            // stored, so callers only ever see the decoded form.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // int64 references
                if (name != null) when (name) {
                    "hash" -> {
                        // Passed to BnetDestinyDefinition along with index and redacted, rather
                        // than declared as a property of this class.
                        hash = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.longValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // int references
                if (name != null) when (name) {
                    "index" -> {
                        index = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // bool references
                if (name != null) when (name) {
                    "redacted" -> {
                        // Only true and false tokens are accepted. A string such as "false" makes
                        // booleanValue throw.
                        redacted = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // Unrecognised keys end up here; an object or array value is skipped whole, so the
                // next nextToken call reads the following field name.
                jp.skipChildren()
            }
            // Missing fields arrive as null. When a key repeats, the last value wins because each
            // branch overwrites its variable.
            return BnetDestinyGuardianRankDefinition(
                displayProperties,
                rankNumber,
                presentationNodeHash,
                foregroundImagePath,
                overlayImagePath,
                overlayMaskImagePath,
                hash,
                index,
                redacted
            )
        }
        
        /**
         * Produces the whole object as text. Closing the generator flushes its buffer into the
         * StringWriter, so the string is only complete after close.
         */
        fun serializeToJson(obj: BnetDestinyGuardianRankDefinition): String {
            val out = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return out.toString()
        }
        
        /**
         * With writeStartAndEnd set to false, only the fields are emitted, so a caller can merge
         * them into an object it opened and will close itself.
         */
        fun serializeToJson(
            jsonGen: JsonGenerator,
            obj: BnetDestinyGuardianRankDefinition,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }
            // <editor-fold desc="Object properties">
            obj.displayProperties?.let { displayProperties ->
                jsonGen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, displayProperties, true)
            }
            obj.rankNumber?.let { rankNumber ->
                jsonGen.writeFieldName("rankNumber")
                jsonGen.writeNumber(rankNumber)
            }
            obj.presentationNodeHash?.let { presentationNodeHash ->
                jsonGen.writeFieldName("presentationNodeHash")
                jsonGen.writeNumber(presentationNodeHash)
            }
            obj.foregroundImagePath?.let { foregroundImagePath ->
                jsonGen.writeFieldName("foregroundImagePath")
                // The generator applies only JSON string escaping, such as for quotes and
                // backslashes, and never HTML escaping.
                jsonGen.writeString(foregroundImagePath)
            }
            obj.overlayImagePath?.let { overlayImagePath ->
                jsonGen.writeFieldName("overlayImagePath")
                jsonGen.writeString(overlayImagePath)
            }
            obj.overlayMaskImagePath?.let { overlayMaskImagePath ->
                jsonGen.writeFieldName("overlayMaskImagePath")
                jsonGen.writeString(overlayMaskImagePath)
            }
            obj.hash?.let { hash ->
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(hash)
            }
            obj.index?.let { index ->
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(index)
            }
            obj.redacted?.let { redacted ->
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(redacted)
            }
            // </editor-fold>
            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }
    }

    /**
     * Never throws. A serialization failure is logged as a warning and the empty string is
     * returned.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyGuardianRank", "Failed to serialize ")
        }
        return serialized ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built once and cached in m_hashCode; later calls return the stored value
        // without touching the fields again.
        var result: Int? = m_hashCode
        if (result == null) {
            val hash: HashCodeBuilder

            // 53 is the starting total and 59 the multiplier, both odd as HashCodeBuilder
            // requires. Each null field only multiplies the running total by 59.
            hash = HashCodeBuilder(53, 59)
            hash.append(displayProperties)
            hash.append(rankNumber)
            hash.append(presentationNodeHash)
            // Strings hash by content, so two instances parsed from the same JSON produce the same
            // hash.
            hash.append(foregroundImagePath)
            hash.append(overlayImagePath)
            hash.append(overlayMaskImagePath)
            hash.append(this.hash)
            hash.append(index)
            hash.append(redacted)

            result = hash.build()
            m_hashCode = result
        }
        return result
    }    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match exactly, so a subclass instance never equals a base instance
        // with the same fields.
        if (javaClass != other?.javaClass) return false
        // Fields are compared with !=. Strings compare by content and displayProperties by its own
        // equals, which keeps this consistent with the field-based hash.
        other as BnetDestinyGuardianRankDefinition
// <editor-fold desc="Properties">
        // <editor-fold desc="Properties">
        if (other.displayProperties != displayProperties) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.rankNumber != rankNumber) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.presentationNodeHash != presentationNodeHash) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.foregroundImagePath != foregroundImagePath) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.overlayImagePath != overlayImagePath) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.overlayMaskImagePath != overlayMaskImagePath) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.hash != hash) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.index != index) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.redacted != redacted) {
            return false
        }        
        // </editor-fold>
// </editor-fold>
        return true
    }
}
