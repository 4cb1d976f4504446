package com.valdelor.app.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.valdelor.app.R
import com.valdelor.core.CoreApp
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.utilities.ToastUtils
import com.google.android.material.snackbar.Snackbar

/**
 * Utility [com.valdelor.app.fragments.BaseFragment] is a [com.valdelor.app.fragments.BaseFragment] implementation that adds extra utility functionality to the default
 * [androidx.fragment.app.Fragment] to make life easier. Trivial methods like ActionBar title setting and common resource getting are added to make extending the
 * [com.valdelor.app.fragments.BaseFragment] easier with less repeated code.
 */
abstract class UtilityFragment : BaseFragment(), FragmentReadinessReporter {
    /** [ImageRequester] for requesting images for the `component`.  */
    private val m_imageRequester: ImageRequester by lazy { CoreApp.instance.imageRequester() }

    /**
     * Null while detached. Throws ClassCastException if the host activity is not an
     * AppCompatActivity.
     */
    open val actionBar: ActionBar?
        get() {
            val activity = activity
            if (activity != null) {
                return (activity as AppCompatActivity).supportActionBar
            }

            return null
        }

    protected val globalCoordinatorLayout: CoordinatorLayout?
        get() {
            val activity = activity
            // Null unless the host activity implements GlobalCoordinatorLayoutProvider. In that
            // case postToUser falls back to a Toast.
            if (activity is GlobalCoordinatorLayoutProvider) {
                return activity.globalCoordinatorLayout
            }

            return null
        }

    /**
     * 0 means no title resource, and setActionBarTitle() then leaves the ActionBar unchanged.
     */
    protected open val title: Int
        get() = 0

    /** [ImageRequester] for requesting images for the `component`.  */
    fun imageRequester(): ImageRequester {
        return m_imageRequester
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)

        val activity = activity
        // With unmet dependencies the disabled layout is added last, so it covers the normal view
        // inside the FrameLayout.
        if (!areDependenciesMet() && activity != null) {
            val layout = FrameLayout(activity)
            layout.addView(fragmentView)
            val disabledView = inflater.inflate(R.layout.fragment_disabled, container, false)
            layout.addView(disabledView)

            return layout
        }

        return fragmentView
    }

    override fun isReady(): Boolean {
        val activity = activity
        return activity != null && isAdded && !isRemoving
    }

    /**
     * Sets the ActionBar title for this Fragment. To set customize
     * the subtitle of the ActionBar then use [.setActionBarTitle].
     */
    fun setActionBarTitle() {
        val titleId = title
        if (titleId != 0) {
            setActionBarTitle(getString(titleId))
        }
    }

    /**
     * Same as [.setActionBarTitle],
     * only with the ability to provide the title string to use.
     * @param title The title to use.
     */
    fun setActionBarTitle(title: String?) {
        setActionBarTitle(title, null)
    }

    /**
     * <p>Same as [.setActionBarTitle],
     * only provides you the ability to use the title and subtitle custom on each message.</p>
     * @param title The Main Title to use when updating the ActionBar.
     * @param subtitle Sets the subtitle of the ActionBar.
     */
    open fun setActionBarTitle(title: String?, subtitle: String?) {
        // A null title changes nothing, not even the subtitle. With a title, a null subtitle
        // clears the subtitle.
        if (title != null) {
            val actionBar = actionBar
            if (actionBar != null) {
                actionBar.title = title
                actionBar.subtitle = subtitle
                // Relays out and redraws the Toolbar so the new text shows.
                forceToolbarLayout()
            }
        }
    }

    /**
     * A method to allow you to set the title color of your fragment.
     * @param colorResourceId The resource color id [R.color]
     */
    open fun setActionBarTitleColor(colorResourceId: Int) {
        val actionBar = actionBar
        // toString drops any spans on the current title, so only the new colour span applies.
        val primaryTitle = actionBar?.title.toString()

        context?.let { context ->
            val color = ContextCompat.getColor(context, colorResourceId)

            val ss = SpannableString(primaryTitle)
            // The span covers the whole title: for "Vault", characters 0 to 5.
            ss.setSpan(ForegroundColorSpan(color), 0, primaryTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.actionBar?.title = ss
        }
    }

    /** Forces the Toolbar layout to be redrawn.  */
    protected fun forceToolbarLayout() {
        val activity = activity
        if (activity != null) {
            // If the activity has no view with this ID, nothing is redrawn.
            val toolbar = activity.findViewById<Toolbar>(R.id.action_bar)
            if (toolbar != null) {
                toolbar.requestLayout()
                toolbar.invalidate()
            }
        }
    }

    /**
     * Posts a message to the user. If possible, post the message using a [Snackbar]
     * and if that is not possible then post a message using a [Toast].
     * @param resourceId String message resource id.
     */
    fun postToUser(resourceId: Int) {
        // getString throws IllegalStateException when the fragment is not attached to a context.
        val message = getString(resourceId)
        postToUser(message)
    }

    /**
     * <p>Same as [.postToUser], but lets you send a custom string.</p>
     *
     * @param message Message to post to user.
     */
    fun postToUser(message: String) {
        val coordinatorLayout = globalCoordinatorLayout
        val context = context
        // A detached fragment posts nothing.
        if (context != null) {
            if (coordinatorLayout != null) {
                Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
            } else {
                ToastUtils.show(context, message)
            }
        }
    }

    open fun onRefresh() {
        // Do nothing
    }

    /**
     * Reports false while the fragment is not attached to an activity.
     */
    protected fun areDependenciesMet(): Boolean {
        getActivity()?.let {
            return CoreApp.instance.dependency.areDependenciesMet(it)
        }

        return false
    }
}
