package unnamed;

import android.view.View;

import java.util.Objects;

/**
 * Small shared helpers: finding a binding's views, sizing and placing constraint layout children,
 * turning the capture rotation (0 portrait, 1 and 2 the two landscapes) into degrees, filling a
 * frame's parameters from the camera, index checks, hex digits, and whether the processing core can
 * run on this device's ABIs.
 */
public final class ConstraintUtils {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final String[] CORE_ABIS = {"arm64-v8a", "armeabi-v7a", "x86_64", "x86"};

    /** Cancels the work spec with this id, unless it has already succeeded, failed or been cancelled. */
    public static void cancelWork(ProcessingHandler handler, String id) {
        handler.workDatabase.sqlite().execSQL("UPDATE workspec SET state=5 WHERE id=? AND state NOT IN (2, 3, 5)", new Object[]{id});
    }

    public static View findChildViewById(View root, int id) {
        return ViewFinder.findChildViewById(root, id);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    /** 0 for portrait, 90 for rotation 1 and 270 for rotation 2. */
    public static int normalizeAngle(int rotation) {
        return rotation == 1 ? 90 : rotation == 2 ? 270 : 0;
    }

    public static int orientationToDegrees(int orientation) {
        return normalizeAngle(orientation);
    }

    public static float getRotation(int orientation) {
        return normalizeAngle(orientation);
    }

    /** Puts a guideline in the middle of its container. */
    public static void centerGuide(View guide, View container, int orientation) {
        ConstraintLayoutParams lp = (ConstraintLayoutParams) guide.getLayoutParams();
        lp.guidePercent = 0.5f;
        guide.setLayoutParams(lp);
        container.requestLayout();
    }

    /**
     * A positive value makes the view half of it wide, across the parent (0.8 gives 0.4); zero
     * collapses it to the start; negative or NaN leaves it.
     */
    public static void applyBias(View view, double value, int mode) {
        ConstraintLayoutParams lp = (ConstraintLayoutParams) view.getLayoutParams();
        if (value > 0.0) {
            lp.widthPercent = (float) (value * 50.0 / 100.0);
            lp.startToStart = 0;
            lp.endToEnd = 0;
        } else if (value == 0.0) {
            lp.widthPercent = 0.0f;
            lp.startToStart = 0;
            lp.endToEnd = -1;
        }
        view.setLayoutParams(lp);
    }

    /** Fills a frame's parameters from its size and the camera's current state. */
    public static void fillParams(ImageParams params, CameraFragment camera, int width, int height, int format, int rotation, int ledScheme, boolean flashSupported) {
        params.width = width;
        params.height = height;
        params.format = format;
        params.rotation = rotation;
        params.ledScheme = ledScheme;
        params.torchEnabled = flashSupported && camera.isTorchEnabled() ? 1 : 0;
        params.expCompensation = camera.getExposureCompensation();
        params.focalDistance = camera.getFocusDistance();
        params.timeStamp = System.currentTimeMillis();
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static boolean r(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** True when none of the ABIs the core is built for runs here. */
    public static boolean isUnsupported() {
        for (String abi : android.os.Build.SUPPORTED_ABIS) {
            for (String coreAbi : CORE_ABIS) {
                if (coreAbi.equals(abi)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isCoreDisabled() {
        return isUnsupported();
    }

    public static boolean isProcessingDisabled() {
        return isUnsupported();
    }

    /** The parameters handed to a view model's definition. */
    public static ParametersHolder parametersOf(Object... values) {
        return new ParametersHolder(values);
    }
}
