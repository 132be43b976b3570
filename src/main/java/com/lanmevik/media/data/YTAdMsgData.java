/*
 * Groups the list of positions, the per-network app ids and a city code.
 */
package com.lanmevik.media.data;

import java.util.List;

public class YTAdMsgData {
    public List<YTPositionNewData> ytPositionDataNewList;
    public YTAdAppData adAppData;
    public String cityCode;
}
