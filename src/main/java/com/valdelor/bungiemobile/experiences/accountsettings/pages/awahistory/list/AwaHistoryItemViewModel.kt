/*
 * Turns one item activity record into a medium-size detailed list row. The title is the activity
 * description, the subtitle is the item name, and the icon comes from the item's icon path. The
 * flair shows the record's creation time. The detail shows character and application text, which
 * is built once when the object is constructed and reused each time the detail slot is created.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.list

import android.content.Context
import android.text.SpannableStringBuilder

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.Utilities
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyItemActivityRecord
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.listitems.slots.detail.DetailTextCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin
import com.valdelor.bungieui.listitems.slots.icon.IconCoin
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin

class AwaHistoryItemViewModel(
    private val data: BnetDestinyItemActivityRecord,
    context: Context
) : UiDetailedItem.ViewModel(data, IconImageCoin::class.java, FlairTextCoin::class.java, DetailTextCoin::class.java) {

    /**
     * Computed here because context is only a constructor parameter, not a stored field, so it
     * can't be reached later from createDetailSlot.
     */
    private val m_characterApplicationString: CharSequence = run {
        val characterString = data.details?.characterSummary?.run {
            // The character line needs both class name and light. If either is null,
            // characterString is null and the first line of the result is left empty.
            if (className != null && light != null) {
                Utilities.fromHtml(context.getString(
                    R.string.CHARACTER_and_power_level,
                    className,
                    light,
                ))
            } else {
                null
            }
        }

        val applicationString = data.application?.run { name }

        // With neither piece present the detail is empty. Otherwise it is always two lines, and a
        // missing piece becomes an empty line: with only application "X" the text is "\nX".
        if (characterString == null && applicationString == null) {
            ""
        } else {
            SpannableStringBuilder(characterString ?: "")
                .append("\n")
                .append(applicationString ?: "")
        }
    }

    override fun getTitle(): CharSequence? {
        return data.details?.activityDescription
    }

    override fun getSubtitle(): CharSequence? {
        return data.details?.itemSummary?.name
    }

    override fun createIconSlot(): IconCoin<*> {
        return IconImageCoin(data.details?.itemSummary?.iconPath)
    }

    override fun createFlairSlot(): FlairCoin<*> {
        // Shows the local time in 12-hour form with a half-day marker, so 14:05 becomes 2:05 plus
        // the marker. A missing creation date gives empty flair text.
        val timeString = data.details?.creationDate?.run { toLocalTime().toString("h:mm aa") } ?: ""
        return FlairTextCoin(timeString)
    }

    override fun createDetailSlot(): DetailCoin<*> {
        return DetailTextCoin(m_characterApplicationString)
    }

    override fun getSize(): ItemSize {
        return ItemSize.Medium
    }
}
