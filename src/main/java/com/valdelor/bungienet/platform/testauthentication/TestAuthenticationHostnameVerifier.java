package com.valdelor.bungienet.platform.testauthentication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * This class is used to check the hostname for connections while authenticating against torrino.net, as the
 * platform's default hostname verifier does.
 */
public final class TestAuthenticationHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(final String hostname, final SSLSession session)
    {

        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
