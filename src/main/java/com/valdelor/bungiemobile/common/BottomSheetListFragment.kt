/*
 * Base for bottom-sheet fragments that inflates a list layout, puts a UiHeterogeneousAdapter into
 * its RecyclerView and shows a progress bar while a matching loader runs. onCreate builds the
 * adapter, wraps it in a SectionLoadingComponent registered with the component base, then passes
 * it to the subclass through initializeAdapter. onViewCreated later attaches that adapter to the
 * RecyclerView. The loader callbacks change progressView only for loaders whose tag equals
 * m_loaderTag.
 */
package com.valdelor.bungiemobile.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.app.rx.IRxLoader
import com.valdelor.app.rx.components.base.RxComponentBottomSheetFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.databinding.BottomSheetListFragmentBinding
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.core.assetmanager.AssetManager

/**
 * A Fragment which can hold a ui-adapter and a loading view
 */
abstract class BottomSheetListFragment<M : RxFragmentAutoModel> : RxComponentBottomSheetFragment<M>() {

    protected lateinit var m_adapter: UiHeterogeneousAdapter
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var progressView: AutoHideProgressBarLoadingView

    private lateinit var m_sectionLoadingComponent: SectionLoadingComponent

    /**
     * Optional loader tag to sync with the progress view (null if not given)
     */
    private var m_loaderTag: String? = null

    /**
     * Stores the list and loading views from the binding so later callbacks can use them; they are
     * set only after this inflation has run.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View =
        BottomSheetListFragmentBinding.inflate(inflater, container, false).also {
            recyclerView = it.COMMONLISTFRAGMENTListView
            progressView = it.COMMONLISTFRAGMENTLoadingView
        }.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter and the section component are created only while an activity is attached,
        // and onViewCreated reads m_adapter, so this branch must run first.
        activity?.let { activity ->
            m_adapter = createAdapter(activity, savedInstanceState)
            // The component wraps the same adapter instance that the subclass then receives in
            // initializeAdapter.
            m_sectionLoadingComponent = SectionLoadingComponent(m_adapter).also {
                addComponent(it)
            }
            initializeAdapter(m_adapter, activity)
        }
    }

    override fun onStart() {
        super.onStart()
        // The progress bar starts hidden, and only a loader callback with a matching tag turns it
        // on.
        progressView.onLoadingViewLoadingUpdate(false)
    }

    override fun onLoaderStarted(loader: IRxLoader, model: M) {
        super.onLoaderStarted(loader, model)
        // Kotlin == compares strings by value and accepts nulls, so while m_loaderTag is null this
        // matches only loaders whose tag is also null.
        if (loader.tag == m_loaderTag) {
            progressView.onLoadingViewLoadingUpdate(true)
        }
    }

    override fun onLoaderFinished(loader: IRxLoader, model: M) {
        super.onLoaderFinished(loader, model)
        // Both the finished and the completed callbacks hide the view, so either one ends the
        // progress indicator.
        if (loader.tag == m_loaderTag) {
            progressView.onLoadingViewLoadingUpdate(false)
        }
    }

    override fun onLoaderCompleted(loader: IRxLoader, model: M) {
        super.onLoaderCompleted(loader, model)
        if (loader.tag == m_loaderTag) {
            progressView.onLoadingViewLoadingUpdate(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = m_adapter
    }

    /**
     * Looked up from the application object through the fragment's current context each time it is
     * read.
     */
    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager

    /**
     * Override to supply a different adapter; the default uses only the context and ignores saved
     * state.
     */
    protected open fun createAdapter(context: Context, savedInstanceState: Bundle?) =
        UiHeterogeneousAdapter(context)

    protected abstract fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context)
}
