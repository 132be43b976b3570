// Stand-in for the CSJ SDK's AdSlot: the code id and size of one ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int count;

    private AdSlot(String codeId, int count) {
        this.codeId = codeId;
        this.count = count;
    }

    public static class Builder {
        private String codeId;
        private int count = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /**
         * The size is ignored here, while the SDK uses it for the express view it renders.
         */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            this.count = Math.max(1, count);
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, count);
        }
    }
}
