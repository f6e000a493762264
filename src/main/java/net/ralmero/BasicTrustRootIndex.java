/*
 * Indexes a fixed set of CA certificates by subject name and finds the one whose public key
 * verifies a given certificate. The constructor groups certificates that share a subject, keeping
 * the order they were passed in. findTrustRoot looks up the certificate's issuer and tries each
 * candidate in turn.
 */
package net.ralmero;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectDn = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCerts = certsBySubject.get(subjectDn);
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet<>(1);
                certsBySubject.put(subjectDn, subjectCerts);
            }
            subjectCerts.add(caCert);
        }
    }

    /**
     * Returns the first candidate, in constructor order, whose key verifies the signature. Any
     * verification exception just moves on to the next candidate. No subject match, or no
     * verifying key, gives null.
     */
    @Override
    public final X509Certificate findTrustRoot(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> set = certsBySubject.get(issuer);
        if (set == null) return null;

        for (X509Certificate ca : set) {
            PublicKey publicKey = ca.getPublicKey();
            try {
                cert.verify(publicKey);
                return ca;
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        return other instanceof BasicTrustRootIndex
                && ((BasicTrustRootIndex) other).certsBySubject.equals(certsBySubject);
    }

    @Override
    public final int hashCode() {
        return certsBySubject.hashCode();
    }
}
