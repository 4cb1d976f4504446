/*
 * Extension functions pick an icon path out of a display definition's icon sequences by sequence
 * index and frame index. They return null when any level is missing or an index is out of range.
 */
package com.valdelor.bungienet.platform.extensions

import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition

fun BnetDestinyDisplayPropertiesDefinition.iconPath(sequenceIndex: Int, frameIndex: Int): String? {
    return iconSequences?.getOrNull(sequenceIndex)?.frames?.getOrNull(frameIndex)
}

// metricNode
fun BnetDestinyDisplayPropertiesDefinition.metricNodeNameplateIconPath(): String? = this.iconPath(0, 0)
/**
 * Frame 1 of sequence 0 is read by metricNodeLargeIconPath, metricTraitIconPath and
 * metricLargeIconPath alike.
 */
fun BnetDestinyDisplayPropertiesDefinition.metricNodeLargeIconPath(): String? = this.iconPath(0, 1)

// metricTrait
fun BnetDestinyDisplayPropertiesDefinition.metricTraitIconPath(): String? = this.iconPath(0, 1)
fun BnetDestinyDisplayPropertiesDefinition.metricTraitNameplateIconPath(): String? = this.iconPath(0, 2)

// metric
fun BnetDestinyDisplayPropertiesDefinition.metricNameplateIconPath(): String? = this.iconPath(0, 0)
fun BnetDestinyDisplayPropertiesDefinition.metricLargeIconPath(): String? = this.iconPath(0, 1)
