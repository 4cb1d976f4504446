/*
 * Spinner adapter over a list of options. Each option is either a wrapped value shown through
 * describer or a placeholder whose fixed text stands for no selection. The add methods append to
 * options and call notifyDataSetChanged. getItem unwraps values and returns null for placeholders
 * and out-of-range positions. getSelectedItem and selectItem convert between a Spinner's position
 * and those values, and both require the spinner to be bound to this exact adapter instance.
 */
package com.valdelor.bungiemobile.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Spinner
import android.widget.TextView

class SpinnerTextAdapter(private val context: Context, private val describer: (Any?) -> String) : BaseAdapter() {
    /**
     * A Null option shows its text but returns null from getItem, and a NonNull option may itself
     * wrap a null value.
     */
    sealed class Option {
        class NonNull(val value: Any?) : Option()
        class Null(val text: String) : Option()
    }

    fun clear() {
        options.clear()
        notifyDataSetChanged()
    }

    fun add(t: Any?) {
        options.add(Option.NonNull(t))
        notifyDataSetChanged()
    }

    fun addAll(c: Iterable<Any?>) {
        options.addAll(c.map { Option.NonNull(it) })
        notifyDataSetChanged()
    }

    /**
     * The placeholder is added before the items, so on an empty adapter it sits at position 0;
     * passing a null none adds no placeholder.
     */
    fun addAllWithNone(c: Iterable<Any?>, none: String?) {
        if (none != null) {
            options.add(Option.Null(none))
        }
        addAll(c)
    }

    fun getSelectedItem(spinner: Spinner?): Any? {
        if (spinner == null) {
            return null
        } else {
            val adapter = spinner.adapter
            if (adapter == null) {
                return null
            } else {
                // Positions only make sense for this adapter's own options, so a spinner bound to
                // any other adapter is rejected.
                if (adapter !== this) {
                    throw IllegalArgumentException("Provided a spinner that isn't associated with this adapter")
                }

                // When nothing is selected the position is -1, and getOrNull turns that into null.
                return getItem(spinner.selectedItemPosition)
            }
        }
    }

    /**
     * Iterative search and selection
     */
    fun selectItem(item: Any?, spinner: Spinner?) {
        // A null item is ignored, so this method can never select the placeholder.
        if (item != null && spinner != null) {
            val adapter = spinner.adapter
            if (adapter == null) {
                return
            } else {
                if (adapter !== this) {
                    throw IllegalArgumentException("Provided a spinner that isn't associated with this adapter")
                }

                // Linear scan using equals in which the first match wins; with [Null, NonNull(a),
                // NonNull(b)], selecting b gives index 2, and no match leaves the selection
                // unchanged.
                val itemIndex = options.indexOfFirst { option ->
                    when (option) {
                        is Option.NonNull -> {
                            option.value == item
                        }
                        else -> {
                            false
                        }
                    }
                }
                if (itemIndex != -1) {
                    spinner.setSelection(itemIndex)
                }
            }
        }
    }

    /**
     * Declared after the methods but set up during construction, before any of them can run.
     */
    private val options = ArrayList<Option>()

    override fun getItem(position: Int): Any? {
        return when (val opt = options.getOrNull(position)) {
            is Option.NonNull -> opt.value
            else -> null
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = options.getOrNull(position)
        // An out-of-range position gives null text rather than throwing an exception.
        var description = when (item) {
            is Option.NonNull -> describer(item.value)
            is Option.Null -> item.text
            else -> null
        }

        val inflater = LayoutInflater.from(context)

        // A recycled view is reused when one is offered, and with a single view type it always
        // comes from this same layout.
        val view = convertView ?: inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)

        if (view is TextView) {
            view.text = description
        }
        return view
    }

    override fun getCount(): Int {
        return options.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The dropdown rows and the closed spinner share the same layout and text.
        return getView(position, convertView, parent)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }
}
