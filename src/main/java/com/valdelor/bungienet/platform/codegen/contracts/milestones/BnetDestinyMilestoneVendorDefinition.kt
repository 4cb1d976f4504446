/*
 * Holds a single optional vendor hash and converts it to and from JSON with the same
 * generator-and-parser pattern as the sibling milestone models. Serialization writes a vendorHash
 * number only when the hash is non-null. Parsing reads it back from one JSON object and ignores
 * every other field. equals and hashCode depend on that one value alone.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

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

open class BnetDestinyMilestoneVendorDefinition
(val vendorHash: Long?) : BnetDataModel() {

    /////////////////////////////////
    // OBJECT METHODS

    /** Simple implementation that returns a JSON representation for this model.  */
    override fun toString(): String {
        // Stays null if serialization throws, so the caller gets an empty string and a logged
        // warning instead of an exception.
        var retVal: String? = null;
        try {
            retVal = BnetDestinyMilestoneVendorDefinition.serializeToJson(this);
        }
        catch (ex : Exception) {
            Logger.w("BnetDestinyMilestoneVen", "Failed to serialize ");
        }

        return retVal ?: "";
    }


    /** Overridden method that generates a hash code for this object, cached in the inherited m_hashCode.  */
    override fun hashCode(): Int {
        // vendorHash is a read-only val, so a stored hash never goes stale for this instance.
        m_hashCode?.let {
            return it;
        }

        // With one field the result is 17 * 27 plus the Long hash: null gives 459, and a
        // vendorHash of 5 gives 464.
        m_hashCode = HashCodeBuilder(17, 27)
            .append(vendorHash)
            .build();

        return m_hashCode!!;
    }


    /** Overridden method that checks equality between this object and another object.  */
    override fun equals(rootOther: Any?): Boolean {
        if (this === rootOther) {
            return true;
        }
        // Also covers null, because rootOther?.javaClass is then null and never matches this
        // class.
        if (javaClass != rootOther?.javaClass) {
            return false;
        } else {
            val other = rootOther as BnetDestinyMilestoneVendorDefinition;

            if (vendorHash != other.vendorHash) {
                return false
            }

            return true;
        }
    }


    companion object {

        private val DESERIALIZER = ClassDeserializer { p -> try { BnetDestinyMilestoneVendorDefinition.parseFromJson(p!!) } catch(ex: Exception) { null }}

        /////////////////////////////////
        // SERIALIZATION

        fun serializeToJson(obj: BnetDestinyMilestoneVendorDefinition): String {
            val sw = StringWriter();
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
            // Closing the generator flushes its buffered text into the writer. Reading sw before
            // close could return incomplete JSON.
            serializeToJson(jg!!, obj, true);
            jg.close();

            return sw.toString();
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyMilestoneVendorDefinition, wrap: Boolean) {
            if (wrap) {
                jg.writeStartObject();
            }
            // When vendorHash is null the output is an empty object, {}.
            obj.vendorHash?.let {
                jg.writeFieldName("vendorHash");
                jg.writeNumber(it);
            }
            if (wrap) {
                jg.writeEndObject();
            }
        }


        /////////////////////////////////
        // DESERIALIZATION

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneVendorDefinition? {
            // Any token other than an opening brace yields null, after a nested array or object at
            // that position is skipped.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
            }

            // temp vars for parsing
            var vendorHash : Long? = null;
            // Runs until this object's closing brace. Nested objects inside unknown fields never
            // end the loop early, because skipChildren below consumes them.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val tempFieldName = jp.currentName;

                // advance to the value
                jp.nextToken();

                if (tempFieldName == "vendorHash") {
                    // An explicit JSON null and an absent field both leave vendorHash null. A
                    // non-numeric value makes longValue throw.
                    vendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue;
                }

                // For the numeric vendorHash this does nothing. It only advances past object or
                // array values under unrecognized names.
                jp.skipChildren();
            }

            return BnetDestinyMilestoneVendorDefinition(
                vendorHash);
        }
    }

}
