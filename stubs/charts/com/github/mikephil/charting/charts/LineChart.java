// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a line chart view that draws its
// LineData (lines, circles, fills, value labels), the axes with their labels and grid, and the legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChart extends View implements LineDataProvider {
    private static final float LABEL_TEXT_DP = 10f;
    private static final float GAP_DP = 5f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    /**
     * The description is kept but never drawn in this stub, unlike MPAndroidChart, which draws an
     * enabled description text in the bottom-right corner of the chart.
     */
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.NaN;
    private float viewLeftX = Float.NaN;
    private float phaseX = 1f;
    private ValueAnimator animator;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Path path = new Path();
    private final DecimalFormat defaultValueFormat = new DecimalFormat("###,###,##0.0");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        calcMinMax();
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    /** Kept only: this stand-in has no touch highlighting, dragging or zooming. */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /**
     * Stored only: this stub never scales, unlike MPAndroidChart, where scaling and pinch zoom let
     * the user zoom the chart.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** The widest x range shown at once; a wider data range shows a window starting at moveViewToX. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the visible window so that it starts at xValue (as far as the data range allows). */
    public void moveViewToX(float xValue) {
        this.viewLeftX = xValue;
        invalidate();
    }

    /** Draws the lines growing from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            phaseX = 1f;
        }
        super.onDetachedFromWindow();
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (ILineDataSet set : data.getDataSets()) {
            if (set != null && !set.getValues().isEmpty()) return true;
        }
        return false;
    }

    private void calcMinMax() {
        if (!hasEntries()) return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            if (set == null || set.getValues().isEmpty()) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        xAxis.calculate(xMin, xMax);
        // 10% room above and below the data, as long as the ends are not fixed by the caller
        float range = yMax - yMin;
        float space = range == 0f ? Math.max(Math.abs(yMax) * 0.1f, 1f) : range * 0.1f;
        axisLeft.calculate(yMin - space, yMax + space);
        axisRight.calculate(yMin - space, yMax + space);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) return;

        if (!hasEntries()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(dp(12f));
                textPaint.setColor(Color.rgb(247, 189, 51));
                canvas.drawText(noDataText, width / 2f, height / 2f, textPaint);
            }
            return;
        }
        calcMinMax();

        float gap = dp(GAP_DP);
        textPaint.setTextSize(dp(LABEL_TEXT_DP));
        float labelHeight = textPaint.getFontSpacing();

        List<Float> leftValues = axisValues(axisLeft, axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        List<Float> rightValues = axisValues(axisRight, axisRight.getAxisMinimum(), axisRight.getAxisMaximum());

        float offLeft = gap, offRight = gap, offTop = gap, offBottom = gap;
        if (drawsLabels(axisLeft)) offLeft += widestLabel(axisLeft, leftValues) + gap;
        if (drawsLabels(axisRight)) offRight += widestLabel(axisRight, rightValues) + gap;
        if (drawsLabels(xAxis)) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) offTop += labelHeight + gap;
            else offBottom += labelHeight + gap;
        }
        float legendHeight = 0f;
        if (legend.isEnabled() && hasLegendLabels()) {
            legendHeight = Math.max(labelHeight, dp(maxFormSize())) + gap;
            offBottom += legendHeight;
        }
        viewPortHandler.setContentRect(offLeft, offTop, width - offRight, height - offBottom);
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) return;

        // visible x window
        float xMin = xAxis.getAxisMinimum();
        float xMax = xAxis.getAxisMaximum();
        float xRange = xMax - xMin;
        float winLeft = xMin;
        float winRange = xRange;
        if (!Float.isNaN(visibleXRangeMaximum) && visibleXRangeMaximum > 0f && visibleXRangeMaximum < xRange) {
            winRange = visibleXRangeMaximum;
            float wanted = Float.isNaN(viewLeftX) ? xMin : viewLeftX;
            winLeft = Math.max(xMin, Math.min(wanted, xMax - winRange));
        }
        List<Float> xValues = axisValues(xAxis, winLeft, winLeft + winRange);

        // grid lines
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.rgb(210, 210, 210));
        gridPaint.setStrokeWidth(dp(0.7f));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float v : xValues) {
                float px = toPixelX(v, winLeft, winRange, content);
                canvas.drawLine(px, content.top, px, content.bottom, gridPaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : leftValues) {
                float py = toPixelY(v, axisLeft, content);
                canvas.drawLine(content.left, py, content.right, py, gridPaint);
            }
        }

        // axis lines
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, gridPaint);
        }
        if (axisLeft.isEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, gridPaint);
        if (axisRight.isEnabled()) canvas.drawLine(content.right, content.top, content.right, content.bottom, gridPaint);

        drawDataSets(canvas, content, winLeft, winRange);
        // Only the left axis's limit lines are drawn here, unlike MPAndroidChart, which also draws
        // the limit lines set on the x axis and the right axis.
        for (LimitLine line : axisLeft.getLimitLines()) {
            float py = toPixelY(line.getLimit(), axisLeft, content);
            gridPaint.setColor(line.getLineColor());
            gridPaint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(content.left, py, content.right, py, gridPaint);
            textPaint.setColor(line.getTextColor());
            textPaint.setTextSize(dp(line.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(line.getLabel() == null ? "" : line.getLabel(), content.right, py - gap, textPaint);
        }

        // x labels
        if (drawsLabels(xAxis)) {
            textPaint.setTextSize(dp(LABEL_TEXT_DP));
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? content.top - gap - textPaint.descent()
                    : content.bottom + gap - textPaint.ascent();
            float step = xValues.size() > 1 ? xValues.get(1) - xValues.get(0) : 1f;
            for (float v : xValues) {
                String label = formatAxisValue(xAxis, v, step);
                float half = textPaint.measureText(label) / 2f;
                float px = toPixelX(v, winLeft, winRange, content);
                px = Math.max(half, Math.min(width - half, px));
                canvas.drawText(label, px, baseline, textPaint);
            }
        }
        // y labels
        if (drawsLabels(axisLeft)) drawYLabels(canvas, axisLeft, leftValues, content, content.left - gap, Paint.Align.RIGHT);
        if (drawsLabels(axisRight)) drawYLabels(canvas, axisRight, rightValues, content, content.right + gap, Paint.Align.LEFT);

        if (legendHeight > 0f) drawLegend(canvas, content, height - gap - (legendHeight - gap) / 2f);
    }

    /**
     * Every set is placed against the left axis and drawn as straight segments in this stub.
     * MPAndroidChart instead uses the axis each set depends on and honours the set's mode (cubic,
     * horizontal bezier, stepped) and dashed-line settings.
     */
    private void drawDataSets(Canvas canvas, RectF content, float winLeft, float winRange) {
        List<ILineDataSet> sets = data.getDataSets();
        for (int index = 0; index < sets.size(); index++) {
            ILineDataSet set = sets.get(index);
            if (set == null) continue;
            List<Entry> entries = set.getValues();
            int count = entries.size();
            int drawn = phaseX >= 1f ? count : (int) Math.ceil(count * phaseX);
            if (drawn < 1) continue;

            canvas.save();
            canvas.clipRect(content);
            if (set.isDrawFilledEnabled()) {
                IFillFormatter fillFormatter = set.getFillFormatter();
                float fillY = fillFormatter != null
                        ? fillFormatter.getFillLinePosition(set, this)
                        : axisLeft.getAxisMinimum();
                float fillPy = toPixelY(fillY, axisLeft, content);
                path.reset();
                path.moveTo(toPixelX(entries.get(0).getX(), winLeft, winRange, content), fillPy);
                for (int i = 0; i < drawn; i++) {
                    Entry e = entries.get(i);
                    path.lineTo(toPixelX(e.getX(), winLeft, winRange, content), toPixelY(e.getY(), axisLeft, content));
                }
                path.lineTo(toPixelX(entries.get(drawn - 1).getX(), winLeft, winRange, content), fillPy);
                path.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(path);
                    drawable.setBounds(new Rect((int) content.left, (int) content.top,
                            (int) Math.ceil(content.right), (int) Math.ceil(content.bottom)));
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(set.getColor());
                    fillPaint.setAlpha(Color.alpha(set.getColor()) * 85 / 255);
                    canvas.drawPath(path, fillPaint);
                }
            }
            if (drawn >= 2 && Color.alpha(set.getColor()) != 0) {
                path.reset();
                for (int i = 0; i < drawn; i++) {
                    Entry e = entries.get(i);
                    float px = toPixelX(e.getX(), winLeft, winRange, content);
                    float py = toPixelY(e.getY(), axisLeft, content);
                    if (i == 0) path.moveTo(px, py);
                    else path.lineTo(px, py);
                }
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeJoin(Paint.Join.ROUND);
                linePaint.setColor(set.getColor());
                linePaint.setStrokeWidth(dp(set.getLineWidth()));
                canvas.drawPath(path, linePaint);
            }
            canvas.restore();

            float radius = dp(set.getCircleRadius());
            for (int i = 0; i < drawn; i++) {
                Entry e = entries.get(i);
                if (e.getX() < winLeft || e.getX() > winLeft + winRange) continue;
                float px = toPixelX(e.getX(), winLeft, winRange, content);
                float py = toPixelY(e.getY(), axisLeft, content);
                if (set.isDrawCirclesEnabled()) {
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, radius, fillPaint);
                    // The hole is always drawn here, unlike MPAndroidChart, which draws it only
                    // when the set's circle-hole option is enabled.
                    fillPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(px, py, radius / 2f, fillPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    IValueFormatter formatter = set.getValueFormatter();
                    String text = formatter != null
                            ? formatter.getFormattedValue(e.getY(), e, index, viewPortHandler)
                            : defaultValueFormat.format(e.getY());
                    if (text == null || text.isEmpty()) continue;
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    float lift = (set.isDrawCirclesEnabled() ? radius : 0f) + dp(3f);
                    canvas.drawText(text, px, py - lift - textPaint.descent(), textPaint);
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> values, RectF content, float x, Paint.Align align) {
        textPaint.setTextSize(dp(LABEL_TEXT_DP));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        float step = values.size() > 1 ? values.get(1) - values.get(0) : 1f;
        float topmost = Float.MAX_VALUE;
        for (float v : values) topmost = Math.min(topmost, toPixelY(v, axis, content));
        float centre = (textPaint.ascent() + textPaint.descent()) / 2f;
        for (float v : values) {
            float py = toPixelY(v, axis, content);
            if (!axis.isDrawTopYLabelEntryEnabled() && py == topmost) continue;
            canvas.drawText(formatAxisValue(axis, v, step), x, py - centre, textPaint);
        }
    }

    private void drawLegend(Canvas canvas, RectF content, float centreY) {
        textPaint.setTextSize(dp(LABEL_TEXT_DP));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = content.left;
        float gap = dp(GAP_DP);
        float textCentre = (textPaint.ascent() + textPaint.descent()) / 2f;
        for (ILineDataSet set : data.getDataSets()) {
            if (set == null || set.getLabel() == null || set.getLabel().isEmpty()) continue;
            float size = dp(set.getFormSize());
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, centreY - size / 2f, x + size, centreY + size / 2f, fillPaint);
            x += size + gap / 2f;
            canvas.drawText(set.getLabel(), x, centreY - textCentre, textPaint);
            x += textPaint.measureText(set.getLabel()) + 2 * gap;
        }
    }

    private boolean hasLegendLabels() {
        for (ILineDataSet set : data.getDataSets()) {
            if (set != null && set.getLabel() != null && !set.getLabel().isEmpty()) return true;
        }
        return false;
    }

    private float maxFormSize() {
        float max = 0f;
        for (ILineDataSet set : data.getDataSets()) if (set != null) max = Math.max(max, set.getFormSize());
        return max;
    }

    private static boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widestLabel(AxisBase axis, List<Float> values) {
        float step = values.size() > 1 ? values.get(1) - values.get(0) : 1f;
        float widest = 0f;
        for (float v : values) widest = Math.max(widest, textPaint.measureText(formatAxisValue(axis, v, step)));
        return widest;
    }

    private static float toPixelX(float x, float winLeft, float winRange, RectF content) {
        return content.left + (x - winLeft) / winRange * content.width();
    }

    private static float toPixelY(float y, YAxis axis, RectF content) {
        float min = axis.getAxisMinimum();
        float range = axis.getAxisMaximum() - min;
        float fraction = range == 0f ? 0f : (y - min) / range;
        return axis.isInverted()
                ? content.top + fraction * content.height()
                : content.bottom - fraction * content.height();
    }

    /** Label positions: multiples of a rounded step giving about labelCount labels between min and max. */
    private static List<Float> axisValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        float range = max - min;
        if (!(range > 0f)) return values;
        double interval = niceStep(range / (double) axis.getLabelCount());
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) interval = axis.getGranularity();
        double first = Math.ceil(min / interval - 1e-6) * interval;
        for (int i = 0; i < 100; i++) {
            double v = first + i * interval;
            if (v > max + interval * 1e-6) break;
            values.add((float) v);
        }
        return values;
    }

    private static double niceStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        if (residual > 5.0001) return 10 * magnitude;
        if (residual > 2.0001) return 5 * magnitude;
        if (residual > 1.0001) return 2 * magnitude;
        return magnitude;
    }

    private static String formatAxisValue(AxisBase axis, float value, float step) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            String text = formatter.getFormattedValue(value, axis);
            return text == null ? "" : text;
        }
        int digits = step >= 1f || step <= 0f ? 0 : (int) Math.ceil(-Math.log10(step) - 1e-6);
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
