/*
 * Holds four app id strings, one for each ad network named in its fields.
 */
package com.lanmevik.media.data;

public class YTAdAppData {
    public String kjAppId;
    public String fxAppId;
    public String gdmmAppId;
    public String sigMobAppId;
}
