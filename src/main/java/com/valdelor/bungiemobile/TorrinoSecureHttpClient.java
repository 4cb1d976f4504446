package com.valdelor.bungiemobile;

/**
 * The client for the API's POST requests. Their URLs are https when UseSecureUrlKey is set; the
 * default scheme registry verifies the server against the platform's trusted certificates, and
 * proxy and timeouts are those of TorrinoHttpClient.
 */
public class TorrinoSecureHttpClient extends TorrinoHttpClient {
}
