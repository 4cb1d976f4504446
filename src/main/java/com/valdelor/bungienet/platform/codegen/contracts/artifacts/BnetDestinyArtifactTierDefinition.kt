/*
 * Holds one artifact tier's fields, all of them nullable, and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson reads an object token by token and hands each element of
 * items to BnetDestinyArtifactTierItemDefinition.parseFromJson. serializeToJson writes the same
 * field names back and passes each item to that class's serializer. toString is built on
 * serializeToJson, hashCode is computed once and then reused, and equals and hashCode cover the
 * same five fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Definition of one possible tier attainable via points earned towards the seasonal artifact.
 * */
open class BnetDestinyArtifactTierDefinition(
        val tierHash: Long?,
        val displayTitle: String?,
        val progressRequirementMessage: String?,
        val items: List<BnetDestinyArtifactTierItemDefinition>?,
        val minimumUnlockPointsUsedRequirement: Int?) : BnetDataModel() {
    /**
     * Renders the object as its JSON text; if serialization throws, a warning is logged and an
     * empty string is returned instead of the error propagating.
     */
    override fun toString(): String {
        var ret = ""
        try { ret = com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierDefinition.Companion.serializeToJson(this) }
        catch (e: Exception) { com.valdelor.bungiemobile.base.log.Logger.w("BnetDestinyArtifactTier", "Failed to serialize ") }
        return ret
    }

    override fun hashCode(): Int {
        // The hash is computed only on the first call; after that the value stored in m_hashCode
        // is returned.
        m_hashCode?.let { return it }

        // HashCodeBuilder requires both seeds to be odd.
        val hashCodeBuilder = HashCodeBuilder(21, 9)
        hashCodeBuilder.append(tierHash)
        hashCodeBuilder.append(displayTitle)
        hashCodeBuilder.append(progressRequirementMessage)
        // Each element is appended on its own, so a null list and an empty list both add nothing
        // and give the same hash.
        items?.let {
            it.forEach { hashCodeBuilder.append(it) }
        }
        hashCodeBuilder.append(minimumUnlockPointsUsedRequirement)
        val newHashCode = hashCodeBuilder.build()
        m_hashCode = newHashCode
        return newHashCode
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // This is an exact class match, so an instance of a subclass never equals a base
            // instance, even when every field is identical.
            javaClass != other?.javaClass -> return false
            else -> other as BnetDestinyArtifactTierDefinition
        }

        if (tierHash != other.tierHash) return false
        if (displayTitle != other.displayTitle) return false
        if (progressRequirementMessage != other.progressRequirementMessage) return false
        // List equality compares elements in order through
        // BnetDestinyArtifactTierItemDefinition.equals, so a null list does not equal an empty
        // one.
        if (items != other.items) return false
        if (minimumUnlockPointsUsedRequirement != other.minimumUnlockPointsUsedRequirement) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of being thrown.
         */
        private val DESERIALIZER = ClassDeserializer { it ->
                try  {
                    BnetDestinyArtifactTierDefinition.Companion.parseFromJson(it)
                } catch (e: Exception) {
                    null
                }
        }

        /**
         * Writes into an in-memory buffer, and closes the generator before reading so that
         * buffered output is flushed into the writer.
         */
        fun serializeToJson(obj: BnetDestinyArtifactTierDefinition): String {
            val writer = StringWriter()
            val generator = com.valdelor.bungienet.platform.JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyArtifactTierDefinition.Companion.serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Null fields are left out entirely rather than written as JSON null. With writeStartEnd
         * false only the field entries are written, so a caller can add them to an object it has
         * already opened.
         */
        fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyArtifactTierDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) generator.writeStartObject()
            obj.tierHash?.let { it ->
                generator.writeFieldName("tierHash")
                generator.writeNumber(it)
            }
            obj.displayTitle?.let { it ->
                generator.writeFieldName("displayTitle")
                generator.writeString(it)
            }
            obj.progressRequirementMessage?.let { it ->
                generator.writeFieldName("progressRequirementMessage")
                generator.writeString(it)
            }
            obj.items?.let { it ->
                generator.writeFieldName("items")
                generator.writeStartArray()
                // Each item is written as a complete object of its own inside the array.
                it.forEach { v -> com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierItemDefinition.Companion.serializeToJson(generator, v, true) }
                generator.writeEndArray()
            }
            obj.minimumUnlockPointsUsedRequirement?.let { it ->
                generator.writeFieldName("minimumUnlockPointsUsedRequirement")
                generator.writeNumber(it)
            }
            if (writeStartEnd) generator.writeEndObject()
        }

        @kotlin.jvm.Throws(IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyArtifactTierDefinition? {
            // Expects the parser to be on the object's opening brace. Anything else, such as a
            // bare number or an array, is skipped whole and yields null.
            if (jp.currentToken !== com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            var tierHash: Long? = null
            var displayTitle: String? = null
            var progressRequirementMessage: String? = null
            var items: MutableList<BnetDestinyArtifactTierItemDefinition>? = null
            var minimumUnlockPointsUsedRequirement: Int? = null
            // Each pass reads a field name, moves to its value and stores it. Fields that are
            // missing stay null, and a field that appears twice keeps its last value.
            while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (fieldName) {
                    "tierHash" -> {
                        tierHash = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "displayTitle" -> {
                        // Entities are unescaped on read but not escaped again on write. A title
                        // holding "&amp;" comes back as "&" after serializeToJson and then
                        // parseFromJson.
                        displayTitle = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    }
                    "progressRequirementMessage" -> {
                        // Applies the same HTML unescaping as displayTitle.
                        progressRequirementMessage = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    }
                    "items" -> {
                        // The list is created before the token is checked, so "items": null, or
                        // any value that is not an array, parses to an empty list rather than
                        // null.
                        items = ArrayList<BnetDestinyArtifactTierItemDefinition>()
                        if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                // null entries are skipped
                                val item = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactTierItemDefinition.Companion.parseFromJson(jp)
                                // Elements that are not objects also come back null from the
                                // nested parser and are dropped, so [ {...}, null, 5 ] yields one
                                // item.
                                if (item != null) items.add(item)
                            }
                        }
                    }
                    "minimumUnlockPointsUsedRequirement" -> {
                        minimumUnlockPointsUsedRequirement = if (jp.currentToken === com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    else -> {
                    }
                }
                // After a scalar value this does nothing. For an unknown field holding an object
                // or array, it jumps to the matching close, so the loop's next token is the
                // following field name. After items, the parser already sits on END_ARRAY.
                jp.skipChildren()
            }

            return BnetDestinyArtifactTierDefinition(tierHash, displayTitle, progressRequirementMessage, items, minimumUnlockPointsUsedRequirement)
        }
    }
}
