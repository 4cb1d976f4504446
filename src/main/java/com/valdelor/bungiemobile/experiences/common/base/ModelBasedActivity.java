/*
 * Gives each activity instance a local model manager ID from the app-wide GlobalModelManager and
 * keeps it across recreation by saving it in the instance state bundle. On create it reuses the
 * saved ID when the global manager still considers it valid; otherwise it asks for a new one. The
 * ID is exposed through getModelManagerId. It also tracks destruction itself so isDestroyed
 * answers on platform versions below SDK 18.
 */
package com.valdelor.bungiemobile.experiences.common.base;

import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.modelmanager.GlobalModelManager;
import com.valdelor.bungiemobile.modelmanager.ModelManagerOwner;

import java.util.UUID;

public class ModelBasedActivity extends AppCompatActivity implements ModelManagerOwner {
    private final static String TAG = ModelBasedActivity.class.getSimpleName();

    private static final String SAVE_MODEL_MANAGER_ID = ModelBasedActivity.class.getName() + ".MODEL_MANAGER_ID";

    private UUID m_modelManagerId;

    @Override public void onCreate(Bundle savedInstanceState) {
        m_modelManagerId = null;

        final GlobalModelManager globalModelManager = BnetApp.modelManager();
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_MODEL_MANAGER_ID)) {
            ParcelUuid modelManagerId = savedInstanceState.getParcelable(SAVE_MODEL_MANAGER_ID);
            if (modelManagerId == null) {
                // A present key with a null value is treated as corrupt state and fails fast
                // rather than silently creating a new manager.
                throw new IllegalStateException("ModelManagerOwner's ID was parceled but empty?!");
            }

            m_modelManagerId = modelManagerId.getUuid();
            if (!globalModelManager.isValidLocalModelManager(m_modelManagerId)) {
                Log.w("ModelManager", "ModelManager's ID was no longer valid, creating a new one");
                m_modelManagerId = globalModelManager.newLocalModelManager();
            }
        } else {
            m_modelManagerId = globalModelManager.newLocalModelManager();
        }

        // The ID is assigned before super.onCreate, which restores fragments, so anything restored
        // there already sees a valid ID.
        super.onCreate(savedInstanceState);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(SAVE_MODEL_MANAGER_ID, new ParcelUuid(m_modelManagerId));
    }

    @Override public UUID getModelManagerId() {
        return m_modelManagerId;
    }

    private boolean m_isDestroyedCompat;

    @Override
    protected void onDestroy() {
        m_isDestroyedCompat = true;
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return super.isDestroyed();
        } else {
            // Below SDK 18 the flag set in onDestroy stands in for the platform method.
            return m_isDestroyedCompat;
        }
    }
}
