package com.valdelor.bungiemobile.common.views.banner

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.base.log.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.PriorityBlockingQueue

/**
 * Manager for the banner view.
 *
 *
 * Provides a quick way to show a suppressible banner view.  If another banner view is already  visible it will be added to a
 * queue.
 *
 */
class BannerViewManager {

    private var bannersToShow = PriorityBlockingQueue<BannerMessage>()

    // The currently visible BannerView, currentActivity, rootView, popUp and timeoutHandler
    private var currentBannerView: BannerView? = null
    private var currentActivity: WeakReference<Activity>? = null
    private var currentParentView: WeakReference<ViewGroup>? = null
    private var currentPopUp: PopupWindow? = null
    private var timeoutHandler: Handler? = null

    /**
     * Wraps the arguments in a BannerMessage and takes the same queueing path.
     */
    fun showSuppressibleBannerView(activity: Activity, parent: ViewGroup, suppressionKey: String, title: String, message: String?, icon: Int,
                                   duration: BannerDuration, priority: BannerPriority, type: BannerType, position: BannerPosition, handler: () -> Unit) {
        showSuppressibleBannerView(activity,
                parent,
                BannerMessage(suppressionKey, title, message, icon,
                        duration, priority, type, position, handler
                )
        )
    }

    @Synchronized
    fun showSuppressibleBannerView(activity: Activity, parent: ViewGroup, message: BannerMessage) {
        // These are replaced on every call, so queued banners appear over the most recent activity
        // and parent. Weak references keep the manager from holding a finished activity.
        currentActivity = WeakReference(activity)
        currentParentView = WeakReference(parent)
        if (shouldShowSuppressible(activity, message.suppressionKey)) {
            // Queue whenever a banner is visible or others are waiting, so a new message cannot
            // jump ahead of queued ones. The queue polls in the order set by BannerMessage's
            // comparison, not in arrival order.
            if (currentBannerView != null) {
                enqueueBanner(message)
            } else if (!bannersToShow.isEmpty()) {
                enqueueBanner(message)
                showNextBanner()
            } else {
                showBanner(message)
            }
        }
    }

    @Synchronized
    private fun showBanner(message: BannerMessage) {

        val currentActivity = currentActivity
        val nullableActivity = currentActivity?.get() ?: return

        val activityContent = nullableActivity.window.decorView.rootView

        // Returning here leaves currentBannerView and currentPopUp unchanged, and this message is
        // not put back in the queue.
        if (!activityContent.isShown) {
            Logger.w(TAG, "activity root view not shown, don't show the banner")
            return
        }

        val bannerView = makeBannerView(message)

        // Only show the BannerView if both currentActivity and currentParentView are not null
        val currentParentView = currentParentView?.get()

        // Clear any existing popups
        if (currentPopUp != null) {
            // Dismiss the old popup first, so at most one banner popup is on screen.
            currentPopUp!!.dismiss()
            currentPopUp = null
            currentBannerView = null
        }

        if (bannerView != null && currentParentView != null && currentParentView.isShown) {
            // Banners go to the bottom unless TOP or CENTER is requested.
            var position = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            when (message.position) {
                BannerPosition.TOP -> position = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                BannerPosition.CENTER -> position = Gravity.CENTER
                else -> position = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }

            val popup = PopupWindow(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.elevation = 5.0f


            if (message.showAsDropDown) {
                // showAsDropDown places the popup below the anchor. Shifting it up by the anchor's
                // height moves it to the anchor's top edge. For example, a 200 px parent gives a y
                // offset of -200.
                popup.showAsDropDown(currentParentView, 0, -currentParentView.height, position)
            } else {
                popup.showAtLocation(currentParentView, position, 0, 0)
            }

            currentPopUp = popup

            // Set the current values
            currentBannerView = bannerView
            addTimeOutHandler(message, bannerView)
        }
    }

    @Synchronized
    private fun enqueueBanner(message: BannerMessage) {
        bannersToShow.offer(message)
    }

    // immediately hide current banner, advancing queue
    @Synchronized
    internal fun showNextBanner() {
        // Reset the state when nothing is waiting, so the next call to showSuppressibleBannerView
        // shows its banner at once instead of queueing it.
        if (bannersToShow.isEmpty()) {
            // Close if there is nothing in the queue
            currentPopUp?.dismiss()
            currentPopUp = null
            currentBannerView = null
            return
        }
        bannersToShow.poll()?.also {
            showBanner(it)
        }
    }

    @Synchronized
    private fun addTimeOutHandler(message: BannerMessage, bannerView: BannerView) {
        // If the message has a duration then add a handler that will remove the banner
        if (message.duration !== BannerDuration.INDEFINITE) {
            // Create a handler if not already created
            if (timeoutHandler == null) {
                // The no-argument Handler binds to the calling thread's Looper and throws if that
                // thread has none. Timeouts therefore run on the thread that showed the first
                // timed banner.
                timeoutHandler = Handler()
            }

            // Add a runnable to the handler that will advance to the next banner
            val timeOutRunnable = Runnable { showNextBanner() }

            message.setStartTime(System.nanoTime())

            // Add the runnable to the handler
            timeoutHandler?.postDelayed(timeOutRunnable, message.duration.value)
        }
    }

    private fun makeBannerView(message: BannerMessage): BannerView? {
        val currentActivity = currentActivity
        val nullableActivity = currentActivity?.get() ?: return null
        val bannerView = BannerView(nullableActivity)
        bannerView.updateContent(message.title, message.message, message.icon, R.drawable.ic_action_cancel)
        configureBanner(nullableActivity, bannerView, message.type)

        // Dismissing stores the key as suppressed, so shouldShowSuppressible rejects it in later
        // calls until unSuppress is called.
        bannerView.setActionHandler { // The dismiss button suppresses this banner
            suppress(nullableActivity, message.suppressionKey)
            showNextBanner()
        }

        bannerView.setMainHandler { // When main button (field) is clicked, the button's user defined action is performed.
            message.handler()  // Act on pressing the button
            showNextBanner()
        }

        // When either button is pressed, advance the queue
        return bannerView
    }

    @Suppress("DEPRECATION")
    private fun configureBanner(context: Context, bannerView: BannerView, type: BannerType) {

        // Update background and text color based on the type
        val backgroundDrawable = when (type) {
            BannerType.WARNING -> ContextCompat.getDrawable(context, R.drawable.warning_background)
            BannerType.ERROR -> ContextCompat.getDrawable(context, R.drawable.error_background)
            else -> ContextCompat.getDrawable(context, R.drawable.dark_background)
        }

        val tintColorId = when (type) {
            BannerType.WARNING -> ContextCompat.getColor(context, R.color.destinyDarkText)
            else -> ContextCompat.getColor(context, R.color.destinyText)
        }

        val actionIconDrawableId = when (type) {
            BannerType.WARNING -> R.drawable.ic_action_cancel_dark
            else -> R.drawable.ic_action_cancel
        }

        bannerView.rootView?.background = backgroundDrawable
        bannerView.titleTextView?.setTextColor(tintColorId)
        bannerView.messageTextView?.setTextColor(tintColorId)
        bannerView.actionButton?.setImageResource(actionIconDrawableId)
    }

    @Synchronized
    private fun shouldShowSuppressible(context: Context, type: String): Boolean {
        val prefs = context.getSharedPreferences(SUPPRESSED_BANNER_PREFS, Context.MODE_PRIVATE)
                ?: return true

        // Keys that were never stored default to false, so unknown keys are shown.
        return !prefs.getBoolean(type, false)
    }

    fun clear() {
        // Clean up any remaining references
        timeoutHandler?.removeCallbacksAndMessages(null)
        currentPopUp?.dismiss()

        bannersToShow.clear()
        currentBannerView = null
        timeoutHandler = null
        currentActivity = null
        currentParentView = null
        currentPopUp = null
    }

    companion object {

        private val TAG = BannerViewManager::class.java.simpleName

        val SUPPRESSED_BANNER_PREFS = "SUPPRESSED_BANNER_PREFS"
        fun suppress(context: Context, key: String) {
            setSuppression(context, key, true)
        }

        @JvmStatic
        fun unSuppress(context: Context, key: String) {
            setSuppression(context, key, false)
        }

        private fun setSuppression(context: Context, type: String, suppress: Boolean) {
            val prefs = context.getSharedPreferences(SUPPRESSED_BANNER_PREFS, Context.MODE_PRIVATE)
                    ?: return
            val editor = prefs.edit()
            editor.putBoolean(type, suppress)
            // apply writes to disk asynchronously, but the in-memory value changes immediately, so
            // the next shouldShowSuppressible check already sees it.
            editor.apply()
        }
    }
}
