package mx.com.rallaren.selsator.ui.licenses.detail.qr;

/**
 * Provides the key under which QrViewModel is held in the view model map.
 */
public final class QrViewModelKeyFactory {
    private QrViewModelKeyFactory() {
    }

    public static String provide() {
        return "mx.com.rallaren.selsator.ui.licenses.detail.qr.QrViewModel";
    }
}
