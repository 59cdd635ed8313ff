package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.ralnevio.dr.fullauthrfid.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Small static helpers: key dispatch, permissions, bytes, files, settings rows. */
public final class KeyEventUtils {
    private KeyEventUtils() {
    }

    /** Key dispatch before the view hierarchy: no unhandled-key listeners are kept, so nothing takes it. */
    public static boolean j(View root, KeyEvent event) {
        return false;
    }

    /** Key dispatch through the component, past its own override. */
    public static boolean k(KeyEventHandler component, View root, Window.Callback callback, KeyEvent event) {
        if (component == null) {
            return false;
        }
        return component.d(event);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** The long's eight bytes, most significant first. */
    public static byte[] toByteArray(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    /** The bitmap as a JPEG stream at full quality. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static byte[] toBytes(Bitmap bitmap) {
        return bitmapToBytes(bitmap);
    }

    /**
     * Maps a rectangle given in the overlay's coordinates into the camera view's, optionally
     * mirrored on both axes.
     */
    public static Rect mapRect(Rect rect, View overlay, View camera, boolean mirrored) {
        int[] from = new int[2];
        int[] to = new int[2];
        overlay.getLocationOnScreen(from);
        camera.getLocationOnScreen(to);
        int dx = from[0] - to[0];
        int dy = from[1] - to[1];
        Rect out = new Rect(rect.left + dx, rect.top + dy, rect.right + dx, rect.bottom + dy);
        if (mirrored) {
            int w = camera.getWidth();
            int h = camera.getHeight();
            out.set(w - out.right, h - out.bottom, w - out.left, h - out.top);
        }
        return out;
    }

    /** Whether a face check can be started from this screen: it needs a camera. */
    public static boolean isAvailable(Context context) {
        return AppSingletons.isCameraAvailable(context);
    }

    /** Rounded corners by the row's place in its group; null keeps the current background. */
    public static void applyBackground(View view, Position position) {
        if (position == null) {
            return;
        }
        Context context = view.getContext();
        switch (position) {
            case TOP:
                view.setBackground(context.getDrawable(R.drawable.reg_rounded_top));
                break;
            case BOTTOM:
                view.setBackground(context.getDrawable(R.drawable.reg_rounded_bottom));
                break;
            case SINGLE:
                view.setBackground(context.getDrawable(R.drawable.reg_rounded));
                break;
            default:
                view.setBackground(context.getDrawable(R.color.regBackgroundPrimary));
                break;
        }
    }

    public static float alphaFor(boolean enabled) {
        return enabled ? 1.0f : 0.5f;
    }

    public static void deleteRecursively(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Compares the file's SHA digest (SHA-1 for 40 hex digits, SHA-256 otherwise) with the given hex. */
    public static boolean verifyHash(File file, String expected) {
        if (expected == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(expected.length() == 40 ? "SHA-1" : "SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equalsIgnoreCase(expected);
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * The downloadable emoji font comes from a Play services font provider, which is not rebuilt
     * here: there is no provider to load from, and null says so.
     */
    public static FontLoadResult loadFont(Object source) {
        return null;
    }

    /**
     * The capture frame's size inside a width x height area less its margins on each side and the
     * reserved height (the logo's). Portrait fits the frame to the width and takes its height from
     * heightRatio (width / height); landscape fits it to the height and takes its width from
     * widthRatio. The side is scaled by sizeRatio and capped at maxSize when that is above 0, and
     * the frame never leaves the area. A ratio of 0 (the "max" frame) fills the area.
     */
    public static FrameSize computeLayout(String mode, int orientation, int width, int height, int marginX, int marginY,
                                          double widthRatio, double heightRatio, double sizeRatio, int maxSize, int reserved) {
        int areaW = Math.max(width - 2 * marginX, 0);
        int areaH = Math.max(height - 2 * marginY - reserved, 0);
        double ratio = orientation == 0 ? heightRatio : widthRatio;
        if (mode.equals("max") || ratio <= 0) {
            return new FrameSize(areaW, areaH);
        }
        double side = (orientation == 0 ? areaW : areaH) * sizeRatio;
        if (maxSize > 0) {
            side = Math.min(side, maxSize);
        }
        double w = orientation == 0 ? side : side * ratio;
        double h = orientation == 0 ? side / ratio : side;
        if (w > areaW) {
            w = areaW;
            h = w / ratio;
        }
        if (h > areaH) {
            h = areaH;
            w = h * ratio;
        }
        return new FrameSize((int) w, (int) h);
    }
}
