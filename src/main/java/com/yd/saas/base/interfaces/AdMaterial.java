/*
 * Pairs an advertiser id with a material string; implementers return one such holder from
 * getAdMaterial.
 */
package com.yd.saas.base.interfaces;

public interface AdMaterial {

    AdMaterialData getAdMaterial();

    class AdMaterialData {
        private int advId;
        private String data;

        public AdMaterialData(int advId, String data) {
            this.advId = advId;
            this.data = data;
        }

        /**
         * Static factory that only calls the constructor; neither value is checked, so data may be
         * null.
         */
        public static AdMaterialData create(int advId, String data) {
            return new AdMaterialData(advId, data);
        }

        public int getAdvId() {
            return advId;
        }

        public String getData() {
            return data;
        }
    }
}
