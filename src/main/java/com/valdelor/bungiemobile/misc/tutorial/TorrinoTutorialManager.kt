/*
 * Decides whether to show a tutorial dialog, shows it as a MessageDialog tagged with the item's
 * unique key, and counts how many times it has been shown in the default shared preferences.
 * showTutorial checks shouldShowTutorial and isShowing, builds the dialog, and offers the suppress
 * action on every display except the last. It then increments the stored count. The item's
 * displayCountKey and suppressDisplayKey are the preference state these methods read and write.
 * The top-level showTutorial helper supplies a fragment's context and its parent fragment manager,
 * and does nothing if the fragment has no context.
 */
package com.valdelor.bungiemobile.misc.tutorial

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.valdelor.bungiemobile.common.dialogs.message.MessageDialog

class TorrinoTutorialManager(private val tutorialItem: ITutorialItem) {

    companion object {
        private fun getPreferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun shouldShowTutorial(context: Context): Boolean {
        val prefs = getPreferences(context)
        val suppressDisplay = prefs.getBoolean(tutorialItem.suppressDisplayKey, false)
        val displayCount = prefs.getInt(tutorialItem.displayCountKey, 0)

        // With displayTimes 3, stored counts 0, 1 and 2 allow a display and count 3 stops it. A
        // true suppress flag blocks the tutorial at any count.
        return !suppressDisplay && displayCount < tutorialItem.displayTimes
    }

    private fun isLastDisplay(context: Context): Boolean {
        val prefs = getPreferences(context)
        val displayCount = prefs.getInt(tutorialItem.displayCountKey, 0)
        val displaysRemaining = tutorialItem.displayTimes - displayCount

        // Counts as the last display when fewer than two remain: with displayTimes 3 and count 2,
        // one remains, so the result is true.
        return 2 > displaysRemaining
    }

    fun dismiss(fragmentManager: FragmentManager?) {
        if (isShowing(fragmentManager)) {
            (fragmentManager
                    ?.findFragmentByTag(tutorialItem.itemUniqueKey) as? MessageDialog)?.dialog?.dismiss()
        }
    }

    private fun isShowing(fragmentManager: FragmentManager?): Boolean
            = (fragmentManager
            ?.findFragmentByTag(tutorialItem.itemUniqueKey) as? MessageDialog)?.dialog?.isShowing ?: false

    fun showTutorial(context: Context, fragmentManager: FragmentManager?) {

        // The isShowing check keeps a second dialog with the same tag from opening on top of one
        // already visible.
        if (shouldShowTutorial(context) && !isShowing(fragmentManager) && fragmentManager != null) {
            val builder = MessageDialog.Builder()
            builder
                    .setTitle(context, tutorialItem.titleId)
                    .setTopBarType(MessageDialog.TopBarType.Default)
                    .setSubtitle(context, tutorialItem.messageId)
                    .setPrimaryAction(context, tutorialItem.mainPromptId)

            if (!isLastDisplay(context)) {
                builder.setOptionalAction(context, tutorialItem.suppressPromptId)
            }

            builder
                    .build()
                    .show(fragmentManager, tutorialItem.itemUniqueKey)

            // Update the store with our shown time.
            with(getPreferences(context)) {
                val displayCount = this.getInt(tutorialItem.displayCountKey, 0)

                with(edit()) {
                    // The count rises as soon as show is called, whatever the user later chooses
                    // in the dialog.
                    putInt(tutorialItem.displayCountKey, displayCount + 1)
                    apply()
                }
            }
        }
    }
}

/**
 * Shows a tutorial over a fragment (through its fragment manager) while the fragment is attached.
 */
fun showTutorial(tutorialItem: ITutorialItem, fragment: Fragment) {
    val context = fragment.context ?: return
    TorrinoTutorialManager(tutorialItem).showTutorial(context, fragment.parentFragmentManager)
}
