/*
 * Converts one character's activity state between JSON and an immutable object using Jackson's
 * streaming API. parseFromJson walks the tokens of one JSON object, fills a local variable per
 * known field, and builds the instance at the end. serializeToJson writes the non-null properties
 * back in a fixed order. Nested activities, interactables and collection components are handed to
 * their own types' parseFromJson and serializeToJson. toString reuses the serializer, hashCode
 * caches its result in m_hashCode after the first call, and equals compares all twelve properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.characters

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyActivityInteractableReference
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityDifficultyTierCollectionComponent
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivitySelectableSkullCollectionComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Every property is nullable; null means the field was absent from the JSON and is left out again
 * on output. Map keys are typed as Number, but the parser always stores Long keys and the
 * serializer converts each key with toLong.
 */
open class BnetDestinyCharacterActivitiesComponent(
        val dateActivityStarted: DateTime?,
        val availableActivities: List<BnetDestinyActivity>?,
        val availableActivityInteractables: List<BnetDestinyActivityInteractableReference>?,
        val difficultyTierCollections: Map<Number, BnetDestinyActivityDifficultyTierCollectionComponent>?,
        val selectableSkullCollections: Map<Number, BnetDestinyActivitySelectableSkullCollectionComponent>?,
        val currentActivityHash: Long?,
        val currentActivityModeHash: Long?,
        val currentActivityModeType: BnetDestinyActivityModeType?,
        val currentActivityModeHashes: List<Number>?,
        val currentActivityModeTypes: List<BnetDestinyActivityModeType>?,
        val currentPlaylistActivityHash: Long?,
        val lastCompletedStoryHash: Long?) : BnetDataModel() {

    override fun toString(): String {
        val ret: String
        try {
            // The output is the same compact JSON text that serializeToJson(obj) produces.
            ret = serializeToJson(this)
        } catch (e: Exception) {
            // Any serialization failure is logged and turned into an empty string, so toString
            // never throws.
            Logger.w(TAG, "Failed to serialize ")
            return ""
        }
        return ret
    }

    override fun hashCode(): Int {
        // The hash is built only once and then kept in m_hashCode. This works because every
        // property is a val, but it assumes the nested objects and collections are not changed
        // after construction.
        var ret = m_hashCode
        if (ret == null) {
            // The two odd constants are the seed and multiplier for HashCodeBuilder. Changing them
            // changes every hash value but has no effect on equality.
            val hcb = HashCodeBuilder(75, 73)
            hcb.append(dateActivityStarted)
            // Lists are added element by element, so a null list and an empty list both add
            // nothing and give the same hash.
            val availableActivities = availableActivities
            if (availableActivities != null) {
                for (item in availableActivities) hcb.append(item)
            }
            val availableActivityInteractables = availableActivityInteractables
            if (availableActivityInteractables != null) {
                for (item in availableActivityInteractables) hcb.append(item)
            }
            hcb.append(difficultyTierCollections)
            hcb.append(selectableSkullCollections)
            hcb.append(currentActivityHash)
            hcb.append(currentActivityModeHash)
            hcb.append(currentActivityModeType)
            val currentActivityModeHashes = currentActivityModeHashes
            if (currentActivityModeHashes != null) {
                // Each Number is added as a Long, so a boxed Integer 5 and a Long 5 contribute the
                // same value.
                for (item in currentActivityModeHashes) hcb.append(item.toLong())
            }
            val currentActivityModeTypes = currentActivityModeTypes
            if (currentActivityModeTypes != null) {
                for (item in currentActivityModeTypes) hcb.append(item)
            }
            hcb.append(currentPlaylistActivityHash)
            hcb.append(lastCompletedStoryHash)

            ret = hcb.build()
            m_hashCode = ret
        }
        // ret cannot be null here: it was either read from the cache or assigned on the line
        // above.
        return ret!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing the exact runtime class means an instance of a subclass never equals a
        // base-class instance, which keeps equals symmetric for this open class.
        if (javaClass != other?.javaClass)
            return false
        val rhs = other as BnetDestinyCharacterActivitiesComponent

        if (dateActivityStarted != rhs.dateActivityStarted) return false
        // List equality depends on element order, so the same activities in a different order make
        // two instances unequal.
        if (availableActivities != rhs.availableActivities) return false
        if (availableActivityInteractables != rhs.availableActivityInteractables) return false
        if (difficultyTierCollections != rhs.difficultyTierCollections) return false
        if (selectableSkullCollections != rhs.selectableSkullCollections) return false
        if (currentActivityHash != rhs.currentActivityHash) return false
        if (currentActivityModeHash != rhs.currentActivityModeHash) return false
        if (currentActivityModeType != rhs.currentActivityModeType) return false
        if (currentActivityModeHashes != rhs.currentActivityModeHashes) return false
        if (currentActivityModeTypes != rhs.currentActivityModeTypes) return false
        if (currentPlaylistActivityHash != rhs.currentPlaylistActivityHash) return false
        if (lastCompletedStoryHash != rhs.lastCompletedStoryHash) return false
        return true
    }

    companion object {

        private const val TAG = "BnetDestinyCharacterAct"
        /**
         * The parser passed in may be null and is forced with !!. Any exception, including the one
         * from a null parser or a bad map key, becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyCharacterActivitiesComponent> { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyCharacterActivitiesComponent): String {
            val writer = StringWriter()
            // The generator comes from the shared application factory, so output settings are the
            // ones configured there.
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // The generator must be closed before the writer is read, because closing flushes any
            // buffered output into the StringWriter.
            gen.close()
            return writer.toString()
        }

        /**
         * With writeFields false, no braces are written around the fields. The caller must then
         * have opened an object on gen already and must close it afterwards.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyCharacterActivitiesComponent, writeFields: Boolean) {
            if (writeFields) {
                gen.writeStartObject()
            }
            val _dateActivityStarted = obj.dateActivityStarted
            if (_dateActivityStarted != null) {
                gen.writeFieldName("dateActivityStarted")
                // Joda's toString writes an ISO-8601 timestamp, which parseFromJson reads back
                // through the DateTime(String) constructor.
                gen.writeString(_dateActivityStarted.toString())
            }
            val _availableActivities = obj.availableActivities
            if (_availableActivities != null) {
                gen.writeFieldName("availableActivities")
                gen.writeStartArray()
                for (_item in _availableActivities) {
                // Each element is written as a complete object of its own, braces included,
                // because writeFields is true.
                BnetDestinyActivity.serializeToJson(gen, _item, true)
                }
                gen.writeEndArray()
            }
            val _availableActivityInteractables = obj.availableActivityInteractables
            if (_availableActivityInteractables != null) {
                gen.writeFieldName("availableActivityInteractables")
                gen.writeStartArray()
                for (_item in _availableActivityInteractables) {
                BnetDestinyActivityInteractableReference.serializeToJson(gen, _item, true)
                }
                gen.writeEndArray()
            }
            val _difficultyTierCollections = obj.difficultyTierCollections
            if (_difficultyTierCollections != null) {
                gen.writeFieldName("difficultyTierCollections")
                gen.writeStartObject()
                for (_entry in _difficultyTierCollections.entries) {
                // JSON object keys must be strings, so each key is written as the decimal text of
                // its Long value. For example, key 42 becomes the field name "42", and the parser
                // turns "42" back into 42L.
                val _keyLong = _entry.key.toLong()
                val _value = _entry.value
                gen.writeFieldName(_keyLong.toString())
                BnetDestinyActivityDifficultyTierCollectionComponent.serializeToJson(gen, _value, true)
                }
                gen.writeEndObject()
            }
            val _selectableSkullCollections = obj.selectableSkullCollections
            if (_selectableSkullCollections != null) {
                gen.writeFieldName("selectableSkullCollections")
                gen.writeStartObject()
                for (_entry in _selectableSkullCollections.entries) {
                val _keyLong = _entry.key.toLong()
                val _value = _entry.value
                gen.writeFieldName(_keyLong.toString())
                BnetDestinyActivitySelectableSkullCollectionComponent.serializeToJson(gen, _value, true)
                }
                gen.writeEndObject()
            }
            val _currentActivityHash = obj.currentActivityHash
            if (_currentActivityHash != null) {
                gen.writeFieldName("currentActivityHash")
                // The hash fields are written as JSON numbers, not strings.
                gen.writeNumber(_currentActivityHash)
            }
            val _currentActivityModeHash = obj.currentActivityModeHash
            if (_currentActivityModeHash != null) {
                gen.writeFieldName("currentActivityModeHash")
                gen.writeNumber(_currentActivityModeHash)
            }
            val _currentActivityModeType = obj.currentActivityModeType
            if (_currentActivityModeType != null) {
                gen.writeFieldName("currentActivityModeType")
                // The enum is written by its numeric value. On input, the parser accepts either a
                // number or a string for this field.
                gen.writeNumber(_currentActivityModeType.value)
            }
            val _currentActivityModeHashes = obj.currentActivityModeHashes
            if (_currentActivityModeHashes != null) {
                gen.writeFieldName("currentActivityModeHashes")
                gen.writeStartArray()
                for (_item in _currentActivityModeHashes) {
                // Each element is widened to Long before writing, matching how the parser stores
                // these values.
                gen.writeNumber(_item.toLong())
                }
                gen.writeEndArray()
            }
            val _currentActivityModeTypes = obj.currentActivityModeTypes
            if (_currentActivityModeTypes != null) {
                gen.writeFieldName("currentActivityModeTypes")
                gen.writeStartArray()
                for (_item in _currentActivityModeTypes) {
                // Each mode type is written as its numeric value, the same way as the single
                // currentActivityModeType field.
                gen.writeNumber(_item.value)
                }
                gen.writeEndArray()
            }
            val _currentPlaylistActivityHash = obj.currentPlaylistActivityHash
            if (_currentPlaylistActivityHash != null) {
                gen.writeFieldName("currentPlaylistActivityHash")
                gen.writeNumber(_currentPlaylistActivityHash)
            }
            val _lastCompletedStoryHash = obj.lastCompletedStoryHash
            if (_lastCompletedStoryHash != null) {
                gen.writeFieldName("lastCompletedStoryHash")
                gen.writeNumber(_lastCompletedStoryHash)
            }
            if (writeFields) {
                gen.writeEndObject()
            }
        }
        /**
         * Precondition: the parser must already be on the first token of the value. Jackson IO
         * errors propagate to the caller.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterActivitiesComponent? {
            // For any value that is not an object, skipChildren moves past it (and over all of it
            // if it is an array), leaving the parser on that value's last token; the method then
            // returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _dateActivityStarted: DateTime? = null
            var _availableActivities: ArrayList<BnetDestinyActivity>? = null
            var _availableActivityInteractables: ArrayList<BnetDestinyActivityInteractableReference>? = null
            var _difficultyTierCollections: LinkedHashMap<Number, BnetDestinyActivityDifficultyTierCollectionComponent>? = null
            var _selectableSkullCollections: LinkedHashMap<Number, BnetDestinyActivitySelectableSkullCollectionComponent>? = null
            var _currentActivityHash: Long? = null
            var _currentActivityModeHash: Long? = null
            var _currentActivityModeType: BnetDestinyActivityModeType? = null
            var _currentActivityModeHashes: ArrayList<Number>? = null
            var _currentActivityModeTypes: ArrayList<BnetDestinyActivityModeType>? = null
            var _currentPlaylistActivityHash: Long? = null
            var _lastCompletedStoryHash: Long? = null
            // Each pass starts on a FIELD_NAME token. The name is read first and the parser then
            // moves to the field's value. The loop ends at the END_OBJECT that closes this object.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val _currentName = jp.currentName
                jp.nextToken()
                // Names that match no case are ignored; their values are consumed by skipChildren
                // at the bottom of the loop.
                when (_currentName) {
                    "dateActivityStarted" -> _dateActivityStarted = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "availableActivities" -> {
                        // The list is created before its token is checked. So
                        // "availableActivities": null, or any other non-array value, parses to an
                        // empty list rather than null, and serializes back as [].
                        _availableActivities = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // JSON nulls, and elements whose own parser returns null, are
                                // dropped. The resulting list can therefore be shorter than the
                                // JSON array.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivity.parseFromJson(jp)
                                if (item != null) {
                                    _availableActivities.add(item)
                                }
                            }
                        }
                    }
                    "availableActivityInteractables" -> {
                        _availableActivityInteractables = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // The same rule as for availableActivities applies: null or
                                // unparseable entries are skipped.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityInteractableReference.parseFromJson(jp)
                                if (item != null) {
                                    _availableActivityInteractables.add(item)
                                }
                            }
                        }
                    }
                    "difficultyTierCollections" -> {
                        // A non-object value here also leaves an empty map rather than null.
                        _difficultyTierCollections = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // Inside the object the current token is the FIELD_NAME, so text
                                // is the key. A key that is not a number makes toLong throw a
                                // NumberFormatException, which aborts the whole parse.
                                val _keyText = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                                val _keyNumber = if (_keyText != null) _keyText.toLong() else null
                                // This moves from the key to its value before the nested component
                                // is parsed.
                                jp.nextToken()
                                val _value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityDifficultyTierCollectionComponent.parseFromJson(jp)
                                // An entry is kept only if both its key and its value are present.
                                // A repeated key overwrites the earlier value but stays in its
                                // first insertion position in the LinkedHashMap.
                                if (_keyNumber != null && _value != null) {
                                    _difficultyTierCollections[_keyNumber] = _value
                                }
                            }
                        }
                    }
                    "selectableSkullCollections" -> {
                        _selectableSkullCollections = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                val _keyText = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                                // The same numeric-key rule applies as in
                                // difficultyTierCollections: for example, "7" becomes 7L.
                                val _keyNumber = if (_keyText != null) _keyText.toLong() else null
                                jp.nextToken()
                                val _value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySelectableSkullCollectionComponent.parseFromJson(jp)
                                if (_keyNumber != null && _value != null) {
                                    _selectableSkullCollections[_keyNumber] = _value
                                }
                            }
                        }
                    }
                    "currentActivityHash" -> _currentActivityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "currentActivityModeHash" -> _currentActivityModeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "currentActivityModeType" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                                // An explicit JSON null leaves this field null, the same as when
                                // the field is absent.
                                _currentActivityModeType = null
                            } else if (jp.currentToken.isNumeric) {
                                // A numeric token is matched through the enum's integer mapping.
                                _currentActivityModeType = BnetDestinyActivityModeType.fromInt(jp.intValue)
                            } else {
                                // Any other token is matched by its text.
                                _currentActivityModeType = BnetDestinyActivityModeType.fromString(jp.text)
                            }
                    "currentActivityModeHashes" -> {
                        // A non-array value gives an empty list, and every element stored in it is
                        // a Long.
                        _currentActivityModeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Numbers are read as long values, so a value like 3 is stored as
                                // 3L.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (item != null) {
                                    _currentActivityModeHashes.add(item)
                                }
                            }
                        }
                    }
                    "currentActivityModeTypes" -> {
                        // A non-array value gives an empty list here too.
                        _currentActivityModeTypes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Each element may be a number or a string and is converted the
                                // same way as the single mode-type field; an element that ends up
                                // null is skipped.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else
                                    if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue)
                                    else BnetDestinyActivityModeType.fromString(jp.text)
                                if (item != null) {
                                    _currentActivityModeTypes.add(item)
                                }
                            }
                        }
                    }
                    "currentPlaylistActivityHash" -> _currentPlaylistActivityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "lastCompletedStoryHash" -> _lastCompletedStoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }
                // For scalar values and for nested values whose parser already stopped on their
                // closing token, this does nothing. For ignored object or array values, it
                // consumes the whole nested structure so the next loop pass starts at the next
                // field name.
                jp.skipChildren()
            }

            // Fields that never appeared in the JSON keep their initial null, so a JSON object {}
            // yields an instance with every property null.
            return BnetDestinyCharacterActivitiesComponent(
                    dateActivityStarted = _dateActivityStarted,
                    availableActivities = _availableActivities,
                    availableActivityInteractables = _availableActivityInteractables,
                    difficultyTierCollections = _difficultyTierCollections,
                    selectableSkullCollections = _selectableSkullCollections,
                    currentActivityHash = _currentActivityHash,
                    currentActivityModeHash = _currentActivityModeHash,
                    currentActivityModeType = _currentActivityModeType,
                    currentActivityModeHashes = _currentActivityModeHashes,
                    currentActivityModeTypes = _currentActivityModeTypes,
                    currentPlaylistActivityHash = _currentPlaylistActivityHash,
                    lastCompletedStoryHash = _lastCompletedStoryHash
                    )
        }
    }
}
