// Device stand-in: the camera's sensor, handing Robolectric's shadow camera its preview frames.
package com.renneza.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.renneza.baselib.widght.CircleCameraPreview;

/**
 * Part of the device stand-in: the camera's sensor. Robolectric's shadow camera stands in for
 * android.hardware.Camera; this hands the preview on screen a frame, made from a picture in the
 * camera's preview size and format (NV21), as the camera would deliver it.
 */
public final class CameraFrames {

    private CameraFrames() {
    }

    /** Delivers the picture as a preview frame to the current screen's camera preview; false if it has none. */
    public static boolean push(Device device, Bitmap picture) {
        CircleCameraPreview preview = device.current() == null ? null : find(device.current().getWindow().getDecorView());
        Camera camera = preview == null ? null : preview.getCamera();
        if (camera == null) {
            return false;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21(Bitmap.createScaledBitmap(picture, size.width, size.height, true)));
        device.settle();
        return true;
    }

    /** A picture of one colour. */
    public static Bitmap plain(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** A test card: a skin-coloured oval on grey. */
    public static Bitmap card() {
        Bitmap bitmap = plain(Color.rgb(128, 128, 128));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(230, 180, 150));
        new Canvas(bitmap).drawOval(20, 6, 44, 42, paint);
        return bitmap;
    }

    /** The picture's pixels as NV21: the Y plane, then V and U for each 2x2 block. */
    static byte[] nv21(Bitmap picture) {
        int w = picture.getWidth() & ~1, h = picture.getHeight() & ~1;
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x], r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff;
                out[y * w + x] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
                if (y % 2 == 0 && x % 2 == 0) {
                    int uv = w * h + (y / 2) * w + x;
                    out[uv] = (byte) clamp(0.5 * r - 0.419 * g - 0.081 * b + 128);
                    out[uv + 1] = (byte) clamp(-0.169 * r - 0.331 * g + 0.5 * b + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(double c) {
        return (int) Math.max(0, Math.min(255, Math.round(c)));
    }

    private static CircleCameraPreview find(View view) {
        if (view instanceof CircleCameraPreview && view.isAttachedToWindow()) {
            return (CircleCameraPreview) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CircleCameraPreview found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
