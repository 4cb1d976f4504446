/*
 * Holds seven optional image path strings and moves them between these properties and JSON using
 * Jackson's streaming API. toString writes through serializeToJson. parseFromJson reads one
 * object, starting from the parser's position on that object's opening brace. A null property is
 * left out on write, and a missing, null or unknown field reads back as null. equals and hashCode
 * cover the same seven fields, and the hash is cached after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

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

open class BnetDestinyEventCardImages(
    val unownedCardSleeveImagePath: String?,
    val unownedCardSleeveWrapImagePath: String?,
    val cardIncompleteImagePath: String?,
    val cardCompleteImagePath: String?,
    val cardCompleteWrapImagePath: String?,
    val progressIconImagePath: String?,
    val themeBackgroundImagePath: String?
) : BnetDataModel() {
    /**
     * An object whose paths are all null still serializes to "{}", so an empty string comes back
     * only when serialization threw and a warning was logged.
     */
    override fun toString(): String {
        var asString: String? = null
        try { asString = BnetDestinyEventCardImages.serializeToJson(this) } catch(e: Exception) { Logger.w("BnetDestinyEventCardIma", "Failed to serialize ") }
        if (null != asString) {
            return asString
        } else {
            return ""
        }
    }

    /**
     * Overridden general object hashCode
     * @return The hashCode for this object
     */
    override fun hashCode(): Int {
        // The hash is kept in m_hashCode after the first call. It stays valid because every hashed
        // property is a val.
        if (null != m_hashCode) return m_hashCode!!
        // HashCodeBuilder starts at 87. For each appended value it multiplies the running total by
        // 57 and adds that value's hash, with null adding 0, so the order of the appends below
        // changes the result.
        val hashBuilder = HashCodeBuilder(87, 57)

        hashBuilder.append(this.unownedCardSleeveImagePath)
        hashBuilder.append(this.unownedCardSleeveWrapImagePath)
        hashBuilder.append(this.cardIncompleteImagePath)
        hashBuilder.append(this.cardCompleteImagePath)
        hashBuilder.append(this.cardCompleteWrapImagePath)
        hashBuilder.append(this.progressIconImagePath)
        hashBuilder.append(this.themeBackgroundImagePath)

        m_hashCode = hashBuilder.build()
        return m_hashCode!!
    }

    /**
     * Overridden general class equality check
     * @param other The other class to check for equality
     * @return True if this object is equal to other
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain instance, even when every path matches.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyEventCardImages

        // Kotlin's != calls String.equals and treats two nulls as equal. These are the same fields
        // hashCode uses, so equal objects get equal hashes.
        if (this.unownedCardSleeveImagePath != that.unownedCardSleeveImagePath) return false
        if (this.unownedCardSleeveWrapImagePath != that.unownedCardSleeveWrapImagePath) return false
        if (this.cardIncompleteImagePath != that.cardIncompleteImagePath) return false
        if (this.cardCompleteImagePath != that.cardCompleteImagePath) return false
        if (this.cardCompleteWrapImagePath != that.cardCompleteWrapImagePath) return false
        if (this.progressIconImagePath != that.progressIconImagePath) return false
        if (this.themeBackgroundImagePath != that.themeBackgroundImagePath) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception it throws becomes a null result instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser -> try { BnetDestinyEventCardImages.parseFromJson(parser) } catch (e: Exception) { null } }

        fun serializeToJson(model: BnetDestinyEventCardImages): String {
            val string = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(string)
            BnetDestinyEventCardImages.serializeToJson(generator, model, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading the
            // string before this could return incomplete JSON.
            generator.close()
            return string.toString()
        }

        /**
         * When writeStartEnd is false, only the field pairs are written, so a caller can place
         * them inside an object it has already opened.
         */
        fun serializeToJson(gen: JsonGenerator, model: BnetDestinyEventCardImages, writeStartEnd: Boolean) {
            if (writeStartEnd) {gen.writeStartObject(); }

                // A null path is skipped rather than written as JSON null. An object with only
                // themeBackgroundImagePath set therefore yields a one-field object.
                model.unownedCardSleeveImagePath?.let { gen.writeFieldName("unownedCardSleeveImagePath"); gen.writeString(it); }

                model.unownedCardSleeveWrapImagePath?.let { gen.writeFieldName("unownedCardSleeveWrapImagePath"); gen.writeString(it); }

                model.cardIncompleteImagePath?.let { gen.writeFieldName("cardIncompleteImagePath"); gen.writeString(it); }

                model.cardCompleteImagePath?.let { gen.writeFieldName("cardCompleteImagePath"); gen.writeString(it); }

                model.cardCompleteWrapImagePath?.let { gen.writeFieldName("cardCompleteWrapImagePath"); gen.writeString(it); }

                model.progressIconImagePath?.let { gen.writeFieldName("progressIconImagePath"); gen.writeString(it); }

                model.themeBackgroundImagePath?.let { gen.writeFieldName("themeBackgroundImagePath"); gen.writeString(it); }

            if (writeStartEnd) {gen.writeEndObject(); }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEventCardImages? {

            // For any other token the value is skipped and null is returned. skipChildren passes
            // over an array's contents but leaves a scalar as the current token.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var unownedCardSleeveImagePath: String? = null
            var unownedCardSleeveWrapImagePath: String? = null
            var cardIncompleteImagePath: String? = null
            var cardCompleteImagePath: String? = null
            var cardCompleteWrapImagePath: String? = null
            var progressIconImagePath: String? = null
            var themeBackgroundImagePath: String? = null

            // Each pass reads a field name and then steps onto its value. The loop stops on this
            // object's END_OBJECT, which leaves the parser there for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // String values are HTML-unescaped, so "a&amp;b" becomes "a&b". Serialization does
                // not escape them again.
                when(fieldName) {
                      "unownedCardSleeveImagePath" -> unownedCardSleeveImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      "unownedCardSleeveWrapImagePath" -> unownedCardSleeveWrapImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      "cardIncompleteImagePath" -> cardIncompleteImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      "cardCompleteImagePath" -> cardCompleteImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      "cardCompleteWrapImagePath" -> cardCompleteWrapImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      "progressIconImagePath" -> progressIconImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      "themeBackgroundImagePath" -> themeBackgroundImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    else -> {
                        // do nothing
                    }
                }

                // For an object or array value, this moves to its closing token so the next
                // nextToken lands on the following field name. This includes unknown fields. For a
                // scalar it does nothing.
                jp.skipChildren()
            }

            // All seven arguments are String? and are passed by position, so swapping two would
            // still compile. They must follow the constructor's declaration order.
            return BnetDestinyEventCardImages(

                            unownedCardSleeveImagePath,
                            unownedCardSleeveWrapImagePath,
                            cardIncompleteImagePath,
                            cardCompleteImagePath,
                            cardCompleteWrapImagePath,
                            progressIconImagePath,
                            themeBackgroundImagePath
            )
        }
    }
}
