// Stand-in for the device's "AndroidKeyStore" JCA provider, for tests on the JVM (Robolectric has none). It keeps
// keys in memory: a KeyStore of type AndroidKeyStore and an AES KeyGenerator taking a KeyGenParameterSpec.
package devicekeystore;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** The keys of this provider instance, by alias; shared by every KeyStore and KeyGenerator it makes. */
    private final Map<String, Key> keys = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Offers only a KeyStore and an AES KeyGenerator, kept in memory for the life of this
     * instance. The device provider also makes HMAC keys and RSA and EC key pairs, and keeps them
     * across restarts.
     */
    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android keystore");
        putService(new Service(this, "KeyStore", NAME, InMemoryKeyStoreSpi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
                return new InMemoryKeyStoreSpi(keys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesKeyGeneratorSpi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
                return new AesKeyGeneratorSpi(keys);
            }
        });
    }
}
