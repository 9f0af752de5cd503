/*
 * Runs an NFC document read through the DocumentReader singleton and publishes its progress as
 * LiveData. The completion callback posts the full outcome, publishes the result for actions 0 and
 * 4, and turns a detail with code 196608 into a localized message and a status. A Handler on the
 * main looper fires a reset signal after the reader's configured timeout. Construction and
 * resetState schedule that timeout, while startReading and onCleared cancel it.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import documentnames.FileTypeNames;

import com.ralnevio.common.CommonCallback;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.k1_2;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import callbacks.ReadingOptions;
import results.DocumentResult;
import results.ResultDetail;

public class DocumentReaderViewModel extends AndroidViewModel {

    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> busy = new MutableLiveData<>();
    private final MutableLiveData<ScanOutcome> outcome = new MutableLiveData<>();
    private final MutableLiveData<DocumentResult> result = new MutableLiveData<>();
    private final MutableLiveData<Void> reset = new MutableLiveData<>();

    IUniversalNfcTag nfcTag;
    /**
     * Read from the reader's callback reference at construction when one exists; it is passed to
     * getLocalizedString and set to null in onCleared.
     */
    private CommonCallback callback;

    /**
     * Bound to the main looper, so notifyReset runs on the main thread, where LiveData.setValue
     * must be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DocumentReaderViewModel(Application instance) {
        super(instance);
        if (DocumentReader.getInstance().getCallbackRef() != null)
            callback = (CommonCallback) DocumentReader.getInstance()
                                     .getCallbackRef()
                                     .get();
        scheduleTimeout();
    }

    private void onCompletion(int action, DocumentResult results, DocumentReaderException error) {
        // Publicar resultado completo
        outcome.postValue(new ScanOutcome(action, results, error));
        switch (action) {
            case 0:
            case 4:
                // publicar el resultado y soltar el tag
                result.setValue(results);
                nfcTag = null; // Resetear el tag NFC
                busy.setValue(false);
                break;

            case 101:
                // publicar mensaje y estado según el detalle del resultado
                ResultDetail rd = results != null ? results.detail : null;
                if (rd != null) {
                    // Only this detail code produces a message; other codes still reach the status
                    // post below.
                    if (rd.getCode() == 196608) {
                        String msg;
                        Context c = getApplication().getApplicationContext();
                        // A value of 100 posts null, which clears the message; any other value
                        // fills the localized template with the name of the detail's file type.
                        if (rd.value != 100)
                            msg = String.format(DocumentReader.getInstance().getLocalizedString(
                                    c, callback, k1_2.O2
                            ), FileTypeNames.getFileTypeName(c, rd.getFileType())
                            );
                        else msg = null;
                        message.postValue(msg);
                    }
                    statusCode.postValue(rd.getStatus());
                }
                break;

        }
    }

    private void notifyReset() {
        reset.setValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        callback = null;
        // Drops the pending reset so it cannot fire after the view model is cleared.
        cancelPendingCallbacks();
    }

    /**
     * Leaves nfcTag and the reset stream untouched, then schedules a new timeout.
     */
    public void resetState() {
        message.setValue(null);
        statusCode.setValue(null);
        busy.setValue(null);
        outcome.setValue(null);
        result.setValue(null);
        scheduleTimeout();
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<DocumentResult> getResult() {
        return result;
    }

    public IUniversalNfcTag getNfcTag() {
        return nfcTag;
    }

    public MutableLiveData<Integer> getStatusCode() {
        return statusCode;
    }

    public MutableLiveData<Boolean> getBusy() {
        return busy;
    }

    public MutableLiveData<ScanOutcome> getOutcome() {
        return outcome;
    }

    public MutableLiveData<Void> getReset() {
        return reset;
    }

    public void startReading(IUniversalNfcTag tag, ReadingOptions options) {
        // The pending reset is cancelled first so an earlier timeout cannot interrupt this read;
        // no new timeout is scheduled here.
        cancelPendingCallbacks();
        busy.setValue(true);
        DocumentReader.getInstance().startNfcRecognition(
                tag, (action, results, error) -> onCompletion(action, results, error), options);
    }

    public void setNfcTag(IUniversalNfcTag tag) {
        nfcTag = tag;
    }

    void scheduleTimeout() {
        Integer timeoutSeconds =
                DocumentReader.getInstance().getReaderOptions().getReadingTimeout();
        // A null or non-positive timeout disables the reset.
        if (timeoutSeconds == null || timeoutSeconds <= 0) return;

        // Seconds become milliseconds through int arithmetic, so 30 gives a 30000 ms delay; values
        // above 2147483 would overflow.
        handler.postDelayed(this::notifyReset, timeoutSeconds * 1000);
    }

    void cancelPendingCallbacks() {
        // A null token removes every pending callback and message on this handler, not only
        // resets.
        handler.removeCallbacksAndMessages(null);
    }

}
