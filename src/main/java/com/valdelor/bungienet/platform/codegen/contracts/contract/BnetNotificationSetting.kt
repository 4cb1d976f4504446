/*
 * Holds one notification setting as a set of read-only nullable fields and converts it to and from
 * JSON with Jackson's streaming API. The companion's parseFromJson walks a parser positioned on an
 * object's start token and builds an instance. DESERIALIZER wraps that parser so I/O and JSON
 * errors become null. serializeToJson writes the non-null fields back, either as a whole object or
 * as bare fields inside an object the caller has already opened. toString reuses the serializer,
 * mutableBnetNotificationSettingMutable copies the fields into the editable counterpart, and
 * equals compares all ten fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationGrouping
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationMethods
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

class BnetNotificationSetting(
  val notificationSettingId: String? = null,
  val membershipId: String? = null,
  val optInFlags: String? = null,
  val scheduleFlags: Int? = null,
  val notificationMethod: String? = null,
  val notificationType: String? = null,
  val displayName: String? = null,
  val settingDescription: String? = null,
  val possibleMethods: EnumSet<BnetNotificationMethods>? = null,
  val grouping: BnetNotificationGrouping? = null,
) : BnetDataModel() {
  /**
   * Returns the compact JSON form of this setting, so a setting with only displayName set prints
   * as {"displayName":"X"}. If serialization throws, a warning is logged and the empty string is
   * returned instead.
   */
  override fun toString(): String {
    val json = try {
      serializeToJson(this)
    } catch (e: IOException) {
      Log.w("BnetNotificationSetting", "Failed to serialize ")
      null
    }
    return json ?: ""
  }

  /**
   * @return A mutable copy of this contract.
   */
  fun mutableBnetNotificationSettingMutable(): BnetNotificationSettingMutable {
    // The copy receives the same references, so the possibleMethods EnumSet is shared between both
    // objects rather than cloned.
    return BnetNotificationSettingMutable(this)
  }

  /**
   * @return Hash code for [BnetNotificationSetting], similar to equals.
   */
  override fun hashCode(): Int {
    // The hash is built on the first call, stored in m_hashCode, and reused on every later call
    // without looking at the fields again.
    if (m_hashCode == null) {
      //$METHOD_START
      m_hashCode = HashCodeBuilder(21, 11)
        .append(notificationSettingId)
        .append(membershipId)
        .append(optInFlags)
        .append(scheduleFlags)
        .append(notificationMethod)
        .append(notificationType)
        .append(displayName)
        .append(settingDescription)
        .apply {
          // Each flag is appended separately in the set's iteration order, so an empty set adds
          // nothing and hashes the same as a null set.
          possibleMethods?.forEach { kEnum ->
            append(kEnum.value)
          }
        }
        .apply {
          // The lambda is only created, never invoked, so grouping does not affect the hash.
          grouping?.let { enum ->
            { append(enum.value) }
          }
        }
        .build()
      //$METHOD_END
    }
    return m_hashCode!!
  }

  /*
 * (non-Javadoc)
 *
 * @see java.lang.Object#equals(java.lang.Object)
 */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, so a BnetNotificationSettingMutable holding identical
    // values is never equal to this.
    if (javaClass != other?.javaClass) return false
    // The class check above already rejected null, so this cast and the non-null assertion on rhs
    // that follows cannot fail.
    val rhs = other as BnetNotificationSetting?

    //$equals=BUILD_START
    if (notificationSettingId != rhs!!.notificationSettingId) return false
    if (membershipId != rhs.membershipId) return false
    if (optInFlags != rhs.optInFlags) return false
    if (scheduleFlags != rhs.scheduleFlags) return false
    if (notificationMethod != rhs.notificationMethod) return false
    if (notificationType != rhs.notificationType) return false
    if (displayName != rhs.displayName) return false
    if (settingDescription != rhs.settingDescription) return false
    // EnumSet equality compares members, so two distinct set instances holding the same flags
    // match.
    if (possibleMethods != rhs.possibleMethods) return false
    // Enum constants are single instances, so an identity check is enough; two null groupings also
    // match.
    return grouping === rhs.grouping
    //$equals=BUILD_END
  }

  companion object {
    /**
     * Deserializes the given object from JSON into an [BnetNotificationSetting] object.
     *
     * @return A new [BnetNotificationSetting] object, or null if failed.
     */
    val DESERIALIZER = ClassDeserializer<BnetNotificationSetting> { jp ->
      try {
        // Any IOException or JSONException is printed and turned into null, the same result
        // parseFromJson gives for non-object input, so callers cannot tell these cases apart.
        parseFromJson(jp)
      } catch (e: IOException) {
        e.printStackTrace()
        null
      } catch (e: JSONException) {
        e.printStackTrace()
        null
      }

    }

    /**
     * Serializes the given object into a JSON string.
     *
     * @return JSON string of the given object.
     */
    @Throws(IOException::class)
    fun serializeToJson(obj: BnetNotificationSetting): String {
      val writer = StringWriter()
      val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
      serializeToJson(jgen, obj, true)
      // Closing the generator flushes its buffered output into the writer, and that has to happen
      // before the writer is read or the string could be incomplete.
      jgen.close()
      return writer.toString()
    }

    /**
     * Serializes the given object to JSON using the given generator.
     *
     * @param writeStartAndEnd True if this function should wrap the serialized output with `START_OBJECT`
     * and `END_OBJECT` calls to the generator.
     */
    @Throws(IOException::class)
    fun serializeToJson(generator: JsonGenerator, obj: BnetNotificationSetting, writeStartAndEnd: Boolean) {
      // Passing false writes only the field entries, leaving the caller responsible for the
      // surrounding start and end object tokens.
      if (writeStartAndEnd) {
        generator.writeStartObject()
      }

      //$serializeToJson=BUILD_START
      obj.apply {
        // Null fields are left out entirely rather than written as JSON null, and parseFromJson
        // leaves absent fields null, so they read back the same way.
        if (notificationSettingId != null) {
          generator.writeFieldName("notificationSettingId")
          generator.writeString(notificationSettingId)
        }
        if (membershipId != null) {
          generator.writeFieldName("membershipId")
          generator.writeString(membershipId)
        }
        if (optInFlags != null) {
          generator.writeFieldName("optInFlags")
          generator.writeString(optInFlags)
        }
        if (scheduleFlags != null) {
          generator.writeFieldName("scheduleFlags")
          generator.writeNumber(scheduleFlags)
        }
        if (notificationMethod != null) {
          generator.writeFieldName("notificationMethod")
          generator.writeString(notificationMethod)
        }
        if (notificationType != null) {
          generator.writeFieldName("notificationType")
          generator.writeString(notificationType)
        }
        if (displayName != null) {
          generator.writeFieldName("displayName")
          generator.writeString(displayName)
        }
        if (settingDescription != null) {
          generator.writeFieldName("settingDescription")
          generator.writeString(settingDescription)
        }
        if (possibleMethods != null) {
          generator.writeFieldName("possibleMethods")
          // The whole set is written as one number built by enumSetValue, and parseFromJson reads
          // it back from a single int with fromInt.
          generator.writeNumber(BnetNotificationMethods.enumSetValue(possibleMethods))
        }
        if (grouping != null) {
          generator.writeFieldName("grouping")
          // Grouping is always written as its numeric value, although parseFromJson also accepts a
          // string.
          generator.writeNumber(grouping.value)
        }
      }
      //$serializeToJson=BUILD_END

      if (writeStartAndEnd) {
        generator.writeEndObject()
      }
    }

    /**
     * Parses a JSON object of the given type into a new instance of the object.
     *
     * @param jp The JSON parser received from Jackson.
     * @return Returns a new object with properties read from the given JSON parser.
     */
    @Throws(IOException::class, JSONException::class)
    fun parseFromJson(jp: JsonParser): BnetNotificationSetting? {
      // Any token other than an object start yields null. For an array, skipChildren passes over
      // the whole array and its contents, and for a scalar it does nothing.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }
      // Each property starts as null and stays null when its field is absent from the JSON.
      var notificationSettingId: String? = null
      var membershipId: String? = null
      var optInFlags: String? = null
      var scheduleFlags: Int? = null
      var notificationMethod: String? = null
      var notificationType: String? = null
      var displayName: String? = null
      var settingDescription: String? = null
      var possibleMethods: EnumSet<BnetNotificationMethods>? = null
      var grouping: BnetNotificationGrouping? = null

      //$parseFromJson=BUILD_START
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        // At the top of each iteration the parser sits on a FIELD_NAME token, so currentName
        // returns the key.
        val fieldName = jp.currentName
        jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
        if (fieldName != null) {
          // String values are HTML-unescaped as they are read, so "&amp;" in the JSON becomes "&"
          // in the field, and serialization writes that unescaped text back unchanged.
          when (fieldName) {
            "notificationSettingId" -> notificationSettingId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "membershipId" -> membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "optInFlags" -> optInFlags = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "scheduleFlags" -> scheduleFlags = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
            "notificationMethod" -> notificationMethod = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "notificationType" -> notificationType = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "displayName" -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "settingDescription" -> settingDescription = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            "possibleMethods" -> possibleMethods = if (jp.currentToken == JsonToken.VALUE_NULL)
              // A JSON null leaves the set null; otherwise the single number is decoded into a set
              // of flags by fromInt.
              null
            else
              BnetNotificationMethods.fromInt(jp.intValue)

            "grouping" -> grouping = if (jp.currentToken == JsonToken.VALUE_NULL)
              null
            else if (jp.currentToken.isNumeric)
              // A numeric grouping is looked up by its value and any other scalar by its text, so
              // both a number and a name string are accepted.
              BnetNotificationGrouping.fromInt(jp.intValue)
            else
              BnetNotificationGrouping.fromString(jp.text)

          }
        }
        // After a scalar this does nothing. After an object or array it moves to the matching end
        // token, so unknown or nested values are passed over and the next nextToken lands on the
        // following field name or the closing END_OBJECT.
        jp.skipChildren()
      }
      //$parseFromJson=BUILD_END

      return BnetNotificationSetting(
        notificationSettingId,
        membershipId,
        optInFlags,
        scheduleFlags,
        notificationMethod,
        notificationType,
        displayName,
        settingDescription,
        possibleMethods,
        grouping,
      )
    }
  }
}
