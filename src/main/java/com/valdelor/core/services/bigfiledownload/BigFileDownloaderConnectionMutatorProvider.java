package com.valdelor.core.services.bigfiledownload;

/**
 * Provides us with ability to connect to a connection mutator.
 */
public abstract class BigFileDownloaderConnectionMutatorProvider {

    // - MEMBERS -

    /** Provider for connection. */
    private static IBigFileDownloaderConnectionMutatorProvider m_provider;

    // - METHODS -

    /** Returns provider, may return null. */
    public static IBigFileDownloaderConnectionMutatorProvider get() {
        // Null until set() has been called, so callers must check.
        return m_provider;
    }
    
    /**
     * One process-wide slot. Each call replaces the earlier provider, and passing null clears it.
     */
    public static void set(IBigFileDownloaderConnectionMutatorProvider provider) {
        m_provider = provider;
    }
}
