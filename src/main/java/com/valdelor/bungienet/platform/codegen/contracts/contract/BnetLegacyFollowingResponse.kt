/*
 * Holds a response that pairs following decorations with a legacy following record, and converts
 * it to and from JSON with Jackson. The hash is built on first use from both members and cached in
 * m_hashCode. serializeToJson writes only the members that are non-null and hands each nested
 * object to its own class's serializer. parseFromJson walks one JSON object token by token and
 * hands nested objects to those classes' parsers. toString reuses the serializer and returns an
 * empty string if it throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.followers.BnetFollowingDecorations
import com.valdelor.bungienet.platform.codegen.contracts.followers.BnetLegacyFollowing
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetLegacyFollowingResponse(
    val detail: BnetFollowingDecorations?,
    val following: BnetLegacyFollowing?
) : BnetDataModel() {
    /**
     * Later calls return the cached m_hashCode value, so the hash is computed once per instance.
     */
    override fun hashCode(): Int = m_hashCode ?: HashCodeBuilder(37, 99).apply {
        append(detail)
        append(following)
    }.build().also { m_hashCode = it }!!

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // A null other gives a null javaClass, so it is unequal, and so is a subclass instance.
        javaClass !== other?.javaClass -> false
        else -> {
            other as BnetLegacyFollowingResponse
            when {
                detail != other.detail -> false
                following != other.following -> false
                else -> true
            }
        }
    }

    /** Allows you to serialize the object's defined members in JSON string format. &nbsp;  */
    override fun toString() = try { serializeToJson(this) } catch (t: Exception) { Logger.w("BnetLegacyFollowingResp", "Failed to serialize "); null } ?: ""

    companion object {
        /**
         * A null parser or any exception from parsing yields null rather than an error.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        /** Serialize into a JSON string.  */
        fun serializeToJson(obj: BnetLegacyFollowingResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing flushes the generator's buffered output into the writer, so it must happen
            // before the writer is read.
            generator.close()
            return writer.toString()
        }

        /** Write the object's fields to the generator, wrapped in an object if writeWrapper is set.  */
        fun serializeToJson(generator: JsonGenerator, obj: BnetLegacyFollowingResponse, writeWrapper: Boolean) {
            generator.apply {
                if (writeWrapper) { writeStartObject() }
                obj.detail?.let {
                    writeFieldName("detail")
                    // The wrapper flag is true so each nested value is written as its own object
                    // after its field name.
                    BnetFollowingDecorations.serializeToJson(this, it, true)
                }
                obj.following?.let {
                    writeFieldName("following")
                    BnetLegacyFollowing.serializeToJson(this, it, true)
                }
                if (writeWrapper) { writeEndObject() }
            }
        }

        /** Parse from a JSON string using the standard Jackson JsonParser. */
        fun parseFromJson(jp: JsonParser): BnetLegacyFollowingResponse? {
            // Non-object input, such as an array, is skipped as a whole and yields null, leaving
            // the parser past it.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var detail: BnetFollowingDecorations? = null
            var following: BnetLegacyFollowing? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName; jp.nextToken()
                // Unknown names are ignored and their values are skipped below. If a name repeats,
                // the last value wins.
                when (name) {
                    "detail" -> detail = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetFollowingDecorations.parseFromJson(jp)
                    "following" -> following = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetLegacyFollowing.parseFromJson(jp)
                }
                // Always skip the children of the node we just handled, in case we actually didn't consume them...
                jp.skipChildren()
            }
            // Fields that are absent stay null.
            return BnetLegacyFollowingResponse(detail, following)
        }
    }
}
