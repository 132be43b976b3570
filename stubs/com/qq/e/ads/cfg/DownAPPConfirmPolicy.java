// Stand-in for the GDT SDK's DownAPPConfirmPolicy: when an app download is confirmed.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
