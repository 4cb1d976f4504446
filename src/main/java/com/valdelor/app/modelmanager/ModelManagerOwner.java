package com.valdelor.app.modelmanager;

/**
 * This interface defines a contract for an object that owns a {@link ModelManager}.
 */
public interface ModelManagerOwner {
    /**
     * Implementers expose the model manager they own to other objects.
     */
    ModelManager getModelManager();
}
