/*
 * Stand-in for the app's back end: the server side of the app's request encryption
 * (EncryptedData / EncryptedDataLondon with EncryptionHelper). The app AES-encrypts the bean JSON
 * (AES/CBC/PKCS7, key = a random 32-character string, IV = a random 16-character string, both used as
 * their character bytes), RSA-OAEP-encrypts the AES key with the server's public key, and sends
 * {encData, symkey, iv} with base64 (Android Base64.DEFAULT, line-wrapped) for encData and symkey and
 * the IV in the clear. This class makes a fresh RSA key pair at start, gives out the public key as
 * the PEM the app stores (pref newKey("public_key")) and decrypts with the private key.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    /** A body that does not decrypt with this server's key. */
    public static final class DecryptionFailed extends Exception {
        private static final long serialVersionUID = 1L;

        DecryptionFailed(String message, Throwable cause) {
            super(message, cause);
        }
    }

    // Android's "RSA/NONE/OAEPPadding" is OAEP with SHA-1 and MGF1(SHA-1), as is this JDK name.
    private static final String RSA = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
    // PKCS7 and PKCS5 padding are the same for AES's 16-byte blocks.
    private static final String AES = "AES/CBC/PKCS5Padding";

    private final KeyPair keyPair;
    private final String publicKeyPem;

    Crypto() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            keyPair = gen.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        String b64 = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                .encodeToString(keyPair.getPublic().getEncoded());
        publicKeyPem = "-----BEGIN PUBLIC KEY-----\n" + b64 + "\n-----END PUBLIC KEY-----";
    }

    /**
     * The public key as PEM ("-----BEGIN PUBLIC KEY-----\n" + base64 X.509 in 64-char lines +
     * "\n-----END PUBLIC KEY-----"), the form EncryptionHelper.encryptRSA strips and decodes.
     */
    public String publicKeyPem() {
        return publicKeyPem;
    }

    /** Plain text of an encrypted request: encData and symkey in base64, iv as sent. */
    public String decrypt(String encData, String symkey, String iv) throws DecryptionFailed {
        if (encData == null || symkey == null || iv == null) {
            throw new DecryptionFailed("encData, symkey and iv are all required", null);
        }
        try {
            Cipher rsa = Cipher.getInstance(RSA);
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(symkey));
            Cipher aes = Cipher.getInstance(AES);
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = aes.doFinal(Base64.getMimeDecoder().decode(encData));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new DecryptionFailed(e.toString(), e);
        }
    }
}
