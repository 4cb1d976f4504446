/*
 * Models one talent-grid node as ten nullable fields and converts it to and from JSON with
 * Jackson's streaming API. serializeToJson writes only the non-null fields, and parseFromJson
 * reads the same field names back in any order, leaving absent keys null. toString renders the
 * JSON form, equals compares field by field, and hashCode builds its value once and caches it.
 * DESERIALIZER wraps parseFromJson and turns any thrown exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyMaterialRequirement
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A node on a talent grid.
 */
class BnetDestinyTalentNode
    : BnetDataModel {

    // Every field is nullable: null means the key was absent or JSON null when parsed, and
    // serializeToJson leaves it out.
    val nodeIndex: Int?
    val nodeHash: Long?
    val state: BnetDestinyTalentNodeState?
    val isActivated: Boolean?
    val stepIndex: Int?
    val materialsToUpgrade: List<BnetDestinyMaterialRequirement>?
    val activationGridLevel: Int?
    val progressPercent: Float?
    val hidden: Boolean?
    val nodeStatsBlock: BnetDestinyTalentNodeStatBlock?

    constructor(
        nodeIndex: Int?,
        nodeHash: Long?,
        state: BnetDestinyTalentNodeState?,
        isActivated: Boolean?,
        stepIndex: Int?,
        materialsToUpgrade: List<BnetDestinyMaterialRequirement>?,
        activationGridLevel: Int?,
        progressPercent: Float?,
        hidden: Boolean?,
        nodeStatsBlock: BnetDestinyTalentNodeStatBlock?
    ) {
        // Arguments are stored as given; materialsToUpgrade keeps the reference passed in, so
        // parseFromJson hands over the ArrayList it built.
        this.nodeIndex = nodeIndex
        this.nodeHash = nodeHash
        this.state = state
        this.isActivated = isActivated
        this.stepIndex = stepIndex
        this.materialsToUpgrade = materialsToUpgrade
        this.activationGridLevel = activationGridLevel
        this.progressPercent = progressPercent
        this.hidden = hidden
        this.nodeStatsBlock = nodeStatsBlock
    }

    // Returns the JSON text from serializeToJson, or an empty string when serialization throws,
    // after logging a warning tagged with the class name.
    override fun toString(): String {
        var value: String? = null
        try {
            value = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyTalentNode", "Failed to serialize ")
        }

        if (value != null) {
            return value
        }

        return ""
    }

    //----------------------------------------------------------------------------------------
    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode; later calls return the
        // stored value without rehashing.
        if (m_hashCode == null) {
            // HashCodeBuilder starts at 29 and, for each append, multiplies the running total by
            // 97 and adds the value's hash, with null adding 0; field order therefore matters, and
            // a node with every field null hashes to 29 times 97 to the eighth power, wrapped to
            // Int.
            val builder = HashCodeBuilder(29, 97)
            builder
                .append(nodeIndex)
                .append(nodeHash)
            // The state lambda is only created, never invoked, so state does not contribute to the hash
            state?.let { { builder.append(it.value) } }
            builder
                .append(isActivated)
                .append(stepIndex)
            // Elements are appended one by one, so a null list and an empty list both add nothing
            // here, while equals still tells them apart.
            if (materialsToUpgrade != null) {
                for (item in materialsToUpgrade) {
                    builder.append(item)
                }
            }
            builder
                .append(activationGridLevel)
                .append(progressPercent)
                .append(hidden)
                .append(nodeStatsBlock)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    //----------------------------------------------------------------------------------------
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The exact runtime class must match, which also returns false when other is null.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyTalentNode

        if (nodeIndex != that.nodeIndex) {
            return false
        }
        if (nodeHash != that.nodeHash) {
            return false
        }
        if (state !== that.state) {
            return false
        }
        if (isActivated != that.isActivated) {
            return false
        }
        if (stepIndex != that.stepIndex) {
            return false
        }
        // Kotlin's != calls List.equals, which compares size and elements in order, so the same
        // materials in another order make two nodes unequal.
        if (materialsToUpgrade != that.materialsToUpgrade) {
            return false
        }
        if (activationGridLevel != that.activationGridLevel) {
            return false
        }
        if (progressPercent != that.progressPercent) {
            return false
        }
        if (hidden != that.hidden) {
            return false
        }
        if (nodeStatsBlock != that.nodeStatsBlock) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Any exception from parseFromJson, including Jackson IOExceptions on malformed input,
         * becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        //----------------------------------------------------------------------------------------
        fun serializeToJson(obj: BnetDestinyTalentNode): String {
            // Builds a generator from the shared application factory writing into a StringWriter,
            // emits the whole object with its braces, and closes the generator so buffered output
            // reaches the writer before it is read.
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)

            serializeToJson(generator, obj, true)
            generator.close()

            return stringWriter.toString()
        }

        //----------------------------------------------------------------------------------------
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyTalentNode, writeStartAndEndObject: Boolean) {
            // With writeStartAndEndObject false only the fields are written, letting a caller
            // place them inside an object it has already opened.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            // Each field is written only when non-null, so a null property produces no key at all
            // rather than a JSON null.
            if (obj.nodeIndex != null) {
                val t = obj.nodeIndex
                generator.writeFieldName("nodeIndex")
                generator.writeNumber(t)
            }
            if (obj.nodeHash != null) {
                val t = obj.nodeHash
                generator.writeFieldName("nodeHash")
                generator.writeNumber(t)
            }
            if (obj.state != null) {
                val t = obj.state
                generator.writeFieldName("state")
                // state is written as its integer value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(t.value)
            }
            if (obj.isActivated != null) {
                val t = obj.isActivated
                generator.writeFieldName("isActivated")
                generator.writeBoolean(t)
            }
            if (obj.stepIndex != null) {
                val t = obj.stepIndex
                generator.writeFieldName("stepIndex")
                generator.writeNumber(t)
            }
            if (obj.materialsToUpgrade != null) {
                val t = obj.materialsToUpgrade
                generator.writeFieldName("materialsToUpgrade")
                // Elements are written in list order, each as a complete object.
                generator.writeStartArray()
                for (value in t) {
                    BnetDestinyMaterialRequirement.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }
            if (obj.activationGridLevel != null) {
                val t = obj.activationGridLevel
                generator.writeFieldName("activationGridLevel")
                generator.writeNumber(t)
            }
            if (obj.progressPercent != null) {
                val t = obj.progressPercent
                generator.writeFieldName("progressPercent")
                generator.writeNumber(t)
            }
            if (obj.hidden != null) {
                val t = obj.hidden
                generator.writeFieldName("hidden")
                generator.writeBoolean(t)
            }
            if (obj.nodeStatsBlock != null) {
                val t = obj.nodeStatsBlock
                generator.writeFieldName("nodeStatsBlock")
                BnetDestinyTalentNodeStatBlock.serializeToJson(generator, t, true)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        //----------------------------------------------------------------------------------------
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTalentNode? {
            // The parser must sit on the object's opening brace; for any other token, skipChildren
            // passes over an array or object, does nothing for a scalar, and null is returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Missing keys leave these null; a repeated key overwrites the earlier value.
            var tmpNodeIndex: Int? = null
            var tmpNodeHash: Long? = null
            var tmpState: BnetDestinyTalentNodeState? = null
            var tmpIsActivated: Boolean? = null
            var tmpStepIndex: Int? = null
            var tmpMaterialsToUpgrade: ArrayList<BnetDestinyMaterialRequirement>? = null
            var tmpActivationGridLevel: Int? = null
            var tmpProgressPercent: Float? = null
            var tmpHidden: Boolean? = null
            var tmpNodeStatsBlock: BnetDestinyTalentNodeStatBlock? = null

            // Each pass reads a field name, then nextToken moves onto its value; the loop stops at
            // the closing brace that matches the START_OBJECT checked above.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                jp.nextToken()

                if (fieldname == null) {
                    jp.skipChildren()
                    continue
                }

                // Keys are matched by exact name in any order; unknown keys fall to the empty else
                // branch and their values are skipped after the switch.
                when (fieldname) {
                    "activationGridLevel" -> tmpActivationGridLevel =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                    "progressPercent" -> tmpProgressPercent =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getFloatValue()
                    "nodeStatsBlock" -> tmpNodeStatsBlock =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null
                        else BnetDestinyTalentNodeStatBlock.parseFromJson(jp)
                    "hidden" -> tmpHidden =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    "materialsToUpgrade" -> {
                        // The list is created as soon as the key appears, so a JSON null or a
                        // non-array value yields an empty list rather than null.
                        tmpMaterialsToUpgrade = ArrayList()

                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val requirement =
                                    if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null
                                    else BnetDestinyMaterialRequirement.parseFromJson(jp)
                                // JSON null entries and entries whose parse returns null are
                                // dropped, so an array of one object and one null gives a
                                // single-element list.
                                if (requirement != null) {
                                    tmpMaterialsToUpgrade.add(requirement)
                                }
                            } // array loop end

                        }
                    }// array type end

                    "state" -> tmpState =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null
                        else if (jp.getCurrentToken().isNumeric)
                            // Numeric tokens go through fromInt and text through fromString, so
                            // both the integer form serializeToJson writes and the name form are
                            // accepted.
                            BnetDestinyTalentNodeState.fromInt(jp.getIntValue())
                        else
                            BnetDestinyTalentNodeState.fromString(jp.getText())
                    "nodeIndex" -> tmpNodeIndex =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                    "nodeHash" -> tmpNodeHash =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                    "stepIndex" -> tmpStepIndex =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
                    "isActivated" -> tmpIsActivated =
                        if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    else -> {
                    }
                }// field type switch end

                // After a handled nested object or array the parser already sits on its end token,
                // so this only consumes the object or array values of unknown keys; scalars are
                // left as they are.
                jp.skipChildren()
            }// field loop end

            // The collected values go in constructor order, and the list built above is passed on
            // without copying.
            return BnetDestinyTalentNode(
                tmpNodeIndex,
                tmpNodeHash,
                tmpState,
                tmpIsActivated,
                tmpStepIndex,
                tmpMaterialsToUpgrade,
                tmpActivationGridLevel,
                tmpProgressPercent,
                tmpHidden,
                tmpNodeStatsBlock
            )
        }
    }
}
