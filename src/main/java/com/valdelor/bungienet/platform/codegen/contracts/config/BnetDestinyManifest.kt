/*
 * Holds a content manifest made of nullable strings, string maps, one map of maps and two lists of
 * nested records, and converts it to and from JSON with Jackson's streaming API. parseFromJson
 * walks the tokens of one JSON object, fills local mutable lists and maps for the field names it
 * knows, and skips everything else. It hands list elements to the parse and serialize methods of
 * BnetGearAssetDataBaseDefinition and BnetImagePyramidEntry. serializeToJson writes the non-null
 * fields back in a fixed order. toString relies on that JSON output, and hashCode is computed once
 * and then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.config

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

open class BnetDestinyManifest(
  val version: String?,
  val mobileAssetContentPath: String?,
  val mobileGearAssetDataBases: List<BnetGearAssetDataBaseDefinition>?,
  val mobileWorldContentPaths: Map<String, String>?,
  val jsonWorldContentPaths: Map<String, String>?,
  val jsonWorldComponentContentPaths: Map<String, Map<String, String>>?,
  val mobileClanBannerDatabasePath: String?,
  val mobileGearCDN: Map<String, String>?,
  val iconImagePyramidInfo: List<BnetImagePyramidEntry>?
) : BnetDataModel() {
  /**
   * Returns the JSON form of this object; if serialization throws, it logs a warning and returns
   * an empty string instead of propagating.
   */
  override fun toString(): String {
    var string: String? = null
    try {
      string = serializeToJson(this)
    } catch (e: Exception) {
      Logger.w("BnetDestinyManifest", "Failed to serialize ")
    }

    return string ?: ""
  }

  /**
   * The first call computes the hash and stores it in m_hashCode, and later calls return that
   * stored value. A null list and an empty list both add nothing to the builder, so they hash
   * alike; equals still tells them apart, which hashCode allows.
   */
  override fun hashCode(): Int {
    if (m_hashCode == null) {
      val hash = HashCodeBuilder(41, 17)
      hash.append(this.version)
      hash.append(this.mobileAssetContentPath)
      if (this.mobileGearAssetDataBases != null) {
        this.mobileGearAssetDataBases.forEach {
          hash.append(it)
        }
      }

      hash.append(this.mobileWorldContentPaths)
      hash.append(this.jsonWorldContentPaths)
      hash.append(this.jsonWorldComponentContentPaths)
      hash.append(this.mobileClanBannerDatabasePath)
      hash.append(this.mobileGearCDN)
      if (this.iconImagePyramidInfo != null) {
        this.iconImagePyramidInfo.forEach {
          hash.append(it)
        }
      }

      m_hashCode = hash.toHashCode()
    }

    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    // Compares exact runtime classes, so an instance of a subclass of this open class never equals
    // a plain BnetDestinyManifest.
    if (javaClass != other?.javaClass) {
      return false
    }

    val compareObj = other as BnetDestinyManifest

    if (this.version != compareObj.version) {
      return false
    }

    if (this.mobileAssetContentPath != compareObj.mobileAssetContentPath) {
      return false
    }

    // List and map inequality here is structural, so lists and maps are compared element by
    // element through each element's equals.
    if (this.mobileGearAssetDataBases != compareObj.mobileGearAssetDataBases) {
      return false
    }

    if (this.mobileWorldContentPaths != compareObj.mobileWorldContentPaths) {
      return false
    }

    if (this.jsonWorldContentPaths != compareObj.jsonWorldContentPaths) {
      return false
    }

    if (this.jsonWorldComponentContentPaths != compareObj.jsonWorldComponentContentPaths) {
      return false
    }

    if (this.mobileClanBannerDatabasePath != compareObj.mobileClanBannerDatabasePath) {
      return false
    }

    if (this.mobileGearCDN != compareObj.mobileGearCDN) {
      return false
    }

    if (this.iconImagePyramidInfo != compareObj.iconImagePyramidInfo) {
      return false
    }

    return true
  }

  companion object {
    /**
     * Adapter for generic deserialization; the parser must already sit on the object's
     * START_OBJECT. Any exception, including malformed JSON, becomes a null result.
     */
    val DESERIALIZER = object : ClassDeserializer<BnetDataModel> {
      override fun deserializer(parser: JsonParser): BnetDataModel? {
        try {
          return parseFromJson(parser)
        } catch (e: Exception) {
          return null
        }

      }
    }

    /**
     * Closing the generator flushes its buffered output into the StringWriter; reading the text
     * before close could return incomplete JSON.
     */
    fun serializeToJson(obj: BnetDestinyManifest): String {
      val bytes = StringWriter()
      val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(bytes)
      serializeToJson(gen, obj, true)
      gen.close()
      return bytes.toString()
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can add them to an
     * object it has already opened. Null fields are left out entirely rather than written as JSON
     * null, and an empty list still writes [].
     */
    fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyManifest, writeStartAndEnd: Boolean) {
      if (writeStartAndEnd) {
        gen.writeStartObject()
      }

      if (obj.version != null) {
        gen.writeFieldName("version")
        gen.writeString(obj.version)
      }

      if (obj.mobileAssetContentPath != null) {
        gen.writeFieldName("mobileAssetContentPath")
        gen.writeString(obj.mobileAssetContentPath)
      }

      if (obj.mobileGearAssetDataBases != null) {
        gen.writeFieldName("mobileGearAssetDataBases")
        gen.writeStartArray()
        obj.mobileGearAssetDataBases.forEach {
          BnetGearAssetDataBaseDefinition.serializeToJson(gen, it, true)
        }

        gen.writeEndArray()
      }

      if (obj.mobileWorldContentPaths != null) {
        gen.writeFieldName("mobileWorldContentPaths")
        gen.writeStartObject()
        obj.mobileWorldContentPaths.entries.forEach {
          val key = it.key
          val value = it.value
          gen.writeFieldName(key)
          gen.writeString(value)
        }
        gen.writeEndObject()
      }

      if (obj.jsonWorldContentPaths != null) {
        gen.writeFieldName("jsonWorldContentPaths")
        gen.writeStartObject()
        obj.jsonWorldContentPaths.entries.forEach {
          val key = it.key
          val value = it.value
          gen.writeFieldName(key)
          gen.writeString(value)
        }
        gen.writeEndObject()
      }

      // Written as an object of objects, for example {"a":{"b":"c"}}, mirroring the nested parse
      // loop below.
      if (obj.jsonWorldComponentContentPaths != null) {
        gen.writeFieldName("jsonWorldComponentContentPaths")
        gen.writeStartObject()
        obj.jsonWorldComponentContentPaths.entries.forEach {
          val key = it.key
          val value = it.value
          gen.writeFieldName(key)
          gen.writeStartObject()
          value.entries.forEach {
            val key = it.key
            val value = it.value
            gen.writeFieldName(key)
            gen.writeString(value)
          }
          gen.writeEndObject()
        }
        gen.writeEndObject()
      }

      if (obj.mobileClanBannerDatabasePath != null) {
        gen.writeFieldName("mobileClanBannerDatabasePath")
        gen.writeString(obj.mobileClanBannerDatabasePath)
      }

      if (obj.mobileGearCDN != null) {
        gen.writeFieldName("mobileGearCDN")
        gen.writeStartObject()
        obj.mobileGearCDN.entries.forEach {
          val key = it.key
          val value = it.value
          gen.writeFieldName(key)
          gen.writeString(value)
        }
        gen.writeEndObject()
      }

      if (obj.iconImagePyramidInfo != null) {
        gen.writeFieldName("iconImagePyramidInfo")
        gen.writeStartArray()
        obj.iconImagePyramidInfo.forEach {
          BnetImagePyramidEntry.serializeToJson(gen, it, true)
        }

        gen.writeEndArray()
      }

      if (writeStartAndEnd) {
        gen.writeEndObject()
      }
    }

    /**
     * Moves the parser onto the first token because the parser overload expects to start on
     * START_OBJECT. It returns null for malformed text, for a root that is not an object, or for
     * any other exception.
     */
    @JvmStatic
    fun parseFromJson(jsonStr: String): BnetDestinyManifest? {
      try {
        val jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr)
        jp.nextToken()
        return parseFromJson(jp)
      } catch (e: Exception) {
        return null
      }
    }

    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetDestinyManifest? {
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }

      var version: String? = null
      var mobileAssetContentPath: String? = null
      var mobileGearAssetDataBases: MutableList<BnetGearAssetDataBaseDefinition>? = null
      var mobileWorldContentPaths: MutableMap<String, String>? = null
      var jsonWorldContentPaths: MutableMap<String, String>? = null
      var jsonWorldComponentContentPaths: MutableMap<String, MutableMap<String, String>>? = null
      var mobileClanBannerDatabasePath: String? = null
      var mobileGearCDN: MutableMap<String, String>? = null
      var iconImagePyramidInfo: MutableList<BnetImagePyramidEntry>? = null

      // Each pass starts on a FIELD_NAME token; nextToken then moves to that field's value, which
      // the when below reads.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()

        if (fieldName != null) {
          // String values are HTML-unescaped, so "&amp;" in the JSON becomes "&". A field name
          // with no matching branch is ignored and its value is skipped below.
          when (fieldName) {
            "version" -> version = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "mobileAssetContentPath" -> mobileAssetContentPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "mobileGearAssetDataBases" ->
              {
                // Any occurrence of the field creates a list, so a JSON null or a non-array value
                // yields an empty list, not null. Null elements and elements whose parser returns
                // null are dropped.
                mobileGearAssetDataBases = ArrayList()
                if (jp.currentToken == JsonToken.START_ARRAY) {
                  while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGearAssetDataBaseDefinition.parseFromJson(jp)
                    if (obj != null) {
                      mobileGearAssetDataBases.add(obj)
                    }
                  }
                }
              }
            "mobileWorldContentPaths" -> {
              mobileWorldContentPaths = LinkedHashMap()
              if (jp.currentToken == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                  // Here the current token is the entry's FIELD_NAME, so jp.text is the key.
                  // Entries whose value is JSON null are dropped from the map.
                  val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  jp.nextToken()
                  val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  if (key != null && value != null) {
                    mobileWorldContentPaths.put(key, value)
                  }
                }
              }
            }
            "jsonWorldContentPaths" -> {
              jsonWorldContentPaths = LinkedHashMap()
              if (jp.currentToken == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                  val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  jp.nextToken()
                  val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  if (key != null && value != null) {
                    jsonWorldContentPaths.put(key, value)
                  }
                }
              }
            }
            "jsonWorldComponentContentPaths" -> {
              jsonWorldComponentContentPaths = LinkedHashMap()
              if (jp.currentToken == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                  val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  jp.nextToken()
                  // A fresh inner map is created for every key, so {"x": null} stores x mapped to
                  // an empty map instead of dropping the entry.
                  val value: MutableMap<String, String> = LinkedHashMap()
                  if (jp.currentToken == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                      val innerKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      jp.nextToken()
                      val innerValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      if (innerKey != null && innerValue != null) {
                        value.put(innerKey, innerValue)
                      }
                    }
                  }
                  if (key != null) {
                    jsonWorldComponentContentPaths.put(key, value)
                  }
                }
              }
            }
            "mobileClanBannerDatabasePath" -> mobileClanBannerDatabasePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "mobileGearCDN" -> {
              mobileGearCDN = LinkedHashMap()
              if (jp.currentToken == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                  val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  jp.nextToken()
                  val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  if (key != null && value != null) {
                    mobileGearCDN.put(key, value)
                  }
                }
              }
            }
            "iconImagePyramidInfo" -> {
              iconImagePyramidInfo = ArrayList()
              if (jp.currentToken == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                  val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetImagePyramidEntry.parseFromJson(jp)
                  if (obj != null) {
                    iconImagePyramidInfo.add(obj)
                  }
                }
              }
            }
          }
        }

        // For scalars, and for containers the branches above already consumed up to their END
        // token, this does nothing. For an unread object or array it skips the whole value, so
        // nested tokens are never taken for this object's field names.
        jp.skipChildren()
      }

      // Fields absent from the JSON stay null; fields that were present but null hold empty lists
      // or maps, as described above.
      return BnetDestinyManifest(
        version,
        mobileAssetContentPath,
        mobileGearAssetDataBases,
        mobileWorldContentPaths,
        jsonWorldContentPaths,
        jsonWorldComponentContentPaths,
        mobileClanBannerDatabasePath,
        mobileGearCDN,
        iconImagePyramidInfo
      )
    }
  }
}
