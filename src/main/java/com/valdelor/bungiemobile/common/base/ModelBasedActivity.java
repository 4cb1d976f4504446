/*
 * Keeps one ModelManager alive across configuration changes such as rotation. onCreate reuses the
 * manager handed back as the last custom non-configuration instance, or creates a new one with a
 * random UUID. onRetainCustomNonConfigurationInstance returns it so that the next instance can
 * pick it up.
 */
package com.valdelor.bungiemobile.common.base;

import android.os.Bundle;

import com.valdelor.app.modelmanager.ModelManager;
import com.valdelor.app.modelmanager.ModelManagerOwner;

import java.util.UUID;

/**
 * An {@link android.app.Activity} that is backed by a {@link ModelManager} for mobile data that
 * will persist rotations, etc.
 */
public class ModelBasedActivity extends BaseAppActivity implements ModelManagerOwner {

    private ModelManager m_modelManager;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        final Object customNonConfigurationInstance = getLastCustomNonConfigurationInstance();
        if (customNonConfigurationInstance instanceof ModelManager) {
            m_modelManager = (ModelManager) customNonConfigurationInstance;
        } else {
            m_modelManager = new ModelManager(UUID.randomUUID());
        }

        // The manager is assigned before super.onCreate, so getModelManager already returns it
        // while the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return m_modelManager;
    }

    @Override
    public ModelManager getModelManager() {
        return m_modelManager;
    }

}
