/*
 * Builds, once per instance, a TLS socket factory whose only trust manager is the platform default
 * X509 one, for handing to an HTTP client.
 */
package com.belsadex.tkbd.moudle.network.utils;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 证书校验：用系统信任的证书（X509TrustManager）初始化的 TLS SSLContext
 */
public class CustomTrust {

    private SSLSocketFactory sslSocketFactory;

    public CustomTrust(Context context) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // If several X509 managers are returned, the last one wins.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Wrapping in an unchecked exception keeps the constructor free of throws clauses;
            // callers see a crash rather than a null factory.
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }
}
