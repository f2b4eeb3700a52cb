/*
 * Turns touch events on the chart view into a small gesture state machine for drag, pinch zoom,
 * crosshair and fling, and passes each result to the DataProvider before redrawing the chart.
 * onTouch records the down point and checks it against the ViewPortHandler content rectangle. It
 * then moves touchMode forward as MOVE, POINTER_DOWN, POINTER_UP and UP events arrive, and the
 * drag, zoom and crosshair modes hand their work to performDrag, performZoom and performCross. A
 * runnable posted on DOWN opens the crosshair after a 200 ms hold unless a later event removes it.
 * When deceleration is enabled, a VelocityTracker fed by onTouch seeds a fling that computeScroll
 * replays as synthetic drag events, one per animation frame.
 */
package app.chart.internal;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import cn.jalvorix.app.klinechart.KLineChartView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import display.ScreenUtils;

/**
 * One instance holds the gesture state for one chart, so its fields carry state between successive
 * onTouch calls and across gestures.
 */
public final class TouchEvent implements View.OnTouchListener {
    public static final int TOUCH_NO = 0;       // 无
    public static final int TOUCH_DRAG = 1;     // 拖拽
    public static final int TOUCH_ZOOM = 2;     // 放大
    /**
     * Set when a finger lifts outside crosshair mode; no MOVE branch handles it, so the remaining
     * finger neither drags nor zooms until the next DOWN resets the mode.
     */
    public static final int TOUCH_POST_ZOOM = 3; // 缩放后的Post事件
    public static final int TOUCH_CROSS = 4;     // 十字光标
    /**
     * Set when a DOWN lands away from a shown crosshair; the long-press runnable can still reopen
     * the crosshair from here, but a MOVE in this state removes that runnable.
     */
    public static final int TOUCH_CROSS_CANCEL = 5; // 十字中状态，取消后

    /**
     * In pixels: the radius around the crosshair in which a DOWN keeps moving it, and the largest
     * x and y travel for an UP to count as a tap.
     */
    public static final float CROSS_EVENT_MIN_RADIUS = 30.0F;
    // 手势缩放距离条件
    public static final float ZOOM_MIN_DIST = 10.0F;

    @NotNull
    private final KLineChartView chart;
    @NotNull
    private final DataProvider dataProvider;
    @NotNull
    private final ViewPortHandler viewPortHandler;

    /**
     * Holds one of the TOUCH_* values; TOUCH_CROSS survives ACTION_UP, so the crosshair mode
     * carries over into the next gesture.
     */
    private int touchMode = TOUCH_NO;

    // 记录按下的点
    @NotNull
    private PointF touchStartPoint = new PointF(); // 原来位置
    @NotNull
    private PointF touchMovePoint = new PointF(); // 移动的位置
    @NotNull
    private PointF touchCrossPoint = new PointF(); // 十字位置
    /**
     * Captured with touchRange at POINTER_DOWN, so each zoom step scales from the window at pinch
     * start instead of compounding across MOVE events.
     */
    private int touchStartDataVisibleMinPos = 0;

    /**
     * Only decides whether a pinch is wide enough, over ZOOM_MIN_DIST, to enter zoom mode.
     */
    private float savedDist = 1.0F;  // 多点触控时两指的距离
    /**
     * Horizontal finger gap at pinch start; the zoom factor is the current gap over this one, e.g.
     * 100 px growing to 150 px gives 1.5.
     */
    private float savedXDist = 1.0F;
    private int touchRange = 120;

    // minimum distance between two pointers for a pinch to be handled as zoom
    private final float minScalePointerDistance = ScreenUtils.dp2px(3.5F);

    // distance a single pointer has to move before a drag starts
    private final float dragTriggerDist = ScreenUtils.dp2px(3.0F);

    /**
     * Held as a single field so removeCallbacks can find and drop the same instance that
     * postDelayed queued.
     */
    @NotNull
    private final Runnable longPressRunnable = this::enterCrossMode;

    public TouchEvent(@NotNull KLineChartView chart, @NotNull DataProvider dataProvider, @NotNull ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.dataProvider = dataProvider;
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * Tests the DOWN point, not the current event, so a gesture that began inside the content
     * keeps being handled after the finger leaves it, and one that began outside is rejected
     * throughout; the edges count as inside.
     */
    private boolean checkEventAvailability() {
        if (touchStartPoint.x < viewPortHandler.contentLeft() || touchStartPoint.x > viewPortHandler.contentRight()) return false;
        if (touchStartPoint.y < viewPortHandler.contentTop() || touchStartPoint.y > viewPortHandler.contentBottom()) return false;
        return true;
    }

    /**
     * Euclidean distance; the arguments are interleaved as x, startX, y, startY.
     */
    private float distance(float eventX, float startX, float eventY, float startY) {
        float dx = eventX - startX;
        float dy = eventY - startY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Reads pointer indexes 0 and 1, so the event needs at least two pointers; both callers check
     * the count first.
     */
    private float getXDist(MotionEvent event) {
        return Math.abs(event.getX(0) - event.getX(1));
    }

    /**
     * Moves the crosshair to the current finger; x goes through the setter while y is written into
     * the PointF that getCrossPoint returns. Always returns true, so the event is consumed.
     */
    private boolean performCross(MotionEvent event) {
        touchCrossPoint.set(event.getX(), event.getY());
        dataProvider.setCrossPointX(touchCrossPoint.x);
        dataProvider.getCrossPoint().y = touchCrossPoint.y;
        chart.invalidate();
        return true;
    }

    /**
     * Passes the horizontal offset from touchMovePoint, the point itself, the current x, the
     * chart's noMore flag and its load-more listener to DataProvider.drag; only a true result
     * redraws, and that result is what onTouch returns while dragging.
     */
    private boolean performDrag(MotionEvent event) {
        float dX = event.getX() - touchMovePoint.x;
        boolean pan = dataProvider.drag(dX, touchMovePoint, event.getX(), chart.getNoMore(), chart.getLoadMoreListener());
        if (pan)
            chart.invalidate();
        return pan;
    }

    /**
     * Fewer than two pointers, or fingers closer than 3.5 dp, fall through to true, so the move is
     * consumed without zooming. Otherwise a gap shrinking from 200 to 100 px asks for a factor of
     * 0.5 against the range and start position saved at POINTER_DOWN.
     */
    private boolean performZoom(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // get the distance between the pointers of the touch event
            float newDist = spacing(event);
            if (newDist > minScalePointerDistance) {
                // get the distance between the pointers on the x-axis
                float newXDist = getXDist(event);
                // x轴缩放
                boolean zoom = dataProvider.zoom(newXDist / savedXDist, touchRange, touchStartDataVisibleMinPos);
                if (zoom) chart.invalidate();
                return zoom;
            }
        }
        return true;
    }

    /**
     * Below Jelly Bean there is no animation-synced invalidate, so a 10 ms delayed one drives the
     * fling instead.
     */
    private void postInvalidateOnAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            chart.postInvalidateOnAnimation();
        } else {
            chart.postInvalidateDelayed(10L);
        }
    }

    /**
     * Nulling the field makes the next tracked onTouch obtain a fresh tracker.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Runs from the delayed runnable and fires only from the idle or cross-cancel state, so a drag
     * or zoom already under way is not interrupted; it places the crosshair at the DOWN point, not
     * at the latest finger position.
     */
    private void enterCrossMode() {
        if (touchMode != TOUCH_NO && touchMode != TOUCH_CROSS_CANCEL) return;
        touchMode = TOUCH_CROSS;
        touchCrossPoint.set(touchStartPoint.x, touchStartPoint.y);
        dataProvider.setCrossPointX(touchCrossPoint.x);
        dataProvider.getCrossPoint().y = touchCrossPoint.y;
        chart.invalidate();
    }

    /**
     * 有两个触点时计算两个触点间的距离
     */
    private float spacing(MotionEvent event) {
        // Returns 0 for a single pointer, which is below both ZOOM_MIN_DIST and the 3.5 dp zoom
        // threshold.
        if (event.getPointerCount() >= 2) {
            double x = Math.abs(event.getX(0) - event.getX(1));
            double y = Math.abs(event.getY(0) - event.getY(1));
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0f;
    }

    /**
     * Created lazily in onTouch only when the chart enables deceleration; while null, no fling is
     * started.
     */
    @Nullable
    private VelocityTracker velocityTracker = null;

    /**
     * Check if this event must trigger clean-up
     * of velocity trackers / fling-handlers
     * instead of waiting for all fingers being removed.
     */
    private void velocityTrackerPointerUpCleanUpIfNecessary(MotionEvent ev) {
        // Clear the tracker if any other pointer moves opposite to the lifted one
        if (velocityTracker == null) {
            return;
        }
        // Velocities are read by pointer id, so the lifted pointer's index is turned into its id.
        int pointerUpIndex = ev.getActionIndex();
        int pointerUpId = ev.getPointerId(pointerUpIndex);
        // Units of 1000 give pixels per second, capped at 8000.
        velocityTracker.computeCurrentVelocity(1000, 8000.0F);
        float decelerationVelocityX = velocityTracker.getXVelocity(pointerUpId);
        float decelerationVelocityY = velocityTracker.getYVelocity(pointerUpId);
        int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            if (i == pointerUpIndex) continue;
            int pointerId = ev.getPointerId(i);
            float vX = velocityTracker.getXVelocity(pointerId);
            float vY = velocityTracker.getYVelocity(pointerId);

            // Check if move-dir is opposite
            if (vX * decelerationVelocityX + vY * decelerationVelocityY < 0.0F) {
                velocityTracker.clear();
                return;
            }
        }
    }

    /**
     * Returns at once when the velocity is zero, which DOWN sets to stop a running fling. Each
     * step first decays the speed by 10 % and then moves by speed times elapsed seconds, e.g. 2000
     * px/s becomes 1800 and 16 ms later shifts x by 28.8 px.
     */
    public final void computeScroll() {
        if (decelerationVelocityX == 0f) return;

        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        decelerationVelocityX *= 0.9f;
        float timeInterval = (currentTime - decelerationLastTime) / 1000f;
        float distance = decelerationVelocityX * timeInterval;
        decelerationCurrentX += distance;
        // The synthetic MOVE carries only the advanced x; performDrag measures it against
        // touchMovePoint, and the event is recycled right after.
        MotionEvent event = MotionEvent.obtain(
                currentTime, currentTime, MotionEvent.ACTION_MOVE,
                decelerationCurrentX, 0f, 0
        );
        performDrag(event);
        event.recycle();
        decelerationLastTime = currentTime;
        // At 0.9 per frame, 2000 px/s falls below 1 after 73 steps, when the fling stops and
        // velocity is zeroed.
        if (Math.abs(decelerationVelocityX) >= 1f) {
            // 速度未完全消除
            postInvalidateOnAnimation();
        } else {
            // 速度完全消除
            decelerationVelocityX = 0f;
        }
    }

    // fling
    private float decelerationVelocityX = 0f;
    /**
     * x of the virtual finger, starting at the ACTION_UP position.
     */
    private float decelerationCurrentX = 0f;
    /**
     * Animation-clock time of the previous fling step, in milliseconds.
     */
    private long decelerationLastTime = 0L;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(@NotNull View view, @NotNull MotionEvent event) {
        // With no data the listener consumes nothing and feeds no tracker.
        if (dataProvider.getDataList().size() == 0) return false;

        // Every event is fed to the tracker, including ones the branches below reject.
        if (chart.getDecelerationEnable()) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // touchMovePoint is the reference that drag offsets and the vertical-hand-off test
                // measure from.
                touchStartPoint.set(event.getX(), event.getY());
                touchMovePoint.set(event.getX(), event.getY());
                if (checkEventAvailability()) {
                    // Zeroing the velocity stops any fling that computeScroll is still running.
                    decelerationVelocityX = 0f;
                    if (touchMode == TOUCH_CROSS) { // 如果是十字光标
                        float distance =
                                distance(event.getX(), touchCrossPoint.x, event.getY(), touchCrossPoint.y);
                        // A DOWN within 30 px of the crosshair grabs it and moves it straight
                        // away.
                        if (distance < CROSS_EVENT_MIN_RADIUS) {
                            return performCross(event);
                        } else { // 如果是点的非十字位置，清空后，touchMode为和十字光标取消
                            // Tapping away hides the crosshair by setting its y to -1, yet keeps
                            // the long press able to reopen it.
                            touchMode = TOUCH_CROSS_CANCEL;
                            dataProvider.getCrossPoint().y = -1f;
                            chart.invalidate();
                        }
                    } else {
                        // Any other state starts the new gesture as idle.
                        touchMode = TOUCH_NO;
                    }

                    ViewParent parent = chart.getParent();
                    if (parent != null) {
                        // Claims the stream so a scrolling parent does not intercept it; a mostly
                        // vertical MOVE may release it later.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Removing first keeps only one long press pending.
                    chart.removeCallbacks(longPressRunnable);
                    // Opens the crosshair if the finger stays down 200 ms; later MOVE, UP, CANCEL
                    // and cancel-state branches remove this callback to stop it.
                    chart.postDelayed(longPressRunnable, 200L);
                } else {
                    // A DOWN outside the content is left unconsumed by this listener.
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (checkEventAvailability()) {
                    // A move over 50 px vertically with under 150 px horizontally returns the
                    // gesture to the parent, but only while idle or cancelled, never during drag,
                    // zoom or crosshair.
                    if (Math.abs(event.getY() - touchMovePoint.y) > 50 &&
                            Math.abs(event.getX() - touchMovePoint.x) < 150) {
                        // 上下移动时，把事件交给父容器处理
                        if (touchMode == TOUCH_NO || touchMode == TOUCH_CROSS_CANCEL) {
                            // 初始状态或者十字取消状态
                            ViewParent parent = chart.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }

                    switch (touchMode) {
                        case TOUCH_NO: {
                            float startDist = distance(
                                    event.getX(),
                                    touchStartPoint.x,
                                    event.getY(),
                                    touchStartPoint.y
                            );

                            // A drag starts only after moving beyond 3 dp and only if the move is
                            // at least as horizontal as vertical; a steeper move leaves the mode
                            // idle.
                            if (Math.abs(startDist) > dragTriggerDist) {
                                float xOffset = Math.abs(event.getX() - touchStartPoint.x);
                                float yOffset = Math.abs(event.getY() - touchStartPoint.y);
                                if (yOffset <= xOffset) {
                                    dataProvider.getCrossPoint().y = -1f;
                                    touchMode = TOUCH_DRAG;
                                    chart.invalidate();
                                }
                            }
                            break;
                        }
                        case TOUCH_DRAG: {
                            // Re-claims the stream on every move so the parent cannot take over
                            // mid-drag.
                            ViewParent parent = chart.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            return performDrag(event);
                        }
                        case TOUCH_ZOOM: {
                            ViewParent parent = chart.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            return performZoom(event);
                        }
                        case TOUCH_CROSS: {
                            ViewParent parent = chart.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            return performCross(event);
                        }
                        case TOUCH_CROSS_CANCEL: {
                            // Moving in the cancel state removes the long press, so the crosshair
                            // does not reopen mid-move.
                            chart.removeCallbacks(longPressRunnable);
                            break;
                        }
                    }
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (checkEventAvailability()) {
                    chart.removeCallbacks(longPressRunnable);
                    float spanX = Math.abs(touchStartPoint.x - event.getX());
                    float spanY = Math.abs(touchStartPoint.y - event.getY());
                    // A tap that travelled under 30 px on both axes while idle opens the crosshair
                    // at the lift point.
                    if (spanX < CROSS_EVENT_MIN_RADIUS && spanY < CROSS_EVENT_MIN_RADIUS && touchMode == TOUCH_NO) {
                        ViewParent parent = chart.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        touchMode = TOUCH_CROSS;
                        return performCross(event);
                    }
                    if (touchMode == TOUCH_DRAG) {
                        if (velocityTracker != null) {
                            // The first pointer's id selects whose velocity starts the fling.
                            int pointerId = event.getPointerId(0);
                            velocityTracker.computeCurrentVelocity(1000, 8000.0F);
                            float velocityX = velocityTracker.getXVelocity(pointerId);
                            // Only speeds over 50 px/s fling; computeScroll takes over from the
                            // lift x and time.
                            if (Math.abs(velocityX) > 50) {
                                // fling
                                decelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
                                decelerationCurrentX = event.getX();
                                decelerationVelocityX = velocityX;
                                postInvalidateOnAnimation();
                            }
                        }
                    }
                    // The tracker is released at the end of each gesture, fling or not.
                    recycleVelocityTracker();

                    // The crosshair stays visible after lifting; every other mode resets to idle,
                    // hides it and releases the parent.
                    if (touchMode != TOUCH_CROSS) {
                        touchMode = TOUCH_NO;
                        // 清空
                        dataProvider.getCrossPoint().y = -1f;
                        ViewParent parent = chart.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        chart.invalidate();
                    }
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (checkEventAvailability()) {
                    // A second finger starts a pinch unless the crosshair is shown.
                    if (event.getPointerCount() >= 2 && touchMode != TOUCH_CROSS) {
                        ViewParent parent = chart.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        // 两个点的距离
                        savedDist = spacing(event);
                        savedXDist = getXDist(event);
                        // Fingers within 10 px leave the mode unchanged, but the range and start
                        // position are still captured.
                        if (savedDist > ZOOM_MIN_DIST) touchMode = TOUCH_ZOOM;

                        touchRange = dataProvider.getVisibleRange();
                        touchStartDataVisibleMinPos = dataProvider.getVisibleMinPos();
                    }
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (checkEventAvailability()) {
                    // Runs before the mode change so the tracker drops conflicting samples while a
                    // finger is still down.
                    velocityTrackerPointerUpCleanUpIfNecessary(event);
                    if (touchMode == TOUCH_CROSS) {
                        return performCross(event);
                    }

                    // Any non-crosshair finger lift ends the drag or zoom until the next DOWN.
                    touchMode = TOUCH_POST_ZOOM;
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // The gesture went to the parent: the pending long press must not open the
                // crosshair.
                chart.removeCallbacks(longPressRunnable);
                // Releases the tracker, so a cancelled gesture never flings.
                recycleVelocityTracker();
                break;
            }
        }

        // Events that reach here are consumed.
        return true;
    }

}
