/*
 * Holds an item's socket-plug rules as nullable val properties and converts them to and from JSON
 * with Jackson. parseFromJson reads one JSON object field by field into local variables and builds
 * the instance once the object closes. The two serializeToJson overloads write back only the
 * non-null properties, and hand nested rule lists and sub-objects to those types' own companion
 * serializers. toString goes through the string-producing overload and equals compares every
 * property, while hashCode is computed once from the properties and cached in m_hashCode, so the
 * cached value assumes the properties do not change after construction.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetPlugAvailabilityMode
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetPlugUiStyles
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Specifies the rules for what can be plugged into a socket.
 */
class BnetDestinyItemPlugDefinition(
        val insertionRules: List<BnetDestinyPlugRuleDefinition>?,
        val plugCategoryIdentifier: String?,
        val plugCategoryHash: Long?,
        val onActionRecreateSelf: Boolean?,
        val insertionMaterialRequirementHash: Long?,
        val previewItemOverrideHash: Long?,
        val enabledMaterialRequirementHash: Long?,
        val enabledRules: List<BnetDestinyPlugRuleDefinition>?,
        val uiPlugLabel: String?,
        val plugStyle: EnumSet<BnetPlugUiStyles>?,
        val plugAvailability: BnetPlugAvailabilityMode?,
        val alternateUiPlugLabel: String?,
        val alternatePlugStyle: EnumSet<BnetPlugUiStyles>?,
        val isDummyPlug: Boolean?,
        val parentItemOverride: BnetDestinyParentItemOverride?,
        val energyCapacity: BnetDestinyEnergyCapacityEntry?,
        val energyCost: BnetDestinyEnergyCostEntry?
) : BnetDataModel() {
    /**
     * The first call builds the hash and stores it in m_hashCode, and later calls return the
     * stored value without recomputing. A change made inside a referenced list or enum set after
     * that first call is therefore not reflected in the hash.
     */
    override fun hashCode(): Int {
        var _hashCode = m_hashCode
        if (_hashCode == null) {
            // Values are appended in declaration order, and reordering the appends changes the
            // resulting hash even for identical content.
            val builder = HashCodeBuilder(53, 67)
            // List elements are appended one by one, so a null list and an empty list both
            // contribute nothing and hash alike, although equals tells them apart.
            this.insertionRules?.let { for (element in it) { builder.append(element) } }
            builder.append(this.plugCategoryIdentifier)
            builder.append(this.plugCategoryHash)
            builder.append(this.onActionRecreateSelf)
            builder.append(this.insertionMaterialRequirementHash)
            builder.append(this.previewItemOverrideHash)
            builder.append(this.enabledMaterialRequirementHash)
            this.enabledRules?.let { for (element in it) { builder.append(element) } }
            builder.append(this.uiPlugLabel)
            // Each style's numeric value is appended in the set's iteration order, which for an
            // EnumSet is the enum's declaration order, so equal sets always give the same hash.
            this.plugStyle?.let { it.forEach { builder.append(it.value) } }
            // The lambda is only created, never invoked, so plugAvailability does not contribute to the hash
            this.plugAvailability?.let { { builder.append(it.value) } }
            builder.append(this.alternateUiPlugLabel)
            this.alternatePlugStyle?.let { it.forEach { builder.append(it.value) } }
            builder.append(this.isDummyPlug)
            // Nested objects contribute through their own hashCode.
            builder.append(this.parentItemOverride)
            builder.append(this.energyCapacity)
            builder.append(this.energyCost)
            _hashCode = builder.build()
            m_hashCode = _hashCode
        }
        return _hashCode
    }

    /**
     * Renders the instance as its JSON text. If serialization throws, a warning is logged and an
     * empty string is returned instead of propagating the exception.
     */
    override fun toString() = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemPlugDefi", "Failed to serialize ")
            ""
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes first means a subclass instance never equals an instance of
        // this class, which keeps equals symmetric.
        if (this.javaClass != other?.javaClass) {
            return false
        }

        val compare = other as? BnetDestinyItemPlugDefinition ?: return false

        // Lists compare through List.equals, so element order matters and a null list differs from
        // an empty one.
        if (this.insertionRules != compare.insertionRules) {
            return false
        }

        if (this.plugCategoryIdentifier != compare.plugCategoryIdentifier) {
            return false
        }

        if (this.plugCategoryHash != compare.plugCategoryHash) {
            return false
        }

        if (this.onActionRecreateSelf != compare.onActionRecreateSelf) {
            return false
        }

        if (this.insertionMaterialRequirementHash != compare.insertionMaterialRequirementHash) {
            return false
        }

        if (this.previewItemOverrideHash != compare.previewItemOverrideHash) {
            return false
        }

        if (this.enabledMaterialRequirementHash != compare.enabledMaterialRequirementHash) {
            return false
        }

        if (this.enabledRules != compare.enabledRules) {
            return false
        }

        if (this.uiPlugLabel != compare.uiPlugLabel) {
            return false
        }

        // EnumSet comparison is by set contents, independent of the order in which the styles were
        // added.
        if (this.plugStyle != compare.plugStyle) {
            return false
        }

        if (this.plugAvailability != compare.plugAvailability) {
            return false
        }

        if (this.alternateUiPlugLabel != compare.alternateUiPlugLabel) {
            return false
        }

        if (this.alternatePlugStyle != compare.alternatePlugStyle) {
            return false
        }

        if (this.isDummyPlug != compare.isDummyPlug) {
            return false
        }

        if (this.parentItemOverride != compare.parentItemOverride) {
            return false
        }

        if (this.energyCapacity != compare.energyCapacity) {
            return false
        }

        if (this.energyCost != compare.energyCost) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception thrown during parsing produces null rather
         * than propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        /** Serialize the given object to its JSON string representation */
        fun serializeToJson(obj: BnetDestinyItemPlugDefinition): String {
            // Output is buffered in memory. Closing the generator flushes any buffered output into
            // the writer, so the close must happen before the string is read.
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }

        /**
         * Serialize the given object using the given JsonGenerator.
         * @param obj The object to serialize.
         * @param includeStartAndEnd If true, writes the START_OBJECT and END_OBJECT markers.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemPlugDefinition, includeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened,
            // for example to combine them with fields of its own.
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }

            // A null property is left out entirely rather than written as JSON null, so parsing
            // the output leaves that property null again. An empty list is still written, as [].
            obj.insertionRules?.let {
                generator.writeFieldName("insertionRules")
                generator.writeStartArray()
                // Each rule writes its own braces because the flag passed is true.
                for(iterable in it) { BnetDestinyPlugRuleDefinition.serializeToJson(generator, iterable, true) }
                generator.writeEndArray()
            }

            obj.plugCategoryIdentifier?.let {
                generator.writeFieldName("plugCategoryIdentifier")
                generator.writeString(it)
            }

            obj.plugCategoryHash?.let {
                generator.writeFieldName("plugCategoryHash")
                generator.writeNumber(it)
            }

            obj.onActionRecreateSelf?.let {
                generator.writeFieldName("onActionRecreateSelf")
                generator.writeBoolean(it)
            }

            obj.insertionMaterialRequirementHash?.let {
                generator.writeFieldName("insertionMaterialRequirementHash")
                generator.writeNumber(it)
            }

            obj.previewItemOverrideHash?.let {
                generator.writeFieldName("previewItemOverrideHash")
                generator.writeNumber(it)
            }

            obj.enabledMaterialRequirementHash?.let {
                generator.writeFieldName("enabledMaterialRequirementHash")
                generator.writeNumber(it)
            }

            obj.enabledRules?.let {
                generator.writeFieldName("enabledRules")
                generator.writeStartArray()
                for(iterable in it) { BnetDestinyPlugRuleDefinition.serializeToJson(generator, iterable, true) }
                generator.writeEndArray()
            }

            // Strings are written as held. Because parsing HTML-unescapes them, an input of
            // "&amp;" is read in and later written back out as "&".
            obj.uiPlugLabel?.let {
                generator.writeFieldName("uiPlugLabel")
                generator.writeString(it)
            }

            obj.plugStyle?.let {
                generator.writeFieldName("plugStyle")
                // The whole set is written as a single number from enumSetValue, and parseFromJson
                // reads it back with fromInt.
                generator.writeNumber(BnetPlugUiStyles.enumSetValue(it))
            }

            obj.plugAvailability?.let {
                generator.writeFieldName("plugAvailability")
                // Always written in numeric form, even though parsing also accepts a string.
                generator.writeNumber(it.value)
            }

            obj.alternateUiPlugLabel?.let {
                generator.writeFieldName("alternateUiPlugLabel")
                generator.writeString(it)
            }

            obj.alternatePlugStyle?.let {
                generator.writeFieldName("alternatePlugStyle")
                generator.writeNumber(BnetPlugUiStyles.enumSetValue(it))
            }

            obj.isDummyPlug?.let {
                generator.writeFieldName("isDummyPlug")
                generator.writeBoolean(it)
            }

            // Sub-objects are delegated to their own companion serializers, which write the
            // object's braces after the field name because the flag is true.
            obj.parentItemOverride?.let {
                generator.writeFieldName("parentItemOverride")
                BnetDestinyParentItemOverride.serializeToJson(generator, it, true)
            }

            obj.energyCapacity?.let {
                generator.writeFieldName("energyCapacity")
                BnetDestinyEnergyCapacityEntry.serializeToJson(generator, it, true)
            }

            obj.energyCost?.let {
                generator.writeFieldName("energyCost")
                BnetDestinyEnergyCostEntry.serializeToJson(generator, it, true)
            }

            if (includeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parse an instance of BnetDestinyItemPlugDefinition from the given JsonParser.  Assumes that the current event is
         * a START_OBJECT.  When this function returns, the current event will be the corresponding END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPlugDefinition?
        {
            // When the value is not an object, skipChildren moves past it so the caller's parser
            // stays aligned, and null is returned. It skips a whole array if the value starts one,
            // and nothing for a scalar.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // We expected to start at an object. Bail()
            }

            // Every property starts null, so a key missing from the JSON leaves the matching
            // property null in the result.
            var retVal_insertionRules: ArrayList<BnetDestinyPlugRuleDefinition>? = null
            var retVal_plugCategoryIdentifier: String? = null
            var retVal_plugCategoryHash: Long? = null
            var retVal_onActionRecreateSelf: Boolean? = null
            var retVal_insertionMaterialRequirementHash: Long? = null
            var retVal_previewItemOverrideHash: Long? = null
            var retVal_enabledMaterialRequirementHash: Long? = null
            var retVal_enabledRules: ArrayList<BnetDestinyPlugRuleDefinition>? = null
            var retVal_uiPlugLabel: String? = null
            var retVal_plugStyle: EnumSet<BnetPlugUiStyles>? = null
            var retVal_plugAvailability: BnetPlugAvailabilityMode? = null
            var retVal_alternateUiPlugLabel: String? = null
            var retVal_alternatePlugStyle: EnumSet<BnetPlugUiStyles>? = null
            var retVal_isDummyPlug: Boolean? = null
            var retVal_parentItemOverride: BnetDestinyParentItemOverride? = null
            var retVal_energyCapacity: BnetDestinyEnergyCapacityEntry? = null
            var retVal_energyCost: BnetDestinyEnergyCostEntry? = null

            // Each pass reads a FIELD_NAME and then its value. The loop ends at the END_OBJECT
            // that matches the opening brace, and that is where the parser is left on return.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // Unknown names fall through the when without consuming anything, and the
                // skipChildren call below then skips any nested content they have.
                if (name != null) {
                    when (name) {

                        "insertionRules" -> {
                            // The list is created before the token is checked, so a JSON null or a
                            // non-array value still yields an empty list rather than null. A
                            // repeated key replaces the list from any earlier occurrence.
                            retVal_insertionRules = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries, and entries for which the rule parser returns
                                    // null, are dropped, so [rule, null, rule] gives a list of
                                    // two.
                                    val parsed = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPlugRuleDefinition.parseFromJson(jp)
                                    if (parsed != null) retVal_insertionRules.add(parsed)
                                }
                            }
                        }

                        "plugCategoryIdentifier" -> {
                            // HTML entities are decoded, so "a &amp; b" is stored as "a & b".
                            retVal_plugCategoryIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }

                        "plugCategoryHash" -> {
                            // Jackson throws if the token is not numeric or the number does not
                            // fit in a long, and that exception leaves this method.
                            retVal_plugCategoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }

                        "onActionRecreateSelf" -> {
                            retVal_onActionRecreateSelf = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }

                        "insertionMaterialRequirementHash" -> {
                            retVal_insertionMaterialRequirementHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }

                        "previewItemOverrideHash" -> {
                            retVal_previewItemOverrideHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }

                        "enabledMaterialRequirementHash" -> {
                            retVal_enabledMaterialRequirementHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }

                        "enabledRules" -> {
                            retVal_enabledRules = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val parsed = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPlugRuleDefinition.parseFromJson(jp)
                                    if (parsed != null) retVal_enabledRules.add(parsed)
                                }
                            }
                        }

                        "uiPlugLabel" -> {
                            retVal_uiPlugLabel = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }

                        "plugStyle" -> {
                            // Only a numeric token is accepted here, and fromInt expands the
                            // single number into a set. A string value makes Jackson throw.
                            retVal_plugStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPlugUiStyles.fromInt(jp.intValue)
                        }

                        "plugAvailability" -> {
                            // Both encodings are accepted: a numeric token goes to fromInt, and
                            // any other non-null token's text goes to fromString.
                            retVal_plugAvailability = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetPlugAvailabilityMode.fromInt(jp.intValue) else BnetPlugAvailabilityMode.fromString(jp.text)
                        }

                        "alternateUiPlugLabel" -> {
                            retVal_alternateUiPlugLabel = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }

                        "alternatePlugStyle" -> {
                            retVal_alternatePlugStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPlugUiStyles.fromInt(jp.intValue)
                        }

                        "isDummyPlug" -> {
                            retVal_isDummyPlug = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }

                        "parentItemOverride" -> {
                            // Any value other than JSON null is handed to the nested parser,
                            // whatever its token type.
                            retVal_parentItemOverride = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyParentItemOverride.parseFromJson(jp)
                        }

                        "energyCapacity" -> {
                            retVal_energyCapacity = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyEnergyCapacityEntry.parseFromJson(jp)
                        }

                        "energyCost" -> {
                            retVal_energyCost = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyEnergyCostEntry.parseFromJson(jp)
                        }

                    } // when
                }

                // Does nothing when the parser sits on a scalar or on a closing token left by a
                // nested parse. For an unknown field, or an array field whose value was an object,
                // it skips the whole object or array, so the next nextToken lands on a field name.
                jp.skipChildren()
            } // while

            // Lists built as ArrayList are exposed as List. When a key appears more than once, its
            // last value is the one kept.
            return BnetDestinyItemPlugDefinition(
                    insertionRules = retVal_insertionRules,
                    plugCategoryIdentifier = retVal_plugCategoryIdentifier,
                    plugCategoryHash = retVal_plugCategoryHash,
                    onActionRecreateSelf = retVal_onActionRecreateSelf,
                    insertionMaterialRequirementHash = retVal_insertionMaterialRequirementHash,
                    previewItemOverrideHash = retVal_previewItemOverrideHash,
                    enabledMaterialRequirementHash = retVal_enabledMaterialRequirementHash,
                    enabledRules = retVal_enabledRules,
                    uiPlugLabel = retVal_uiPlugLabel,
                    plugStyle = retVal_plugStyle,
                    plugAvailability = retVal_plugAvailability,
                    alternateUiPlugLabel = retVal_alternateUiPlugLabel,
                    alternatePlugStyle = retVal_alternatePlugStyle,
                    isDummyPlug = retVal_isDummyPlug,
                    parentItemOverride = retVal_parentItemOverride,
                    energyCapacity = retVal_energyCapacity,
                    energyCost = retVal_energyCost
            )
        }
    }
}
