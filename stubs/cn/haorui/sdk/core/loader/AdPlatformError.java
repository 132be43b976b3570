// Stand-in for the haorui (MeiShu) ad SDK: an error of the network behind the SDK.
package cn.haorui.sdk.core.loader;

public class AdPlatformError {
    private final int code;
    private final String message;

    public AdPlatformError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
