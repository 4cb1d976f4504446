/*
 * Binds a shared row with a title, an optional icon, indentation and a darkening overlay that
 * shows whether the row can be chosen. The value argument only serves as the base item's data; the
 * bind step uses the other constructor fields.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

/** Shared UI widget for showing a control w/ a status (can select or not) & optional error message. */
class NestedChildListItem constructor(
    private var value: Any,
    private var titleText: CharSequence?,
    private var canSelect: Boolean,
    private var errorText: CharSequence? = null,
    private var numIndents: Int = 0,
    private var iconResId: Int? = null
) : AdapterChildItem<Any, NestedChildListItem.ViewHolder>(value) {

    class ViewHolder constructor(view: View) : ItemViewHolder(view) {

        val m_titleTextView: TextView by bindView(R.id.title_textview)

        val m_statusTextView: TextView by bindView(R.id.status_textview)

        val m_indentView: View by bindView(R.id.indent_space)

        val m_iconView: ImageView by bindView(R.id.icon_view)

        val m_darkenView: RelativeLayout by bindView(R.id.darken_view)
    }

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindView(viewHolder: ViewHolder) {
        // The width is the indent dimension times the count. If the dimension resolves to 16 px, 3
        // indents give 48 px. Zero or a negative count hides the spacer.
        if (numIndents > 0) {
            val indentUnitWidth = viewHolder.m_indentView.resources.getDimension(R.dimen.indent_width).toInt()
            viewHolder.m_indentView.layoutParams.width = indentUnitWidth * numIndents
            viewHolder.m_indentView.visibility = View.VISIBLE
        } else {
            viewHolder.m_indentView.visibility = View.GONE
        }

        // With no icon the image view is left untouched, so a recycled holder keeps whatever image
        // it showed before.
        if (iconResId != null) {
            viewHolder.m_iconView.setImageResource(iconResId!!)
        }

        viewHolder.m_titleTextView.text = titleText

        // Error text takes priority over canSelect: it is shown with the overlay even when
        // canSelect is true. A row that cannot be selected and has no error is darkened without
        // text. Only a selectable row with no error is shown clear.
        when {
            errorText != null -> {
                viewHolder.m_statusTextView.text = errorText
                viewHolder.m_statusTextView.visibility = View.VISIBLE
                viewHolder.m_darkenView.visibility = View.VISIBLE
            }
            !canSelect -> {
                viewHolder.m_statusTextView.visibility = View.GONE
                viewHolder.m_darkenView.visibility = View.VISIBLE
            }
            else -> {
                viewHolder.m_statusTextView.visibility = View.GONE
                viewHolder.m_darkenView.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nested_child_list_item
    }
}
