// Stand-in for the GDT SDK's BrowserType: where a landing page opens.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Inner
}
