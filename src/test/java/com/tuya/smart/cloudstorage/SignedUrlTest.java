/*
 * Checks generateSignedUrl against a URL built independently here. That URL takes an HMAC-SHA1
 * over the newline-joined method, MD5, type, date and resource, keyed with the UTF-8 secret and
 * Base64-encoded, then percent-encodes each query value. It also checks that a null argument
 * raises a NullPointerException whose message is the parameter's name.
 */
package com.tuya.smart.cloudstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class SignedUrlTest {
    @Test
    void signsAGetAndAPut() throws Exception {
        // Roughly 14,000 characters with 2,000 slashes; the expected URL appends objectKey
        // unencoded, so the slashes must survive as they are.
        String longKey = "photos/".repeat(2000) + "cat.jpg";
        // The space and slash in the id must come out as %20 and %2F in AccessKeyId.
        assertSigned("AK id/1", "secret", "GET", "", "", "1797411600", "/bucket-a/clip.mp4", "bucket-a.example.test", "clip.mp4");
        // The comma, spaces and colons in this date must be percent-encoded in Expires, while the
        // plus in the secret only changes the key bytes.
        assertSigned("AK2", "s3cr+t", "PUT", "image/jpeg", "1B2M2Y8AsgTpgAmY7PhCfg==", "Wed, 16 Dec 2026 09:00:00 GMT",
                "/bucket-b/" + longKey, "bucket-b.example.test", longKey);
    }

    @Test
    void aNullArgumentThrowsNamingIt() {
        NullPointerException thrown = assertThrows(NullPointerException.class,
                () -> TuyaCloudStorageSignatureTools.generateSignedUrl("id", "secret", "GET", "", null, "1", "/r", "b", "k"));
        assertEquals("contentMd5", thrown.getMessage());
    }

    private static void assertSigned(String accessId, String accessSecret, String httpMethod, String contentType, String contentMd5,
            String date, String canonicalizedResource, String bucket, String objectKey) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The MD5 comes before the content type here, although generateSignedUrl takes contentType
        // first.
        String toSign = String.join("\n", httpMethod, contentMd5, contentType, date, canonicalizedResource);
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        assertEquals("https://" + bucket + "/" + objectKey + "?AccessKeyId=" + encode(accessId) + "&Expires=" + encode(date)
                        + "&Signature=" + encode(signature),
                TuyaCloudStorageSignatureTools.generateSignedUrl(accessId, accessSecret, httpMethod, contentType, contentMd5,
                        date, canonicalizedResource, bucket, objectKey));
    }

    /**
     * Keeps letters, digits and "-._~", and writes every other UTF-8 byte as uppercase %XX. For
     * example, "+" becomes %2B and "=" becomes %3D, and b & 0xff keeps multi-byte characters as
     * values 0 to 255.
     */
    private static String encode(String value) {
        StringBuilder encoded = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            boolean unreserved = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0;
            encoded.append(unreserved ? String.valueOf(c) : String.format("%%%02X", (int) c));
        }
        return encoded.toString();
    }
}
