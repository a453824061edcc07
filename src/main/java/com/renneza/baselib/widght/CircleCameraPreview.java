package com.renneza.baselib.widght;

import android.content.Context;
import android.graphics.Outline;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.io.IOException;

/**
 * A round live preview of the front camera (the back one when there is no front camera). The
 * camera opens when the view is attached and is released when it is detached. Each preview frame
 * goes to the callback set with setOnPreview while the preview runs; pause(false) freezes the
 * picture and stops the frames, pause(true) starts them again.
 */
public class CircleCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CircleCameraPreview";

    private Camera camera;
    private Camera.PreviewCallback onPreview;
    private boolean previewing;

    public CircleCameraPreview(Context context) {
        this(context, null);
    }

    public CircleCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        setClipToOutline(true);
    }

    /**
     * Receives every preview frame (NV21 bytes of the camera's preview size) while previewing.
     */
    public void setOnPreview(Camera.PreviewCallback onPreview) {
        this.onPreview = onPreview;
    }

    /**
     * @param preview true to run the preview and its frames again, false to freeze the current
     *                picture and stop the frames
     */
    public void pause(boolean preview) {
        if (camera == null) {
            return;
        }
        if (preview && !previewing) {
            camera.startPreview();
            previewing = true;
        } else if (!preview && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The open camera, or null while the view is detached or no camera could be opened.
     */
    public Camera getCamera() {
        return camera;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseCamera();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        // The display can only be set while stopped; the frozen state is kept.
        boolean wasPreviewing = previewing;
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "setPreviewDisplay", e);
        }
        if (wasPreviewing) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(null);
            } catch (IOException e) {
                Log.e(TAG, "setPreviewDisplay", e);
            }
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
                // A front camera's picture is mirrored, so its rotation counts the other way.
                camera.setDisplayOrientation((360 - info.orientation % 360) % 360);
            } else {
                camera = Camera.open();
                if (camera != null) {
                    camera.setDisplayOrientation(90);
                }
            }
        } catch (RuntimeException e) {
            // No camera, or no permission to use it: the view stays blank.
            Log.e(TAG, "open camera", e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (previewing && onPreview != null) {
                    onPreview.onPreviewFrame(data, cam);
                }
            }
        });
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(getHolder());
            } catch (IOException e) {
                Log.e(TAG, "setPreviewDisplay", e);
            }
        }
        camera.startPreview();
        previewing = true;
    }

    private void releaseCamera() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        previewing = false;
    }
}
