/*
 * Reads and writes the guardian rank constants record as JSON with Jackson's streaming API, and
 * gives it value semantics. parseFromJson walks the fields of one object token by token and hands
 * the two nested objects to the display-properties and icon-backgrounds parsers. serializeToJson
 * writes the same field names back and delegates to those same two types. The hash, index and
 * redacted fields are passed up to BnetDestinyDefinition, hashCode caches its result in
 * m_hashCode, and toString reuses the serializer, so an instance prints as its JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.guardianranks

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable. A field that is absent from the JSON or given as null stays null,
 * and serializeToJson leaves it out, so parsing that output yields null again.
 */
open class BnetDestinyGuardianRankConstantsDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val rankCount: Int?,
    val guardianRankHashes: List<Long>?,
    val rootNodeHash: Long?,
    val iconBackgrounds: BnetDestinyGuardianRankIconBackgroundsDefinition?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {
    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer and turns any failure into null. A null parser
         * fails the !! check, and a wrongly typed value throws inside the parser; both end up in
         * the catch below.
         */
        val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyGuardianRankConstantsDefinition.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGuardianRankConstantsDefinition? {
            // The parser must already sit on the object's opening brace. Any other token, such as
            // a top-level array or a bare number, is skipped along with its children and yields
            // null rather than an empty instance.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var rankCount: Int? = null
            var guardianRankHashes: MutableList<Long>? = null
            var rootNodeHash: Long? = null
            var iconBackgrounds: BnetDestinyGuardianRankIconBackgroundsDefinition? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads one field name and then steps onto its value. The loop ends on this
            // object's closing brace, so each branch must leave the parser on the last token of
            // its own value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                // is object
                if (name != null) when (name) {
                    "displayProperties" -> {
                        displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                        // After a nested parse or a scalar read this does nothing. It only moves
                        // past a value that is still positioned on an opening brace or bracket.
                        jp.skipChildren()
                        continue
                    }
                }
                // is int reference
                if (name != null) when (name) {
                    "rankCount" -> {
                        // A value outside the Int range, such as 3000000000, makes intValue throw,
                        // which aborts the whole parse rather than just this field.
                        rankCount = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // is list and extract all values
                if (name != null) when (name) {
                    "guardianRankHashes" -> {
                        // The list is created as soon as the key appears, so a null or non-array
                        // value gives an empty list rather than null. Only an absent key leaves
                        // the field null.
                        guardianRankHashes = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            // Null elements are dropped, so [1, null, 3] becomes [1, 3] and the
                            // list can be shorter than the JSON array.
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val value: Long? = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                if (value != null) {
                                    guardianRankHashes.add(value)
                                }
                            }
                        }
                        // Skips the value when it was an object instead of an array. After a
                        // completed array or a null it does nothing.
                        jp.skipChildren()
                        continue
                    }
                }
                // int64 references
                if (name != null) when (name) {
                    "rootNodeHash" -> {
                        rootNodeHash = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.longValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // is object
                if (name != null) when (name) {
                    "iconBackgrounds" -> {
                        // Handled like displayProperties: a JSON null stays null, and anything
                        // else is delegated to the nested type's parser.
                        iconBackgrounds =
                            if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                BnetDestinyGuardianRankIconBackgroundsDefinition.parseFromJson(jp)
                            }
                        jp.skipChildren()
                        continue
                    }
                }
                // int64 references
                if (name != null) when (name) {
                    "hash" -> {
                        hash = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.longValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // int references
                if (name != null) when (name) {
                    "index" -> {
                        index = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // bool references
                if (name != null) when (name) {
                    "redacted" -> {
                        // booleanValue accepts only true or false tokens. A string such as "true"
                        // throws and ends the parse.
                        redacted = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                        jp.skipChildren()
                        continue
                    }
                }
                // Unknown field names land here. skipChildren passes over an object or array
                // value, so the next nextToken call reads the following field name.
                jp.skipChildren()
            }
            // Fields missing from the JSON are passed as null. A duplicated key keeps its last
            // value because every branch overwrites its variable.
            return BnetDestinyGuardianRankConstantsDefinition(
                displayProperties,
                rankCount,
                guardianRankHashes,
                rootNodeHash,
                iconBackgrounds,
                hash,
                index,
                redacted
            )
        }
        
        /**
         * Builds the full JSON object as a string. Closing the generator flushes buffered output
         * into the StringWriter, so the text is only complete after close.
         */
        fun serializeToJson(obj: BnetDestinyGuardianRankConstantsDefinition): String {
            val out = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return out.toString()
        }
        
        /**
         * With writeStartAndEnd set to false, only the field entries are written. This lets a
         * caller add them to an object it has already opened and will close itself.
         */
        fun serializeToJson(
            jsonGen: JsonGenerator,
            obj: BnetDestinyGuardianRankConstantsDefinition,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }
            // <editor-fold desc="Object properties">
            obj.displayProperties?.let { displayProperties ->
                jsonGen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, displayProperties, true)
            }
            obj.rankCount?.let { rankCount ->
                jsonGen.writeFieldName("rankCount")
                jsonGen.writeNumber(rankCount)
            }
            // An empty list is still written as [], which parses back to an empty list, while a
            // null list is omitted and parses back to null.
            obj.guardianRankHashes?.let { guardianRankHashes ->
                jsonGen.writeFieldName("guardianRankHashes")
                jsonGen.writeStartArray()
                for (i in guardianRankHashes) {
                    jsonGen.writeNumber(i)
                }
                jsonGen.writeEndArray()
            }
            obj.rootNodeHash?.let { rootNodeHash ->
                jsonGen.writeFieldName("rootNodeHash")
                jsonGen.writeNumber(rootNodeHash)
            }
            obj.iconBackgrounds?.let { iconBackgrounds ->
                jsonGen.writeFieldName("iconBackgrounds")
                BnetDestinyGuardianRankIconBackgroundsDefinition.serializeToJson(jsonGen, iconBackgrounds, true)
            }
            obj.hash?.let { hash ->
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(hash)
            }
            obj.index?.let { index ->
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(index)
            }
            obj.redacted?.let { redacted ->
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(redacted)
            }
            // </editor-fold>
            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }
    }

    /**
     * Never throws. Any serializer failure is logged and the empty string is returned instead.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyGuardianRank", "Failed to serialize ")
        }
        return serialized ?: ""
    }

    override fun hashCode(): Int {
        // The value is computed once and stored in m_hashCode, so later calls return the cached
        // number without rehashing the fields.
        var result: Int? = m_hashCode
        if (result == null) {
            val hash: HashCodeBuilder

            // 43 is the starting total and 23 the multiplier. Each append of a null field simply
            // multiplies the running total by 23.
            hash = HashCodeBuilder(43, 23)
            hash.append(displayProperties)
            hash.append(rankCount)
            // Elements are appended one by one, so a null list and an empty list both add nothing
            // and hash the same, while equals still tells them apart.
            if (guardianRankHashes != null) {
                for (item in guardianRankHashes) {
                    hash.append(item)
                }
            }
            hash.append(rootNodeHash)
            hash.append(iconBackgrounds)
            hash.append(this.hash)
            hash.append(index)
            hash.append(redacted)

            result = hash.build()
            m_hashCode = result
        }
        return result
    }    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a base instance,
        // even when every field matches.
        if (javaClass != other?.javaClass) return false
        // Each field is compared with !=. For guardianRankHashes this compares elements in order,
        // matching the element-by-element hash above.
        other as BnetDestinyGuardianRankConstantsDefinition
// <editor-fold desc="Properties">
        // <editor-fold desc="Properties">
        if (other.displayProperties != displayProperties) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.rankCount != rankCount) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.guardianRankHashes != guardianRankHashes) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.rootNodeHash != rootNodeHash) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.iconBackgrounds != iconBackgrounds) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.hash != hash) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.index != index) {
            return false
        }        
        // </editor-fold>
        // <editor-fold desc="Properties">
        if (other.redacted != redacted) {
            return false
        }        
        // </editor-fold>
// </editor-fold>
        return true
    }
}
