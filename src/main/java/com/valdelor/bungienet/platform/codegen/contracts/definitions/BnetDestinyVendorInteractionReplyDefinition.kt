/*
 * Holds one vendor interaction reply, made of a reward-selection enum, a reply text and a
 * reply-type enum, and converts it to and from JSON with Jackson's streaming API. parseFromJson
 * reads the fields of one object from a parser that already sits on its start token. The two
 * companion serializeToJson methods write the non-null fields back, with each enum written as its
 * numeric value. toString goes through that serializer, equals compares the three properties, and
 * hashCode is computed once and then kept in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorInteractionRewardSelection
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorReplyType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

@Suppress("CanBeVal", "RedundantNullableReturnType", "unused", "UNUSED_VARIABLE")
open class BnetDestinyVendorInteractionReplyDefinition(val itemRewardsSelection: BnetDestinyVendorInteractionRewardSelection?, val reply: String?, val replyType: BnetDestinyVendorReplyType?) : BnetDataModel() {
    override fun toString(): String {
        return try {
            // A serialization exception is logged and turned into an empty string, so the caller
            // gets no exception from the serializer.
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // After the first call the stored value is returned as is; this works because all three
        // properties are val, so the inputs to the hash stay the same after construction.
        var hash = m_hashCode

        if (hash == null) {
            // HashCodeBuilder needs both numbers to be odd; with reply null, appending multiplies
            // once, giving 11 × 53 = 583.
            val hcb = HashCodeBuilder(11, 53)
            // the lambdas are built but never invoked, so the enum values are left out of the hash
            itemRewardsSelection ?.let { { hcb.append(it.value) } }
            hcb.append(reply)
            replyType ?.let { { hcb.append(it.value) } }
            hash = hcb.build()
            m_hashCode = hash
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val rhs = other as BnetDestinyVendorInteractionReplyDefinition
        if (itemRewardsSelection != rhs.itemRewardsSelection) return false
        if (reply != rhs.reply) return false
        if (replyType != rhs.replyType) return false

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetDestinyVendorIntera"
        /**
         * Wraps parseFromJson so that any exception, including one from a malformed token, gives
         * null instead of escaping.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorInteractionReplyDefinition> { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorInteractionReplyDefinition): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            // Passing true makes the nested call write the enclosing braces; closing the generator
            // afterwards flushes its buffer into the writer before the writer is read.
            serializeToJson(jgen, obj, true)

            jgen.close()
            return writer.toString()
        }

        /**
         * With writeStartEnd false, only the name/value pairs are written, so a caller can place
         * them in an object it has already opened and will close itself. Null properties are left
         * out, so an object whose three properties are all null serializes as {}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorInteractionReplyDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) generator.writeStartObject()

            obj.itemRewardsSelection?.let {
                generator.writeFieldName("itemRewardsSelection")
                // Enums are written as their numeric value even when they were parsed from a
                // string, so the output can differ from the input's form.
                generator.writeNumber(it.value)
            }
            obj.reply?.let {
                generator.writeFieldName("reply")
                generator.writeString(it)
            }
            obj.replyType?.let {
                generator.writeFieldName("replyType")
                generator.writeNumber(it.value)
            }

            if (writeStartEnd) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorInteractionReplyDefinition? {
            // The parser must already be on this object's START_OBJECT; any other token, such as
            // an array start, is skipped together with its children and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var itemRewardsSelection: BnetDestinyVendorInteractionRewardSelection? = null
            var reply: String? = null
            var replyType: BnetDestinyVendorReplyType? = null

            // Each pass reads a FIELD_NAME and then moves to its value; a key missing from the
            // input leaves its property null, and a repeated key keeps its last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "itemRewardsSelection" -> {
                        itemRewardsSelection = when {
                            jp.currentToken === JsonToken.VALUE_NULL -> null
                            // A numeric token is mapped through fromInt, while any other non-null
                            // token, such as a quoted value, is passed to fromString as raw text.
                            jp.currentToken.isNumeric -> BnetDestinyVendorInteractionRewardSelection.fromInt(jp.intValue)
                            else -> BnetDestinyVendorInteractionRewardSelection.fromString(jp.text)
                        }
                    }
                    "reply" -> {
                        // The reply is HTML-unescaped on read but written back as is. For example,
                        // "&amp;" parses to "&" and serializes as "&", so a round trip need not
                        // reproduce the input.
                        reply = when {
                            jp.currentToken === JsonToken.VALUE_NULL -> null
                            else -> HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "replyType" -> {
                        replyType = when {
                            jp.currentToken === JsonToken.VALUE_NULL -> null
                            jp.currentToken.isNumeric -> BnetDestinyVendorReplyType.fromInt(jp.intValue)
                            else -> BnetDestinyVendorReplyType.fromString(jp.text)
                        }
                    }
                    else -> Unit // noop, but let's just skip
                }
                // For a scalar value this does nothing; for an unknown key holding an object or
                // array it moves past the whole subtree, so the next nextToken lands on a field
                // name or on the closing END_OBJECT.
                jp.skipChildren()
            }

            // On return the parser sits on this object's END_OBJECT, which leaves the caller's own
            // parse in step.
            return BnetDestinyVendorInteractionReplyDefinition(itemRewardsSelection, reply, replyType)
        }
    }
}
