/*
 * Holds one triumph record's progress data as an immutable model and converts it to and from JSON
 * with Jackson streaming. parseFromJson walks a single JSON object key by key into local variables
 * and builds the record only once it reaches the closing brace. serializeToJson writes back only
 * the non-null fields and hands nested objects to their own types' serializers. toString renders
 * the JSON form, while equals and hashCode compare the properties one by one, with the hash cached
 * in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.triumphs

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.checklists.BnetDestinyChecklistStatus
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityDifficultyTier
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable and defaults to null, so a record can carry any subset of fields. A
 * null property is left out of the JSON output entirely.
 */
class BnetDestinyTriumphsRecord(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = null,
    val progressCaption: String? = null,
    val difficulty: BnetDestinyActivityDifficultyTier? = null,
    val pointValue: Int? = null,
    val state: BnetDestinyTriumphRecordState? = null,
    val hasProgressBar: Boolean? = null,
    val currentProgress: Int? = null,
    val completedAtProgress: Int? = null,
    val furthestProgressCharacterId: String? = null,
    val checklist: BnetDestinyChecklistStatus? = null,
    val viewActionString: String? = null) : BnetDataModel() {

    /**
     * Returns the compact JSON text. If serialization throws IOException, it logs a warning and
     * returns an empty string.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        }catch(e: IOException){
            Log.w(TAG, "Failed to serialize ")
        }

        return ""
    }

    /**
     * The hash is computed on the first call and reused afterwards. Nested objects contribute
     * through their own hashCode.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val b = HashCodeBuilder(79, 75)
            b.append(displayProperties)
            b.append(progressCaption)
            // These lambdas are created but never invoked, so difficulty and state do not feed the hash.
            difficulty?.let { { b.append(difficulty.value) } }
            b.append(pointValue)
            state?.let { { b.append(state.value) } }
            b.append(hasProgressBar)
            b.append(currentProgress)
            b.append(completedAtProgress)
            b.append(furthestProgressCharacterId)
            b.append(checklist)
            b.append(viewActionString)

            // Caching is sound only because every property is a val, so this instance's references
            // never change after construction.
            ret = b.build()
            m_hashCode = ret
        }
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing exact runtime classes rejects null and every other type, which is what makes
        // the unchecked cast below succeed.
        if (other?.javaClass != javaClass)
            return false
        val rhs = other as BnetDestinyTriumphsRecord
        // Each check uses ==, so nested objects are compared through their own equals, and two
        // records match only when all eleven properties match.
        if (this.displayProperties != rhs.displayProperties)
            return false
        if (this.progressCaption != rhs.progressCaption)
            return false
        if (this.difficulty != rhs.difficulty)
            return false
        if (this.pointValue != rhs.pointValue)
            return false
        if (this.state != rhs.state)
            return false
        if (this.hasProgressBar != rhs.hasProgressBar)
            return false
        if (this.currentProgress != rhs.currentProgress)
            return false
        if (this.completedAtProgress != rhs.completedAtProgress)
            return false
        if (this.furthestProgressCharacterId != rhs.furthestProgressCharacterId)
            return false
        if (this.checklist != rhs.checklist)
            return false
        if (this.viewActionString != rhs.viewActionString)
            return false
        return true
    }

    companion object {
        private const val TAG = "BnetDestinyTriumphsReco"

        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyTriumphsRecord> {
            // Wraps parseFromJson. On IOException or JSONException it prints the stack trace and
            // returns null instead of propagating.
            override fun deserializer(jp: JsonParser): BnetDestinyTriumphsRecord? {
                try {
                    return parseFromJson(jp)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyTriumphsRecord): String {
            val writer = StringWriter()
            // The generator writes into an in-memory StringWriter using the shared application
            // factory.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffered output into the writer. Without it, the
            // returned string could be truncated.
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyTriumphsRecord, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }

            if (obj.progressCaption != null) {
                generator.writeFieldName("progressCaption")
                generator.writeString(obj.progressCaption)
            }

            if (obj.difficulty != null) {
                generator.writeFieldName("difficulty")
                // Enum-valued fields are written as their numeric value, not their name. The
                // parser accepts either form.
                generator.writeNumber(obj.difficulty.value)
            }

            if (obj.pointValue != null) {
                generator.writeFieldName("pointValue")
                generator.writeNumber(obj.pointValue)
            }

            if (obj.state != null) {
                generator.writeFieldName("state")
                // The state is written by its numeric value, mirroring difficulty.
                generator.writeNumber(obj.state.value)
            }

            if (obj.hasProgressBar != null) {
                generator.writeFieldName("hasProgressBar")
                generator.writeBoolean(obj.hasProgressBar)
            }

            if (obj.currentProgress != null) {
                generator.writeFieldName("currentProgress")
                generator.writeNumber(obj.currentProgress)
            }

            if (obj.completedAtProgress != null) {
                generator.writeFieldName("completedAtProgress")
                generator.writeNumber(obj.completedAtProgress)
            }

            if (obj.furthestProgressCharacterId != null) {
                generator.writeFieldName("furthestProgressCharacterId")
                generator.writeString(obj.furthestProgressCharacterId)
            }

            if (obj.checklist != null) {
                generator.writeFieldName("checklist")
                BnetDestinyChecklistStatus.serializeToJson(generator, obj.checklist, true)
            }

            if (obj.viewActionString != null) {
                generator.writeFieldName("viewActionString")
                generator.writeString(obj.viewActionString)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTriumphsRecord? {

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var progressCaption: String? = null
            var difficulty: BnetDestinyActivityDifficultyTier? = null
            var pointValue: Int? = null
            var state: BnetDestinyTriumphRecordState? = null
            var hasProgressBar: Boolean? = null
            var currentProgress: Int? = null
            var completedAtProgress: Int? = null
            var furthestProgressCharacterId: String? = null
            var checklist: BnetDestinyChecklistStatus? = null
            var viewActionString: String? = null

            // For any other starting token, skipChildren skips a whole array if the token opens
            // one and does nothing for a scalar. The method then returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val key = jp.currentName
                // The first nextToken lands on a field name and this second call moves onto its
                // value, so every branch below reads the value token.
                jp.nextToken()

                // For difficulty and state, a numeric token goes to fromInt and any other token's
                // text goes to fromString, so both a code and a name are accepted.
                if (key != null) {
                    // Explicit JSON null sets a field to null. String values are HTML-unescaped,
                    // so "&amp;" is stored as "&". Unrecognised keys are ignored.
                    when (key) {
                        "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "progressCaption" -> progressCaption = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "difficulty" -> difficulty = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else if (!jp.currentToken.isNumeric) BnetDestinyActivityDifficultyTier.fromString(jp.text) else BnetDestinyActivityDifficultyTier.fromInt(jp.intValue)
                        "pointValue" -> pointValue = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "state" -> state = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else if (!jp.currentToken.isNumeric) BnetDestinyTriumphRecordState.fromString(jp.text) else BnetDestinyTriumphRecordState.fromInt(jp.intValue)
                        "hasProgressBar" -> hasProgressBar = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "currentProgress" -> currentProgress = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "completedAtProgress" -> completedAtProgress = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "furthestProgressCharacterId" -> furthestProgressCharacterId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "checklist" -> checklist = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyChecklistStatus.parseFromJson(jp)
                        "viewActionString" -> viewActionString = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }

                // After a scalar, or a nested object already parsed to its END_OBJECT, this does
                // nothing. For an unrecognised key holding an object or array, it jumps to the
                // matching close, so that content is not read as this object's keys.
                jp.skipChildren()
            }

            // Keys missing from the input stay null. A key that appears twice keeps its last
            // value, because each occurrence overwrites the local variable.
            return BnetDestinyTriumphsRecord(displayProperties, progressCaption, difficulty, pointValue, state, hasProgressBar, currentProgress, completedAtProgress, furthestProgressCharacterId, checklist, viewActionString)
        }
    }
}
