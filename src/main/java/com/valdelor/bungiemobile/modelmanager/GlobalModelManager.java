/*
 * Keeps model objects outside activity instances in a two-level map: each manager id maps to a
 * LocalModelManager, and each of those maps a random model id to a TorrinoLoaderModel. A caller
 * first gets a manager id from newLocalModelManager(), then stores models under it and later reads
 * or removes them using both ids. A lifecycle listener registered at construction drops a whole
 * manager, with all its models, when a ModelManagerOwner activity is destroyed while finishing. An
 * unknown id only logs a warning and yields null, except when storing, which throws.
 */
package com.valdelor.bungiemobile.modelmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashMap;
import java.util.UUID;

/**
 * This class stores LocalModelManagers in a Map, keyed by their id. A new LocalModelManager is
 * created with newLocalModelManager(), and models are stored, fetched and removed using the id
 * of the LocalModelManager they belong to.
 *
 * Only activities that implement the {@link ModelManagerOwner} interface have their
 * LocalModelManager removed automatically once they are finishing and get destroyed.
 */
public class GlobalModelManager {

    public static final String TAG = "ModelManager";

    /**
     * Internal class that stores models in own map
     * @param <M> the Model type (anything, but need the type for casting.)
     */
    private static class LocalModelManager<M> {

        private final HashMap<UUID, M> m_modelStore = new HashMap<>();
        private final UUID m_id;

        public LocalModelManager(UUID id) {
            m_id = id;
        }

        public UUID getId() {
            return m_id;
        }

        /**
         * Null here means the id was never stored or was already removed; both cases log the same
         * warning.
         */
        public M getModel(UUID modelId) {

            M model = m_modelStore.get(modelId);

            if (model == null) {
                Log.w(TAG, "No model found for modelId: " + modelId);
            }

            return model;
        }

        public UUID storeNewModel(M model) {

            // Each call makes a fresh random id, so storing the same model twice gives two ids
            // that both map to it, and each must be removed separately.
            UUID modelId = UUID.randomUUID();
            m_modelStore.put(modelId, model);

            Log.d(TAG, "STORE models: " + m_modelStore.size());

            return modelId;
        }

        public M removeModel(UUID modelId) {
            M removedModel = m_modelStore.remove(modelId);

            if (removedModel == null) {
                Log.w(TAG, "There was no model for modelId: " + modelId);
            }

            Log.d(TAG, "REMOVE models: " + m_modelStore.size());
            return removedModel;
        }
    }

    /**
     * Entries are added only by newLocalModelManager() and removed only by the activity listener
     * below.
     */
    private HashMap<UUID, LocalModelManager<TorrinoLoaderModel>> m_modelManagerStore = new HashMap<>();

    /**
     * Registering here means every activity destroyed anywhere in the app passes through
     * onActivityDestroyed below.
     */
    public GlobalModelManager(BnetApp app) {
        app.registerActivityLifecycleCallbacks(new ActivityListener());
    }

    public TorrinoLoaderModel getModel(UUID modelId, UUID modelManagerId) {

        // An unknown or already removed manager id yields null rather than an exception, so
        // callers must handle a null model.
        LocalModelManager<TorrinoLoaderModel> localModelManager = m_modelManagerStore.get(modelManagerId);
        TorrinoLoaderModel model = null;

        if (localModelManager != null) {
            model = localModelManager.getModel(modelId);
        } else {
            Log.w(TAG, "No model found for modelId: " + modelId);
        }

        return model;
    }

    public UUID storeNewModel(TorrinoLoaderModel model, UUID modelManagerId) {

        LocalModelManager<TorrinoLoaderModel> localModelManager = m_modelManagerStore.get(modelManagerId);

        // Unlike get and remove, storing under an unknown id throws, so newLocalModelManager()
        // must have been called first and its owner not yet destroyed.
        if (localModelManager == null) {
            throw new IllegalStateException("No model manager available for id: " + modelManagerId);
        }

        return localModelManager.storeNewModel(model);
    }

    public TorrinoLoaderModel removeModel(UUID modelId, UUID modelManagerId) {

        LocalModelManager<TorrinoLoaderModel> localModelManager = m_modelManagerStore.get(modelManagerId);
        TorrinoLoaderModel removedModel = null;

        if (localModelManager != null) {
            removedModel = localModelManager.removeModel(modelId);
        } else {
            Log.w(TAG, "No model manager available for id: " + modelManagerId);
        }

        return removedModel;
    }

    /**
     * A null id reports false without a lookup; a manager removed when its activity finished also
     * reports false.
     */
    public boolean isValidLocalModelManager(UUID modelManagerId) {

        if (modelManagerId != null) {
            LocalModelManager<TorrinoLoaderModel> localModelManager = m_modelManagerStore.get(modelManagerId);
            return localModelManager != null;
        } else {
            return false;
        }
    }

    public UUID newLocalModelManager() {
        // The generated id is both the map key and the manager's own id, so getId() always matches
        // its key.
        LocalModelManager<TorrinoLoaderModel> localModelManager = new LocalModelManager<>(UUID.randomUUID());
        m_modelManagerStore.put(localModelManager.getId(), localModelManager);
        return localModelManager.getId();
    }

    /**
     * Only the destroy callback does any work, so pausing, stopping or saving state leaves every
     * store in place.
     */
    private class ActivityListener implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

            // A destroy without isFinishing(), such as during a configuration change, keeps the
            // store; only a finishing ModelManagerOwner loses it, and stores created for any other
            // caller are never removed here.
            if ((activity instanceof  ModelManagerOwner) && activity.isFinishing()) {
                ModelManagerOwner hasModelManager = (ModelManagerOwner)activity;
                Log.d(TAG, activity.getClass().getSimpleName() + " is finishing ... DESTROYING IT!");
                LocalModelManager<?> lmm = m_modelManagerStore.remove(hasModelManager.getModelManagerId());
                if (lmm == null) {
                    Log.w(TAG, "There was no Model Manager found for id: " + hasModelManager.getModelManagerId());
                } else {
                    Log.d(TAG, "Removing LMM with " + lmm.m_modelStore.size() + " stored models");
                }
            }
            Log.d(TAG, "Remaining LMM: " + m_modelManagerStore.size());
        }
    }

}
