/*
 * Draws a circular progress ring as a custom View. It draws a full track circle, then a clockwise
 * arc from 12 o'clock that covers progress/max of the turn, then a thumb drawable centred on the
 * arc's end. Colours and sizes come from layout attributes, and the default sizes step with a
 * screen width read from shared preferences. initAttributes runs at construction and again on
 * every setProgress. Each run replaces the shared Paint and, when the layout gives no thumb
 * drawable, builds a bitmap thumb that prints the new percentage. onDraw fixes the arc bounds on
 * its first pass, then draws track, arc and thumb with that one Paint.
 */
package com.owen.xyonline.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.owen.xyonline.R;

public class RoundProgressView extends View
{
    private Context context;
    private AttributeSet attributes;
    /**
     * Read from the "accountInfo" preferences; a missing width reads as 0, which falls into the
     * smallest size bucket.
     */
    private int screenWidth,screenHeight;

    /**
     * Drawn at the arc's end; built in initAttributes when the layout supplies none, and set to
     * null on detach.
     */
    Drawable thumb;
    // 进度条&进度的滑块的宽度
    int thumbSize;
    int progress = 10;
    // 最大值
    int max;
    // progress bar 背景
    int trackColor;
    // progress bar width
    float ringWidth;
    // 缺省的进度条颜色
    int progressColor;
    int textColor;
    float textSize;
    /**
     * Built on the first draw and reused by every later draw.
     */
    RectF arcBounds;
    /**
     * On an Android canvas angles run clockwise from 3 o'clock, so -90 degrees starts the arc at
     * 12 o'clock.
     */
    int startAngle = -90;
    int thumbTextColor;

    Paint paint;

    public RoundProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.attributes = attrs;

        SharedPreferences sharedPreferences = this.context.getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
        screenWidth = sharedPreferences.getInt("width", 0);
        screenHeight =sharedPreferences.getInt("height", 0);

        // 初始化相关的属性
        initAttributes(context, attrs, progress);
    }

    /**
     * Runs from the constructor and from every setProgress call. thumbPercent is used only as the
     * percentage printed on the generated thumb, so the thumb bitmap is rebuilt to show the new
     * value.
     */
    private void initAttributes(Context context, AttributeSet attrs,
            int thumbPercent)
    {

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.Windows);

        // Indices are positions within R.styleable.Windows; the dimension defaults further down
        // are in pixels.
        trackColor = ta.getColor(0, 0xffefefef);
        progressColor = ta.getColor(1, 0xfff9462f);
        textColor = ta.getColor(3, 0xffada1de);
        // Both text colours read index 3, so one layout value sets both; only their defaults
        // differ.
        thumbTextColor = ta.getColor(3, 0xffFFFFFF);
        max = ta.getInt(5, 100);
        // The layout's value; setProgress stores its own value after re-initialising.
        progress = ta.getInt(6, progress);

        thumb = ta.getDrawable(7);
        textSize = ta.getDimension(4, 50);
        // ring width
        if (screenWidth < 720) {
            // Bucket for widths below 720, including the 0 default; the next two cover 720 to 1279
            // and 1280 upward, each with larger default ring and thumb sizes.
            ringWidth = ta.getDimension(2, 12);
            thumbSize = ta.getInt(8, 40);
        } else if (screenWidth > 719 && screenWidth < 1280) {
            ringWidth = ta.getDimension(2, 15);
            thumbSize = ta.getInt(8, 45);
        } else {
            ringWidth = ta.getDimension(2, 18);
            thumbSize = ta.getInt(8, 50);
        }

        ta.recycle();

        // Only a layout without a thumb drawable gets this generated thumb, so a layout drawable
        // never shows the percentage.
        if (thumb == null)
        {
            Bitmap bm =
                    Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff9462f);
            int middle = thumbSize / 2;
            // The circle is inset 4 px from the bitmap edge: with thumbSize 40, middle is 20 and
            // the radius 16.
            canvas.drawCircle(middle, middle, middle - 4, paint);

            Paint textPaint = new Paint();
            if (screenWidth < 720) {
                textPaint.setTextSize(13);
            } else if (screenWidth > 719 && screenWidth < 1280) {
                textPaint.setTextSize(15);
            } else {
                textPaint.setTextSize(18);
            }
            textPaint.setColor(thumbTextColor);
            textPaint.setStrokeWidth(2);
            textPaint.setStyle(Paint.Style.FILL);
            // The text position is fixed rather than measured: with thumbSize 40 the text starts
            // at x 9 with baseline 23, so longer strings such as "100%" extend further right.
            canvas.drawText(thumbPercent + "%", middle - 11, middle + 3, textPaint);

            thumb = new BitmapDrawable(getResources(), bm);
        }
        // A fresh Paint on every init; drawBackground sets its stroke style again each frame.
        paint = new Paint();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas)
    {
        // Order matters: drawBackground puts the shared Paint into STROKE style, and drawProgress
        // relies on that without setting it.
        computeBounds(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    private void computeBounds(Canvas canvas)
    {

        // Only the width is used, so the ring sits in the top square of the view. Example: width
        // 400 and thumbSize 40 give radius 180 and bounds (20, 20, 380, 380), leaving half a thumb
        // of room on each side.
        int halfWidth = getWidth() / 2;
        int radius = halfWidth - thumbSize / 2;
        int middleLeft = halfWidth - radius;
        int middleRight = halfWidth + radius;
        if (arcBounds == null)
        {
            arcBounds =
                    new RectF(middleLeft, middleLeft, middleRight, middleRight);
        }
    }

    private void drawCenterText(Canvas canvas)
    {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStrokeWidth(2);
        // 画中间的文字
        paint.setStyle(Paint.Style.FILL);
        String progressStr = progress + "%";
        float y;
        float x = (getWidth() - paint.measureText(progressStr)) / 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        y = (float) ((getHeight() >> 1) + Math.ceil(fm.descent - fm.ascent) / 2);
        canvas.drawText(progressStr, x, y, paint);

    }

    private void drawProgress(Canvas canvas)
    {
        paint.setColor(progressColor);
        paint.setStrokeWidth(ringWidth);
        float sweepAngle = 0;

        if (max > 0)
        {
            // The float cast keeps fractions: progress 25 of max 100 gives 90 degrees, and max 0
            // leaves the sweep at 0.
            sweepAngle = (float) progress / max * 360f;
        }
        // arcBounds 为绘制的轮廓
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        // save and restore keep the thumb's translation from carrying into later drawing on this
        // canvas.
        canvas.save();

        int halfWidth = getWidth() / 2;
        int radius = halfWidth - thumbSize / 2;
        double cos = Math.cos((startAngle + sweepAngle) * Math.PI / 180);
        double sin = Math.sin((startAngle + sweepAngle) * Math.PI / 180);
        // Places the thumb's top-left corner so its centre lands on the arc's end. With width 400,
        // thumbSize 40 and a 90 degree sweep the end angle is 0, so the corner is (360, 180) and
        // the centre (380, 200).
        float pivotX = (float) (radius * cos + halfWidth - thumbSize / 2);
        float pivotY = (float) ((radius * sin + halfWidth - thumbSize / 2));
        thumb.setBounds(0, 0, thumbSize, thumbSize);
        canvas.translate(pivotX, pivotY);
        thumb.draw(canvas);
        canvas.restore();

    }

    private void drawBackground(Canvas canvas)
    {
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        // A 360 degree sweep draws the whole track, which the progress arc then covers in part.
        canvas.drawArc(arcBounds, startAngle, 360, false, paint);
    }

    /**
     * Only the upper bound is clamped, and it uses the max from the previous init. postInvalidate
     * lets this be called off the UI thread; onDraw holds the same lock.
     */
    public synchronized void setProgress(int progress)
    {

        if (progress > max)
        {
            progress = max;
        }

        // 重新初始化
        initAttributes(context, attributes, progress);

        this.progress = progress;

        postInvalidate();
    }

    public int getProgress()
    {
        return progress;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A reattached view gets back the thumb that detaching dropped.
        if (thumb == null)
        {
            setProgress(progress);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Detaching unhooks and drops the thumb; reattaching or setProgress creates a new one.
        if (thumb != null)
        {
            thumb.setCallback(null);
            thumb = null;
        }
    }

}
