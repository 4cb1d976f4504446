package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Data and response information for the `DictionaryComponentResponse<int32, DestinyItemSocketsComponent>` type.
 */
@Suppress("unused", "ClassName")
open class BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent: BnetComponentResponse {
  /**
   * The individual data elements returned by this endpoint.
   */
  val data: Map<Int, BnetDestinyItemSocketsComponent>?

  constructor (data: Map<Int, BnetDestinyItemSocketsComponent>?, setting: BnetComponentPrivacySetting?, b: Boolean?)
    : super(setting, b) {

    this.data = data
  }

  override fun toString(): String {
    var ret: String? = null
    try {
      ret = serializeToJson(this)
    } catch (e: Exception) {
      Logger.w("BnetDictionaryComponent", "Failed to serialize ")
    }

    // A failed serialization is only logged, and the caller gets an empty string instead of an
    // exception.
    return ret ?: ""
  }

  override fun hashCode(): Int {
    // The hash is built once and stored; later calls return the stored value without recomputing
    // it.
    if (m_hashCode == null) {
      // HashCodeBuilder rejects an even initial value or multiplier, so both numbers here must
      // stay odd.
      val builder = HashCodeBuilder(91, 31)
      builder.append(data)
      // The lambda is only built, never run, so privacy stays out of the hash
      privacy?.let { p -> { builder.append(p.value) } }
      builder.append(disabled)
      m_hashCode = builder.build()
    }

    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing runtime classes means an instance of a subclass never equals an instance of this
    // class.
    if (javaClass != other?.javaClass) return false

    val b = other as BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent

    if (data != b.data) return false
    if (privacy !== b.privacy) return false
    if (disabled != b.disabled) return false
    return true
  }

  companion object {
    /**
     * Any exception thrown while parsing is swallowed here and turned into a null result.
     */
    private val DESERIALIZER = ClassDeserializer { jp ->
      try {
        parseFromJson(jp)
      } catch (_: Exception) {
        null
      }
    }

    /**
     * Serialize the BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent to a json string.
     *
     * @param obj The item to serialize.
     * @return The string representing this item in json format.
     */
    fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent): String {
      val writer = StringWriter()

      JsonFactoryHolder.APP_FACTORY.createGenerator(writer).also { jg ->
        serializeToJson(jg, obj, true)
        // Closing the generator flushes its buffered output into the writer; reading the writer
        // before this could return partial JSON.
        jg.close()
      }

      return writer.toString()
    }

    /**
     * Serialize the BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent to a json string.
     *
     * @param jg            The JsonGenerator to write the data to.
     * @param obj           The item to serialize.
     * @param writeObjStart Whether or not to write the object start and end tokens.
     */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent, writeObjStart: Boolean) {
      // Passing false lets a caller write these fields into an object it has already opened.
      if (writeObjStart) {
        jg.writeStartObject()
      }

      // Null fields are left out instead of being written as JSON null, so parsing the output
      // leaves them null.
      obj.data?.also { x ->
        jg.writeFieldName("data")

        jg.writeStartObject()

        // JSON object names must be strings, so each Int key is written as text, e.g. 42 becomes
        // "42".
        x.forEach { y ->

          jg.writeFieldName(y.key.toString())
          BnetDestinyItemSocketsComponent.serializeToJson(jg, y.value, true)
        }

        jg.writeEndObject()
      }

      obj.privacy?.also { x ->
        jg.writeFieldName("privacy")
        // Privacy is written as its numeric value, which the parser reads back through fromInt.
        jg.writeNumber(x.value)
      }

      obj.disabled?.also { x ->
        jg.writeFieldName("disabled")
        jg.writeBoolean(x)
      }

      if (writeObjStart) {
        jg.writeEndObject()
      }
    }

    /**
     * Parse BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent from the parser.
     *
     * @param jp The JsonParser to read the data from.
     * @return The parsed BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent, or null if the parser's current value is not a START_OBJECT token.
     */
    fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent? {
      if (jp.currentToken == JsonToken.START_OBJECT) {
        var data: MutableMap<Int, BnetDestinyItemSocketsComponent>? = null
        var privacy: BnetComponentPrivacySetting? = null
        var disabled: Boolean? = null

        var currentName: String? = null
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          currentName = jp.currentName
          // Moves from the field name onto its value, so each branch below starts on the value
          // token.
          jp.nextToken()
          when(currentName) {
            "data" -> {
              // The map is created as soon as the field appears, so "data": null or a non-object
              // value yields an empty map, not null.
              data = mutableMapOf()

              if (jp.currentToken == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {

                  // The field name is turned into an Int; a name such as "abc" throws
                  // NumberFormatException and ends the whole parse.
                  val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toInt() else null

                  jp.nextToken()
                  val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyItemSocketsComponent.parseFromJson(jp) else null

                  // Entries whose value parses to null are dropped.
                  if (key != null && value != null) {
                    data[key] = value
                  }
                }
              }
            }

            "privacy" -> {
              privacy = when {
                jp.currentToken == JsonToken.VALUE_NULL -> null
                // Privacy is accepted either as a number or as text.
                jp.currentToken.isNumeric -> BnetComponentPrivacySetting.fromInt(jp.intValue)
                else -> BnetComponentPrivacySetting.fromString(jp.text)
              }
            }

            "disabled" -> {
              // Any token other than true, false or null makes booleanValue throw.
              disabled = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
            }

          }
          // Skips any nested object or array still unread, such as the value of an unrecognised
          // field; on a scalar or closing token it does nothing.
          jp.skipChildren()
        }

        return BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent(data, privacy, disabled)
      } else {
        // A non-object value is skipped whole, so the parser still ends on that value's last
        // token.
        jp.skipChildren()
      }
      return null
    }

  }
}
