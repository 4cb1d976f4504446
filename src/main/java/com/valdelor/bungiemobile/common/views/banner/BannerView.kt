/*
 * Shows a horizontal banner row with an icon, a title, a message and an action button, all
 * inflated from the binding in init. Taps on the content area call the main handler, and taps on
 * the action button call the action handler. Both handlers start as no-ops and are replaced
 * through their setters. The click listeners read the handler fields at tap time, so a later
 * setter call takes effect without attaching the listeners again.
 */
package com.valdelor.bungiemobile.common.views.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdelor.bungiemobile.databinding.BannerViewBinding

open class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var rootView: ConstraintLayout
    lateinit var iconView: ImageView
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var actionButton: ImageButton

    private var title: String? = null
    private var message: String? = null
    private var mainHandler: () -> Unit = { }
    private var actionHandler: () -> Unit = { }

    private lateinit var contentContainerLayout: ConstraintLayout

    init {
        // Attaches the inflated layout to this view, so that the bound views exist before any
        // setter or listener uses them.
        val binding = BannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        contentContainerLayout = binding.BANNERVIEWContentView
        rootView = binding.BANNERVIEWRootView
        iconView = binding.BANNERVIEWIcon
        titleTextView = binding.BANNERVIEWTitle
        messageTextView = binding.BANNERVIEWMessage
        actionButton = binding.BANNERVIEWActionButton
        setOrientation(LinearLayout.HORIZONTAL)
        actionButton.setOnClickListener {
            actionHandler()
        }
        contentContainerLayout.setOnClickListener {
            mainHandler()
        }
    }

    /**
     * Keeps the title and message in fields and pushes them, along with both icons, into the
     * views; a null message is handed to the message view as is.
     */
    open fun updateContent(title: String, message: String?, @DrawableRes iconResId: Int, @DrawableRes actionIconResId: Int) {
        this.title = title
        this.message = message
        titleTextView.text = this.title
        messageTextView.text = this.message
        iconView.setImageResource(iconResId)
        actionButton.setImageResource(actionIconResId)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Changes only the icon image, leaving the title and message from updateContent untouched.
     */
    fun setIcon(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }

    fun setActionIcon(@DrawableRes actionIcon: Int) {
        actionButton.setImageResource(actionIcon)
    }

    /**
     * Takes effect on the next tap of the content area, since the listener looks up this field at
     * click time.
     */
    fun setMainHandler(handler: () -> Unit) {
        this.mainHandler = handler
    }

    fun setActionHandler(handler: () -> Unit) {
        this.actionHandler = handler
    }
}
