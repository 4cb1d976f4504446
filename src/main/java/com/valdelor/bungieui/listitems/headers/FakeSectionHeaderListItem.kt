/*
 * Shows a header-style title as an ordinary child item rather than a section item. It reuses the
 * layout of the header-with-button, whose view ids its holder binds, and always hides that button.
 * It sets neither button text nor a click listener.
 */
package com.valdelor.bungieui.listitems.headers

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

open class FakeSectionHeaderListItem(private val titleText: CharSequence?) : AdapterChildItem<CharSequence, FakeSectionHeaderListItem.ViewHolder>(titleText ?: "") {

    override fun getLayoutId(): Int {
        return R.layout.d2_section_header_with_button_item
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_titleTextView.text = titleText
        // GONE rather than INVISIBLE, so the hidden button takes no room and the title row sizes
        // as if the button were absent.
        viewHolder.m_buttonView.visibility = View.GONE
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_titleTextView: TextView by bindView(R.id.D2_HEADER_title_textview)
        val m_buttonView: Button by bindView(R.id.D2_HEADER_button)

    }
}
