// Stand-in for MPAndroidChart's LineChart: a plain View that draws its data sets as polylines
// with points, value labels, a left value axis and x labels, scrolls sideways when the visible x
// range is limited, and reports the point nearest a tap to its OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private static final int Y_LABELS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ValueFormatter defaultFormatter = new ValueFormatter() {
    };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private LineData data;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private float visibleXRangeMaximum;

    /** Data bounds, from notifyDataSetChanged. */
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    /** The x value at the left edge of the plot. */
    private float viewX;

    /** Plot area of the last draw, in pixels. */
    private float left;
    private float top;
    private float right;
    private float bottom;

    private float downX;
    private float lastX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** The stand-in neither zooms nor draws a grid background or border. */
    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    /** At most this many x units are visible at once; the rest are reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /** Recomputes the data bounds. */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        // Starting the y bounds at 0 keeps 0 on the axis and leaves 10% headroom above only; the
        // library fits the axis to the data with space above and below, so here a series from 50
        // to 60 runs on an axis from 0 to 66.
        yMin = 0;
        yMax = 0;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
        }
        yMax = yMax == yMin ? yMin + 1 : yMax + (yMax - yMin) * 0.1f;
        viewX = clampViewX(viewX);
    }

    /** Scrolls so that x is at the left edge of the plot. */
    public void moveViewToX(float xValue) {
        viewX = clampViewX(xValue);
        invalidate();
    }

    private float visibleRange() {
        float full = xMax - xMin;
        float range = visibleXRangeMaximum > 0 ? Math.min(visibleXRangeMaximum, full) : full;
        return range > 0 ? range : 1;
    }

    private float clampViewX(float x) {
        return Math.max(xMin, Math.min(x, xMax - visibleRange()));
    }

    private boolean hasData() {
        if (data == null) {
            return false;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private float px(float x) {
        float range = visibleRange();
        float offset = xMax - xMin > 0 ? x - viewX : range / 2;
        return left + offset / range * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        if (!hasData()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        left = getPaddingLeft() + (axisLeft.isEnabled() ? 40 : 12) * density;
        right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? 40 : 12) * density;
        top = getPaddingTop() + 16 * density;
        bottom = getHeight() - getPaddingBottom() - 20 * density;
        drawAxes(canvas);
        canvas.save();
        canvas.clipRect(left - 8 * density, 0, right + 8 * density, bottom);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        // Only a vertical line marks the highlight; the library also draws a horizontal one by
        // default.
        if (highlight != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.GRAY);
            canvas.drawLine(px(highlight.getX()), top, px(highlight.getX()), bottom, paint);
        }
        canvas.restore();
    }

    private void drawAxes(Canvas canvas) {
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= Y_LABELS; i++) {
            float value = yMin + (yMax - yMin) * i / Y_LABELS;
            float y = py(value);
            YAxis[] axes = {axisLeft, axisRight};
            for (YAxis axis : axes) {
                if (!axis.isEnabled()) {
                    continue;
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float textX = axis == axisLeft ? left - 4 * density : right + 4 * density;
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX, y, paint);
                if (axis.isDrawGridLinesEnabled()) {
                    strokeLine(canvas, left, y, right, y, axis.getGridDashPathEffect());
                }
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            strokeLine(canvas, left, py(0), right, py(0), null);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            strokeLine(canvas, left, top, left, bottom, null);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            strokeLine(canvas, right, top, right, bottom, null);
        }
        if (!xAxis.isEnabled()) {
            return;
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            strokeLine(canvas, left, bottom, right, bottom, null);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // A label and a grid line go at every whole x in view, where the library spaces its labels
        // by a label count.
        for (int x = (int) Math.ceil(viewX); x <= viewX + visibleRange() && x <= xMax; x++) {
            float lineX = px(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                strokeLine(canvas, lineX, top, lineX, bottom, xAxis.getGridDashPathEffect());
            }
            String label = xAxis.getValueFormatter().getFormattedValue(x);
            float textX = lineX;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = paint.measureText(label) / 2;
                textX = Math.max(half, Math.min(textX, getWidth() - half));
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            canvas.drawText(label, textX, bottom + 16 * density, paint);
        }
    }

    private void strokeLine(Canvas canvas, float x1, float y1, float x2, float y2, PathEffect effect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(effect);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always closes at the plot's bottom edge, while the library's default fill
            // stops at 0 when a line crosses it.
            fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * density);
        float radius = set.getCircleRadius() * density;
        float holeRadius = set.getCircleHoleRadius() * density;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            if (holeRadius > 0 && holeRadius < radius) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, holeRadius, paint);
            }
            paint.setColor(set.getValueTextColor());
            canvas.drawText(defaultFormatter.getFormattedValue(e.getY()), x, y - radius - 4 * density, paint);
        }
        paint.setTextSize(12 * density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                dragging = false;
                return true;
            // Scrolling stops when the finger lifts; the library by default keeps scrolling and
            // slows down after a drag.
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && dragEnabled && right > left) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    viewX = clampViewX(viewX - (event.getX() - lastX) / (right - left) * visibleRange());
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    selectNearest(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /** Highlights the point within reach of the tap, or clears the highlight. */
    private void selectNearest(float tapX, float tapY) {
        Entry nearest = null;
        int nearestSet = -1;
        // Tapping the highlighted point again selects it again here, while the library clears the
        // highlight and calls onNothingSelected.
        float best = 24 * density;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = (float) Math.hypot(px(e.getX()) - tapX, py(e.getY()) - tapY);
                if (distance <= best) {
                    best = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        highlight = nearest == null ? null : new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        invalidate();
        if (listener != null) {
            if (nearest != null) {
                listener.onValueSelected(nearest, highlight);
            } else {
                listener.onNothingSelected();
            }
        }
    }
}
