/*
 * Callback interface that changes a given HttpURLConnection in place.
 */
package com.valdelor.core.services.bigfiledownload;

import java.net.HttpURLConnection;

public interface IConnectionMutator {

    public void mutate(HttpURLConnection connection);

}
