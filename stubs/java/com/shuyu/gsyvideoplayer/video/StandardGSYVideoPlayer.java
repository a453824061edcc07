// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a FrameLayout that keeps its video's url,
// title and play state and has the standard controls (thumbnail, title, start button, fullscreen
// button, fullscreen lock). It plays no media: the start button moves between playing and paused
// and calls the app's callbacks as the player would. A subclass may return its own layout from
// getLayoutId(); it is laid over the thumbnail and under the standard controls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected FrameLayout mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected Button mStartButton;
    protected ImageView mFullscreenButton;
    protected Button mLockScreen;

    private String url = "";
    private String title = "";
    private int state = STATE_IDLE;
    private boolean fullscreen;
    private boolean locked;
    private boolean needLockFull;
    private int enlargeImageRes = android.R.drawable.ic_menu_zoom;
    private int shrinkImageRes = android.R.drawable.ic_menu_revert;
    private GSYSampleCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    /** Where the player sat before fullscreen. */
    private Activity fullActivity;
    private ViewGroup smallParent;
    private int smallIndex;
    private ViewGroup.LayoutParams smallParams;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A subclass's own layout, or 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setPadding((int) (48 * density), (int) (12 * density), (int) (48 * density), 0);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        mStartButton = new Button(context);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
        addView(mFullscreenButton, new LayoutParams((int) (40 * density), (int) (40 * density),
                Gravity.BOTTOM | Gravity.END));
        mLockScreen = new Button(context);
        mLockScreen.setOnClickListener(v -> {
            locked = !locked;
            updateUi();
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
        updateUi();
    }

    private void updateUi() {
        mThumbImageViewLayout.setVisibility(state == STATE_IDLE ? VISIBLE : GONE);
        mTitleTextView.setText(title);
        mStartButton.setText(state == STATE_IDLE ? "播放" : state == STATE_PLAYING ? "暂停" : "继续");
        mStartButton.setVisibility(locked ? GONE : VISIBLE);
        mFullscreenButton.setImageResource(fullscreen ? shrinkImageRes : enlargeImageRes);
        mFullscreenButton.setContentDescription(fullscreen ? "退出全屏" : "全屏");
        mFullscreenButton.setVisibility(locked ? GONE : VISIBLE);
        mLockScreen.setText(locked ? "解锁" : "锁定");
        mLockScreen.setVisibility(fullscreen && needLockFull ? VISIBLE : GONE);
    }

    /** Sets the video; a video that was playing stops. */
    public void setUp(String url, String title) {
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        state = STATE_IDLE;
        updateUi();
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        updateUi();
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        updateUi();
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        updateUi();
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The player showing the video; the stand-in uses the same view in and out of fullscreen. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Starts the video; onPrepared follows, as after the player has prepared it. */
    public void startPlayLogic() {
        state = STATE_PLAYING;
        updateUi();
        mainHandler.post(() -> {
            if (state == STATE_PLAYING && videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title, this);
            }
        });
    }

    private void clickStartIcon() {
        if (state == STATE_IDLE) {
            startPlayLogic();
        } else if (state == STATE_PLAYING) {
            onVideoPause();
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStop(url, title, this);
            }
        } else {
            onVideoResume(false);
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickResume(url, title, this);
            }
        }
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSE;
            updateUi();
        }
    }

    /** Resumes a paused video. */
    public void onVideoResume(boolean seek) {
        // The seek argument is ignored here. With true, the library's player seeks back to the
        // position it saved at pause before it starts again.
        if (state == STATE_PAUSE) {
            state = STATE_PLAYING;
            updateUi();
        }
    }

    public void release() {
        state = STATE_IDLE;
        updateUi();
    }

    public boolean isIfCurrentIsFullscreen() {
        // Unlike the library, this view reports true while it is in fullscreen. The library builds
        // a separate player for fullscreen, and the original player keeps reporting false.
        return fullscreen;
    }

    /**
     * Moves the player over the activity's whole content. The action bar is left as it is; with
     * statusBar the window goes fullscreen.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen || !(context instanceof Activity) || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        fullActivity = (Activity) context;
        smallParent = (ViewGroup) getParent();
        smallIndex = smallParent.indexOfChild(this);
        smallParams = getLayoutParams();
        smallParent.removeView(this);
        ViewGroup content = fullActivity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            fullActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullscreen = true;
        updateUi();
        // The library returns a newly built fullscreen player here, while this stub returns the
        // same view it was called on.
        return this;
    }

    /** Puts the player back where it was before fullscreen. */
    public void onBackFullscreen() {
        if (!fullscreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        smallParent.addView(this, Math.min(smallIndex, smallParent.getChildCount()), smallParams);
        fullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreen = false;
        locked = false;
        updateUi();
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Landscape takes the player to fullscreen, portrait brings it back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullscreen) {
            onBackFullscreen();
        }
    }
}
