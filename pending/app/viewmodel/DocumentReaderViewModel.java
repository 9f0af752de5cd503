package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.b_2;
import androidx.lifecycle.v_2;

import documentnames.FileTypeNames;

import com.ralnevio.common.f_2;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.k1_2;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import reading.ReadingOptions;
import results.DocumentResult;
import results.ResultDetail;

/**
 * Publishes reading progress through observable holders and posts a reset after a configured
 * timeout.
 */
public class DocumentReaderViewModel extends b_2 {

    private final v_2<String> message = new v_2<>();
    private final v_2<Integer> statusCode = new v_2<>();
    private final v_2<Boolean> busy = new v_2<>();
    private final v_2<ScanOutcome> outcome = new v_2<>();
    private final v_2<DocumentResult> result = new v_2<>();
    private final v_2<Void> reset = new v_2<>();

    IUniversalNfcTag nfcTag;
    private f_2 callback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The callback is taken only when the reader supplies one; otherwise it stays null and is
     * still passed to the message lookup later.
     */
    public DocumentReaderViewModel(Application instance) {
        super(instance);
        if (DocumentReader.A().c() != null)
            callback = (f_2) DocumentReader.A()
                                     .c()
                                     .get();
        scheduleTimeout();
    }

    /**
     * Always publishes the full outcome first, then handles only actions 0, 4 and 101; every other
     * action is published without further effect.
     */
    private void onCompletion(int action, DocumentResult results, DocumentReaderException error) {
        // Publicar resultado completo
        outcome.j(new ScanOutcome(action, results, error));
        switch (action) {
            case 0:
            case 4:
                // publicar el resultado y soltar el tag
                result.l(results);
                nfcTag = null; // Resetear el tag NFC
                break;

            case 101:
                // publicar mensaje y estado según el detalle del resultado
                ResultDetail rd = results != null ? results.detail : null;
                if (rd != null) {
                    if (rd.getCode() == 196608) {
                        String msg;
                        Context c = g().getApplicationContext();
                        // A value of 100 clears the message by publishing null instead of a
                        // formatted text.
                        if (rd.value != 100)
                            msg = String.format(DocumentReader.A().d(
                                    c, callback, k1_2.O2
                            ), FileTypeNames.getFileTypeName(c, rd.getFileType())
                            );
                        else msg = null;
                        message.j(msg);
                    }
                    statusCode.j(rd.getStatus());
                }
                break;

        }
    }

    private void notifyReset() {
        reset.l(null);
    }

    /**
     * Drops the callback and any pending timeout so a reset cannot fire after the view model is
     * cleared.
     */
    @Override
    protected void e() {
        super.e();
        callback = null;
        cancelPendingCallbacks();
    }

    /**
     * Clears every holder except the reset one, then starts a new timeout without cancelling an
     * earlier one, so two resets can be pending.
     */
    public void resetState() {
        message.l(null);
        statusCode.l(null);
        busy.l(null);
        outcome.l(null);
        result.l(null);
        scheduleTimeout();
    }

    public v_2<String> getMessage() {
        return message;
    }

    public v_2<DocumentResult> getResult() {
        return result;
    }

    public IUniversalNfcTag getNfcTag() {
        return nfcTag;
    }

    public v_2<Integer> getStatusCode() {
        return statusCode;
    }

    public v_2<Boolean> getBusy() {
        return busy;
    }

    public v_2<ScanOutcome> getOutcome() {
        return outcome;
    }

    public v_2<Void> getReset() {
        return reset;
    }

    /**
     * Cancels the pending timeout first so a reset cannot fire while this reading is in progress.
     */
    public void startReading(IUniversalNfcTag tag, ReadingOptions options) {
        cancelPendingCallbacks();
        busy.l(true);
        DocumentReader.A().F(
                tag, (action, results, error) -> onCompletion(action, results, error), options);
    }

    public void setNfcTag(IUniversalNfcTag tag) {
        nfcTag = tag;
    }

    /**
     * A null, zero or negative setting disables the timeout; a value of 30 posts the reset after
     * 30000 ms.
     */
    void scheduleTimeout() {
        Integer timeoutSeconds =
                DocumentReader.A().C().l();
        if (timeoutSeconds == null || timeoutSeconds <= 0) return;

        handler.postDelayed(this::notifyReset, timeoutSeconds * 1000);
    }

    /**
     * Passing null removes every callback and message on this handler, not only the reset.
     */
    void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

}
