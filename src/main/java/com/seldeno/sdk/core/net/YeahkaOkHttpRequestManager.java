/*
 * Implements IYKRequestExecutor by passing each call on to static methods of YeahkaNetHelper.
 */
package com.seldeno.sdk.core.net;

import com.seldeno.sdk.core.pi.IYKRequestExecutor;
import com.seldeno.sdk.core.ykutil.YKStringUtil;
import com.seldeno.sdk.core.ykutil.YKTransFormUtil;

public class YeahkaOkHttpRequestManager implements IYKRequestExecutor {


    /**
     * tag is not used here. The response string comes straight from doGetHttpResponse, with 1 as
     * its second argument.
     */
    @Override
    public String get(String url, String tag) {
        return YeahkaNetHelper.doGetHttpResponse(url, 1);
    }

    @Override
    public void send(String requestUrl, String tag) {
        // A non-empty tag is read as JSON, turned into a map and then into query parameters, which
        // are appended after a "?".
        if (YKStringUtil.isEmpty(tag)) {
            YeahkaNetHelper.sendGetRequest(requestUrl);
        } else {
            StringBuilder builder = new StringBuilder(requestUrl);
            String parm = YKTransFormUtil.getUrlParamsByMap(YKTransFormUtil.json2map(tag));
            YeahkaNetHelper.sendGetRequest(builder.append("?").append(parm).toString());
        }
    }

    @Override
    public void setUA(String ua) {
        YeahkaNetHelper.setUA(ua);
    }


}
