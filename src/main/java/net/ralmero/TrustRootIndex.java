/*
 * Lookup that CertChainCleaner uses to end a chain at a trusted certificate.
 */
package net.ralmero;

import java.security.cert.X509Certificate;

/**
 * Given a certificate, finds the trusted certificate that signed it, or null if there is none.
 */
public interface TrustRootIndex {
    X509Certificate findTrustRoot(X509Certificate cert);
}
