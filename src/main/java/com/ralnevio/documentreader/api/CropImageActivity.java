package com.ralnevio.documentreader.api;

import android.graphics.PointF;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.Map;

import position.CornerPoint;
import results.DocumentPosition;
import results.DocumentResult;

/**
 * The manual crop screen: shows the last result's document image in CropImageFragment and, on
 * confirm, reports the moved corners through the session's callback as the document position;
 * the position is kept in the session parameters for the next recognition.
 */
public class CropImageActivity extends AppCompatActivity {

    private CropImageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cropActivity);
        fragment = new CropImageFragment();
        // commitNow attaches the fragment before onCreate returns, so confirm can query it right
        // away.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.cropContainer, fragment).commitNow();
        findViewById(ViewIds.cropButton).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // No image, nothing to crop: answer as the back button does.
        if (fragment.getBitmap() == null) {
            onBackPressed();
            return;
        }
        Map<Integer, PointF> points = fragment.getCropPoints();
        // Without crop points the screen simply stays open.
        if (points == null) return;

        DocumentReader reader = DocumentReader.getInstance();
        DocumentResult results = reader.lastResults;
        // Reuses the first position so its other fields are kept; only the four corners are
        // replaced.
        DocumentPosition position = results.documentPositions.isEmpty() ? new DocumentPosition() : results.documentPositions.get(0);
        // Keys 0 to 3 must all be present, in the order top-left, top-right, bottom-left,
        // bottom-right.
        position.topLeft = corner(points.get(0));
        position.topRight = corner(points.get(1));
        position.bottomLeft = corner(points.get(2));
        position.bottomRight = corner(points.get(3));
        if (results.documentPositions.isEmpty()) results.documentPositions.add(position);
        reader.getSessionParams().docPosition = position;
        // The edited results go back as a success, with the position also kept for the next
        // recognition.
        reader.finishWithErrorAndResults(this, 0, results, null);
    }

    private static CornerPoint corner(PointF point) {
        // Math.round rounds half up: 12.5 becomes 13, 12.4 becomes 12, and -0.5 becomes 0.
        return new CornerPoint(Math.round(point.x), Math.round(point.y));
    }

    @Override
    public void onBackPressed() {
        // Back, and confirm without an image, end the screen with an error instead of results.
        DocumentReader.getInstance().finishWithError(this, 4, new DocumentReaderException(1, "Manual crop cancelled"));
    }
}
