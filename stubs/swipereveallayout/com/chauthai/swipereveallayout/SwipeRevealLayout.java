// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): a FrameLayout whose first child is the
// secondary view behind and whose last child is the main view. Dragging the main view sideways opens it to
// show the secondary view (and closes it again). The main view moves away from the side the secondary view
// sits on (layout_gravity end/right: the main view moves left; otherwise it moves right).
package com.chauthai.swipereveallayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    /** Told when the user's drag leaves the layout opened or closed. */
    interface StateListener {
        void onOpenedByUser(SwipeRevealLayout layout, boolean opened);
    }

    private final int touchSlop;
    private final int minFlingVelocity;
    private float offset;
    private boolean opened;
    private ValueAnimator animator;
    private StateListener stateListener;

    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only reach FrameLayout here. The library reads app:dragEdge and app:mode from
     * them, and can drag from the top or bottom too. This stub ignores those attributes, always
     * drags sideways, and takes the side from the secondary view's layout_gravity.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    private View mainView() {
        return getChildCount() >= 2 ? getChildAt(getChildCount() - 1) : null;
    }

    private View secondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    /** The offset of the main view when fully open: the width of the secondary view, signed by direction. */
    private float openOffset() {
        View secondary = secondaryView();
        if (secondary == null) return 0f;
        LayoutParams lp = (LayoutParams) secondary.getLayoutParams();
        int gravity = Gravity.getAbsoluteGravity(lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY
                ? Gravity.START : lp.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float width = secondary.getWidth();
        return gravity == Gravity.RIGHT ? -width : width;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        opened = true;
        moveTo(openOffset(), animation);
    }

    public void close(boolean animation) {
        opened = false;
        moveTo(0f, animation);
    }

    private void moveTo(float target, boolean animation) {
        if (animator != null) animator.cancel();
        if (!animation || !isLaidOut()) {
            applyOffset(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        // The library slides the main view with a ViewDragHelper. This stub instead runs a plain
        // ValueAnimator with a fixed 200 ms duration, so open and close take the same time however
        // far the view has to travel.
        animator.setDuration(200);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        View main = mainView();
        View secondary = secondaryView();
        if (main != null) main.setTranslationX(value);
        if (secondary != null) secondary.setVisibility(value == 0f ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // keep the state across layouts (the secondary view's width is known only now)
        if (animator == null || !animator.isRunning()) applyOffset(opened ? openOffset() : 0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mainView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!dragging && isHorizontalDrag(ev)) {
                    beginDrag();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mainView() == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!dragging && isHorizontalDrag(ev)) beginDrag();
                if (dragging) {
                    float full = openOffset();
                    float value = downOffset + ev.getX() - downX;
                    value = full < 0 ? Math.max(full, Math.min(0f, value)) : Math.min(full, Math.max(0f, value));
                    applyOffset(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev);
                if (dragging) settle();
                stopTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) moveTo(opened ? openOffset() : 0f, true);
                stopTracking();
                return true;
            default:
                return true;
        }
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker != null) velocityTracker.addMovement(ev);
    }

    private void stopTracking() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    private void beginDrag() {
        dragging = true;
        if (animator != null) animator.cancel();
        downOffset = offset;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    /** Opens or closes after a drag: a fling decides, otherwise whether it was dragged past half way. */
    private void settle() {
        float full = openOffset();
        boolean open;
        float velocity = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
        }
        if (full != 0f && Math.abs(velocity) > minFlingVelocity) {
            open = Math.signum(velocity) == Math.signum(full);
        } else {
            open = full != 0f && Math.abs(offset) > Math.abs(full) / 2f;
        }
        if (open) open(true);
        else close(true);
        if (stateListener != null) stateListener.onOpenedByUser(this, open);
    }
}
