package com.valdelor.app.rx.components.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.valdelor.app.rx.IRxLoader
import com.valdelor.app.rx.RxFragmentModel

/**
 * Base class for a component. Every hook does nothing by default.
 */
abstract class RxBaseFragmentComponent {

    /**
     * Called within Fragment.onStart()
     */
    open fun onStart(activity: Activity) {}

    /**
     * Called within Fragment.onStop()
     * Use this undo what you did in onStart()
     */
    open fun onStop(activity: Activity) {}

    /**
     * Called within Fragment.onResume()
     * Use this to start any operations that require a foreground activity.
     */
    open fun onResume(activity: Activity) {}

    /**
     * Called within Fragment.onPause()
     * Use this undo what you did in onResume()
     */
    open fun onPause(activity: Activity) {}

    /**
     * Called within Fragment.onViewCreated()
     */
    open fun onViewCreated(context: Context, view: View, savedInstanceState: Bundle?) {}

    /**
     * Called within Fragment.onDestroyView()
     */
    open fun onDestroyView() {}

    /**
     * Called within Fragment.onCreateOptionsMenu()
     */
    open fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    /**
     * Called within Fragment.onPrepareOptionsMenu()
     * Use this to make last minute adjustments for the menu bar.
     */
    open fun onPrepareOptionsMenu(menu: Menu) {}

    /**
     * Called within Fragment.onOptionsItemSelected()
     * Use this to respond to menu button presses.
     */
    open fun onOptionsItemSelected(menuItem: MenuItem): Boolean { return false }

    /**
     * Called within Fragment.onActivityResult()
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Called when the Fragment this component is attached to starts a loader
     */
    open fun onLoaderStarted(loader: IRxLoader, model: RxFragmentModel) {}

    /**
     * Called when the Fragment this component is attached to finishes a loader
     */
    open fun onLoaderFinished(loader: IRxLoader, model: RxFragmentModel) {}

    /**
     * Handle a 'ptr' request or equivalent.
     */
    open fun onRefresh(context: Context, model: RxFragmentModel) {}

    /**
     * Called within Fragment.onAttach()
     * @param context new context
     */
    open fun onAttach(context: Context, activity: Activity) {}

    /**
     * Called within Fragment.onDetach()
     * Use this to undo what you did in onAttach()
     * @param context previous context
     */
    open fun onDetach(context: Context) {}

    /**
     * Called within Fragment.onSaveInstanceState()
     */
    open fun onSaveInstanceState(savedInstanceState: Bundle?) {}

    /**
     * Called within Fragment.onDestroy()
     */
    open fun onDestroy() {}

    /**
     * Called when the component is added to an Activity
     */
    open fun onComponentAdded(activity: Activity) {}

    /**
     * Called when the component is removed
     */
    open fun onComponentRemoved(activity: Activity?) {}

    /**
     * Force a component to reload any views from its data source.
     */
    open fun forceViewUpdates(context: Context, model: RxFragmentModel) {}
}
