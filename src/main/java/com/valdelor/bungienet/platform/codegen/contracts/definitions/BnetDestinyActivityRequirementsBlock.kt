/*
 * Holds two optional lists of requirement labels, one for the leader and one for the fireteam, and
 * converts them to and from JSON. Each label is delegated to BnetDestinyActivityRequirementLabel:
 * its parseFromJson reads each array element, and its serializeToJson writes each element as a
 * full object. parseFromJson fills the two lists while walking the tokens up to the matching
 * END_OBJECT. serializeToJson omits a list that is null. hashCode folds in each label's own hash
 * and stores the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Contract generated for:
 * BnetDestinyActivityRequirementsBlock

 */
class BnetDestinyActivityRequirementsBlock(

            val leaderRequirementLabels: List<BnetDestinyActivityRequirementLabel>?,

            val fireteamRequirementLabels: List<BnetDestinyActivityRequirementLabel>?) : BnetDataModel() {
    /**
     * A serializer error, including one raised inside a nested label, is logged and returned as an
     * empty string.
     */
    override fun toString(): String {
        return try { serializeToJson(this) ?: "" } catch (e: Exception) { Logger.w("BnetDestinyActivityRequ", "Failed to serialize "); "" }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Each label goes through append, which calls the label's own hashCode. Labels cache
            // their hashes, so a later call here costs one lookup per label. A null list and an
            // empty list both contribute nothing.
            m_hashCode = HashCodeBuilder(45, 89)
                .apply { leaderRequirementLabels?.forEach { append(it) } }
                .apply { fireteamRequirementLabels?.forEach { append(it) } }
                .build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivityRequirementsBlock

        // List equality calls each label's equals in order, so the same labels in a different
        // order are not equal.
        if (leaderRequirementLabels != other.leaderRequirementLabels)       { return false }
        if (fireteamRequirementLabels != other.fireteamRequirementLabels)   { return false }

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson for ClassDeserializer and returns null whenever parsing throws.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityRequirementsBlock): String {
            val writer = StringWriter()
            val jp = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jp, obj, true)
            jp.close()
            return writer.toString()
        }

        /**
         * The outer start and end of the object are written only when writeStartAndEnd is true.
         * The labels are always written as complete objects.
         */
        fun serializeToJson(jp: JsonGenerator, obj: BnetDestinyActivityRequirementsBlock, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jp.writeStartObject()
            }

            obj.leaderRequirementLabels?.let {
                jp.writeFieldName("leaderRequirementLabels")
                jp.writeStartArray()
                for (listItem in it) {
                    // Passing true makes each label a self-contained JSON object inside the array.
                    BnetDestinyActivityRequirementLabel.serializeToJson(jp, listItem, true)
                }
                jp.writeEndArray()
            }

            obj.fireteamRequirementLabels?.let {
                jp.writeFieldName("fireteamRequirementLabels")
                jp.writeStartArray()
                for (listItem in it) {
                    BnetDestinyActivityRequirementLabel.serializeToJson(jp, listItem, true)
                }
                jp.writeEndArray()
            }

            if (writeStartAndEnd) {
                jp.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityRequirementsBlock? {
            // Any token other than START_OBJECT has its children skipped and yields null, which
            // lets a caller step over an unexpected value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // These stay null unless their field appears, so a missing field and JSON null give
            // different results: null versus an empty list.
            var leaderRequirementLabels         : ArrayList<BnetDestinyActivityRequirementLabel>?               = null
            var fireteamRequirementLabels       : ArrayList<BnetDestinyActivityRequirementLabel>?               = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when(fieldName){
                    "leaderRequirementLabels" ->        {
                            // The list exists as soon as the field is seen, even when its value
                            // turns out not to be an array.
                            leaderRequirementLabels = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Each element is handed to the label parser while the parser
                                    // sits on that element's first token. A non-object element is
                                    // skipped there and comes back as null.
                                    val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityRequirementLabel.parseFromJson(jp)
                                    // Null results are not added, so [{"displayString":"x"}, null,
                                    // 5] yields one label.
                                    listItem?.let { leaderRequirementLabels.add(listItem) }
                                }
                            }
                    }
                    "fireteamRequirementLabels" ->      {
                        fireteamRequirementLabels = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityRequirementLabel.parseFromJson(jp)
                                listItem?.let { fireteamRequirementLabels.add(listItem) }
                            }
                        }
                    }
                }

                // Only unrecognized fields can leave the parser on an open object or array here.
                // Parsed lists end on END_ARRAY, where skipping does nothing.
                jp.skipChildren()
            }

            // The lists are passed as parsed, with dropped elements already removed and in their
            // original order.
            return BnetDestinyActivityRequirementsBlock(
                            leaderRequirementLabels,
                            fireteamRequirementLabels
            )
        }
    }
}
