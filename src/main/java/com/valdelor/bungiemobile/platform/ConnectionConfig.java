/*
 * Immutable connection settings: a managed flag, an error-reporting flag and a timeout in
 * milliseconds. The two presets differ only in the managed flag, and both use a 15-second timeout.
 */
package com.valdelor.bungiemobile.platform;

public class ConnectionConfig {
    public final boolean m_managed;
    public final boolean m_yellAboutError;
    public final long m_connectionTimeoutMs;

    public static final ConnectionConfig MANAGED = new ConnectionConfig(true,  true,  15000L);
    public static final ConnectionConfig UNMANAGED = new ConnectionConfig(false, true,  15000L);

    public ConnectionConfig(boolean managed, boolean yellAboutError, long connectionTimeoutMs) {
        m_managed = managed;
        m_yellAboutError = yellAboutError;
        m_connectionTimeoutMs = connectionTimeoutMs;
    }

}
