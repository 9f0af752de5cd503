/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner: it hands the frame's luma
 * to ZXing, which decodes the code. Like ML Kit, a frame with no code gives an empty list, and the
 * listeners run on the main thread.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {

    // ML Kit's format bits, lowest first.
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(BarcodeScannerOptions options) {
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (int i = 0; i < FORMATS.length; i++) {
            if (options.getFormats() == 0 || (options.getFormats() & (1 << i)) != 0) {
                formats.add(FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public Task<List<Barcode>> process(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        int w = image.getWidth();
        int h = image.getHeight();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuma(), w, h, 0, 0, w, h, false);
        try {
            // At most one code a frame; ML Kit lists every code it finds.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            barcodes.add(new Barcode(boundsOf(result.getResultPoints()), result.getText(), contentOf(result)));
        } catch (ReaderException noCode) {
            // No readable code in this frame.
        }
        return Tasks.forResult(barcodes);
    }

    // ML Kit's raw bytes are the code's content: ZXing's byte segments, else the text's bytes
    // (ZXing's own raw bytes are the symbol's bit stream, mode headers included).
    @SuppressWarnings("unchecked")
    private static byte[] contentOf(Result result) {
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        List<byte[]> segments = metadata == null ? null : (List<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
        if (segments == null) return result.getText().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] segment : segments) content.write(segment, 0, segment.length);
        return content.toByteArray();
    }

    private static Rect boundsOf(ResultPoint[] points) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
        }
        // ZXing's points mark spots inside the symbol, such as finder centres or scan-line ends,
        // so this box is tighter than ML Kit's box around the whole code.
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }
}
