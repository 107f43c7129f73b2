/*
 * Keeps views taken off screen so that they can be handed out again, keyed by position in one
 * SparseArray per view type. setViewTypeCount creates those arrays, so it must be called before
 * views are added or fetched. scrapActiveViews moves entries from the active arrays into the scrap
 * piles and then trims every pile to the number of active slots.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

@SuppressLint("NewApi")
public class RecycleBin {

	@SuppressWarnings("unchecked")
	private SparseArray<View>[] scrapViewsByType;
	private SparseArray<View> mainScrap;
	private View[] activeViews = new View[0];
	private int[] activePositions = new int[0];

	private int viewTypeCount;

	@SuppressWarnings("unchecked")
	public void setViewTypeCount(int viewTypeCount) {
		// Values below 1 are refused. With exactly 1, every lookup goes to mainScrap, which is
		// also slot 0 of the per-type array.
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException(
					"Can't have a viewTypeCount < 1");
		}
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		mainScrap = scrapViews[0];
		scrapViewsByType = scrapViews;
	}

	protected boolean isPositionValid(int position) {
		return position >= 0;
	}

	View getScrapView(int position, int type) {
		if (viewTypeCount == 1) {
			return retrieveFromScrap(mainScrap, position);
		} else {
			// An out-of-range type gives null.
			if (type >= 0 && type < scrapViewsByType.length) {
				return retrieveFromScrap(scrapViewsByType[type], position);
			}
		}
		return null;
	}

	@SuppressLint("NewApi")
	void addScrapView(View scrap, int position, int type) {
		if (viewTypeCount == 1) {
			mainScrap.put(position, scrap);
		} else {
			scrapViewsByType[type].put(position, scrap);
		}

		// setAccessibilityDelegate exists only from API 14, hence the version check. Clearing it
		// drops any delegate the view held before it was scrapped.
		if (Build.VERSION.SDK_INT >= 14) {
			scrap.setAccessibilityDelegate(null);
		}
	}

	void scrapActiveViews() {
		final View[] activeViews = this.activeViews;
		final int[] activePositions = this.activePositions;
		final boolean multipleScraps = viewTypeCount > 1;

		SparseArray<View> scrapViews = mainScrap;
		final int count = activeViews.length;
		for (int i = count - 1; i >= 0; i--) {
			final View victim = activeViews[i];
			if (victim != null) {
				final int whichScrap = activePositions[i];
				activeViews[i] = null;
				activePositions[i] = -1;
				// A slot with a negative stored value is emptied but its view is not kept as
				// scrap.
				if (!isPositionValid(whichScrap)) {
					continue;
				}

				if (multipleScraps) {
					scrapViews = scrapViewsByType[whichScrap];
				}
				scrapViews.put(i, victim);

				if (Build.VERSION.SDK_INT >= 14) {
					victim.setAccessibilityDelegate(null);
				}
			}
		}
		trimScrap();
	}

	private void trimScrap() {
		final int activeCount = activeViews.length;
		final int typeCount = this.viewTypeCount;
		final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;

		for (int i = 0; i < typeCount; i++) {
			final SparseArray<View> scrapPile = scrapViewsByType[i];
			final int scrapCount = scrapPile.size();
			int extras = scrapCount - activeCount;
			// Removes from the highest index down until the pile is no larger than the active
			// count; for example, 5 scraps with 3 active slots lose the entries at indexes 4 and
			// 3.
			for (int j = scrapCount - 1; j >= 0 && extras > 0; j--, extras--) {
				scrapPile.remove(scrapPile.keyAt(j));
			}
		}
	}

	/**
	 * Prefers the view stored under exactly this position. Otherwise it takes the entry at the
	 * last index, which is the highest key because SparseArray keeps its keys sorted. Either way
	 * the view leaves the pile, and an empty pile gives null.
	 */
	static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
		int size = scrapViews.size();
		if (size > 0) {
			for (int i = 0; i < size; ++i) {
				int fromPosition = scrapViews.keyAt(i);
				View view = scrapViews.get(fromPosition);
				if (fromPosition == position) {
					scrapViews.remove(fromPosition);
					return view;
				}
			}
			int index = size - 1;
			View r = scrapViews.valueAt(index);
			scrapViews.remove(scrapViews.keyAt(index));
			return r;
		} else {
			return null;
		}
	}
}
