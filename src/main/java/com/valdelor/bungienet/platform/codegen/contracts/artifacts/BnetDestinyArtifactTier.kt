/*
 * Holds one artifact tier (tier hash, unlock flag, points needed and its list of tier items) and
 * converts it to and from JSON with Jackson streaming. parseFromJson walks one object into local
 * variables and passes each array element to BnetDestinyArtifactTierItem.parseFromJson.
 * serializeToJson writes the non-null fields in declaration order and gives each item to
 * BnetDestinyArtifactTierItem.serializeToJson. toString relies on that serializer, while hashCode
 * and equals cover the same four fields, with the hash cached in the base model.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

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

open class BnetDestinyArtifactTier(
    val tierHash: Long?,
    val isUnlocked: Boolean?,
    val pointsToUnlock: Int?,
    val items: List<BnetDestinyArtifactTierItem>?
) : BnetDataModel() {
    /**
     * Returns the JSON form; for example, tierHash 5, isUnlocked true and an empty items list
     * gives {"tierHash":5,"isUnlocked":true,"items":[]}. A serialization failure is logged and
     * yields an empty string.
     */
    override fun toString(): String {
        val retVal: String?
        try {
            retVal = serializeToJson(this)
        }
        catch (tr: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            return ""
        }

        return retVal ?: ""
    }

    override fun hashCode(): Int {
        var tempHashCode = getM_hashCode()
        if (tempHashCode == null) {
            val hashBuilder = HashCodeBuilder(9, 15)
            hashBuilder.append(tierHash)
            hashBuilder.append(isUnlocked)
            hashBuilder.append(pointsToUnlock)
            // Items are hashed one element at a time rather than as a list, so a null list and an
            // empty list add nothing and hash alike. equals still tells them apart, which the
            // hashCode contract allows.
            this.items?.let {
                it.forEach {
                    hashBuilder.append(it)
                }
            }
            tempHashCode = hashBuilder.build()
            setM_hashCode(tempHashCode)
        }
        return tempHashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false

        other as BnetDestinyArtifactTier

        if (this.tierHash != other.tierHash)
            return false
        if (this.isUnlocked != other.isUnlocked)
            return false
        if (this.pointsToUnlock != other.pointsToUnlock)
            return false
        // List equality compares element by element and in order, so the same items in a different
        // order make two tiers unequal.
        if (this.items != other.items)
            return false

        return true
    }

    companion object {
        const private val LOG_TAG = "BnetDestinyArtifactTier"

        // Static deserializer
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyArtifactTier> {
            override fun deserializer(jp: JsonParser?): BnetDestinyArtifactTier? {
                try {
                    return parseFromJson(jp!!)
                } catch (ex: Exception) {
                }

                return null
            }

        }

        fun serializeToJson(obj: BnetDestinyArtifactTier): String {
            var retVal: String
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            retVal = writer.toString()

            return retVal
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyArtifactTier, writeAllFields: Boolean) {
            if (writeAllFields) {
                generator.writeStartObject()
            }

            // write out all non-null fields
            obj.tierHash?.let {
                generator.writeFieldName("tierHash")
                generator.writeNumber(it)
            }
            obj.isUnlocked?.let {
                generator.writeFieldName("isUnlocked")
                generator.writeBoolean(it)
            }
            obj.pointsToUnlock?.let {
                generator.writeFieldName("pointsToUnlock")
                generator.writeNumber(it)
            }
            // Items are written as a JSON array of full objects, because true is passed for
            // writeAllFields; an empty list gives [].
            obj.items?.let {
                generator.writeFieldName("items")
                generator.writeStartArray()
                for (item in it) {
                    BnetDestinyArtifactTierItem.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }

            if (writeAllFields) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyArtifactTier? {
            // Any value other than an object is skipped whole and yields null, so the caller's
            // parser ends up past that value.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _tierHash: Long? = null
            var _isUnlocked: Boolean? = null
            var _pointsToUnlock: Int? = null
            var _items: MutableList<BnetDestinyArtifactTierItem>? = null

            // iterate through the json
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.getCurrentName()
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (name != null) {
                    when (name) {
                        "tierHash" -> {
                            _tierHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "isUnlocked" -> {
                            // booleanValue throws unless the token is true or false, so a 0, 1 or
                            // string here makes the parse fail.
                            _isUnlocked = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        "pointsToUnlock" -> {
                            _pointsToUnlock = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "items" -> {
                            // The list is created before the token is checked, so a JSON null or
                            // non-array value for items yields an empty list, not null. An object
                            // value is then skipped by skipChildren below.
                            _items = mutableListOf<BnetDestinyArtifactTierItem>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                // This loop reads elements up to END_ARRAY. JSON null elements and
                                // null results from the item parser are dropped, so [null, {...}]
                                // can give at most one item.
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    var tmp: BnetDestinyArtifactTierItem?
                                    tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyArtifactTierItem.parseFromJson(jp)
                                    if (tmp != null) {
                                        _items.add(tmp)}
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                // After the items loop the parser stands on END_ARRAY, so this does nothing there.
                // For an unknown key with an object or array value, it skips that nested value.
                jp.skipChildren()
            }

            // An empty object {} still produces an instance, with every field null.
            return BnetDestinyArtifactTier(
                _tierHash,
                _isUnlocked,
                _pointsToUnlock,
                _items
            )
        }
    }
}
