package com.valdelor.bungienet.platform;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request with the app's User-Agent: the app version code and the Android release.
 */
public final class TorrinoUserAgentInterceptor implements Interceptor {
    private final String m_userAgent;

    public TorrinoUserAgentInterceptor(final int versionCode) {
        m_userAgent = "TorrinoMobile/" + versionCode + " (Android " + Build.VERSION.RELEASE + ")";
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request().newBuilder()
                .header("User-Agent", m_userAgent)
                .build();
        return chain.proceed(request);
    }
}
