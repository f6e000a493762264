/*
 * Rebuilds a server's certificate chain in signing order and checks that it ends at a trusted
 * certificate. Starting from the first certificate sent, each pass asks the TrustRootIndex for a
 * trusted signer. If there is none, it searches the remaining sent certificates for one whose key
 * verifies the current certificate. The walk stops at a self-signed trusted root, or when nothing
 * further signs the last certificate after a trusted one was reached. Reaching no trusted
 * certificate, or needing more than nine passes, throws SSLPeerUnverifiedException.
 */
package net.ralmero;

import app.click.ChainCleaner;

import app.text.StringFormatter;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertChainCleaner extends ChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public CertChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public final List clean(String hostname, List chain) throws SSLPeerUnverifiedException {
        // The copy lets verified signers be removed as they are used, so no sent certificate is
        // appended twice and the caller's list is not changed.
        final Deque<Certificate> queue = new ArrayDeque<>(chain);

        final List<Certificate> result = new ArrayList<>();
        // An empty chain has no first element, so removeFirst throws NoSuchElementException.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        checkChain:
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) StringFormatter.getFromEnd(result, 1);

            // Try to find a trusted certificate that signed this one.
            X509Certificate trustedCert = trustRootIndex.findTrustRoot(toVerify);
            if (trustedCert != null) {
                // Reached a trusted certificate.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    // When the first certificate is itself the trusted one, it is not appended a
                    // second time.
                    result.add(trustedCert);
                }
                if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                    try {
                        trustedCert.verify(trustedCert.getPublicKey()); // Throws unless it signed itself.
                        return result; // The self-signed CA is a root. The chain is complete.
                    } catch (GeneralSecurityException e) {
                        // Fall through. Keep walking.
                    }
                }
                // The appended trusted certificate is checked in the next pass, which may extend
                // the chain beyond it.
                foundTrustedCertificate = true;
                continue;
            }

            // Find a certificate in the chain that signed this one.
            Iterator<Certificate> i = queue.iterator();
            while (i.hasNext()) {
                X509Certificate signingCert = (X509Certificate) i.next();
                boolean verified = false;

                if (toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
                    try {
                        toVerify.verify(signingCert.getPublicKey()); // Throws if toVerify wasn't signed by signingCert
                        verified = true;
                    } catch (GeneralSecurityException e) {
                        // Not the signer.
                    }
                }

                if (verified) {
                    i.remove();
                    result.add(signingCert);
                    continue checkChain;
                }
            }

            // No remaining certificate signed the last one.
            if (foundTrustedCertificate) {
                return result;
            } else {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof CertChainCleaner
                && ((CertChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public final int hashCode() {
        return trustRootIndex.hashCode();
    }
}
