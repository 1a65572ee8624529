// Stand-in for the device's AndroidKeyStore AES KeyGenerator (tests only): takes an
// android.security.keystore.KeyGenParameterSpec, makes a random AES key of its size and keeps it under its alias
// as a plain SecretKeySpec, so the standard JCE "AES/GCM/NoPadding" Cipher can use it.
package devicekeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyGeneratorSpi extends KeyGeneratorSpi {
    private final Map<String, Key> keys;
    private String alias;
    private int keySizeBits = 256;
    private SecureRandom random;

    AesKeyGeneratorSpi(Map<String, Key> keys) {
        this.keys = keys;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec, got " + params);
        }
        KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
        // Only the alias and the size are read from the spec. Purposes, block modes, paddings and
        // the randomized-encryption rule are ignored, though the device keystore enforces them on
        // each Cipher use.
        int size = spec.getKeySize() <= 0 ? 256 : spec.getKeySize();
        if (size != 128 && size != 192 && size != 256) {
            throw new InvalidAlgorithmParameterException("Unsupported AES key size: " + size);
        }
        this.alias = spec.getKeystoreAlias();
        this.keySizeBits = size;
        this.random = random;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new InvalidParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new InvalidParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (alias == null) throw new IllegalStateException("KeyGenerator not initialised with a KeyGenParameterSpec");
        byte[] bytes = new byte[keySizeBits / 8];
        (random != null ? random : new SecureRandom()).nextBytes(bytes);
        // A plain key whose bytes can be read. The device keystore's key material never leaves it.
        SecretKey key = new SecretKeySpec(bytes, "AES");
        keys.put(alias, key);
        return key;
    }
}
