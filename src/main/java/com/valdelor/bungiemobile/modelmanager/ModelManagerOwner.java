package com.valdelor.bungiemobile.modelmanager;

import java.util.UUID;

/**
 * Implemented by activities that own a local model manager. This interface exposes a single
 * method getModelManagerId(), which returns the id obtained from
 * GlobalModelManager.newLocalModelManager(). The local model manager is removed when the
 * activity is finishing and gets destroyed.
 */
public interface ModelManagerOwner {
    /**
     * Must return the same id that was registered, including after the activity is recreated.
     * Otherwise the manager is not found on destroy and only a warning is logged.
     */
    public UUID getModelManagerId();
}
