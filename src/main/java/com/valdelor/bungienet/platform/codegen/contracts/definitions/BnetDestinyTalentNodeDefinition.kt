/*
 * Holds one talent node definition as nullable fields and converts it to and from JSON with a
 * Jackson streaming generator and parser. Writing goes through the companion's generator-level
 * serializeToJson, which the string overload and toString wrap; nested requirement and step values
 * are handed to their own types' serializers and parsers. Reading walks one JSON object field by
 * field, fills locals, and builds the instance at the end, so absent or unknown fields leave
 * nulls. equals compares every field, and hashCode folds the same fields into a value that is
 * computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every constructor value is nullable so that a missing JSON field can stay null; parseFromJson
 * passes each one by name, and serializeToJson leaves out any that is null instead of writing a
 * JSON null. Equality and hashing of the three list fields depend on element order.
 */
open class BnetDestinyTalentNodeDefinition(
    val nodeIndex: Int?,
    val nodeHash: Long?,
    val row: Int?,
    val column: Int?,
    val prerequisiteNodeIndexes: List<Int>?,
    val binaryPairNodeIndex: Int?,
    val autoUnlocks: Boolean?,
    val lastStepRepeats: Boolean?,
    val isRandom: Boolean?,
    val randomActivationRequirement: BnetDestinyNodeActivationRequirement?,
    val isRandomRepurchasable: Boolean?,
    val steps: List<BnetDestinyNodeStepDefinition>?,
    val exclusiveWithNodeHashes: List<Long>?,
    val randomStartProgressionBarAtProgression: Int?,
    val layoutIdentifier: String?,
    val groupHash: Long?,
    val loreHash: Long?,
    val nodeStyleIdentifier: String?,
    val ignoreForCompletion: Boolean?
): BnetDataModel() {

    override fun toString(): String {
        // Serialization runs through the string overload, which builds the full JSON object with
        // braces; any exception it raises is caught so toString itself does not throw.
        val result = try {
            BnetDestinyTalentNodeDefinition.serializeToJson(this)
        } catch (e: Exception) {
            // The warning names no field or cause, so the log shows only that this type failed to
            // serialize.
            Logger.w("BnetDestinyTalentNodeDe", "Failed to serialize ")
            null
        }
        // An empty string, rather than the text "null" or a partial object, is what callers see
        // after a failure.
        return result ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode, which this class does
        // not declare; later calls return the stored value without walking the fields or lists
        // again.
        val existingHash = m_hashCode
        if(existingHash != null)
            return existingHash
        
        // HashCodeBuilder starts from 67 and, for each append, multiplies the running total by 35
        // and adds the value's hash, with null adding nothing. For example, if nodeIndex is 1 the
        // total after the first append is 67 * 35 + 1 = 2346.
        val builder = HashCodeBuilder(67, 35)
        builder.append(nodeIndex)
        builder.append(nodeHash)
        builder.append(row)
        builder.append(column)
        // List elements are appended one at a time rather than the list itself, so a null list and
        // an empty list both add nothing and hash alike; equals still tells them apart, which the
        // hashCode contract allows.
        if (prerequisiteNodeIndexes != null) {
            for (value in prerequisiteNodeIndexes) {
                builder.append(value)
            }
        }
        builder.append(binaryPairNodeIndex)
        builder.append(autoUnlocks)
        builder.append(lastStepRepeats)
        builder.append(isRandom)
        builder.append(randomActivationRequirement)
        builder.append(isRandomRepurchasable)
        if (steps != null) {
            // Each step contributes through its own hashCode, in list order.
            for (value in steps) {
                builder.append(value)
            }
        }
        if (exclusiveWithNodeHashes != null) {
            for (value in exclusiveWithNodeHashes) {
                builder.append(value)
            }
        }
        builder.append(randomStartProgressionBarAtProgression)
        builder.append(layoutIdentifier)
        builder.append(groupHash)
        builder.append(loreHash)
        builder.append(nodeStyleIdentifier)
        builder.append(ignoreForCompletion)
        // The order of the appends above fixes the result; reordering them changes every stored
        // hash even though equals is unaffected.
        val hash = builder.build()
        m_hashCode = hash
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check means an instance of a subclass
        // of this open class never equals a plain instance, even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTalentNodeDefinition

        if (nodeIndex != other.nodeIndex) {
            return false
        }
        if (nodeHash != other.nodeHash) {
            return false
        }
        if (row != other.row) {
            return false
        }
        if (column != other.column) {
            return false
        }
        // List comparison uses List.equals, so both lists must hold equal elements in the same
        // order; a null list equals only another null list.
        if (prerequisiteNodeIndexes != other.prerequisiteNodeIndexes) {
            return false
        }
        if (binaryPairNodeIndex != other.binaryPairNodeIndex) {
            return false
        }
        if (autoUnlocks != other.autoUnlocks) {
            return false
        }
        if (lastStepRepeats != other.lastStepRepeats) {
            return false
        }
        if (isRandom != other.isRandom) {
            return false
        }
        if (randomActivationRequirement != other.randomActivationRequirement) {
            return false
        }
        if (isRandomRepurchasable != other.isRandomRepurchasable) {
            return false
        }
        // Steps are compared element by element through their own equals.
        if (steps != other.steps) {
            return false
        }
        if (exclusiveWithNodeHashes != other.exclusiveWithNodeHashes) {
            return false
        }
        if (randomStartProgressionBarAtProgression != other.randomStartProgressionBarAtProgression) {
            return false
        }
        if (layoutIdentifier != other.layoutIdentifier) {
            return false
        }
        if (groupHash != other.groupHash) {
            return false
        }
        if (loreHash != other.loreHash) {
            return false
        }
        if (nodeStyleIdentifier != other.nodeStyleIdentifier) {
            return false
        }
        if (ignoreForCompletion != other.ignoreForCompletion) {
            return false
        }

        return true
    }

    companion object {

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyTalentNodeDefinition, sendIfNull: Boolean) {
            // When sendIfNull is false no braces are written and only the name-value pairs go out,
            // so the caller must already have an object open on the generator and must close it
            // afterwards.
            if(sendIfNull) {
                generator.writeStartObject()
            }

            // Each field is read into a local once, which lets the null check smart-cast it; a
            // null field is omitted entirely, so parseFromJson later sees it as absent and also
            // yields null.
            val nodeIndex = obj.nodeIndex
            if (nodeIndex != null) {
                generator.writeFieldName("nodeIndex") 
                generator.writeNumber(nodeIndex)
            }

            val nodeHash = obj.nodeHash
            if (nodeHash != null) {
                generator.writeFieldName("nodeHash") 
                generator.writeNumber(nodeHash)
            }

            val row = obj.row
            if (row != null) {
                generator.writeFieldName("row") 
                generator.writeNumber(row)
            }

            val column = obj.column
            if (column != null) {
                generator.writeFieldName("column") 
                generator.writeNumber(column)
            }

            val prerequisiteNodeIndexes = obj.prerequisiteNodeIndexes
            if (prerequisiteNodeIndexes != null) {
                generator.writeFieldName("prerequisiteNodeIndexes") 
                // The array is written even when the list is empty, so an empty list comes back
                // from parsing as an empty list and stays distinct from an absent field.
                generator.writeStartArray()
                for (value in prerequisiteNodeIndexes) {
                    generator.writeNumber(value)
                }
                generator.writeEndArray()
            }

            val binaryPairNodeIndex = obj.binaryPairNodeIndex
            if (binaryPairNodeIndex != null) {
                generator.writeFieldName("binaryPairNodeIndex") 
                generator.writeNumber(binaryPairNodeIndex)
            }

            val autoUnlocks = obj.autoUnlocks
            if (autoUnlocks != null) {
                generator.writeFieldName("autoUnlocks") 
                generator.writeBoolean(autoUnlocks)
            }

            val lastStepRepeats = obj.lastStepRepeats
            if (lastStepRepeats != null) {
                generator.writeFieldName("lastStepRepeats") 
                generator.writeBoolean(lastStepRepeats)
            }

            val isRandom = obj.isRandom
            if (isRandom != null) {
                generator.writeFieldName("isRandom") 
                generator.writeBoolean(isRandom)
            }

            val randomActivationRequirement = obj.randomActivationRequirement
            if (randomActivationRequirement != null) {
                generator.writeFieldName("randomActivationRequirement") 
                // Nested values are passed true so they open and close their own object right
                // after the field name written just above.
                BnetDestinyNodeActivationRequirement.serializeToJson(generator, randomActivationRequirement, true)
            }

            val isRandomRepurchasable = obj.isRandomRepurchasable
            if (isRandomRepurchasable != null) {
                generator.writeFieldName("isRandomRepurchasable") 
                generator.writeBoolean(isRandomRepurchasable)
            }

            val steps = obj.steps
            if (steps != null) {
                generator.writeFieldName("steps") 
                generator.writeStartArray()
                for (value in steps) {
                    // Each step is written as a full object inside the array, in list order.
                    BnetDestinyNodeStepDefinition.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }

            val exclusiveWithNodeHashes = obj.exclusiveWithNodeHashes
            if (exclusiveWithNodeHashes != null) {
                generator.writeFieldName("exclusiveWithNodeHashes") 
                generator.writeStartArray()
                for (value in exclusiveWithNodeHashes) {
                    generator.writeNumber(value)
                }
                generator.writeEndArray()
            }

            val randomStartProgressionBarAtProgression = obj.randomStartProgressionBarAtProgression
            if (randomStartProgressionBarAtProgression != null) {
                generator.writeFieldName("randomStartProgressionBarAtProgression") 
                generator.writeNumber(randomStartProgressionBarAtProgression)
            }

            val layoutIdentifier = obj.layoutIdentifier
            if (layoutIdentifier != null) {
                generator.writeFieldName("layoutIdentifier") 
                // Strings are written as stored. Parsing HTML-unescapes them, so a stored "&" goes
                // out as "&" and a sent "&amp;" comes back as "&".
                generator.writeString(layoutIdentifier)
            }

            val groupHash = obj.groupHash
            if (groupHash != null) {
                generator.writeFieldName("groupHash") 
                generator.writeNumber(groupHash)
            }

            val loreHash = obj.loreHash
            if (loreHash != null) {
                generator.writeFieldName("loreHash") 
                generator.writeNumber(loreHash)
            }

            val nodeStyleIdentifier = obj.nodeStyleIdentifier
            if (nodeStyleIdentifier != null) {
                generator.writeFieldName("nodeStyleIdentifier") 
                generator.writeString(nodeStyleIdentifier)
            }

            val ignoreForCompletion = obj.ignoreForCompletion
            if (ignoreForCompletion != null) {
                generator.writeFieldName("ignoreForCompletion") 
                generator.writeBoolean(ignoreForCompletion)
            }

            if(sendIfNull) {
                generator.writeEndObject()
            }
        }

        /**
         * Builds a complete JSON object in memory using the shared application factory.
         */
        fun serializeToJson(obj: BnetDestinyTalentNodeDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetDestinyTalentNodeDefinition.serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return incomplete JSON.
            generator.close()

            return stringWriter.toString()
        }

        @Throws(IOException::class)
        fun parseFromJson (jp: JsonParser): BnetDestinyTalentNodeDefinition? {
            // All fields start as null and are set only when their name appears, so a field
            // missing from the input stays null in the result.
            var nodeIndex: Int? = null
            var nodeHash: Long? = null
            var row: Int? = null
            var column: Int? = null
            var prerequisiteNodeIndexes: MutableList<Int>? = null
            var binaryPairNodeIndex: Int? = null
            var autoUnlocks: Boolean? = null
            var lastStepRepeats: Boolean? = null
            var isRandom: Boolean? = null
            var randomActivationRequirement: BnetDestinyNodeActivationRequirement? = null
            var isRandomRepurchasable: Boolean? = null
            var steps: MutableList<BnetDestinyNodeStepDefinition>? = null
            var exclusiveWithNodeHashes: MutableList<Long>? = null
            var randomStartProgressionBarAtProgression: Int? = null
            var layoutIdentifier: String? = null
            var groupHash: Long? = null
            var loreHash: Long? = null
            var nodeStyleIdentifier: String? = null
            var ignoreForCompletion: Boolean? = null

            // The parser must already stand on the object's opening brace. Any other token, such
            // as a JSON null or an array, is skipped whole and the method returns null instead of
            // an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } else {
                // Each pass reads a field name, moves to its value, handles it, and then skips any
                // remaining structure, so the loop stops on this object's closing brace.
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName
                    // After this call the parser stands on the value, which is what each branch
                    // below reads.
                    jp.nextToken()
                    if(fieldName != null) {
                        // Names are matched exactly; unknown names fall through untouched, and a
                        // name that repeats overwrites the earlier value. A JSON null sets the
                        // field to null, while a value of the wrong type or range makes the
                        // accessors throw out of this method, for example "row": 4000000000 does
                        // not fit an Int. String fields are HTML-unescaped on the way in.
                        when (fieldName) {
                            "nodeIndex" -> nodeIndex = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                            "nodeHash" -> nodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                            "row" -> row = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                            "column" -> column = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                            "prerequisiteNodeIndexes" -> {
                                // A list field is never null once its name appears: a null or any
                                // non-array value leaves it an empty list, and null elements
                                // inside the array are dropped, so [3, null, 5] becomes [3, 5].
                                val tempList = ArrayList<Int>()
                                if (jp.currentToken === JsonToken.START_ARRAY) {
                                    // The loop ends on the array's closing bracket, so the
                                    // skipChildren call after the branch has nothing left to skip.
                                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                        val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                                        if(value != null) {
                                            tempList.add(value)
                                        }
                                    }
                                }
                                prerequisiteNodeIndexes = tempList
                            }
                            "binaryPairNodeIndex" -> binaryPairNodeIndex = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                            "autoUnlocks" -> autoUnlocks = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                            "lastStepRepeats" -> lastStepRepeats = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                            "isRandom" -> isRandom = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                            "randomActivationRequirement" -> {
                                // The nested object is read by its own type's parser while
                                // positioned on its opening token; a JSON null is handled here and
                                // never reaches that parser.
                                randomActivationRequirement = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyNodeActivationRequirement.parseFromJson(jp)
                            }
                            "isRandomRepurchasable" -> isRandomRepurchasable = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                            "steps" -> {
                                val tempList = ArrayList<BnetDestinyNodeStepDefinition>()
                                if (jp.currentToken === JsonToken.START_ARRAY) {
                                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                        // A step that its parser returns as null is dropped just
                                        // like a JSON null element, so the list can be shorter
                                        // than the input array.
                                        val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyNodeStepDefinition.parseFromJson(jp)
                                        if(value != null) {
                                            tempList.add(value)
                                        }
                                    }
                                }
                                steps = tempList
                            }
                            "exclusiveWithNodeHashes" -> {
                                val tempList = ArrayList<Long>()
                                if (jp.currentToken === JsonToken.START_ARRAY) {
                                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                        // Hash values are read as longs, so entries beyond the Int
                                        // range are kept intact.
                                        val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                        if(value != null) {
                                            tempList.add(value)
                                        }
                                    }
                                }
                                exclusiveWithNodeHashes = tempList
                            }
                            "randomStartProgressionBarAtProgression" -> randomStartProgressionBarAtProgression = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                            "layoutIdentifier" -> layoutIdentifier = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            "groupHash" -> groupHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                            "loreHash" -> loreHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                            "nodeStyleIdentifier" -> nodeStyleIdentifier = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            "ignoreForCompletion" -> ignoreForCompletion = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                    }
                    // For values already fully consumed this does nothing; for an object or array
                    // under an unknown name, or under a list name whose value was not an array, it
                    // moves past the matching close so the next pass lands on a field name.
                    jp.skipChildren()
                }
            }
            // Named arguments map each local to its constructor parameter, and the object is built
            // only after the input object's closing brace has been reached.
            return BnetDestinyTalentNodeDefinition(nodeIndex = nodeIndex, nodeHash = nodeHash, row = row, column = column, prerequisiteNodeIndexes = prerequisiteNodeIndexes, binaryPairNodeIndex = binaryPairNodeIndex, autoUnlocks = autoUnlocks, lastStepRepeats = lastStepRepeats, isRandom = isRandom, randomActivationRequirement = randomActivationRequirement, isRandomRepurchasable = isRandomRepurchasable, steps = steps, exclusiveWithNodeHashes = exclusiveWithNodeHashes, randomStartProgressionBarAtProgression = randomStartProgressionBarAtProgression, layoutIdentifier = layoutIdentifier, groupHash = groupHash, loreHash = loreHash, nodeStyleIdentifier = nodeStyleIdentifier, ignoreForCompletion = ignoreForCompletion)
        }

        // Parse failures yield null instead of propagating.
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // The !! failure on a null parser is caught along with any parse error, so a null
                // parser also yields null.
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
