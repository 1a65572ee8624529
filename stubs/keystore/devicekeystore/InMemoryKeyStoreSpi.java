// Stand-in for the device's AndroidKeyStore KeyStore (tests only): secret keys held in memory by alias; nothing
// is written anywhere, load(null) is the only way to open it.
package devicekeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;

import javax.crypto.SecretKey;

public final class InMemoryKeyStoreSpi extends KeyStoreSpi {
    private final Map<String, Key> keys;

    InMemoryKeyStoreSpi(Map<String, Key> keys) {
        this.keys = keys;
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
        if (stream != null) throw new IllegalArgumentException("AndroidKeyStore is loaded with load(null)");
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("AndroidKeyStore cannot be stored");
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        // Returns the raw key object as stored. The device keystore returns a key whose material
        // cannot be read.
        return keys.get(alias);
    }

    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
        Key key = keys.get(alias);
        return key == null ? null : new KeyStore.SecretKeyEntry((SecretKey) key);
    }

    @Override
    public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam)
            throws KeyStoreException {
        if (!(entry instanceof KeyStore.SecretKeyEntry)) throw new KeyStoreException("Only secret keys are kept: " + entry);
        keys.put(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey());
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        // Private keys with certificate chains are refused here, though the device keystore
        // accepts them.
        if (!(key instanceof SecretKey)) throw new KeyStoreException("Only secret keys are kept: " + key);
        keys.put(alias, key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Encoded key entries are not supported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        // The device keystore can hold trusted certificate entries, but this stub cannot.
        throw new KeyStoreException("Certificate entries are not supported");
    }

    @Override
    public void engineDeleteEntry(String alias) {
        keys.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        synchronized (keys) {
            return Collections.enumeration(new ArrayList<>(keys.keySet()));
        }
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return keys.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return keys.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return keys.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        // Gives the time of the call rather than when the key was made. The device keystore
        // records the actual creation time.
        return keys.containsKey(alias) ? new Date() : null;
    }
}
