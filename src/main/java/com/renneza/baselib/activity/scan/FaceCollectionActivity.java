/*
 * Captures a face photo from a circular camera preview and uploads it before routing to tongue
 * collection. Each preview frame that decodes is turned from NV21 into JPEG and then into an
 * RGB_565 bitmap, rotated, and stored in bitmap. tvSure freezes the preview and sets pause, and
 * tvTakeAgain resumes it. tvNext skips straight to tongue collection when nothing is frozen;
 * otherwise it uploads the frozen bitmap through the presenter, whose showUploadResult or
 * showUploadFailed callback turns the button back on. A successful upload stores the returned
 * value as FACE_PHOTO and resets the screen to live preview.
 */
package com.renneza.baselib.activity.scan;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.R;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.ExitScanBean;
import com.renneza.baselib.bean.PreDiagDto;
import com.renneza.baselib.contract.FaceCollectionContract;
import com.renneza.baselib.presenter.FaceCollectionPresenter;
import com.renneza.baselib.utils.BitmapUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.baselib.widght.CircleCameraPreview;
import com.kongzue.dialog.v3.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceCollectionActivity extends BaseMVPActivity<FaceCollectionPresenter> implements FaceCollectionContract.View, View.OnClickListener {

    private RelativeLayout relaTop;
    private TextView tvTitle;
    private TextView tvNext;
    private CircleCameraPreview circleCameraPreview;
    private TextView tvSure;
    private TextView tvTakeAgain;
    private ImageView ivBack;
    /**
     * True once tvSure has frozen a frame; it decides whether tvNext uploads or just moves on.
     */
    private boolean pause;
    /**
     * Latest frame written by the preview callback; recycled after a retake, after a successful
     * upload, and in onDestroy.
     */
    private Bitmap bitmap;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreDiagDto preDiagDto) {//预诊完毕 退出页面
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitScanBean exitScanBean) {//预诊完毕 退出页面
        finish();
    }

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_face_collection;
    }

    @Override
    public void initView() {
        // Receives the two closing events; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        relaTop = findViewById(R.id.relaTop);
        // Makes the status bar transparent with light icons and treats relaTop as the title bar,
        // so its content stays below the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(relaTop)
                .init();
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("面相采集");
        tvNext = findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);
        tvSure = findViewById(R.id.tvSure);
        tvSure.setOnClickListener(this);
        tvTakeAgain = findViewById(R.id.tvTakeAgain);
        tvTakeAgain.setOnClickListener(this);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // The permission result is only logged; the preview setup below runs whether or not access
        // was granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Log.i("based", "");
                        // 已经申请权限

                    } else {
                        Log.i("based", "");
                        // 未获得权限
                    }
                });

        circleCameraPreview = findViewById(R.id.tvPreview);
        circleCameraPreview.setOnPreview(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] bytes, Camera camera) {
                try {
                    // Dimensions are read from the camera on each frame so the YuvImage matches
                    // the buffer it wraps, for example 1280x720.
                    Camera.Size previewSize = camera.getParameters().getPreviewSize();
                    //将 NV21 预览帧压缩为 JPEG
                    BitmapFactory.Options newOpts = new BitmapFactory.Options();
                    newOpts.inJustDecodeBounds = true;
                    YuvImage yuvImage = new YuvImage(bytes,
                            ImageFormat.NV21,
                            previewSize.width,
                            previewSize.height,
                            null);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compresses the whole frame, Rect(0, 0, width, height), at the highest JPEG
                    // quality of 100.
                    yuvImage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 100, baos);

                    byte[] rawImage = baos.toByteArray();

                    //将rawImage转换成bitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 takes 2 bytes per pixel instead of 4. A 1280x720 frame then needs
                    // about 1.8 MB rather than 3.7 MB, which matters because this runs for every
                    // frame.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
                    // Rotates the frame by -90 degrees, passes it through convertBmp and replaces
                    // bitmap. If any step throws, the exception is printed and the previous bitmap
                    // stays.
                    FaceCollectionActivity.this.bitmap = BitmapUtils.convertBmp(BitmapUtils.rotateBitmap(bmp, -90));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected FaceCollectionPresenter createPresenter() {
        return new FaceCollectionPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        // Freezing the frame swaps the Sure button for Take Again; pause now makes tvNext upload.
        if (v.getId() == R.id.tvSure) {
            if (circleCameraPreview != null) {
                circleCameraPreview.pause(false);//拍照后不在调用预览拍照了
            }
            pause = true;
            tvSure.setVisibility(View.GONE);
            tvTakeAgain.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tvTakeAgain) {
            if (circleCameraPreview != null) {
                circleCameraPreview.pause(true);//继续预览
            }
            pause = false;
            tvSure.setVisibility(View.VISIBLE);
            tvTakeAgain.setVisibility(View.GONE);
            // The frozen bitmap is released on retake; the next preview frame assigns a new one.
            // The isRecycled check keeps it from being recycled twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else if (v.getId() == R.id.tvNext) {   //下一步操作
            // With nothing frozen, no photo is uploaded and FACE_PHOTO keeps whatever value it
            // already had.
            if (!pause) {
                //直接进入下一步
                ARouter.getInstance().build("/baselib/TongueCollectActivity").navigation();
            } else {
                //等待上传
                tvNext.setEnabled(false);
                try {
                    presenter.uploadImg(BitmapUtils.compressImage(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvNext.setEnabled(true);
                }
            }
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void showUploadResult(Object o) {
        // Resets to live preview with pause false, so tvNext skips the upload unless a new frame
        // is frozen.
        WaitDialog.dismiss();
        tvNext.setEnabled(true);
        ToastUtils.show("上传成功");
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (circleCameraPreview != null) {
            circleCameraPreview.pause(true);//继续预览
        }
        pause = false;
        tvSure.setVisibility(View.VISIBLE);
        tvTakeAgain.setVisibility(View.GONE);
        // The presenter's result is cast to String; any other type throws ClassCastException here,
        // after the reset above.
        SPUtil.write("userInfo", "FACE_PHOTO", (String) o);
        ARouter.getInstance().build("/baselib/TongueCollectActivity").navigation();
    }

    @Override
    public void showUploadFailed() {
        // Only turns the button back on; pause and the frozen bitmap remain, so tapping Next again
        // retries the upload.
        tvNext.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the last frame when the screen goes away, then stops event delivery.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        EventBus.getDefault().unregister(this);
    }
}
