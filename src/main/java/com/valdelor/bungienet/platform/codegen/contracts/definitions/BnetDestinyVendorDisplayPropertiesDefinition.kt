/*
 * Holds vendor-specific display overrides (extra icons, a subtitle and a list of requirement
 * entries) on top of the shared display properties passed up to
 * BnetDestinyDisplayPropertiesDefinition, and converts the combined set to and from JSON.
 * Serialization writes every non-null field, own and inherited, into one flat object, nesting
 * arrays of requirement and icon-sequence entries through those types' own serializeToJson.
 * parseFromJson walks one object, collects all fourteen values into locals, hands array elements
 * to the element types' parsers, and passes the inherited values to the superclass through the
 * constructor. equals and hashCode cover all fourteen fields, and the hash is computed once and
 * kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyIconSequenceDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * The first seven parameters become properties of this class; the last seven are plain constructor
 * parameters forwarded to the superclass, whose properties description, name, icon, iconHash,
 * iconSequences, highResIcon and hasIcon are read later in this class.
 */
class BnetDestinyVendorDisplayPropertiesDefinition(

  /**
   * A string name override for the large icon.
   */
  val largeIcon: String?,

  /**
   * An override for the subtitle of the vendor.
   */
  val subtitle: String?,

  /**
   * A larger version of icon.
   */
  val originalIcon: String?,

  /**
   * Text/icon pairs that describe the requirements to show for this vendor.
   */
  val requirementsDisplay: List<BnetDestinyVendorRequirementDisplayEntryDefinition>?,

  /**
   * An override for a smaller version of the display icon that is transparent.
   */
  val smallTransparentIcon: String?,

  /**
   * The icon used for map locations.
   */
  val mapIcon: String?,

  /**
   * An override for the large transparent icon.
   */
  val largeTransparentIcon: String?,

  /**
   * A string override for the description of this Vendor, which will take precedence over the "default" property.
   */
  description: String?,

  /**
   * A string override for the name of this BnetDestinyDisplayPropertiesDefinition, which
   * will take precedence over the "default" property.
   */
  name: String?,


  /**
   * A string overriding the default icon for this BnetDestinyDisplayPropertiesDefinition, which will take precedence over the "default" property.
   */
  icon: String?,

  /**
   * An overriding hash identifier for this BnetDestinyDisplayPropertiesDefinition, which will take precedence over the "default" property.
   */
  iconHash: Long?,

  /**
   * A list of parameterized overrides/specializations of the base icon, each of which contain information to modify the BnetSequenceIcon before rendering it to a user.
   */
  iconSequences: List<BnetDestinyIconSequenceDefinition>?,

  /**
   * A string overriding the default high-res image for this BnetDestinyDisplayPropertiesDefinition, which will take precedence over the "default" property.
   */
  highResIcon: String?,

  /**
   * Whether this entity has an icon.
   */
  hasIcon: Boolean?


) : BnetDestinyDisplayPropertiesDefinition(
    description,
    name,
    icon,
    iconHash,
    iconSequences,
    highResIcon,
    hasIcon
) {

  /**
   * Produces one flat JSON object with own and inherited fields together; a serialization failure
   * is logged and turns into an empty string.
   */
  override fun toString(): String {
    try {
      return BnetDestinyVendorDisplayPropertiesDefinition.serializeToJson(this)
    } catch (ex: Exception) {
      Logger.w("BnetDestinyVendorDispla", "Failed to serialize ")
    }
    return ""
  }

  override fun hashCode(): Int {
    // Computed on the first call and reused from m_hashCode afterwards.
    var hash = m_hashCode
    if (hash == null) {
      val hashBuilder: HashCodeBuilder = HashCodeBuilder(81, 13)
          .append(this.largeIcon)
          .append(this.subtitle)
          .append(this.originalIcon)

      // Elements are appended one by one instead of the list itself, so a null list and an empty
      // list add nothing and hash alike; equals still tells them apart, which is allowed because
      // only equal objects must share a hash. Element order matters: [a, b] and [b, a] hash
      // differently.
      if (this.requirementsDisplay != null) {
        for (i in this.requirementsDisplay) {
          hashBuilder.append(i)
        }
      }
      hashBuilder
          .append(this.smallTransparentIcon)
          .append(this.mapIcon)
          .append(this.largeTransparentIcon)
          .append(this.description)
          .append(this.name)
          .append(this.icon)
          .append(this.iconHash)

      if (this.iconSequences != null) {
        for (i in this.iconSequences) {
          hashBuilder.append(i)
        }
      }
      hashBuilder
          .append(this.highResIcon)
          .append(this.hasIcon)

      hash = hashBuilder.toHashCode()
      m_hashCode = hash
    }
    return hash
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Exact class comparison: a plain BnetDestinyDisplayPropertiesDefinition with the same
    // inherited values is never equal to this one.
    if (javaClass != other?.javaClass) {
      return false
    }
    if (this.largeIcon != (other as BnetDestinyVendorDisplayPropertiesDefinition).largeIcon) {
      return false
    }
    if (this.subtitle != other.subtitle) {
      return false
    }
    if (this.originalIcon != other.originalIcon) {
      return false
    }
    // List inequality compares elements in order through their equals, and a null list never
    // equals an empty one.
    if (this.requirementsDisplay != other.requirementsDisplay) {
      return false
    }
    if (this.smallTransparentIcon != other.smallTransparentIcon) {
      return false
    }
    if (this.mapIcon != other.mapIcon) {
      return false
    }
    if (this.largeTransparentIcon != other.largeTransparentIcon) {
      return false
    }
    if (this.description != other.description) {
      return false
    }
    if (this.name != other.name) {
      return false
    }
    if (this.icon != other.icon) {
      return false
    }
    if (this.iconHash != other.iconHash) {
      return false
    }
    if (this.iconSequences != other.iconSequences) {
      return false
    }
    if (this.highResIcon != other.highResIcon) {
      return false
    }
    if (this.hasIcon != other.hasIcon) {
      return false
    }

    return true
  }

  companion object {
    private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorDisplayPropertiesDefinition?> { parser ->
      try {
        return@ClassDeserializer parseFromJson(parser)
      } catch (ex: Exception) {
        // parse failures are reported as a null result
      }
      null
    }

    fun serializeToJson(obj: BnetDestinyVendorDisplayPropertiesDefinition): String {
      StringWriter().let { stringWriter ->
        JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter).let { generator ->
          BnetDestinyVendorDisplayPropertiesDefinition.serializeToJson(generator, obj, true)
          // Closing flushes buffered output into the StringWriter before its contents are read.
          generator.close()
        }
        return stringWriter.toString()
      }
    }

    /**
     * With writeStartAndEnd false only field entries are written, so the caller must open and
     * close the surrounding object on the generator itself.
     */
    fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorDisplayPropertiesDefinition, writeStartAndEnd: Boolean) {

      if (writeStartAndEnd) {
        generator.writeStartObject()
      }

      if (obj.largeIcon != null) {
        generator.writeFieldName("largeIcon")
        generator.writeString(obj.largeIcon)
      }

      if (obj.subtitle != null) {
        generator.writeFieldName("subtitle")
        generator.writeString(obj.subtitle)
      }

      if (obj.originalIcon != null) {
        generator.writeFieldName("originalIcon")
        generator.writeString(obj.originalIcon)
      }

      // A null list is left out, while an empty list is written as [], and parseFromJson reads
      // these back as null and as an empty list respectively.
      if (obj.requirementsDisplay != null) {
        generator.writeFieldName("requirementsDisplay")
        generator.writeStartArray()

        val requirementsDisplay = obj.requirementsDisplay
        for (listItem in requirementsDisplay) {
          // Each element is written as its own complete object inside the array.
          BnetDestinyVendorRequirementDisplayEntryDefinition.serializeToJson(generator, listItem, true)
        }

        generator.writeEndArray()
      }

      if (obj.smallTransparentIcon != null) {
        generator.writeFieldName("smallTransparentIcon")
        generator.writeString(obj.smallTransparentIcon)
      }

      if (obj.mapIcon != null) {
        generator.writeFieldName("mapIcon")
        generator.writeString(obj.mapIcon)
      }

      if (obj.largeTransparentIcon != null) {
        generator.writeFieldName("largeTransparentIcon")
        generator.writeString(obj.largeTransparentIcon)
      }

      // Inherited fields follow the subclass fields in the same object; there is no nested object
      // for the superclass part.
      if (obj.description != null) {
        generator.writeFieldName("description")
        generator.writeString(obj.description)
      }

      if (obj.name != null) {
        generator.writeFieldName("name")
        generator.writeString(obj.name)
      }

      if (obj.icon != null) {
        generator.writeFieldName("icon")
        generator.writeString(obj.icon)
      }

      if (obj.iconHash != null) {
        val iconHash = obj.iconHash
        generator.writeFieldName("iconHash")
        generator.writeNumber(iconHash)
      }

      if (obj.iconSequences != null) {
        generator.writeFieldName("iconSequences")
        generator.writeStartArray()

        val iconSequences = obj.iconSequences
        for (listItem in iconSequences) {
          BnetDestinyIconSequenceDefinition.serializeToJson(generator, listItem, true)
        }

        generator.writeEndArray()
      }

      if (obj.highResIcon != null) {
        generator.writeFieldName("highResIcon")
        generator.writeString(obj.highResIcon)
      }

      if (obj.hasIcon != null) {
        val hasIcon = obj.hasIcon
        generator.writeFieldName("hasIcon")
        generator.writeBoolean(hasIcon)
      }

      if (writeStartAndEnd) {
        generator.writeEndObject()
      }
    }

    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetDestinyVendorDisplayPropertiesDefinition? {
      // Precondition: the parser sits on this value's START_OBJECT. Any other token, including
      // VALUE_NULL, is skipped with its children and the result is null.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }

      var largeIcon: String? = null
      var subtitle: String? = null
      var originalIcon: String? = null
      var requirementsDisplay: ArrayList<BnetDestinyVendorRequirementDisplayEntryDefinition>? = null
      var smallTransparentIcon: String? = null
      var mapIcon: String? = null
      var largeTransparentIcon: String? = null
      var description: String? = null
      var name: String? = null
      var icon: String? = null
      var iconHash: Long? = null
      var iconSequences: ArrayList<BnetDestinyIconSequenceDefinition>? = null
      var highResIcon: String? = null
      var hasIcon: Boolean? = null

      // Each pass reads one field name and steps onto its value; the loop ends at this object's
      // END_OBJECT. A repeated key overwrites the earlier value, and unknown keys fall through the
      // when untouched.
      while (jp.nextToken() != JsonToken.END_OBJECT) {

        val propName = jp.currentName
        jp.nextToken()

        if (propName != null) {
          when (propName) {

            "largeIcon" -> {
              largeIcon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                // String values are HTML-unescaped on read but written back unchanged by
                // serializeToJson; a non-string scalar such as 5 is taken as its text "5".
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "subtitle" -> {
              subtitle = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "originalIcon" -> {
              originalIcon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "requirementsDisplay" -> {
              // The list is created before the token is checked, so "requirementsDisplay": null or
              // a non-array value gives an empty list, not null; only an absent key leaves it
              // null.
              requirementsDisplay = ArrayList()
              if (jp.currentToken == JsonToken.START_ARRAY) {
                // Null elements and elements whose parser returns null are dropped, so [null,
                // {...}] yields at most one entry.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                  val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) {
                    null
                  } else {
                    BnetDestinyVendorRequirementDisplayEntryDefinition.parseFromJson(jp)
                  }
                  if (listItem != null) {
                    requirementsDisplay.add(listItem)
                  }
                }
              }
            }

            "smallTransparentIcon" -> {
              smallTransparentIcon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "mapIcon" -> {
              mapIcon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "largeTransparentIcon" -> {
              largeTransparentIcon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "description" -> {
              description = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "name" -> {
              name = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "icon" -> {
              icon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "iconHash" -> {
              iconHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                // A non-integer token makes longValue throw, which aborts the whole parse.
                jp.longValue
              }
            }

            "iconSequences" -> {
              // Same rules as requirementsDisplay: an empty list even for a null or non-array
              // value, with null elements dropped.
              iconSequences = ArrayList()
              if (jp.currentToken == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                  val listItem = if (jp.currentToken == JsonToken.VALUE_NULL) {
                    null
                  } else {
                    BnetDestinyIconSequenceDefinition.parseFromJson(jp)
                  }
                  if (listItem != null) {
                    iconSequences.add(listItem)
                  }
                }
              }
            }

            "highResIcon" -> {
              highResIcon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                HtmlEscape.unescapeHtml(jp.text)
              }
            }

            "hasIcon" -> {
              hasIcon = if (jp.currentToken == JsonToken.VALUE_NULL) {
                null
              } else {
                // booleanValue accepts only true or false tokens; anything else throws and aborts
                // the parse.
                jp.booleanValue
              }
            }
          }
        }
        // For unknown keys holding an object or array this skips the whole subtree so the next
        // pass lands on a field name; after a parsed array the parser is already on END_ARRAY, and
        // scalars are left as they are.
        jp.skipChildren()
      }

      // Fields absent from the JSON stay null; the last seven arguments go to the superclass
      // constructor.
      return BnetDestinyVendorDisplayPropertiesDefinition(
          largeIcon,
          subtitle,
          originalIcon,
          requirementsDisplay,
          smallTransparentIcon,
          mapIcon,
          largeTransparentIcon,
          description,
          name,
          icon,
          iconHash,
          iconSequences,
          highResIcon,
          hasIcon
      )
    }
  }
}
