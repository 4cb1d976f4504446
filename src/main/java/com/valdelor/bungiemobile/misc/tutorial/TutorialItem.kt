/*
 * Holds the title, message, prompt resources and display limit for one tutorial, with defaults of
 * three displays and standard prompts. Both preference keys delegate to ITutorialItem's default
 * getters.
 */
package com.valdelor.bungiemobile.misc.tutorial

import com.valdelor.bungiemobile.R

abstract class TutorialItem(
            override val itemUniqueKey: String,
            override val titleId: Int,
            override val messageId: Int,
            override val displayTimes: Int = 3,
            override val mainPromptId: Int = R.string.TUTORIAL_OK_prompt,
            override val suppressPromptId: Int = R.string.TUTORIAL_SUPPRESS_prompt): ITutorialItem {
    override val displayCountKey: String
        get() = super<ITutorialItem>.displayCountKey

    override val suppressDisplayKey: String
        get() = super<ITutorialItem>.suppressDisplayKey
}
