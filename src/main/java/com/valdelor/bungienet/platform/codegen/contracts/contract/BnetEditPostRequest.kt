/*
 * Holds an edit-post request payload and converts it to and from JSON with a Jackson streaming
 * generator and parser. Serialization writes only the non-null properties, turning the two EnumSet
 * properties into numbers through BnetForumPostCategoryEnums. Parsing walks one JSON object,
 * HTML-unescapes most string values and builds a new instance from whatever fields it found.
 * Equality and the cached hash code use the same twelve properties, and toString reuses the
 * serializer so the text form is the JSON form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable and defaults to null, and a null property is left out of the JSON
 * entirely, so a serialize-then-parse round trip gives back null for it.
 */
class BnetEditPostRequest(

        /** HTML-unescaped string. */
        var subject: String? = null,

        /** HTML-unescaped string. */
        var body: String? = null,

        /** HTML-unescaped string. */
        var tagInput: String? = null,

        /** HTML-unescaped string. */
        var tagCategory: String? = null,

        /** HTML-unescaped string. */
        var urlLinkOrImage: String? = null,

        @Suppress("CanBeParameter") val metadata: Any? = null,

        var category: EnumSet<BnetForumPostCategoryEnums>? = null,

        var disableBits: EnumSet<BnetForumPostCategoryEnums>? = null,

        var isGroupPostPrivate: Boolean? = null,

        @Suppress("CanBeParameter") val playerSupportFlags: Int? = null,

        @Suppress("CanBeParameter") val playerSupportMetadata: String? = null,

        /** HTML-unescaped string. */
        var locale: String? = null

) : BnetDataModel() {
    /**
     * Copies each property of the mutable counterpart into the primary constructor in declaration
     * order, so a new property has to be added here in the same position as well.
     */
    constructor(mutable: BnetEditPostRequestMutable) : this(
        mutable.subject,
        mutable.body,
        mutable.tagInput,
        mutable.tagCategory,
        mutable.urlLinkOrImage,
        mutable.metadata,
        mutable.category,
        mutable.disableBits,
        mutable.isGroupPostPrivate,
        mutable.playerSupportFlags,
        mutable.playerSupportMetadata,
        mutable.locale
    )


    /**
     * Returns the JSON produced by serializeToJson; on any exception it logs a warning under this
     * class's tag and returns an empty string instead of throwing.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetEditPostRequest", "Failed to serialize ")
            ""
        }
    }

    // ----------------------------------------
    // HashCode / Equals
    // ----------------------------------------

    /**
     * Generated off the fields
     */
    override fun hashCode(): Int {
        // The hash is worked out once and stored in m_hashCode, so later calls return the stored
        // value without reading the properties again.
        var mHashCode = this.m_hashCode
        if (mHashCode == null) {
            // Appends the same properties that equals compares, in the same order, so two objects
            // that equals reports as equal get the same hash when it is first computed.
            mHashCode = HashCodeBuilder(43, 15)
                    .append(subject)
                    .append(body)
                    .append(tagInput)
                    .append(tagCategory)
                    .append(urlLinkOrImage)
                    .append(metadata)
                    .append(category)
                    .append(disableBits)
                    .append(isGroupPostPrivate)
                    .append(playerSupportFlags)
                    .append(playerSupportMetadata)
                    .append(locale)
                    .build()
            this.m_hashCode = mHashCode
            return mHashCode
        } else {
            return mHashCode
        }
    }

    /**
     * Generated off the fields
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // instance even when every property matches.
        if (javaClass != other?.javaClass) {
            return false
        }
        val otherObj = other as BnetEditPostRequest
        if (this.subject != otherObj.subject) return false
        if (this.body != otherObj.body) return false
        if (this.tagInput != otherObj.tagInput) return false
        if (this.tagCategory != otherObj.tagCategory) return false
        if (this.urlLinkOrImage != otherObj.urlLinkOrImage) return false
        if (this.metadata != otherObj.metadata) return false
        // EnumSet equality compares set contents, so two separately built sets holding the same
        // constants count as equal.
        if (this.category != otherObj.category) return false
        if (this.disableBits != otherObj.disableBits) return false
        if (this.isGroupPostPrivate != otherObj.isGroupPostPrivate) return false
        if (this.playerSupportFlags != otherObj.playerSupportFlags) return false
        if (this.playerSupportMetadata != otherObj.playerSupportMetadata) return false
        if (this.locale != otherObj.locale) return false
        return true
    }

    // ----------------------------------------
    // Companion Object
    // ----------------------------------------

    companion object {

        // Serialization

        fun serializeToJson(obj: BnetEditPostRequest): String {
            val writer = StringWriter()
            // The generator comes from the shared application factory, so output settings follow
            // whatever that factory is configured with.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading the
            // writer before this could return incomplete JSON.
            generator.close()
            return writer.toString()
        }

        /**
         * With writeRootObject false only the field name and value pairs are written, so the
         * caller must already have opened an object and must close it afterwards, which lets this
         * request be embedded inside a larger object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetEditPostRequest, writeRootObject: Boolean) {

            if (writeRootObject) {
                generator.writeStartObject()
            }

            if (obj.subject != null) {
                generator.writeFieldName("subject")
                generator.writeString(obj.subject)
            }

            if (obj.body != null) {
                generator.writeFieldName("body")
                generator.writeString(obj.body)
            }

            if (obj.tagInput != null) {
                generator.writeFieldName("tagInput")
                generator.writeString(obj.tagInput)
            }

            if (obj.tagCategory != null) {
                generator.writeFieldName("tagCategory")
                generator.writeString(obj.tagCategory)
            }

            if (obj.urlLinkOrImage != null) {
                generator.writeFieldName("urlLinkOrImage")
                generator.writeString(obj.urlLinkOrImage)
            }

            if (obj.metadata != null) {
                generator.writeFieldName("metadata")
                // writeObject hands the value to the generator's object serialization rather than
                // writing a fixed JSON type like the other branches do.
                generator.writeObject(obj.metadata)
            }

            if (obj.category != null) {
                generator.writeFieldName("category")
                // The set is collapsed into a single number by enumSetValue, and parseFromJson
                // turns that number back into a set with fromInt.
                generator.writeNumber(BnetForumPostCategoryEnums.enumSetValue(obj.category!!))
            }

            if (obj.disableBits != null) {
                generator.writeFieldName("disableBits")
                generator.writeNumber(BnetForumPostCategoryEnums.enumSetValue(obj.disableBits!!))
            }

            if (obj.isGroupPostPrivate != null) {
                generator.writeFieldName("isGroupPostPrivate")
                generator.writeBoolean(obj.isGroupPostPrivate!!)
            }

            if (obj.playerSupportFlags != null) {
                generator.writeFieldName("playerSupportFlags")
                generator.writeNumber(obj.playerSupportFlags!!)
            }

            if (obj.playerSupportMetadata != null) {
                generator.writeFieldName("playerSupportMetadata")
                generator.writeString(obj.playerSupportMetadata)
            }

            if (obj.locale != null) {
                generator.writeFieldName("locale")
                generator.writeString(obj.locale)
            }

            if (writeRootObject) {
                generator.writeEndObject()
            }
        }

        // Deserialization

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEditPostRequest? {
            // Expects the parser to already be positioned on the object's START_OBJECT token; any
            // other current token is skipped along with its children and the method returns null.
            var currentFieldName: String?

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var subject: String? = null
            var body: String? = null
            var tagInput: String? = null
            var tagCategory: String? = null
            var urlLinkOrImage: String? = null
            var metadata: String? = null
            var category: EnumSet<BnetForumPostCategoryEnums>? = null
            var disableBits: EnumSet<BnetForumPostCategoryEnums>? = null
            var isGroupPostPrivate: Boolean? = null
            var playerSupportFlags: Int? = null
            var playerSupportMetadata: String? = null
            var locale: String? = null

            // Each pass reads a FIELD_NAME token, then moves onto its value; the loop stops at the
            // END_OBJECT that matches the opening brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                currentFieldName = jp.currentName

                jp.nextToken()

                // A repeated field name overwrites the earlier value, so the last occurrence wins,
                // and an explicit JSON null leaves the property null.
                when (currentFieldName) {
                    "subject" -> subject = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "body" -> body = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "tagInput" -> tagInput = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "tagCategory" -> tagCategory = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "urlLinkOrImage" -> urlLinkOrImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "metadata" -> metadata = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                    "category" -> category = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetForumPostCategoryEnums.fromInt(jp.intValue)
                    "disableBits" -> disableBits = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetForumPostCategoryEnums.fromInt(jp.intValue)
                    "isGroupPostPrivate" -> isGroupPostPrivate = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "playerSupportFlags" -> playerSupportFlags = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "playerSupportMetadata" -> playerSupportMetadata = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "locale" -> locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    else -> {
                        // no op
                    }
                }
                // For a scalar value this does nothing; for an object or array value, as with an
                // unknown field like "extra":{"x":1}, it moves past the matching end token so that
                // the next nextToken lands on the following field name rather than inside the
                // nested value.
                jp.skipChildren()
            }

            // Fields missing from the input stay null here. For example, {"subject":"a &amp; b"}
            // produces subject "a & b" with all eleven other properties null.
            return BnetEditPostRequest(
                    subject = subject,
                    body = body,
                    tagInput = tagInput,
                    tagCategory = tagCategory,
                    urlLinkOrImage = urlLinkOrImage,
                    metadata = metadata,
                    category = category,
                    disableBits = disableBits,
                    isGroupPostPrivate = isGroupPostPrivate,
                    playerSupportFlags = playerSupportFlags,
                    playerSupportMetadata = playerSupportMetadata,
                    locale = locale
            )

        }

        /**
         * Wraps parseFromJson so that any exception, including a null parser hitting the non-null
         * assertion, becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        // Constants

        const val VALIDATED_SUBJECT = "subject"

        /**
         * Each VALIDATED constant equals the JSON field name the serializer writes for the
         * matching property, so the two have to stay in sync if a field is renamed.
         */
        const val VALIDATED_BODY = "body"

        const val VALIDATED_URLLINKORIMAGE = "urlLinkOrImage"

        const val VALIDATED_PLAYERSUPPORTMETADATA = "playerSupportMetadata"

    }
}
