/*
 * Holds an item's translation block: a weapon pattern identifier and hash, three lists of dye
 * references, a list of gear art arrangements and a geometry flag. It converts this data to and
 * from JSON with Jackson's streaming API. The companion's string serializer opens a generator on a
 * StringWriter and delegates to the generator overload. That overload writes scalars directly and
 * hands each list element to BnetDyeReference or BnetDestinyGearArtArrangementReference.
 * parseFromJson walks one JSON object, passing array elements to those same types' parsers, and
 * builds the instance once the closing brace is reached. equals compares all seven properties,
 * while hashCode is computed once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDyeReference
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/** Item translation block definition.  */
open class BnetDestinyItemTranslationBlockDefinition(  val weaponPatternIdentifier: String?,
                                                   val weaponPatternHash: Long?,
                                                   val defaultDyes: List<BnetDyeReference>?,
                                                   val lockedDyes: List<BnetDyeReference>?,
                                                   val customDyes: List<BnetDyeReference>?,
                                                   val arrangements: List<BnetDestinyGearArtArrangementReference>?,
                                                   val hasGeometry: Boolean?): BnetDataModel() {
    override fun toString(): String {
        // A serialization failure is logged as a warning and reported as an empty string rather
        // than thrown.
        return try {
            BnetDestinyItemTranslationBlockDefinition.serializeToJson(this)
        } catch (e: java.lang.Exception) {
            Logger.w("BnetDestinyItemTranslat", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        val cachedHash = m_hashCode

        // The hash is built only on the first call, and later calls return the cached value. This
        // stays valid because every property is a val.
        return if (cachedHash == null) {
            // HashCodeBuilder starts the total at 73. Every append multiplies it by 33 and adds
            // the appended value's hash, or zero for null.
            val hcb = HashCodeBuilder(73, 33)
                .append(weaponPatternIdentifier)
                .append(weaponPatternHash)

            // List elements are appended one at a time rather than the list itself. A null list
            // and an empty list therefore leave the total unchanged, while equals still treats
            // them as different.
            this.defaultDyes?.forEach {
                hcb.append(it)
            }

            this.lockedDyes?.forEach {
                hcb.append(it)
            }

            this.customDyes?.forEach {
                hcb.append(it)
            }

            this.arrangements?.forEach {
                hcb.append(it)
            }

            hcb.append(hasGeometry)

            m_hashCode = hcb.build()
            m_hashCode!!
        } else {
            cachedHash
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass instance is never equal to an instance
        // of this class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemTranslationBlockDefinition

        if (weaponPatternIdentifier != other.weaponPatternIdentifier) return false
        if (weaponPatternHash != other.weaponPatternHash) return false
        // Lists compare element by element through their own equals. Dye order therefore matters,
        // and a null list differs from an empty one.
        if (defaultDyes != other.defaultDyes) return false
        if (lockedDyes != other.lockedDyes) return false
        if (customDyes != other.customDyes) return false
        if (arrangements != other.arrangements) return false
        if (hasGeometry != other.hasGeometry) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyItemTranslationBlockDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            BnetDestinyItemTranslationBlockDefinition.serializeToJson(jg, obj, true)

            // Closing flushes the generator's buffer into sw. Without it the returned string could
            // be incomplete.
            jg.close()

            return sw.toString()
        }

        /**
         * When isRootObject is false, the fields are written into an object that the caller has
         * already opened and will close.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyItemTranslationBlockDefinition, isRootObject: Boolean) {
            if (isRootObject) {
                jg.writeStartObject()
            }

            // Each property is written only when it is non-null, so an absent value produces no
            // key rather than a JSON null. Strings are written as they are but HTML-unescaped on
            // parsing, so a stored "&amp;" reads back as "&".
            obj.weaponPatternIdentifier?.let { weaponPatternIdentifier ->
                jg.writeFieldName("weaponPatternIdentifier")
                jg.writeString(weaponPatternIdentifier)
            }

            obj.weaponPatternHash?.let { weaponPatternHash ->
                jg.writeFieldName("weaponPatternHash")
                jg.writeNumber(weaponPatternHash)
            }

            obj.defaultDyes?.let { defaultDyes ->
                jg.writeFieldName("defaultDyes")
                // An empty list still writes an empty array, which parses back as an empty list
                // rather than null.
                jg.writeStartArray()

                for (defaultDye in defaultDyes) {
                    // Passing true makes each dye write its own braces, giving one JSON object per
                    // array element.
                    BnetDyeReference.serializeToJson(jg, defaultDye, true)
                }

                jg.writeEndArray()
            }

            obj.lockedDyes?.let { lockedDyes ->
                jg.writeFieldName("lockedDyes")
                jg.writeStartArray()

                for (lockedDye in lockedDyes) {
                    BnetDyeReference.serializeToJson(jg, lockedDye, true)
                }

                jg.writeEndArray()
            }

            obj.customDyes?.let { customDyes ->
                jg.writeFieldName("customDyes")
                jg.writeStartArray()

                for (customDye in customDyes) {
                    BnetDyeReference.serializeToJson(jg, customDye, true)
                }

                jg.writeEndArray()
            }

            obj.arrangements?.let { arrangements ->
                jg.writeFieldName("arrangements")
                jg.writeStartArray()

                for (arrangement in arrangements) {
                    BnetDestinyGearArtArrangementReference.serializeToJson(jg, arrangement, true)
                }

                jg.writeEndArray()
            }

            obj.hasGeometry?.let { hasGeometry ->
                jg.writeFieldName("hasGeometry")
                jg.writeBoolean(hasGeometry)
            }

            if (isRootObject) {
                jg.writeEndObject()
            }
        }

        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemTranslationBlockDefinition> = ClassDeserializer { jp ->
            try {
                // Any exception is swallowed and yields null, including the NullPointerException
                // from jp!! on a null parser.
                return@ClassDeserializer BnetDestinyItemTranslationBlockDefinition.parseFromJson(jp!!)
            } catch (e: Exception) {
                // do nothing
                null
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyItemTranslationBlockDefinition? {
            // Only a value that starts with an opening brace is parsed. Any other value is skipped
            // whole, leaving the parser on that value's last token, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return  null
            }

            var _weaponPatternIdentifier: String? = null
            var _weaponPatternHash: Long? = null
            // The list holders stay null unless their key appears in the JSON.
            var _defaultDyes: ArrayList<BnetDyeReference>? = null
            var _lockedDyes: ArrayList<BnetDyeReference>? = null
            var _customDyes: ArrayList<BnetDyeReference>? = null
            var _arrangements: ArrayList<BnetDestinyGearArtArrangementReference>? = null
            var _hasGeometry: Boolean? = null

            // Each pass moves to a field name, records it and steps onto its value. The loop ends
            // at the object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Unrecognised keys match no branch and are ignored. A repeated key overwrites the
                // earlier value, and for the lists it replaces the earlier list.
                when (fieldName) {
                    "weaponPatternIdentifier" -> _weaponPatternIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "weaponPatternHash" -> _weaponPatternHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "defaultDyes" -> {
                        // The list is created as soon as the key is seen. So "defaultDyes": null,
                        // or any value that is not an array, yields an empty list instead of null.
                        _defaultDyes = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries are dropped, as are entries whose parser returns
                                // null, so [dye, null] becomes a one-element list.
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDyeReference.parseFromJson(jp)
                                if (obj != null) {
                                    _defaultDyes.add(obj)
                                }
                            }
                        }
                    }
                    "lockedDyes" -> {
                        // The same rules as defaultDyes apply: the key's presence alone gives a
                        // non-null list, and null entries are dropped.
                        _lockedDyes = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDyeReference.parseFromJson(jp)
                                if (obj != null) {
                                    _lockedDyes.add(obj)
                                }
                            }
                        }
                    }
                    "customDyes" -> {
                        _customDyes = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDyeReference.parseFromJson(jp)
                                if (obj != null) {
                                    _customDyes.add(obj)
                                }
                            }
                        }
                    }
                    "arrangements" -> {
                        // Arrangements follow the dye pattern but are parsed by
                        // BnetDestinyGearArtArrangementReference, so a null or non-array value
                        // still leaves an empty list.
                        _arrangements = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyGearArtArrangementReference.parseFromJson(jp)
                                if (obj != null) {
                                    _arrangements.add(obj)
                                }
                            }
                        }
                    }
                    "hasGeometry" -> _hasGeometry = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // In case we didn't process everything that was there... skip forward.
                jp.skipChildren()
            }

            // Properties whose keys were absent are passed as null.
            return BnetDestinyItemTranslationBlockDefinition(_weaponPatternIdentifier, _weaponPatternHash, _defaultDyes, _lockedDyes, _customDyes, _arrangements, _hasGeometry)
        }
    }
}
