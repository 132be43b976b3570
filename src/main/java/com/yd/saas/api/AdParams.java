/*
 * Holds immutable ad request options tied to a key. Instances can only be made through the nested
 * Builder, whose chained setters fill fields that build() copies into a new AdParams. Unset sizes
 * stay 0 and unset flags stay false, and the two flags can only be switched on. The height getter
 * clamps negative values to 0, while the width and image sizes are returned exactly as set.
 */
package com.yd.saas.api;

public class AdParams{
    private final String key;

    private final float expressWidth;
    private final float expressHeight;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;
    private final boolean expressAutoHeight;
    private final boolean expressFullWidth;

    public float getExpressHeight() {
        // The clamp happens on read, so the stored field keeps a negative input:
        // setExpressHeight(-50f) returns 0 here, while 320f returns 320.
        return expressHeight < 0 ? 0 : expressHeight;
    }

    public float getExpressWidth() {
        // No clamp is applied here, unlike the height, so a negative width reaches callers
        // unchanged.
        return expressWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public int getImageAcceptedWidth() {
        return imageAcceptedWidth;
    }

    public String getKey() {
        return key;
    }

    public boolean isExpressAutoHeight() {
        return expressAutoHeight;
    }

    public boolean isExpressFullWidth() {
        return expressFullWidth;
    }

    /**
     * This constructor is private, so build() is the only way to get an instance. Every field is
     * copied at that moment, so later setter calls on the same Builder do not change an AdParams
     * that was already built.
     */
    private AdParams(Builder builder) {
        this.key = builder.key;
        this.expressWidth = builder.expressWidth;
        this.expressHeight = builder.expressHeight;
        this.imageAcceptedWidth = builder.imageAcceptedWidth;
        this.imageAcceptedHeight = builder.imageAcceptedHeight;
        this.expressAutoHeight = builder.expressAutoHeight;
        this.expressFullWidth = builder.expressFullWidth;
    }

    public static class Builder {
        private final String key;

        private float expressWidth;
        private float expressHeight;
        private int imageAcceptedWidth;
        private int imageAcceptedHeight;
        private boolean expressAutoHeight;
        private boolean expressFullWidth;

        public Builder(String key) {
            this.key = key;
        }

        /**
         * build() can be called more than once; each call gives a separate AdParams with the
         * Builder's current values.
         */
        public AdParams build() {
            return new AdParams(this);
        }

        /**
         * 模板广告高度自适应
         * Let the height of the express ad adapt automatically.
         */
        public Builder setExpressAutoHeight() {
            this.expressAutoHeight = true;
            return this;
        }

        /**
         * 模板广告填充宽度.
         * Let the express ad fill the width.
         */
        public Builder setExpressFullWidth() {
            this.expressFullWidth = true;
            return this;
        }

        /**
         * 设置模板广告高度，小于0时按0处理.
         * Set the height of the express ad; negative values are read as 0.
         */
        public Builder setExpressHeight(float expressHeight) {
            this.expressHeight = expressHeight;
            return this;
        }

        /**
         * 设置模板广告宽度.
         * Set the width of the express ad.
         */
        public Builder setExpressWidth(float expressWidth) {
            this.expressWidth = expressWidth;
            return this;
        }

        public Builder setImageAcceptedHeight(int iah) {
            imageAcceptedHeight = iah;
            return this;
        }

        public Builder setImageAcceptedWidth(int iaw) {
            imageAcceptedWidth = iaw;
            return this;
        }
    }
}
