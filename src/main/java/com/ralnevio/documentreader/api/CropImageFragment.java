/*
 * Shows the document image from the reader's last results with a four-corner polygon over it and
 * hands back the adjusted corners through getCropPoints. onCreateView binds the views and loads
 * the bitmap, adding an inset default position when the results have none. onViewCreated then
 * posts a 300 ms delayed task on the main looper that hides the progress bar and calls
 * setupPolygonView, which reads the image view's size. Corners are kept in view coordinates by
 * dividing bitmap coordinates by the scaleX and scaleY fields that setupPolygonView derives;
 * points the polygon view rejects are replaced by the whole-image corners.
 */
package com.ralnevio.documentreader.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;
import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import position.CornerPoint;
import results.DocumentPosition;

public class CropImageFragment extends Fragment {
   private PolygonView polygonView;
   private ImageView imageView;
   private ProgressBar progressBar;
   protected Handler handler;

   private Bitmap bitmap;

   /**
    * Bitmap pixels per view pixel on each axis, left at 1 until setupPolygonView computes them;
    * e.g. a 2000 px wide bitmap in a 500 px wide view gives 4, so bitmap x 800 becomes view x 200.
    */
   private float scaleX = 1f;
   private float scaleY = 1f;

   public CropImageFragment() {
      this.handler = new Handler(Looper.getMainLooper());
   }

   /**
    * Uses only the first document position; a NullPointerException from missing results or
    * positions is logged and leaves the points null before the fallback check.
    */
   private Map<Integer, PointF> loadPoints() {
      Map<Integer, PointF> selectedPoints = null;

      try {
         if (DocumentReader.getInstance().lastResults.documentPositions.size() > 0) {
            selectedPoints = convertCorners(DocumentReader.getInstance().lastResults.documentPositions.get(0));
         }
      } catch (NullPointerException e) {
         Logger2.logException(e);
      }

      return fallbackPoints(selectedPoints);
   }

   /**
    * Keys 0 to 3 are top-left, top-right, bottom-left and bottom-right, which is not clockwise
    * order; the same key order is used by defaultPoints.
    */
   private Map<Integer, PointF> convertCorners(DocumentPosition document) {
      float x1 = document.topLeft.x / scaleX;
      float x2 = document.topRight.x / scaleX;
      float x3 = document.bottomLeft.x / scaleX;
      float x4 = document.bottomRight.x / scaleX;

      float y1 = document.topLeft.y / scaleY;
      float y2 = document.topRight.y / scaleY;
      float y3 = document.bottomLeft.y / scaleY;
      float y4 = document.bottomRight.y / scaleY;

      Map<Integer, PointF> pointFMap = new HashMap<>();
      pointFMap.put(0, new PointF(x1, y1));
      pointFMap.put(1, new PointF(x2, y2));
      pointFMap.put(2, new PointF(x3, y3));
      pointFMap.put(3, new PointF(x4, y4));

      return pointFMap;
   }

   /**
    * Corners of the whole bitmap converted to view coordinates, used when the loaded points are
    * rejected.
    */
   private Map<Integer, PointF> defaultPoints(Bitmap bitmap) {
      Map<Integer, PointF> pointFMap = new HashMap<>();
      pointFMap.put(0, new PointF(0, 0));
      pointFMap.put(1, new PointF(bitmap.getWidth() / scaleX, 0));
      pointFMap.put(2, new PointF(0, bitmap.getHeight() / scaleY));
      pointFMap.put(3, new PointF(bitmap.getWidth() / scaleX, bitmap.getHeight() / scaleY));

      return pointFMap;
   }

   private void bindViews(View root) {
      imageView = root.findViewById(ViewIds.image);
      polygonView = root.findViewById(ViewIds.polygon);
      progressBar = root.findViewById(ViewIds.progress);
   }

   /**
    * Checks only that there are four entries, not where they lie.
    */
   private boolean isValidQuad(Map<Integer, PointF> corners) {
      return corners != null && corners.size() == 4;
   }

   private Map<Integer, PointF> fallbackPoints(Map<Integer, PointF> points) {
      if (!polygonView.isValidShape(points)) {
         return defaultPoints(bitmap);
      }
      return points;
   }

   private void loadImage() {
      if (DocumentReader.getInstance().lastResults == null)
         return;

      // Each early return leaves the image view empty and bitmap null, which later makes
      // setupPolygonView do nothing.
      DocReaderBitmap input = DocumentReader.getInstance().lastResults.findImage(207, 1, 0, 6);
      if (input == null)
         return;

      bitmap = input.getBitmap();
      if (bitmap == null)
         return;

      // no position yet: start with corners inset by 20% of the image size
      if (DocumentReader.getInstance().lastResults.documentPositions.size() == 0) {
         DocumentPosition document = new DocumentPosition();

         // For a 1000x600 bitmap this gives top-left (200,120) and bottom-right (800,480), with
         // the int casts truncating fractions.
         document.topLeft = new CornerPoint((int) (bitmap.getWidth() * 0.2), (int) (bitmap.getHeight() * 0.2));
         document.bottomLeft = new CornerPoint((int) (bitmap.getWidth() * 0.2), bitmap.getHeight() - (int) (bitmap.getHeight() * 0.2));
         document.topRight = new CornerPoint(bitmap.getWidth() - (int) (bitmap.getWidth() * 0.2), (int) (bitmap.getHeight() * 0.2));
         document.bottomRight = new CornerPoint(bitmap.getWidth() - (int) (bitmap.getWidth() * 0.2), bitmap.getHeight() - (int) (bitmap.getHeight() * 0.2));

         // The position is added to the shared last results, so loadPoints later finds it there
         // and uses it as the starting shape.
         DocumentReader.getInstance().lastResults.documentPositions.add(document);
      }

      imageView.setImageBitmap(bitmap);
   }

   private void showCropError() {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setPositiveButton(ResourceIds.positiveButton, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      });
      builder.setTitle(ResourceIds.dialogTitle);
      // The positive button only dismisses the dialog, so the user stays on this screen to move
      // the points.
      builder.setMessage("Can't crop the image, change the points");
      builder.show();

   }

   private void setupPolygonView() {
      // Returns when the view has been destroyed or no bitmap was loaded, leaving the polygon
      // hidden.
      if (getView() == null) {
         return;
      }

      if (bitmap == null) {
         return;
      }

      // The image view's measured size is needed here, which is why this runs from the delayed
      // task and not from onCreateView; a zero view size would make these divisions infinite.
      scaleX = (float) bitmap.getWidth() / imageView.getWidth();
      scaleY = (float) bitmap.getHeight() / imageView.getHeight();

      // Points must be loaded after the scales are set, since convertCorners and defaultPoints
      // divide by them.
      Map<Integer, PointF> points = loadPoints();

      polygonView.setScale(scaleX, scaleY);
      polygonView.setPoints(points);
      polygonView.setVisibility(View.VISIBLE);

      // The polygon view is made larger than the image view by the padding on every side and
      // centred, so it covers the image plus a margin.
      int padding = (int) getResources().getDimension(DimenRes.polygonPadding);

      ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageView.getWidth() + 2 * padding, imageView.getHeight() + 2 * padding);

      ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
      polygonView.setLayoutParams(layoutParams);
   }


   /**
    * Returns null after showing the error dialog when the polygon does not hold four points, so
    * callers must check for null.
    */
   public Map<Integer, PointF> getCropPoints() {
      Map<Integer, PointF> points = polygonView.getPoints();

      if (isValidQuad(points)) {
         return points;
      } else {
         showCropError();
         return null;
      }
   }

   public Bitmap getBitmap() {
      return bitmap;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // onDestroyView nulls the handler, so a recreated view needs a new one.
      if (handler == null) {
         handler = new Handler(Looper.getMainLooper());
      }
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            progressBar.setVisibility(View.GONE);
            setupPolygonView();
         }
      }, 300);

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // With a null parent the layout's root attributes are not resolved against the container.
      View view = inflater.inflate(LayoutRes.cropLayout, null);
      bindViews(view);
      loadImage();
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the pending setup task so it cannot touch views after they are destroyed.
      handler.removeCallbacksAndMessages(null);
      handler = null;
   }
}
