package com.valdelor.bungienet.platform;

/** The Connection Config is used by {@link GlobalConnectionManager} to determine certain behaviour of the DataToken */
public class ConnectionConfig {

    /** Only used by the GlobalConnectionManager.**/
    public final boolean m_managed;
    /** Determines if your listener will be notified if your token fails. */
    public final boolean m_yellAboutError;
    /** ConnectionTimeout in milliseconds */
    public final long m_connectionTimeoutMs;

    /**
     * All three presets use a 60000 ms (60 s) timeout. createCall matches configs by identity, not
     * by value. Only MANAGED and UNMANAGED reuse the shared client; MANAGED_SILENT still gets a
     * client of its own.
     */
    public static final ConnectionConfig MANAGED = new ConnectionConfig( true, true, 60000L );
    /** An unmanaged token will not check the GlobalConnectionManager for in flight responses it can join. */
    public static final ConnectionConfig UNMANAGED = new ConnectionConfig( false, true, 60000L );
    public static final ConnectionConfig MANAGED_SILENT = new ConnectionConfig( true, false, 60000L );

    /**
     * Any config built here is never identical to a preset, so each call made with it gets its own
     * derived client.
     */
    public ConnectionConfig(boolean managed, boolean yellAboutError, long connectionTimeoutMilliseconds) {
        m_managed = managed;
        m_yellAboutError = yellAboutError;
        m_connectionTimeoutMs = connectionTimeoutMilliseconds;
    }

}
