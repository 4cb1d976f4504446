/*
 * Models one Fireteam Finder activity graph node as nullable fields and converts it to and from
 * JSON through Jackson's streaming API. parseFromJson walks a parser that sits on an object, fills
 * one local variable per key, and builds the instance at the end; DESERIALIZER wraps that call so
 * any failure gives null. serializeToJson writes the non-null fields back in constructor order,
 * either into a caller's generator or into a string, and toString reuses the string form. equals
 * compares every field, while hashCode folds fields and list elements through HashCodeBuilder once
 * and keeps the result in m_hashCode. The hash, index and redacted values go to the
 * BnetDestinyDefinition constructor rather than being declared here.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityTreeChildSortMode
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityTreeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/** A Destiny activity graph definition with extra properties used by Fireteam Finder */
class BnetDestinyFireteamFinderActivityGraphDefinition (
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val color: BnetDestinyColor?,
    val isPlayerElectedDifficultyNode: Boolean?,
    val parentHash: Long?,
    val children: List<Long>?,
    val selfAndAllDescendantHashes: List<Long>?,
    val relatedActivitySetHashes: List<Long>?,
    val specificActivitySetHash: Long?,
    val relatedActivityHashes: List<Long>?,
    val relatedDirectorNodes: List<BnetDestinyActivityGraphReference>?,
    val relatedInteractableActivities: List<BnetDestinyActivityInteractableReference>?,
    val relatedLocationHashes: List<Long>?,
    val sortMatchmadeActivitiesToFront: Boolean?,
    val enabledOnTreeTypesListEnum: List<BnetDestinyActivityTreeType>?,
    val activityTreeChildSortMode: BnetDestinyActivityTreeChildSortMode?,
    val sortPriority: Int?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {
    /**
     * Returns the JSON text from serializeToJson, so two instances with the same non-null fields
     * print the same string, and a serialization error never leaves this method.
     */
    override fun toString(): String {
        try {
            return BnetDestinyFireteamFinderActivityGraphDefinition.serializeToJson(this)
        } catch (e: Exception) {
            // The caught exception is not passed on; only this fixed tag and message reach
            // Logger.w.
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ");
        }
        // Reached only after serialization threw, so callers get an empty string instead of
        // partial JSON.
        return ""
    }
    override fun hashCode(): Int {
        // Once m_hashCode holds a value, it is returned without reading any field again, so the
        // loops below run at most once per successful computation.
        val cached = m_hashCode
        if (cached != null) {
            return cached
        }

        // 41 is the starting total and 93 the multiplier: each append multiplies the running total
        // by 93 and adds the value's hash, and a null value adds 0. For example, with
        // displayProperties null the total after the first append is 41 * 93 + 0 = 3813.
        val tempval = HashCodeBuilder(41, 93)
            .append(displayProperties)
            .append(color)
            .append(isPlayerElectedDifficultyNode)
            .append(parentHash)
        // Lists are hashed element by element, and a null list appends nothing, so a null list and
        // an empty list give the same hash even though equals tells them apart. This is allowed
        // because unequal objects may share a hash.
        if (null != children) {
            for (item in children) {
                tempval.append(item)
            }
        }
        // All elements go into one running total, so children [1, 2] with an empty
        // selfAndAllDescendantHashes hashes the same as children [1] with
        // selfAndAllDescendantHashes [2].
        if (null != selfAndAllDescendantHashes) {
            for (item in selfAndAllDescendantHashes) {
                tempval.append(item)
            }
        }
        if (null != relatedActivitySetHashes) {
            for (item in relatedActivitySetHashes) {
                tempval.append(item)
            }
        }
        tempval.append(specificActivitySetHash)
        if (null != relatedActivityHashes) {
            for (item in relatedActivityHashes) {
                tempval.append(item)
            }
        }
        // Nested references contribute through their own hashCode, so the fields that method
        // covers decide how well they separate here.
        if (null != relatedDirectorNodes) {
            for (item in relatedDirectorNodes) {
                tempval.append(item)
            }
        }
        if (null != relatedInteractableActivities) {
            for (item in relatedInteractableActivities) {
                tempval.append(item)
            }
        }
        if (null != relatedLocationHashes) {
            for (item in relatedLocationHashes) {
                tempval.append(item)
            }
        }
        tempval.append(sortMatchmadeActivitiesToFront)
        // Tree types are appended as objects, so their contribution is whatever their own hashCode
        // returns, not the value field that the serializer writes.
        if (null != enabledOnTreeTypesListEnum) {
            for (enumItem in enabledOnTreeTypesListEnum) {
                tempval.append(enumItem)
            }
        }
        // The lambda is only created, never invoked, so the sort mode does not change the hash
        activityTreeChildSortMode?.let { { tempval.append(it.value) } }
        // The base-class fields hash, index and redacted are folded in last, so index takes part
        // in the hash too.
        tempval.append(sortPriority)
            .append(hash)
            .append(index)
            .append(redacted)

        // build() returns the running Int total, which wraps on overflow, so a negative result is
        // normal.
        val result = tempval.build()
        // Storing the result before returning means every later call takes the early exit above.
        m_hashCode = result
        return result
    }

    override fun equals(other: Any?): Boolean {
        // The identity check skips comparing nineteen fields when an object is compared with
        // itself.
        if (this === other)
            return true
        // Comparing runtime classes instead of using is means a subclass instance never equals an
        // instance of this class, which keeps equals symmetric. A null other also fails here,
        // because other?.javaClass is then null.
        if (javaClass != other?.javaClass)
            return false

        // The class check above guarantees that this cast succeeds, so the field reads below
        // cannot throw.
        other as BnetDestinyFireteamFinderActivityGraphDefinition

        // Kotlin's != calls equals on non-null operands, so nested definitions are compared by
        // their own equals, and two nulls count as equal.
        if (this.displayProperties != other.displayProperties) {
            return false
        }
        if (this.color != other.color) {
            return false
        }
        if (this.isPlayerElectedDifficultyNode != other.isPlayerElectedDifficultyNode) {
            return false
        }
        if (this.parentHash != other.parentHash) {
            return false
        }
        // List equality is ordered and element-wise, so [1, 2] and [2, 1] differ, and a null list
        // differs from an empty one.
        if (this.children != other.children) {
            return false
        }
        if (this.selfAndAllDescendantHashes != other.selfAndAllDescendantHashes) {
            return false
        }
        if (this.relatedActivitySetHashes != other.relatedActivitySetHashes) {
            return false
        }
        if (this.specificActivitySetHash != other.specificActivitySetHash) {
            return false
        }
        if (this.relatedActivityHashes != other.relatedActivityHashes) {
            return false
        }
        if (this.relatedDirectorNodes != other.relatedDirectorNodes) {
            return false
        }
        if (this.relatedInteractableActivities != other.relatedInteractableActivities) {
            return false
        }
        if (this.relatedLocationHashes != other.relatedLocationHashes) {
            return false
        }
        if (this.sortMatchmadeActivitiesToFront != other.sortMatchmadeActivitiesToFront) {
            return false
        }
        if (this.enabledOnTreeTypesListEnum != other.enabledOnTreeTypesListEnum) {
            return false
        }
        if (this.activityTreeChildSortMode != other.activityTreeChildSortMode) {
            return false
        }
        if (this.sortPriority != other.sortPriority) {
            return false
        }
        if (this.hash != other.hash) {
            return false
        }
        if (this.index != other.index) {
            return false
        }
        if (this.redacted != other.redacted) {
            return false
        }
        // Reached only when all nineteen fields, base-class ones included, matched.
        return true
    }

    companion object {
        /**
         * jp!! turns a null parser into a NullPointerException, which the catch below turns into
         * null just like a parse error.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyFireteamFinderActivityGraphDefinition.parseFromJson(jp!!)
            } catch (e: Exception) {
                // Any exception, such as a string where a number was expected, becomes null, so
                // callers cannot tell a failed read from a non-object input.
                null
            }
        }

        /** Serialize a BnetDestinyFireteamFinderActivityGraphDefinition object into a JSON string */
        @Suppress("UNUSED")
        fun serializeToJson(obj: BnetDestinyFireteamFinderActivityGraphDefinition): String {
            // The StringWriter collects the generator's output in memory.
            val sw = StringWriter()
            // Uses the shared APP_FACTORY, so the generator gets whatever settings that factory
            // carries.
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // Passing true wraps the fields in braces, which makes the string a complete JSON
            // object.
            BnetDestinyFireteamFinderActivityGraphDefinition.serializeToJson(jsonGen, obj, true)
            // Closing flushes the generator's buffered output into the writer; reading sw before
            // this could give incomplete text.
            jsonGen.close()
            // For example, if only hash is set to 5, the text holds just the hash field inside
            // braces.
            return sw.toString()
        }

        /** Serialize an object of BnetDestinyFireteamFinderActivityGraphDefinition to the given JsonGenerator */
        @Suppress("UNUSED")
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyFireteamFinderActivityGraphDefinition, writeStartEnd: Boolean) {
            // With writeStartEnd false only name and value pairs are written, so a caller that has
            // already opened an object can add these fields to it and must close it itself.
            if (writeStartEnd) {
                jsonGen.writeStartObject()
            }

            // A null field is skipped entirely rather than written as JSON null, so when the
            // output is parsed back it stays null through the missing-key path.
            obj.displayProperties?.let {
                jsonGen.writeFieldName("displayProperties")
                // Nested objects are written with their own braces by passing true.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, it, true)
            }
            obj.color?.let {
                jsonGen.writeFieldName("color")
                BnetDestinyColor.serializeToJson(jsonGen, it, true)
            }
            obj.isPlayerElectedDifficultyNode?.let {
                jsonGen.writeFieldName("isPlayerElectedDifficultyNode")
                jsonGen.writeBoolean(it)
            }
            obj.parentHash?.let {
                jsonGen.writeFieldName("parentHash")
                jsonGen.writeNumber(it)
            }
            // An empty list is still written, as [], and parseFromJson reads that back as an empty
            // list, not null.
            obj.children?.let {
                jsonGen.writeFieldName("children")
                jsonGen.writeStartArray()
                for (item in it) {
                    jsonGen.writeNumber(item)
                }
                jsonGen.writeEndArray()
            }
            obj.selfAndAllDescendantHashes?.let {
                jsonGen.writeFieldName("selfAndAllDescendantHashes")
                jsonGen.writeStartArray()
                for (item in it) {
                    jsonGen.writeNumber(item)
                }
                jsonGen.writeEndArray()
            }
            obj.relatedActivitySetHashes?.let {
                jsonGen.writeFieldName("relatedActivitySetHashes")
                jsonGen.writeStartArray()
                for (item in it) {
                    jsonGen.writeNumber(item)
                }
                jsonGen.writeEndArray()
            }
            obj.specificActivitySetHash?.let {
                jsonGen.writeFieldName("specificActivitySetHash")
                jsonGen.writeNumber(it)
            }
            obj.relatedActivityHashes?.let {
                jsonGen.writeFieldName("relatedActivityHashes")
                jsonGen.writeStartArray()
                for (item in it) {
                    jsonGen.writeNumber(item)
                }
                jsonGen.writeEndArray()
            }
            obj.relatedDirectorNodes?.let {
                jsonGen.writeFieldName("relatedDirectorNodes")
                jsonGen.writeStartArray()
                for (item in it) {
                    // Each element becomes a complete JSON object inside the array.
                    BnetDestinyActivityGraphReference.serializeToJson(jsonGen, item, true)
                }
                jsonGen.writeEndArray()
            }
            obj.relatedInteractableActivities?.let {
                jsonGen.writeFieldName("relatedInteractableActivities")
                jsonGen.writeStartArray()
                for (item in it) {
                    BnetDestinyActivityInteractableReference.serializeToJson(jsonGen, item, true)
                }
                jsonGen.writeEndArray()
            }
            obj.relatedLocationHashes?.let {
                jsonGen.writeFieldName("relatedLocationHashes")
                jsonGen.writeStartArray()
                for (item in it) {
                    jsonGen.writeNumber(item)
                }
                jsonGen.writeEndArray()
            }
            obj.sortMatchmadeActivitiesToFront?.let {
                jsonGen.writeFieldName("sortMatchmadeActivitiesToFront")
                jsonGen.writeBoolean(it)
            }
            obj.enabledOnTreeTypesListEnum?.let {
                jsonGen.writeFieldName("enabledOnTreeTypesListEnum")
                jsonGen.writeStartArray()
                for (enumItem in it) {
                    // Tree types are written as their numeric value, which parseFromJson accepts
                    // through fromInt.
                    jsonGen.writeNumber(enumItem.value)
                }
                jsonGen.writeEndArray()
            }
            obj.activityTreeChildSortMode?.let {
                jsonGen.writeFieldName("activityTreeChildSortMode")
                // The sort mode uses the same numeric form as the tree-type list above.
                jsonGen.writeNumber(it.value)

            }
            obj.sortPriority?.let {
                jsonGen.writeFieldName("sortPriority")
                jsonGen.writeNumber(it)
            }
            // Base-class fields come last in the output, after this type's own fields.
            obj.hash?.let {
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(it)
            }
            obj.index?.let {
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(it)
            }
            obj.redacted?.let {
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(it)
            }
            // The object is closed only when this call opened it, which keeps the braces balanced.
            if (writeStartEnd) {
                jsonGen.writeEndObject()
            }
        }

        /** Loops through the JsonParser and should leave it at the END_OBJECT so skipChildren will continue on properly */
        fun parseFromJson(jp: JsonParser) : BnetDestinyFireteamFinderActivityGraphDefinition? {
            // Must start at the beginning of the object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // On START_ARRAY this skips to the matching END_ARRAY; on a scalar or a null it
                // does nothing. Either way the parser is left at the end of the value the caller
                // pointed at.
                jp.skipChildren()
                // Null here means the input was not an object. An object with none of the known
                // keys still gives an instance whose fields are all null.
                return null
            }

            // Every field starts as null, so a key missing from the JSON leaves the matching
            // constructor argument null.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var color: BnetDestinyColor? = null
            var isPlayerElectedDifficultyNode: Boolean? = null
            var parentHash: Long? = null
            var children: ArrayList<Long>? = null
            var selfAndAllDescendantHashes: ArrayList<Long>? = null
            var relatedActivitySetHashes: ArrayList<Long>? = null
            var specificActivitySetHash: Long? = null
            var relatedActivityHashes: ArrayList<Long>? = null
            var relatedDirectorNodes: ArrayList<BnetDestinyActivityGraphReference>? = null
            var relatedInteractableActivities: ArrayList<BnetDestinyActivityInteractableReference>? = null
            var relatedLocationHashes: ArrayList<Long>? = null
            var sortMatchmadeActivitiesToFront: Boolean? = null
            var enabledOnTreeTypesListEnum: ArrayList<BnetDestinyActivityTreeType>? = null
            var activityTreeChildSortMode: BnetDestinyActivityTreeChildSortMode? = null
            var sortPriority: Int? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass starts on a FIELD_NAME. The loop stops on this object's own END_OBJECT,
            // because nested objects and arrays are consumed or skipped within a pass.
            while (jp.nextToken() != JsonToken.END_OBJECT) { // Loop through tokens until the END_OBJECT
                // fieldName
                val fieldName = jp.currentName
                // move to value or subobject
                jp.nextToken()

                // A repeated key is simply assigned again, so its last occurrence wins. Unknown
                // keys fall into the empty else branch, and their values are skipped after the
                // when.
                when(fieldName) {
                    "displayProperties" -> {
                        // An explicit JSON null and a missing key both leave this field null.
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // The nested parser should stop on the sub-object's END_OBJECT, where
                            // the skipChildren after the when has nothing to skip.
                            BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                    }
                    "color" -> {
                        color = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyColor.parseFromJson(jp)
                        }
                    }
                    "isPlayerElectedDifficultyNode" -> {
                        isPlayerElectedDifficultyNode = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // booleanValue throws if the token is neither true nor false; that
                            // exception ends this method, and DESERIALIZER turns it into null.
                            jp.booleanValue
                        }
                    }
                    "parentHash" -> {
                        parentHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // longValue throws on a non-numeric token such as a string, which ends
                            // the whole parse.
                            jp.longValue
                        }
                    }
                    "children" -> {
                        // The list is created before the token is checked, so a JSON null or any
                        // non-array value gives an empty list here rather than null.
                        children = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: Long?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                // Null elements are dropped, so [1, null, 2] gives [1, 2].
                                if (null != castObj) {
                                    children.add(castObj)
                                }
                            }
                        }
                    }
                    "selfAndAllDescendantHashes" -> {
                        // The same pattern as children applies: a JSON null gives an empty list,
                        // and null elements are dropped.
                        selfAndAllDescendantHashes = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: Long?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                if (null != castObj) {
                                    selfAndAllDescendantHashes.add(castObj)
                                }
                            }
                        }
                    }
                    "relatedActivitySetHashes" -> {
                        relatedActivitySetHashes = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: Long?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                if (null != castObj) {
                                    relatedActivitySetHashes.add(castObj)
                                }
                            }
                        }
                    }
                    "specificActivitySetHash" -> {
                        specificActivitySetHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.longValue
                        }
                    }
                    "relatedActivityHashes" -> {
                        relatedActivityHashes = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: Long?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                if (null != castObj) {
                                    relatedActivityHashes.add(castObj)
                                }
                            }
                        }
                    }
                    "relatedDirectorNodes" -> {
                        // A null value or a non-array value for this key gives an empty list, not
                        // null.
                        relatedDirectorNodes = ArrayList<BnetDestinyActivityGraphReference>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: BnetDestinyActivityGraphReference?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // Each element is parsed by its own class; any element for
                                    // which that parser returns null is dropped, just like a JSON
                                    // null.
                                    BnetDestinyActivityGraphReference.parseFromJson(jp)
                                }
                                if (null != castObj) {
                                    relatedDirectorNodes.add(castObj)
                                }
                            }
                        }
                    }
                    "relatedInteractableActivities" -> {
                        // The same pattern as relatedDirectorNodes applies: an empty list for a
                        // null or non-array value, and unreadable elements dropped.
                        relatedInteractableActivities = ArrayList<BnetDestinyActivityInteractableReference>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: BnetDestinyActivityInteractableReference?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetDestinyActivityInteractableReference.parseFromJson(jp)
                                }
                                if (null != castObj) {
                                    relatedInteractableActivities.add(castObj)
                                }
                            }
                        }
                    }
                    "relatedLocationHashes" -> {
                        // A JSON null here also gives an empty list rather than null.
                        relatedLocationHashes = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: Long?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                if (null != castObj) {
                                    relatedLocationHashes.add(castObj)
                                }
                            }
                        }
                    }
                    "sortMatchmadeActivitiesToFront" -> {
                        sortMatchmadeActivitiesToFront = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "enabledOnTreeTypesListEnum" -> {
                        // As with the other lists, this list exists as soon as the key appears,
                        // even when its value is not an array.
                        enabledOnTreeTypesListEnum = ArrayList<BnetDestinyActivityTreeType>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Handle array here.
                            var castObj: BnetDestinyActivityTreeType?
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                castObj = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // Entries can arrive as numbers or as names; any entry that
                                    // the lookup maps to null is dropped instead of failing the
                                    // parse.
                                    if (jp.currentToken.isNumeric) {
                                        BnetDestinyActivityTreeType.fromInt(jp.intValue)
                                    } else {
                                        BnetDestinyActivityTreeType.fromString(jp.text)
                                    }
                                }
                                if (null != castObj) {
                                    enabledOnTreeTypesListEnum.add(castObj)
                                }
                            }
                        }
                    }
                    "activityTreeChildSortMode" -> {
                        // This single value is kept as null when its lookup finds no match, unlike
                        // the tree-type list, which drops such entries.
                        activityTreeChildSortMode = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Enums (which this is) may be given either as a number or as a string
                            if (jp.currentToken.isNumeric) {
                                // intValue throws for a number outside the Int range before
                                // fromInt is reached.
                                BnetDestinyActivityTreeChildSortMode.fromInt(jp.intValue)
                            } else {
                                // This might be null because the enum might not map to one of the items on that enum
                                BnetDestinyActivityTreeChildSortMode.fromString(jp.text)
                            }
                        }

                    }
                    "sortPriority" -> {
                        sortPriority = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // intValue throws when the number does not fit in an Int, and that
                            // error ends the whole parse.
                            jp.intValue
                        }
                    }
                    "hash" -> {
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // hash, index and redacted are read here like the other fields, but
                            // they are passed on to the BnetDestinyDefinition constructor.
                            jp.longValue
                        }
                    }
                    "index" -> {
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                    }
                    "redacted" -> {
                        redacted = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // This is the last known key; after it, any subtree under the current
                            // token is skipped, and the loop moves on to the next key.
                            jp.booleanValue
                        }
                    }
                    else -> {}
                }

                // Whether it's an object, an array, or just a value we always want to skipChildren to land on the corresponding END of that
                // object, or to do nothing if it was just a value
                jp.skipChildren()
            }

            // Now that we have all the parameters read out, construct the object
            return BnetDestinyFireteamFinderActivityGraphDefinition(
                displayProperties,
                color,
                isPlayerElectedDifficultyNode,
                parentHash,
                children,
                selfAndAllDescendantHashes,
                relatedActivitySetHashes,
                specificActivitySetHash,
                relatedActivityHashes,
                relatedDirectorNodes,
                relatedInteractableActivities,
                relatedLocationHashes,
                sortMatchmadeActivitiesToFront,
                enabledOnTreeTypesListEnum,
                activityTreeChildSortMode,
                sortPriority,
                hash,
                index,
                redacted
            )
        }
    }
}
