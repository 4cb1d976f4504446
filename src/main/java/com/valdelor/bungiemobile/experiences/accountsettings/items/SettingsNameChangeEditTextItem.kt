/*
 * A list item for the account settings screen that shows a name text field with an optional title,
 * number, explanation, error message and a row of tappable name suggestions. onBindView fills a
 * ViewHolder from Data and keeps that holder in m_viewHolder, and the later calls
 * setSuggestionsLoading, setCanChangeName and setSuggestions change views only through that kept
 * holder. Editability lives in Data.m_editable, so it survives rebinding, and setEditable
 * reapplies it by enabling the field and attaching the TextWatcher passed to the constructor.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.items

import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.profile.AccountAdapter
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * A text field item for changing the account name.
 */
class SettingsNameChangeEditTextItem(data: Data, private val m_listener: TextWatcher) : AdapterChildItem<SettingsNameChangeEditTextItem.Data, SettingsNameChangeEditTextItem.ViewHolder>(data) {

    /**
     * Holder from the most recent bind; while it is null the setters below change only m_data or
     * nothing at all.
     */
    private var m_viewHolder: ViewHolder? = null

    override fun getLayoutId(): Int {
        return R.layout.name_change_settings_list_item_edit_text
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    /**
     * The watcher is detached before the initial text is written so that writing m_initialValue
     * does not reach it, and setEditable at the end attaches it again if the field is editable.
     * Suggestions are hidden on every bind and appear only after a later setSuggestions call.
     */
    override fun onBindView(holder: ViewHolder) {
        holder.m_titleView.visibility = View.GONE
        if (m_data.m_title != null) {
            // The value is a string resource id.
            val title = m_data.m_title
            holder.m_titleView.setText(title)
            holder.m_titleView.visibility = View.VISIBLE
        }
        // A reused holder may still carry the watcher it was given by an earlier bind.
        if (holder.m_listener != null) {
            holder.m_editTextView.removeTextChangedListener(holder.m_listener)
        }
        holder.m_editTextView.text = m_data.m_initialValue
        if (m_data.m_explanation != null) {
            holder.m_explanationTextView.visibility = View.VISIBLE
            holder.m_explanationTextView.movementMethod = LinkMovementMethod.getInstance()
            holder.m_explanationTextView.text = m_data.m_explanation
        } else {
            holder.m_explanationTextView.visibility = View.GONE
        }
        if (m_data.m_number != null) {
            // The number is formatted into a string resource that takes it as an argument.
            holder.m_numberView.text = holder.m_editTextView.context.resources.getString(R.string.PROFILE_displayname_number_format, m_data.m_number)
            holder.m_numberView.visibility = View.VISIBLE
        } else {
            holder.m_numberView.visibility = View.GONE
        }
        holder.m_suggestionsLayout.visibility = View.GONE

        setEditable(holder)
        m_viewHolder = holder
    }

    /**
     * True shows both the suggestions area and its spinner; false hides only the spinner and
     * leaves the area to setSuggestions.
     */
    fun setSuggestionsLoading(loading: Boolean) {
        if (loading) {
            m_viewHolder?.m_suggestionsLayout?.visibility = View.VISIBLE
            m_viewHolder?.m_suggestionsLoadingView?.visibility = View.VISIBLE
        } else {
            m_viewHolder?.m_suggestionsLoadingView?.visibility = View.GONE
        }
    }

    /**
     * The flag goes into m_data first so a later bind uses it even when no holder exists yet. A
     * true value clears any error text, while false leaves it as it is.
     */
    fun setCanChangeName(canChangeName: Boolean, suggestedNames: Map<BnetTorrinoCredentialType, String>?) {
        m_data.m_editable = canChangeName
        if (canChangeName) {
            m_viewHolder?.m_errorExplanationTextView?.visibility = View.GONE
        }
        val vh = m_viewHolder
        if (vh != null) {
            setEditable(vh)
            setSuggestions(suggestedNames)
        }
    }

    /**
     * Null suggestions make setSuggestions hide the suggestions area. Only
     * ErrorNoAvailableNameChanges shows a message; other codes leave the error view unchanged.
     */
    fun setCanChangeName(canChangeName: Boolean, errorCode: BnetPlatformErrorCodes) {
        setCanChangeName(canChangeName, null)
        if (errorCode == BnetPlatformErrorCodes.ErrorNoAvailableNameChanges) {
            m_viewHolder?.m_errorExplanationTextView?.visibility = View.VISIBLE
            m_viewHolder?.m_errorExplanationTextView?.text = m_viewHolder?.m_errorExplanationTextView?.context?.getString(R.string.ACCOUNTSETTINGS_name_change_not_available)
        }
    }

    /**
     * When editable, the watcher is stored on the holder as well so the next bind can find it and
     * detach it.
     */
    fun setEditable(viewHolder: ViewHolder) {
        if (!m_data.m_editable) {
            viewHolder.m_editTextView.isEnabled = false
        } else {
            viewHolder.m_editTextView.isEnabled = true
            viewHolder.m_listener = m_listener
            viewHolder.m_editTextView.addTextChangedListener(viewHolder.m_listener)
        }
    }

    /**
     * The area is shown only when the field is editable and the map has at least one entry; a null
     * or empty map, or a read-only field, hides it. A new adapter is built on each call.
     */
    fun setSuggestions(suggestions: Map<BnetTorrinoCredentialType, String>?) {
        setSuggestionsLoading(false)

        val vh = m_viewHolder
        if (vh != null) {
            if (m_data.m_editable && !(suggestions.isNullOrEmpty())) {
                vh.m_suggestionsLayout.visibility = View.VISIBLE

                val adapter = AccountAdapter(true)
                adapter.setHasStableIds(true)
                adapter.addAll(suggestions)
                // Tapping a suggestion puts it into the text field
                adapter.setListener { name: String? ->
                    vh.m_editTextView.text = name
                }

                // Row direction with start justification lays the suggestions out left to right
                // from the leading edge.
                val flexBoxLayoutManager = FlexboxLayoutManager(vh.m_rootView.context)
                flexBoxLayoutManager.flexDirection = FlexDirection.ROW
                flexBoxLayoutManager.justifyContent = JustifyContent.FLEX_START
                vh.m_suggestionsView.layoutManager = flexBoxLayoutManager
                vh.m_suggestionsView.adapter = adapter
                adapter.notifyDataSetChanged()
            } else {
                vh.m_suggestionsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * m_title is a string resource id; m_editable is the one mutable flag and is changed through
     * setCanChangeName.
     */
    class Data(
            val m_initialValue: String?,
            val m_title: Int?,
            var m_editable: Boolean,
            val m_number: Int?
    ) {

        /**
         * Only the five-argument constructor sets this, because the setter is private.
         */
        var m_explanation: SpannableStringBuilder? = null
            private set

        constructor(initialValue: String?, title: Int?, isEditable: Boolean, number: Int?, explanation: SpannableStringBuilder?) : this(initialValue, title, isEditable, number) {
            m_explanation = explanation
        }
    }

    /**
     * Each view is looked up through bindView with its layout id; m_listener records the watcher
     * that setEditable last attached.
     */
    class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_titleView: TextView by bindView(R.id.ACCOUNTSETTINGS_edittext_title)
        val m_numberView: TextView by bindView(R.id.ACCOUNTSETTINGS_number_field)
        val m_editTextView: TextView by bindView(R.id.ACCOUNTSETTINGS_edittext_field)
        val m_editableIcon: ImageView by bindView(R.id.ACCOUNTSETTINGS_edittext_image)
        val m_suggestionsLayout: ConstraintLayout by bindView(R.id.ACCOUNTSETTINGS_suggestions_layout)
        val m_suggestionsView: RecyclerView by bindView(R.id.ACCOUNTSETTINGS_suggestions_field)
        val m_suggestionsLoadingView: ProgressBar by bindView(R.id.ACCOUNTSETTINGS_suggestions_loading)
        val m_explanationTextView: TextView by bindView(R.id.ACCOUNTSETTINGS_edittext_explanation)
        val m_errorExplanationTextView: TextView by bindView(R.id.ACCOUNTSETTINGS_edittext_error_explanation)
        var m_listener: TextWatcher? = null
    }
}
