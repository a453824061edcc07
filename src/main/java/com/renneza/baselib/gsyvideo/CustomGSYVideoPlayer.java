package com.renneza.baselib.gsyvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renneza.baselib.R;
import com.renneza.baselib.listener.OnCollectListener;
import com.renneza.baselib.listener.OnShareListener;
import com.renneza.baselib.utils.DensityUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course video player: the standard player with a back button (id back) at the top left and
 * collect and share buttons at the top right. The collect icon shows the course's star state.
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView ivCollect;
    private OnCollectListener onCollectListener;
    private OnShareListener onShareListener;

    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the super constructor, before this class's fields are initialised, so the fields
     * set here have no initialisers.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        int size = DensityUtils.dp2px(context, 40);
        int padding = DensityUtils.dp2px(context, 10);

        ImageView ivBack = new ImageView(context);
        ivBack.setId(R.id.back);
        ivBack.setImageResource(R.mipmap.left_white);
        ivBack.setContentDescription("返回");
        ivBack.setPadding(padding, padding, padding, padding);
        addView(ivBack, new LayoutParams(size, size, Gravity.TOP | Gravity.START));

        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        ivCollect = new ImageView(context);
        ivCollect.setContentDescription("收藏");
        ivCollect.setPadding(padding, padding, padding, padding);
        ivCollect.setOnClickListener(v -> {
            if (onCollectListener != null) {
                onCollectListener.onCollect();
            }
        });
        actions.addView(ivCollect, new LinearLayout.LayoutParams(size, size));
        ImageView ivShare = new ImageView(context);
        ivShare.setImageResource(R.drawable.shareicon);
        ivShare.setContentDescription("分享");
        ivShare.setPadding(padding, padding, padding, padding);
        ivShare.setOnClickListener(v -> {
            if (onShareListener != null) {
                onShareListener.onShare();
            }
        });
        actions.addView(ivShare, new LinearLayout.LayoutParams(size, size));
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setCollectResource(false);
    }

    /**
     * Shows the collect icon as collected or not.
     */
    public void setCollectResource(boolean collected) {
        ivCollect.setImageResource(collected ? R.mipmap.collectioned : R.mipmap.iv_collect_new);
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }
}
