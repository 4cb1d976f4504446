/*
 * Binds a section header that shows a title and a button. It keeps the last holder it bound and
 * marks that holder with itself. A listener set later through setButtonClickListener reaches the
 * button only while that holder is still marked with this item. If another item has rebound the
 * holder, the listener is stored and applied on the next bind.
 */
package com.valdelor.bungieui.listitems.headers

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valdelor.bungieui.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

open class D2SectionHeaderWithButtonItem(private val titleText: CharSequence?, private val buttonTitle: CharSequence?, listener: View.OnClickListener?)
    : AdapterSectionItem<CharSequence, D2SectionHeaderWithButtonItem.ViewHolder>(titleText ?: "") {
    private var listener: View.OnClickListener? = listener
    private var m_viewHolder: ViewHolder? = null

    override fun getLayoutId(): Int {
        return R.layout.d2_section_header_with_button_item
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_titleTextView.text = titleText
        viewHolder.m_buttonView.text = buttonTitle
        m_viewHolder = viewHolder
        // This mark is what setButtonClickListener checks before it touches the button.
        viewHolder.m_boundItem = this
        setButtonClickListener(listener)
    }

    fun setButtonClickListener(listener: View.OnClickListener?) {
        this.listener = listener
        if (listener != null) {
            // A null listener is only stored, so the button keeps whatever listener it already
            // had.
            m_viewHolder?.takeIf { it.m_boundItem === this }?.m_buttonView?.setOnClickListener(listener)
        }
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_titleTextView: TextView by bindView(R.id.D2_HEADER_title_textview)
        val m_buttonView: Button by bindView(R.id.D2_HEADER_button)
        var m_boundItem: Any? = null
    }
}
