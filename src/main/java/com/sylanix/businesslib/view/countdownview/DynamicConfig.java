package com.sylanix.businesslib.view.countdownview;

/**
 * Style changes for a CountdownView at run time; a null value leaves that part as it is.
 */
public class DynamicConfig {
    private final Integer timeTextColor;
    private final Float timeTextSize;

    private DynamicConfig(Builder builder) {
        this.timeTextColor = builder.timeTextColor;
        this.timeTextSize = builder.timeTextSize;
    }

    public Integer getTimeTextColor() {
        return timeTextColor;
    }

    /** Text size in sp. */
    public Float getTimeTextSize() {
        return timeTextSize;
    }

    public static class Builder {
        private Integer timeTextColor;
        private Float timeTextSize;

        public Builder setTimeTextColor(int color) {
            this.timeTextColor = color;
            return this;
        }

        public Builder setTimeTextSize(float sp) {
            this.timeTextSize = sp;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
