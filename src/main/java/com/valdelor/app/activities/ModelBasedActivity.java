/*
 * Activity base that keeps one ModelManager across configuration changes. It hands the manager
 * back as the retained non-configuration instance and reuses it on the next onCreate.
 */
package com.valdelor.app.activities;

import android.os.Bundle;

import com.valdelor.app.modelmanager.ModelManager;
import com.valdelor.app.modelmanager.ModelManagerOwner;

import java.util.UUID;

public abstract class ModelBasedActivity extends BaseActivity
    implements ModelManagerOwner {

  @Override
  protected void onCreate(Bundle bundle) {
    // Assigned before super.onCreate, so getModelManager already works during the base setup; a
    // new random UUID is used when nothing was retained.
    final Object lastCustomNonConfigurationInstance = getLastCustomNonConfigurationInstance();
    if (lastCustomNonConfigurationInstance instanceof ModelManager) {
      m_modelManager = (ModelManager) lastCustomNonConfigurationInstance;
    } else {
      m_modelManager = new ModelManager(UUID.randomUUID());
    }

    super.onCreate(bundle);
  }

  @Override
  public Object onRetainCustomNonConfigurationInstance() {
    return m_modelManager;
  }

  @Override
  public ModelManager getModelManager() {
    return m_modelManager;
  }

  private ModelManager m_modelManager;
}
