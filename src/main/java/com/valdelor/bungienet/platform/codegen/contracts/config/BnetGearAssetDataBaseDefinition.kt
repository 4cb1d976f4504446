/*
 * Holds an optional integer version and an optional path, and reads and writes them as a JSON
 * object in the same streaming style as BnetDestinyManifest, which nests these records in its
 * mobileGearAssetDataBases array. Null fields are omitted on output, unknown fields are skipped on
 * input, and hashCode is computed once and cached in m_hashCode.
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

open class BnetGearAssetDataBaseDefinition(
  val version: Int?,
  val path: String?
) : BnetDataModel() {
  override fun toString(): String {
    var string: String? = null
    try {
      string = serializeToJson(this)
    } catch (e: Exception) {
      Logger.w("BnetGearAssetDataBaseDe", "Failed to serialize ")
    }

    return string ?: ""
  }

  /**
   * Combines version and path, stores the result in m_hashCode, and returns the stored value on
   * later calls.
   */
  override fun hashCode(): Int {
    if (m_hashCode == null) {
      val hash = HashCodeBuilder(27, 71)
      hash.append(this.version)
      hash.append(this.path)
      m_hashCode = hash.toHashCode()
    }

    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (javaClass != other?.javaClass) {
      return false
    }

    val compareObj = other as BnetGearAssetDataBaseDefinition

    if (this.version != compareObj.version) {
      return false
    }

    if (this.path != compareObj.path) {
      return false
    }

    return true
  }

  companion object {
    /**
     * Returns null instead of throwing when parsing fails, for example when version holds a
     * non-numeric value that intValue cannot read.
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

    fun serializeToJson(obj: BnetGearAssetDataBaseDefinition): String {
      val bytes = StringWriter()
      val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(bytes)
      serializeToJson(gen, obj, true)
      gen.close()
      return bytes.toString()
    }

    fun serializeToJson(gen: JsonGenerator, obj: BnetGearAssetDataBaseDefinition, writeStartAndEnd: Boolean) {
      if (writeStartAndEnd) {
        gen.writeStartObject()
      }

      // Written as a JSON number, not a string, so parseFromJson can read it back with intValue.
      if (obj.version != null) {
        gen.writeFieldName("version")
        gen.writeNumber(obj.version)
      }

      if (obj.path != null) {
        gen.writeFieldName("path")
        gen.writeString(obj.path)
      }

      if (writeStartAndEnd) {
        gen.writeEndObject()
      }
    }

    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetGearAssetDataBaseDefinition? {
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }

      var version: Int? = null
      var path: String? = null

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()

        // A "version" token that is not numeric makes intValue throw, which aborts the whole
        // parse; only a JSON null gives a null version.
        when (fieldName) {
          "version" -> version = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
          "path" -> path = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
        }
        // Skips any object or array value under an unknown name, so its inner tokens are not read
        // as fields of this object.
        jp.skipChildren()
      }

      return BnetGearAssetDataBaseDefinition(
        version,
        path
      )
    }
  }
}
