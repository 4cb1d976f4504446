/*
 * Holds four optional image path strings and converts them to and from JSON with Jackson's
 * streaming API. parseFromJson reads one object token by token into local variables and then
 * builds an instance. The two serializeToJson overloads write it back, with the string overload
 * delegating to the generator overload. toString reuses that serialization, while equals and
 * hashCode compare the same four fields, and the hash is computed once and kept for later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.common

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

public open class BnetDestinyRewardPassRankSealImages(
    public val rewardPassRankSealImagePath: String?,
    public val rewardPassRankSealPremiumImagePath: String?,
    public val rewardPassRankSealPrestigeImagePath: String?,
    public val rewardPassRankSealPremiumPrestigeImagePath: String?
) : BnetDataModel() {

    override fun toString(): String {
        // Any exception from serialization is logged as a warning and turned into an empty string,
        // so toString does not throw on that path.
        val result: String? = try {
            serializeToJson(this@BnetDestinyRewardPassRankSealImages)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyRewardPassRa", "Failed to serialize ")
            null
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        // The computed value is cached in the inherited m_hashCode
        return m_hashCode ?: run {
            // HashCodeBuilder starts at 49 and, for each field in order, multiplies by 27 and adds
            // that field's hash, or 0 for null; with all four null the result is 49 × 27^4 =
            // 26040609. Both seeds must be odd or the builder throws.
            val rehashCode = HashCodeBuilder(49, 27)
                .append(rewardPassRankSealImagePath)
                .append(rewardPassRankSealPremiumImagePath)
                .append(rewardPassRankSealPrestigeImagePath)
                .append(rewardPassRankSealPremiumPrestigeImagePath)
                .build()
            m_hashCode = rehashCode
            rehashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a base-class instance holding the same paths.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyRewardPassRankSealImages
        // Kotlin's != on strings calls equals and treats two nulls as equal, which matches
        // hashCode counting null as 0.
        if (rewardPassRankSealImagePath != other.rewardPassRankSealImagePath) return false
        if (rewardPassRankSealPremiumImagePath != other.rewardPassRankSealPremiumImagePath) return false
        if (rewardPassRankSealPrestigeImagePath != other.rewardPassRankSealPrestigeImagePath) return false
        if (rewardPassRankSealPremiumPrestigeImagePath != other.rewardPassRankSealPremiumPrestigeImagePath) return false
        return true
    }

    public companion object {
        /**
         * Wraps parseFromJson so that any exception, IOException included, yields null instead of
         * propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyRewardPassRankSealImages> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (ignored: Exception) {
                null
            }
        }

        public fun serializeToJson(obj: BnetDestinyRewardPassRankSealImages): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return incomplete JSON.
            gen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the name/value pairs are written, so a caller can place
         * them inside an object it has already opened. Null fields are left out, e.g. only the
         * first path set gives {"rewardPassRankSealImagePath":"x"}.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyRewardPassRankSealImages, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { generator.writeStartObject() }
            if (null != obj.rewardPassRankSealImagePath) {
                generator.writeFieldName("rewardPassRankSealImagePath")
                // Values are written as they are, not HTML-escaped, so a path holding an entity
                // such as "&lt;" comes back as "<" if this output is parsed again.
                generator.writeString(obj.rewardPassRankSealImagePath)
            }
            if (null != obj.rewardPassRankSealPremiumImagePath) {
                generator.writeFieldName("rewardPassRankSealPremiumImagePath")
                generator.writeString(obj.rewardPassRankSealPremiumImagePath)
            }
            if (null != obj.rewardPassRankSealPrestigeImagePath) {
                generator.writeFieldName("rewardPassRankSealPrestigeImagePath")
                generator.writeString(obj.rewardPassRankSealPrestigeImagePath)
            }
            if (null != obj.rewardPassRankSealPremiumPrestigeImagePath) {
                generator.writeFieldName("rewardPassRankSealPremiumPrestigeImagePath")
                generator.writeString(obj.rewardPassRankSealPremiumPrestigeImagePath)
            }
            if (writeStartAndEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyRewardPassRankSealImages? {
            // The parser must already be on this object's START_OBJECT token; for anything else a
            // nested array is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var rewardPassRankSealImagePath: String? = null
            var rewardPassRankSealPremiumImagePath: String? = null
            var rewardPassRankSealPrestigeImagePath: String? = null
            var rewardPassRankSealPremiumPrestigeImagePath: String? = null
            // Each pass reads a field name and then advances onto its value; the loop stops on
            // this object's END_OBJECT, where the parser is left. Missing keys keep null and
            // unknown keys are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "rewardPassRankSealImagePath" -> {
                        // HTML entities are decoded, e.g. "a&amp;b" becomes "a&b". If a key
                        // repeats, its last value is kept.
                        rewardPassRankSealImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "rewardPassRankSealPremiumImagePath" -> {
                        rewardPassRankSealPremiumImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "rewardPassRankSealPrestigeImagePath" -> {
                        rewardPassRankSealPrestigeImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "rewardPassRankSealPremiumPrestigeImagePath" -> {
                        rewardPassRankSealPremiumPrestigeImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // When the value is an object or array, this moves past all of it so the next
                // nextToken lands on the following field name; on a scalar it does nothing.
                jp.skipChildren()
            }
            // An empty object {} gives an instance whose four paths are all null.
            return BnetDestinyRewardPassRankSealImages(
                rewardPassRankSealImagePath = rewardPassRankSealImagePath,
                rewardPassRankSealPremiumImagePath = rewardPassRankSealPremiumImagePath,
                rewardPassRankSealPrestigeImagePath = rewardPassRankSealPrestigeImagePath,
                rewardPassRankSealPremiumPrestigeImagePath = rewardPassRankSealPremiumPrestigeImagePath
            )
        }
    }
}
