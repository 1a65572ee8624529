// Installs the in-memory stand-in for the device's "AndroidKeyStore" before Robolectric creates the Application
// (the app keeps its preferences in EncryptedSharedPreferences, which need that provider). Security is global to
// the JVM while each Robolectric sandbox has its own class loader, so any earlier "AndroidKeyStore" provider is
// replaced every time, which also starts every test with an empty keystore.
package devicekeystore;

import java.security.Security;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class AndroidKeyStorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }
}
