// Stands in for Jay-Goo's WaveLineView (com.github.Jay-Goo:WaveLineView, JitPack only): a view drawing
// a sine wave that moves while started. startWave/stopWave are the names the callers use (startAnim/
// stopAnim in the library); c() is release.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private boolean running;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2D8CF0);
    }

    public void startWave() {
        running = true;
        invalidate();
    }

    public void stopWave() {
        running = false;
        invalidate();
    }

    /** release */
    public void c() {
        running = false;
        path.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float mid = getHeight() / 2f;
        // Two periods across the width; the amplitude tapers to nothing at both ends and lies flat when stopped.
        float amplitude = running ? getHeight() * 0.4f : 0;
        path.reset();
        for (int x = 0; x <= w; x += 4) {
            double t = (double) x / Math.max(w, 1);
            float y = mid + (float) (amplitude * Math.sin(Math.PI * t) * Math.sin(4 * Math.PI * t + phase));
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        if (running) {
            phase += 0.2f;
            postInvalidateOnAnimation();
        }
    }
}
