/*
 * Connects a plain fragment to a shared RxFragmentModel: it adds the model as a lifecycle observer
 * and forwards activity-created, view-destroyed and refresh events to it. The register methods
 * give typed callers a way to subscribe to refreshable data sources, each under a tag, by adapting
 * their callbacks to the model's untyped addSilo calls. onCreateView checks hasRegisteredSilos, so
 * only registrations made before the view is created cause the loading overlay to be added. After
 * that, the overlay's visibility follows the model's liveIsLoading value.
 */
package com.valdelor.app.rx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.valdelor.app.R
import com.valdelor.app.fragments.UtilityFragment
import com.valdelor.app.rx.RefreshableData
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.core.data.IRefreshable
import rx.Observable
import rx.Single

abstract class RxFragment : UtilityFragment() {

    /**
     * Fetched lazily and scoped to this fragment, so the same instance is kept across
     * configuration changes.
     */
    private val rxModel: RxFragmentModel by lazy {
        ViewModelProviders.of(this).get(RxFragmentModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(rxModel)
    }

    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(rxModel)
    }

    private var loadingView: View? = null
    private var loadingProgressBar: ContentLoadingProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // If we have registered some fragment subscriptions we need to add a progress bar
        val context = context
        // The check runs once at view creation; silos added later do not add the overlay to this
        // view.
        if (rxModel.hasRegisteredSilos && context != null) {
            val root = FrameLayout(context)
            root.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            loadingView = inflater.inflate(R.layout.content_loading_progress_bar, root, false)
                    ?.also {
                        root.addView(it, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        val bar = it.findViewById<ContentLoadingProgressBar>(R.id.CONTENT_LOADING_PROGRESS_BAR_progress_bar)
                        bar?.show()
                        loadingProgressBar = bar
                    }

            return root
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the fragment as owner; a null value hides the overlay like false.
        rxModel.liveIsLoading.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean == true) {
                loadingView?.visibility = View.VISIBLE
                loadingProgressBar?.show()
            } else {
                loadingView?.visibility = View.GONE
                loadingProgressBar?.hide()
            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        rxModel.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rxModel.onActivityCreated(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        rxModel.onDestroyView(this)
    }

    /**
     * The wrapper casts the untyped value to T?; because T is erased, no check happens here, and a
     * mismatched type only shows up where onData uses the value.
     */
    fun <T> register(refreshableData: IRefreshable<out StatefulData<T>>,
                 onData: ((T?) -> Unit),
                 onError: ((Throwable) -> Unit)? = null,
                 tag: String) {
        @Suppress("UNCHECKED_CAST")
        rxModel.addSilo(this, refreshableData, { data -> onData(data as T?) }, onError, tag)
    }

    /**
     * Adapts the typed flatMap and onData to the untyped signatures addSiloFlatMap takes; the
     * casts are erased and convert nothing at runtime.
     */
    fun <T, R> registerFlatMap(refreshableData: IRefreshable<out StatefulData<T>>,
                        flatMap: ((Observable<T?>) -> Observable<R>),
                        onData: ((R?) -> Unit),
                        onError: ((Throwable) -> Unit)? = null,
                        tag: String) {
        @Suppress("UNCHECKED_CAST")
        rxModel.addSiloFlatMap(this, refreshableData, { observable -> flatMap(observable as Observable<T?>) as Observable<Any?> }, { data -> onData(data as R?) }, onError, tag)
    }

    /**
     * Wraps the factory as a refreshable source through RefreshableData.fromSingleFactory, then
     * takes the same path as register.
     */
    fun <T> registerSingle(singleFactory: (() -> Single<T>),
                       onData: ((T?) -> Unit),
                       onError: ((Throwable) -> Unit)? = null,
                       tag: String) {
        register(RefreshableData.fromSingleFactory(singleFactory), onData, onError, tag)
    }
}
