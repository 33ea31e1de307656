/*
 * Builds a three-level EC chain (root, mid, leaf) with BouncyCastle, plus a self-signed impostor
 * that has the root's name but different keys. It hands okhttp's BasicCertificateChainCleaner a
 * CaCertificateIndex as its trust roots and checks that the cleaned chain always runs leaf, mid,
 * root whatever order or completeness the input has. An index holding only the impostor must
 * reject the chain.
 */
package certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.BasicCertificateChainCleaner;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

/** okhttp's chain cleaner with the copied CA index as its trust roots. */
public class CaCertificateIndexTest {

    private static KeyPair keys() throws Exception {
        return KeyPairGenerator.getInstance("EC").generateKeyPair();
    }

    /** A certificate for subject signed by issuer's keys; caDepth < 0 makes it a leaf. */
    private static X509Certificate cert(String subject, KeyPair own, String issuer, KeyPair signer, int caDepth)
            throws Exception {
        X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
        // nanoTime gives each certificate built in the test a different serial.
        gen.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        gen.setSubjectDN(new X500Principal("CN=" + subject));
        gen.setIssuerDN(new X500Principal("CN=" + issuer));
        // The validity window runs from one minute before now to one hour after, so every
        // certificate is current while the test runs.
        gen.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        gen.setNotAfter(new Date(System.currentTimeMillis() + 3_600_000));
        gen.setPublicKey(own.getPublic());
        gen.setSignatureAlgorithm("SHA256withECDSA");
        // A negative caDepth leaves out basicConstraints; the root's path length of 1 allows one
        // CA below it, and mid's 0 allows only leaves below it.
        if (caDepth >= 0) {
            gen.addExtension(Extension.basicConstraints, true, new BasicConstraints(caDepth));
        }
        return gen.generate(signer.getPrivate());
    }

    @Test
    public void ordersAChainUpToTheCaWhoseKeyVerifies() throws Exception {
        KeyPair rootKeys = keys();
        KeyPair midKeys = keys();
        KeyPair otherKeys = keys();
        X509Certificate root = cert("root", rootKeys, "root", rootKeys, 1);
        X509Certificate impostor = cert("root", otherKeys, "root", otherKeys, 1);
        X509Certificate mid = cert("mid", midKeys, "root", rootKeys, 0);
        X509Certificate leaf = cert("leaf", keys(), "mid", midKeys, -1);

        // Two CAs share the root's name: only the one whose key verifies is taken.
        BasicCertificateChainCleaner cleaner = new BasicCertificateChainCleaner(new CaCertificateIndex(impostor, root));
        // The first input is out of order and gets reordered; the second lacks the root, which the
        // cleaner takes from the index.
        assertEquals(Arrays.asList(leaf, mid, root), cleaner.clean(Arrays.asList(leaf, root, mid), "host.test"));
        assertEquals(Arrays.asList(leaf, mid, root), cleaner.clean(Arrays.asList(leaf, mid), "host.test"));

        try {
            // The impostor matches mid's issuer name, but its key does not verify mid's signature,
            // so no trusted root completes the chain and SSLPeerUnverifiedException follows.
            new BasicCertificateChainCleaner(new CaCertificateIndex(impostor)).clean(Arrays.asList(leaf, mid, root), "host.test");
            fail("a chain no trusted key signed was accepted");
        } catch (SSLPeerUnverifiedException expected) {
        }
    }
}
