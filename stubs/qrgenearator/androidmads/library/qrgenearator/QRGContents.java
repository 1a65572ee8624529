// Stand-in for QRGenearator (androidmads.library.qrgenearator): the content types QRGEncoder accepts.
package androidmads.library.qrgenearator;

public final class QRGContents {
    private QRGContents() {
    }

    /**
     * Only TEXT is defined here, while the library's Type also has EMAIL, PHONE, SMS, CONTACT and
     * LOCATION.
     */
    public static final class Type {
        private Type() {
        }

        /** Plain text, encoded as it is. */
        public static final String TEXT = "TEXT_TYPE";
    }
}
