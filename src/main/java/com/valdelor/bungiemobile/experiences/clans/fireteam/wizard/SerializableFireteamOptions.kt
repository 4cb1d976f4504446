package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.content.Context
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import kotlinx.serialization.Serializable

/**
 * Serializable form of the FTF options chosen in the fireteam creation wizard.
 */
@Serializable
data class SerializableFireteamOptions(
    // The hash of the activity graph definition.
    val activityGraphDefinitionHash: Long,

    private val fireteamSize: Int,

    private val titleHashes: Array<Long> = emptyArray(),
    private val tagHashes: Array<Long> = emptyArray(),

    // Option definition hash to the chosen option value.
    private val options: HashMap<Long, Long> = HashMap()
) {

    companion object {
        fun fromModel(model: FireteamCreationWizardFragment.FireteamCreationWizardModel): SerializableFireteamOptions {
            val activityGraphDefinitionHash = model.fireteamActivity?.hash
            val fireteamSize = model.fireteamSize
            // Activity and size are required to restore the wizard, so a model lacking either
            // cannot be serialized.
            if (activityGraphDefinitionHash == null || fireteamSize == null) {
                throw NullPointerException("missing data")
            }

            val options = HashMap<Long, Long>()
            for (optionDefinition in model.fireteamOptionsMap.keys) {
                // Options with no definition hash or no chosen value are left out.
                val hash = optionDefinition.hash ?: continue
                val value = model.fireteamOptionsMap[optionDefinition]?.value ?: continue
                options[hash] = value
            }

            return SerializableFireteamOptions(
                activityGraphDefinitionHash = activityGraphDefinitionHash,
                fireteamSize = fireteamSize,

                titleHashes = model.fireteamTitleStrings?.mapNotNull { it.hash }?.toTypedArray() ?: emptyArray(),
                tagHashes = model.fireteamTags?.mapNotNull { it.hash }?.toTypedArray() ?: emptyArray(),

                options = options
            )
        }
    }

    /**
     * Takes in a model and a database to access activity sets, graphs, labels, and options.
     *
     * @param context Used for setting a default Title.
     * @param db Used to access setDefinitions and labelDefinitions associated with the hashes.
     * @param inputModel The Model that will be populated.
     *
     * @return The given Model populated with the data needed for this FTF to be interpreted by the system.
     */
    fun populateModel(
        context: Context,
        db: BnetDatabaseWorld,
        inputModel: FireteamCreationWizardFragment.FireteamCreationWizardModel
    ): FireteamCreationWizardFragment.FireteamCreationWizardModel {

        val relatedGraphDefinitions = ArrayList<BnetDestinyFireteamFinderActivityGraphDefinition>()
        val graphDefinition = db.getDestinyFireteamFinderActivityGraphDefinition(activityGraphDefinitionHash)
        relatedGraphDefinitions.add(graphDefinition)
        // Walks up the parent chain, so fireteamActivities holds the chosen graph first, then each
        // ancestor in order up to the root.
        var parentHash = graphDefinition.parentHash
        while (parentHash != null) {
            val definition = db.getDestinyFireteamFinderActivityGraphDefinition(parentHash)
            relatedGraphDefinitions.add(definition)
            parentHash = definition.parentHash
        }

        // Get all of the related ActivitySet hashes to get all of the related ActivitySet definitions.
        val relatedActivitySetHashes = graphDefinition.relatedActivitySetHashes
        val relatedActivitySetDefinitions = ArrayList<BnetDestinyFireteamFinderActivitySetDefinition>()
        // Only the chosen graph's related sets are loaded. Its ancestors' sets are not.
        relatedActivitySetHashes?.forEach {
            val definition = db.getDestinyFireteamFinderActivitySetDefinition(it)
            relatedActivitySetDefinitions.add(definition)
        }

        val setHash = graphDefinition.specificActivitySetHash
        val setDefinition =
            if (setHash != null) {
                db.getDestinyFireteamFinderActivitySetDefinition(setHash)
            } else {
                // If it doesn't have a specific set, then just grab the first related one (if it exists).
                relatedActivitySetDefinitions.firstOrNull()
            }

        inputModel.fireteamActivity = graphDefinition
        inputModel.fireteamActivities = relatedGraphDefinitions
        // With no set found, fireteamSet and allApplicableFireteamSets keep whatever the input
        // model already held.
        if (setDefinition != null) {
            inputModel.fireteamSet = setDefinition
            inputModel.allApplicableFireteamSets = relatedActivitySetDefinitions.toMutableList()
            inputModel.fireteamSize = setDefinition.maximumPartySize
        }
        // The stored fireteamSize always overrides the set's maximumPartySize assigned just above,
        // so a restored size is never replaced by the set default.
        inputModel.fireteamSize = fireteamSize

        val labelDefinitions = ArrayList<BnetDestinyFireteamFinderLabelDefinition>(titleHashes.map { db.getDestinyFireteamFinderLabelDefinition(it) })
        // Check to see if there is no title, then set a default title.
        if (labelDefinitions.isEmpty()) {
            inputModel.fireteamTitle = context.getString(R.string.FTF_looking_for_group)
        } else {
            val titles = labelDefinitions.mapNotNull { it.displayProperties?.name }
            // Joins the names with " | ", for example "Raid" and "Help" give "Raid | Help". Labels
            // without a name are skipped.
            inputModel.fireteamTitle = titles.fold("") { acc, s -> acc + if (acc.isNotEmpty()) " | $s" else s }
        }
        inputModel.fireteamTitleStrings = labelDefinitions

        inputModel.fireteamTags = tagHashes.map { db.getDestinyFireteamFinderLabelDefinition(it) }

        // Cleared first so options already on the input model do not survive alongside the
        // restored ones.
        inputModel.fireteamOptionsMap.clear()
        inputModel.fireteamOptionsMap.putAll(
            options.entries.mapNotNull {
                val (hash, value) = it
                val optionDefinition = db.getDestinyFireteamFinderOptionDefinition(hash)

                Pair(
                    optionDefinition,
                    optionDefinition.values?.valueDefinitions?.firstOrNull { it.value == value } ?: return@mapNotNull null
                )
            }
        )

        return inputModel
    }
}
