/*
 * Models a request made of post text, category flags, recruitment options and a post location, and
 * converts it to and from JSON with a Jackson streaming generator and parser. serializeToJson
 * writes each non-null property under a fixed key, and parseFromJson reads the same keys back into
 * a new instance. The five location values are handed to BnetPostLocation by the constructor, yet
 * this class still writes, reads, hashes and compares them itself. toString reuses the serializer,
 * and hashCode and equals cover every property. Parsing HTML-unescapes most strings, while
 * serializing writes them unchanged.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every parameter defaults to null, so any subset can be given. The last five are not properties
 * here and go only to BnetPostLocation, and the code below reads them back as parentPostId,
 * tagCategory, groupId, isGroupPrivate and subTopicOverride. playerSupportMetadata,
 * recruitIntensity and recruitTone are val; the other own properties are var.
 */
class BnetCreatePostRequest(
    var subject: String? = null,
    var body: String? = null,
    var tagInput: String? = null,
    var category: EnumSet<BnetForumPostCategoryEnums>? = null,
    var urlLinkOrImage: String? = null,
    var metadata: Any? = null,
    var playerSupportFlags: Int? = null,
    val playerSupportMetadata: String? = null,
    var recruitMicrophoneRequired: Boolean? = null,
    val recruitIntensity: BnetForumRecruitmentIntensityLabel? = null,
    val recruitTone: BnetForumRecruitmentToneLabel? = null,
    var recruitSlots: Int? = null,
    var locale: String? = null,
    parentPostId: String? = null,
    tagCategory: String? = null,
    groupId: String? = null,
    groupPrivate: Boolean? = null,
    subTopicOverride: Boolean? = null,
) : BnetPostLocation(parentPostId, tagCategory, groupId, groupPrivate, subTopicOverride) {
    /**
     * Copies each field of a BnetCreatePostRequestMutable in the primary constructor's order, and
     * the mutable's isGroupPrivate fills the groupPrivate parameter. Because the call is
     * positional, reordering the primary constructor would silently swap same-typed values such as
     * the String fields.
     */
    constructor(mutable: BnetCreatePostRequestMutable) : this(
        mutable.subject,
        mutable.body,
        mutable.tagInput,
        mutable.category,
        mutable.urlLinkOrImage,
        mutable.metadata,
        mutable.playerSupportFlags,
        mutable.playerSupportMetadata,
        mutable.recruitMicrophoneRequired,
        mutable.recruitIntensity,
        mutable.recruitTone,
        mutable.recruitSlots,
        mutable.locale,
        mutable.parentPostId,
        mutable.tagCategory,
        mutable.groupId,
        mutable.isGroupPrivate,
        mutable.subTopicOverride
    )


    companion object {
        // These strings equal the JSON keys serializeToJson writes for subject, body,
        // urlLinkOrImage and playerSupportMetadata, so renaming a key in one place and not the
        // other breaks that match.
        const val VALIDATED_SUBJECT = "subject"
        const val VALIDATED_BODY = "body"
        const val VALIDATED_URLLINKORIMAGE = "urlLinkOrImage"
        const val VALIDATED_PLAYERSUPPORTMETADATA = "playerSupportMetadata"

        // Returns the request as a standalone JSON object string. It builds a generator on a
        // StringWriter from the shared APP_FACTORY and asks the three-argument overload to wrap
        // the fields in braces. The generator is closed before the writer is read, because close
        // flushes buffered output and reading first could return partial text.
        fun serializeToJson(obj: BnetCreatePostRequest): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)

            generator.close()
            return writer.toString()
        }

        // Writes only non-null properties, each as a key and a value in a fixed order, so a null
        // property is left out rather than written as JSON null. With wrapInObject false no braces
        // are written, and the caller must already have started an object and must end it.
        // Example: subject "Hi", recruitSlots 3 and all else null, wrapped, gives
        // {"subject":"Hi","recruitSlots":3}.
        fun serializeToJson(generator: JsonGenerator, obj: BnetCreatePostRequest, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }
            // value is reused for every String property, and each read below reassigns it before
            // its null check.
            var value = obj.subject
            if (value != null) {
                generator.writeFieldName("subject")
                generator.writeString(value)
            }
            value = obj.body
            if (value != null) {
                generator.writeFieldName("body")
                generator.writeString(value)
            }
            value = obj.tagInput
            if (value != null) {
                generator.writeFieldName("tagInput")
                generator.writeString(value)
            }
            // The whole set goes out as one number from BnetForumPostCategoryEnums.enumSetValue,
            // and parseFromJson turns it back into a set with fromInt.
            val enumValue = obj.category
            if (enumValue != null) {
                generator.writeFieldName("category")
                generator.writeNumber(BnetForumPostCategoryEnums.enumSetValue(enumValue))
            }
            value = obj.urlLinkOrImage
            if (value != null) {
                generator.writeFieldName("urlLinkOrImage")
                generator.writeString(value)
            }
            // metadata is typed Any, so writeObject is used. Jackson writes simple values such as
            // strings, numbers and booleans directly, and it needs a codec on the generator for
            // other types.
            val meta = obj.metadata
            if (meta != null) {
                generator.writeFieldName("metadata")
                generator.writeObject(meta)
            }
            var number = obj.playerSupportFlags
            if (number != null) {
                generator.writeFieldName("playerSupportFlags")
                generator.writeNumber(number)
            }
            value = obj.playerSupportMetadata
            if (value != null) {
                generator.writeFieldName("playerSupportMetadata")
                generator.writeString(value)
            }
            var booleanValue = obj.recruitMicrophoneRequired
            if (booleanValue != null) {
                generator.writeFieldName("recruitMicrophoneRequired")
                generator.writeBoolean(booleanValue)
            }
            // Both labels go out as their numeric value, while parseFromJson accepts either a
            // number or a string for them.
            val recruitIntensity = obj.recruitIntensity
            if (recruitIntensity != null) {
                generator.writeFieldName("recruitIntensity")
                generator.writeNumber(recruitIntensity.value)
            }
            val recruitTone = obj.recruitTone
            if (recruitTone != null) {
                generator.writeFieldName("recruitTone")
                generator.writeNumber(recruitTone.value)
            }
            number = obj.recruitSlots
            if (number != null) {
                generator.writeFieldName("recruitSlots")
                generator.writeNumber(number)
            }
            value = obj.locale
            if (value != null) {
                generator.writeFieldName("locale")
                generator.writeString(value)
            }
            // The location fields are read through the properties inherited from BnetPostLocation.
            value = obj.parentPostId
            if (value != null) {
                generator.writeFieldName("parentPostId")
                generator.writeString(value)
            }
            value = obj.tagCategory
            if (value != null) {
                generator.writeFieldName("tagCategory")
                generator.writeString(value)
            }
            value = obj.groupId
            if (value != null) {
                generator.writeFieldName("groupId")
                generator.writeString(value)
            }
            // The key written is isGroupPrivate, which is the same key parseFromJson maps to its
            // groupPrivate local.
            booleanValue = obj.isGroupPrivate
            if (booleanValue != null) {
                generator.writeFieldName("isGroupPrivate")
                generator.writeBoolean(booleanValue)
            }
            booleanValue = obj.subTopicOverride
            if (booleanValue != null) {
                generator.writeFieldName("subTopicOverride")
                generator.writeBoolean(booleanValue)
            }
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        // Reads one object from a parser positioned on its START_OBJECT and returns a new
        // instance. A key that is absent and a key holding JSON null both leave the property null,
        // and when a key repeats, the last value wins. Any other starting token gives null after
        // skipChildren, which passes over a whole array when the parser is on START_ARRAY and does
        // nothing on a scalar. Parser exceptions propagate, such as a number outside Int range or
        // a string where getIntValue or getBooleanValue expects a number or boolean.
        fun parseFromJson(jp: JsonParser): BnetCreatePostRequest? {
            // If the json is malformed, try to recover
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var subject: String? = null
            var body: String? = null
            var tagInput: String? = null
            var category: EnumSet<BnetForumPostCategoryEnums>? = null
            var urlLinkOrImage: String? = null
            var metadata: String? = null
            var playerSupportFlags: Int? = null
            var playerSupportMetadata: String? = null
            var recruitMicrophoneRequired: Boolean? = null
            var recruitIntensity: BnetForumRecruitmentIntensityLabel? = null
            var recruitTone: BnetForumRecruitmentToneLabel? = null
            var recruitSlots: Int? = null
            var locale: String? = null
            var parentPostId: String? = null
            var tagCategory: String? = null
            var groupId: String? = null
            var groupPrivate: Boolean? = null
            var subTopicOverride: Boolean? = null
            // Each pass consumes one FIELD_NAME and then moves onto its value. The loop stops at
            // the END_OBJECT that closes the starting object, because skipChildren below keeps
            // nested objects and arrays from ending it early.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.getCurrentName()
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propName != null) {
                    // Names not listed here are ignored, and their values are passed over by
                    // skipChildren below. For example, {"extra":{"x":1},"locale":"en"} yields only
                    // locale "en".
                    when (propName) {
                        "subject" -> {
                            // Text is HTML-unescaped on read but written back raw by
                            // serializeToJson, so a parse followed by a serialize can change text
                            // that holds entities, e.g. "&amp;" comes back as "&".
                            subject = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "body" -> {
                            body = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "tagInput" -> {
                            tagInput = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "category" -> {
                            // category arrives as one int, which fromInt expands into a set, and
                            // getIntValue throws if the token is not numeric.
                            category = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetForumPostCategoryEnums.fromInt(jp.getIntValue())
                        }
                        "urlLinkOrImage" -> {
                            urlLinkOrImage = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "metadata" -> {
                            // metadata is kept as a String: the raw text of its token, without the
                            // HTML unescaping the other strings get.
                            metadata = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getText()
                        }
                        "playerSupportFlags" -> {
                            playerSupportFlags = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        }
                        "playerSupportMetadata" -> {
                            playerSupportMetadata = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "recruitMicrophoneRequired" -> {
                            recruitMicrophoneRequired = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        }
                        "recruitIntensity" -> {
                            // A numeric token is mapped with fromInt, and any other non-null
                            // token, such as a string, is mapped with fromString, so both an
                            // integer and a name are accepted.
                            recruitIntensity = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric()) BnetForumRecruitmentIntensityLabel.fromInt(jp.getIntValue()) else BnetForumRecruitmentIntensityLabel.fromString(jp.getText())
                        }
                        "recruitTone" -> {
                            recruitTone = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric()) BnetForumRecruitmentToneLabel.fromInt(jp.getIntValue()) else BnetForumRecruitmentToneLabel.fromString(jp.getText())
                        }
                        "recruitSlots" -> {
                            recruitSlots = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        }
                        "locale" -> {
                            locale = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "parentPostId" -> {
                            parentPostId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "tagCategory" -> {
                            tagCategory = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "groupId" -> {
                            groupId = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "isGroupPrivate" -> {
                            // The JSON key is isGroupPrivate, but the local and the constructor
                            // parameter are named groupPrivate.
                            groupPrivate = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        }
                        "subTopicOverride" -> {
                            subTopicOverride = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        }
                    }
                }
                // Runs after every value, handled or not. On START_OBJECT or START_ARRAY it
                // advances to the matching end token, so the next nextToken lands on the following
                // key; on a scalar it does nothing.
                jp.skipChildren()
            }
            // The arguments are positional and follow the primary constructor's order, and the
            // String metadata fills the Any parameter.
            return BnetCreatePostRequest(subject, body, tagInput, category, urlLinkOrImage, metadata, playerSupportFlags, playerSupportMetadata, recruitMicrophoneRequired, recruitIntensity, recruitTone, recruitSlots, locale, parentPostId, tagCategory, groupId, groupPrivate, subTopicOverride)
        }

        // Adapts parseFromJson to ClassDeserializer and turns any Exception into null, so callers
        // of this deserializer see malformed input and a non-object token the same way.
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (e: Exception) {
            }
            null
        }
    }

    /**
     * Shows the request as its JSON text. If serialization throws, a warning is logged and an
     * empty string is returned instead of the exception propagating.
     */
    override fun toString(): String {
        var str: String? = null
        try {
            str = Companion.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetCreatePostRequest", "Failed to serialize ")
        }

        return str ?: ""
    }

    /**
     * Computes the hash once from every property and stores it in m_hashCode. Later calls return
     * that stored number even if a var property has changed since. HashCodeBuilder requires both
     * constructor numbers to be odd, which 43 and 81 are.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val b = HashCodeBuilder(43, 81)
            b.append(subject)
            b.append(body)
            b.append(tagInput)
            // An EnumSet iterates in ordinal order, so the member values feed the builder in a
            // stable order. A null or empty category adds nothing, so the two hash alike, while
            // equals still tells them apart.
            category?.forEach {
                b.append((it as BnetForumPostCategoryEnums).value)
            }
            b.append(urlLinkOrImage)
            b.append(metadata)
            b.append(playerSupportFlags)
            b.append(playerSupportMetadata)
            b.append(recruitMicrophoneRequired)
            b.append(recruitIntensity)
            b.append(recruitTone)
            b.append(recruitSlots)
            b.append(locale)
            b.append(parentPostId)
            b.append(tagCategory)
            b.append(groupId)
            b.append(isGroupPrivate)
            b.append(subTopicOverride)
            m_hashCode = b.build()

            return m_hashCode!!
        }

        return m_hashCode!!
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a
     * BnetCreatePostRequest. It then compares every property with ==, which calls equals, and
     * category sets match when they hold the same members. m_hashCode takes no part in the
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetCreatePostRequest

        if (subject != other.subject) return false
        if (body != other.body) return false
        if (tagInput != other.tagInput) return false
        if (category != other.category) return false
        if (urlLinkOrImage != other.urlLinkOrImage) return false
        if (metadata != other.metadata) return false
        if (playerSupportFlags != other.playerSupportFlags) return false
        if (playerSupportMetadata != other.playerSupportMetadata) return false
        if (recruitMicrophoneRequired != other.recruitMicrophoneRequired) return false
        if (recruitIntensity != other.recruitIntensity) return false
        if (recruitTone != other.recruitTone) return false
        if (recruitSlots != other.recruitSlots) return false
        if (locale != other.locale) return false
        if (parentPostId != other.parentPostId) return false
        if (tagCategory != other.tagCategory) return false
        if (groupId != other.groupId) return false
        if (isGroupPrivate != other.isGroupPrivate) return false
        if (subTopicOverride != other.subTopicOverride) return false

        return true
    }
}
