package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * Replacement for SwipeBackLayout's activity base: a touch that starts in a narrow band at the
 * left edge and is dragged right by more than a third of the window's width finishes the
 * activity. On unless {@link #setSwipeBackEnable(boolean)} turns it off. There is no sliding
 * animation; the gesture is checked in dispatchTouchEvent.
 * It extends the support FragmentActivity (not AppCompatActivity) so the platform's generic
 * findViewById stays visible to subclasses.
 */
public class SwipeBackActivity extends FragmentActivity {
    private static final float EDGE_DP = 20;
    private boolean swipeBackEnable = true;
    /** x where the current touch went down inside the edge band, or -1. */
    private float edgeDownX = -1;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                edgeDownX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (edgeDownX >= 0
                    && ev.getX() - edgeDownX > getWindow().getDecorView().getWidth() / 3f) {
                edgeDownX = -1;
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
