/*
 * Keeps a typed model for a bottom-sheet fragment in the host activity's ModelManager and finds it
 * again after recreation through a UUID saved in the instance state. onCreate reads any saved id
 * and calls acquireModel, which either fetches the stored model or creates and stores a new one.
 * onSaveInstanceState writes the id back, and onDestroy removes the model unless the activity is
 * only changing configuration. Lifecycle events and refresh requests are passed to a shared
 * RxFragmentModel, whose loading flag drives an overlay progress bar that onCreateView adds when
 * silos are registered.
 */
package com.valdelor.app.rx.fragment

import android.os.Bundle
import android.os.ParcelUuid
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.valdelor.app.R
import com.valdelor.app.fragments.UtilityBottomSheetFragment
import com.valdelor.app.modelmanager.ModelManager
import com.valdelor.app.modelmanager.ModelManagerOwner
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.FragmentModel

import java.util.UUID

/**
 * M is the concrete model type; subclasses build it in createModel, and it can be read through
 * model once onCreate has run.
 */
abstract class RxBottomSheetFragment<M : FragmentModel> : UtilityBottomSheetFragment() {

    companion object {
        private val TAG = RxBottomSheetFragment::class.java.simpleName

        /**
         * Prefixed with the class name to keep this bundle key distinct from other entries in the
         * saved state.
         */
        private val SAVE_MODEL_ID = RxBottomSheetFragment::class.java.name + ".MODEL_ID"
    }

    /**
     * Resolved on first access; ViewModelProviders returns the same instance for this fragment
     * across configuration changes.
     */
    private val rxModel: RxFragmentModel by lazy {
        ViewModelProviders.of(this).get(RxFragmentModel::class.java)
    }

    lateinit var model: M
        private set

    private var m_modelId: UUID? = null
    /**
     * Resolved lazily on first use, which must happen while the fragment is attached; a host
     * context that is not a ModelManagerOwner throws IllegalArgumentException.
     */
    private val m_modelManager: ModelManager by lazy {
        val context = context
        val owner = context as? ModelManagerOwner
                ?: throw IllegalArgumentException("ModelFragment must live inside a ModelManagerOwner Activity")
        owner.modelManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered first so rxModel sees the lifecycle events that follow.
        lifecycle.addObserver(rxModel)

        // A null bundle or a missing entry leaves m_modelId null, so acquireModel creates a fresh
        // model.
        savedInstanceState?.let {
            val parcelable = it.getParcelable<ParcelUuid>(SAVE_MODEL_ID)
            if (parcelable != null) {
                m_modelId = parcelable.uuid
            }
        }
        // Until this assignment, reading the lateinit model throws.
        model = acquireModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(SAVE_MODEL_ID, ParcelUuid(m_modelId))
    }

    override fun onDestroy() {
        val currentActivity = activity
        // On a configuration change the model stays stored, so the recreated fragment can find it
        // again by the saved id.
        if (currentActivity != null && !currentActivity.isChangingConfigurations) {
            // remove the pojo model
            if (activity != null && !(activity!!.isDestroyed)) {
                m_modelId?.let {
                    m_modelManager.removeModel<FragmentModel>(it)
                }
            }
        }
        super.onDestroy()

        lifecycle.removeObserver(rxModel)
    }

    private var loadingView: View? = null
    private var loadingProgressBar: ContentLoadingProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // If we have registered some fragment subscriptions we need to add a progress bar
        val context = context
        // The view is wrapped only when silos are registered and a context is available; otherwise
        // the plain view is returned.
        if (rxModel.hasRegisteredSilos && context != null) {
            val root = FrameLayout(context)
            root.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // The view is inflated without attaching, then added after the content, so it draws on
            // top of it.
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

        // A null value counts as not loading and hides the overlay.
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

    abstract fun createModel(): M

    /**
     * If a saved id is present but the manager no longer holds that model, a new model is created
     * and its new id replaces the old one, so the next save writes the new id.
     */
    private fun acquireModel(): M {
        val modelId = m_modelId
        return if (modelId != null) {
            var returnModel = m_modelManager.getModel<M>(modelId)
            if (returnModel == null) {
                Logger.w(TAG, "We had a saved model ID but the model was gone")
                returnModel = createModel()
                m_modelId = m_modelManager.storeNewModel(returnModel)
            }
            returnModel
        } else {
            val returnModel = createModel()
            m_modelId = m_modelManager.storeNewModel(returnModel)
            returnModel
        }
    }
}
