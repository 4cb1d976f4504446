/*
 * Binds one account-settings row: a text field with a floating hint, an optional multi-line input
 * mode and an optional explanation with tappable links. The item holds a Data value and one
 * TextWatcher. onBindView casts the generic holder to ViewHolder and fills its four bound views.
 * Holders are recycled, so the holder remembers the watcher it attached, and the next bind
 * detaches it before writing new text.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.items

import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes

import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.google.android.material.textfield.TextInputLayout

class SettingsEditTextItem(
    data: Data,
    private val m_listener: TextWatcher
) : AdapterChildItem<SettingsEditTextItem.Data, ItemViewHolder>(data) {

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    class ViewHolder(view: View) : ItemViewHolder(view) {

        val m_titleView: TextInputLayout by bindView(R.id.ACCOUNTSETTINGS_details_name_group)
        val m_editTextView: TextView by bindView(R.id.ACCOUNTSETTINGS_edittext_field)
        val m_editableIcon: ImageView by bindView(R.id.ACCOUNTSETTINGS_edittext_image)
        val m_explanationTextView: TextView by bindView(R.id.ACCOUNTSETTINGS_edittext_explanation)

        /**
         * The watcher now attached to m_editTextView, kept so a later bind on this recycled holder
         * can remove it; only editable binds set it.
         */
        var m_listener: TextWatcher? = null
    }

    class Data(
        val m_initialValue: String?,
        @StringRes val m_title: Int,
        val m_editable: Boolean
    ) {

        /**
         * Each secondary constructor sets one extra, either the explanation here or the large-edit
         * flag below, so one Data never gets both; the other keeps its default of null or false.
         */
        constructor(
            initialValue: String?,
            @StringRes title: Int,
            editable: Boolean,
            explanation: SpannableStringBuilder?
        ) : this(initialValue, title, editable) {
            m_explanation = explanation
        }

        constructor(
            initialValue: String?,
            @StringRes title: Int,
            editable: Boolean,
            largeEditable: Boolean
        ) : this(initialValue, title, editable) {
            m_largeEditable = largeEditable
        }

        var m_explanation: SpannableStringBuilder? = null
            private set
        var m_largeEditable: Boolean = false
            private set
    }

    override fun getLayoutId(): Int = R.layout.account_settings_list_item_edit_text

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(holder: ViewHolder) {
        val data = m_data as Data
        holder.m_titleView.setHint(data.m_title)

        // Detaching the previous watcher before assigning text keeps the programmatic text from
        // reaching a listener. It also stops a holder from gathering one more watcher on every
        // rebind.
        holder.m_listener?.let {
            holder.m_editTextView.removeTextChangedListener(it)
        }
        holder.m_editTextView.text = data.m_initialValue
        // Large fields add the multi-line flag; both modes capitalize sentences and turn off
        // suggestions.
        if (data.m_largeEditable) {
            holder.m_editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            holder.m_editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }

        // Read-only rows disable and unfocus both the field and its layout and attach no watcher,
        // so no edits are reported.
        if (!data.m_editable) {
            holder.m_editTextView.apply {
                isEnabled = false
                isFocusable = false
            }
            holder.m_titleView.apply {
                isEnabled = false
                isFocusable = false
            }
        } else {
            holder.m_editTextView.apply {
                isEnabled = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
            holder.m_titleView.apply {
                isEnabled = true
                isFocusable = true
            }
            holder.m_listener = m_listener
            holder.m_editTextView.addTextChangedListener(holder.m_listener)
        }

        // LinkMovementMethod makes clickable spans inside the explanation respond to taps; without
        // an explanation the view is GONE and takes no space.
        if (data.m_explanation != null) {
            holder.m_explanationTextView.visibility = View.VISIBLE
            holder.m_explanationTextView.movementMethod = LinkMovementMethod.getInstance()
            holder.m_explanationTextView.text = data.m_explanation
        } else {
            holder.m_explanationTextView.visibility = View.GONE
        }
    }
}
