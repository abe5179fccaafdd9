// Stand-in for the circular seek bar library's round dial widget.
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {
    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress, max = 100;
    private OnCircularSeekBarChangeListener listener;

    public CircularSeekBar(Context context) { this(context, null); }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public float getProgress() { return progress; }
    public void setProgress(float p) { update(p, false); }
    public float getMax() { return max; }
    public void setMax(float m) { max = m; update(progress, false); }
    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener l) { listener = l; }

    private void update(float p, boolean fromUser) {
        p = Math.max(0, Math.min(max, p));
        if (p == progress) return;
        progress = p;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, p, fromUser);
    }

    /**
     * Unlike the library, which accepts touches only near the ring, any down or move in the view
     * counts: a touch right of center with max 100 gives 25.
     */
    @Override public boolean onTouchEvent(MotionEvent e) {
        int a = e.getActionMasked();
        if (a != MotionEvent.ACTION_DOWN && a != MotionEvent.ACTION_MOVE) return super.onTouchEvent(e);
        double deg = Math.toDegrees(Math.atan2(e.getX() - getWidth() / 2f, getHeight() / 2f - e.getY()));
        update((float) ((deg + 360) % 360 / 360 * max), true);
        return true;
    }

    @Override protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 6;
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFF2196F3);
        if (max > 0) canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 360 * progress / max, false, paint);
    }
}
