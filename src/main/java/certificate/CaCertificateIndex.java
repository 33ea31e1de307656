/*
 * Indexes CA certificates by subject so that a certificate's issuer can be found by name and then
 * confirmed by signature. The constructor groups the given certificates into insertion-ordered
 * sets keyed by subject principal. findByIssuerAndSignature fetches the set for the certificate's
 * issuer principal and returns the first member whose public key verifies the certificate.
 * Equality and hashing depend on that map alone.
 */
package certificate;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class CaCertificateIndex implements TrustRootIndex {
    /**
     * Maps each subject principal to a set of certificates carrying that subject; passing the same
     * certificate twice leaves one entry.
     */
    public final LinkedHashMap issuers;

    public CaCertificateIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap certificatesBySubject = new LinkedHashMap();
        int i = 0;
        int length = caCerts.length;
        while (i < length) {
            X509Certificate caCert = caCerts[i];
            i++;
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Several certificates can share a subject name, so each subject maps to a set,
            // created on first sight, rather than to one certificate.
            Object certificates = certificatesBySubject.get(subjectX500Principal);
            if (certificates == null) {
                certificates = new LinkedHashSet();
                certificatesBySubject.put(subjectX500Principal, certificates);
            }
            ((Set) certificates).add(caCert);
        }
        this.issuers = certificatesBySubject;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Object issuer = null;
        // When no CA has the certificate's issuer as its subject, the method returns null without
        // trying any key.
        Iterable iterable = (Set) this.issuers.get(issuerX500Principal);
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                boolean verified = false;
                // verify throws when the signature does not match or the key is unusable; any
                // exception just moves on to the next candidate.
                try {
                    certificate.verify(((X509Certificate) next).getPublicKey());
                    verified = true;
                } catch (Exception ignored) {
                }
                if (verified) {
                    issuer = next;
                    break;
                }
            }
            // Still null here if no candidate's key verified the certificate.
            return (X509Certificate) issuer;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two indexes are equal when their subject-to-certificates maps are equal.
        return obj == this || ((obj instanceof CaCertificateIndex) && Intrinsics.areEqual(((CaCertificateIndex) obj).issuers, this.issuers));
    }

    @Override
    public final int hashCode() {
        return this.issuers.hashCode();
    }
}
