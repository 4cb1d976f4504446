/*
 * Builds a horizontal bar of weighted buttons from a menu resource named in XML attributes, and
 * tracks one selected item and per-item badge text. Each button is inflated from a binding,
 * wrapped in a ViewHolder and stored in idToViewHolder under its menu item id. That map is how
 * badging, visibility and programmatic selection reach a button. Clicks and selectedMenuItemId
 * both go through selectView, record selectedMenuItemId and may notify onMenuItemIdSelected. Badge
 * strings are also kept in badgingCache so saveInstanceState can write them to a Bundle with the
 * selected id, and restoreInstanceState can apply them again.
 */
package com.valdelor.bungiemobile.experiences.root.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.RootMenuBarButtonBinding
import com.valdelor.bungieui.views.badges.TextBadgeView

import java.io.Serializable

/**
 * Displays a bar button layout programmatically.
 */
class RootMenuBarView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {

    /**
     * The two-argument form used by XML inflation; it passes a defStyle of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Called with the menu item id when the user clicks a button that is not already selected, or
     * when selectedMenuItemId is called with isSelect true.
     */
    var onMenuItemIdSelected: ((Int) -> Unit)? = null

    /**
     * Read once from the selectable attribute. When false, every button stays shown as selected
     * and selectView does nothing.
     */
    private val selectable: Boolean
    /**
     * The button currently marked selected, kept so the next selection can clear it;
     * removeAllViews resets it.
     */
    private var selectedView: View? = null
    var selectedMenuItemId: Int? = null
        private set

    /**
     * Only buttons made from a real MenuItem are added, so the edit-mode placeholder buttons have
     * no entry and calls for unknown ids do nothing.
     */
    private val idToViewHolder: MutableMap<Int, ViewHolder> = mutableMapOf()
    /**
     * Holds the last non-null badge per item id apart from the views, so the badges can be written
     * to a Bundle.
     */
    private val badgingCache: MutableMap<Int, String> = mutableMapOf()

    init {
        this.orientation = HORIZONTAL
        // Reads the menu resource and the selectable flag. They default to -1 (no menu) and true
        // when the attributes are absent or cannot be read.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RootMenuBarView, 0, 0)
        var menu = -1
        var isSelectable = true
        try {
            menu = a.getResourceId(R.styleable.RootMenuBarView_menu, -1)
            isSelectable = a.getBoolean(R.styleable.RootMenuBarView_selectable, true)
        } catch (e: Exception) {
            // attributes that could not be read keep their defaults
        } finally {
            // The TypedArray is recycled after reading, including when a read threw.
            a.recycle()
        }
        selectable = isSelectable

        // With no menu, the layout editor gets three empty placeholder buttons so the bar still
        // has a shape in previews.
        if (menu != -1) {
            populateMenu(context, menu)
        } else if (this.isInEditMode) {
            val inflater = LayoutInflater.from(context)
            addMenuItem(inflater)
            addMenuItem(inflater)
            addMenuItem(inflater)
        }
    }

    // Exists only to convert Kotlin lambda to Java function type
    fun JAVAsetOnMenuItemIdSelected(listener: JavaMenuItemSelectListener?) {
        // Wraps the Java listener in a lambda. A null listener gives a lambda that does nothing
        // rather than clearing the callback.
        onMenuItemIdSelected = { menuItemId ->
            listener?.onMenuItemIdSelected(menuItemId)
        }
    }

    interface JavaMenuItemSelectListener {
        fun onMenuItemIdSelected(menuItemId: Int)
    }

    /**
     * Updates the shown badge if a button exists for the id. The cache is updated either way, so
     * the value is still saved when no button exists.
     */
    fun updateBadging(menuItemId: Int, badging: String?) {
        idToViewHolder[menuItemId]?.updateBadging(badging)
        if (badging == null) {
            badgingCache.remove(menuItemId)
        } else {
            badgingCache[menuItemId] = badging
        }
    }

    fun setMenuItemVisibility(menuItemId: Int, isVisible: Boolean) {
        // GONE takes the button out of layout, and the remaining weighted buttons share the width.
        idToViewHolder[menuItemId]?.itemView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Selects a button from code, and isSelect false skips the listener, as restoreInstanceState
     * does. Unlike a click, it also runs when the item is already selected. Ids without a button
     * are ignored.
     */
    fun selectedMenuItemId(menuItemId: Int, isSelect: Boolean) {
        val viewHolder: ViewHolder? = idToViewHolder[menuItemId]
        val view = viewHolder?.itemView
        if (view != null) {
            selectView(view)
            selectedMenuItemId = menuItemId

            if (isSelect) {
                onMenuItemIdSelected?.invoke(menuItemId)
            }
        }
    }

    private fun populateMenu(context: Context, menuId: Int) {
        // Clears the buttons, the id map and the selection first, so building the bar again leaves
        // no stale entries.
        removeAllViews()

        // Both 0 and -1 mean no menu resource.
        if (menuId == 0 || menuId == -1) {
            return
        }

        val inflater = LayoutInflater.from(context)

        // build menu items
        val menuBuilder = MenuBuilder(context)
        // MenuBuilder is used only as a container that MenuInflater can fill. Its items are read
        // by index, so the buttons follow the order of the menu XML.
        MenuInflater(context).inflate(menuId, menuBuilder)

        val count = menuBuilder.size()
        for (i in 0 until count) {
            val item = menuBuilder.getItem(i)
            addMenuItem(inflater, item)
        }
    }

    fun saveInstanceState(outState: Bundle?) {
        // A read-only snapshot of the cache is stored, not the live map.
        val toSave = badgingCache.toMap()
        if (toSave is Serializable && outState != null) {
            outState.putSerializable(BADGING_SAVED_INSTANCE_STATE_KEY, toSave)
        }

        // Nothing is written for the selection when no item is selected.
        val currentIndex = selectedMenuItemId
        if (currentIndex != null) {
            outState?.putInt(INSTANCE_STATE_SELECTED_MENU_ID, currentIndex)
        }
    }

    fun restoreInstanceState(savedInstanceState: Bundle?) {
        // The stored map is cast back, and anything that is not a map gives null and skips badge
        // restore.
        val restoredBadging = savedInstanceState?.getSerializable(BADGING_SAVED_INSTANCE_STATE_KEY) as? MutableMap<Int, String>
        if (restoredBadging != null) {
            badgingCache.putAll(restoredBadging)
            // Each restored badge is also pushed to its button through updateBadging. Ids with no
            // button stay only in the cache.
            for (keyVal in restoredBadging.keys) {
                updateBadging(keyVal, restoredBadging[keyVal])
            }
        }

        // A null bundle leaves selectedMenuItemId null. Otherwise the stored id is applied again
        // without notifying the listener.
        selectedMenuItemId = savedInstanceState?.getInt(INSTANCE_STATE_SELECTED_MENU_ID)
        if (selectedMenuItemId != null) {
            val index = selectedMenuItemId
            if (index != null) {
                selectedMenuItemId(index, false)
            }
        }
    }

    private fun addMenuItem(layoutInflater: LayoutInflater, menuItem: MenuItem? = null) {
        // Inflated without attaching, so it can be added below with its own LayoutParams.
        val rmb = RootMenuBarButtonBinding.inflate(layoutInflater, this, false)
        val itemView = rmb.root
        // Every button has WRAP_CONTENT width and weight 1, so the spare width of the bar is split
        // evenly among them.
        addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        })

        val viewHolder = ViewHolder(rmb)
        // A null menuItem (the edit-mode case) leaves the icon and title empty.
        viewHolder.populate(menuItem)

        // In a non-selectable bar every button is shown selected for good.
        if (!selectable) {
            itemView.isSelected = true
        }

        if (menuItem != null) {
            val menuItemId = menuItem.itemId
            idToViewHolder[menuItemId] = viewHolder

            itemView.setOnClickListener {
                // Clicking the selected button does nothing. In a non-selectable bar selectedView
                // stays null, so every click notifies the listener.
                if (it != selectedView) {
                    selectView(it)
                    selectedMenuItemId = menuItemId
                    onMenuItemIdSelected?.invoke(menuItemId)
                }
            }
        }
    }

    private fun selectView(view: View) {
        if (selectable) {
            // The previous button is cleared first, so at most one button shows as selected.
            selectedView?.isSelected = false
            selectedView = view
            selectedView?.isSelected = true
        }
    }

    /**
     * Also drops the selection and the id map, so idToViewHolder matches the child views.
     * badgingCache is kept.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        selectedView = null
        selectedMenuItemId = null
        idToViewHolder.clear()
    }

    /**
     * Uses RecyclerView.ViewHolder only to hold the button view and its widgets; here it is used
     * outside any adapter.
     */
    class ViewHolder(rmb: RootMenuBarButtonBinding) : RecyclerView.ViewHolder(rmb.root) {
        private val imageView: ImageView = rmb.ROOTMENUBARBUTTONIcon
        private val textView: TextView = rmb.ROOTMENUBARBUTTONTextView
        private val badgedView: TextBadgeView = rmb.ROOTMENUBARBUTTONBadgedView

        /**
         * Sets the icon and title from the menu item; a null item sets both to null.
         */
        fun populate(menuItem: MenuItem?) {
            imageView.setImageDrawable(menuItem?.icon)
            textView.text = menuItem?.title
        }

        fun updateBadging(badging: String?) {
            this.badgedView.setBadgeAutoString(badging)
        }
    }

    companion object {
        /**
         * These Bundle keys are used by both saveInstanceState and restoreInstanceState, so they
         * must stay in step.
         */
        private const val BADGING_SAVED_INSTANCE_STATE_KEY = "RootMenuBarView_SavedInstanceStateKey"
        private const val INSTANCE_STATE_SELECTED_MENU_ID = "RootMenuBarView_INSTANCE_STATE_SELECTED_MENU_ID"
    }
}
