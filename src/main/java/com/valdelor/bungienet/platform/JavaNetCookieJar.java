/*
 * Moves cookies between OkHttp and a java.net CookieHandler. After a response, OkHttp's cookies go
 * back into Set-Cookie header text and are stored with the handler under the response URI. Before
 * a request, the handler's Cookie headers for that URI are split into name/value pairs and rebuilt
 * as OkHttp cookies. When the handler throws an IOException, it is logged and OkHttp never sees
 * it.
 */
package com.valdelor.bungienet.platform;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Lets OkHttp keep its cookies in a java.net CookieHandler, so OkHttp and URLConnection requests
 * share one cookie store.
 */
public final class JavaNetCookieJar implements CookieJar {
    private final CookieHandler m_cookieHandler;

    public JavaNetCookieJar(final CookieHandler cookieHandler) {
        m_cookieHandler = cookieHandler;
    }

    @Override
    public void saveFromResponse(final HttpUrl url, final List<Cookie> cookies) {
        final List<String> cookieStrings = new ArrayList<>();
        for (final Cookie cookie : cookies) {
            cookieStrings.add(cookie.toString());
        }
        try {
            // The handler takes headers as a map, so all of this response's cookies go in as one
            // Set-Cookie list.
            m_cookieHandler.put(url.uri(), Collections.singletonMap("Set-Cookie", cookieStrings));
        } catch (final IOException e) {
            // On failure, this response's cookies are not stored.
            TorrinoLog.exception(e);
        }
    }

    @Override
    public List<Cookie> loadForRequest(final HttpUrl url) {
        final Map<String, List<String>> headers;
        try {
            headers = m_cookieHandler.get(url.uri(), Collections.<String, List<String>>emptyMap());
        } catch (final IOException e) {
            TorrinoLog.exception(e);
            // The request then goes out with no cookies instead of failing.
            return Collections.emptyList();
        }

        final List<Cookie> cookies = new ArrayList<>();
        for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
            final String key = entry.getKey();
            // Only request-side cookie headers are read, matched ignoring case.
            if (!"Cookie".equalsIgnoreCase(key) && !"Cookie2".equalsIgnoreCase(key)) {
                continue;
            }
            for (final String header : entry.getValue()) {
                // A Cookie header holds name=value pairs separated by semicolons.
                for (final String pair : header.split(";")) {
                    final int equals = pair.indexOf('=');
                    // A pair with no '=' counts as a name with an empty value, so "a=1; b" gives
                    // a=1 and b="".
                    final String name = (equals < 0 ? pair : pair.substring(0, equals)).trim();
                    if (name.isEmpty()) {
                        continue;
                    }
                    String value = equals < 0 ? "" : pair.substring(equals + 1).trim();
                    // Surrounding quotes are stripped, so "x" in quotes becomes x. The length
                    // check keeps a lone quote as it is, because substring(1, 0) would throw.
                    if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    // The handler's header has no domain, path or expiry, so each cookie is
                    // rebuilt for the request host with the builder's defaults for the rest.
                    cookies.add(new Cookie.Builder().name(name).value(value).domain(url.host()).build());
                }
            }
        }
        return cookies;
    }
}
