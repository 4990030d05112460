/*
 * Draws a circular progress ring as a custom View. It draws a full track circle, a clockwise arc
 * from 12 o'clock covering progress/max of the turn, a thumb drawable at the arc's end, and the
 * percentage in the middle of the view. Layout attributes set colours and sizes, and the default
 * ring width, text size and thumb size step with a screen width read from shared preferences.
 * initAttributes runs at construction and on every setProgress, replacing the shared Paint and,
 * when the layout gives no thumb drawable, generating a bitmap thumb. Drawing and setProgress hold
 * the view's lock.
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

public class RoundProgressView2 extends View
{

    private Context context;
    private AttributeSet attributes;
    /**
     * Read from the "accountInfo" preferences; a missing width reads as 0 and falls into the
     * smallest size bucket.
     */
    private int screenWidth,screenHeight;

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

    public RoundProgressView2(Context context, AttributeSet attrs)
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

    private void initAttributes(Context context, AttributeSet attrs,
            int thumbPercent)
    {

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.Windows);

        // Indices are positions within R.styleable.Windows; the dimension defaults further down
        // are in pixels.
        trackColor = ta.getColor(0, 0xffefefef);
        progressColor = ta.getColor(1, 0xfff9462f);
        textColor = ta.getColor(3, 0xfff9462f);
        // Both text colours read index 3, so one layout value sets both; only their defaults
        // differ.
        thumbTextColor = ta.getColor(3, 0xffFFFFFF);
        max = ta.getInt(5, 100);
        // The layout's value; setProgress stores its own value after re-initialising.
        progress = ta.getInt(6, progress);

        thumb = ta.getDrawable(7);
        // ring width
        if (screenWidth < 720) {
            // Bucket for widths below 720, including the 0 default; the next two cover 720 to 1279
            // and 1280 upward, each stepping up ring width, text size and thumb size.
            ringWidth = ta.getDimension(2, 3);
            textSize = ta.getDimension(4, 15);
            thumbSize = ta.getInt(8, 2);
        } else if (screenWidth > 719 && screenWidth < 1280) {
            ringWidth = ta.getDimension(2, 4);
            textSize = ta.getDimension(4, 18);
            thumbSize = ta.getInt(8, 3);
        } else {
            ringWidth = ta.getDimension(2, 6);
            textSize = ta.getDimension(4, 20);
            thumbSize = ta.getInt(8, 5);
        }


        ta.recycle();

        // Only a layout without a thumb drawable gets this generated thumb.
        if (thumb == null)
        {
            Bitmap bm =
                    Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfff9462f);
            int middle = thumbSize / 2;
            canvas.drawCircle(middle, middle, middle - 4, paint);

            Paint textPaint = new Paint();
            textPaint.setTextSize(12);
            textPaint.setColor(thumbTextColor);
            textPaint.setStrokeWidth(2);
            textPaint.setStyle(Paint.Style.FILL);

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
        // Order matters: drawBackground sets STROKE style on the shared Paint for drawProgress.
        // drawCenterText then switches it to FILL, and the next frame's drawBackground switches it
        // back.
        computeBounds(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawCenterText(canvas);
    }

    private void computeBounds(Canvas canvas)
    {

        // Only the width is used, so the ring sits in the top square of the view. Example: width
        // 400 with the small-screen thumbSize 2 gives radius 199 and bounds (1, 1, 399, 399).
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

    private void drawCenterText(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        String progressStr = progress + "%";
        float y;
        // Centres the text horizontally: width 400 and a text 40 px wide give x 180.
        float x = (getWidth() - paint.measureText(progressStr)) / 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The baseline sits a quarter of the font's line height below the view's vertical middle:
        // height 200, ascent -16 and descent 4 give y 100 + 20 / 4 = 105.
        y = (float) ((getHeight() >> 1) + Math.ceil(fm.descent - fm.ascent) / 4);
        canvas.drawText(progressStr, x, y, paint);
    }

    private void drawProgress(Canvas canvas)
    {
        paint.setColor(progressColor);
        paint.setStrokeWidth(ringWidth);
        paint.setAntiAlias(true);
        float sweepAngle = 0;

        if (max > 0)
        {
            // The float cast keeps fractions: progress 25 of max 100 gives 90 degrees, and max 0
            // leaves the sweep at 0.
            sweepAngle = (float) progress / max * 360f;
        }
        // arcBounds 为绘制的轮廓
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        // save and restore keep the thumb's translation from carrying into the centre text drawn
        // next.
        canvas.save();

        int halfWidth = getWidth() / 2;
        int radius = halfWidth - thumbSize / 2;
        double cos = Math.cos((startAngle + sweepAngle) * Math.PI / 180);
        double sin = Math.sin((startAngle + sweepAngle) * Math.PI / 180);
        // Places the thumb's top-left corner so its centre lands on the arc's end, at angle
        // startAngle + sweepAngle on the circle of the given radius around (halfWidth, halfWidth).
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
     * Clamps only above max. Safe to call off the UI thread through postInvalidate; onDraw holds
     * the same lock.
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
        if (thumb != null)
        {
            // Drops the thumb; reattaching or setProgress creates a new one.
            thumb.setCallback(null);
            thumb = null;
        }
    }

}
