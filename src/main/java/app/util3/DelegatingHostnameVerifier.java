/*
 * Accepts a TLS hostname only when both hostname and session are present and the platform's
 * default HTTPS verifier accepts them.
 */
package app.util3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DelegatingHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        if (hostname == null || session == null) {
            // A null hostname or session is rejected outright rather than passed on.
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
