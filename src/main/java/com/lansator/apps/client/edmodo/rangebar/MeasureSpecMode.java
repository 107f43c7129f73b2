package com.lansator.apps.client.edmodo.rangebar;

import android.view.View;

/**
 * Wraps the three mode values that Android packs into the top two bits of a measure spec.
 */
public enum MeasureSpecMode {
    /**
     * The child can be as large as it wants up to the specified size.
     */
    AT_MOST(View.MeasureSpec.AT_MOST),

    /**
     * The parent has determined an exact size for the child. The child is going to be
     * given those bounds regardless of how big it wants to be.
     */
    EXACTLY(View.MeasureSpec.EXACTLY),

    /**
     * The parent has not imposed any constraint on the child. It can be whatever size
     * it wants.
     */
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    /**
     * Holds the raw framework constant, which getMode compares against.
     */
    private final int modeValue;

    private MeasureSpecMode(int modeValue) {
        this.modeValue = modeValue;
    }

    public int getModeValue() {
        return modeValue;
    }

    /**
     * Returns null when the mode bits match none of the three constants, for example when both top
     * bits are set.
     */
    public static MeasureSpecMode getMode(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        for (MeasureSpecMode item : MeasureSpecMode.values()) {
            if (item.getModeValue() == mode) {
                return item;
            }
        }
        return null;
    }
}
