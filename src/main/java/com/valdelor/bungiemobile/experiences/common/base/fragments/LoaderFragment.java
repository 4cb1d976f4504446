package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.Dependency;
import com.valdelor.bungiemobile.experiences.common.base.ModelBasedActivity;
import com.valdelor.bungiemobile.modelmanager.GlobalModelManager;
import com.valdelor.bungiemobile.modelmanager.ModelManagerOwner;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.joda.time.Instant;

/**
 * Base class for the majority of fragments.
 *
 * Major features:
 *      Automatic creation {@link #createModel} of a single model (with optional restore across activity changes)
 *      Automatic activation {@link #getNumAutomaticLoaders} of 1 or more Loaders that are pre-hooked to a {@link TorrinoLoader}
 *      Automatic handling of the triad of View, UI Thread, and Network; synchronizing the correct mix of them as they go through their lifecycles
 *      Pull to refresh support delegating its impact across all loaders with {@link #onRefresh()}
 *
 *
 */
public abstract class LoaderFragment<M extends TorrinoLoaderModel> extends InjectedFragment implements LoaderManager.LoaderCallbacks<M> {
    /**
     * Keys are prefixed with the class name so they cannot collide with keys other classes save
     * into the same Bundle.
     */
    private final static String SAVE_MODEL_ID = LoaderFragment.class.getName() + ".MODEL_ID";
    private final static String SAVE_MODEL_MANAGER_ID = LoaderFragment.class.getName() + ".MODEL_MANAGER_ID";

    private final static String TAG = LoaderFragment.class.getSimpleName();

    private Handler m_uiHandler;

    /**
     * The same id is passed to showLoading and hideLoading, so a hide always matches this
     * fragment's show.
     */
    private static final int LOADER_LOAD_ID_OFFSET = 2000;

    /**
     * The model being used by this fragment
     */
    private M m_model;
    private UUID m_modelId;
    private UUID m_modelManagerId;

    /**
     * A list of token IDs and the last {@link Instant} that token was acknowledged
     */
    private Set<Integer> m_knownLoaderIndexes = new HashSet<>();
    /**
     * Keyed by loader id. It is cleared when views are created or torn down, on refresh, on detach
     * and on a model change, so the next result of each loader is treated as new.
     */
    private Map<Integer, Instant> m_loaderAckInstants = new HashMap<>();

    /**
     * Will be true when the loaders are actively being forced to refresh/
     * updated before resetting/reinitting the loaders here
     */
    private boolean m_isRefreshing = false;

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get our model going
        if (savedInstanceState!=null) {
            // we have been saved so we have saved out model references

            final ParcelUuid parcelModelManagerId = savedInstanceState.getParcelable(SAVE_MODEL_MANAGER_ID);
            // The saved model id is trusted only while its manager is still valid; otherwise both
            // ids are dropped and a fresh model is made below.
            if (parcelModelManagerId!=null) {
                m_modelManagerId = parcelModelManagerId.getUuid();
                if (!BnetApp.modelManager().isValidLocalModelManager(m_modelManagerId)) {
                    Log.w(TAG, "Saved ModelManagerId was no longer valid");
                    m_modelManagerId = null;
                } else {
                    final ParcelUuid parcelModelId = savedInstanceState.getParcelable(SAVE_MODEL_ID);
                    if (parcelModelId!=null) {
                        m_modelId = parcelModelId.getUuid();
                    }
                }
            }
        }

        // Without a restored manager the host activity supplies one; any other kind of host is
        // rejected.
        if (m_modelManagerId==null) {
            final Activity activity = this.getActivity();
            if (activity instanceof ModelManagerOwner) {
                final ModelManagerOwner owner = (ModelManagerOwner)activity;
                m_modelManagerId = owner.getModelManagerId();
            } else {
                throw new IllegalStateException("LoaderFragment must live inside an Activity which implements ModelManagerOwner");
            }
        }

        // Must follow the manager id lookup, because acquireModel stores new models under that id.
        m_model = this.acquireModel();

        m_uiHandler = new Handler();

        // Automatic loaders use ids 0 to getNumAutomaticLoaders()-1; a count of 3 gives ids 0, 1
        // and 2. startLoader adds further ids later.
        for (int i = 0; i < getNumAutomaticLoaders(); ++i) {
            m_knownLoaderIndexes.add(i);
        }
    }

    @Override
    protected void onReload() {
        if (m_uiHandler != null) {
            // Posted to run after the current callback returns; isReady is checked again at that
            // point.
            m_uiHandler.post(new Runnable() {
                @Override
                public void run() {
                if (LoaderFragment.this.isReady()) {
                    LoaderManager loaderManager = LoaderFragment.this.getLoaderManager();
                    for (int loaderIndex = 0; loaderIndex < getNumAutomaticLoaders(); ++loaderIndex) {
                        final Loader<?> loader = loaderManager.getLoader(loaderIndex);
                        // A reset loader is restarted; otherwise initLoader reuses a live loader
                        // or creates a missing one.
                        if (loader != null && loader.isReset()) {
                            loaderManager.restartLoader(loaderIndex, null, LoaderFragment.this);
                        } else {
                            loaderManager.initLoader(loaderIndex, null, LoaderFragment.this);
                        }
                    }
                    updateLoading();
                }
            }
            });
        }
    }

    protected int getNumAutomaticLoaders() { return 0; }

    @Override // refresh - gracefully reload all model and load data
    public void onRefresh() {
        // reset the loader state and init a new loader
        m_isRefreshing = true;
        // With no ack times left, the first result of each recreated loader passes ackLoader.
        m_loaderAckInstants.clear();

        // destroy the loaders immediately so the callbacks won't get hit with "old" data poorly
        // trigger the loaders to latch back unto the model
        LoaderManager loaderManager = getLoaderManager();
        // m_isRefreshing stays true through this loop, so getLoader receives isRefreshing true for
        // every loader created here.
        for (int i=0; i < getNumAutomaticLoaders(); ++i) {
            m_model.resetLoaderState(i);
            // Destroying first forces initLoader to create a new loader instead of returning the
            // old one with its old data.
            loaderManager.destroyLoader(i);
            loaderManager.initLoader(i, null, this);
        }

        updateLoading();
        m_isRefreshing = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        m_loaderAckInstants.clear();
    }

    @Override
    public void onDestroy() {
        // only completely destroy the model if we are really going away and NOT simply rotating in place etc...
        final Activity activity = this.getActivity();
        // On a configuration change the model stays in the manager so the recreated fragment can
        // reclaim it through the saved id.
        final boolean isConfigChange = activity.isChangingConfigurations();
        if (!isConfigChange && !isActivityDestroyed()) {
            GlobalModelManager modelManager = BnetApp.modelManager();
            if (m_modelId!=null) {
                if (m_modelManagerId!=null) {
                    modelManager.removeModel(m_modelId, m_modelManagerId);
                } else {
                    Log.e(TAG, "Model Manager ID is null, can't remove model");
                }
            }  else {
                Log.i(TAG, "Model ID is null, nothing to remove");
            }
        }

        super.onDestroy();

        m_loaderAckInstants.clear();
    }

    private boolean isActivityDestroyed() {
        final Activity activity = this.getActivity();

        boolean isDestroyed = false;

        // Activity.isDestroyed exists only from API 18; older versions rely on ModelBasedActivity
        // reporting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            isDestroyed = this.getActivity().isDestroyed();
        } else {
            if (activity instanceof ModelBasedActivity) {
                ModelBasedActivity modelBasedActivity = (ModelBasedActivity)activity;
                isDestroyed = modelBasedActivity.isDestroyed();
            } else {
                throw new IllegalStateException("LoaderFragment must exist instead a ModelBasedActivity");
            }
        }

        return isDestroyed;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        m_loaderAckInstants.clear();
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_loaderAckInstants.clear();

        // -1 marks an update not tied to any loader, which ackLoader always accepts, so the first
        // render shows whatever the model already holds.
        updateViews(getContext(), m_model, -1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persist our model related stuff
        outState.putParcelable(SAVE_MODEL_ID, new ParcelUuid(m_modelId));
        outState.putParcelable(SAVE_MODEL_MANAGER_ID, new ParcelUuid(m_modelManagerId));
    }
    //endregion

    //region Loading

    public void startLoader(int loaderId, boolean forceReset) {
        // at this point NOT necessarily a loader id created by the automatic loaders (Ie, loaders are MUCH more dynamic now)
        if (isReady() && m_model != null) {
            // Recorded so isLoading also tracks loaders started here. Ids are never removed from
            // this set.
            m_knownLoaderIndexes.add(loaderId);
            LoaderManager loaderManager = getLoaderManager();
            // Destroying first makes initLoader build a fresh loader instead of reattaching to the
            // existing one.
            if (forceReset == true) {
                loaderManager.destroyLoader(loaderId);
            }
            loaderManager.initLoader(loaderId, null, this);

            updateLoading();
        }
    }

    protected void destroyLoader(int loaderId) {
        LoaderManager loaderManager = getLoaderManager();
        loaderManager.destroyLoader(loaderId);
    }

    protected final void forceUpdateViews() {
        if (isReady()) {
            Context context = getActivity();
            updateViews(context, getModel(), -1);
        }
    }

    /**
     * At the time when the updateViews for the frag is happening, we need to know if we (should) still be responding to the
     * specific loader's value. For example a large fragment may have several loaders/tokens pending and are waiting on them
     * to come back and before they do additional work, they should check if their load token is still the one that's intended.
     * This MUST BE CALLED before calling ABOVE .getModel()...
     *
     * NOTE: I can imagine a scenario where we could have a "stack" involved here for additional checks, at the time the sub-loader
     * gets around to running its callback it may find that it too was loaded far too late, whereas the parent loader was likely
     * loaded this entire time and its callback propped it up.
     *
     * @param loaderToCheck the loader that we are responding to
     * @param loaderIndex   the loader that last kicked off or gave us information from the network
     * @return true if loaderIndex==-1, or if loaderToCheck==loaderIndex and the loader is new or was updated since its last ack
     */
    public boolean ackLoader(int loaderToCheck, int loaderIndex) {
        // Loader 2 acked at T1: a later check for loader 2 is true only if the model reports
        // loader 2 updated after T1, and the ack time then becomes now. Mismatched ids return
        // false and change nothing.
        boolean ack = false;

        if (loaderIndex == -1) {
            ack = true;
        } else {
            if (loaderToCheck == loaderIndex) {
                Instant lastNotificationUpdateInstant = m_loaderAckInstants.get(loaderToCheck);
                if (lastNotificationUpdateInstant != null) {
                    m_loaderAckInstants.put(loaderToCheck, lastNotificationUpdateInstant);

                    final M model = getModel(); // At this point we about to get our model and rebind but, safely tell if we are interested in this update or not

                    if (model.isLoaderUpdatedAfterInstant(loaderToCheck, lastNotificationUpdateInstant)) {
                        ack = true;
                    }
                } else {
                    // first time setting up this loader
                    ack = true;
                }

                // Every matching check moves the ack time forward, even one that returns false.
                Instant instant = Instant.now();
                m_loaderAckInstants.put(loaderToCheck, instant);
            }

        }

        return ack;
    }

    //endregion

    //region Models
    // Allow subclasses to produce the model
    public abstract M createModel();

    //endregion

    //region Loaders
    protected abstract TorrinoLoader<M> getLoader(Context context, int index, boolean isRefreshing);
    protected void loaderComplete(Context context, M model, int loaderId) {}

    private M acquireModel() {
        M model = null;
        GlobalModelManager modelManger = BnetApp.modelManager();
        if (m_modelId!=null) {
            // there a model associated with this UUID
            model = (M)modelManger.getModel(m_modelId, m_modelManagerId);
            // The saved id can outlive its model; a new model then replaces it under a new id.
            if (model==null) {
                // the model was gone we need to create a new one
                Log.w("ModelManager", "We had a saved model ID but the model was gone" );
                model = this.createModel();
                m_modelId = modelManger.storeNewModel(model, m_modelManagerId);
            }
        } else {
            // we had none yet, create one, register it, and save off the guid
            model = this.createModel();

            // Without a manager id the model is held only by this fragment and cannot be restored
            // after recreation.
            if (m_modelManagerId!=null) {
                m_modelId = modelManger.storeNewModel(model, m_modelManagerId);
            } else {
                Log.e(TAG, "Could not get ModelManagerId, we will lose data");
            }
        }

        Log.d("ModelManager", "Model Acquired: " + model);

        return model;
    }


    public M getModel() { return m_model; }

    private boolean isLoading() {
        boolean isLoading = false;

        LoaderManager loaderManager = getLoaderManager();
        for (int loaderIndex : m_knownLoaderIndexes) {
            Loader<M> activeLoader = loaderManager.getLoader(loaderIndex);
            // Any loader that is started, not abandoned and not reset counts as loading.
            if (activeLoader!=null
                    && activeLoader.isStarted()
                    && !activeLoader.isAbandoned()
                    && !activeLoader.isReset()) {
                isLoading = true;
            }
        }

        return isLoading;
    }
    
    private void updateLoading()  {
        if (isReady()) {
            final boolean isLoading = isLoading();

            if (isLoading) {
                showLoading(this, LOADER_LOAD_ID_OFFSET);
            } else {
                hideLoading(this, LOADER_LOAD_ID_OFFSET);
            }

            onUpdateLoading(m_model, isLoading);
        }
    }


    protected void onUpdateLoading(M model, boolean isLoading) {
    }

    //endregion

    // Connect the loaders to the model
    @Override
    public Loader<M> onCreateLoader(int i, Bundle bundle) {
        Loader<M> loader = null;
        // If the fragment is not ready, dependencies are unmet or there is no model, null is
        // returned; getLoader may also return null.
        if (isReady() && Dependency.areDependenciesMet(this) && m_model != null) {
            final Context context = this.getActivity();

            if (context != null) {
                loader = this.getLoader(context, i, m_isRefreshing);
                // The loader is given the shared model, so its results land in the same model that
                // updateViews reads.
                if (loader != null) {
                    ((TorrinoLoader<M>) loader).setModel(this.getModel());
                }
            }
        }

        return loader;
    }

    // Pump the data from the loader back into the model
    @Override
    public void onLoadFinished(Loader<M> loader, M model)
    {
        if (isReady()) {
            // A different model instance makes earlier ack times meaningless.
            if (model != m_model) {
                m_loaderAckInstants.clear();
            }

            int loaderIndex = loader.getId();
            Context context = this.getActivity();
            updateViews(context, model, loaderIndex);
            loaderComplete(context, model, loaderIndex);
            updateLoading();
        }
    }

    @Override
    public void onLoaderReset(Loader<M> loader) {
        if (isReady()) {
            updateLoading();
        }
    }

    protected abstract void updateViews(Context context, M model, int loaderIndex);
}
