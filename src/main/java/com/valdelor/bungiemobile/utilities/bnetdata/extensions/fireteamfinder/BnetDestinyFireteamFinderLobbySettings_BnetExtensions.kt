/*
 * Turns a fireteam finder lobby's raw listing values into a FireteamSummaryViewModel.
 * getDefinedOptions first resolves each listing value's type to an option definition from the
 * world database and collects its numbers. toListingViewModel then takes the first option of each
 * code type it cares about: title, tags, activity graph, microphone, application-only and
 * online-only. It resolves label and activity graph definitions from the same database and reduces
 * the remaining options to boolean flags.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteamfinder

import android.content.Context

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamSummaryItem.FireteamSummaryViewModel
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbySettings
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLobbyState
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderCodeOptionType
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

import org.joda.time.DateTime

/**
 * Listing values whose valueType is null are skipped. If two listing values resolve to equal
 * definitions, the later one replaces the earlier in the map.
 */
fun BnetDestinyFireteamFinderLobbySettings.getDefinedOptions(worldDatabase: BnetDatabaseWorld): Map<BnetDestinyFireteamFinderOptionDefinition, List<Long>> {
    val optionDefinitionValues = mutableMapOf<BnetDestinyFireteamFinderOptionDefinition, List<Long>>()
    listingValues?.forEach { listingValue ->
        listingValue.valueType?.let { valueType ->
            val optionDefinition = worldDatabase.getDestinyFireteamFinderOptionDefinition(valueType)
            // A listing with null values still gets an entry, mapped to an empty list.
            optionDefinitionValues[optionDefinition] = listingValue.values?.map { it.toLong() } ?: emptyList()
        }
    }
    return optionDefinitionValues
}

fun BnetDestinyFireteamFinderLobbySettings.toListingViewModel(worldDatabase: BnetDatabaseWorld, context: Context, filledMemberCount: Int? = null, destinyProfileComponentDefined: BnetDestinyProfileComponentDefined? = null, createdAt: DateTime? = null, lobbyState: BnetDestinyFireteamFinderLobbyState? = null): FireteamSummaryViewModel {
    val valueMap = getDefinedOptions(worldDatabase = worldDatabase)

    val labels = mutableListOf<BnetDestinyFireteamFinderLabelDefinition>()
    val titleLabels = valueMap.keys.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.Title }
    // Named labels are joined in order, so the names "A", a nameless label and "B" give "A | B".
    // If there is no title option or no label has a name, the result is null or blank, and the
    // localized looking-for-group string is used instead.
    val title = valueMap[titleLabels]?.fold("") { acc, value ->
        val labelDefinition = worldDatabase.getDestinyFireteamFinderLabelDefinition(value)
        val labelName = labelDefinition.displayProperties?.name ?: return@fold acc
        // Labels without a name are skipped; names are joined with a pipe
        if (acc.isNotBlank()) {
            "$acc | $labelName"
        } else {
            "$acc$labelName"
        }
    }?.takeIf { it.isNotBlank() } ?: context.getString(R.string.FTF_looking_for_group)

    val tagsLabels = valueMap.keys.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.Tags }
    valueMap[tagsLabels]?.forEach { value ->
        labels += worldDatabase.getDestinyFireteamFinderLabelDefinition(value)
    }

    // With no maxPlayerCount the size defaults to 2, and with no filledMemberCount, open defaults
    // to max - 1. The third view model argument is max - open, so maxPlayerCount 6 with
    // filledMemberCount 4 gives 2, and with no filledMemberCount gives 1.
    val max = maxPlayerCount ?: 2
    val open = filledMemberCount ?: (max - 1)

    val activityGraphs = mutableListOf<BnetDestinyFireteamFinderActivityGraphDefinition>()
    val activityGraphDefinitions = valueMap.keys.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.FinderActivityGraph }
    valueMap[activityGraphDefinitions]?.forEach { value ->
        activityGraphs += worldDatabase.getDestinyFireteamFinderActivityGraphDefinition(value)
    }

    val microphoneNeeded = valueMap.keys.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.MicrophoneRequired }
    // Only the first value of the option is read, and any non-zero value later becomes true; a
    // missing option reads as 0, so the flag is false. The same rule applies to the
    // application-only and online-only flags below.
    val voip = valueMap[microphoneNeeded]?.firstOrNull() ?: 0L

    val appOnlyValue = valueMap.keys.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.ApplicationOnly }
    val appGroupOnly = valueMap[appOnlyValue]?.firstOrNull() ?: 0L

    // Stays null when no lobby state is passed; otherwise it is true only for Inactive.
    val isInactive = lobbyState?.let { it == BnetDestinyFireteamFinderLobbyState.Inactive }

    val onlineOnlyValue = valueMap.keys.firstOrNull { it.codeOptionType == BnetFireteamFinderCodeOptionType.OnlineOnly }
    val onlineOnly = valueMap[onlineOnlyValue]?.firstOrNull() ?: 0L

    // Arguments are positional, so their order must match the FireteamSummaryViewModel
    // constructor; the second and third nulls are passed unconditionally.
    return FireteamSummaryViewModel(
        title,
        destinyProfileComponentDefined,
        max - open,
        max,
        voip != 0L,
        appGroupOnly != 0L,
        onlineOnly != 0L,
        activityGraphs,
        null,
        labels,
        scheduledDateTime,
        null,
        createdAt,
        isInactive
    )
}
