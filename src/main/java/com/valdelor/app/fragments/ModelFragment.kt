/*
 * Gives each Fragment a model kept in the host Activity's ModelManager, found again through a UUID
 * saved in instance state. onCreate restores the saved UUID and then calls acquireModel, so model
 * can only be read after onCreate. acquireModel reuses the stored model if it still exists;
 * otherwise it creates one with createModel and stores it. onDestroy removes the model only on a
 * final teardown, so it survives a configuration change.
 */
package com.valdelor.app.fragments

import android.os.Bundle
import android.os.ParcelUuid
import com.valdelor.app.modelmanager.ModelManager
import com.valdelor.app.modelmanager.ModelManagerOwner
import com.valdelor.app.rx.fragment.RxFragment
import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.FragmentModel
import java.util.UUID

abstract class ModelFragment<M : FragmentModel> : RxFragment() {
    /**
     * Holds the key into the ModelManager; it is null until a model is stored or restored.
     */
    private var m_modelId: UUID? = null

    private val m_modelManager: ModelManager by lazy {
        // Resolved on first use, which is in onCreate, so the host Activity must implement
        // ModelManagerOwner.
        val owner = context as? ModelManagerOwner ?: throw IllegalArgumentException("ModelFragment must live inside a ModelManagerOwner Activity")
        owner.modelManager
    }

    lateinit var model: M
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            m_modelId = savedInstanceState.getParcelable<ParcelUuid>(SAVE_MODEL_ID)?.uuid
        }

        model = acquireModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the key so a recreated instance can find the same model in onCreate.
        outState.putParcelable(SAVE_MODEL_ID, ParcelUuid(m_modelId))
    }

    override fun onDestroy() {
        // If the Activity is null, both comparisons are false and the model is kept.
        if (activity?.isChangingConfigurations == false && activity?.isDestroyed == false) {
            m_modelId?.let {
                val removedModel = m_modelManager.removeModel<FragmentModel>(it)
            }
        }

        super.onDestroy()
    }

    private fun acquireModel(): M {

        val savedId = m_modelId

        val retrievedModel: M
        if (savedId != null) {
            var maybeModel = m_modelManager.getModel<M>(savedId)
            // The saved ID points to nothing, so a new model is created and stored under a fresh
            // ID.
            if (maybeModel == null) {
                Logger.w(TAG, "We had a saved model ID but the model was gone")
                maybeModel = createModel()
                m_modelId = m_modelManager.storeNewModel(maybeModel)
            }
            retrievedModel = maybeModel
        } else {
            retrievedModel = createModel()
            m_modelId = m_modelManager.storeNewModel(retrievedModel)
        }

        return retrievedModel
    }

    abstract fun createModel(): M

    companion object {
        private val TAG = ModelFragment::class.java.simpleName
        private val SAVE_MODEL_ID = ModelFragment::class.java.name + ".MODEL_ID"
    }
}
