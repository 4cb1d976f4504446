package com.valdelor.core.services.bigfiledownload;

/**
 * Stored and handed out through BigFileDownloaderConnectionMutatorProvider, which holds one at a
 * time.
 */
public interface IBigFileDownloaderConnectionMutatorProvider {

    /** Returns IConnectionMutator that was mutated to allow connection. */
    public IConnectionMutator getConnectionMutator();

}
