/*
 * Stand-in for the native library TuyaCloudStorageSignatureTools, written for this project: the real
 * library is not part of it. It signs a cloud-storage URL for
 * com.tuya.smart.cloudstorage.TuyaCloudStorageSignatureTools.generateSignedUrl, with the HMAC-SHA1 and
 * the Base64 of OpenSSL's libcrypto:
 *   string to sign: httpMethod, contentMd5, contentType, date, canonicalizedResource, joined by "\n"
 *   signature:      Base64(HMAC-SHA1(accessSecret, string to sign))
 *   result:         https://<bucket>/<objectKey>?AccessKeyId=<accessId>&Expires=<date>&Signature=<signature>
 * with each query value percent-encoded (every byte except A-Z a-z 0-9 - . _ ~).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>

enum { ACCESS_ID, ACCESS_SECRET, HTTP_METHOD, CONTENT_TYPE, CONTENT_MD5, DATE, CANONICALIZED_RESOURCE, BUCKET, OBJECT_KEY, ARGUMENTS };

static const char *const NAMES[ARGUMENTS] = {
    "accessId", "accessSecret", "httpMethod", "contentType", "contentMd5", "date", "canonicalizedResource", "bucket", "objectKey"
};

/* Copies text to out, percent-encoded where encode is set, and returns the end of what it wrote. */
static char *append(char *out, const char *text, int encode) {
    for (const unsigned char *c = (const unsigned char *) text; *c; c++) {
        if (!encode || (*c >= 'A' && *c <= 'Z') || (*c >= 'a' && *c <= 'z') || (*c >= '0' && *c <= '9')
                || *c == '-' || *c == '.' || *c == '_' || *c == '~') {
            *out++ = (char) *c;
        } else {
            out += sprintf(out, "%%%02X", *c);
        }
    }
    *out = '\0';
    return out;
}

JNIEXPORT jstring JNICALL Java_com_tuya_smart_cloudstorage_TuyaCloudStorageSignatureTools_generateSignedUrl(
        JNIEnv *env, jclass type, jstring accessId, jstring accessSecret, jstring httpMethod, jstring contentType,
        jstring contentMd5, jstring date, jstring canonicalizedResource, jstring bucket, jstring objectKey) {
    jstring strings[ARGUMENTS] = {
        accessId, accessSecret, httpMethod, contentType, contentMd5, date, canonicalizedResource, bucket, objectKey
    };
    const char *arg[ARGUMENTS] = {0};
    size_t total = 0;
    jstring result = NULL;
    for (int i = 0; i < ARGUMENTS; i++) {
        if (strings[i] == NULL) {
            (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), NAMES[i]);
            goto release;
        }
        if ((arg[i] = (*env)->GetStringUTFChars(env, strings[i], NULL)) == NULL) {
            goto release;
        }
        total += strlen(arg[i]);
    }

    /* The string to sign holds the arguments and four newlines; in the URL a byte takes at most three. */
    unsigned char signature[4 * ((EVP_MAX_MD_SIZE + 2) / 3) + 1];
    size_t to_sign_size = total + 5;
    char *buffer = malloc(to_sign_size + 3 * (total + sizeof signature) + 64);
    if (buffer == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "generateSignedUrl");
        goto release;
    }
    char *url = buffer + to_sign_size;
    char *end = buffer;
    const int signed_parts[] = { HTTP_METHOD, CONTENT_MD5, CONTENT_TYPE, DATE, CANONICALIZED_RESOURCE };
    for (int i = 0; i < 5; i++) {
        end = append(end, arg[signed_parts[i]], 0);
        if (i < 4) {
            end = append(end, "\n", 0);
        }
    }

    unsigned char digest[EVP_MAX_MD_SIZE];
    unsigned int digest_length = 0;
    HMAC(EVP_sha1(), arg[ACCESS_SECRET], (int) strlen(arg[ACCESS_SECRET]), (const unsigned char *) buffer,
            (size_t) (end - buffer), digest, &digest_length);
    EVP_EncodeBlock(signature, digest, (int) digest_length);

    end = append(url, "https://", 0);
    end = append(end, arg[BUCKET], 0);
    end = append(end, "/", 0);
    end = append(end, arg[OBJECT_KEY], 0);
    end = append(end, "?AccessKeyId=", 0);
    end = append(end, arg[ACCESS_ID], 1);
    end = append(end, "&Expires=", 0);
    end = append(end, arg[DATE], 1);
    end = append(end, "&Signature=", 0);
    append(end, (const char *) signature, 1);
    result = (*env)->NewStringUTF(env, url);
    free(buffer);

release:
    for (int i = 0; i < ARGUMENTS; i++) {
        if (arg[i] != NULL) {
            (*env)->ReleaseStringUTFChars(env, strings[i], arg[i]);
        }
    }
    return result;
}
