/*
 * Encrypts JSON objects and decrypts strings in the RNCryptor format with AES-256 through
 * JNCryptor, carrying ciphertext as Base64, and computes hex MD5 digests. Both cipher methods
 * fetch the password from password() on each call.
 */
package com.seltevik.heyzhima.utils.jncryptor;

import android.util.Base64;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 推送消息、设备二维码、广告请求里的数据加解密（RNCryptor格式，Base64传输）与md5
 */
public class DecodeEncodeUtil {

    /**
     * 与后台约定的RNCryptor密码：取系统属性 zlp.jncryptor.password，未设置时为 "zlp-jncryptor"
     */
    private static char[] password() {
        // Read on every call, so a property set later takes effect on the next encode or decode.
        return System.getProperty("zlp.jncryptor.password", "zlp-jncryptor").toCharArray();
    }

    /**
     * 32位小写十六进制md5
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0..255 and %02x keeps a leading zero,
                // so 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String jncryptorEncode(JSONObject jsonObject) throws CryptorException {
        byte[] data = new AES256JNCryptor().encryptData(
                jsonObject.toString().getBytes(StandardCharsets.UTF_8), password());
        // NO_WRAP yields a single line with no newlines.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String jncryptorDecode(String base64) throws CryptorException {
        // DEFAULT decoding accepts input with or without line breaks; a wrong password or
        // corrupted data throws CryptorException, and malformed Base64 throws
        // IllegalArgumentException.
        byte[] data = new AES256JNCryptor().decryptData(Base64.decode(base64, Base64.DEFAULT), password());
        return new String(data, StandardCharsets.UTF_8);
    }
}
