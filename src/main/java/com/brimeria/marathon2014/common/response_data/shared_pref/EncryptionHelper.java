/*
 * Offers string helpers for encryption and hashing: random alphanumeric strings, AES-CBC and
 * RSA-OAEP encryption returned as Base64 text, and SHA-256 digests written as lowercase hex.
 * getInstance hands out one shared instance. No method reads or writes instance fields, so the
 * methods can be called in any order. randomString(16) gives 16 ASCII characters, or 16 bytes,
 * which is a valid AES-128 key and CBC IV length for encryptAESWithIV.
 */
package com.brimeria.marathon2014.common.response_data.shared_pref;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionHelper {
    private static EncryptionHelper encryptionHelper;

    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    private static final String AES = "AES";
    private static final String RSA = "RSA";

    private static final byte[] FIXED_IV = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    private static final String CIPHER_NAME_RSA = "RSA/NONE/OAEPPadding";

    private static final String CIPHER_NAME_AES = "AES/CBC/PKCS7Padding";


    private String publicKeyBytesBase64, privateKeyBytesBase64;



    /**
     * Each character is drawn uniformly from 62 symbols; len 0 returns "", and a negative len
     * throws from the StringBuilder constructor.
     */
    public String randomString(int len) {
        final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

        SecureRandom rnd = new SecureRandom();

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }

    public String encryptAESWithIV(String text, String key, String initVector) {
        try {

            // Key and IV bytes come from the default charset; the key must be 16, 24 or 32 bytes
            // and the IV 16 bytes, or init throws and the method returns "".
            byte[] iv = initVector.getBytes();
            byte[] keyBytes = key.getBytes();
            byte[] messageBytes = text.getBytes();

            //get the instance of IvParameterSpec
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            //get the instance of SecretKeySpec
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, AES);

            //get the instance of cipher
            Cipher cipher = Cipher.getInstance(CIPHER_NAME_AES);

            //initialize the Cipher
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            //encrypt the bytes
            byte[] encryptedBytes = cipher.doFinal(messageBytes);

            //encode to string
            String enc = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

            // Base64.DEFAULT wraps long output and ends with a newline, so callers comparing or
            // sending the text must allow for that.
            return enc;
        } catch (Exception e) {
            Log.e("EVENT Exception", "Message:"+e.getMessage()+"Message:"+e.getLocalizedMessage());
        }
        // Any failure is logged and gives an empty string, never an exception.
        return "";
    }



    /**
     * Accepts s either as a PEM public key or as a bare Base64 X.509 key body.
     */
    public String encryptRSA(String response, String s) {
        try {

            String start = "-----BEGIN PUBLIC KEY-----\n";
            s = s.replace(start, "");
            String end = "-----END PUBLIC KEY-----";
            s = s.replace(end, "");
            // Removing the header, footer and newlines leaves only the Base64 body for decoding.
            s = s.replace("\n", "");

                try {
                    byte[] publicBytes = Base64.decode(s.trim().getBytes(), Base64.DEFAULT);
                    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
                    KeyFactory keyFactory = KeyFactory.getInstance(RSA);
                    PublicKey pubKey = keyFactory.generatePublic(keySpec);
                    Cipher cipher = Cipher.getInstance(CIPHER_NAME_RSA);
                    cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                    // OAEP limits plaintext size: with a 2048-bit key and the default SHA-1
                    // parameters, at most 256 - 2*20 - 2 = 214 bytes.
                    byte[] encrypted = cipher.doFinal(response.getBytes());
                    return new String(Base64.encode(encrypted, Base64.DEFAULT),StandardCharsets.UTF_8);

                } catch (Exception e) {
                    Log.e("EVENT Exception", " Message:"+e.getMessage()+" -- "+e.getLocalizedMessage());
                    // Decoding, key parsing or encryption failures, including a null response,
                    // return an empty string.
                    return "".replaceAll("([\\r\\n])", "");
                }
        } catch (Exception e) {
            Log.e("EVENT Exception", " Message:"+e.getMessage()+" -- "+e.getLocalizedMessage());
            // Reached only when a step outside the inner try throws, such as s being null; this
            // path returns null, not "".
            return null;
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static EncryptionHelper getInstance(Context context) {
        if (encryptionHelper == null) {
            encryptionHelper = new EncryptionHelper();
        }
        return encryptionHelper;
    }

    public String encryptSHA256(String dataString) {
        MessageDigest md = null;
        String res = "";
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Log.e("@EncryptionHelper", "Error initializing SHA-256 message digest");
        }
        if (md != null) {
            // Characters outside ASCII are encoded as '?', so different non-ASCII inputs can hash
            // alike.
            md.update(dataString.getBytes(StandardCharsets.US_ASCII));
            byte[] sha256hash = md.digest();
            res = convertToHex(sha256hash);
        }
        // Yields 64 hex characters, or "" if SHA-256 is unavailable; a null dataString throws.
        return res;
    }

    private String convertToHex(byte[] raw) {
        final StringBuilder hex = new StringBuilder();
        for (final byte b : raw) {
            // The first pass takes the high nibble and the second the low nibble; byte 0xAB gives
            // 10 then 11, which become "ab".
            for (int i = b >>> 4 & 0x0f, j = 0; j < 2; i = b & 0x0f, j++) {
                hex.append((char) (i >= 0 && i <= 9 ? '0' + i : 'a' + i - 10));
            }
        }
        return hex.toString();
    }

    public String sha256Hash(String val) throws NoSuchAlgorithmException {
        // Wraps the text in twice its length on both sides; "abc" (length 3) becomes "6abc6".
        val = val.length() * 2 + val + val.length() * 2;
        // UTF-16LE uses two bytes per character, so "6abc6" hashes as 10 bytes.
        byte[] utf16 = val.getBytes(StandardCharsets.UTF_16LE);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        String sb = "";
        if (digest != null) {
            digest.update(utf16);
            for (byte b : digest.digest()) {
                // %02x keeps the leading zero, so 0x0a becomes "0a"; unlike encryptSHA256, a
                // missing algorithm is thrown to the caller.
                sb += String.format("%02x", b);
            }
        }
        return sb;
    }

}
