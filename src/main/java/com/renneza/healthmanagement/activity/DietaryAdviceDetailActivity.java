/*
 * Shows one dietary recommendation passed in through the Intent and lets the user collect it or
 * share it. initView injects the bean through ARouter and binds the views. When a bean arrived,
 * initBean fills the texts, section visibility, image, label tags and collect state. A tap on
 * collect sends the bean id to the presenter, and showFocusDiet applies a collected or uncollected
 * result to the icon, the bean and EventBus subscribers. A tap on share opens a bottom sheet, and
 * each platform row requests storage permissions and, if they are granted, shares a fixed web page
 * through the share SDK.
 */
package com.renneza.healthmanagement.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.renneza.baselib.base.BaseMVPActivity;
import com.renneza.baselib.bean.DietaryBean;
import com.renneza.baselib.utils.DensityUtils;
import com.renneza.baselib.utils.NoFastClickUtils;
import com.renneza.healthmanagement.R;
import com.renneza.healthmanagement.adapter.FlowTagAdapter;
import com.renneza.healthmanagement.contract.DietaryAdviceDetailContract;
import com.renneza.healthmanagement.presenter.DietaryAdviceDetailPresenter;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View so the presenter can report collect results, and acts as the
 * single click listener for the back, collect and share views.
 */
public class DietaryAdviceDetailActivity extends BaseMVPActivity<DietaryAdviceDetailPresenter> implements DietaryAdviceDetailContract.View, View.OnClickListener{

    private RelativeLayout rl_back;
    /**
     * Package-private so the generated Autowired injector can assign it. It is null when the
     * Intent carried no bean, and then initBean is skipped.
     */
    DietaryBean bean;
    private TextView tv_title;
    private ImageView ivImg;
    private TextView tvName;
    private TextView tvSuggest;
    private TextView tvUse;
    private TextView tvUsePeople;
    private TextView tvNoUsePeople;
    private RecyclerView recyclerViewTag;
    private LinearLayout linearShare;
    private LinearLayout linearCollect;
    private TextView tvCollection;
    private TextView tvShare;
    private ImageView ivCollect;
    private ImageView ivShare;
    private LinearLayout linearForbidden;
    private LinearLayout linearAdjust;
    /**
     * Created only when the bean has a non-empty label string.
     */
    private FlowTagAdapter flowTagAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dietary_advice_detail;
    }

    @Override
    public void initView() {
        // Must run before the bean check below, because this call is what assigns `bean` from the
        // Intent extras.
        ARouter.getInstance().inject(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        ivImg = findViewById(R.id.ivImg);
        tvName = findViewById(R.id.tvName);
        tvSuggest = findViewById(R.id.tvSuggest);
        tvUse = findViewById(R.id.tvUse);
        tvUsePeople = findViewById(R.id.tvUsePeople);
        tvNoUsePeople = findViewById(R.id.tvNoUsePeople);
        recyclerViewTag = findViewById(R.id.recyclerViewTag);
        linearShare = findViewById(R.id.linearShare);
        linearShare.setOnClickListener(this);
        linearCollect = findViewById(R.id.linearCollect);
        linearCollect.setOnClickListener(this);
        tvCollection = findViewById(R.id.tvCollection);
        tvShare = findViewById(R.id.tvShare);
        ivCollect = findViewById(R.id.ivCollect);
        ivShare = findViewById(R.id.ivShare);
        linearForbidden = findViewById(R.id.linearForbidden);
        linearAdjust = findViewById(R.id.linearAdjust);

        if (bean!=null){
            initBean();
        }
    }

    /**
     * Each text is set only when its value is non-null, so a null value leaves whatever text the
     * layout already shows.
     */
    private void initBean() {
        if (bean.getName()!=null){
            tv_title.setText(bean.getName());
            tvName.setText(bean.getName());
        }
        if (bean.getDesc()!=null){
            tvSuggest.setText(bean.getDesc());
        }
        if (bean.getEfficacy()!=null){
            tvUse.setText(bean.getEfficacy());
        }
        // Both person sections follow the same rule: a null or empty string hides the wrapper and
        // its text view, and anything else shows both and sets the text.
        if (bean.getApplicablePersn()==null||"".equals(bean.getApplicablePersn())){
            linearAdjust.setVisibility(View.GONE);
            tvUsePeople.setVisibility(View.GONE);
        }else {
            linearAdjust.setVisibility(View.VISIBLE);
            tvUsePeople.setVisibility(View.VISIBLE);
            tvUsePeople.setText(bean.getApplicablePersn());
        }
        if (bean.getDisabledPersn()==null||"".equals(bean.getDisabledPersn())){
            linearForbidden.setVisibility(View.GONE);
            tvNoUsePeople.setVisibility(View.GONE);
        }else {
            linearForbidden.setVisibility(View.VISIBLE);
            tvNoUsePeople.setVisibility(View.VISIBLE);
            tvNoUsePeople.setText(bean.getDisabledPersn());
        }

        // The image model from the bean is loaded asynchronously by Glide, scoped to mContext.
        Glide.with(mContext).load(bean.getImg()).into(ivImg);

        if (bean.getLabel()!=null&&!TextUtils.isEmpty(bean.getLabel())){
            // labels may be separated by ASCII or full-width commas
            String[] strings = bean.getLabel().replace(",","，").split("，");
            // Example: "a,b，c" becomes "a，b，c" and splits into [a, b, c]. Java's split drops
            // trailing empty pieces, so "a," gives [a], but ",a" gives ["", a] with an empty first
            // tag. The tags wrap across lines with 5dp spacing converted to pixels.
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
            recyclerViewTag.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 5)));
            recyclerViewTag.setLayoutManager(flowLayoutManager);
            flowTagAdapter =new FlowTagAdapter(R.layout.item_flow,Arrays.asList(strings));
            recyclerViewTag.setAdapter(flowTagAdapter);
        }

        try {
            // getStar is a nullable Boolean. Null and false both show the uncollected icon and
            // grey text, and only true shows the collected icon and blue text. The catch only
            // logs, so a failure here leaves the icon as the layout defines it.
            if (bean.getStar() != null && bean.getStar() == true) {
                ivCollect.setImageResource(R.mipmap.collectioned);
                tvCollection.setTextColor(getResources().getColor(R.color.blue_4A71EB));
            } else {
                ivCollect.setImageResource(R.mipmap.iv_collect_new);
                tvCollection.setTextColor(getResources().getColor(R.color.grey3));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected DietaryAdviceDetailPresenter createPresenter() {
        return new DietaryAdviceDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, since this one listener is registered on the back, collect
        // and share views.
        if (v.getId()==R.id.rl_back){
            finish();
        }else if (v.getId()==R.id.linearCollect){
            // Passes the bean's id to the presenter. showFocusDiet is the View method that applies
            // the resulting collected state.
            presenter.focusDiet(bean.getId());
        }else if (v.getId()==R.id.linearShare){
            // A tap for which isFastClick returns true is dropped, so rapid taps do not open
            // several share sheets.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            shareDetail();
        }
    }

    /**
     * Assigned each time the share sheet binds its custom view. shareListener reads them to make
     * the rows clickable again once a share ends.
     */
    LinearLayout ll_wechat;
    LinearLayout ll_wechat_moments;
    LinearLayout ll_qq;

    private void shareDetail() {

        // DialogSettings.style is a static setting, so it also applies to later dialogs from that
        // library.
        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
        // The menu gets no items and a no-op item listener. The share layout bound below supplies
        // all of its content.
        BottomMenu bottomMenu = BottomMenu.show(this, new String[]{}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {

            }
        });
        // onBind looks up the three platform rows and gives each its own fast-click guard. The
        // rows pass 0 for QQ, 1 for WeChat and 2 for WeChat Moments to share. The library's cancel
        // button is turned off on the same chain.
        bottomMenu.setCustomView(R.layout.share_dialog,new BottomMenu.OnBindView(){
            @Override
            public void onBind(BottomMenu dialog, View v) {
                ll_wechat = v.findViewById(R.id.ll_wechat);
                ll_wechat_moments = v.findViewById(R.id.ll_wechat_moments);
                ll_qq = v.findViewById(R.id.ll_qq);
                TextView tvCancel = v.findViewById(R.id.tv_cancle);
                ll_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoFastClickUtils.isFastClick()) {
                            return;
                        }
                        share(0);
                    }
                });
                ll_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoFastClickUtils.isFastClick()) {
                            return;
                        }
                        share(1);
                    }
                });
                ll_wechat_moments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoFastClickUtils.isFastClick()) {
                            return;
                        }
                        share(2);
                    }
                });
            }
        }).setShowCancelButton(false);
    }

    /**
     * Sharing always goes through the permission request first.
     */
    private void share(int type) {
        checkPermissions(type);
    }

    /**
     * A new RxPermissions is created per call. request emits one Boolean, which is true only when
     * both storage permissions are granted.
     */
    private void checkPermissions(int type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Maps type to a platform: 0 to QQ, 1 to WEIXIN and 2 to WEIXIN_CIRCLE.
                        // Any other value keeps the QQ default.
                        SHARE_MEDIA share_media = SHARE_MEDIA.QQ;
                        if (type==0){
                            share_media = SHARE_MEDIA.QQ;
                        } else if (type==1) {
                            share_media = SHARE_MEDIA.WEIXIN;
                        } else if (type==2) {
                            share_media = SHARE_MEDIA.WEIXIN_CIRCLE ;
                        }
                        // When permission is refused, nothing is shared and the user sees no
                        // message.
                        if (aBoolean) {
                            UMImage  image = new UMImage(mContext, R.drawable.shareicon);
                            // The shared link, title, description and bundled thumbnail are fixed
                            // and do not depend on the bean on screen. The outcome is reported to
                            // shareListener.
                            UMWeb umWeb = new UMWeb("https://share.example/downPage");
                            umWeb.setTitle("安康膳食推荐");
                            umWeb.setThumb(image);
                            umWeb.setDescription("保障人体营养需要，让您和家人一日三餐吃的健康、吃的放心");
                            new ShareAction(DietaryAdviceDetailActivity.this).setPlatform(share_media).withMedia(umWeb).setCallback(shareListener).share();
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

    /**
     * Each ending callback (result, error and cancel) makes the three platform rows clickable
     * again, and an error also shows the SDK's message in a long toast. The row fields are set
     * when the sheet binds, which happens before any row can start a share.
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
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ll_qq.setClickable(true);
            ll_wechat.setClickable(true);
            ll_wechat_moments.setClickable(true);
            Toast.makeText(DietaryAdviceDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ll_qq.setClickable(true);
            ll_wechat.setClickable(true);
            ll_wechat_moments.setClickable(true);
        }
    };
    /**
     * Forwards activity results to UMShareAPI so the share SDK receives the results of shares that
     * go through another activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
    /**
     * A null result changes nothing. True or false updates the icon and text colour, writes the
     * star flag into the same bean object, posts that bean on the default EventBus so subscribers
     * can refresh, and toasts a collected or uncollected message.
     */
    @Override
    public void showFocusDiet(Boolean aBoolean) {
        if (aBoolean==null){

        }else {
            if (aBoolean){
                ivCollect.setImageResource(R.mipmap.collectioned);
                tvCollection.setTextColor(getResources().getColor(R.color.blue_4A71EB));
                bean.setStar(true);
                EventBus.getDefault().post(bean);
                ToastUtils.show("收藏成功");
            }else {
                ivCollect.setImageResource(R.mipmap.iv_collect_new);
                tvCollection.setTextColor(getResources().getColor(R.color.grey3));
                bean.setStar(false);
                EventBus.getDefault().post(bean);
                ToastUtils.show("取消收藏");
            }
        }
    }
}
