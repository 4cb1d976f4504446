/*
 * Holds a settings record of 36 nullable values (26 Long identifiers, four Strings and six
 * List<Long> collections) and converts it to and from JSON with a Jackson streaming generator and
 * parser. serializeToJson walks the fields in constructor order and leaves out every null one.
 * parseFromJson reads an object token by token, fills one local variable per known key, and builds
 * a new instance once the closing brace is reached. toString reuses the serializer. equals and
 * hashCode both work field by field, and the hash is computed once and then kept in the inherited
 * m_hashCode. A null list and an empty list are kept apart everywhere except in the hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Every property is a read-only val that may be null. For the list properties, null and empty are
 * distinct states: equals tells them apart, and the serializer writes [] for an empty list but
 * nothing at all for a null one. Instances come either from direct construction or from
 * parseFromJson, which passes ArrayList objects as the lists.
 */
class BnetDestiny2CoreSettings(
        val collectionRootNode: Long?,
        val badgesRootNode: Long?,
        val recordsRootNode: Long?,
        val medalsRootNode: Long?,
        val metricsRootNode: Long?,
        val activeTriumphsRootNodeHash: Long?,
        val activeSealsRootNodeHash: Long?,
        val legacyTriumphsRootNodeHash: Long?,
        val legacySealsRootNodeHash: Long?,
        val medalsRootNodeHash: Long?,
        val exoticCatalystsRootNodeHash: Long?,
        val loreRootNodeHash: Long?,
        val craftingRootNodeHash: Long?,
        val globalConstantsHash: Long?,
        val loadoutConstantsHash: Long?,
        val guardianRankConstantsHash: Long?,
        val fireteamFinderConstantsHash: Long?,
        val inventoryItemConstantsHash: Long?,
        val featuredItemsListHash: Long?,
        val armorArchetypePlugSetHash: Long?,
        val seasonalHubEventCardHash: Long?,
        val guardianRanksRootNodeHash: Long?,
        val currentRankProgressionHashes: List<Long>?,
        val insertPlugFreeProtectedPlugItemHashes: List<Long>?,
        val insertPlugFreeBlockedSocketTypeHashes: List<Long>?,
        val enabledFireteamFinderActivityGraphHashes: List<Long>?,
        val undiscoveredCollectibleImage: String?,
        val ammoTypeHeavyIcon: String?,
        val ammoTypeSpecialIcon: String?,
        val ammoTypePrimaryIcon: String?,
        val currentSeasonalArtifactHash: Long?,
        val currentSeasonHash: Long?,
        val currentSeasonPassHash: Long?,
        val seasonalChallengesPresentationNodeHash: Long?,
        val futureSeasonHashes: List<Long>?,
        val pastSeasonHashes: List<Long>?) : BnetDataModel() {

    // Returns the JSON text produced by serializeToJson, so two equal instances print identically.
    // Any Exception thrown while generating is caught here, and the method falls through to the
    // empty string instead of propagating it.
    override fun toString(): String {
        try {
            val strValue = serializeToJson(this)
            if (strValue != null)
                return strValue
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        // Reached only when serialization threw. An instance with every field null does not land
        // here; it prints "{}".
        return ""
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited m_hashCode once computed.
        var hash = m_hashCode
        if (hash == null) {
            // HashCodeBuilder starts its running total at 65 and, on each append, multiplies the
            // total by 81 and adds the value's hash, with null adding nothing. Example:
            // collectionRootNode = 5 gives 65 * 81 + 5 = 5270, and a null badgesRootNode then
            // makes it 5270 * 81 = 426870. Both constants are odd, which HashCodeBuilder requires
            // of its arguments.
            val builder = HashCodeBuilder(65, 81)

            // Appends follow constructor order and cover every field that equals compares, so two
            // equal instances always feed the same values in the same order and get the same hash.
            builder.append(this.collectionRootNode)
            builder.append(this.badgesRootNode)
            builder.append(this.recordsRootNode)
            builder.append(this.medalsRootNode)
            builder.append(this.metricsRootNode)
            builder.append(this.activeTriumphsRootNodeHash)
            builder.append(this.activeSealsRootNodeHash)
            builder.append(this.legacyTriumphsRootNodeHash)
            builder.append(this.legacySealsRootNodeHash)
            builder.append(this.medalsRootNodeHash)
            builder.append(this.exoticCatalystsRootNodeHash)
            builder.append(this.loreRootNodeHash)
            builder.append(this.craftingRootNodeHash)
            builder.append(this.globalConstantsHash)
            builder.append(this.loadoutConstantsHash)
            builder.append(this.guardianRankConstantsHash)
            builder.append(this.fireteamFinderConstantsHash)
            builder.append(this.inventoryItemConstantsHash)
            builder.append(this.featuredItemsListHash)
            builder.append(this.armorArchetypePlugSetHash)
            builder.append(this.seasonalHubEventCardHash)
            builder.append(this.guardianRanksRootNodeHash)
            // List elements are appended one by one in list order rather than as a list object. As
            // a result, a null list and an empty list both add nothing and hash alike, and
            // reordering elements changes the result. equals still separates null from empty,
            // which is allowed: unequal objects may share a hash, only equal ones must match.
            if(this.currentRankProgressionHashes != null) {
                for(inner in this.currentRankProgressionHashes) {
                    builder.append(inner)
                }
            }
            // Elements of neighbouring lists all go into one running total. So [7] in
            // currentRankProgressionHashes with this list empty hashes the same as an empty first
            // list with [7] here, while equals keeps those two instances apart.
            if(this.insertPlugFreeProtectedPlugItemHashes != null) {
                for(inner in this.insertPlugFreeProtectedPlugItemHashes) {
                    builder.append(inner)
                }
            }
            if(this.insertPlugFreeBlockedSocketTypeHashes != null) {
                for(inner in this.insertPlugFreeBlockedSocketTypeHashes) {
                    builder.append(inner)
                }
            }
            if(this.enabledFireteamFinderActivityGraphHashes != null) {
                for(inner in this.enabledFireteamFinderActivityGraphHashes) {
                    builder.append(inner)
                }
            }
            // The four strings are appended as objects, so String.hashCode feeds the total, case
            // included, and a null string adds nothing.
            builder.append(this.undiscoveredCollectibleImage)
            builder.append(this.ammoTypeHeavyIcon)
            builder.append(this.ammoTypeSpecialIcon)
            builder.append(this.ammoTypePrimaryIcon)
            builder.append(this.currentSeasonalArtifactHash)
            builder.append(this.currentSeasonHash)
            builder.append(this.currentSeasonPassHash)
            builder.append(this.seasonalChallengesPresentationNodeHash)
            if(this.futureSeasonHashes != null) {
                for(inner in this.futureSeasonHashes) {
                    builder.append(inner)
                }
            }
            if(this.pastSeasonHashes != null) {
                for(inner in this.pastSeasonHashes) {
                    builder.append(inner)
                }
            }


            // Once stored in m_hashCode, the value is returned by every later call without walking
            // the fields again. It therefore reflects the field contents as they were at the first
            // call.
            hash = builder.build()
            m_hashCode = hash
        }

        // hash cannot be null here: it either came from the cache or was just assigned from build.
        return hash!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes rather than using an is check means an instance of any
        // subclass is never equal to a plain BnetDestiny2CoreSettings. A null other is rejected
        // before the cast below is reached.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // The class check above has already matched, so this cast cannot throw.
        val rhs = other as BnetDestiny2CoreSettings
        // Each comparison uses Kotlin's !=, which calls equals and treats two nulls as equal, so a
        // null field matches only another null. The first differing field ends the check.
        if((this.collectionRootNode != rhs.collectionRootNode)) {
            return false
        }
        if((this.badgesRootNode != rhs.badgesRootNode)) {
            return false
        }
        if((this.recordsRootNode != rhs.recordsRootNode)) {
            return false
        }
        if((this.medalsRootNode != rhs.medalsRootNode)) {
            return false
        }
        if((this.metricsRootNode != rhs.metricsRootNode)) {
            return false
        }
        if((this.activeTriumphsRootNodeHash != rhs.activeTriumphsRootNodeHash)) {
            return false
        }
        if((this.activeSealsRootNodeHash != rhs.activeSealsRootNodeHash)) {
            return false
        }
        if((this.legacyTriumphsRootNodeHash != rhs.legacyTriumphsRootNodeHash)) {
            return false
        }
        if((this.legacySealsRootNodeHash != rhs.legacySealsRootNodeHash)) {
            return false
        }
        if((this.medalsRootNodeHash != rhs.medalsRootNodeHash)) {
            return false
        }
        if((this.exoticCatalystsRootNodeHash != rhs.exoticCatalystsRootNodeHash)) {
            return false
        }
        if((this.loreRootNodeHash != rhs.loreRootNodeHash)) {
            return false
        }
        if((this.craftingRootNodeHash != rhs.craftingRootNodeHash)) {
            return false
        }
        if((this.globalConstantsHash != rhs.globalConstantsHash)) {
            return false
        }
        if((this.loadoutConstantsHash != rhs.loadoutConstantsHash)) {
            return false
        }
        if((this.guardianRankConstantsHash != rhs.guardianRankConstantsHash)) {
            return false
        }
        if((this.fireteamFinderConstantsHash != rhs.fireteamFinderConstantsHash)) {
            return false
        }
        if((this.inventoryItemConstantsHash != rhs.inventoryItemConstantsHash)) {
            return false
        }
        if((this.featuredItemsListHash != rhs.featuredItemsListHash)) {
            return false
        }
        if((this.armorArchetypePlugSetHash != rhs.armorArchetypePlugSetHash)) {
            return false
        }
        if((this.seasonalHubEventCardHash != rhs.seasonalHubEventCardHash)) {
            return false
        }
        if((this.guardianRanksRootNodeHash != rhs.guardianRanksRootNodeHash)) {
            return false
        }
        // Lists compare through List.equals: same size and pairwise equal elements in the same
        // order, whatever the implementation class. An ArrayList from parseFromJson therefore
        // equals any other List with the same contents, but a null list never equals an empty one.
        if((this.currentRankProgressionHashes != rhs.currentRankProgressionHashes)) {
            return false
        }
        if((this.insertPlugFreeProtectedPlugItemHashes != rhs.insertPlugFreeProtectedPlugItemHashes)) {
            return false
        }
        if((this.insertPlugFreeBlockedSocketTypeHashes != rhs.insertPlugFreeBlockedSocketTypeHashes)) {
            return false
        }
        if((this.enabledFireteamFinderActivityGraphHashes != rhs.enabledFireteamFinderActivityGraphHashes)) {
            return false
        }
        // Strings compare by exact content, so values that differ only in case or in HTML escaping
        // are unequal.
        if((this.undiscoveredCollectibleImage != rhs.undiscoveredCollectibleImage)) {
            return false
        }
        if((this.ammoTypeHeavyIcon != rhs.ammoTypeHeavyIcon)) {
            return false
        }
        if((this.ammoTypeSpecialIcon != rhs.ammoTypeSpecialIcon)) {
            return false
        }
        if((this.ammoTypePrimaryIcon != rhs.ammoTypePrimaryIcon)) {
            return false
        }
        if((this.currentSeasonalArtifactHash != rhs.currentSeasonalArtifactHash)) {
            return false
        }
        if((this.currentSeasonHash != rhs.currentSeasonHash)) {
            return false
        }
        if((this.currentSeasonPassHash != rhs.currentSeasonPassHash)) {
            return false
        }
        if((this.seasonalChallengesPresentationNodeHash != rhs.seasonalChallengesPresentationNodeHash)) {
            return false
        }
        if((this.futureSeasonHashes != rhs.futureSeasonHashes)) {
            return false
        }
        if((this.pastSeasonHashes != rhs.pastSeasonHashes)) {
            return false
        }


        // Reached only when all 36 fields matched.
        return true
    }

    companion object {

        /**
         * Passed along with the failure message when toString catches a serialization exception.
         */
        private val TAG = "BnetDestiny2CoreSetting"
        /**
         * Wraps parseFromJson in the ClassDeserializer shape so that a parse failure gives null
         * instead of an exception. It is assigned exactly once, in the init block below.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestiny2CoreSettings>

        init {
            // The lambda returns whatever parseFromJson returns, including its null for input that
            // does not start with an object.
            DESERIALIZER = ClassDeserializer { jsonParser ->
                try {
                    // A null jsonParser fails at !! with a NullPointerException, which the catch
                    // below turns into a null result like any other parse error.
                    parseFromJson(jsonParser!!)
                } catch (e: Exception) {
                    // Returning null here also discards where parsing stopped, so the parser may
                    // be left partway through the object.
                    null
                }
            }
        }

        /**
         * Produces one complete JSON object string. An instance with only collectionRootNode = 5
         * set yields {"collectionRootNode":5}, and an instance with every field null yields {}.
         */
        fun serializeToJson(obj: BnetDestiny2CoreSettings): String {

            val outStream = StringWriter()
            // The generator takes its settings from JsonFactoryHolder.APP_FACTORY and writes into
            // the in-memory StringWriter.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(outStream)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into outStream. Reading outStream
            // before this step could return incomplete text.
            generator.close()
            return outStream.toString()
        }

        /**
         * Writes the fields through a caller-supplied generator, in constructor order. With
         * writeStartAndEnd false, only the name/value pairs are emitted: the caller must already
         * have opened an object with writeStartObject and must close it afterwards, and the pairs
         * land in whatever object the caller has open.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestiny2CoreSettings, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            // Each field is read once into a local and then checked. A null field is left out
            // entirely rather than written as JSON null, so parseFromJson later sees the key as
            // absent and also produces null.
            val lang_collectionRootNode = obj.collectionRootNode
            if (lang_collectionRootNode != null) {
                generator.writeFieldName("collectionRootNode")
                generator.writeNumber(lang_collectionRootNode)
            }
            val lang_badgesRootNode = obj.badgesRootNode
            if (lang_badgesRootNode != null) {
                generator.writeFieldName("badgesRootNode")
                generator.writeNumber(lang_badgesRootNode)
            }
            val lang_recordsRootNode = obj.recordsRootNode
            if (lang_recordsRootNode != null) {
                generator.writeFieldName("recordsRootNode")
                generator.writeNumber(lang_recordsRootNode)
            }
            val lang_medalsRootNode = obj.medalsRootNode
            if (lang_medalsRootNode != null) {
                generator.writeFieldName("medalsRootNode")
                generator.writeNumber(lang_medalsRootNode)
            }
            val lang_metricsRootNode = obj.metricsRootNode
            if (lang_metricsRootNode != null) {
                generator.writeFieldName("metricsRootNode")
                generator.writeNumber(lang_metricsRootNode)
            }
            val lang_activeTriumphsRootNodeHash = obj.activeTriumphsRootNodeHash
            if (lang_activeTriumphsRootNodeHash != null) {
                generator.writeFieldName("activeTriumphsRootNodeHash")
                generator.writeNumber(lang_activeTriumphsRootNodeHash)
            }
            val lang_activeSealsRootNodeHash = obj.activeSealsRootNodeHash
            if (lang_activeSealsRootNodeHash != null) {
                generator.writeFieldName("activeSealsRootNodeHash")
                generator.writeNumber(lang_activeSealsRootNodeHash)
            }
            val lang_legacyTriumphsRootNodeHash = obj.legacyTriumphsRootNodeHash
            if (lang_legacyTriumphsRootNodeHash != null) {
                generator.writeFieldName("legacyTriumphsRootNodeHash")
                generator.writeNumber(lang_legacyTriumphsRootNodeHash)
            }
            val lang_legacySealsRootNodeHash = obj.legacySealsRootNodeHash
            if (lang_legacySealsRootNodeHash != null) {
                generator.writeFieldName("legacySealsRootNodeHash")
                generator.writeNumber(lang_legacySealsRootNodeHash)
            }
            val lang_medalsRootNodeHash = obj.medalsRootNodeHash
            if (lang_medalsRootNodeHash != null) {
                generator.writeFieldName("medalsRootNodeHash")
                generator.writeNumber(lang_medalsRootNodeHash)
            }
            val lang_exoticCatalystsRootNodeHash = obj.exoticCatalystsRootNodeHash
            if (lang_exoticCatalystsRootNodeHash != null) {
                generator.writeFieldName("exoticCatalystsRootNodeHash")
                generator.writeNumber(lang_exoticCatalystsRootNodeHash)
            }
            val lang_loreRootNodeHash = obj.loreRootNodeHash
            if (lang_loreRootNodeHash != null) {
                generator.writeFieldName("loreRootNodeHash")
                generator.writeNumber(lang_loreRootNodeHash)
            }
            val lang_craftingRootNodeHash = obj.craftingRootNodeHash
            if (lang_craftingRootNodeHash != null) {
                generator.writeFieldName("craftingRootNodeHash")
                generator.writeNumber(lang_craftingRootNodeHash)
            }
            val lang_globalConstantsHash = obj.globalConstantsHash
            if (lang_globalConstantsHash != null) {
                generator.writeFieldName("globalConstantsHash")
                generator.writeNumber(lang_globalConstantsHash)
            }
            val lang_loadoutConstantsHash = obj.loadoutConstantsHash
            if (lang_loadoutConstantsHash != null) {
                generator.writeFieldName("loadoutConstantsHash")
                generator.writeNumber(lang_loadoutConstantsHash)
            }
            val lang_guardianRankConstantsHash = obj.guardianRankConstantsHash
            if (lang_guardianRankConstantsHash != null) {
                generator.writeFieldName("guardianRankConstantsHash")
                generator.writeNumber(lang_guardianRankConstantsHash)
            }
            val lang_fireteamFinderConstantsHash = obj.fireteamFinderConstantsHash
            if (lang_fireteamFinderConstantsHash != null) {
                generator.writeFieldName("fireteamFinderConstantsHash")
                generator.writeNumber(lang_fireteamFinderConstantsHash)
            }
            val lang_inventoryItemConstantsHash = obj.inventoryItemConstantsHash
            if (lang_inventoryItemConstantsHash != null) {
                generator.writeFieldName("inventoryItemConstantsHash")
                generator.writeNumber(lang_inventoryItemConstantsHash)
            }
            val lang_featuredItemsListHash = obj.featuredItemsListHash
            if (lang_featuredItemsListHash != null) {
                generator.writeFieldName("featuredItemsListHash")
                generator.writeNumber(lang_featuredItemsListHash)
            }
            val lang_armorArchetypePlugSetHash = obj.armorArchetypePlugSetHash
            if (lang_armorArchetypePlugSetHash != null) {
                generator.writeFieldName("armorArchetypePlugSetHash")
                generator.writeNumber(lang_armorArchetypePlugSetHash)
            }
            val lang_seasonalHubEventCardHash = obj.seasonalHubEventCardHash
            if (lang_seasonalHubEventCardHash != null) {
                generator.writeFieldName("seasonalHubEventCardHash")
                generator.writeNumber(lang_seasonalHubEventCardHash)
            }
            val lang_guardianRanksRootNodeHash = obj.guardianRanksRootNodeHash
            if (lang_guardianRanksRootNodeHash != null) {
                generator.writeFieldName("guardianRanksRootNodeHash")
                generator.writeNumber(lang_guardianRanksRootNodeHash)
            }
            // A non-null list is written as a JSON array even when it is empty, so [] and an
            // omitted key stay distinguishable in the output, and element order is kept. Example:
            // [3, 4] is written as "currentRankProgressionHashes":[3,4].
            val lang_currentRankProgressionHashes = obj.currentRankProgressionHashes
            if (lang_currentRankProgressionHashes != null) {
                generator.writeFieldName("currentRankProgressionHashes")
                // writeStartArray and writeEndArray must bracket the elements. A field name
                // written while the array is still open is rejected by the generator.
                generator.writeStartArray()
                for (inner in lang_currentRankProgressionHashes) {
                    generator.writeNumber(inner)
                }
                generator.writeEndArray()
            }
            val lang_insertPlugFreeProtectedPlugItemHashes = obj.insertPlugFreeProtectedPlugItemHashes
            if (lang_insertPlugFreeProtectedPlugItemHashes != null) {
                generator.writeFieldName("insertPlugFreeProtectedPlugItemHashes")
                generator.writeStartArray()
                for (inner in lang_insertPlugFreeProtectedPlugItemHashes) {
                    generator.writeNumber(inner)
                }
                generator.writeEndArray()
            }
            val lang_insertPlugFreeBlockedSocketTypeHashes = obj.insertPlugFreeBlockedSocketTypeHashes
            if (lang_insertPlugFreeBlockedSocketTypeHashes != null) {
                generator.writeFieldName("insertPlugFreeBlockedSocketTypeHashes")
                generator.writeStartArray()
                for (inner in lang_insertPlugFreeBlockedSocketTypeHashes) {
                    generator.writeNumber(inner)
                }
                generator.writeEndArray()
            }
            val lang_enabledFireteamFinderActivityGraphHashes = obj.enabledFireteamFinderActivityGraphHashes
            if (lang_enabledFireteamFinderActivityGraphHashes != null) {
                generator.writeFieldName("enabledFireteamFinderActivityGraphHashes")
                generator.writeStartArray()
                for (inner in lang_enabledFireteamFinderActivityGraphHashes) {
                    generator.writeNumber(inner)
                }
                generator.writeEndArray()
            }
            val lang_undiscoveredCollectibleImage = obj.undiscoveredCollectibleImage
            if (lang_undiscoveredCollectibleImage != null) {
                generator.writeFieldName("undiscoveredCollectibleImage")
                // Strings are written as they are held, with only JSON escaping. Because
                // parseFromJson unescapes HTML, a value such as "a&amp;b" written here reads back
                // as "a&b".
                generator.writeString(lang_undiscoveredCollectibleImage)
            }
            val lang_ammoTypeHeavyIcon = obj.ammoTypeHeavyIcon
            if (lang_ammoTypeHeavyIcon != null) {
                generator.writeFieldName("ammoTypeHeavyIcon")
                generator.writeString(lang_ammoTypeHeavyIcon)
            }
            val lang_ammoTypeSpecialIcon = obj.ammoTypeSpecialIcon
            if (lang_ammoTypeSpecialIcon != null) {
                generator.writeFieldName("ammoTypeSpecialIcon")
                generator.writeString(lang_ammoTypeSpecialIcon)
            }
            val lang_ammoTypePrimaryIcon = obj.ammoTypePrimaryIcon
            if (lang_ammoTypePrimaryIcon != null) {
                generator.writeFieldName("ammoTypePrimaryIcon")
                generator.writeString(lang_ammoTypePrimaryIcon)
            }
            val lang_currentSeasonalArtifactHash = obj.currentSeasonalArtifactHash
            if (lang_currentSeasonalArtifactHash != null) {
                generator.writeFieldName("currentSeasonalArtifactHash")
                generator.writeNumber(lang_currentSeasonalArtifactHash)
            }
            val lang_currentSeasonHash = obj.currentSeasonHash
            if (lang_currentSeasonHash != null) {
                generator.writeFieldName("currentSeasonHash")
                generator.writeNumber(lang_currentSeasonHash)
            }
            val lang_currentSeasonPassHash = obj.currentSeasonPassHash
            if (lang_currentSeasonPassHash != null) {
                generator.writeFieldName("currentSeasonPassHash")
                generator.writeNumber(lang_currentSeasonPassHash)
            }
            val lang_seasonalChallengesPresentationNodeHash = obj.seasonalChallengesPresentationNodeHash
            if (lang_seasonalChallengesPresentationNodeHash != null) {
                generator.writeFieldName("seasonalChallengesPresentationNodeHash")
                generator.writeNumber(lang_seasonalChallengesPresentationNodeHash)
            }
            val lang_futureSeasonHashes = obj.futureSeasonHashes
            if (lang_futureSeasonHashes != null) {
                generator.writeFieldName("futureSeasonHashes")
                generator.writeStartArray()
                for (inner in lang_futureSeasonHashes) {
                    generator.writeNumber(inner)
                }
                generator.writeEndArray()
            }
            val lang_pastSeasonHashes = obj.pastSeasonHashes
            if (lang_pastSeasonHashes != null) {
                generator.writeFieldName("pastSeasonHashes")
                generator.writeStartArray()
                for (inner in lang_pastSeasonHashes) {
                    generator.writeNumber(inner)
                }
                generator.writeEndArray()
            }


            // Closes the object only when this call opened it above. Both checks read the same
            // flag, so the braces stay balanced.
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Reads one object starting at the parser's current token, which the caller must already
         * have advanced to START_OBJECT. If the parser is not there, it returns null without
         * reading any fields. Otherwise it returns a new instance and leaves the parser on the
         * matching END_OBJECT, so the caller's next nextToken moves past this object. Parser
         * exceptions propagate to the caller.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestiny2CoreSettings? {

            // skipChildren jumps over a whole array or object when the current token opens one and
            // does nothing for a scalar. Either way, a caller's loop can continue at the token
            // after the mismatched value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Every local starts as null, so any key missing from the input yields a null
            // property; there are no other defaults.
            var lang_collectionRootNode : Long? = null
            var lang_badgesRootNode : Long? = null
            var lang_recordsRootNode : Long? = null
            var lang_medalsRootNode : Long? = null
            var lang_metricsRootNode : Long? = null
            var lang_activeTriumphsRootNodeHash : Long? = null
            var lang_activeSealsRootNodeHash : Long? = null
            var lang_legacyTriumphsRootNodeHash : Long? = null
            var lang_legacySealsRootNodeHash : Long? = null
            var lang_medalsRootNodeHash : Long? = null
            var lang_exoticCatalystsRootNodeHash : Long? = null
            var lang_loreRootNodeHash : Long? = null
            var lang_craftingRootNodeHash : Long? = null
            var lang_globalConstantsHash : Long? = null
            var lang_loadoutConstantsHash : Long? = null
            var lang_guardianRankConstantsHash : Long? = null
            var lang_fireteamFinderConstantsHash : Long? = null
            var lang_inventoryItemConstantsHash : Long? = null
            var lang_featuredItemsListHash : Long? = null
            var lang_armorArchetypePlugSetHash : Long? = null
            var lang_seasonalHubEventCardHash : Long? = null
            var lang_guardianRanksRootNodeHash : Long? = null
            // The list locals are mutable so elements can be added while reading. They are handed
            // to the constructor as read-only List types.
            var lang_currentRankProgressionHashes : MutableList<Long>? = null
            var lang_insertPlugFreeProtectedPlugItemHashes : MutableList<Long>? = null
            var lang_insertPlugFreeBlockedSocketTypeHashes : MutableList<Long>? = null
            var lang_enabledFireteamFinderActivityGraphHashes : MutableList<Long>? = null
            var lang_undiscoveredCollectibleImage : String? = null
            var lang_ammoTypeHeavyIcon : String? = null
            var lang_ammoTypeSpecialIcon : String? = null
            var lang_ammoTypePrimaryIcon : String? = null
            var lang_currentSeasonalArtifactHash : Long? = null
            var lang_currentSeasonHash : Long? = null
            var lang_currentSeasonPassHash : Long? = null
            var lang_seasonalChallengesPresentationNodeHash : Long? = null
            var lang_futureSeasonHashes : MutableList<Long>? = null
            var lang_pastSeasonHashes : MutableList<Long>? = null


            // Each iteration starts by advancing to the next field name. The loop ends on the
            // END_OBJECT that closes this object, because nested containers are either read fully
            // inside the when or skipped at the bottom of the loop.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName : String? = jp.currentName
                // From here on the current token is the value, which every branch of the when
                // inspects.
                jp.nextToken() // move to the value
                // A null name leaves the value unread, though skipChildren below still steps over
                // it if it is a container. For the string keys, jp.text gives the textual form of
                // whatever token is current, so a number value such as 12 is stored as "12".
                if (fieldName != null) {
                    // Keys not listed here fall into the empty else branch and are ignored.
                    // Numeric keys accept only JSON numbers or null; a string value or an integer
                    // beyond the long range makes longValue throw. String values are
                    // HTML-unescaped on read, so "a&lt;b" becomes "a<b".
                    when (fieldName) {
                        "collectionRootNode" -> lang_collectionRootNode = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "badgesRootNode" -> lang_badgesRootNode = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "recordsRootNode" -> lang_recordsRootNode = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "medalsRootNode" -> lang_medalsRootNode = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "metricsRootNode" -> lang_metricsRootNode = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "activeTriumphsRootNodeHash" -> lang_activeTriumphsRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "activeSealsRootNodeHash" -> lang_activeSealsRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "legacyTriumphsRootNodeHash" -> lang_legacyTriumphsRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "legacySealsRootNodeHash" -> lang_legacySealsRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "medalsRootNodeHash" -> lang_medalsRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "exoticCatalystsRootNodeHash" -> lang_exoticCatalystsRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "loreRootNodeHash" -> lang_loreRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "craftingRootNodeHash" -> lang_craftingRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "globalConstantsHash" -> lang_globalConstantsHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "loadoutConstantsHash" -> lang_loadoutConstantsHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "guardianRankConstantsHash" -> lang_guardianRankConstantsHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "fireteamFinderConstantsHash" -> lang_fireteamFinderConstantsHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "inventoryItemConstantsHash" -> lang_inventoryItemConstantsHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "featuredItemsListHash" -> lang_featuredItemsListHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "armorArchetypePlugSetHash" -> lang_armorArchetypePlugSetHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "seasonalHubEventCardHash" -> lang_seasonalHubEventCardHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "guardianRanksRootNodeHash" -> lang_guardianRanksRootNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "currentRankProgressionHashes" -> {
                              // The list is created before its value is checked, so "key": null,
                              // or any other non-array value, yields an empty list rather than
                              // null. Example: "currentRankProgressionHashes": null reads as [],
                              // whereas an absent key reads as null.
                              lang_currentRankProgressionHashes = ArrayList<Long>()
                              // A non-array value is not read here. If it is an object,
                              // skipChildren at the end of the loop steps over it.
                              if(jp.currentToken == JsonToken.START_ARRAY) {
                                    // This loop consumes tokens up to and including the array's
                                    // END_ARRAY, so skipChildren afterwards has nothing left to
                                    // skip.
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                          // Elements go through longValue, so a nested array or
                                          // object element throws here, ending the whole parse.
                                          val tmp = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                          // Null elements are dropped, so [1, null, 2] reads as
                                          // [1, 2] and element positions can shift relative to the
                                          // input.
                                          if(tmp != null) {
                                                 lang_currentRankProgressionHashes.add(tmp)
                                          }
                                    }
                              }
                        }
                        "insertPlugFreeProtectedPlugItemHashes" -> {
                              // Follows the same rules as the list above: a null or non-array
                              // value gives an empty list, and null elements are dropped.
                              lang_insertPlugFreeProtectedPlugItemHashes = ArrayList<Long>()
                              if(jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                          val tmp = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                          if(tmp != null) {
                                                 lang_insertPlugFreeProtectedPlugItemHashes.add(tmp)
                                          }
                                    }
                              }
                        }
                        "insertPlugFreeBlockedSocketTypeHashes" -> {
                              lang_insertPlugFreeBlockedSocketTypeHashes = ArrayList<Long>()
                              if(jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                          val tmp = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                          if(tmp != null) {
                                                 lang_insertPlugFreeBlockedSocketTypeHashes.add(tmp)
                                          }
                                    }
                              }
                        }
                        "enabledFireteamFinderActivityGraphHashes" -> {
                              lang_enabledFireteamFinderActivityGraphHashes = ArrayList<Long>()
                              if(jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                          val tmp = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                          if(tmp != null) {
                                                 lang_enabledFireteamFinderActivityGraphHashes.add(tmp)
                                          }
                                    }
                              }
                        }
                        "undiscoveredCollectibleImage" -> lang_undiscoveredCollectibleImage = if(jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "ammoTypeHeavyIcon" -> lang_ammoTypeHeavyIcon = if(jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "ammoTypeSpecialIcon" -> lang_ammoTypeSpecialIcon = if(jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "ammoTypePrimaryIcon" -> lang_ammoTypePrimaryIcon = if(jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "currentSeasonalArtifactHash" -> lang_currentSeasonalArtifactHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "currentSeasonHash" -> lang_currentSeasonHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "currentSeasonPassHash" -> lang_currentSeasonPassHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "seasonalChallengesPresentationNodeHash" -> lang_seasonalChallengesPresentationNodeHash = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "futureSeasonHashes" -> {
                              lang_futureSeasonHashes = ArrayList<Long>()
                              if(jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                          val tmp = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                          if(tmp != null) {
                                                 lang_futureSeasonHashes.add(tmp)
                                          }
                                    }
                              }
                        }
                        "pastSeasonHashes" -> {
                              // A key that appears twice replaces the earlier list with a fresh
                              // one, so the last occurrence wins. The scalar keys behave the same
                              // way, since each assignment overwrites the previous one.
                              lang_pastSeasonHashes = ArrayList<Long>()
                              if(jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                          val tmp = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                          if(tmp != null) {
                                                 lang_pastSeasonHashes.add(tmp)
                                          }
                                    }
                              }
                        }


                        else -> {

                        }
                    }
                }
                // Moves to the end of an unread object or array value, such as one under an
                // unknown key or a non-array value under a list key, so the next nextToken lands
                // on a field name. For scalars and arrays already read, it does nothing.
                jp.skipChildren()
            }

            // Arguments are positional and must stay in the constructor's order. Many neighbours
            // share the type Long?, so a swapped pair would still compile and would silently mix
            // up fields.
            val ret = BnetDestiny2CoreSettings(
            lang_collectionRootNode,
            lang_badgesRootNode,
            lang_recordsRootNode,
            lang_medalsRootNode,
            lang_metricsRootNode,
            lang_activeTriumphsRootNodeHash,
            lang_activeSealsRootNodeHash,
            lang_legacyTriumphsRootNodeHash,
            lang_legacySealsRootNodeHash,
            lang_medalsRootNodeHash,
            lang_exoticCatalystsRootNodeHash,
            lang_loreRootNodeHash,
            lang_craftingRootNodeHash,
            lang_globalConstantsHash,
            lang_loadoutConstantsHash,
            lang_guardianRankConstantsHash,
            lang_fireteamFinderConstantsHash,
            lang_inventoryItemConstantsHash,
            lang_featuredItemsListHash,
            lang_armorArchetypePlugSetHash,
            lang_seasonalHubEventCardHash,
            lang_guardianRanksRootNodeHash,
            lang_currentRankProgressionHashes,
            lang_insertPlugFreeProtectedPlugItemHashes,
            lang_insertPlugFreeBlockedSocketTypeHashes,
            lang_enabledFireteamFinderActivityGraphHashes,
            lang_undiscoveredCollectibleImage,
            lang_ammoTypeHeavyIcon,
            lang_ammoTypeSpecialIcon,
            lang_ammoTypePrimaryIcon,
            lang_currentSeasonalArtifactHash,
            lang_currentSeasonHash,
            lang_currentSeasonPassHash,
            lang_seasonalChallengesPresentationNodeHash,
            lang_futureSeasonHashes,
            lang_pastSeasonHashes)
            // ret is never null here. A null result from this method means only that the starting
            // token was not START_OBJECT.
            return ret
        }
    }
}
