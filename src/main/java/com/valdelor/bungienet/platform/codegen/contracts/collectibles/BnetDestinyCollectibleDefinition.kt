/*
 * Models a collectible definition record that extends the presentation node base definition and
 * converts it to and from JSON with Jackson's streaming API. Reading goes through parseFromJson,
 * which walks one JSON object token by token into local variables, hands nested objects to the
 * matching types' own parseFromJson, and builds the instance at the end; DESERIALIZER wraps that
 * call and turns any exception into null. Writing goes through serializeToJson, which emits only
 * non-null properties, and toString reuses it to render the instance as JSON text. equals compares
 * each of the fifteen properties, while hashCode computes its value on first use and keeps it in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.collectibles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationChildBlock
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeBaseDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyScope
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * The first eight parameters become properties of this class and the rest go to the base
 * constructor, with traitHashes and parentNodeHashes converted element by element to Long, so an
 * Int list such as [1, 2] reaches the base as [1L, 2L] and a null list stays null.
 */
open class BnetDestinyCollectibleDefinition(

    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val scope: BnetDestinyScope?,
    val sourceString: String?,
    val sourceHash: Long?,
    val itemHash: Long?,
    val acquisitionInfo: BnetDestinyCollectibleAcquisitionBlock?,
    val stateInfo: BnetDestinyCollectibleStateBlock?,
    val presentationInfo: BnetDestinyPresentationChildBlock?,

    presentationNodeType: BnetDestinyPresentationNodeType?,
    traitIds: List<String>?,
    traitHashes: List<Number>?,
    parentNodeHashes: List<Number>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?

) : BnetDestinyPresentationNodeBaseDefinition(presentationNodeType, traitIds, traitHashes?.map { it.toLong() }, parentNodeHashes?.map { it.toLong() }, hash, index, redacted) {

    // Returns the JSON text of the instance; if serialization throws, a warning is logged and the
    // empty string is returned, so a serialization failure does not escape toString.
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        // The first call computes the hash and stores it in m_hashCode, and later calls return
        // that stored value, so changes made inside nested objects after the first call are not
        // reflected.
        var hashCode = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder rejects even seeds; both 55 and 65 are odd.
            val builder = HashCodeBuilder(55, 65)
            builder.append(displayProperties)
            // The lambda is only built, never invoked, so the scope value does not enter the hash
            scope?.let { { builder.append(it.value) } }
            builder.append(sourceString)
            builder.append(sourceHash)
            builder.append(itemHash)
            builder.append(acquisitionInfo)
            builder.append(stateInfo)
            builder.append(presentationInfo)
            // As with scope, the node type value does not enter the hash
            presentationNodeType?.let { { builder.append(it.value) } }
            // Elements are appended one by one and nothing is appended for a null list, so a null
            // list and an empty list give the same hash; equals still tells them apart, which is
            // allowed since equal hashes need not mean equal objects.
            if (traitIds != null) builder.run { traitIds.forEach { append(it) } }
            if (traitHashes != null) builder.run { traitHashes.forEach { append(it) } }
            if (parentNodeHashes != null) builder.run { parentNodeHashes.forEach { append(it) } }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        // The !! cannot fail because the branch above assigns a built value whenever the cache was
        // empty.
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even with identical properties.
        if (javaClass != other?.javaClass)
            return false
        other as BnetDestinyCollectibleDefinition
        if (displayProperties != other.displayProperties)
            return false
        // scope is compared by identity rather than with equals, so only the very same object
        // matches; presentationNodeType below is compared the same way.
        if (scope !== other.scope)
            return false
        if (sourceString != other.sourceString)
            return false
        if (sourceHash != other.sourceHash)
            return false
        if (itemHash != other.itemHash)
            return false
        if (acquisitionInfo != other.acquisitionInfo)
            return false
        if (stateInfo != other.stateInfo)
            return false
        if (presentationInfo != other.presentationInfo)
            return false
        if (presentationNodeType !== other.presentationNodeType)
            return false
        // List comparison is order-sensitive, and a null list is not equal to an empty one.
        if (traitIds != other.traitIds)
            return false
        if (traitHashes != other.traitHashes)
            return false
        if (parentNodeHashes != other.parentNodeHashes)
            return false
        if (hash != other.hash)
            return false
        if (index != other.index)
            return false
        return if (redacted != other.redacted)
            false
        else true
    }

    companion object {

        /**
         * Tag for the warning that toString logs.
         */
        private const val TAG = "BnetDestinyCollectibleD"

        /**
         * Adapts parseFromJson to ClassDeserializer; any exception, including a null parser
         * failing the !! or a value of the wrong token type, yields null instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns a string of the JSON representation of the BnetDestinyCollectibleDefinition instance.
         * @param obj The BnetDestinyCollectibleDefinition instance to serialize to JSON.
         */
        fun serializeToJson(obj: BnetDestinyCollectibleDefinition): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // Passing true wraps the properties in braces; close writes the generator's buffered
            // output into the StringWriter, so it must run before the text is read.
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * Writes the JSON representation of the BnetDestinyCollectibleDefinition instance to the generator.
         * @param generator A Jackson JsonGenerator instance to write the JSON string to.
         * @param obj The BnetDestinyCollectibleDefinition instance to serialize to JSON.
         * @param writeStartAndEnd Whether or not to write the start and end object markers '{' and '}'.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCollectibleDefinition, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false only the field entries are written, so a caller that has
            // already opened an object can add these fields to it and close it itself.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // A null property is left out entirely rather than written as a JSON null;
            // parseFromJson treats an absent key and a null value alike, so both forms read back
            // as null.
            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }

            if (obj.scope != null) {
                generator.writeFieldName("scope")
                // scope is written as its numeric value, the form that parseFromJson handles
                // through fromInt.
                generator.writeNumber(obj.scope.value)
            }

            if (obj.sourceString != null) {
                generator.writeFieldName("sourceString")
                // The string is written as held; since parsing unescapes HTML entities, input
                // "a&amp;b" is stored as "a&b" and written back as "a&b".
                generator.writeString(obj.sourceString)
            }

            if (obj.sourceHash != null) {
                generator.writeFieldName("sourceHash")
                generator.writeNumber(obj.sourceHash)
            }

            if (obj.itemHash != null) {
                generator.writeFieldName("itemHash")
                generator.writeNumber(obj.itemHash)
            }

            if (obj.acquisitionInfo != null) {
                generator.writeFieldName("acquisitionInfo")
                BnetDestinyCollectibleAcquisitionBlock.serializeToJson(generator, obj.acquisitionInfo, true)
            }

            if (obj.stateInfo != null) {
                generator.writeFieldName("stateInfo")
                BnetDestinyCollectibleStateBlock.serializeToJson(generator, obj.stateInfo, true)
            }

            if (obj.presentationInfo != null) {
                generator.writeFieldName("presentationInfo")
                BnetDestinyPresentationChildBlock.serializeToJson(generator, obj.presentationInfo, true)
            }

            if (obj.presentationNodeType != null) {
                generator.writeFieldName("presentationNodeType")
                generator.writeNumber(obj.presentationNodeType.value)
            }

            // An empty list still writes an empty array, so only a null list drops the key.
            if (obj.traitIds != null) {
                generator.writeFieldName("traitIds")
                generator.writeStartArray()
                for (arrItem in obj.traitIds) {
                    generator.writeString(arrItem)
                }
                generator.writeEndArray()
            }

            if (obj.traitHashes != null) {
                generator.writeFieldName("traitHashes")
                generator.writeStartArray()
                for (arrItem in obj.traitHashes) {
                    generator.writeNumber(arrItem)
                }
                generator.writeEndArray()
            }

            if (obj.parentNodeHashes != null) {
                generator.writeFieldName("parentNodeHashes")
                generator.writeStartArray()
                for (arrItem in obj.parentNodeHashes) {
                    generator.writeNumber(arrItem)
                }
                generator.writeEndArray()
            }

            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash)
            }

            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index)
            }

            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Returns a BnetDestinyCollectibleDefinition instance from the JSON at the JsonParser's current location.
         * @param jp The JsonParser to read from.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCollectibleDefinition? {
            // The parser must sit on the opening brace of an object; on any other token
            // skipChildren passes over the value's whole subtree if it is an array or object, and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each property starts as null, so a key missing from the input, as in {}, leaves that
            // property null in the result.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var scope: BnetDestinyScope? = null
            var sourceString: String? = null
            var sourceHash: Long? = null
            var itemHash: Long? = null
            var acquisitionInfo: BnetDestinyCollectibleAcquisitionBlock? = null
            var stateInfo: BnetDestinyCollectibleStateBlock? = null
            var presentationInfo: BnetDestinyPresentationChildBlock? = null
            var presentationNodeType: BnetDestinyPresentationNodeType? = null
            var traitIds: MutableList<String>? = null
            var traitHashes: MutableList<Long>? = null
            var parentNodeHashes: MutableList<Long>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass starts by moving onto a field name; currentName reads it and the second
            // nextToken moves onto its value, where the when branch expects the parser to be.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val jfield = jp.currentName
                jp.nextToken()

                when (jfield) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "scope" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            scope = null
                        } else if (jp.currentToken.isNumeric) {
                            // A numeric token such as 3 goes through fromInt(3) and any other
                            // token through fromString with its raw text, so a quoted "3" takes
                            // the fromString path.
                            scope = BnetDestinyScope.fromInt(jp.intValue)
                        } else {
                            scope = BnetDestinyScope.fromString(jp.text)
                        }
                    }
                    "sourceString" -> sourceString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "sourceHash" -> sourceHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "itemHash" -> itemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "acquisitionInfo" -> acquisitionInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCollectibleAcquisitionBlock.parseFromJson(jp)
                    "stateInfo" -> stateInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCollectibleStateBlock.parseFromJson(jp)
                    "presentationInfo" -> presentationInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPresentationChildBlock.parseFromJson(jp)
                    "presentationNodeType" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            presentationNodeType = null
                        } else if (jp.currentToken.isNumeric) {
                            presentationNodeType = BnetDestinyPresentationNodeType.fromInt(jp.intValue)
                        } else {
                            presentationNodeType = BnetDestinyPresentationNodeType.fromString(jp.text)
                        }
                    }
                    "traitIds" -> {
                        // A present traitIds key always yields a non-null list, even when its
                        // value is null or not an array; only an absent key leaves it null. Null
                        // elements are dropped and HTML entities are unescaped, so ["a&amp;b",
                        // null] becomes ["a&b"].
                        traitIds = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // jp.text also returns the text of a number token, so an element 1
                                // is kept as the string "1".
                                val traitIdsArrItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                if (traitIdsArrItem != null) {
                                    traitIds.add(traitIdsArrItem)
                                }
                            }
                        }
                    }
                    "traitHashes" -> {
                        // Parsed like traitIds, but each element goes through longValue, which
                        // throws on a non-numeric token such as a string; DESERIALIZER turns that
                        // exception into a null result.
                        traitHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val traitHashesArrItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (traitHashesArrItem != null) {
                                    traitHashes.add(traitHashesArrItem)
                                }
                            }
                        }
                    }
                    "parentNodeHashes" -> {
                        // Each occurrence of the key starts a fresh list, so if the parser reports
                        // parentNodeHashes twice, as in [1] then [2], only [2] survives; scalar
                        // keys likewise keep their last value.
                        parentNodeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val parentNodeHashesArrItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (parentNodeHashesArrItem != null) {
                                    parentNodeHashes.add(parentNodeHashesArrItem)
                                }
                            }
                        }
                    }
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> {
                    }// skip. we currently don't care about this field
                }
                // After a branch the parser sits on the value's last token; for an unknown field,
                // or a list key whose value is an object, skipChildren jumps past the whole value
                // so the next nextToken lands on the following field name, and on a scalar or
                // END_ARRAY it does nothing.
                jp.skipChildren()
            }

            // traitHashes and parentNodeHashes already hold Long values here, so the constructor's
            // conversion to Long yields new lists with the same values.
            return BnetDestinyCollectibleDefinition(
                displayProperties,
                scope,
                sourceString,
                sourceHash,
                itemHash,
                acquisitionInfo,
                stateInfo,
                presentationInfo,
                presentationNodeType,
                traitIds, traitHashes, parentNodeHashes, hash, index, redacted
            )
        }
    }
}
