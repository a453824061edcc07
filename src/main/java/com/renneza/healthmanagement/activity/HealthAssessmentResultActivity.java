/*
 * Shows one health assessment report and lets the user save it as an image. initView binds the
 * views, fills the vital-sign rows from Intent extras and fits the title bar under a transparent
 * status bar. initData asks the presenter for the report by the "id" extra, and showDetail fills
 * the text blocks from the bean it receives. Scrolling fades the title bar between a clear look
 * over the header and a solid white one. Saving asks for storage permission, draws the report card
 * into a bitmap, writes it as a PNG on a worker thread, then hands the path to a main-thread
 * Handler that registers it with the gallery.
 */
package com.renneza.healthmanagement.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.gyf.immersionbar.ImmersionBar;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.baselib.utils.SpannableUtils;
import com.renneza.baselib.utils.TimeUtil;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.bean.HealthAssessmentResultBean;
import com.renneza.healthmanagement.contract.AssessmentResultContract;
import com.renneza.healthmanagement.presenter.AssessmentResultPresenter;
import com.lihang.ShadowLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class HealthAssessmentResultActivity extends BaseMVPActivity<AssessmentResultPresenter> implements View.OnClickListener, AssessmentResultContract.View {
    private TextView tvTitle, tvSavePhoto, tvOver;
    private ImageView ivBack;
    private LinearLayout linearTop, linearData;
    private NestedScrollView scrollView;
    private ShadowLayout shadowLayout;
    /**
     * Default file name; savePhoto replaces it with a timestamped one, and the Handler's toast
     * reads it back.
     */
    private String photoName = "健康评估报告";
    /**
     * Set by the worker thread in saveMyBitmap to the PNG it is writing.
     */
    private File file;
    private TextView tvName, tvBodyText, tvPsychologyText, tvNormalText, tvAdjustText, tvDieaseText, tvSuggestText;
    private TextView tvTempture, tvOxy, tvBlood;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_assessment_result;
    }

    @Override
    public void initView() {
        linearTop = findViewById(R.id.linearTop);
        scrollView = findViewById(R.id.scrollView);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("禾安健康评估报告");
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        shadowLayout = findViewById(R.id.shadowLayout);
        tvSavePhoto = findViewById(R.id.tvSavePhoto);
        tvSavePhoto.setOnClickListener(this);
        tvOver = findViewById(R.id.tvOver);
        tvOver.setOnClickListener(this);
        tvName = findViewById(R.id.tvName);
        tvBodyText = findViewById(R.id.tvBodyText);
        tvPsychologyText = findViewById(R.id.tvPsychologyText);
        tvNormalText = findViewById(R.id.tvNormalText);
        tvAdjustText = findViewById(R.id.tvAdjustText);
        tvDieaseText = findViewById(R.id.tvDieaseText);
        tvSuggestText = findViewById(R.id.tvSuggestText);
        // Called before the status-bar setup, so the vital-sign rows are filled before the first
        // frame.
        initRobotInfo();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).titleBar(linearTop).init();
        initScrollView();
    }

    /**
     * Binds the vital-sign rows and fills them from the "temp", "oxy" and "blood" extras. A
     * missing or empty extra still shows the bare label, so each row keeps its place.
     */
    private void initRobotInfo() {
        linearData = findViewById(R.id.linearData);
        tvBlood = findViewById(R.id.tvBlood);
        tvTempture = findViewById(R.id.tvTempture);
        tvOxy = findViewById(R.id.tvOxy);
        String data = "";

        // Defaults to 1 when no "type" extra is given. Only type 2 shows the vital-sign block; it
        // is still filled either way.
        int type = getIntent().getIntExtra("type", 1);

        if (type == 2) {
            linearData.setVisibility(View.VISIBLE);
        } else {
            linearData.setVisibility(View.GONE);
        }


        String temp = getIntent().getStringExtra("temp");
        String oxy = getIntent().getStringExtra("oxy");
        String blood = getIntent().getStringExtra("blood");
        if (!TextUtils.isEmpty(temp)) {
            data = "体温：" + temp + "℃";
            // The 0 to 3 range matches the three-character label prefix on every row.
            SpannableString ss = SpannableUtils.setDiffColorAndSize(mContext, data, Color.parseColor("#666666"), 13, 0, 3);
            tvTempture.setText(ss);
        } else {
            data = "体温：";
            SpannableString ss = SpannableUtils.setDiffColorAndSize(mContext, data, Color.parseColor("#666666"), 13, 0, 3);
            tvTempture.setText(ss);
        }
        if (!TextUtils.isEmpty(oxy)) {
            data = "血氧：" + oxy + "%";
            SpannableString ss = SpannableUtils.setDiffColorAndSize(mContext, data, Color.parseColor("#666666"), 13, 0, 3);
            tvOxy.setText(ss);
        } else {
            data = "血氧：";
            SpannableString ss = SpannableUtils.setDiffColorAndSize(mContext, data, Color.parseColor("#666666"), 13, 0, 3);
            tvOxy.setText(ss);
        }
        if (!TextUtils.isEmpty(blood)) {
            // A reading given as "120,80" is shown as "120/80".
            blood = blood.replace(",", "/");
            data = "血压：" + blood;
            SpannableString ss = SpannableUtils.setDiffColorAndSize(mContext, data, Color.parseColor("#666666"), 13, 0, 3);
            tvBlood.setText(ss);
        } else {
            data = "血压：";
            SpannableString ss = SpannableUtils.setDiffColorAndSize(mContext, data, Color.parseColor("#666666"), 13, 0, 3);
            tvBlood.setText(ss);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The result is rendered by showDetail and initDetail below.
        String id = getIntent().getStringExtra("id");
        presenter.getDetail(id);
    }

    /**
     * Copies each report section into its TextView. A null field is skipped, so that view keeps
     * its layout text.
     */
    private void initDetail(HealthAssessmentResultBean detail) {
        if (detail.getTz() != null) {
            tvName.setText(detail.getTz());
        }
        if (detail.getXt() != null) {
            tvBodyText.setText(detail.getXt());
        }
        if (detail.getXl() != null) {
            tvPsychologyText.setText(detail.getXl());
        }
        if (detail.getCj() != null) {
            tvNormalText.setText(detail.getCj());
        }
        if (detail.getSy() != null) {
            tvAdjustText.setText(detail.getSy());
        }
        if (detail.getJb() != null) {
            tvDieaseText.setText(detail.getJb());
        }
        if (detail.getJy() != null) {
            // Turns the literal two-character sequence backslash-n in the server text into real
            // line breaks.
            String data = detail.getJy().replace("\\n", "\n");
            tvSuggestText.setText(data);
        }
    }

    /**
     * Fades the title bar as the page scrolls, over two 100-pixel bands. Example at scrollY 50: f
     * is 0.5 and mAlpha is 127, so the white back icon and title are at about half opacity on a
     * clear bar. At scrollY 150: g is 0.5, giving a half-opaque white bar with a dark back icon
     * and title. At exactly 100 neither branch runs, so the bar keeps its last look.
     */
    private void initScrollView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //透明度从0到255变化所需的滑动距离
                int mBannerHeight = 100;
                float f = scrollY * 1.0f / mBannerHeight;
                if (f > 1) {
                    f = 1;
                }
                int mAlpha = (int) (255f * f / 1);
                // The status-bar icons switch to dark once the bar starts turning white, so they
                // stay readable against it.
                if (scrollY > 100) {
                    ImmersionBar.with(HealthAssessmentResultActivity.this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).titleBar(linearTop).init();
                } else {
                    ImmersionBar.with(HealthAssessmentResultActivity.this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).titleBar(linearTop).init();
                }

                if (scrollY > 100) {
                    // Progress through the second band. It is clamped at 1 from scrollY 200 up.
                    float g = (scrollY - 100) * 1.0f / mBannerHeight;
                    if (g > 1) {
                        g = 1;
                    }
                    int mAlphas = (int) (255f * g / 1);
                    linearTop.setBackgroundColor(Color.argb((int) (mAlphas), 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.back);
                    ivBack.setAlpha(mAlphas);
                    tvTitle.setTextColor(Color.argb((int) (mAlphas), 51, 51, 51));
                } else if (scrollY < 100) {

                    linearTop.setBackgroundColor(Color.argb((int) (0), 255, 255, 255));
                    ivBack.setImageResource(R.mipmap.left_white);
                    // The back icon and title fade out as the user scrolls toward 100.
                    ivBack.setAlpha(255 - mAlpha);
                    tvTitle.setTextColor(Color.argb((int) (255 - mAlpha), 255, 255, 255));

                }
            }
        });

    }

    /**
     * Permission is asked on every tap. The fast-click guard runs only after a grant, and a denial
     * does nothing.
     */
    private void savePhoto() {
        RxPermissions rxPermissions = new RxPermissions(HealthAssessmentResultActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                photoName = "健康评估报告" + TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS_f);
                // Captures the report card, shadowLayout, not the whole screen.
                Bitmap bitmap = createViewBitmap(shadowLayout);

                saveMyBitmap(photoName, bitmap);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may show a
     * Toast. It takes the saved file's path in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path = (String) msg.obj;
            // The last path segment, such as "name.png", becomes the gallery title.
            String[] str = path.split("/");
            String name = str[str.length - 1];
            try {
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), path, name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the file so it shows up in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            Toast.makeText(HealthAssessmentResultActivity.this, "评估报告以图片格式保存到您的手机！\n图片已保存至/DCIM/Camera 文件夹\n" + photoName + ".png", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Writes the bitmap as a PNG under the shared DCIM/Camera folder on a new thread, keeping disk
     * work off the UI thread. It then posts the path to handler. A failure is only printed, so no
     * toast appears.
     */
    public void saveMyBitmap(String bitName, Bitmap mBitmap) {
        // 内置SD卡的路径
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = Environment.getExternalStorageDirectory().getPath();
                // An existing file of the same name is reused. The timestamp in bitName keeps
                // names distinct between saves.
                file = new File(path + "/DCIM/Camera/" + bitName + ".png");
                File f = file;
                try {
                    f.createNewFile();
                    FileOutputStream fOut = new FileOutputStream(f);
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

                    Message message = Message.obtain();
                    message.obj = file.getPath();
                    handler.sendMessage(message);

                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already be laid out: a zero width or height makes createBitmap throw.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    protected AssessmentResultPresenter createPresenter() {
        return new AssessmentResultPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tvOver) {
            // Posts an empty result bean before closing, so any EventBus subscriber for that type
            // can react, for example to close or refresh its own screen.
            EventBus.getDefault().post(new HealthAssessmentResultBean());
            finish();
        } else if (v.getId() == R.id.tvSavePhoto) {
            savePhoto();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDetail(HealthAssessmentResultBean assessmentResultBean) {
        // A null result is ignored, and the placeholder texts remain.
        if (assessmentResultBean != null) {
            initDetail(assessmentResultBean);
        }
    }
}
