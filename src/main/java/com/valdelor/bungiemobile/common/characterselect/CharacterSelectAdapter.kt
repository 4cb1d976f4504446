/*
 * Adapter for the character picker spinner. The collapsed view shows the shared title on the first
 * line and the selected entry on the second. The dropdown shows one line per entry, with the vault
 * label in italics. Character rows are formatted from the class name and light level through a
 * string resource and rendered as HTML.
 */
package com.valdelor.bungiemobile.common.characterselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.Utilities

class CharacterSelectAdapter(context: Context) : ArrayAdapter<CharacterAdapterData>(context, 0) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Every row of the collapsed view shows this title. Assigning it triggers a redraw so the
     * spinner picks up the new text.
     */
    var title: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled views are reused as they are. Both text lines are overwritten below, so no
        // stale text survives.
        val view = convertView
                ?: inflater.inflate(android.R.layout.simple_list_item_2, parent, false)

        val text1TextView = view.findViewById<TextView>(android.R.id.text1)
        val text2TextView = view.findViewById<TextView>(android.R.id.text2)

        text1TextView.text = title
        val data = getItem(position)
        if (data != null) {
            if (data.isVault) {
                text2TextView.setText(R.string.GEAR_selector_vault)
            } else {
                val characterData = data.character?.m_data
                // Missing character data falls back to an empty class name and a power level of 0
                // instead of failing.
                val classTitle = data.character?.className ?: ""
                val powerLevel = characterData?.light ?: 0

                val text = context.getString(R.string.CHARACTER_and_power_level, classTitle, powerLevel)

                text2TextView.text = Utilities.fromHtml(text)
            }
        } else {
            // Shown when there is no item at this position.
            text2TextView.text = "-"
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)

        val text1TextView = view.findViewById<TextView>(android.R.id.text1)

        val data = getItem(position)
        if (data != null) {
            if (data.isVault) {
                // The vault label is wrapped in italic tags before HTML parsing, so it stands
                // apart from character rows.
                text1TextView.text = Utilities.fromHtml("<i>" + context.getString(R.string.GEAR_selector_vault) + "</i>")
            } else {
                val characterData = data.character?.m_data
                val classTitle = data.character?.className ?: ""
                val powerLevel = characterData?.light ?: 0

                val text = context.getString(R.string.CHARACTER_and_power_level, classTitle, powerLevel)

                text1TextView.text = Utilities.fromHtml(text)
            }
        }

        return view
    }
}
