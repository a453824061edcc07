/*
 * Draws a 20dp tall horizontal bar with labels under it. When setDictList has supplied entries,
 * the bar is split into equal slices, one per entry. Each slice is coloured from its icon string
 * or a five-colour fallback, labelled with its value and marked with white ticks, and the slice
 * whose key equals the given value gets an arrow bitmap under it. Without entries it draws one bar
 * in color_2, and type decides which ends are rounded. onMeasure stores the width in mWidth, and
 * every horizontal position in onDraw is worked out from it.
 */
package com.renneza.homepage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.renneza.baselib.utils.DensityUtils;
import com.renneza.homepage.R;
import com.renneza.homepage.bean.DictTypeBean;

import java.util.List;

public class LinearColorView extends View {
    private Rect rect;
    /**
     * Default for the one- and three-argument constructors; the two-argument constructor replaces
     * it with the color attribute, falling back to white.
     */
    private int color_2 = Color.RED;
    public int mWidth;
    private Paint paint, paintWhite, paintText, paintBitmap;
    /**
     * Fallback slice colours, used as colors[i % 5] when an entry has no icon; the field
     * initializer runs after View's constructor, so getResources() is available.
     */
    private int[] colors = {
            getResources().getColor(R.color.health_first),
            getResources().getColor(R.color.health_second),
            getResources().getColor(R.color.health_third),
            getResources().getColor(R.color.health_forth),
            getResources().getColor(R.color.health_fifth)
    };
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private int type = CENTER;
    private int mRadius = 30;
    private List<DictTypeBean.DictList> dictList;
    private String str;

    public LinearColorView(Context context) {
        super(context);
        initPaint();
    }

    public LinearColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public LinearColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearColorView);

        color_2 = a.getColor(R.styleable.LinearColorView_color, Color.WHITE);
        type = a.getInt(R.styleable.LinearColorView_director, CENTER);
        //回收TypedArray
        a.recycle();
    }

    /**
     * setType and setColor only store the value and do not call invalidate, so the change shows on
     * the next draw; setDictList redraws at once.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setColor(int color) {
        this.color_2 = color;
    }

    public void setDictList(List<DictTypeBean.DictList> dictList, String metaValue) {
        this.dictList = dictList;
        this.str = metaValue;
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paintWhite = new Paint();
        paintText = new Paint();
        paintBitmap=new Paint();
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextSize(DensityUtils.dp2px(getContext(), 12));
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        // Height is 40dp plus one line of label text, which leaves room for the 20dp bar, the
        // label and the arrow below it.
        setMeasuredDimension(widthMeasureSpec, DensityUtils.dp2px(getContext(), 40) + textHeight);
        mWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dictList != null && dictList.size() > 0) {
            for (int i = 0; i < dictList.size(); i++) {
                if (dictList.get(i).getIcon() != null ) {
                    paint.setColor(Color.parseColor(dictList.get(i).getIcon()));
                } else {
                    paint.setColor(colors[i % 5]);
                }
                paint.setStyle(Paint.Style.FILL);
                int left, top, right, bottom;
                // Each slice is mWidth / size wide by integer division, inset 1dp on each side;
                // for mWidth 1000 and three entries, slices start at 0, 333 and 666, each plus
                // 1dp.
                left = mWidth / dictList.size() * i + DensityUtils.dp2px(getContext(), 1);
                top = 0;
                right = mWidth / dictList.size() * (i + 1) - DensityUtils.dp2px(getContext(), 1);
                bottom = DensityUtils.dp2px(getContext(), 20);
                rect = new Rect(left, top, right, bottom);
                RectF rectF = new RectF(left, top, right, bottom);
                // Each slice is first drawn rounded, and the rectangle that follows squares off
                // the corners that face its neighbours, so only the bar's outer ends stay round.
                canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
                if (dictList.size() == 1) {
                    // A single entry gets a zero-width rectangle here, so it keeps all four
                    // corners round.
                    canvas.drawRect((rectF.left + rectF.right) / 2, rectF.top, (rectF.left + rectF.right) / 2, rectF.bottom, paint);
                } else if (i == 0) {
                    canvas.drawRect((rectF.left + rectF.right) / 2, rectF.top, rectF.right, rectF.bottom, paint);
                } else if (i == dictList.size() - 1) {
                    canvas.drawRect(rectF.left, rectF.top, (rectF.left + rectF.right) / 2, rectF.bottom, paint);
                } else {
                    canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
                }

                //画文字
                Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
                canvas.drawText(dictList.get(i).getValue(), rect.centerX(), DensityUtils.dp2px(getContext(), 28) + (fontMetrics.bottom - fontMetrics.top), paintText);
                if(!TextUtils.isEmpty(str)&&str.equals(dictList.get(i).getKey())){
                    // The arrow is placed 5px left of the slice centre and 35dp plus one text
                    // height down, below the label.
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_blue_arrow_up), mWidth / dictList.size() / 2 - 5 + (mWidth / dictList.size()) * i, DensityUtils.dp2px(getContext(), 35) + (fontMetrics.bottom - fontMetrics.top), paintBitmap);
                }
                //画间隔线
                paintWhite.setColor(Color.WHITE);
                paintWhite.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
                // Each slice gets 24 / size ticks, spread over its width plus 2dp; four entries
                // give 6 ticks each, and more than 24 entries give none because the integer
                // division yields 0.
                for (int j = 0; j < 24 / dictList.size(); j++) {
                    canvas.drawLine(rect.left + (rect.right - rect.left + DensityUtils.dp2px(getContext(), 2)) / (24 / dictList.size()) * (j + 1), 0, rect.left + (rect.right - rect.left + DensityUtils.dp2px(getContext(), 2)) / (24 / dictList.size()) * (j + 1), DensityUtils.dp2px(getContext(), 10), paintWhite);
                }
            }
        } else {
            paint.setColor(color_2);
            paint.setStyle(Paint.Style.FILL);
            int left, top, right, bottom;
            left = 10;
            top = 0;
            right = mWidth;
            bottom = DensityUtils.dp2px(getContext(), 20);
            rect = new Rect(left, top, right, bottom);
            // Starts at 0 rather than at rect's 10, so the single bar spans the full measured
            // width.
            RectF rectF = new RectF(left - 10, top, right, bottom);
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
            // LEFT keeps only the left end round, RIGHT keeps only the right end round, and CENTER
            // squares both ends.
            if (type == LEFT)
                canvas.drawRect((rectF.left + rectF.right) / 2, rectF.top, rectF.right, rectF.bottom, paint);
            else if (type == RIGHT)
                canvas.drawRect(rectF.left, rectF.top, (rectF.left + rectF.right) / 2, rectF.bottom, paint);
            else
                canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);
        }
    }
}
