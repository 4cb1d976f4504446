package com.valdelor.bungienet.platform.codegen.contracts.world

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

/**
 * This is a simple reference for a Dye/Channel pair.
 */
open class BnetDyeReference constructor(
        val channelHash: Long?,
        val dyeHash: Long?
) : BnetDataModel() {

    /**
    * Returns a string representation of an object.
    */
    override fun toString(): String {
      // Yields the JSON form. If serializing fails, a warning is logged and an empty string is
      // returned instead of throwing.
      try {
        return serializeToJson(this) ?: ""
      } catch (e: Exception) {
        Logger.w("BnetDyeReference", "Failed to serialize ")
      }

      return ""
    }

    /**
    * Gets a hash code for instances of this class
    *
    * @return hash code
    */
    override fun hashCode(): Int {
      // Computed once and cached. Both fields are vals, so the cached value cannot go stale.
      var tmpHashCode = m_hashCode

      if (tmpHashCode == null) {
        tmpHashCode = HashCodeBuilder(55, 25)
                .append(channelHash)
                .append(dyeHash)
                .build()

        m_hashCode = tmpHashCode
      }

      return tmpHashCode!!
    }

    /**
    * Determines if another object of the same class has equal field values
    *
    * @param otherObj other object to compare to
    * @return true if the argument is equal to this object; otherwise false
    */
    override fun equals(otherObj: Any?): Boolean {
      if (this === otherObj) {
        return true
      } else if (javaClass != otherObj?.javaClass) {
        return false
      }

      val other = otherObj as BnetDyeReference

      // != on Long? uses equals, so two null hashes count as equal.
      if (this.channelHash != other.channelHash) return false
      if (this.dyeHash != other.dyeHash) return false

      return true
    }

  companion object {

    /**
     * Deserializes an object of this type.
     */
    private val DESERIALIZER = ClassDeserializer { jsonParser ->
        try {
            parseFromJson(jsonParser)
        } catch (e: Exception) {
            null
        }
    }

    fun serializeToJson(obj:BnetDyeReference): String {
        val writer = StringWriter()
        val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
        serializeToJson(jsonGen, obj, true)
        // Closing flushes the generator into writer, so the string must be read only after this
        // call.
        jsonGen.close()
        return writer.toString()
    }

    /**
     * Serializes this object to stream as json
     *
     * @param jsonGen  json to output to
     * @param obj object to serialize
     * @param writeStartAndEnd write start and end tag if true
     */
    fun serializeToJson(jsonGen: JsonGenerator, obj:BnetDyeReference, writeStartAndEnd:Boolean) {
      // Passing false lets a caller write these fields inside an enclosing object it opened
      // itself.
      if (writeStartAndEnd) {
        jsonGen.writeStartObject()
      }
    
      // Serialize: channelHash
      if (obj.channelHash != null) {
        jsonGen.writeFieldName("channelHash")
        jsonGen.writeNumber(obj.channelHash)
      }
    
      // Serialize: dyeHash
      if (obj.dyeHash != null) {
        jsonGen.writeFieldName("dyeHash")
        jsonGen.writeNumber(obj.dyeHash)
      }
    
      if (writeStartAndEnd) {
        jsonGen.writeEndObject()
      }
    }

    /**
    * Deserialize an instance of this class from JSON
    */
    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetDyeReference? {
      // For any token other than an object start, skipChildren passes over a nested array and null
      // is returned.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }

      var channelHash:Long? = null
      var dyeHash:Long? = null

      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val curFieldName = jp.currentName
        // move to value
        jp.nextToken()

        // Unknown field names match no branch. The skipChildren call below then skips their nested
        // value, so the loop resumes at the next field.
        when (curFieldName) {
            "channelHash" -> channelHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
            "dyeHash" -> dyeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
        }

        // skip to the value end if we read more than a single token
        jp.skipChildren()
      }

      // No field is required, so {} gives a reference with both hashes null.
      return BnetDyeReference(channelHash, dyeHash)
    }
  }
}
