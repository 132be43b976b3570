// Stand-in for the haorui (MeiShu) ad SDK: what a loaded ad is worth.
package cn.haorui.sdk.core.loader;

public class AdData {
    public String getEcpm() {
        return "0";
    }
}
