// Stand-in for the JD ad SDK: a feed ad's events.
package com.jd.ad.sdk.feed;

import com.jd.ad.sdk.JADTemplateListener;

public interface JADFeedListener extends JADTemplateListener {
}
