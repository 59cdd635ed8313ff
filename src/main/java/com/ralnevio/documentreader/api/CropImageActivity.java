package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

import java.util.Map;

import unnamed.CornerPoint;
import unnamed.CropTask;
import unnamed.DelegatingCallback;
import unnamed.DocPosition;
import unnamed.DocumentData;
import unnamed.ImageParams;
import unnamed.InvalidationTask;
import unnamed.ResultCallback2;

/**
 * Lets the user correct the document's corners on the last result's image; Done sends the image
 * with those corners to the core again, and the result goes back through DelegatingCallback kind 9.
 */
public class CropImageActivity extends Activity {
    /** The document image field and its source in the results. */
    static final int DOCUMENT_IMAGE = 207;
    static final int SOURCE_RAW = 0;
    static final int RECOGNIZE_COMMAND = 12104;

    /** The progress shown while the core works. */
    public ProgressBar N;
    public CropTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DocumentData results = DocumentReaderImpl.getInstance().results;
        Bitmap bitmap = results == null ? null : results.getImage(DOCUMENT_IMAGE, SOURCE_RAW);
        FrameLayout root = new FrameLayout(this);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        PolygonView polygon = new PolygonView(this);
        polygon.setVisibility(View.GONE);
        root.addView(polygon);
        N = new ProgressBar(this);
        root.addView(N, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> crop());
        root.addView(done, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        task = new CropTask(image, polygon, N, bitmap);
        image.post(new InvalidationTask(9, task));
    }

    /** Back leaves the results uncropped; the caller gets them with action 3, as when there is nothing to crop. */
    @Override
    public void onBackPressed() {
        DocumentReaderImpl.getInstance().finishActivityWithError(this, 3, null);
    }

    /** Sends the image with the corrected corners to the core; with no image there is nothing to crop. */
    void crop() {
        Bitmap bitmap = task.bitmap;
        if (bitmap == null) {
            onBackPressed();
            return;
        }
        Map<Integer, PointF> points = task.polygonView.getPoints();
        N.setVisibility(View.VISIBLE);
        DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
        // The corrected corners, in the image's pixels, go with the image as its document position
        // (which also stops the request from asking for a manual crop again); the answer clears it.
        DocPosition position = new DocPosition();
        position.width = bitmap.getWidth();
        position.height = bitmap.getHeight();
        position.leftTop = corner(points.get(0));
        position.rightTop = corner(points.get(1));
        position.leftBottom = corner(points.get(2));
        position.rightBottom = corner(points.get(3));
        reader.scanSettings.docPosition = position;
        // The image's size goes with it as "imageInputParam", as the gallery's images do.
        ImageParams size = new ImageParams(bitmap.getWidth(), bitmap.getHeight(), 0xfe);
        reader.core.recognizeBitmap(RECOGNIZE_COMMAND, bitmap, new ResultCallback2(size, reader.scanSettings, 0),
                new DelegatingCallback(9, this));
    }

    private static CornerPoint corner(PointF point) {
        CornerPoint corner = new CornerPoint();
        corner.x = point.x;
        corner.y = point.y;
        return corner;
    }
}
