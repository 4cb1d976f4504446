/*
 * Builds a display model for one metric from its definition, optional live state and the
 * definition caches. The init block resolves the tracking objective into a D2Objective and derives
 * visibility and completion. It also looks up the first parent presentation node and all trait
 * definitions, keeping the last trait as the time interval. The secondary constructors all funnel
 * into the primary one: one looks up the definition by hash, one unpacks a metric component, and
 * one takes objective progress read from item data. Once built, the accessors only read these
 * cached definitions to produce icon paths and title or subtitle text.
 */
package com.valdelor.bungiemobile.experiences.metrics.models

import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricComponent
import com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.traits.BnetDestinyTraitDefinition
import com.valdelor.bungienet.platform.extensions.metricLargeIconPath
import com.valdelor.bungienet.platform.extensions.metricNameplateIconPath
import com.valdelor.bungienet.platform.extensions.metricNodeLargeIconPath
import com.valdelor.bungienet.platform.extensions.metricNodeNameplateIconPath
import com.valdelor.bungienet.platform.extensions.metricTraitIconPath
import com.valdelor.bungienet.platform.extensions.metricTraitNameplateIconPath
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

class D2Metric(
    private val metricHash: Long,
    val metricDefinition: BnetDestinyMetricDefinition,
    invisible: Boolean?,
    objectiveProgress: BnetDestinyObjectiveProgress?,
    definitionCaches: DefinitionCaches,
    private val stringVariables: Map<*, *>?,
) {
    /**
     * Null when the definition has no tracking objective; otherwise it wraps the given progress,
     * which may itself be null.
     */
    val objective: D2Objective?
    val visible: Boolean

    val complete: Boolean

    private val parentNodeDefinition: BnetDestinyPresentationNodeDefinition?
    private val traitDefinitions: List<BnetDestinyTraitDefinition?>?
    private val timeIntervalTraitDefinition: BnetDestinyTraitDefinition?

    init {
        val trackingObjectiveHash = metricDefinition.trackingObjectiveHash
        // The objective definition is fetched from the cache only when a tracking hash exists.
        objective = trackingObjectiveHash?.let { D2Objective(objectiveProgress, definitionCaches.getDestinyObjectiveDefinition(it), null, null) }

        // Only an explicit true hides the metric, so a null flag from a missing component counts
        // as visible.
        visible = invisible != true

        // A metric without an objective is never complete.
        complete = objective?.isComplete ?: false

        parentNodeDefinition = metricParentNodeDefinition(metricDefinition, definitionCaches)

        // Null when the definition has no trait hashes.
        traitDefinitions = metricTraitDefinitions(metricDefinition, definitionCaches)
        // The last trait is the time interval of the metric
        timeIntervalTraitDefinition = traitDefinitions?.lastOrNull()
    }

    /**
     * Looks the definition up by hash, then unpacks the component through the next constructor.
     */
    constructor(metricHash: Long, metricComponent: BnetDestinyMetricComponent?, cache: DefinitionCaches, stringVariables: Map<*, *>?) : this(
        metricHash,
        cache.getDestinyMetricDefinition(metricHash),
        metricComponent,
        cache,
        stringVariables,
    )

    /**
     * A missing component leaves both invisible and progress null, so the metric is visible and
     * any objective gets null progress.
     */
    constructor(
        metricHash: Long,
        metricDefinition: BnetDestinyMetricDefinition,
        metricComponent: BnetDestinyMetricComponent?,
        definitionCaches: DefinitionCaches,
        stringVariables: Map<*, *>?,
    ) : this(
        metricHash,
        metricDefinition,
        metricComponent?.invisible,
        metricComponent?.objectiveProgress,
        definitionCaches,
        stringVariables,
    )

    /**
     * Used for metrics read from item data: invisible is passed as true, so visible is false, and
     * stringVariables is null.
     */
    constructor(metricHash: Long, objectiveProgress: BnetDestinyObjectiveProgress?, cache: DefinitionCaches) : this(
        metricHash,
        cache.getDestinyMetricDefinition(metricHash),
        true,
        objectiveProgress,
        cache,
        null,
    )

    /**
     * Category icons come from the first parent node, metric icons from the definition and trait
     * icons from the time interval trait; each path is null when its source or its display
     * properties are missing.
     */
    fun categoryLargeIconPath(): String? {
        return parentNodeDefinition?.displayProperties?.metricNodeLargeIconPath()
    }

    fun metricLargeIconPath(): String? {
        return metricDefinition.displayProperties?.metricLargeIconPath()
    }

    fun traitIconPath(): String? {
        return timeIntervalTraitDefinition?.displayProperties?.metricTraitIconPath()
    }

    fun categoryNameplateIconPath(): String? {
        return parentNodeDefinition?.displayProperties?.metricNodeNameplateIconPath()
    }

    fun metricNameplateIconPath(): String? {
        return metricDefinition.displayProperties?.metricNameplateIconPath()
    }

    fun traitNameplateIconPath(): String? {
        return timeIntervalTraitDefinition?.displayProperties?.metricTraitNameplateIconPath()
    }

    /**
     * Joins the interval and metric names, for example a trait named Weekly and a metric named
     * Kills give "Weekly // Kills" before variable substitution; a missing trait name leaves " //
     * Kills".
     */
    fun titleWithTimeInterval(): String {
        val specialTimeString = timeIntervalTraitDefinition?.displayProperties?.name ?: ""
        val metricTitleString = metricDefinition.displayProperties?.name ?: ""
        return D2StringVariablesUtilities.getStringWithReplacedValues(
            "$specialTimeString // $metricTitleString",
            stringVariables as Map<Long, Any?>?,
        )
    }

    /**
     * Inserts the parent node name between the two parts, and unlike titleWithTimeInterval applies
     * no string variable substitution.
     */
    fun titleWithTimeIntervalAndCategory(): String {
        val specialTimeString = timeIntervalTraitDefinition?.displayProperties?.name ?: ""
        val categoryName = parentNodeDefinition?.displayProperties?.name ?: ""
        val metricTitleString = metricDefinition.displayProperties?.name ?: ""

        return "$specialTimeString // $categoryName // $metricTitleString"
    }

    /**
     * Null when the definition has no description; otherwise the description with string variables
     * substituted.
     */
    fun subtitleWithStringVariables(): String? {
        var text = metricDefinition.displayProperties?.description

        text?.let {
            text = D2StringVariablesUtilities.getStringWithReplacedValues(it, stringVariables as Map<Long, Any?>?)
        }
        return text
    }

    companion object {
        fun metricParentNodeDefinition(metricDefinition: BnetDestinyMetricDefinition, definitionCaches: DefinitionCaches): BnetDestinyPresentationNodeDefinition? {
            // Only the first parent node hash is used; the result is null when the list is absent
            // or empty.
            return metricDefinition.parentNodeHashes?.firstOrNull()?.let { definitionCaches.getDestinyPresentationNodeDefinition(it) }
        }

        fun metricTraitDefinitions(metricDefinition: BnetDestinyMetricDefinition, definitionCaches: DefinitionCaches): List<BnetDestinyTraitDefinition?>? {
            // Keeps the trait hash order, which D2Metric relies on when it treats the last entry
            // as the time interval.
            return metricDefinition.traitHashes?.map { definitionCaches.getDestinyTraitDefinition(it) }
        }

        @JvmStatic
        fun fromItemDefined(defined: BnetDestinyConsolidatedItemResponseDefined?, definitionCaches: DefinitionCaches): D2Metric? {
            var toContainer: D2Metric? = null
            defined?.let {
                val metricHash = defined.m_data.properties?.metricHash
                val progress = defined.m_data.properties?.metricObjective

                if (metricHash != null) {
                    // Goes through the objective-progress constructor, so the resulting metric is
                    // marked not visible.
                    toContainer = D2Metric(metricHash, progress, definitionCaches)
                }
            }
            return toContainer
        }
    }
}
