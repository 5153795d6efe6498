// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

/** Helpers of the sign-in page. */
public class i {

    /** An installed app's signing certificate. */
    public static class a {
        public final byte[] a;

        public a(byte[] certificate) {
            this.a = certificate;
        }
    }

    /** Only web pages (http or https) may be opened. */
    public static boolean b(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The user-agent suffix naming this app and its version. */
    public static String c(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return " AlipaySDK(" + context.getPackageName() + "/" + version + ")";
    }

    /** The signing certificate of an installed package, or null when it is not installed. */
    @SuppressWarnings("deprecation")
    public static a a(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            return new a(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The hex RSA modulus of the certificate's public key, or null when it can't be read. */
    public static String a(byte[] certificate) {
        if (certificate == null) {
            return null;
        }
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certificate));
            PublicKey key = cert.getPublicKey();
            if (key instanceof RSAPublicKey) {
                return ((RSAPublicKey) key).getModulus().toString(16);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
