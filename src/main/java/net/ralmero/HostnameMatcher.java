/*
 * Verifies TLS host names by comparing the requested host with the subject alternative names of
 * the peer's first certificate. An IP address is compared exactly, ignoring case, with the IP
 * entries. Any other name is lower-cased and matched against each DNS entry, with a trailing dot
 * added on both sides and an optional single leading wildcard label in the certificate name. The
 * subject common name is never consulted.
 */
package net.ralmero;

import util.Patterns;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Checks a host name against the subject alternative names of the peer's first certificate.
 */
public final class HostnameMatcher implements HostnameVerifier {
    /**
     * Type tags of the entries returned by getSubjectAlternativeNames: 2 marks a DNS name and 7 an
     * IP address.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;

    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    /**
     * Returns the IP entries first, then the DNS entries; a certificate without alternative names
     * gives an empty list.
     */
    public static ArrayList getSubjectAltNames(X509Certificate certificate) {
        List subjectAltNamesOfTypeIp = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
        List dnsNamesOfTypeDns = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
        final ArrayList<String> result = new ArrayList<>(subjectAltNamesOfTypeIp.size() + dnsNamesOfTypeDns.size());

        result.addAll(subjectAltNamesOfTypeIp);
        result.addAll(dnsNamesOfTypeDns);
        return result;
    }

    /**
     * Each entry is a list whose first element is the type tag and whose second is the value.
     * Entries that are short, of another type or hold a null value are skipped, and an unparsable
     * extension yields an empty list.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        final ArrayList<String> result = new ArrayList<>();
        try {
            Collection<List<?>> entries = certificate.getSubjectAlternativeNames();
            if (entries == null) {
                return Collections.emptyList();
            } else {

                for (Object o : entries) {
                    List entry = (List) o;
                    if (entry != null && entry.size() >= 2) {
                        Integer altNameType = (Integer) entry.get(0);
                        if (altNameType != null && altNameType == type) {
                            String altName = (String) entry.get(1);
                            if (altName != null) {
                                result.add(altName);
                            }
                        }
                    }
                }

                return result;
            }
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static boolean matchesHost(String hostName, X509Certificate certificate) {
        if (Patterns.ADDRESS.matcher(hostName).matches()) {
            // This is an IP address, check against the cert's IP alt names.

            List<String> certIpAddresses = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
            for (int i = 0, size = certIpAddresses.size(); i < size; i++) {
                if (hostName.equalsIgnoreCase(certIpAddresses.get(i))) {
                    return true;
                }
            }
        } else {
            // Locale.US keeps the lower-casing independent of the device locale.
            hostName = hostName.toLowerCase(Locale.US);

            for (String altName : getSubjectAltNamesOfType(certificate, ALT_DNS_NAME)) {
                if (matchesHostName(hostName, altName)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean matchesHostName(String expectedHostName, String certName) {
        // On either side, names that are empty, start with a dot or end in two dots are rejected.
        if (expectedHostName != null && expectedHostName.length() != 0 && !expectedHostName.startsWith(".") && !expectedHostName.endsWith("..")) {
            if (certName != null && certName.length() != 0 && !certName.startsWith(".") && !certName.endsWith("..")) {

                // The trailing dot makes absolute and relative forms compare equal; for example,
                // host "example.com" and certificate name "example.com." both become
                // "example.com.".
                if (!expectedHostName.endsWith(".")) {
                    expectedHostName = expectedHostName + '.';
                }

                if (!certName.endsWith(".")) {
                    certName = certName + '.';
                }

                // Lower case the certificate name.
                certName = certName.toLowerCase(Locale.US);
                return certName.contains("*") ? matchesWildcard(expectedHostName, certName) : expectedHostName.equals(certName);
            } else {
                // certName is null, empty or malformed
                return false;
            }
        } else {
            // hostName is null, empty or malformed
            return false;
        }
    }

    /**
     * Matches a normalized host name (lower-cased, ending with a dot) against a
     * normalized wildcard certificate name.
     */
    private static boolean matchesWildcard(String expectedHostName, String certName) {
        boolean isMultiWildcard = false;

        // Only a single leading "*." wildcard is accepted.
        if (certName.startsWith("*.")
                && certName.indexOf('*', 1) == -1
                && expectedHostName.length() >= certName.length()
                && !"*.".equals(certName)) {
            // The length check requires the host to be at least as long as the pattern, so
            // "*.example.com." never matches "example.com." itself, and a bare "*." is refused.
            isMultiWildcard = true;
        }

        // Example: certificate name "*.example.com." gives the suffix ".example.com.". Host
        // "a.example.com." ends with it and leaves the label "a", which holds no dot, so it
        // matches. Host "a.b.example.com." leaves "a.b" and fails.
        if (isMultiWildcard) {
            String nameSuffix = certName.substring(1);
            if (!expectedHostName.endsWith(nameSuffix)) {
                return false;
            } else {
                int suffixStartIdx = expectedHostName.length()
                        - nameSuffix.length();
                if (suffixStartIdx <= 0) {
                    return true;
                }

                // The wildcard must not match across a dot.
                int dotIndex = expectedHostName.lastIndexOf('.',
                        suffixStartIdx - 1);
                return dotIndex == -1;
            }

        } else {
            return false;
        }
    }

    /**
     * Only the first peer certificate is checked; if the peer certificates cannot be obtained, the
     * method returns false instead of throwing.
     */
    @Override
    public final boolean verify(String s, SSLSession sslSession) {
        try {
            X509Certificate certificate = (X509Certificate) sslSession.getPeerCertificates()[0];
            return matchesHost(s, certificate);
        } catch (SSLException e) {
            return false;
        }
    }
}
