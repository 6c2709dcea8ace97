/*
 * Exposes one native routine that builds a signed URL from access credentials, request headers,
 * bucket and object key. The static initializer loads its library when the class initializes.
 */
package com.tuya.smart.cloudstorage;

import unnamed.Probe;

public class TuyaCloudStorageSignatureTools {
    /**
     * The body lives in the native library, so the nine arguments must stay in the order the
     * native side expects.
     */
    public static native String generateSignedUrl(final String accessId,final String accessSecret,final String httpMethod,final String contentType,final String contentMd5,final String date,final String canonicalizedResource,final String bucket,final String objectKey);

    static {
        // Without this load, calling generateSignedUrl throws UnsatisfiedLinkError.
        System.loadLibrary("TuyaCloudStorageSignatureTools");
        // These calls run only if the library loaded without throwing.
        Probe.touch();
        Probe.touch();
        Probe.touchValue(0);
        Probe.touchValue(0);
        Probe.touch();
        Probe.touchValue(0);
        Probe.touchValue(0);
        Probe.touch();
        Probe.touchValue(0);
        Probe.touchValue(0);
        Probe.touch();
        Probe.touch();
        Probe.touchValue(0);
        Probe.touchValue(0);
        Probe.touch();
        Probe.touch();
        Probe.touchValue(0);
        Probe.touch();
        Probe.touchValue(0);
        Probe.touchValue(0);
        Probe.touch();
        Probe.touchValue(0);
        Probe.touch();
        Probe.touchValue(0);
        Probe.touch();
        Probe.touchValue(0);
        Probe.touch();
    }
}
