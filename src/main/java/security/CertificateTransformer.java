/*
 * Single-method contract that maps one X509Certificate to another; implementations decide how.
 */
package security;

import java.security.cert.X509Certificate;

public abstract interface CertificateTransformer {

    public abstract X509Certificate transformCertificate(X509Certificate original);

}
