// Stand-in for the SmileRating widget library, which no registry serves: five smiles in a row,
// 0 the worst (red) to 4 the best (green); the one chosen with setSelectedSmile is drawn full.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SmileRating extends View {

    private static final int[] COLORS = {
            Color.rgb(198, 40, 40), Color.rgb(239, 108, 0), Color.rgb(249, 168, 37),
            Color.rgb(124, 179, 66), Color.rgb(46, 125, 50)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedSmile(int smile) {
        selected = smile;
        invalidate();
    }

    public int getSelectedSmile() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 5f;
        float r = Math.min(step, getHeight()) / 2f - 4;
        for (int i = 0; i < 5; i++) {
            paint.setColor(COLORS[i]);
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, i == selected ? r : r * 0.7f, paint);
        }
    }
}
