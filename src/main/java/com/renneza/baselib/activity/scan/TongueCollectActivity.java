/*
 * Captures a tongue photo from a circular camera preview, uploads it, and routes to the doctor
 * answer screen. Each decoded preview frame becomes a rotated RGB_565 bitmap held in bitmap.
 * tvSure freezes the preview, tvTakeAgain resumes it, and pause records which state is active.
 * tvNext either routes at once, guarded by NoFastClickUtils, or uploads the frozen bitmap through
 * the presenter. A successful upload stores the returned value as TONGUR_PHOTO before routing, and
 * PreDiagDto or ExitScanBean closes the screen.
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
import com.renneza.baselib.contract.TongueCollectContract;
import com.renneza.baselib.presenter.TongueCollectPresenter;
import com.renneza.baselib.utils.BitmapUtils;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SPUtil;
import com.renneza.baselib.widght.CircleCameraPreview;
import com.kongzue.dialog.v3.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TongueCollectActivity extends BaseMVPActivity<TongueCollectPresenter> implements TongueCollectContract.View, View.OnClickListener {


    private RelativeLayout relaTop;
    private TextView tvTitle;
    private TextView tvNext;
    private CircleCameraPreview circleCameraPreview;
    private TextView tvSure;
    private TextView tvTakeAgain;
    private ImageView ivBack;
    /**
     * True once tvSure has frozen a frame; tvNext then uploads instead of routing straight on.
     */
    private boolean pause;
    /**
     * Latest frame from the preview callback; recycled after a successful upload and in onDestroy,
     * but not on retake.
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
        return R.layout.activity_tongue_collect;
    }

    @Override
    public void initView() {
        // Registered for the closing events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        relaTop = findViewById(R.id.relaTop);
        // Transparent status bar with light icons; relaTop is treated as the title bar so it
        // clears the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .titleBar(relaTop)
                .init();
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("舌象采集");
        tvNext = findViewById(R.id.tvNext);
        tvNext.setOnClickListener(this);
        tvSure = findViewById(R.id.tvSure);
        tvSure.setOnClickListener(this);
        tvTakeAgain = findViewById(R.id.tvTakeAgain);
        tvTakeAgain.setOnClickListener(this);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // The result is only logged; the camera preview is set up below either way.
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
                    // The size is read per frame so the YuvImage dimensions match the NV21 buffer,
                    // for example 1280x720.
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
                    // Encodes the full frame, Rect(0, 0, width, height), at JPEG quality 100.
                    yuvImage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 100, baos);

                    byte[] rawImage = baos.toByteArray();

                    //将rawImage转换成bitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 2 bytes per pixel: a 1280x720 frame takes about 1.8 MB instead of 3.7 MB in
                    // ARGB_8888, on every frame.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
                    // Rotated by -90 degrees and passed through convertBmp; on any exception the
                    // previous bitmap is kept.
                    TongueCollectActivity.this.bitmap = BitmapUtils.convertBmp(BitmapUtils.rotateBitmap(bmp, -90));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected TongueCollectPresenter createPresenter() {
        return new TongueCollectPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        // Freezes the current frame and shows Take Again in place of Sure.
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
            // The frozen bitmap is not recycled here; the next preview frame simply replaces it.
            tvTakeAgain.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tvNext) {   //下一步操作
            // Without a frozen frame nothing is uploaded and TONGUR_PHOTO is left as it was.
            // isFastClick stops a quick second tap from opening the answer screen twice.
            if (!pause) {
                //直接进入下一步 防止快速点击两次
                if (NoFastClickUtils.isFastClick()) return;
                ARouter.getInstance().build("/baselib/DoctorAnswerNewActivity").navigation();
            } else {
                //等待上传
                tvNext.setEnabled(false);
                try {
                    presenter.uploadImg(BitmapUtils.compressImage(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvNext.setEnabled(true);
                    ToastUtils.show("请重新拍照");
                }
            }
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void showUploadResult(Object o) {
        // The toast and the recycle always happen. The screen is not reset to live preview, so
        // pause stays true and tvSure stays hidden.
        WaitDialog.dismiss();
        tvNext.setEnabled(true);
        ToastUtils.show("上传成功");
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // If isFastClick reports true here, the result is dropped: the bitmap is already recycled,
        // the photo is not stored and no route happens.
        if (NoFastClickUtils.isFastClick()) return;
        // The presenter's result must be a String or this cast throws ClassCastException.
        SPUtil.write("userInfo", "TONGUR_PHOTO", (String) o);
        ARouter.getInstance().build("/baselib/DoctorAnswerNewActivity").navigation();
    }

    @Override
    public void showUploadFailed() {
        // Only turns the button back on; the frozen frame and pause remain, so tapping Next
        // retries the upload.
        tvNext.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last frame, then unregisters from EventBus.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        EventBus.getDefault().unregister(this);
    }
}
