/*
 * Animates two mirrored cosine waves that fill the lower part of a circle drawn with a thin
 * border. Every measure pass rebuilds the paints, empty paths and a new WaveAnimator from the
 * measured size. Each draw paints the current paths and posts the animator, which shifts the
 * phase, rebuilds both paths and invalidates, so drawing and path updates keep alternating.
 */
package com.owen.xyonline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

	Paint frontPaint,backPaint, borderPaint;
	WaveAnimator animator;
	Path frontWave, backWave;
	RectF  bounds;
	int height,width,contentWidth,centerY;
	double startTime;
	int amplitude;
	int phase = 0;

	public WaveView(Context context) {
		super(context);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void initialize() {
		animator = new WaveAnimator();
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		contentWidth = width;
		bounds = new RectF(5, 5, width-5, height-5);
		frontPaint = new Paint();
		borderPaint = new Paint();
		backPaint = new Paint();
		frontPaint.setAntiAlias(true);
		frontPaint.setColor(0xfff3f3f3);
		backPaint.setAntiAlias(true);
		backPaint.setColor(0xfff9f9f9);

		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(5);
		borderPaint.setColor(0x0fFFFFFF);

		frontWave = new Path();
		backWave = new Path();
		startTime = System.currentTimeMillis();
		amplitude= 20;
		// The wave's rest line sits one amplitude below the middle: height 300 gives centerY 170.
		centerY  = (int) (height*0.5+amplitude);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		initialize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(width/2,height/2,width/2-5,borderPaint);
		canvas.drawPath( frontWave, frontPaint);
		canvas.drawPath( backWave, backPaint);
		// Each frame schedules the next path update after 4 ms; the very first frame draws the
		// still-empty paths.
		postDelayed(animator, 4);
	}

	protected class WaveAnimator implements Runnable {

		@Override
		public void run() {
			frontWave.reset();
			backWave.reset();
			// The arc runs clockwise from 17.5 to 162.5 degrees, the bottom of the oval. lineTo
			// then continues from its left end along the wave, and close() joins the wave's right
			// end back to the arc's start.
			frontWave.addArc(bounds, 17.5f, 145);
			backWave.addArc(bounds, 17.5f, 145);
			phase +=5;

			// One cosine period spans 2 * (width - 5) pixels, so resetting there keeps the wave
			// continuous: with width 405 the phase resets at 800, after 160 steps of 5.
			if (phase >= (width-5)*2)
				phase = 0;

			for (int x = 5; x < width-5 ; x++) {
				frontWave.lineTo((x),
						(float) (centerY + amplitude * Math.cos((float) (phase + x) / (width-5) * Math.PI)));
				// The negated cosine mirrors the back wave about centerY; because it is drawn
				// after the front wave, it covers the front wave where they overlap.
				backWave.lineTo((x),
						(float) (centerY - amplitude  * Math.cos((float) (phase + x) / (width-5) * Math.PI)));
			}

			frontWave.close();
			backWave.close();
			invalidate();
		}
	}
	
}
