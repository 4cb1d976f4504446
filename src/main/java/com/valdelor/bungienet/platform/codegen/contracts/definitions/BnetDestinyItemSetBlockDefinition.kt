package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/** Contract class that corresponds to the platform contract
 * 
 *  BnetDestinyItemSetBlockDefinition
 *   - Note: JSON properties should be HTML escaped and that will need to be unescaped when accessing these member variables.
 */
class BnetDestinyItemSetBlockDefinition (
    val itemList : List<BnetDestinyItemSetBlockEntryDefinition>?, 
    val requireOrderedSetItemAdd : Boolean?, 
    val setIsFeatured : Boolean?, 
    val setType : String?, 
    val questLineName : String?, 
    val questLineDescription : String?, 
    val questStepSummary : String?
    ): BnetDataModel() {

    /** Overrides the default toString implementation of this object with the platform version of it */
    override fun toString() : String {
        // A serialization failure is logged as a warning and yields an empty string, so toString
        // never throws.
        var retVal = ""
        try {
            retVal = BnetDestinyItemSetBlockDefinition.serializeToJson(this)
        } catch (e : Exception ) {
            Logger.w("BnetDestinyItemSetBlock", "Failed to serialize ")
        }
        return retVal
    }

    /** Uses the HashCodeBuilder to build a HashCode and caches it */
    override fun hashCode(): Int {
        // The hash is computed on the first call only; every later call returns the stored value.
        if (m_hashCode == null) {
            // HashCodeBuilder requires both seeds to be odd and throws otherwise.
            val builder = HashCodeBuilder(37, 9)
            // A null list and an empty list add nothing here, so they hash alike even though
            // equals tells them apart.
            itemList?.map { builder.append(it) }            
            builder.append(requireOrderedSetItemAdd)            
            builder.append(setIsFeatured)            
            builder.append(setType)            
            builder.append(questLineName)            
            builder.append(questLineDescription)            
            builder.append(questStepSummary)            
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /** If the result of this == other, we return true. Null result return false. Unequal class types return false. Else does a deep compare on all of the fields to evaluate equality */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This demands an exact class match, so a subclass instance is never equal to this one.
        if (javaClass != other?.javaClass) return false
        val comparer = other as BnetDestinyItemSetBlockDefinition

        // List equality compares entries pairwise and in order.
        if (itemList != comparer.itemList) return false
        if (requireOrderedSetItemAdd != comparer.requireOrderedSetItemAdd) return false
        if (setIsFeatured != comparer.setIsFeatured) return false
        if (setType != comparer.setType) return false
        if (questLineName != comparer.questLineName) return false
        if (questLineDescription != comparer.questLineDescription) return false
        if (questStepSummary != comparer.questStepSummary) return false

        return true
    }

    companion object {
        /** Handles parsing instances of this object from the platform */
        fun parseFromJson(jp: JsonParser) : BnetDestinyItemSetBlockDefinition? {
            // A non-object value, including JSON null, is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var itemList_: ArrayList<BnetDestinyItemSetBlockEntryDefinition>? = null
            var requireOrderedSetItemAdd_: Boolean? = null
            var setIsFeatured_: Boolean? = null
            var setType_: String? = null
            var questLineName_: String? = null
            var questLineDescription_: String? = null
            var questStepSummary_: String? = null
            
            // Each pass reads a field name and moves to its value. skipChildren then steps over
            // any object or array left unread, so unknown fields with nested values are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                when (name) {
                    "itemList" ->  {
                        // Any itemList key gives a non-null list. A JSON null or a non-array value
                        // becomes an empty list.
                        itemList_ = arrayListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries and non-object entries are dropped, so the list can
                                // be shorter than the JSON array.
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSetBlockEntryDefinition.parseFromJson(jp)
                                value?.let {
                                    itemList_.add(it)
                                }
                            }
                        }
                    }
                    "requireOrderedSetItemAdd" -> {
                        // booleanValue throws on a non-boolean token, and the exception escapes
                        // parseFromJson.
                        requireOrderedSetItemAdd_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "setIsFeatured" -> {
                        setIsFeatured_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "setType" -> {
                        // Text is HTML-unescaped on read, so "&amp;" becomes "&". serializeToJson
                        // writes the unescaped text.
                        setType_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "questLineName" -> {
                        questLineName_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "questLineDescription" -> {
                        questLineDescription_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "questStepSummary" -> {
                        questStepSummary_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    else -> {}
                }
                jp.skipChildren()
            }
            return BnetDestinyItemSetBlockDefinition(itemList_, requireOrderedSetItemAdd_, setIsFeatured_, setType_, questLineName_, questLineDescription_, questStepSummary_)
        }

        /** Allows us to pass this class into other objects and serializes it into a String */
        fun serializeToJson(obj: BnetDestinyItemSetBlockDefinition): String {
            val writer = StringWriter()
            // Closing the generator flushes its buffered output into the writer before the writer
            // is read.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()    
        }

        /** Allows us to pass this class into other objects and serializes it into an already existing generator. Use writeFieldName before this method when encoding this object into another owning object. */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemSetBlockDefinition, writeStartAndEndObject: Boolean) {
            // Pass false when the enclosing object is already open; the fields then go straight
            // into it.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            
            // Null fields are left out rather than written as JSON null, and an empty list is
            // written as [].
            obj.itemList?.let {
                generator.writeFieldName("itemList")
                generator.writeStartArray()
                it.map { BnetDestinyItemSetBlockEntryDefinition.serializeToJson(generator, it, true) }
                generator.writeEndArray()
            }

            obj.requireOrderedSetItemAdd?.let {
                generator.writeFieldName("requireOrderedSetItemAdd")
                generator.writeBoolean(it)
            }

            obj.setIsFeatured?.let {
                generator.writeFieldName("setIsFeatured")
                generator.writeBoolean(it)
            }

            obj.setType?.let {
                generator.writeFieldName("setType")
                generator.writeString(it)
            }

            obj.questLineName?.let {
                generator.writeFieldName("questLineName")
                generator.writeString(it)
            }

            obj.questLineDescription?.let {
                generator.writeFieldName("questLineDescription")
                generator.writeString(it)
            }

            obj.questStepSummary?.let {
                generator.writeFieldName("questStepSummary")
                generator.writeString(it)
            }
            
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /** Allows us to parse strings from the platform, it returns an instance of this class or a null */
        private val DESERIALIZER = ClassDeserializer { jp: JsonParser? ->
            try {
                // Any exception is caught and becomes null, including the one from a null parser.
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e : Exception) {
            }
            return@ClassDeserializer null
        }
    }
}
