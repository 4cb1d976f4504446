/*
 * Holds a vendor location made of an optional destination hash and background image path, and
 * converts it to and from JSON with Jackson's streaming API. Writing skips null fields, and
 * reading ignores unknown names, so absent and null fields both come back as null. The hash code
 * is computed once and cached, and toString renders the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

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

open class BnetDestinyVendorLocationDefinition constructor(
  val destinationHash: Long?,
  val backgroundImagePath: String?
) : BnetDataModel() {

  companion object {

    /**
     * Wraps parseFromJson so that any exception during parsing yields null instead of propagating.
     */
    private val DESERIALIZER = ClassDeserializer { jp ->
      try {
        parseFromJson(jp)
      } catch (e: Exception) {
        null
      }
    }

    /**
     * Closing the generator flushes its buffer into the writer, so the text is read only after
     * close; with both fields null the result is {}.
     */
    fun serializeToJson(obj: BnetDestinyVendorLocationDefinition): String {
      val writer = StringWriter()
      val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
      serializeToJson(jg, obj, true)
      jg.close()

      return writer.toString()
    }

    /**
     * With withObject false only the field entries are written, for a caller that has already
     * opened an object; null fields get no entry.
     */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyVendorLocationDefinition, withObject: Boolean) {
      if (withObject) {
        jg.writeStartObject()
      }

      
      run {
        obj.destinationHash?.let { 
          jg.writeFieldName("destinationHash")
          run {
            jg.writeNumber(it)
          } 
        } 
      }
      
      run {
        obj.backgroundImagePath?.let { 
          jg.writeFieldName("backgroundImagePath")
          run {
            jg.writeString(it)
          } 
        } 
      }

      if (withObject) {
        jg.writeEndObject()
      }
    }

    /**
     * Expects the parser on this object's START_OBJECT and leaves it on the matching END_OBJECT;
     * any other starting value is skipped and null is returned.
     */
    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetDestinyVendorLocationDefinition? {
      var fieldName: String?
      
      // destinationHash
      var tmpDestinationHash: Long? = null
      
      // backgroundImagePath
      var tmpBackgroundImagePath: String? = null

      if (JsonToken.START_OBJECT !== jp.currentToken) {
        jp.skipChildren()
        return null
      }
      while (JsonToken.END_OBJECT !== jp.nextToken()) {
        fieldName = jp.currentName
        jp.nextToken()

        when (fieldName) {
          
          "destinationHash" -> {
            tmpDestinationHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              jp.longValue
            } 
          }
          
          "backgroundImagePath" -> {
            tmpBackgroundImagePath = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              // Text is HTML-unescaped on read but written back unchanged, so "a&amp;b" becomes
              // "a&b" after a round trip.
              HtmlEscape.unescapeHtml(jp.text)
            } 
          }
        }
        // Skips nested content of unread fields so the next token is a field name or the closing
        // brace; after a scalar it does nothing.
        jp.skipChildren()
      }
      
      return BnetDestinyVendorLocationDefinition(
        tmpDestinationHash,
        tmpBackgroundImagePath
      )
    }
  }

  override fun toString(): String {
    try {
      serializeToJson(this)?.let { return it }
    } catch (e: Exception) {
      // Any serialization failure is logged and turned into an empty string.
      Logger.w("BnetDestinyVendorLocati", "Failed to serialize ")
    }

    return ""
  }

  override fun hashCode(): Int {

    // Reused on later calls because both properties are val; with both null the result is 81 * 57
    // * 57 = 263169, since each null append only multiplies the total.
    m_hashCode = m_hashCode ?: HashCodeBuilder(81, 57).apply {
      append(destinationHash)
      append(backgroundImagePath)
    }.build()

    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing runtime classes means a subclass instance never equals an instance of this class.
    if (javaClass != other?.javaClass) return false

    // Cast other to make more readable accessors
    val o = other as BnetDestinyVendorLocationDefinition
      
    if (destinationHash != o.destinationHash) {
      return false
    }
    if (backgroundImagePath != o.backgroundImagePath) {
      return false
    }
    return true
  }
}
