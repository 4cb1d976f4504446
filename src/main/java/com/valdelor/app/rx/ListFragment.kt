/*
 * Builds a list screen around a UiHeterogeneousAdapter. onCreate creates the adapter, attaches a
 * SectionLoadingComponent to it, and then lets the subclass fill it. getViewFromBinding binds the
 * list and progress view from one of two layouts. onCreateView adds pull-to-refresh when the
 * layout contains ptr_layout, and onViewCreated hands the adapter to the list. The loader
 * callbacks show or hide the progress view only for the loader tag registered with
 * registerLoaderToScreen.
 */
package com.valdelor.app.rx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdelor.app.R
import com.valdelor.app.databinding.CommonListFragmentBinding
import com.valdelor.app.databinding.CommonRecyclerviewFragmentBinding
import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter

/**
 * Derives from RxComponentFragment and provides a RecyclerView with a UiHeterogeneousAdapter. It will also provide a loading view that
 *  automatically shows and hides
 */
abstract class ListFragment<M : RxFragmentAutoModel> : RxComponentFragment<M>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate only when an activity is attached; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var m_adapter: UiHeterogeneousAdapter
        protected set

    protected lateinit var recyclerView: RecyclerView
    lateinit var progressView: AutoHideProgressBarLoadingView
        protected set

    private lateinit var m_sectionLoadingComponent: SectionLoadingComponent
    private var m_loaderTag: String? = null

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        // true inflates CommonListFragmentBinding and false inflates
        // CommonRecyclerviewFragmentBinding; both expose the same list and loading view ids.
        return if (forceSingleColumn()) {
            val binding = CommonListFragmentBinding.inflate(inflater, container, false)
            recyclerView = binding.COMMONLISTFRAGMENTListView
            progressView = binding.COMMONLISTFRAGMENTLoadingView
            binding.root
        } else {
            val binding = CommonRecyclerviewFragmentBinding.inflate(inflater, container, false)
            recyclerView = binding.COMMONLISTFRAGMENTListView
            progressView = binding.COMMONLISTFRAGMENTLoadingView
            binding.root
        }
    }

    /**
     * Creates the adapter in onCreate
     */
    protected open fun createAdapter(context: Context, savedInstanceState: Bundle?): UiHeterogeneousAdapter {
        return UiHeterogeneousAdapter(context)
    }

    /**
     * Initialize the UiHeterogeneousAdapter by adding sections and items to it
     */
    protected abstract fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context)

    /**
     * Subclasses override this to choose the layout; HeaderListFragment reads it to pick its
     * header layout too.
     */
    protected open fun forceSingleColumn(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no activity, neither the adapter nor the section loading component is created, so
        // later use of either throws.
        val context = activity
        if (context != null) {
            // create the adapter
            val adapter = createAdapter(context, savedInstanceState)
            this.m_adapter = adapter

            // add the loading component which handles loading to update the adapter dynamically
            m_sectionLoadingComponent = SectionLoadingComponent(adapter)
            // The component exists before initializeAdapter runs, so the subclass may call
            // registerLoaderToSection from there.
            addComponent(m_sectionLoadingComponent)

            // initialize the adapter
            initializeAdapter(adapter, context)
        }
    }

    override fun onStart() {
        super.onStart()

        // Resets the progress view to not loading on each start; the callbacks for the screen
        // loader turn it on again.
        progressView.onLoadingViewLoadingUpdate(false)
    }

    /**
     * Depends on onCreate having created the component; otherwise the lateinit access throws.
     */
    fun registerLoaderToSection(loaderTag: String, sectionIndex: Int) {
        m_sectionLoadingComponent.registerLoaderToSection(loaderTag, sectionIndex)
    }

    /**
     * A later call replaces the earlier tag; only loaders whose tag equals it drive progressView.
     */
    fun registerLoaderToScreen(loaderTag: String?) {
        m_loaderTag = loaderTag
    }

    override fun onLoaderStarted(loader: IRxLoader, model: M) {
        super.onLoaderStarted(loader, model)

        // Kotlin == on the tags uses equals, so tags with equal text match even when they are
        // different instances.
        if (loader.tag == m_loaderTag) {
            progressView.onLoadingViewLoadingUpdate(true)
        }
    }

    override fun onLoaderFinished(loader: IRxLoader, model: M) {
        super.onLoaderFinished(loader, model)

        // Both the finished and the completed callbacks hide the progress view, so either one ends
        // the loading state.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws a NullPointerException if the superclass returns no view.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // Attach a PullToRefreshComponent if we have one in the view
        val ptrLayout = R.id.ptr_layout
        // Pull-to-refresh is attached only when the inflated layout contains ptr_layout, with this
        // fragment as its refresh listener. Because the component is added during onCreateView,
        // its onViewCreated is called directly here; this call is skipped when context is null.
        if (view.findViewById<View>(ptrLayout) != null) {
            val ptc = PullToRefreshComponent(ptrLayout, this)
            addComponent(ptc)

            val context = this.context
            if (context != null) {
                ptc.onViewCreated(context, view, savedInstanceState)
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached only now that the view exists; it must already have been set in
        // onCreate.
        recyclerView.adapter = m_adapter
    }
}
