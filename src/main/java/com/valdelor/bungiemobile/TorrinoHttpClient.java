/*
 * HTTP client that, when created, routes requests through the system default proxy if one is
 * configured. It also sets a 10-second connect timeout and a 30-second socket read timeout.
 */
package com.valdelor.bungiemobile;

import android.net.Proxy;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TorrinoHttpClient extends DefaultHttpClient {
    
    private static final String TAG = "TorrinoHttpClient";

    public TorrinoHttpClient() {
        TorrinoLog.debug(TAG, "Reading proxy settings from android.net.Proxy");
        TorrinoLog.debug(TAG, "Default host: " + Proxy.getDefaultHost());
        TorrinoLog.debug(TAG, "Default port: " + Proxy.getDefaultPort());
        // http
        String host = Proxy.getDefaultHost();
        // Check if we need to proxy
        if (host != null && host.length() > 0) {
            int port = Proxy.getDefaultPort();
            HttpHost proxy = new HttpHost(host, port);
            this.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        
        HttpParams params = getParams();
        HttpConnectionParams.setConnectionTimeout(params, 10000);    // 10 seconds
        // Both timeouts are in milliseconds and go into the same params object that holds the
        // proxy route.
        HttpConnectionParams.setSoTimeout(params, 30000);            // 30 seconds
    }

}
