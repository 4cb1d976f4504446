/*
 * Maps one presentation-node definition between JSON and a Kotlin object that holds thirteen
 * fields of its own and passes eight more to BnetDestinyScoredPresentationNodeBaseDefinition.
 * serializeToJson writes each non-null field through a Jackson generator, and nested blocks are
 * delegated to their own serializeToJson. parseFromJson walks the parser token by token, collects
 * every field into locals, and builds the object once at END_OBJECT because there is no no-arg
 * constructor. DESERIALIZER wraps parseFromJson for ClassDeserializer callers, and toString,
 * hashCode and equals use the same field set, with the hash cached in m_hashCode after the first
 * call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationDisplayStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationScreenStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.Objects

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every parameter is nullable and null means the value was absent or JSON null; the last eight are
 * handed straight to the base class, so this class only stores the first thirteen.
 */
open class BnetDestinyPresentationNodeDefinition(displayProperties: BnetDestinyDisplayPropertiesDefinition?,
                                    originalIcon: String?,
                                    rootViewIcon: String?,
                                    nodeType: BnetDestinyPresentationNodeType?,
                                    isSeasonal: Boolean?,
                                    scope: BnetDestinyScope?,
                                    objectiveHash: Long?,
                                    completionRecordHash: Long?,
                                    children: BnetDestinyPresentationNodeChildrenBlock?,
                                    displayStyle: BnetDestinyPresentationDisplayStyle?,
                                    screenStyle: BnetDestinyPresentationScreenStyle?,
                                    requirements: BnetDestinyPresentationNodeRequirementsBlock?,
                                    disableChildSubscreenNavigation: Boolean?,
                                    maxCategoryRecordScore: Int?,
                                    presentationNodeType: BnetDestinyPresentationNodeType?,
                                    traitIds: List<String>?,
                                    traitHashes: List<Long>?,
                                    parentNodeHashes: List<Long>?,
                                    hash: Long?,
                                    index: Int?,
                                    redacted: Boolean?) : BnetDestinyScoredPresentationNodeBaseDefinition(maxCategoryRecordScore, presentationNodeType, traitIds, traitHashes, parentNodeHashes, hash, index, redacted)
{
    // These are read-only copies of the constructor arguments; serializeToJson leaves out any that
    // are null, and parseFromJson leaves them null when their key is missing.
    val displayProperties = displayProperties
    val originalIcon = originalIcon
    val rootViewIcon = rootViewIcon
    val nodeType = nodeType
    val isSeasonal = isSeasonal
    val scope = scope
    val objectiveHash = objectiveHash
    val completionRecordHash = completionRecordHash
    val children = children
    val displayStyle = displayStyle
    val screenStyle = screenStyle
    val requirements = requirements
    val disableChildSubscreenNavigation = disableChildSubscreenNavigation

    companion object {
        /**
         * Writes a complete JSON object into an in-memory writer and returns its text; closing the
         * generator flushes its buffered output into the writer, so the text is read only after
         * close.
         */
        fun serializeToJson(obj: BnetDestinyPresentationNodeDefinition) : String {
            val writer = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }
        
        /**
         * With writeStartAndEnd false, only the field entries are written, so the caller must
         * already have opened an object and must close it; this lets the fields be written into an
         * object the caller started.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPresentationNodeDefinition, writeStartAndEnd: kotlin.Boolean) {
            if (writeStartAndEnd) {
            generator.writeStartObject()
        }
            
                // This class's own fields come first, then the base-class fields from
                // maxCategoryRecordScore onward; each null field is skipped entirely rather than
                // written as JSON null.
                obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }
                obj.originalIcon?.let {
                generator.writeFieldName("originalIcon")
                    generator.writeString(it)
            }
                obj.rootViewIcon?.let {
                generator.writeFieldName("rootViewIcon")
                    generator.writeString(it)
            }
                // Enum fields are written as their numeric value, while parseFromJson accepts
                // either that number or a string form.
                obj.nodeType?.let {
                generator.writeFieldName("nodeType")
                    generator.writeNumber(it.value)
            }
                obj.isSeasonal?.let {
                generator.writeFieldName("isSeasonal")
                    generator.writeBoolean(it)
            }
                obj.scope?.let {
                generator.writeFieldName("scope")
                    generator.writeNumber(it.value)
            }
                obj.objectiveHash?.let {
                generator.writeFieldName("objectiveHash")
                    generator.writeNumber(it)
            }
                obj.completionRecordHash?.let {
                generator.writeFieldName("completionRecordHash")
                    generator.writeNumber(it)
            }
                obj.children?.let {
                generator.writeFieldName("children")
                    BnetDestinyPresentationNodeChildrenBlock.serializeToJson(generator, it, true)
            }
                obj.displayStyle?.let {
                generator.writeFieldName("displayStyle")
                    generator.writeNumber(it.value)
            }
                obj.screenStyle?.let {
                generator.writeFieldName("screenStyle")
                    generator.writeNumber(it.value)
            }
                obj.requirements?.let {
                generator.writeFieldName("requirements")
                    BnetDestinyPresentationNodeRequirementsBlock.serializeToJson(generator, it, true)
            }
                obj.disableChildSubscreenNavigation?.let {
                generator.writeFieldName("disableChildSubscreenNavigation")
                    generator.writeBoolean(it)
            }
                obj.maxCategoryRecordScore?.let {
                generator.writeFieldName("maxCategoryRecordScore")
                    generator.writeNumber(it)
            }
                obj.presentationNodeType?.let {
                generator.writeFieldName("presentationNodeType")
                    generator.writeNumber(it.value)
            }
                // A null list is omitted, but an empty list is written as [], which parseFromJson
                // reads back as an empty list rather than null.
                obj.traitIds?.let {
                generator.writeFieldName("traitIds")
                generator.writeStartArray()
                it.forEach {
                    generator.writeString(it)
                }
                generator.writeEndArray()
            }
                obj.traitHashes?.let {
                generator.writeFieldName("traitHashes")
                generator.writeStartArray()
                it.forEach {
                    generator.writeNumber(it)
                }
                generator.writeEndArray()
            }
                obj.parentNodeHashes?.let {
                generator.writeFieldName("parentNodeHashes")
                generator.writeStartArray()
                it.forEach {
                    generator.writeNumber(it)
                }
                generator.writeEndArray()
            }
                obj.hash?.let {
                generator.writeFieldName("hash")
                    generator.writeNumber(it)
            }
                obj.index?.let {
                generator.writeFieldName("index")
                    generator.writeNumber(it)
            }
                obj.redacted?.let {
                generator.writeFieldName("redacted")
                    generator.writeBoolean(it)
            }
            
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Returns null and consumes the whole value when the parser is not on START_OBJECT; on
         * success the parser is left on this object's END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeDefinition? {
            // Make sure we are starting at the right place.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // For an array or object value this jumps past its matching end token; for a
                // scalar it does nothing, so the caller's next nextToken moves past the value
                // either way.
                jp.skipChildren()
                return null
            }

            // There is no no-arg constructor, so collect all the fields
            // and pass them to the constructor at the end
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            // All values start as null, so a key that never appears in the JSON gives a null
            // property, the same as an explicit JSON null.
            var originalIcon: String? = null
            var rootViewIcon: String? = null
            var nodeType: BnetDestinyPresentationNodeType? = null
            var isSeasonal: Boolean? = null
            var scope: BnetDestinyScope? = null
            var objectiveHash: Long? = null
            var completionRecordHash: Long? = null
            var children: BnetDestinyPresentationNodeChildrenBlock? = null
            var displayStyle: BnetDestinyPresentationDisplayStyle? = null
            var screenStyle: BnetDestinyPresentationScreenStyle? = null
            var requirements: BnetDestinyPresentationNodeRequirementsBlock? = null
            var disableChildSubscreenNavigation: Boolean? = null
            var maxCategoryRecordScore: Int? = null
            var presentationNodeType: BnetDestinyPresentationNodeType? = null
            var traitIds: MutableList<String>? = null
            var traitHashes: MutableList<Long>? = null
            var parentNodeHashes: MutableList<Long>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Loop over the fields
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                // Read the field name
                val fieldName = jp.getCurrentName()
                
                // Read the field value
                jp.nextToken()
                
                // Each branch checks VALUE_NULL first, so an explicit null overwrites any earlier
                // value for a key that appears twice; otherwise the last occurrence of a key wins.
                when (fieldName) {
                    "displayProperties" -> 
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "originalIcon" -> 
                        originalIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "rootViewIcon" -> 
                        rootViewIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "nodeType" -> 
                        nodeType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyPresentationNodeType.fromInt(jp.intValue) else BnetDestinyPresentationNodeType.fromString(jp.text)
                    "isSeasonal" -> 
                        isSeasonal = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "scope" -> 
                        scope = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyScope.fromInt(jp.intValue) else BnetDestinyScope.fromString(jp.text)
                    "objectiveHash" -> 
                        objectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "completionRecordHash" -> 
                        completionRecordHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "children" -> 
                        children = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPresentationNodeChildrenBlock.parseFromJson(jp)
                    "displayStyle" -> 
                        displayStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyPresentationDisplayStyle.fromInt(jp.intValue) else BnetDestinyPresentationDisplayStyle.fromString(jp.text)
                    "screenStyle" -> 
                        screenStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyPresentationScreenStyle.fromInt(jp.intValue) else BnetDestinyPresentationScreenStyle.fromString(jp.text)
                    "requirements" -> 
                        requirements = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPresentationNodeRequirementsBlock.parseFromJson(jp)
                    "disableChildSubscreenNavigation" -> 
                        disableChildSubscreenNavigation = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "maxCategoryRecordScore" -> 
                        maxCategoryRecordScore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "presentationNodeType" -> 
                        presentationNodeType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyPresentationNodeType.fromInt(jp.intValue) else BnetDestinyPresentationNodeType.fromString(jp.text)
                    "traitIds" -> {
                        // The list is created before the token is checked, so a non-array value
                        // such as a string or number still yields an empty list rather than null.
                        traitIds = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries are dropped, so ["a", null, "b"] becomes a list of
                                // two strings; string items are HTML-unescaped just like the
                                // single string fields.
                                var item: String? = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                if (item != null) {
                                traitIds.add(item)
                                }
                            }
                        }
                    }
                    "traitHashes" -> {
                        traitHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Each number token is read with longValue; null entries are
                                // skipped, so [1, null, 3] becomes [1, 3].
                                var item: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (item != null) {
                                traitHashes.add(item)
                                }
                            }
                        }
                    }
                    "parentNodeHashes" -> {
                        parentNodeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var item: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (item != null) {
                                parentNodeHashes.add(item)
                                }
                            }
                        }
                    }
                    "hash" -> 
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> 
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> 
                        redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> {}
                }
                // Skip any child fields if the above readers didn't
                jp.skipChildren()
            }
            
            // The mutable lists are passed in as read-only List parameters; any property not seen
            // in the JSON stays null.
            return BnetDestinyPresentationNodeDefinition(displayProperties, originalIcon, rootViewIcon, nodeType, isSeasonal, scope, objectiveHash, completionRecordHash, children, displayStyle, screenStyle, requirements, disableChildSubscreenNavigation, maxCategoryRecordScore, presentationNodeType, traitIds, traitHashes, parentNodeHashes, hash, index, redacted)
        }

        /**
         * Every exception from parseFromJson, including the NullPointerException from parser!!
         * when no parser is given, is turned into null, so a malformed document and a non-object
         * value look the same to the caller.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeDefinition> { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
    
    // Returns the JSON text of this object, or an empty string after logging a warning if
    // serialization throws.
    override fun toString(): String
    {
        var result: String?
        try {
            result = BnetDestinyPresentationNodeDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyPresentation", "Failed to serialize ")
            result = null
        }

        return if (result != null) result else ""
    }

    // The hash is computed from the fields once and then stored in m_hashCode; later calls return
    // the stored value without looking at the fields again.
    override fun hashCode(): Int {
        if (m_hashCode != null)
        {
            return m_hashCode as Int
        }

        // HashCodeBuilder starts at 21 and, for each append, multiplies the running total by 67
        // before adding the value's hash; a null field adds nothing after the multiply, so a first
        // null append gives 21 × 67 = 1407.
        val builder = HashCodeBuilder(21, 67)

        // Enum values are only wrapped in lambdas that are never invoked, so they don't affect the hash
        builder.append(this.displayProperties)
        builder.append(this.originalIcon)
        builder.append(this.rootViewIcon)
        this.nodeType?.let { { builder.append(it.value) } }
        builder.append(this.isSeasonal)
        this.scope?.let { { builder.append(it.value) } }
        builder.append(this.objectiveHash)
        builder.append(this.completionRecordHash)
        builder.append(this.children)
        this.displayStyle?.let { { builder.append(it.value) } }
        this.screenStyle?.let { { builder.append(it.value) } }
        builder.append(this.requirements)
        builder.append(this.disableChildSubscreenNavigation)
        builder.append(this.maxCategoryRecordScore)
        this.presentationNodeType?.let { { builder.append(it.value) } }
        // List elements are appended one by one, so a null list and an empty list both add nothing
        // and give the same hash, while equals still tells them apart.
        traitIds?.forEach { builder.append(it) }
        traitHashes?.forEach { builder.append(it) }
        parentNodeHashes?.forEach { builder.append(it) }
        builder.append(this.hash)
        builder.append(this.index)
        builder.append(this.redacted)

        val result = builder.build()
        m_hashCode = result
        return result!!
    }

    // Compares all twenty-one fields, including the ones held by the base class, and stops at the
    // first field that differs.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this requires the exact same runtime class, an instance of a subclass is never
        // equal to an instance of this class, even when every field matches.
        if (javaClass !== other?.javaClass) return false
        
        // The cast cannot fail here because the class check above has already passed.
        val otherAs: BnetDestinyPresentationNodeDefinition = other as BnetDestinyPresentationNodeDefinition

        if (!Objects.equals(this.displayProperties, otherAs.displayProperties)) return false
        if (!Objects.equals(this.originalIcon, otherAs.originalIcon)) return false
        if (!Objects.equals(this.rootViewIcon, otherAs.rootViewIcon)) return false
        if (!Objects.equals(this.nodeType, otherAs.nodeType)) return false
        if (!Objects.equals(this.isSeasonal, otherAs.isSeasonal)) return false
        if (!Objects.equals(this.scope, otherAs.scope)) return false
        if (!Objects.equals(this.objectiveHash, otherAs.objectiveHash)) return false
        if (!Objects.equals(this.completionRecordHash, otherAs.completionRecordHash)) return false
        if (!Objects.equals(this.children, otherAs.children)) return false
        if (!Objects.equals(this.displayStyle, otherAs.displayStyle)) return false
        if (!Objects.equals(this.screenStyle, otherAs.screenStyle)) return false
        if (!Objects.equals(this.requirements, otherAs.requirements)) return false
        if (!Objects.equals(this.disableChildSubscreenNavigation, otherAs.disableChildSubscreenNavigation)) return false
        if (!Objects.equals(this.maxCategoryRecordScore, otherAs.maxCategoryRecordScore)) return false
        if (!Objects.equals(this.presentationNodeType, otherAs.presentationNodeType)) return false
        // Lists are compared element by element in order, so the same trait hashes in a different
        // order make the objects unequal, and a null list never equals an empty one.
        if (!Objects.equals(this.traitIds, otherAs.traitIds)) return false
        if (!Objects.equals(this.traitHashes, otherAs.traitHashes)) return false
        if (!Objects.equals(this.parentNodeHashes, otherAs.parentNodeHashes)) return false
        if (!Objects.equals(this.hash, otherAs.hash)) return false
        if (!Objects.equals(this.index, otherAs.index)) return false
        if (!Objects.equals(this.redacted, otherAs.redacted)) return false

        return true
    }
}
