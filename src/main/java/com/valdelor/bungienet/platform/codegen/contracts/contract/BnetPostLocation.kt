/*
 * Holds a post's location (parent post, tag category, group and two flags) and converts it to and
 * from JSON with Jackson's streaming API. serializeToJson emits only the non-null fields, and
 * parseFromJson rebuilds an instance from an object, HTML-unescaping every string field. equals
 * and hashCode both cover all five fields. hashCode stores its result in m_hashCode and returns
 * that stored value on later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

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

/**
 * Because equals checks the exact runtime class, an instance of a subclass never equals a plain
 * BnetPostLocation, even when all five fields match.
 */
public open class BnetPostLocation(
    public var parentPostId: String?,

    public var tagCategory: String?,

    public var groupId: String?,

    public var isGroupPrivate: Boolean?,

    public var subTopicOverride: Boolean?,

) : BnetDataModel() {

    override fun toString(): String {
        try {
            // A serialization failure is logged and turned into an empty string rather than thrown
            // to the caller.
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetPostLocation", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            // Combines the five fields in the same order that equals checks them. Once the result
            // is in m_hashCode, it is returned as is.
            val a = HashCodeBuilder(35, 97)
            a.append(parentPostId)
            a.append(tagCategory)
            a.append(groupId)
            a.append(isGroupPrivate)
            a.append(subTopicOverride)
            val result = a.build()
            m_hashCode = result
            result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object whose runtime class differs from this one's.
        if (other?.javaClass != javaClass) return false
        other as BnetPostLocation

        if (parentPostId != other.parentPostId) {
            return false
        }
        if (tagCategory != other.tagCategory) {
            return false
        }
        if (groupId != other.groupId) {
            return false
        }
        if (isGroupPrivate != other.isGroupPrivate) {
            return false
        }
        if (subTopicOverride != other.subTopicOverride) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Turns any parse exception into null, for example a field whose token type does not match
         * what the parser method expects.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetPostLocation): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing flushes the generator into the StringWriter, which is needed before its text
            // is read.
            jg.close()
            return sw.toString()
        }

        /**
         * With fWriteStartAndEnd false, only the key/value pairs are written, so the output can be
         * merged into an object the caller opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetPostLocation, fWriteStartAndEnd: Boolean) {
            if (fWriteStartAndEnd) {
                generator.writeStartObject()
            }

            // parentPostId : String
            obj.parentPostId?.let { nullableT ->
                generator.writeFieldName("parentPostId")
                // Only non-null fields get a key. An instance with just groupId set serializes to
                // {"groupId":"42"}.
                nullableT.let { nonNullT ->
                    generator.writeString(nonNullT)
                }
            }

            // tagCategory : String
            obj.tagCategory?.let { nullableT ->
                generator.writeFieldName("tagCategory")
                nullableT.let { nonNullT ->
                    generator.writeString(nonNullT)
                }
            }

            // groupId : String
            obj.groupId?.let { nullableT ->
                generator.writeFieldName("groupId")
                nullableT.let { nonNullT ->
                    generator.writeString(nonNullT)
                }
            }

            // isGroupPrivate : Boolean
            obj.isGroupPrivate?.let { nullableT ->
                generator.writeFieldName("isGroupPrivate")
                // Written as a JSON true or false literal, which booleanValue reads back in
                // parseFromJson.
                nullableT.let { nonNullT ->
                    generator.writeBoolean(nonNullT)
                }
            }

            // subTopicOverride : Boolean
            obj.subTopicOverride?.let { nullableT ->
                generator.writeFieldName("subTopicOverride")
                nullableT.let { nonNullT ->
                    generator.writeBoolean(nonNullT)
                }
            }

            if (fWriteStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetPostLocation? {
            var parentPostId: String? = null
            var tagCategory: String? = null
            var groupId: String? = null
            var isGroupPrivate: Boolean? = null
            var subTopicOverride: Boolean? = null

            // The parser must be on START_OBJECT. Otherwise the current value and its children are
            // skipped, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                // Moves from the field name onto its value, so the branches below read the value
                // token.
                jp.nextToken()
                if (currentName == null) {
                    jp.skipChildren()
                    continue
                }

                // All three string fields are HTML-unescaped, so "a&lt;b" is stored as "a<b".
                // Serialization writes that text back unescaped.
                if (currentName == "parentPostId") {
                    // parentPostId : String
                    parentPostId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if (currentName == "tagCategory") {
                    // tagCategory : String
                    tagCategory = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if (currentName == "groupId") {
                    // groupId : String
                    groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if (currentName == "isGroupPrivate") {
                    // isGroupPrivate : Boolean
                    isGroupPrivate = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                } else if (currentName == "subTopicOverride") {
                    // subTopicOverride : Boolean
                    subTopicOverride = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Skips the body of a nested object or array under an unrecognized key, and leaves
                // a scalar untouched, so the loop resumes at the next field name.
                jp.skipChildren()
            }

            // Keys that never appeared stay null, matching how serializeToJson omits null fields.
            return BnetPostLocation(
                parentPostId = parentPostId,
                tagCategory = tagCategory,
                groupId = groupId,
                isGroupPrivate = isGroupPrivate,
                subTopicOverride = subTopicOverride,
            )
        }

    }
}
