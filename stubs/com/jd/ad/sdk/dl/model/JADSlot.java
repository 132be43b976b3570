// Stand-in for the JD ad SDK: what an ad request asks for.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    private String slotID;
    private float width;
    private float height;
    private int adType;
    private int skipTime;

    public String getSlotID() {
        return slotID;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public static class Builder {
        private final JADSlot slot = new JADSlot();

        public Builder setSlotID(String id) {
            slot.slotID = id;
            return this;
        }

        public Builder setSize(float width, float height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        /**
         * In this stub the image size overwrites the slot size set by setSize.
         */
        public Builder setImageSize(float width, float height) {
            return setSize(width, height);
        }

        public Builder setAdType(int type) {
            slot.adType = type;
            return this;
        }

        /**
         * The timeout is ignored, so a stub load never fails for taking too long.
         */
        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            slot.skipTime = seconds;
            return this;
        }

        public Builder setSkipButtonHidden(boolean hidden) {
            return this;
        }

        public Builder setCloseButtonHidden(boolean hidden) {
            return this;
        }

        public JADSlot build() {
            return slot;
        }
    }
}
