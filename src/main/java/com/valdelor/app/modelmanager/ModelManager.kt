package com.valdelor.app.modelmanager

import com.valdelor.bungiemobile.base.log.Logger
import java.util.UUID

/**
 * Stores a "Model" and allows follow up screens to look up these models by id. The models are kept in memory only.
 */
class ModelManager(private val id: UUID) {
    /**
     * Models are held only in this map, so they are lost when the manager is gone; a stored null
     * value cannot be told apart from a missing id.
     */
    private val m_modelStore = HashMap<UUID, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getModel(modelId: UUID): T? {
        val model = m_modelStore[modelId] as T?
        if (model == null) {
            Logger.w(TAG, "No model found for modelId: $modelId")
        }

        return model
    }

    /**
     * Each call makes a fresh random id, so storing the same model twice gives two separate
     * entries.
     */
    fun storeNewModel(model: Any?): UUID {
        val modelId = UUID.randomUUID()
        m_modelStore.put(modelId, model)
        return modelId
    }

    /**
     * Returns null and logs a warning both for an unknown id and for an id whose stored model was
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> removeModel(modelId: UUID): T? {
        val model = m_modelStore.remove(modelId) as T?
        if (model == null) {
            Logger.w(TAG, "There was no model for modelId: $modelId")
        }
        return model
    }

    companion object {
        private val TAG = ModelManager::class.java.simpleName
    }
}
