/*
 * Reads a document's contactless chip, either through the phone's NFC adapter or through an
 * external BLE card reader managed by the BleActivity base class. An NFC tag arrives as a new
 * intent through foreground dispatch. A BLE reader goes through battery read, MTU negotiation and
 * polling, and once an ATR arrives the activity relaunches itself single-top, so both paths meet
 * in handleNfcIntent and the view model's startReading. Live data from the view model (busy flag,
 * message, progress, result, outcome, reset) drives the screen and the final report to
 * DocumentReader. The shared isNeedToStopPolling flag decides whether disconnectBleDevice stops
 * the reader's polling.
 */
package com.ralnevio.documentreader.api;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.utils.NfcDispatchHelper;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import documentnames.ResultNames;
import logging.FocusAreaCalculator;
import logging.Logger2;
import logging.PermissionChecker;
import reader.CardReaderAdapter;
import results.DocumentResult;
import app.ble.BleApduTransceiver;
import app.smartcard.CardReaderListener;
import app.ui.Id3Reader;
import app.viewmodel.DocumentReaderViewModel;
import app.viewmodel.DocumentReaderViewModelFactory;
import app.viewmodel.ScanOutcome;

import java.util.concurrent.Executors;

public class RfidActivity extends BleActivity {

    /**
     * Starts true. It is cleared when a reader connects, when the MTU is known, when processing
     * starts and on each new intent. It is set again on skip, on back, on a readiness error and on
     * a final result. disconnectBleDevice stops polling only while it is true.
     */
    public boolean isNeedToStopPolling = true;
    /**
     * One set is reused: startArrowAnimation fills and starts it, and setProcessing(true) cancels
     * it.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    private NfcAdapter nfcAdapter;
    private ImageButton skipButton;
    private Button settingsButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout readerLayout;
    private ImageView batteryIcon;
    private ImageView bleStatusIcon;
    private TextView statusText;
    private ImageView guideImage;
    private RelativeLayout messageLayout;
    private ImageView cardImage;
    private ImageView errorIcon;
    /**
     * Mirrors the view model's busy flag. While it is true, startArrowAnimation does nothing.
     */
    private boolean processing;
    private TextView hintText;
    private View overlayView;
    private DocumentReaderViewModel viewModel;

    /**
     * Registered in onResume and unregistered in onPause. When the BLE service is required,
     * turning NFC on stops the connected reader's polling, and turning it off restarts the BLE
     * chain through requestMtu.
     */
    private final BroadcastReceiver nfcStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Broadcasts without an action are ignored.
            if (action == null)
                return;

            if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                if (needsBleService()) {
                    if (isNfcEnabled()) {
                        if (bleWrapper != null && bleWrapper.isConnected()) {
                            bleWrapper.stopPolling();
                        }
                    } else if (checkBlePrerequisites()) {
                        requestMtu();
                    }
                }
                updateNfcButton();
            }
        }
    };

    /**
     * Receives the BLE reader's events. The base class gets it through createBleCallback, and
     * onPause removes it from the wrapper.
     */
    private final CardReaderListener bleCallback = new CardReaderAdapter() {
        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            Logger2.info("BLE has connected");
            isNeedToStopPolling = false;

            if (helpFragment != null && helpFragment.isVisible()) {
                helpFragment.dismiss();
            }
            bleStatusIcon.setColorFilter(Color.GREEN);

            if (bleWrapper != null) {
                RfidActivity.this.updateBatteryIcon(bleWrapper.getBatteryValue(), batteryIcon);
            }
        }

        @Override
        public void onParametersResponse(byte[] bArr) {
            // Powers the card on; the ATR reply is handled in onReceivedATRResponse.
            bleWrapper.powerOn();
        }

        @Override
        public void onReceivedATRResponse(byte[] bArr) {
            // The view model keeps a BleApduTransceiver as the current tag. The relaunch with
            // SINGLE_TOP reaches onNewIntent when this instance is on top. The intent has no
            // action, so handleNfcIntent reads from the stored tag instead of IsoDep.
            viewModel.setNfcTag(new BleApduTransceiver(bleWrapper));
            Intent intent = new Intent(RfidActivity.this, RfidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            showBleHelp();
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            Logger2.info("Connection loss");
            // A link loss is handled exactly like a disconnect, which shows the BLE help.
            onDeviceDisconnected(device);
        }

        // Also called directly from requestMtu with 512 (254 + 3 + 255) when the wrapper already
        // reports the maximum MTU.
        @Override
        public void onMtuChanged(int mtu) {
            // start card polling once the mtu value is known
            isNeedToStopPolling = false;
            bleWrapper.startPolling();
        }

        @Override
        public void onCardStatusChanged(byte[] bArr, boolean status) {
            // A true status powers the card off. Otherwise the stored tag is restarted; the cast
            // expects the BleApduTransceiver set in onReceivedATRResponse.
            if (status) {
                bleWrapper.powerOff();
            } else {
                BleApduTransceiver tag = (BleApduTransceiver) viewModel.getNfcTag();
                tag.restart();
            }
        }

        @Override
        public void onBatteryValueReceived(int batteryValue) {
            Logger2.info("onCharacteristicNotified battery level: " + batteryValue);
            // Once the battery level is known, the MTU step follows. onDeviceConnected then
            // refreshes the icons; it ignores its device argument, so null is passed.
            requestMtu();
            bleCallback.onDeviceConnected(null);
        }

        @Override
        public void onDeviceStopSearching() {
            Logger2.info("onDeviceStopSearching");
            // Help is shown only if the search ended without a connection.
            if (!bleWrapper.isConnected()) {
                showBleHelp();
            }
        }
    };

    @Override
    protected CardReaderListener createBleCallback() {
        return bleCallback;
    }

    @Override
    protected void notifyIfConnected() {
        updateReaderState();
        updateNfcButton();

        // A BleApduTransceiver tag means a BLE session is already under way and the base class handles
        // it; otherwise a connected reader is driven through battery, then MTU, then polling.
        if (viewModel.getNfcTag() instanceof BleApduTransceiver) {
            super.notifyIfConnected();
        } else if (bleWrapper != null && bleWrapper.isConnected()) {
            bleStatusIcon.setColorFilter(Color.GREEN);
            // batteryValueRequested comes from the base class. If the battery was already read,
            // only the connected UI is refreshed. Otherwise the level is read when the reader
            // supports it, and its reply continues in onBatteryValueReceived. Readers without
            // battery support go straight to the MTU step.
            if (batteryValueRequested) {
                bleCallback.onDeviceConnected(null);
            } else if (ReaderConfigHelper.supportsBatteryLevel(bleWrapper)) {
                Logger2.info("Read battery level");
                bleWrapper.readBatteryLevel();
            } else {
                Logger2.info("Request new mtu");
                requestMtu();
            }
        }
    }

    @Override
    protected boolean needsBleService() {
        // Whether BLE is required comes from reader configuration, not from the connection state.
        return ReaderConfigHelper.isBleServiceRequired();
    }

    /**
     * Needs the views found in onCreate. It wires both buttons, chooses the guide image and then
     * sets the reader state.
     */
    private void setupViews() {
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always opens the system NFC settings, even when updateReaderState has relabeled
                // the button for a BLE reader.
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                startActivity(intent);
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.info("Clicked on skip button");
                // The flag is set before disconnecting, so disconnectBleDevice stops polling. The
                // activity then finishes with code 3.
                isNeedToStopPolling = true;
                disconnectBleDevice();
                DocumentReader.getInstance().finishWithError(RfidActivity.this, 3, null);
            }
        });

        if (DocumentReader.getInstance().getResultStorage().isRfidEnabled()) {
            overlayView.setVisibility(View.VISIBLE);
            hintText.setTextColor(getResources().getColor(ColorIds.COLOR_ID_FIRST));
        }

        readerLayout.setVisibility(View.INVISIBLE);
        // Tag type 2 selects the passport guide, and the USA variant is used when text field 1 of
        // the last results is "USA". Any other type gets the card guide.
        int scenarioTagType = Id3Reader.getTagType(DocumentReader.getInstance().lastResults);
        String countryCode = getCountryCode();

        if (countryCode != null && scenarioTagType == 2 &&
                countryCode.equals("USA")) {
            guideImage.setImageResource(DrawableIds.usaPassportGuide);
            // Each branch stores the resource id as the view tag. computeArrowOffset reads it back
            // through getImageTag, which casts it to int.
            guideImage.setTag(DrawableIds.usaPassportGuide);
        } else if (scenarioTagType == 2) {
            guideImage.setImageResource(DrawableIds.passportGuide);
            guideImage.setTag(DrawableIds.passportGuide);
        } else {
            guideImage.setImageResource(DrawableIds.cardGuide);
            guideImage.setTag(DrawableIds.cardGuide);
        }

        updateReaderState();
    }

    private void updateReaderState() {
        // With a BLE reader, the reader layout (battery and status icons) and the reader image are
        // shown, with the guide in front. Otherwise the NFC device image is brought to the front.
        if (ReaderConfigHelper.isBleDeviceConnected(bleWrapper)) {
            readerLayout.setVisibility(View.VISIBLE);
            settingsButton.setText(DocumentReader.getInstance().getLocalizedString(this, presenter, StringIds.bleSettingsButton));
            cardImage.setImageResource(DrawableIds.bleReaderImage);
            guideImage.bringToFront();
        } else {
            cardImage.setImageResource(DrawableIds.nfcDeviceImage);
            cardImage.bringToFront();
        }
        updateStatusText();
    }

    private boolean isNfcEnabled() {
        // A null adapter, meaning the phone has no NFC, counts as disabled.
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    private void onProcessingChanged(Boolean isProcessing) {
        // A null busy value leaves the current processing state unchanged.
        if (isProcessing == null)
            return;

        setProcessing(isProcessing);
    }

    private void setProgressText(String text) {
        progressText.setText(text);
    }

    private void setProgressValue(Integer progress) {
        if (progress == null)
            return;

        // Values outside 0..100 are dropped; for example, -1 leaves the bar where it was.
        if (progress >= 0 && progress <= 100)
            progressBar.setProgress(progress);
    }

    private static void reportResult(ScanOutcome outcome) {
        DocumentReader.getInstance().reportErrorWithResults(
                outcome.getCode(),
                outcome.getResult(),
                outcome.getException());
    }

    /**
     * Observer for the view model's outcome. A null outcome is ignored.
     */
    private static void handleResult(ScanOutcome result) {
        if (result == null)
            return;

        // code 101 is delivered on a background thread
        if (result.getCode() == 101)
            Executors.newSingleThreadExecutor().execute(() -> reportResult(result));
        else
            reportResult(result);

        // Pending requests are cleared only after codes 0 and 3 have been reported; other codes
        // keep them.
        int code = result.getCode();
        if (code == 0 || code == 3)
            PendingRequests.getInstance().clearRequests();
    }

    /**
     * The reset live data means the read timed out. The activity finishes with code 6, the last
     * results and a timeout exception.
     */
    private void onTimeout(Void aVoid) {
        DocumentReader.getInstance().finishWithErrorAndResults(RfidActivity.this,
                6,
                DocumentReader.getInstance().lastResults,
                new DocumentReaderException("Rfid reader timeout"));
    }

    /**
     * Posted after the retry delay when a read fails. Clearing processing lets updateStatusText
     * restart the arrow animation, and the view model state is reset so another read can begin.
     */
    private void retryProcessing() {
        processing = false;
        updateStatusText();
        viewModel.resetState();
    }

    private void finishWithResult(int resultCode, DocumentReaderException exception) {
        Logger2.info("Processing finished: finished with " + resultCode + " action, exception: " + exception);
        DocumentReader.getInstance().finishWithError(RfidActivity.this, resultCode, exception);
    }

    /**
     * Does nothing while phone NFC is on, so BLE polling is not started then. If the MTU is
     * already at its maximum, the polling step runs at once with 512. Otherwise the wrapper is
     * asked for the maximum, and its onMtuChanged callback continues the chain.
     */
    private void requestMtu() {
        if (isNfcEnabled())
            return;

        if (bleWrapper.isMtuValueMax())
            bleCallback.onMtuChanged(254 + 3 + 255);
        else
            bleWrapper.requestMaxMtu();
    }

    private void startArrowAnimation() {
        if (processing)
            return;

        // Posted to the guide view, so the heights used by computeArrowOffset are read from a
        // laid-out view rather than during onCreate.
        guideImage.post(new Runnable() {
            @Override
            public void run() {
                String countryCode = getCountryCode();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(guideImage, View.ALPHA, 0f, 1f);
                animator1.setDuration(getResources().getInteger(IntegerIds.fadeInDuration));
                // A single target value animates from the current translation to the offset. With
                // infinite reverse repeats the guide moves back and forth: 2250 ms per pass for
                // USA documents, 2000 ms otherwise.
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(guideImage, View.TRANSLATION_Y,
                        computeArrowOffset());
                animator2.setRepeatCount(ValueAnimator.INFINITE);
                animator2.setRepeatMode(ValueAnimator.REVERSE);
                if (countryCode != null && countryCode.equals("USA")) {
                    animator2.setDuration(450 * 5);
                } else {
                    animator2.setDuration(400 * 5);
                }
                animatorSet.playSequentially(animator1, animator2);
                guideImage.setVisibility(View.VISIBLE);
                animatorSet.start();
            }
        });
    }

    /**
     * Entering processing clears the stop flag so a disconnect does not stop polling mid-read. It
     * shows the progress views, hides skip and the message, and stops the arrow animation. Leaving
     * it restarts the animation and shows skip again.
     */
    private void setProcessing(boolean isProcessing) {
        processing = isProcessing;
        if (isProcessing) {
            isNeedToStopPolling = false;
            handler.removeCallbacks(this::updateStatusText);
            statusText.setText(DocumentReader.getInstance().getLocalizedString(this, presenter, StringIds.processing));
            skipButton.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            animatorSet.cancel();
        } else {
            startArrowAnimation();
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a BLE reader, the settings button is shown only while phone NFC is on. Without BLE, it
     * is shown while NFC is off; once NFC is on, it is hidden and foreground dispatch is enabled
     * if the reader is initialized and NFC permission is held. When BLE is required but not
     * connected, nothing changes.
     */
    private void updateNfcButton() {
        if (ReaderConfigHelper.isBleDeviceConnected(bleWrapper)) {
            settingsButton.setVisibility(isNfcEnabled() ? View.VISIBLE : View.GONE);
        } else if (!needsBleService()) {
            if (isNfcEnabled()) {
                settingsButton.setVisibility(View.GONE);
                if (DocumentReader.getInstance().isInitialized() &&
                        PermissionChecker.hasPermission(getApplicationContext(), Manifest.permission.NFC))
                    NfcDispatchHelper.enableForegroundDispatch(this, nfcAdapter);
            } else {
                settingsButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used for both outcomes: the icon and text differ, but the message layout is always brought
     * to the front.
     */
    private void showError(int icon, String description) {
        statusText.setText(description);
        errorIcon.setImageResource(icon);
        messageLayout.setVisibility(View.VISIBLE);
        messageLayout.bringToFront();
    }

    /**
     * Offset = card height minus the full guide height for the standard passport and card guides,
     * or minus half of it for the USA guide. For example, with card 400 px and guide 200 px, the
     * standard guides move 200 px and the USA guide 300 px.
     */
    private float computeArrowOffset() {
        int correction = getImageTag(guideImage) != DrawableIds.passportGuide &&
                getImageTag(guideImage) != DrawableIds.cardGuide ?
                guideImage.getHeight() / 2 : guideImage.getHeight();
        return cardImage.getHeight() - correction;
    }

    /**
     * Needs an Integer tag stored by setupViews before it is called.
     */
    private int getImageTag(ImageView view) {
        return (int) view.getTag();
    }

    /**
     * Text field 1 of the last results serves as the country code; it is null when there are no
     * results yet.
     */
    private String getCountryCode() {
        return DocumentReader.getInstance().lastResults != null ?
                DocumentReader.getInstance().lastResults.getTextField(1) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any override the base class calls from there, such as
        // checkReady, sees the adapter.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        super.onCreate(savedInstanceState);

        // The base class sets finishedFlag when it has already ended the activity, so no layout is
        // inflated.
        if (finishedFlag) {
            return;
        }

        setContentView(LayoutRes.activityRfid);

        // Orientation modes 2, 3 and 4 lock to sensor landscape, and mode 1 locks to portrait. Any
        // other mode keeps the default.
        if (ReaderConfigHelper.getOrientationMode() == 2 ||
                ReaderConfigHelper.getOrientationMode() == 3 ||
                ReaderConfigHelper.getOrientationMode() == 4)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else if (ReaderConfigHelper.getOrientationMode() == 1)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        skipButton = findViewById(ViewIds.skipButton);
        settingsButton = findViewById(ViewIds.settingsButton);
        progressBar = findViewById(ViewIds.progressBar);
        readerLayout = findViewById(ViewIds.readerLayout);
        batteryIcon = findViewById(ViewIds.batteryIcon);
        bleStatusIcon = findViewById(ViewIds.bleStatusIcon);

        if (!ReaderConfigHelper.isSkipEnabled())
            skipButton.setVisibility(View.GONE);

        messageLayout = findViewById(ViewIds.messageLayout);
        statusText = findViewById(ViewIds.statusText);
        statusText.setText(DocumentReader.getInstance().getLocalizedString(this, presenter, StringIds.nfcPrompt));
        progressText = findViewById(ViewIds.progressText);
        guideImage = findViewById(ViewIds.guideImage);
        cardImage = findViewById(ViewIds.cardImage);
        errorIcon = findViewById(ViewIds.errorIcon);
        hintText = findViewById(ViewIds.hintText);
        overlayView = findViewById(ViewIds.overlayView);

        // The view model outlives configuration changes, so processing is restored from its busy
        // flag instead of starting false.
        viewModel = new ViewModelProvider(this, new DocumentReaderViewModelFactory(getApplication()))
                .get(DocumentReaderViewModel.class);
        processing = Boolean.TRUE.equals(viewModel.getBusy().getValue());

        setupViews();

        // Observers are registered after setupViews because each callback touches views found
        // above.
        viewModel.getBusy().observe(this, this::onProcessingChanged);
        viewModel.getMessage().observe(this, this::setProgressText);
        viewModel.getStatusCode().observe(this, this::setProgressValue);
        viewModel.getResult().observe(this, this::onProcessingFinished);
        viewModel.getOutcome().observe(this, RfidActivity::handleResult);
        viewModel.getReset().observe(this, this::onTimeout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending retry and finish runnables so none run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger2.info("onNewIntent");
        String action = intent.getAction();
        // ACTION_TECH_DISCOVERED intents from foreground dispatch are read through IsoDep. Any
        // other intent, including the BLE self-relaunch, uses the view model's stored tag.
        handleNfcIntent(intent, action != null && action.equals(NfcAdapter.ACTION_TECH_DISCOVERED));
        isNeedToStopPolling = false;
    }

    private void handleNfcIntent(Intent intent, boolean byIsoDep) {
        Logger2.info("Intent received");
        // State 1 is saved before any check, even if the intent then turns out to carry no usable
        // tag.
        DocumentReader.getInstance().onSavedState(1, null);
        IUniversalNfcTag tag;
        if (byIsoDep) {
            String isoDepAction = intent.getAction();
            Logger2.info("NfcAdapter.ACTION: " + isoDepAction);

            // Each guard below returns without starting a read: a wrong action, a missing tag
            // extra, or a tag without IsoDep support.
            if (isoDepAction == null || !isoDepAction.equals(NfcAdapter.ACTION_TECH_DISCOVERED))
                return;

            Logger2.info("Chip reading started!");

            final Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Logger2.info("nfcTag extracted from " + "NfcAdapter.EXTRA_TAG");

            if (nfcTag == null)
                return;

            final IsoDep isoDep = IsoDep.get(nfcTag);
            Logger2.info("IsoDep.get(nfcTag) successful");

            if (isoDep == null)
                return;

            Logger2.info("Passing to fragment");
            tag = new IsoDepTag(isoDep);
        } else {
            tag = viewModel.getNfcTag();
        }
        viewModel.startReading(tag, null);
    }

    /**
     * Observer for the view model result. NFC error codes, or the global nfcReadFailed flag, keep
     * the screen open for a retry: state 2 is saved with the error code, retryProcessing is
     * posted, and code 4 is reported without finishing. Any other code closes the screen: 1 maps
     * to result 0 with the success text, and everything else to 4 with a failure text and
     * exception.
     */
    public void onProcessingFinished(DocumentResult result) {
        if (result == null)
            return;

        progressText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        guideImage.animate().translationX(0).translationY(0);

        int resultCode = 4;
        boolean isNeedFinish;
        String description = "";

        int code = result.resultRfid;
        if (NfcDispatchHelper.isNfcErrorState(code) || ReaderState.nfcReadFailed) {
            Logger2.info("Processing finished: failed with retry attempt");
            isNeedFinish = false;
            Bundle bundle = new Bundle();
            bundle.putInt("rfid.error.code", code);
            DocumentReader.getInstance().onSavedState(2, bundle);
            handler.postDelayed(this::retryProcessing,
                    getResources().getInteger(IntegerIds.retryDelay));
            skipButton.setVisibility(View.VISIBLE);
        } else {
            Logger2.info("Processing finished: closing RFIDActivity, code: " + code);
            isNeedFinish = true;
            if (code == 1) {
                resultCode = 0;
            }
            isNeedToStopPolling = true;
        }

        DocumentReaderException exception = null;
        int drawable;
        if (resultCode == 4) {
            description = DocumentReader.getInstance().getLocalizedString(RfidActivity.this,
                    presenter, StringIds.readingFailed) + "\n" + ResultNames.getResultName(RfidActivity.this, code);
            exception = new DocumentReaderException(description);
            drawable = DrawableIds.errorIcon;
        } else {
            description = DocumentReader.getInstance().getLocalizedString(RfidActivity.this,
                    presenter,
                    StringIds.readingSucceeded);
            drawable = DrawableIds.successIcon;
        }

        showError(drawable, description);

        if (isNeedFinish) {
            DocumentReaderException finalException = exception;
            int finalResultCode = resultCode;
            // The finish is posted 300 ms later, so the result message stays on screen for that
            // time.
            handler.postDelayed(() -> finishWithResult(finalResultCode, finalException), 300);
        } else {
            DocumentReader.getInstance().reportError(resultCode, exception);
        }
    }

    /**
     * Restores the prompt for the current reader type, hides the message layout and restarts the
     * arrow animation.
     */
    void updateStatusText() {
        String description = DocumentReader.getInstance().getLocalizedString(RfidActivity.this, presenter,
                ReaderConfigHelper.isBleDeviceConnected(bleWrapper) ? StringIds.blePrompt : StringIds.nfcPrompt);

        // This substitution applies only in test mode and only while a BLE reader is connected.
        if (FocusAreaCalculator.isTestMode() && ReaderConfigHelper.isBleDeviceConnected(bleWrapper))
            description = description.replace("1120", "1110");

        statusText.setText(description);
        messageLayout.setVisibility(View.GONE);
        startArrowAnimation();
    }

    /**
     * Runs only after the base checks pass. It fails on three cases: no NFC adapter and no BT
     * device API; a BT device API configured but its class missing; or no NFC permission when BT
     * is not used. Each failure finishes with code 4 and a DocumentReaderException with code 201.
     */
    @Override
    protected boolean checkReady() {
        if (!super.checkReady())
            return false;

        String errorMessage = null;
        boolean isError = false;

        if (nfcAdapter == null && !ReaderConfigHelper.hasBtDeviceApi()) {
            errorMessage = "Please, turn on parameter uvTorchEnable from functionality to read RFID with torch";
            isError = true;
        } else if (ReaderConfigHelper.hasBtDeviceApi()) {
            if (!ReaderConfigHelper.hasBtDeviceApiClass()) {
                errorMessage = "BTDevice API is absent. You should include BTDevice API to your project for working with external Rfid device.";
                isError = true;
            }
        } else if (!PermissionChecker.hasPermission(getApplicationContext(), Manifest.permission.NFC)) {
            errorMessage = "android.permission.NFC permission is missing in the AndroidManifest.xml";
            isError = true;
        }

        if (isError) {
            // Polling is marked to stop so the reader is released when the screen closes.
            isNeedToStopPolling = true;
            Logger2.info(errorMessage);
            DocumentReader.getInstance().finishWithError(RfidActivity.this, 4,
                    new DocumentReaderException(201, errorMessage));
            return false;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info("onResume");
        // Recolors the progress bar on every resume.
        onProcessRequested();

        try {
            IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            // On Android 13 and later, a runtime receiver must state whether it is exported; this
            // one is not.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                registerReceiver(nfcStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else
                registerReceiver(nfcStateReceiver, filter);
        } catch (Exception e) {
            Logger2.error(e);
        }
        // Refreshes the button and enables foreground dispatch when NFC is on.
        updateNfcButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.info("onPause");

        // Disables dispatch only when NFC is on and permission is held.
        if (isNfcEnabled() && PermissionChecker.hasPermission(getApplicationContext(), Manifest.permission.NFC))
            NfcDispatchHelper.disableForegroundDispatch(this, nfcAdapter);

        // Unregistering a receiver that was never registered throws; the exception is logged only.
        try {
            unregisterReceiver(nfcStateReceiver);
        } catch (Exception e) {
            Logger2.error(e);
        }

        if (bleWrapper != null) {
            // Detaches the listener so BLE events no longer reach this paused screen.
            bleWrapper.removeCallback(bleCallback);
        }

        Logger2.info("OnPause: all reg_done");
    }

    @Override
    public void onBackPressed() {
        // Leaving by back stops polling, drops the reader callback and clears pending requests
        // before the default handling.
        isNeedToStopPolling = true;
        DocumentReader.getInstance().currentCallback = null;
        PendingRequests.getInstance().clearRequests();
        super.onBackPressed();
    }

    @Override
    public void onProcessRequested() {
        // change progress bar color for RFID
        ((LayerDrawable) progressBar.getProgressDrawable()).getDrawable(2)
                .setColorFilter(getResources().getColor(ColorIds.COLOR_ID_FIRST), PorterDuff.Mode.SRC);
    }

    @Override
    protected void disconnectBleDevice() {
        Logger2.info("completeUsingBleDevice: isNeedToStopPolling=" + isNeedToStopPolling);

        // Polling stops only while the flag is set. The base disconnect then runs in every case.
        if (bleWrapper != null && isNeedToStopPolling) {
            Logger2.info("Stop polling");
            bleWrapper.stopPolling();
        }
        super.disconnectBleDevice();
    }

    /**
     * Transceiver traffic reported here is ignored.
     */
    @Override
    public void onTransceiverRequest(RequestResponseData requestResponseData, boolean d, String str) {
    }
}
