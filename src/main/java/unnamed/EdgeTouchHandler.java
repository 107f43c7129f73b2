/*
 * Base class for two-pointer gestures built on TouchGestureDetector. updateState records the
 * vector from pointer 0 to pointer 1 in both the previous and the current event, for subclasses to
 * compare. isEdgeTouch checks whether either pointer lies within the system edge slop of the
 * display, using screen coordinates from getPointerX and getPointerY. Subclasses supply
 * handleStartEvent and handleProgressEvent.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class EdgeTouchHandler extends TouchGestureDetector {
	/**
	 * Scaled edge slop in pixels from ViewConfiguration, fixed when the handler is built.
	 */
	private final float edgeSlop;

	private float touchX;
	private float touchY;

	/**
	 * Vectors from pointer 0 to pointer 1. For example, pointers at (100,200) and (300,260) give a
	 * delta of (200,60).
	 */
	protected float previousDeltaX;
	protected float previousDeltaY;
	protected float currentDeltaX;
	protected float currentDeltaY;

	private float maxX;
	private float maxY;

	public EdgeTouchHandler(Context context) {
		super(context);

		final ViewConfiguration configuration = ViewConfiguration.get(context);
		edgeSlop = configuration.getScaledEdgeSlop();
	}

	@Override
	protected void updateState(MotionEvent event) {
		// The superclass call runs first so that previousEvent is available. Both events must
		// carry at least two pointers for getX(1) and getY(1).
		super.updateState(event);

		// Distances between the first two pointers of the previous and the
		// current event.
		final MotionEvent lastEvent = this.previousEvent;

		touchX = touchY = -1.f;

		float mpx = lastEvent.getX(0);
		float mpy = lastEvent.getY(0);
		float mcx = lastEvent.getX(1);
		float mcy = lastEvent.getY(1);

		this.previousDeltaX = mcx - mpx;
		this.previousDeltaY = mcy - mpy;

		float px = event.getX(0);
		float py = event.getY(0);
		float cx = event.getX(1);
		float cy = event.getY(1);

		this.currentDeltaX = cx - px;
		this.currentDeltaY = cy - py;
	}

	protected static float getPointerX(MotionEvent event, int i) {
		// Adds the gap between the raw and view-relative position of pointer 0 to pointer i. For
		// example, a raw x of 150 and a local x of 50 give an offset of 100, so pointer i at local
		// 80 maps to 180. The result is 0 when the event has no pointer i.
		float offset = event.getRawX() - event.getX();
		return (i < event.getPointerCount()) ? (offset + event.getX(i)) : 0;
	}

	protected static float getPointerY(MotionEvent event, int i) {
		final float offset = event.getRawY() - event.getY();
		return (i < event.getPointerCount()) ? (offset + event.getY(i)) : 0;
	}

	/**
	 * Returns true if the first or the second pointer lies within the edge
	 * slop of the display.
	 * 
	 * @param event
	 *            the motion event
	 * @return true if a pointer is near the edge of the display
	 */
	protected boolean isEdgeTouch(MotionEvent event) {
		final Context context = this.context;
		final Resources resources = context.getResources();
		final DisplayMetrics metrics = resources.getDisplayMetrics();

		// Computed from the current display metrics on every call. For example, a width of 1080
		// with a slop of 24 gives a maxX of 1056.
		maxX = (float) metrics.widthPixels - edgeSlop;
		maxY = (float) metrics.heightPixels - edgeSlop;

		final float edgeSlop = this.edgeSlop;
		final float maxX = this.maxX;
		final float maxY = this.maxY;

		final float rx0 = event.getRawX();
		final float ry0 = event.getRawY();
		// With only one pointer these are 0, which is below a positive edgeSlop, so the second
		// pointer counts as overlapping the edge.
		final float rx1 = getPointerX(event, 1);
		final float ry1 = getPointerY(event, 1);

		boolean initialPointerOverlaps = rx0 < edgeSlop || ry0 < edgeSlop
				|| rx0 > maxX || ry0 > maxY;
		boolean secondPointerOverlaps = rx1 < edgeSlop || ry1 < edgeSlop
				|| rx1 > maxX || ry1 > maxY;

		return initialPointerOverlaps || secondPointerOverlaps
				|| (initialPointerOverlaps && secondPointerOverlaps);
	}

	@Override
	protected abstract void handleStartEvent(int state, MotionEvent event);

	@Override
	protected abstract void handleProgressEvent(int state, MotionEvent event);

}
