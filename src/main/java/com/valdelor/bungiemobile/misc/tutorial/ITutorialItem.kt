package com.valdelor.bungiemobile.misc.tutorial

interface ITutorialItem {

    val itemUniqueKey: String
    val titleId: Int
    val mainPromptId: Int
    val suppressPromptId: Int
    val displayTimes: Int
    val messageId: Int

    /**
     * Both keys come from getItemUniqueKey, so it must be unique per item, or counts and
     * suppression flags collide.
     */
    val displayCountKey: String
        get() = itemUniqueKey + "DisplayCount"

    val suppressDisplayKey: String
        get() = itemUniqueKey + "SuppressDisplay"

}
