/*
 * Forwards every certificate check and the accepted-issuer list to the platform's default X509
 * trust manager, and builds TLS socket factories around that forwarding wrapper. The default
 * manager is looked up lazily, on first use by any instance, and then shared. Each
 * getSocketFactory call creates a fresh SSLContext.
 */
package com.valdelor.bungienet.platform.testauthentication

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Certificate trust manager that validates certificates with the platform's default trust store
 */
class TestAuthenticationTrustManager : X509TrustManager {
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }

    override fun checkClientTrusted(certificates: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(certificates, authType)
    }

    override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(certificates, authType)
    }

    companion object {
        private val defaultTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory fall back to the JVM's default trust store.
            factory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory yields no X509TrustManager.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
        /**
         * One shared wrapper instance serves every SSLContext built below.
         */
        private val trustManagers: Array<TrustManager> = arrayOf(TestAuthenticationTrustManager())

        /**
         * Returns a socket factory that uses this trust manager
         */
        @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
        fun getSocketFactory(): SSLSocketFactory {
            val sslContext = SSLContext.getInstance("TLS").apply {
                // Null key managers mean no client certificate is offered during the handshake.
                init(null, trustManagers, SecureRandom())
            }

            return sslContext.socketFactory
        }
    }
}
