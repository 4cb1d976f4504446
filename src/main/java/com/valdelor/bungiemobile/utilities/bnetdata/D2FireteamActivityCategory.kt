/*
 * Holds a fireteam activity category, built either from explicit values or from a settings object
 * whose child settings supply extra fields by identifier. It implements Serializable, so every
 * field must stay serializable.
 */
package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting
import java.io.Serializable

class D2FireteamActivityCategory : Serializable {
    /**
     * Stores each value as given; the settings constructor delegates here.
     */
    constructor(
        identifier: Int?,
        name: String?,
        key: String?,
        iconImageName: String?,
        iconImagePath: String?,
        squareBackgroundImagePath: String?,
        wideBackgroundImagePath: String?,
        maxFireteamSize: Int
    ) {
        this.identifier = identifier
        this.name = name
        this.key = key
        this.iconImageName = iconImageName
        this.iconImagePath = iconImagePath
        this.squareBackgroundImagePath = squareBackgroundImagePath
        this.wideBackgroundImagePath = wideBackgroundImagePath
        this.maxFireteamSize = maxFireteamSize
    }

    /**
     * Constructor to prepare an activity category, given a Bnet object.
     */
    constructor(activity: BnetCoreSetting)
            : this(
        identifier = activity.identifier?.toInt(),
        name = activity.displayName,
        key = activity.childSettings?.firstOrNull { it?.identifier == "key" }?.summary,
        iconImageName = null,
        iconImagePath = activity.imagePath,
        squareBackgroundImagePath = activity.childSettings?.firstOrNull { it?.identifier == "background" }?.imagePath,
        wideBackgroundImagePath = activity.childSettings?.firstOrNull { it?.identifier == "widebackground" }?.imagePath,
        maxFireteamSize = activity.childSettings?.firstOrNull { it?.identifier == "maxfireteamsize" }?.summary?.toInt() ?: 3
    )

    /**
     * From a settings object, the first child with a matching identifier wins. "key" and
     * "maxfireteamsize" come from summary, and "background" and "widebackground" come from
     * imagePath. iconImageName is always null. maxFireteamSize is 3 when that child or its summary
     * is missing, and a non-numeric summary makes toInt throw.
     */
    val identifier: Int?
    val name: String?
    private val key: String?
    private val iconImageName: String?
    val iconImagePath: String?
    private val squareBackgroundImagePath: String?
    val wideBackgroundImagePath: String?
    val maxFireteamSize: Int
}
