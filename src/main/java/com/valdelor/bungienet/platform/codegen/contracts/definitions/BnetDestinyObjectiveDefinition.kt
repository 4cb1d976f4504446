/*
 * Holds an objective definition as a set of nullable fields and converts it to and from JSON with
 * Jackson's streaming API. Parsing walks one JSON object token by token, fills a local variable
 * per known key, and then calls the constructor once. Serializing writes each non-null field back
 * under the same key. Enum-typed fields are read from either a number or a string but are always
 * written as their numeric value, and nested definitions are handed to those types' own parse and
 * serialize functions. toString, hashCode and equals are built on the same field list, and
 * hashCode is computed once and then cached.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGatingScope
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveUiStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable, so a missing JSON key and an explicit null both end up as null; the
 * last three constructor parameters are passed straight to BnetDestinyDefinition instead of being
 * declared here.
 */
open class BnetDestinyObjectiveDefinition (
                       val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
                       val completionValue: Int?,
                       val scope: BnetDestinyGatingScope?,
                       val locationHash: Long?,
                       val allowNegativeValue: Boolean?,
                       val allowValueChangeWhenCompleted: Boolean?,
                       val isCountingDownward: Boolean?,
                       val valueStyle: BnetDestinyUnlockValueUIStyle?,
                       val progressDescription: String?,
                       val perks: BnetDestinyObjectivePerkEntryDefinition?,
                       val stats: BnetDestinyObjectiveStatEntryDefinition?,
                       val minimumVisibilityThreshold: Int?,
                       val allowOvercompletion: Boolean?,
                       val showValueOnComplete: Boolean?,
                       val completedValueStyle: BnetDestinyUnlockValueUIStyle?,
                       val inProgressValueStyle: BnetDestinyUnlockValueUIStyle?,
                       val uiLabel: String?,
                       val uiStyle: BnetDestinyObjectiveUiStyle?,
                       hash: Long?,
                       index: Int?,
                       redacted: Boolean?,

): BnetDestinyDefinition(hash, index, redacted) {
     companion object {
         /**
          * Wraps parseFromJson for ClassDeserializer callers. Any exception, such as Jackson
          * rejecting a number too large for an Int field or a null parser hitting the non-null
          * assertion, is swallowed and yields null, so a caller cannot tell a bad object from a
          * JSON null.
          */
         val DESERIALIZER = ClassDeserializer { jp ->
             try {
                 parseFromJson(jp!!)
             } catch (e: Exception) {
                 null
             }
         }
         /**
          * Produces a standalone JSON text for one object, with the surrounding braces included.
          */
         fun serializeToJson( obj: BnetDestinyObjectiveDefinition): String {
             val sw = StringWriter()
             val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
             serializeToJson(jgen!!, obj, true)
             // Closing the generator flushes its buffered output into the StringWriter; reading sw
             // before this could return partial text.
             jgen.close()
             return sw.toString()
         }
         /**
          * Writes fields in constructor order and skips nulls instead of writing JSON null. With
          * writeStartAndEndObject false, the caller must already have opened an object and must
          * close it, so these fields can be merged into it.
          */
         fun serializeToJson( jgen: JsonGenerator, obj: BnetDestinyObjectiveDefinition, writeStartAndEndObject: Boolean) {
             if ( writeStartAndEndObject ) jgen.writeStartObject()
             if ( obj.displayProperties!=null)    { jgen.writeFieldName("displayProperties"); BnetDestinyDisplayPropertiesDefinition.serializeToJson(jgen, obj.displayProperties, true) }
             if ( obj.completionValue!=null)    { jgen.writeFieldName("completionValue"); jgen.writeNumber(obj.completionValue) }
             // Enums go out as their numeric value: a scope that was parsed from a string is
             // written back as a number, which parseFromJson later accepts through fromInt.
             if ( obj.scope!=null)    { jgen.writeFieldName("scope"); jgen.writeNumber(obj.scope.value) }
             if ( obj.locationHash!=null)    { jgen.writeFieldName("locationHash"); jgen.writeNumber(obj.locationHash) }
             if ( obj.allowNegativeValue!=null)    { jgen.writeFieldName("allowNegativeValue"); jgen.writeBoolean(obj.allowNegativeValue) }
             if ( obj.allowValueChangeWhenCompleted!=null)    { jgen.writeFieldName("allowValueChangeWhenCompleted"); jgen.writeBoolean(obj.allowValueChangeWhenCompleted) }
             if ( obj.isCountingDownward!=null)    { jgen.writeFieldName("isCountingDownward"); jgen.writeBoolean(obj.isCountingDownward) }
             if ( obj.valueStyle!=null)    { jgen.writeFieldName("valueStyle"); jgen.writeNumber(obj.valueStyle.value) }
             // Written as stored, while parsing unescapes HTML: input text "a &amp; b" is stored
             // and then written as "a & b", so a round trip does not restore the entity.
             if ( obj.progressDescription!=null)    { jgen.writeFieldName("progressDescription"); jgen.writeString(obj.progressDescription) }
             if ( obj.perks!=null)    { jgen.writeFieldName("perks"); BnetDestinyObjectivePerkEntryDefinition.serializeToJson(jgen, obj.perks, true) }
             if ( obj.stats!=null)    { jgen.writeFieldName("stats"); BnetDestinyObjectiveStatEntryDefinition.serializeToJson(jgen, obj.stats, true) }
             if ( obj.minimumVisibilityThreshold!=null)    { jgen.writeFieldName("minimumVisibilityThreshold"); jgen.writeNumber(obj.minimumVisibilityThreshold) }
             if ( obj.allowOvercompletion!=null)    { jgen.writeFieldName("allowOvercompletion"); jgen.writeBoolean(obj.allowOvercompletion) }
             if ( obj.showValueOnComplete!=null)    { jgen.writeFieldName("showValueOnComplete"); jgen.writeBoolean(obj.showValueOnComplete) }
             if ( obj.completedValueStyle!=null)    { jgen.writeFieldName("completedValueStyle"); jgen.writeNumber(obj.completedValueStyle.value) }
             if ( obj.inProgressValueStyle!=null)    { jgen.writeFieldName("inProgressValueStyle"); jgen.writeNumber(obj.inProgressValueStyle.value) }
             if ( obj.uiLabel!=null)    { jgen.writeFieldName("uiLabel"); jgen.writeString(obj.uiLabel) }
             if ( obj.uiStyle!=null)    { jgen.writeFieldName("uiStyle"); jgen.writeNumber(obj.uiStyle.value) }
             // hash, index and redacted come from BnetDestinyDefinition and are written last,
             // after this type's own fields.
             if ( obj.hash!=null)    { jgen.writeFieldName("hash"); jgen.writeNumber(obj.hash) }
             if ( obj.index!=null)    { jgen.writeFieldName("index"); jgen.writeNumber(obj.index) }
             if ( obj.redacted!=null)    { jgen.writeFieldName("redacted"); jgen.writeBoolean(obj.redacted) }
             if ( writeStartAndEndObject ) jgen.writeEndObject()
         }
             @Throws(IOException::class)
             fun parseFromJson(jp: JsonParser):BnetDestinyObjectiveDefinition? {
             if (jp.currentToken != JsonToken.START_OBJECT) {
                 jp.skipChildren()
                 return null;
             }

                 // One local per field, each starting at null, so keys absent from the JSON leave
                 // the field null.
                 var displayProperties:BnetDestinyDisplayPropertiesDefinition? = null
                 var completionValue:Int? = null
                 var scope:BnetDestinyGatingScope? = null
                 var locationHash:Long? = null
                 var allowNegativeValue:Boolean? = null
                 var allowValueChangeWhenCompleted:Boolean? = null
                 var isCountingDownward:Boolean? = null
                 var valueStyle:BnetDestinyUnlockValueUIStyle? = null
                 var progressDescription:String? = null
                 var perks:BnetDestinyObjectivePerkEntryDefinition? = null
                 var stats:BnetDestinyObjectiveStatEntryDefinition? = null
                 var minimumVisibilityThreshold:Int? = null
                 var allowOvercompletion:Boolean? = null
                 var showValueOnComplete:Boolean? = null
                 var completedValueStyle:BnetDestinyUnlockValueUIStyle? = null
                 var inProgressValueStyle:BnetDestinyUnlockValueUIStyle? = null
                 var uiLabel:String? = null
                 var uiStyle:BnetDestinyObjectiveUiStyle? = null
                 var hash:Long? = null
                 var index:Int? = null
                 var redacted:Boolean? = null

             // Each pass handles one key/value pair; the loop stops at this object's own
             // END_OBJECT because nested objects and arrays are consumed inside the body.
             while ( jp.nextToken() != JsonToken.END_OBJECT ) {
                 // Read while the parser is still on the FIELD_NAME token.
                 var memberName = jp.currentName
                 // move to the value
                 jp.nextToken()

                 // Keys not listed here match no branch, and their value is left to skipChildren
                 // below. If a key repeats, the later value overwrites the earlier one. Enum keys
                 // take a numeric token through fromInt and any other token's text through
                 // fromString, and the two string keys are HTML-unescaped.
                 when ( memberName ) {
                     "displayProperties" -> displayProperties = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                     "completionValue" -> completionValue = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.intValue
                     "scope" -> scope = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else if (jp.currentToken.isNumeric) BnetDestinyGatingScope.fromInt(jp.intValue) else BnetDestinyGatingScope.fromString(jp.text)
                     "locationHash" -> locationHash = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.longValue
                     "allowNegativeValue" -> allowNegativeValue = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.booleanValue
                     "allowValueChangeWhenCompleted" -> allowValueChangeWhenCompleted = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.booleanValue
                     "isCountingDownward" -> isCountingDownward = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.booleanValue
                     "valueStyle" -> valueStyle = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else if (jp.currentToken.isNumeric) BnetDestinyUnlockValueUIStyle.fromInt(jp.intValue) else BnetDestinyUnlockValueUIStyle.fromString(jp.text)
                     "progressDescription" -> progressDescription = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else HtmlEscape.unescapeHtml(jp.text)
                     "perks" -> perks = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else BnetDestinyObjectivePerkEntryDefinition.parseFromJson(jp)
                     "stats" -> stats = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else BnetDestinyObjectiveStatEntryDefinition.parseFromJson(jp)
                     "minimumVisibilityThreshold" -> minimumVisibilityThreshold = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.intValue
                     "allowOvercompletion" -> allowOvercompletion = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.booleanValue
                     "showValueOnComplete" -> showValueOnComplete = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.booleanValue
                     "completedValueStyle" -> completedValueStyle = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else if (jp.currentToken.isNumeric) BnetDestinyUnlockValueUIStyle.fromInt(jp.intValue) else BnetDestinyUnlockValueUIStyle.fromString(jp.text)
                     "inProgressValueStyle" -> inProgressValueStyle = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else if (jp.currentToken.isNumeric) BnetDestinyUnlockValueUIStyle.fromInt(jp.intValue) else BnetDestinyUnlockValueUIStyle.fromString(jp.text)
                     "uiLabel" -> uiLabel = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else HtmlEscape.unescapeHtml(jp.text)
                     "uiStyle" -> uiStyle = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else if (jp.currentToken.isNumeric) BnetDestinyObjectiveUiStyle.fromInt(jp.intValue) else BnetDestinyObjectiveUiStyle.fromString(jp.text)
                     "hash" -> hash = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.longValue
                     "index" -> index = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.intValue
                     "redacted" -> redacted = if ( jp.currentToken == JsonToken.VALUE_NULL ) null else jp.booleanValue
               }
                     // On a START_OBJECT or START_ARRAY that no branch consumed, this jumps to the
                     // matching end token so the next nextToken lands on the following key. On
                     // scalar and end tokens it does nothing.
                     jp.skipChildren()
             }
                     // Built only after the whole object has been read, since every property is an
                     // immutable val.
                     return BnetDestinyObjectiveDefinition(displayProperties, completionValue, scope, locationHash, allowNegativeValue, allowValueChangeWhenCompleted, isCountingDownward, valueStyle, progressDescription, perks, stats, minimumVisibilityThreshold, allowOvercompletion, showValueOnComplete, completedValueStyle, inProgressValueStyle, uiLabel, uiStyle, hash, index, redacted)
         }
     }

     /**
      * Returns the compact JSON form. If serialization throws, the failure is logged and an empty
      * string is returned instead of propagating.
      */
     override fun toString(): String {
         // just print the JSON, it's the easiest to read
         try {
             return serializeToJson(this) ?: ""
         } catch (e: Exception) {
             Logger.w("BnetDestinyObjectiveDef", "Failed to serialize ")
             return ""
         }
     }

    /**
     * Computes the hash on the first call and stores it in m_hashCode, reached through this. Later
     * calls return the stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        var m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
             // HashCodeBuilder needs an odd initial value and an odd multiplier. Each append
             // updates total = total * 15 + hash of the value, starting from 49, and a null append
             // adds 0. For example, a single append of 7 would give 49 * 15 + 7 = 742.
             val hb = HashCodeBuilder(49, 15)
             hb.append(displayProperties)
             hb.append(completionValue)
             // the enum lambdas below are created but never invoked, so enum values don't enter the hash
             scope?.let { { hb.append(it.value) } }
             hb.append(locationHash)
             hb.append(allowNegativeValue)
             hb.append(allowValueChangeWhenCompleted)
             hb.append(isCountingDownward)
             valueStyle?.let { { hb.append(it.value) } }
             hb.append(progressDescription)
             hb.append(perks)
             hb.append(stats)
             hb.append(minimumVisibilityThreshold)
             hb.append(allowOvercompletion)
             hb.append(showValueOnComplete)
             completedValueStyle?.let { { hb.append(it.value) } }
             inProgressValueStyle?.let { { hb.append(it.value) } }
             hb.append(uiLabel)
             uiStyle?.let { { hb.append(it.value) } }
             hb.append(hash)
             hb.append(index)
             hb.append(redacted)
             m_hashCode = hb.toHashCode()
             // Written back so the next call takes the early return.
             this.m_hashCode = m_hashCode
         }
         return m_hashCode
     }

     /**
      * Compares every field, both this type's and the base class's, with Kotlin ==, so nested
      * definitions use their own equals and two nulls count as equal.
      */
     override fun equals(obj: Any?): Boolean {
         if (this === obj) return true
         // Requires an exact class match: an instance of a subclass of this open class never
         // equals a plain BnetDestinyObjectiveDefinition, even with identical fields, and a null
         // obj also fails here.
         if (javaClass != obj?.javaClass) return false

           // The cast cannot fail because the class check above has matched.
           val other = obj as BnetDestinyObjectiveDefinition
         if (this.displayProperties != other.displayProperties) return false
         if (this.completionValue != other.completionValue) return false
         if (this.scope != other.scope) return false
         if (this.locationHash != other.locationHash) return false
         if (this.allowNegativeValue != other.allowNegativeValue) return false
         if (this.allowValueChangeWhenCompleted != other.allowValueChangeWhenCompleted) return false
         if (this.isCountingDownward != other.isCountingDownward) return false
         if (this.valueStyle != other.valueStyle) return false
         if (this.progressDescription != other.progressDescription) return false
         if (this.perks != other.perks) return false
         if (this.stats != other.stats) return false
         if (this.minimumVisibilityThreshold != other.minimumVisibilityThreshold) return false
         if (this.allowOvercompletion != other.allowOvercompletion) return false
         if (this.showValueOnComplete != other.showValueOnComplete) return false
         if (this.completedValueStyle != other.completedValueStyle) return false
         if (this.inProgressValueStyle != other.inProgressValueStyle) return false
         if (this.uiLabel != other.uiLabel) return false
         if (this.uiStyle != other.uiStyle) return false
         // Base-class fields are compared last, in the same order they are serialized.
         if (this.hash != other.hash) return false
         if (this.index != other.index) return false
         if (this.redacted != other.redacted) return false
         return true
     }

}
