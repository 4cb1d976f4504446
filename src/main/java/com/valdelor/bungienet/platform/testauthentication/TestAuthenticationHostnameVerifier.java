package com.valdelor.bungienet.platform.testauthentication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * This class is used to disable hostname checking for connections while authenticating against torrino.net.
 */
public final class TestAuthenticationHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(final String hostname, final SSLSession session)
    {

        return true;
    }
}
