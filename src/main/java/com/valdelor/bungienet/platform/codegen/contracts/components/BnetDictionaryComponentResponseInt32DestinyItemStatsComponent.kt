package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Data and response information for the `DictionaryComponentResponse<int32, DestinyItemStatsComponent>` type.
 */
@Suppress("unused", "ClassName")
open class BnetDictionaryComponentResponseInt32DestinyItemStatsComponent: BnetComponentResponse {
  /**
   * The individual data elements returned by this endpoint.
   */
  val data: Map<Int, BnetDestinyItemStatsComponent>?

  constructor (data: Map<Int, BnetDestinyItemStatsComponent>?, setting: BnetComponentPrivacySetting?, b: Boolean?)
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

    // Serialization failures are logged and produce an empty string rather than an exception.
    return ret ?: ""
  }

  override fun hashCode(): Int {
    // Computed on the first call only; afterwards the stored hash is returned.
    if (m_hashCode == null) {
      // Both numbers must stay odd, since HashCodeBuilder rejects an even initial value or
      // multiplier.
      val builder = HashCodeBuilder(33, 73)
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
    // Because runtime classes must match, a subclass instance is never equal to an instance of
    // this class.
    if (javaClass != other?.javaClass) return false

    val b = other as BnetDictionaryComponentResponseInt32DestinyItemStatsComponent

    if (data != b.data) return false
    if (privacy !== b.privacy) return false
    if (disabled != b.disabled) return false
    return true
  }

  companion object {
    /**
     * Exceptions from parsing are caught here and reported as null.
     */
    private val DESERIALIZER = ClassDeserializer { jp ->
      try {
        parseFromJson(jp)
      } catch (_: Exception) {
        null
      }
    }

    /**
     * Serialize the BnetDictionaryComponentResponseInt32DestinyItemStatsComponent to a json string.
     *
     * @param obj The item to serialize.
     * @return The string representing this item in json format.
     */
    fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemStatsComponent): String {
      val writer = StringWriter()

      JsonFactoryHolder.APP_FACTORY.createGenerator(writer).also { jg ->
        serializeToJson(jg, obj, true)
        // Closing flushes the generator into the writer, which must happen before the writer's
        // text is read.
        jg.close()
      }

      return writer.toString()
    }

    /**
     * Serialize the BnetDictionaryComponentResponseInt32DestinyItemStatsComponent to a json string.
     *
     * @param jg            The JsonGenerator to write the data to.
     * @param obj           The item to serialize.
     * @param writeObjStart Whether or not to write the object start and end tokens.
     */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemStatsComponent, writeObjStart: Boolean) {
      // With false, the fields are written into an object the caller has already started.
      if (writeObjStart) {
        jg.writeStartObject()
      }

      // A null field is omitted rather than written as JSON null, and parses back as null.
      obj.data?.also { x ->
        jg.writeFieldName("data")

        jg.writeStartObject()

        // Int keys become JSON names as text, e.g. 7 is written as "7".
        x.forEach { y ->

          jg.writeFieldName(y.key.toString())
          BnetDestinyItemStatsComponent.serializeToJson(jg, y.value, true)
        }

        jg.writeEndObject()
      }

      obj.privacy?.also { x ->
        jg.writeFieldName("privacy")
        // Privacy goes out as a number, matching the parser's fromInt path.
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
     * Parse BnetDictionaryComponentResponseInt32DestinyItemStatsComponent from the parser.
     *
     * @param jp The JsonParser to read the data from.
     * @return The parsed BnetDictionaryComponentResponseInt32DestinyItemStatsComponent, or null if the parser's current value is not a START_OBJECT token.
     */
    fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt32DestinyItemStatsComponent? {
      if (jp.currentToken == JsonToken.START_OBJECT) {
        var data: MutableMap<Int, BnetDestinyItemStatsComponent>? = null
        var privacy: BnetComponentPrivacySetting? = null
        var disabled: Boolean? = null

        var currentName: String? = null
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          currentName = jp.currentName
          // Steps from the field name to its value before the branch below reads it.
          jp.nextToken()
          when(currentName) {
            "data" -> {
              // Set as soon as the field is seen, so a null or non-object "data" still gives an
              // empty map.
              data = mutableMapOf()

              if (jp.currentToken == JsonToken.START_OBJECT) {
                while (jp.nextToken() != JsonToken.END_OBJECT) {

                  // The field name is parsed as an Int; a non-numeric name throws
                  // NumberFormatException and aborts the parse.
                  val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toInt() else null

                  jp.nextToken()
                  val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyItemStatsComponent.parseFromJson(jp) else null

                  // An entry whose value parses to null is not stored.
                  if (key != null && value != null) {
                    data[key] = value
                  }
                }
              }
            }

            "privacy" -> {
              privacy = when {
                jp.currentToken == JsonToken.VALUE_NULL -> null
                // Privacy may arrive as a number or as a string.
                jp.currentToken.isNumeric -> BnetComponentPrivacySetting.fromInt(jp.intValue)
                else -> BnetComponentPrivacySetting.fromString(jp.text)
              }
            }

            "disabled" -> {
              // booleanValue throws on any token other than true, false or null.
              disabled = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
            }

          }
          // Skips an unread nested object or array, such as an unknown field's value; on other
          // tokens it does nothing.
          jp.skipChildren()
        }

        return BnetDictionaryComponentResponseInt32DestinyItemStatsComponent(data, privacy, disabled)
      } else {
        // Skipping the non-object value whole leaves the parser on that value's last token.
        jp.skipChildren()
      }
      return null
    }

  }
}
