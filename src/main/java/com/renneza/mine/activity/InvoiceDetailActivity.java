/*
 * Shows one invoice as a PDF and lets the user email it or open it in another app. The activity
 * reads "pdfUrl" and "invoiceId" from its launching intent. A RemotePDFViewPager downloads the PDF
 * and reports back through the DownloadFile.Listener methods at the end of the class; onSuccess
 * then builds the page adapter and puts the pager on screen. The email dialog checks the address
 * before handing invoiceId and the address to the presenter. The download button saves a copy
 * under external storage and asks the system for a PDF viewer.
 */
package com.renneza.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.ConstantsUtils;
import com.renneza.baselib.utils.PdfHttpDownloader;
import com.renneza.mine.R;
import com.renneza.mine.contract.InvoiceDetailContract;
import com.renneza.mine.presenter.InvoiceDetailPresenter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class InvoiceDetailActivity extends BaseMVPActivity<InvoiceDetailPresenter> implements InvoiceDetailContract.View, View.OnClickListener, DownloadFile.Listener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tvSendEmail;
    private TextView tvDownload;

    /**
     * Created in initPDF but added to rootView only in onSuccess, so nothing is shown until the
     * download has finished.
     */
    private RemotePDFViewPager remotePDFViewPager;

    private PDFPagerAdapter adapter;
    private LinearLayout rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("发票详情");
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        // invoiceId is used only by the email dialog, as the first argument to
        // presenter.sendEmail.
        invoiceId = getIntent().getStringExtra("invoiceId");
        rootView = findViewById(R.id.rootView);
        tvSendEmail = findViewById(R.id.tvSendEmail);
        tvSendEmail.setOnClickListener(this);
        tvDownload = findViewById(R.id.tvDownload);
        tvDownload.setOnClickListener(this);
        initPermission();
        // initPDF runs after rootView is bound because its download callback, onSuccess, adds the
        // pager into rootView.
        initPDF();
    }

    private RxPermissions rxPermission;
    private void initPermission(){
        rxPermission = new RxPermissions(this);
        //相机及存储权限
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private String pdfUrl = "";
    private void initPDF(){
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        // Passing this as the listener sends the download outcome to onSuccess, onFailure and
        // onProgressUpdate below.
        remotePDFViewPager = new RemotePDFViewPager(mContext, pdfUrl, this);
    }

    @Override
    protected InvoiceDetailPresenter createPresenter() {
        return new InvoiceDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tvSendEmail) {
            showSendEmailDialog();
        } else if (v.getId() == R.id.tvDownload) {
            // The name is made unique by the current time in milliseconds, for example "电子发票"
            // followed by 123 gives fileUrl "<external storage>/电子发票123.PDF".
            String fileName = "电子发票" + System.currentTimeMillis();
            fileUrl = Environment.getExternalStorageDirectory().getPath() + "/" + fileName + ".PDF";
            PdfHttpDownloader downloader = new PdfHttpDownloader(this);
            // The viewer intent below is built as soon as this call returns, and it points at
            // fileUrl.
            downloader.downLoadPdf(pdfUrl, fileName);
            try {
                final Uri fileUri = Uri.fromFile(new File(fileUrl));
                Uri uri = fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.renneza.cmai.fileprovider", new File(fileUrl));
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                //对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setDataAndType(uri, "application/pdf");
                //跳转
                startActivity(intent);
            } catch (Exception e) {
                // The same message covers every exception in the block, including no app handling
                // application/pdf and a FileProvider failure.
                ToastUtils.show("手机上未安装PDF软件");
                e.printStackTrace();
            }
        }
    }

    //发送邮件
    private String invoiceId = "";
    private void showSendEmailDialog() {
        CustomDialog dialog = CustomDialog.build(this, R.layout.dialog_send_email, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvSure = v.findViewById(R.id.tvSure);
                TextView tvTips = v.findViewById(R.id.tvTips);

                EditText etEmail = v.findViewById(R.id.etEmail);
                etEmail.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // This watcher never makes tvTips visible, since only the confirm handler
                        // does that. While the user types, it can only change the wording or hide
                        // the tip.
                        String etEmailStr = etEmail.getText().toString().trim();
                        if (TextUtils.isEmpty(etEmailStr)){
                            tvTips.setText("邮箱未输入");
                            return;
                        }
                        if (ConstantsUtils.isEmail(etEmailStr)) {
                            tvTips.setVisibility(View.GONE);
                        } else {
                            tvTips.setText("邮箱格式不正确");
                        }
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both checks return early and leave the dialog open, so the user can
                        // correct the address. The dialog is dismissed only after sendEmail has
                        // been called.
                        String etEmailStr = etEmail.getText().toString().trim();
                        //1.先验证邮箱是否输入
                        if (TextUtils.isEmpty(etEmailStr)) {
                            tvTips.setVisibility(View.VISIBLE);
                            tvTips.setText("邮箱未输入");
                            return;
                        }
                        //2.验证是否符合邮箱输入格式
                        if (!ConstantsUtils.isEmail(etEmailStr)) {
                            tvTips.setVisibility(View.VISIBLE);
                            tvTips.setText("邮箱格式不正确");
                            return;
                        }
                        presenter.sendEmail(invoiceId, etEmailStr);
                        dialog.doDismiss();
                    }
                });
            }
        });
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSendResult(Boolean isOK) {
        // Only success gets feedback; a false result shows nothing.
        if (isOK) {
            ToastUtils.show("发送成功");
        }
    }

    private String fileUrl = "";
    @Override
    public void onSuccess(String url, String destinationPath) {
        // fileUrl now holds the path the library saved to. A later tap on download replaces it
        // with that tap's own path.
        fileUrl = destinationPath;
        // The adapter gets the file name taken from the URL, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        // addView throws if the pager already has a parent, so this only works the first time
        // onSuccess runs.
        rootView.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful download, so the null check covers the case
        // where the screen is left before the download finishes or after it fails.
        if (adapter != null) {
            adapter.close();
        }
    }
}
