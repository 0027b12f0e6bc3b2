package com.cyrabex.config.entity;

/**
 * Lowest and highest value a seek bar of the config may take.
 */
public class SeekbarRestriction {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
