/*
 * Shows one article. The id from the launching intent goes to the presenter, and its
 * getArticledetails callback fills the header, the web body, the label chips and the collect
 * state, then asks for related articles of the same classify. Tapping a related item requests
 * details again through the same presenter, so the screen reloads in place and scrolls back to the
 * top. The collect button asks the presenter to toggle, and the isStar callback then flips the
 * local flag and icon. Sharing opens a bottom menu, requests storage permission, builds a web link
 * with the article's title, description and a thumbnail fetched on a background thread, and passes
 * it to the Umeng share SDK.
 */
package com.renneza.knowledge.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.knowledge.adapter.KnowConsultChildAdapter;
import com.renneza.knowledge.bean.ArticledetailsBean;
import com.renneza.knowledge.bean.TestKnowChildBean;
import com.renneza.knowledge.body.ConsultBody;
import com.renneza.knowledge.contract.ArticledetailsContract;
import com.renneza.knowledge.presenter.ArticledetailsPersenter;
import com.renneza.news.R;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.umeng.socialize.bean.SHARE_MEDIA.QQ;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;

/**
 * 资讯详情
 */
public class ArticledetailsActivity extends BaseMVPActivity<ArticledetailsPersenter> implements ArticledetailsContract.View, View.OnClickListener {
    private WebView webView;
    private ImageView ivBack;
    private ImageView image_title;
    private RecyclerView recycleview_hot;
    KnowConsultChildAdapter knowConsultChildAdapter;
    private TextView richtextview;
    private LinearLayout linearShare, linearCollect;
    private TextView tvCollection, tvShare, tvTitle;
    private ImageView ivCollect, ivShare;
    private TextView tv_title, tv_auther, tv_date, tv_reader;
    LinearLayout ll_qq, ll_wechat, ll_wechat_moments;
    private String shareContent;
    private String shareTitle;
    /**
     * Set by the generated ARouter injector from the "id" extra; it stays 0 if the extra is
     * missing.
     */
    int id;
    private NestedScrollView scrollView;
    /**
     * Written by the background thread in returnBitMap, read when the share thumbnail is built,
     * and recycled in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * The latest article the presenter delivered; null until the first getArticledetails callback.
     */
    private ArticledetailsBean detail;
    private RecyclerView label_recycleview;
    DetailAdapter detailAdapter;
    /**
     * The same list instance backs detailAdapter; every article load clears and refills it.
     */
    private List<String> detailBeanList = new ArrayList<>();
    private List<TestKnowChildBean.RecordsBean> KnowChildBeanList = new ArrayList<>();
    /**
     * Local mirror of the collect state: seeded from the server on each load and inverted by the
     * isStar callback.
     */
    private boolean isStar = false;
    /**
     * Id sent with collect requests; it stays 0 until an article has loaded.
     */
    private int ArticleId = 0;
    private String classify = "";

    @Override
    public int getLayoutId() {
        // Injection fills id from the intent extras; initData later reads that field to request
        // the article.
        ARouter.getInstance().inject(this);
        return R.layout.activity_article_details;
    }

    @Override
    public void initView() {
        RichText.initCacheDir(this);
        scrollView = findViewById(R.id.scrollView);
        image_title = findViewById(R.id.image_title);
        richtextview = findViewById(R.id.richtextview);
        tv_title = findViewById(R.id.tv_title);
        tv_auther = findViewById(R.id.tv_auther);
        tv_date = findViewById(R.id.tv_date);
        tv_reader = findViewById(R.id.tv_reader);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        linearShare = findViewById(R.id.linearShare);
        linearShare.setOnClickListener(this);
        linearCollect = findViewById(R.id.linearCollect);
        linearCollect.setOnClickListener(this);
        tvCollection = findViewById(R.id.tvCollection);
        tvShare = findViewById(R.id.tvShare);
        ivCollect = findViewById(R.id.ivCollect);
        ivShare = findViewById(R.id.ivShare);
        label_recycleview = findViewById(R.id.label_recycleview);
        // Seven labels per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        label_recycleview.setLayoutManager(gridLayoutManager);
        //创建适配器
        detailAdapter = new DetailAdapter(R.layout.item_detail, detailBeanList);
        label_recycleview.setAdapter(detailAdapter);

        recycleview_hot = findViewById(R.id.recycleview_hot);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview_hot.setLayoutManager(manager);
        knowConsultChildAdapter = new KnowConsultChildAdapter(R.layout.item_consult_child_recycleview, KnowChildBeanList);
        knowConsultChildAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recycleview_hot.setAdapter(knowConsultChildAdapter);
        knowConsultChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Loads the tapped related article into this same activity instead of opening a
                // new screen.
                presenter.getArticledetails(String.valueOf(knowConsultChildAdapter.getData().get(position).getId()));
            }
        });
        initWebView();
    }

    private void initWebView() {
        //设置Web视图
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);                //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);            // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setSupportZoom(false);                   //不支持缩放
        settings.setJavaScriptEnabled(true);            //支持js
        // The body is always rendered fresh rather than from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Remote WebView debugging is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // A text zoom of 100 percent keeps page text at the size the HTML sets, whatever the
        // system font scale.
        webView.getSettings().setTextZoom(100);
    }

    @Override
    protected void initData() {
        super.initData();

        presenter.getArticledetails(String.valueOf(id));
    }

    @Override
    protected ArticledetailsPersenter createPresenter() {
        return new ArticledetailsPersenter();
    }

    /**
     * Wraps the server's HTML fragment in a full page. The viewport tag fixes the scale at 1.0,
     * and the style caps every element at 100% width, so a 1200px image shrinks to the screen
     * width instead of overflowing.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\"> <style>*{margin:0px;max-width: 100% !important;}html,body{width:100%;over-flow:hidden;}</style></head><body>";
        head += "<div style=\"text-align: center;\"></br></div>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void getArticledetails(ArticledetailsBean obj) {
        detail = obj;
        // Related articles are requested only when the article has a classify; the request also
        // carries this article's id.
        if (detail != null) {
            if (detail.getClassify() != null) {
                classify = detail.getClassify();
                ConsultBody body = new ConsultBody(1, 5, classify,obj.getId());
                presenter.getConsultChildData(body);
            }
        }
        Glide.with(this).load(obj.getImg()).into(image_title);
        String html = getHtmlData(obj.getContent());

        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        tv_title.setText(obj.getTitle());
        // The share title keeps at most 7 characters: a 10-character title keeps indices 0–6, and
        // a title of 5 characters is kept whole.
        if (obj.getTitle().length() > 7) {
            shareTitle = obj.getTitle().substring(0, 7);
        } else {
            shareTitle = obj.getTitle();
        }
        tvTitle.setText(obj.getTitle());
        tv_auther.setText(obj.getAuthor());
        // The online time is shown when it is non-empty; otherwise the creation time is used.
        if (obj.getOnlineTime() != null && !TextUtils.isEmpty(obj.getOnlineTime())) {
            tv_date.setText(obj.getOnlineTime());
        } else {
            tv_date.setText(obj.getCreateTime());
        }
        tv_reader.setText(obj.getReadCount() + "次阅读");

        // Stored so that the collect button and its callback act on the article currently shown.
        ArticleId = obj.getId();
        isStar = obj.isIsStar();
        //收藏
        if (obj.isIsStar()) {
            ivCollect.setImageResource(R.mipmap.collectioned);
            tvCollection.setTextColor(getResources().getColor(R.color.blue_4A71EB));
        } else {
            ivCollect.setImageResource(R.mipmap.iv_collect_new);
            tvCollection.setTextColor(getResources().getColor(R.color.grey3));
        }


        // Cleared first, so reloading through a related item replaces the chips rather than
        // appending to them. For example, "diet,sleep,exercise" becomes three chips, and a null or
        // empty label gives none.
        detailBeanList.clear();
        if(!TextUtils.isEmpty(obj.getLabel())){
            for (int i = 0; i < obj.getLabel().split(",").length; i++) {
                detailBeanList.add(obj.getLabel().split(",")[i]);
            }
        }
        detailAdapter.setList(detailBeanList);

        // The activity is reused for related articles, so each load starts at the top.
        scrollView.scrollTo(0, 0);

        // Starts the thumbnail download; the image arrives later in the bitmap field, and the
        // return value is not used here.
        returnBitMap(detail.getImg());

    }

    @Override
    public void getConsultChildData(TestKnowChildBean bean) {
        // Replaces the related list with the records from this response.
        knowConsultChildAdapter.setList(bean.getRecords());
    }

    @Override
    public void isStar(String star) {
        // Whatever the local flag says is inverted: if it was collected, the icon turns grey with
        // a "cancelled" toast, and otherwise it turns blue with a "collected" toast.
        if (isStar) {
            ivCollect.setImageResource(R.mipmap.iv_collect_new);
            tvCollection.setTextColor(getResources().getColor(R.color.grey3));
            isStar = false;
            ToastUtils.show("取消收藏成功");

        } else {
            ivCollect.setImageResource(R.mipmap.collectioned);
            tvCollection.setTextColor(getResources().getColor(R.color.blue_4A71EB));
            isStar = true;
            ToastUtils.show("收藏成功");

        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both share triggers go through NoFastClickUtils, so a quick double tap does not open two
        // menus.
        if (viewId == R.id.ivBack) {
            finish();
        } else if (viewId == R.id.iv_share) {
            if (NoFastClickUtils.isFastClick()) return;

            shareDetail();
        } else if (viewId == R.id.linearCollect) {
            // Asks the presenter to toggle the collect state of the article currently loaded.
            presenter.isStar(String.valueOf(ArticleId));
        } else if (viewId == R.id.linearShare) {
            if (NoFastClickUtils.isFastClick()) return;

            shareDetail();
        }
    }

    private void shareDetail() {
        // DialogSettings.style is static, so this style also applies to any dialog shown later.
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        // The item array is empty because the menu body comes entirely from the custom
        // share_dialog layout.
        BottomMenu.show(this, new String[0], new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                    }
                })
                .setCustomView(R.layout.share_dialog, new BottomMenu.OnBindView() {
                    @Override
                    public void onBind(BottomMenu dialog, View v) {
                        // Kept in fields so that shareListener can make these buttons clickable
                        // again after a share ends.
                        ll_wechat = v.findViewById(R.id.ll_wechat);
                        ll_wechat_moments = v.findViewById(R.id.ll_wechat_moments);
                        ll_qq = v.findViewById(R.id.ll_qq);
                        TextView tv_cancle = v.findViewById(R.id.tv_cancle);

                        // Each button passes an index that checkPermissions maps to a platform: 0
                        // is QQ, 1 is WeChat, 2 is WeChat Moments.
                        ll_qq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoFastClickUtils.isFastClick()) return;

                                share(0);
                            }
                        });
                        ll_wechat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoFastClickUtils.isFastClick()) return;

                                share(1);
                            }
                        });
                        ll_wechat_moments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NoFastClickUtils.isFastClick()) return;

                                share(2);
                            }
                        });
                    }
                }).setShowCancelButton(false);
    }

    private void share(int type) {
        checkPermissions(type);

    }

    private void checkPermissions(int type) {
        // Requesting both permissions in one call emits a single Boolean that is true only when
        // every permission is granted.
        new RxPermissions(this).
                request(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // QQ is the starting value, so any index other than 1 or 2 shares to QQ.
                        SHARE_MEDIA share_media = QQ;
                        switch (type) {
                            case 0:
                                share_media = QQ;
                                break;
                            case 1:
                                share_media = WEIXIN;
                                break;
                            case 2:
                                share_media = WEIXIN_CIRCLE;
                                break;
                        }


                        // Nothing is shared when permission is denied.
                        if (aBoolean) {

                            // The link uses the loaded article's id when there is one, and
                            // otherwise falls back to ArticleId.
                            UMWeb web = new UMWeb("https://h5.knowhealth.example/knowShare?articleId=" + (detail != null ? detail.getId() : ArticleId));
                            if (detail != null) {
                                if (detail.getTitle() != null) {
                                    web.setTitle(detail.getTitle());
                                }
                                // The bitmap is null until the background download has finished
                                // and decoded, so the bundled share icon is used in that case.
                                if (bitmap != null) {
                                    UMImage imagethumb = new UMImage(mContext, bitmap);
                                    web.setThumb(imagethumb);
                                    // An empty description is replaced by a fixed promotional
                                    // line.
                                    if (TextUtils.isEmpty(detail.getDesc())) {
                                        web.setDescription("优质医学内容分类，健康养生保健资讯任你来选");
                                    } else {
                                        web.setDescription(detail.getDesc());
                                    }
                                } else {
                                    UMImage imagethumb = new UMImage(mContext, R.drawable.shareicon);
                                    web.setThumb(imagethumb);
                                    if (TextUtils.isEmpty(detail.getDesc())) {
                                        web.setDescription("优质医学内容分类，健康养生保健资讯任你来选");
                                    } else {
                                        web.setDescription(detail.getDesc());
                                    }
                                }
                            } else {
                                // With no article loaded, a fixed title, icon and description are
                                // sent.
                                UMImage imagethumb = new UMImage(mContext, R.drawable.shareicon);
                                web.setTitle("示例资讯");
                                web.setThumb(imagethumb);
                                web.setDescription("优质医学内容分类，健康养生保健资讯任你来选");
                            }

                            // The outcome of the share is reported to shareListener.
                            new ShareAction(ArticledetailsActivity.this)
                                    .setPlatform(share_media)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showShareResult() {

    }


    /**
     * Binds each label string from detailBeanList into the tv_detail text of an item_detail row.
     */
    public class DetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public DetailAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String obj) {
            helper.setText(R.id.tv_detail, obj);

        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every outcome except start makes the three platform buttons clickable again; only a
     * successful share calls presenter.showShare, and an error shows the message in a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ll_qq.setClickable(true);
            ll_wechat.setClickable(true);
            ll_wechat_moments.setClickable(true);
            presenter.showShare();


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ll_qq.setClickable(true);
            ll_wechat.setClickable(true);
            ll_wechat_moments.setClickable(true);
            Toast.makeText(ArticledetailsActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ll_qq.setClickable(true);
            ll_wechat.setClickable(true);
            ll_wechat_moments.setClickable(true);
        }
    };

    /**
     * 通过图片地址取得图片
     */
    public Bitmap returnBitMap(final String url) {
        /**
         * 开启一个线程用于联网
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the URL is malformed, myFileUrl stays null, and the call to openConnection
                // then throws into the second catch, so the bitmap field is left unchanged.
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    // 获得连接
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    //连接设置获得数据流
                    conn.setDoInput(true);
                    // Connects and decodes on this worker thread, since network access is not
                    // allowed on the main thread.
                    conn.connect();
                    //得到数据流
                    InputStream is = conn.getInputStream();
                    //解析得到图片
                    bitmap = BitmapFactory.decodeStream(is);
                    //关闭数据流
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Returns the field as it stands when the thread is started; the decoded image reaches the
        // field afterwards, and that is where the share code reads it.
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids recycling a bitmap that was never downloaded or has already been
        // recycled.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
