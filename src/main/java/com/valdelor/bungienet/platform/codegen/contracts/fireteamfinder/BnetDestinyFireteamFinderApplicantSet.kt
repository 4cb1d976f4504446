/*
 * Holds the list of applicants for a listing and converts it to and from a JSON object with an
 * "applicants" array, handing each element to BnetDestinyFireteamFinderApplicant's serializer and
 * parser. equals compares the lists element by element in order. hashCode folds in each
 * applicant's hash once and keeps the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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
 * The set of applicants for a given fireteam listing.
 */
open class BnetDestinyFireteamFinderApplicantSet : BnetDataModel {
    /** The set of applicants currently applying for the given fireteam listing. */
    val applicants: List<BnetDestinyFireteamFinderApplicant>?

    constructor(applicants: List<BnetDestinyFireteamFinderApplicant>?) {
        this.applicants = applicants
    }

    /**
     * A failure to serialize is logged and yields an empty string instead of an exception.
     */
    override fun toString(): String {
        var ret: String
        try {
            ret = BnetDestinyFireteamFinderApplicantSet.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            ret = ""
        }

        return ret
    }

    /**
     * Applicants are appended in list order, so reordering them changes the hash. A null list and
     * an empty list both give 51, the builder's initial value, since nothing is appended. The
     * seeds must stay odd and nonzero.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val hashBuilder = HashCodeBuilder(51, 29)
            if (this.applicants != null) {
                for (bx in this.applicants) {
                    hashBuilder.append(bx)
                }
            }
            ret = hashBuilder.build()
            m_hashCode = ret
            return ret!!
        }
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Runtime classes must match exactly, so a subclass instance never equals a plain set.
        if (other?.javaClass != javaClass) {
            return false
        }

        val o = other as BnetDestinyFireteamFinderApplicantSet
        // Order matters, and a null list is unequal to an empty one even though both hash to 51.
        return this.applicants == o.applicants
    }

    companion object {
        /**
         * Turns a null parser or any exception into a null result rather than an error.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            var ret: BnetDestinyFireteamFinderApplicantSet?
            try {
                ret = parseFromJson(jp!!)
            } catch (e: Exception) {
                ret = null
            }

            ret
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderApplicantSet): String {
            val writer = StringWriter()
            val outgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(outgen, obj, true)
            outgen.close()
            return writer.toString()
        }

        /**
         * Each applicant is written with isRootElement true, so every element gets its own braces,
         * e.g. {"applicants":[{"playerId":{...}}]}. A null list omits the key, while an empty list
         * writes "applicants":[]. With isRootElement false, the caller must supply the enclosing
         * object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderApplicantSet, isRootElement: Boolean) {
            if (isRootElement) {
                generator.writeStartObject()
            }
            if (obj.applicants != null) {
                generator.writeFieldName("applicants")
                generator.writeStartArray()
                for (item in obj.applicants!!) {
                    BnetDestinyFireteamFinderApplicant.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }
            if (isRootElement) {
                generator.writeEndObject()
            }
        }

        /**
         * A start token that is not an object is skipped, and null is returned; keys other than
         * "applicants" are skipped.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderApplicantSet? {
            // Make sure we are starting at the right location
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                // We are not parsing a BnetDestinyFireteamFinderApplicantSet
                jp.skipChildren()
                return null
            }
            var applicants: ArrayList<BnetDestinyFireteamFinderApplicant>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // Parser is now at the property value

                when (propertyName) {
                    "applicants" -> {
                        // The list is created when the key appears, so a value that is not an
                        // array gives an empty list. JSON null elements are dropped, and so are
                        // entries that are not objects, because the applicant parser returns null
                        // for them.
                        applicants = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderApplicant.parseFromJson(jp)
                                item?.let { applicants.add(it) }
                            }
                        }
                    }
                }
                // Does nothing after a fully read array, but skips the whole value of an unknown
                // key that holds an object or array.
                jp.skipChildren()
            }
            // A missing "applicants" key leaves the list null.
            return BnetDestinyFireteamFinderApplicantSet(applicants)
        }
    }

}
