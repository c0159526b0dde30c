package com.lanrevan.audiobible;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the latest waveform capture of the player as a line across the view.
 */
public class VisualizerView extends View {

    private byte[] mBytes;
    private float[] mPoints;
    private final Paint mPaint = new Paint();

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(0, 128, 255));
    }

    /** Keeps the waveform bytes (unsigned 8-bit samples) and redraws. */
    public void updateVisualizer(byte[] bytes) {
        mBytes = bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBytes == null || mBytes.length < 2) {
            return;
        }
        int segments = mBytes.length - 1;
        if (mPoints == null || mPoints.length < segments * 4) {
            mPoints = new float[segments * 4];
        }
        float width = getWidth();
        float height = getHeight();
        for (int i = 0; i < segments; i++) {
            // 0..255 from the bottom to the top of the view; 128 (silence) is the middle
            mPoints[i * 4] = width * i / segments;
            mPoints[i * 4 + 1] = height - height * (mBytes[i] & 0xFF) / 255f;
            mPoints[i * 4 + 2] = width * (i + 1) / segments;
            mPoints[i * 4 + 3] = height - height * (mBytes[i + 1] & 0xFF) / 255f;
        }
        canvas.drawLines(mPoints, 0, segments * 4, mPaint);
    }
}
