/*
 * Holds thirteen nullable image path strings and converts them to and from JSON with Jackson's
 * streaming parser and generator. parseFromJson walks one JSON object key by key, collects the
 * values in locals and builds the instance in a single constructor call. serializeToJson writes
 * the non-null fields back in constructor order, and toString goes through it. A null field is
 * left out of the output, and an absent key reads back as null, so nulls survive a round trip.
 * hashCode caches its result in m_hashCode, and equals compares the thirteen fields pairwise.
 */
package com.valdelor.bungienet.platform.codegen.contracts.guardianranks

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
 * All thirteen properties are read-only and nullable, which keeps the cached hash code at 218
 * valid. The positional constructor call at 106 follows this parameter order exactly, so
 * reordering or inserting a parameter means changing that call as well.
 */
open class BnetDestinyGuardianRankIconBackgroundsDefinition(
    val backgroundEmptyBorderedImagePath: String?,
    val backgroundEmptyBlueGradientBorderedImagePath: String?,
    val backgroundFilledBlueBorderedImagePath: String?,
    val backgroundFilledBlueGradientBorderedImagePath: String?,
    val backgroundFilledBlueLowAlphaImagePath: String?,
    val backgroundFilledBlueMediumAlphaImagePath: String?,
    val backgroundFilledGrayMediumAlphaBorderedImagePath: String?,
    val backgroundFilledGrayHeavyAlphaBorderedImagePath: String?,
    val backgroundFilledWhiteMediumAlphaImagePath: String?,
    val backgroundFilledWhiteImagePath: String?,
    val backgroundPlateWhiteImagePath: String?,
    val backgroundPlateBlackImagePath: String?,
    val backgroundPlateBlackAlphaImagePath: String?
) : BnetDataModel() {
    /**
     * Groups the JSON entry points with a private ClassDeserializer adapter, so parsing and
     * writing need no instance.
     */
    companion object {
        /**
         * Precondition: the parser's current token must be the START_OBJECT of this object. Errors
         * raised by the parser while reading propagate to the caller as IOException.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGuardianRankIconBackgroundsDefinition? {
            // Any other current token, such as a string, number or START_ARRAY, gives null.
            // skipChildren moves past a whole array or object and does nothing for a scalar, so
            // the caller can carry on with the next token.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } else {
                // Every slot starts as null, so any key missing from the input becomes a null
                // property in the result.
                var emptyBordered: String? = null
                var emptyBlueGradientBordered: String? = null
                var filledBlueBordered: String? = null
                var filledBlueGradientBordered: String? = null
                var filledBlueLowAlpha: String? = null
                var filledBlueMediumAlpha: String? = null
                var filledGrayMediumAlphaBordered: String? = null
                var filledGrayHeavyAlphaBordered: String? = null
                var filledWhiteMediumAlpha: String? = null
                var filledWhite: String? = null
                var plateWhite: String? = null
                var plateBlack: String? = null
                var plateBlackAlpha: String? = null

                // Each pass starts with nextToken landing on a FIELD_NAME. The loop ends only at
                // the END_OBJECT that matches the opening brace, because nested values are skipped
                // at 103 and so never reach this test.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val currentName: String? = jp.getCurrentName()
                    jp.nextToken()
                    // Keys that match no branch fall through with nothing assigned, and their
                    // values are then skipped at 103. Unknown keys are ignored rather than
                    // rejected.
                    if (currentName != null) {
                        // If a key appears twice, the later value overwrites the earlier one. For
                        // example, two backgroundPlateWhiteImagePath entries "a" then "b" leave
                        // "b".
                        when (currentName) {
                            "backgroundFilledGrayMediumAlphaBorderedImagePath" -> {
                                // Text is HTML-unescaped on read, e.g. "a&amp;b" becomes "a&b".
                                // serializeToJson writes the unescaped string back without
                                // escaping it again. A number value is kept as its text, e.g. 5
                                // becomes "5".
                                filledGrayMediumAlphaBordered = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundFilledGrayHeavyAlphaBorderedImagePath" -> {
                                // Every branch applies the same null-or-unescape rule that is
                                // described on the first branch. Only the local being assigned
                                // differs.
                                filledGrayHeavyAlphaBordered = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundEmptyBlueGradientBorderedImagePath" -> {
                                emptyBlueGradientBordered = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundFilledBlueBorderedImagePath" -> {
                                filledBlueBordered = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundPlateBlackImagePath" -> {
                                plateBlack = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundFilledWhiteImagePath" -> {
                                filledWhite = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundPlateBlackAlphaImagePath" -> {
                                plateBlackAlpha = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundPlateWhiteImagePath" -> {
                                plateWhite = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundFilledBlueMediumAlphaImagePath" -> {
                                filledBlueMediumAlpha = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundEmptyBorderedImagePath" -> {
                                emptyBordered = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundFilledBlueLowAlphaImagePath" -> {
                                filledBlueLowAlpha = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundFilledWhiteMediumAlphaImagePath" -> {
                                filledWhiteMediumAlpha = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                            "backgroundFilledBlueGradientBorderedImagePath" -> {
                                filledBlueGradientBordered = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                    }

                    // For a scalar value this is a no-op. For an object or array value it moves to
                    // the matching end token, so the next nextToken at 52 lands on the following
                    // FIELD_NAME and the loop stays aligned.
                    jp.skipChildren()
                }

                // The arguments are positional and must follow the constructor's order. A swap
                // here would compile silently and mix up two paths, because every parameter has
                // the same type.
                return BnetDestinyGuardianRankIconBackgroundsDefinition(emptyBordered, emptyBlueGradientBordered, filledBlueBordered, filledBlueGradientBordered, filledBlueLowAlpha, filledBlueMediumAlpha, filledGrayMediumAlphaBordered, filledGrayHeavyAlphaBordered, filledWhiteMediumAlpha, filledWhite, plateWhite, plateBlack, plateBlackAlpha)
            }
        }

        /**
         * Wraps the three-argument overload with a fresh generator over a StringWriter. For
         * example, an instance whose only non-null property is backgroundPlateWhiteImagePath = "x"
         * yields {"backgroundPlateWhiteImagePath":"x"}, and an instance with all nulls yields {}.
         */
        fun serializeToJson(obj: BnetDestinyGuardianRankIconBackgroundsDefinition): String {
            val output = StringWriter()
            // The generator comes from the shared APP_FACTORY, so any features configured on that
            // factory shape the output.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(output)!!
            serializeToJson(jg, obj, true)
            // Closing flushes the generator's buffer into the writer. Without it, the string read
            // on the next line may be empty or cut short.
            jg.close()
            return output.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written. The caller must already
         * have opened an object on jg and must close it afterwards, which lets these fields sit
         * inside a larger object.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyGuardianRankIconBackgroundsDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            // Null properties are omitted rather than written as JSON null. parseFromJson treats
            // an absent key and an explicit null alike, so either form reads back as null.
            if (obj.backgroundEmptyBorderedImagePath != null) {
                jg.writeFieldName("backgroundEmptyBorderedImagePath")
                jg.writeString(obj.backgroundEmptyBorderedImagePath)
            }

            if (obj.backgroundEmptyBlueGradientBorderedImagePath != null) {
                jg.writeFieldName("backgroundEmptyBlueGradientBorderedImagePath")
                jg.writeString(obj.backgroundEmptyBlueGradientBorderedImagePath)
            }

            if (obj.backgroundFilledBlueBorderedImagePath != null) {
                jg.writeFieldName("backgroundFilledBlueBorderedImagePath")
                jg.writeString(obj.backgroundFilledBlueBorderedImagePath)
            }

            if (obj.backgroundFilledBlueGradientBorderedImagePath != null) {
                jg.writeFieldName("backgroundFilledBlueGradientBorderedImagePath")
                jg.writeString(obj.backgroundFilledBlueGradientBorderedImagePath)
            }

            if (obj.backgroundFilledBlueLowAlphaImagePath != null) {
                jg.writeFieldName("backgroundFilledBlueLowAlphaImagePath")
                jg.writeString(obj.backgroundFilledBlueLowAlphaImagePath)
            }

            if (obj.backgroundFilledBlueMediumAlphaImagePath != null) {
                jg.writeFieldName("backgroundFilledBlueMediumAlphaImagePath")
                jg.writeString(obj.backgroundFilledBlueMediumAlphaImagePath)
            }

            if (obj.backgroundFilledGrayMediumAlphaBorderedImagePath != null) {
                jg.writeFieldName("backgroundFilledGrayMediumAlphaBorderedImagePath")
                jg.writeString(obj.backgroundFilledGrayMediumAlphaBorderedImagePath)
            }

            if (obj.backgroundFilledGrayHeavyAlphaBorderedImagePath != null) {
                jg.writeFieldName("backgroundFilledGrayHeavyAlphaBorderedImagePath")
                jg.writeString(obj.backgroundFilledGrayHeavyAlphaBorderedImagePath)
            }

            if (obj.backgroundFilledWhiteMediumAlphaImagePath != null) {
                jg.writeFieldName("backgroundFilledWhiteMediumAlphaImagePath")
                jg.writeString(obj.backgroundFilledWhiteMediumAlphaImagePath)
            }

            if (obj.backgroundFilledWhiteImagePath != null) {
                jg.writeFieldName("backgroundFilledWhiteImagePath")
                jg.writeString(obj.backgroundFilledWhiteImagePath)
            }

            if (obj.backgroundPlateWhiteImagePath != null) {
                jg.writeFieldName("backgroundPlateWhiteImagePath")
                jg.writeString(obj.backgroundPlateWhiteImagePath)
            }

            if (obj.backgroundPlateBlackImagePath != null) {
                jg.writeFieldName("backgroundPlateBlackImagePath")
                jg.writeString(obj.backgroundPlateBlackImagePath)
            }

            if (obj.backgroundPlateBlackAlphaImagePath != null) {
                jg.writeFieldName("backgroundPlateBlackAlphaImagePath")
                jg.writeString(obj.backgroundPlateBlackAlphaImagePath)
            }

            // The end marker is paired with the start at 120 under the same flag, so the braces
            // stay balanced in both modes.
            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        /**
         * Adapts parseFromJson to the ClassDeserializer shape. Any exception, including an
         * IOException or the NullPointerException from a null parser, becomes a null result.
         * Callers therefore cannot tell malformed input apart from a non-object token.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Returns the JSON text from serializeToJson. If serialization throws, it logs a warning and
     * returns an empty string, so "" signals a failure; an all-null instance prints as {}.
     */
    override fun toString(): String {
        var output: String?
        try {
            output = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyGuardianRank", "Failed to serialize ")
            output = null
        }

        if (output != null) {
            return output
        } else {
            return ""
        }
    }

    /**
     * The hash is built once from all thirteen properties in declaration order and then stored in
     * m_hashCode. Later calls return the stored value, which is sound because the properties never
     * change after construction.
     */
    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            // 91 is the starting total and 45 the multiplier. Each append multiplies the total by
            // 45 and adds the value's hash, or adds nothing for null. For example, an all-null
            // instance hashes to 91 times 45 to the thirteenth power, wrapped to Int.
            val builder: HashCodeBuilder = HashCodeBuilder(91, 45)
            builder.append(this.backgroundEmptyBorderedImagePath)
            builder.append(this.backgroundEmptyBlueGradientBorderedImagePath)
            builder.append(this.backgroundFilledBlueBorderedImagePath)
            builder.append(this.backgroundFilledBlueGradientBorderedImagePath)
            builder.append(this.backgroundFilledBlueLowAlphaImagePath)
            builder.append(this.backgroundFilledBlueMediumAlphaImagePath)
            builder.append(this.backgroundFilledGrayMediumAlphaBorderedImagePath)
            builder.append(this.backgroundFilledGrayHeavyAlphaBorderedImagePath)
            builder.append(this.backgroundFilledWhiteMediumAlphaImagePath)
            builder.append(this.backgroundFilledWhiteImagePath)
            builder.append(this.backgroundPlateWhiteImagePath)
            builder.append(this.backgroundPlateBlackImagePath)
            builder.append(this.backgroundPlateBlackAlphaImagePath)
            val built = builder.build()
            // The value is stored before returning, so concurrent first calls may each compute it.
            // They produce the same number, so the last write does no harm.
            m_hashCode = built
            return built!!
        }

        return cachedHashCode
    }

    /**
     * Two instances are equal only when they have the same runtime class and every property pair
     * is either both null or equal strings. Because the class is open, a subclass instance never
     * equals a base instance even when all their properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        } else {
            val o: BnetDestinyGuardianRankIconBackgroundsDefinition = other as BnetDestinyGuardianRankIconBackgroundsDefinition
            // Each property takes two checks. The first rejects null against non-null, and the
            // second rejects non-null against a different value, including non-null against null.
            // For example, "a" against null fails the second check, and null against null passes
            // both.
            if (this.backgroundEmptyBorderedImagePath == null && o.backgroundEmptyBorderedImagePath != null) {
                return false
            } else if (this.backgroundEmptyBorderedImagePath != null && this.backgroundEmptyBorderedImagePath != o.backgroundEmptyBorderedImagePath) {
                return false
            } else if (this.backgroundEmptyBlueGradientBorderedImagePath == null && o.backgroundEmptyBlueGradientBorderedImagePath != null) {
                return false
            } else if (this.backgroundEmptyBlueGradientBorderedImagePath != null && this.backgroundEmptyBlueGradientBorderedImagePath != o.backgroundEmptyBlueGradientBorderedImagePath) {
                return false
            } else if (this.backgroundFilledBlueBorderedImagePath == null && o.backgroundFilledBlueBorderedImagePath != null) {
                return false
            } else if (this.backgroundFilledBlueBorderedImagePath != null && this.backgroundFilledBlueBorderedImagePath != o.backgroundFilledBlueBorderedImagePath) {
                return false
            } else if (this.backgroundFilledBlueGradientBorderedImagePath == null && o.backgroundFilledBlueGradientBorderedImagePath != null) {
                return false
            } else if (this.backgroundFilledBlueGradientBorderedImagePath != null && this.backgroundFilledBlueGradientBorderedImagePath != o.backgroundFilledBlueGradientBorderedImagePath) {
                return false
            } else if (this.backgroundFilledBlueLowAlphaImagePath == null && o.backgroundFilledBlueLowAlphaImagePath != null) {
                return false
            } else if (this.backgroundFilledBlueLowAlphaImagePath != null && this.backgroundFilledBlueLowAlphaImagePath != o.backgroundFilledBlueLowAlphaImagePath) {
                return false
            } else if (this.backgroundFilledBlueMediumAlphaImagePath == null && o.backgroundFilledBlueMediumAlphaImagePath != null) {
                return false
            } else if (this.backgroundFilledBlueMediumAlphaImagePath != null && this.backgroundFilledBlueMediumAlphaImagePath != o.backgroundFilledBlueMediumAlphaImagePath) {
                return false
            } else if (this.backgroundFilledGrayMediumAlphaBorderedImagePath == null && o.backgroundFilledGrayMediumAlphaBorderedImagePath != null) {
                return false
            } else if (this.backgroundFilledGrayMediumAlphaBorderedImagePath != null && this.backgroundFilledGrayMediumAlphaBorderedImagePath != o.backgroundFilledGrayMediumAlphaBorderedImagePath) {
                return false
            } else if (this.backgroundFilledGrayHeavyAlphaBorderedImagePath == null && o.backgroundFilledGrayHeavyAlphaBorderedImagePath != null) {
                return false
            } else if (this.backgroundFilledGrayHeavyAlphaBorderedImagePath != null && this.backgroundFilledGrayHeavyAlphaBorderedImagePath != o.backgroundFilledGrayHeavyAlphaBorderedImagePath) {
                return false
            } else if (this.backgroundFilledWhiteMediumAlphaImagePath == null && o.backgroundFilledWhiteMediumAlphaImagePath != null) {
                return false
            } else if (this.backgroundFilledWhiteMediumAlphaImagePath != null && this.backgroundFilledWhiteMediumAlphaImagePath != o.backgroundFilledWhiteMediumAlphaImagePath) {
                return false
            } else if (this.backgroundFilledWhiteImagePath == null && o.backgroundFilledWhiteImagePath != null) {
                return false
            } else if (this.backgroundFilledWhiteImagePath != null && this.backgroundFilledWhiteImagePath != o.backgroundFilledWhiteImagePath) {
                return false
            } else if (this.backgroundPlateWhiteImagePath == null && o.backgroundPlateWhiteImagePath != null) {
                return false
            } else if (this.backgroundPlateWhiteImagePath != null && this.backgroundPlateWhiteImagePath != o.backgroundPlateWhiteImagePath) {
                return false
            } else if (this.backgroundPlateBlackImagePath == null && o.backgroundPlateBlackImagePath != null) {
                return false
            } else if (this.backgroundPlateBlackImagePath != null && this.backgroundPlateBlackImagePath != o.backgroundPlateBlackImagePath) {
                return false
            } else if (this.backgroundPlateBlackAlphaImagePath == null && o.backgroundPlateBlackAlphaImagePath != null) {
                return false
            } else {
                // The last property is decided here directly. It matches when this side is null
                // (the check at 298 has already ruled out the other side being non-null), or when
                // both strings are equal.
                return this.backgroundPlateBlackAlphaImagePath == null || this.backgroundPlateBlackAlphaImagePath == o.backgroundPlateBlackAlphaImagePath
            }
        }
    }
}
