/*
 * Groups five flag sets that describe a talent node step and converts them to and from a JSON
 * object in which each set is a single integer mask. Each set is encoded with its enum's
 * enumSetValue and decoded with its enum's fromInt. A null set is left out on write and stays null
 * on read. equals compares the sets directly. hashCode hashes each flag value in order, stores the
 * result in m_hashCode and returns that stored value on later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.StringWriter
import java.util.EnumSet

// Each group is serialized as a single bit mask number.
class BnetDestinyTalentNodeStepGroups(
        /** Weapon performance related changes. */
        val weaponPerformance: EnumSet<BnetDestinyTalentNodeStepWeaponPerformances>?,
        /** Impact effect related changes. */
        val impactEffects: EnumSet<BnetDestinyTalentNodeStepImpactEffects>?,
        val guardianAttributes: EnumSet<BnetDestinyTalentNodeStepGuardianAttributes>?,
        val lightAbilities: EnumSet<BnetDestinyTalentNodeStepLightAbilities>?,
        val damageTypes: EnumSet<BnetDestinyTalentNodeStepDamageTypes>?) : BnetDataModel() {

    /**
     * Serialization errors are logged and turned into "", so toString does not throw.
     */
    override fun toString(): String = try {
        serializeToJson(this)
    } catch (e: Exception) {
        Logger.w(LOG_TAG, "Failed to serialize ")
        null
    } ?: ""

    override fun hashCode(): Int {
        m_hashCode?.let { return it }

        val hashCodeBuilder = HashCodeBuilder(73, 5)
        // EnumSet iterates in ordinal order, so equal sets append the same values in the same
        // order and equal objects hash alike. Values go into a single builder, so {Kinetic} in
        // damageTypes and {Stats} in guardianAttributes each append 1 and hash the same.
        weaponPerformance?.forEach { hashCodeBuilder.append(it.value) }
        impactEffects?.forEach { hashCodeBuilder.append(it.value) }
        guardianAttributes?.forEach { hashCodeBuilder.append(it.value) }
        lightAbilities?.forEach { hashCodeBuilder.append(it.value) }
        damageTypes?.forEach { hashCodeBuilder.append(it.value) }

        val newHashCode = hashCodeBuilder.build()
        m_hashCode = newHashCode
        return newHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTalentNodeStepGroups

        // EnumSet equality ignores insertion order, but a null set differs from an empty one.
        if (weaponPerformance != other.weaponPerformance) return false
        if (impactEffects != other.impactEffects) return false
        if (guardianAttributes != other.guardianAttributes) return false
        if (lightAbilities != other.lightAbilities) return false
        if (damageTypes != other.damageTypes) return false

        return true
    }

    companion object {
        private val LOG_TAG by lazy { "BnetDestinyTalentNodeSt" } // 23 chars or less for Android
        private val DESERIALIZER = ClassDeserializer<BnetDestinyTalentNodeStepGroups> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(Exception::class)
        fun serializeToJson(obj: BnetDestinyTalentNodeStepGroups): String {
            val stringWriter = StringWriter()
            val jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)

            serializeToJson(jGenerator, obj, true)
            jGenerator.close()

            return stringWriter.toString()
        }

        @Throws(Exception::class)
        fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyTalentNodeStepGroups, writeStartAndEnd: Boolean) {
            // With false, the mask fields are added to an object the caller has already opened.
            if (writeStartAndEnd) {
                jGen.writeStartObject()
            }

            // Each present set is written as the OR of its flags. For damageTypes, an empty set is
            // written as 0, which fromInt reads back as the set holding None, so an empty set does
            // not come back unchanged.
            obj.weaponPerformance?.let {
                jGen.writeFieldName("weaponPerformance")
                jGen.writeNumber(BnetDestinyTalentNodeStepWeaponPerformances.enumSetValue(it))
            }
            obj.impactEffects?.let {
                jGen.writeFieldName("impactEffects")
                jGen.writeNumber(BnetDestinyTalentNodeStepImpactEffects.enumSetValue(it))
            }
            obj.guardianAttributes?.let {
                jGen.writeFieldName("guardianAttributes")
                jGen.writeNumber(BnetDestinyTalentNodeStepGuardianAttributes.enumSetValue(it))
            }
            obj.lightAbilities?.let {
                jGen.writeFieldName("lightAbilities")
                jGen.writeNumber(BnetDestinyTalentNodeStepLightAbilities.enumSetValue(it))
            }
            obj.damageTypes?.let {
                jGen.writeFieldName("damageTypes")
                jGen.writeNumber(BnetDestinyTalentNodeStepDamageTypes.enumSetValue(it))
            }

            if (writeStartAndEnd) {
                jGen.writeEndObject()
            }
        }

        @Throws(Exception::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTalentNodeStepGroups? {
            // The parser must sit on an object start, or the value is skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var weaponPerformance: EnumSet<BnetDestinyTalentNodeStepWeaponPerformances>? = null
            var impactEffects: EnumSet<BnetDestinyTalentNodeStepImpactEffects>? = null
            var guardianAttributes: EnumSet<BnetDestinyTalentNodeStepGuardianAttributes>? = null
            var lightAbilities: EnumSet<BnetDestinyTalentNodeStepLightAbilities>? = null
            var damageTypes: EnumSet<BnetDestinyTalentNodeStepDamageTypes>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                // Advances from the field name to its value token.
                jp.nextToken()
                // A JSON null gives a null set. Any other value is read with intValue, which
                // throws on a non-numeric token, and that exception leaves parseFromJson. Fields
                // that are not listed keep their earlier value, which is null if they never
                // appeared.
                when (currentName) {
                    "weaponPerformance" -> weaponPerformance = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeStepWeaponPerformances.fromInt(jp.intValue)
                    "impactEffects" -> impactEffects = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeStepImpactEffects.fromInt(jp.intValue)
                    "guardianAttributes" -> guardianAttributes = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeStepGuardianAttributes.fromInt(jp.intValue)
                    "lightAbilities" -> lightAbilities = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeStepLightAbilities.fromInt(jp.intValue)
                    "damageTypes" -> damageTypes = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeStepDamageTypes.fromInt(jp.intValue)
                }
                // This only matters for unknown fields that hold an object or array. After a
                // scalar it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyTalentNodeStepGroups(weaponPerformance, impactEffects, guardianAttributes, lightAbilities, damageTypes)
        }
    }
}
