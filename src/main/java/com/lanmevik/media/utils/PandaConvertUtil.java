/*
 * Turns an ad-configuration response into the app's message model and chooses one ad position for
 * a given type. response2DataNew walks the providers in the response, keeps the app ID for each of
 * four recognised provider strings, and flattens their positions into one list tagged with the
 * provider. findPositionInfo takes such a list, keeps the entries of the requested type, groups
 * them by weight, and picks from the highest-weight group by comparing each entry's version list
 * and operator with the app's own version. Both read static values from PandaMediaManager: the
 * city code and the version name.
 */
package com.lanmevik.media.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.data.YTAdAppData;
import com.lanmevik.media.data.YTAdMsgData;
import com.lanmevik.media.data.YTAdRespData;
import com.lanmevik.media.data.YTPositionNewData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class PandaConvertUtil {
    /**
     * 把广告接口数据转换成 YTAdMsgData
     *
     * @param data 广告接口数据
     */
    public static YTAdMsgData response2DataNew(YTAdRespData data) {
        // Any exception during the copy, such as a null element in data.data or in a position
        // list, returns a fresh YTAdMsgData instead of a partly filled one.
        try {
            YTAdMsgData ytAdMsgData = new YTAdMsgData();
            YTAdAppData kjppData = new YTAdAppData();
            List<YTPositionNewData> ytAdPositionList = new ArrayList<YTPositionNewData>();
            // A null response or a null data list still yields a result with an empty position
            // list, an empty app data object and the city code set.
            if (data != null && data.data != null) {
                for (int i = 0; i < data.data.size(); i++) {
                    // Each provider entry is matched against four fixed provider strings. The
                    // matching branch stores the entry's appId in that provider's field and copies
                    // every position. An entry that matches none of the strings is skipped. If two
                    // entries share a provider, the later appId wins, while positions from both
                    // are appended.
                    if ("\u94e0\u7532".equals(data.data.get(i).provider)) {
                        kjppData.kjAppId = data.data.get(i).appId;
                        if (data.data.get(i).position != null) {
                            for (int k = 0; k < data.data.get(i).position.size(); k++) {
                                // Each position is copied field by field into a new object whose
                                // provider is the branch's own string, so every flattened position
                                // keeps the provider it came from.
                                YTPositionNewData entity = new YTPositionNewData();
                                entity.positionId = data.data.get(i).position.get(k).positionId;
                                entity.provider = "\u94e0\u7532";
                                entity.type = data.data.get(i).position.get(k).type;
                                entity.weight = data.data.get(i).position.get(k).weight;
                                entity.isChaping = data.data.get(i).position.get(k).isChaping;
                                entity.chapingSize = data.data.get(i).position.get(k).chapingSize;
                                entity.chapingHotZone = data.data.get(i).position.get(k).chapingHotZone;
                                entity.closeSize = data.data.get(i).position.get(k).closeSize;
                                entity.countDown = data.data.get(i).position.get(k).countDown;
                                entity.op = data.data.get(i).position.get(k).op;
                                entity.versions = data.data.get(i).position.get(k).versions;
                                entity.closePosition = data.data.get(i).position.get(k).closePosition;
                                entity.transparent = data.data.get(i).position.get(k).transparent;
                                ytAdPositionList.add(entity);
                            }
                        }
                    } else if ("\u98ce\u884c".equals(data.data.get(i).provider)) {
                        kjppData.fxAppId = data.data.get(i).appId;
                        if (data.data.get(i).position != null) {
                            for (int k = 0; k < data.data.get(i).position.size(); k++) {
                                YTPositionNewData entity = new YTPositionNewData();
                                entity.positionId = data.data.get(i).position.get(k).positionId;
                                entity.provider = "\u98ce\u884c";
                                entity.type = data.data.get(i).position.get(k).type;
                                entity.weight = data.data.get(i).position.get(k).weight;
                                entity.isChaping = data.data.get(i).position.get(k).isChaping;
                                entity.chapingSize = data.data.get(i).position.get(k).chapingSize;
                                entity.chapingHotZone = data.data.get(i).position.get(k).chapingHotZone;
                                entity.closeSize = data.data.get(i).position.get(k).closeSize;
                                entity.countDown = data.data.get(i).position.get(k).countDown;
                                entity.op = data.data.get(i).position.get(k).op;
                                entity.versions = data.data.get(i).position.get(k).versions;
                                entity.closePosition = data.data.get(i).position.get(k).closePosition;
                                entity.transparent = data.data.get(i).position.get(k).transparent;
                                ytAdPositionList.add(entity);
                            }
                        }
                    } else if ("\u5e7f\u7535\u732b\u732b".equals(data.data.get(i).provider)) {
                        kjppData.gdmmAppId = data.data.get(i).appId;
                        if (data.data.get(i).position != null) {
                            for (int k = 0; k < data.data.get(i).position.size(); k++) {
                                YTPositionNewData entity = new YTPositionNewData();
                                entity.positionId = data.data.get(i).position.get(k).positionId;
                                entity.provider = "\u5e7f\u7535\u732b\u732b";
                                entity.type = data.data.get(i).position.get(k).type;
                                entity.weight = data.data.get(i).position.get(k).weight;
                                entity.isChaping = data.data.get(i).position.get(k).isChaping;
                                entity.chapingSize = data.data.get(i).position.get(k).chapingSize;
                                entity.chapingHotZone = data.data.get(i).position.get(k).chapingHotZone;
                                entity.closeSize = data.data.get(i).position.get(k).closeSize;
                                entity.countDown = data.data.get(i).position.get(k).countDown;
                                entity.op = data.data.get(i).position.get(k).op;
                                entity.versions = data.data.get(i).position.get(k).versions;
                                entity.closePosition = data.data.get(i).position.get(k).closePosition;
                                entity.transparent = data.data.get(i).position.get(k).transparent;
                                ytAdPositionList.add(entity);
                            }
                        }
                    } else if ("sigMob".equals(data.data.get(i).provider)) {
                        kjppData.sigMobAppId = data.data.get(i).appId;
                        if (data.data.get(i).position != null) {
                            for (int k = 0; k < data.data.get(i).position.size(); k++) {
                                YTPositionNewData entity = new YTPositionNewData();
                                entity.positionId = data.data.get(i).position.get(k).positionId;
                                entity.provider = "sigMob";
                                entity.type = data.data.get(i).position.get(k).type;
                                entity.weight = data.data.get(i).position.get(k).weight;
                                entity.isChaping = data.data.get(i).position.get(k).isChaping;
                                entity.chapingSize = data.data.get(i).position.get(k).chapingSize;
                                entity.chapingHotZone = data.data.get(i).position.get(k).chapingHotZone;
                                entity.closeSize = data.data.get(i).position.get(k).closeSize;
                                entity.countDown = data.data.get(i).position.get(k).countDown;
                                entity.op = data.data.get(i).position.get(k).op;
                                entity.versions = data.data.get(i).position.get(k).versions;
                                entity.closePosition = data.data.get(i).position.get(k).closePosition;
                                entity.transparent = data.data.get(i).position.get(k).transparent;
                                ytAdPositionList.add(entity);
                            }
                        }
                    }

                }
            }
            // Positions keep response order: providers in list order, and each provider's
            // positions in their own order.
            ytAdMsgData.ytPositionDataNewList = ytAdPositionList;
            ytAdMsgData.adAppData = kjppData;
            ytAdMsgData.cityCode = PandaMediaManager.AppAdId;

            return ytAdMsgData;
        } catch (Exception e) {
            return new YTAdMsgData();
        }
    }

    public static YTPositionNewData findPositionInfo(List<YTPositionNewData> list, String position) {
        // Keys are weights in descending order, so the first value is the highest-weight group.
        // For weights 5, 3, 3, the group holding the 5 comes first.
        TreeMap<Integer, List<YTPositionNewData>> map = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.compareTo(o1); // 逆序排列

            }
        });
        List<YTPositionNewData> tempList1;
        YTPositionNewData lowestWeightPosition = null;
        int appVersion;
        // 0 marks "nothing picked yet" for the lowest-weight scans below.
        int lowestWeight = 0;
        try {
            // Dots are stripped and the rest is parsed as an integer, so version name 1.2.3
            // becomes 123. A null or non-numeric version name throws here and sends control to the
            // catch at the end.
            appVersion = Integer.parseInt(PandaMediaManager.versionName.replaceAll("\\.", ""));
            for (int i = 0; i < list.size(); i++) {
                // TextUtils.equals treats two nulls as equal, so a null position groups the
                // entries whose type is also null.
                if (TextUtils.equals(list.get(i).type, position)) {  //只添加相同广告位置信息数据
                    // Entries with equal weight share one list, in list order.
                    if (map.containsKey(list.get(i).weight)) {
                        tempList1 = map.get(list.get(i).weight);
                        tempList1.add(list.get(i));
                        map.put(list.get(i).weight, tempList1);
                    } else {
                        List<YTPositionNewData> tempList = new ArrayList<>();
                        tempList.add(list.get(i));
                        map.put(list.get(i).weight, tempList);
                    }
                }
            }
            Iterator<List<YTPositionNewData>> iterator = map.values().iterator();
            // Only the highest-weight group is examined; once any group exists, the method returns
            // from inside this block.
            if (iterator.hasNext()) {
                // 权重最高的一组，按版本条件挑选
                List<YTPositionNewData> ytPositionNewDataList = iterator.next();
                // A lone entry in the top group is returned without checking its versions or
                // operator.
                if (ytPositionNewDataList.size() == 1) {
                    return ytPositionNewDataList.get(0);
                }
                YTPositionNewData versionPositionNewData = null;
                for (int i = 0; i < ytPositionNewDataList.size(); i++) {
                    // An entry with no version list acts as a default. It is taken only if nothing
                    // in this group has been chosen yet, and a later entry whose version condition
                    // holds replaces it.
                    if (TextUtils.isEmpty(ytPositionNewDataList.get(i).versions)) {
                        if (versionPositionNewData == null) {
                            versionPositionNewData = ytPositionNewDataList.get(i);
                        }
                    } else {
                        // Full-width commas become ASCII commas before splitting, so "1.2.0，1.3.0"
                        // yields two versions.
                        String[] versionsArray = ytPositionNewDataList.get(i).versions.replaceAll("，", ",").split(",");
                        String ops = ytPositionNewDataList.get(i).op;
                        // These bounds are reset for each entry, so across the group the last
                        // versioned entry that meets its condition is the one returned.
                        int gtTemp = -1;
                        int gteTemp = -1;
                        int ltTemp = -1;
                        int lteTemp = -1;
                        try {
                            for (int j = 0; j < versionsArray.length; j++) {
                                // Each listed version is normalised like the app version: 1.2.0
                                // becomes 120.
                                int versionNameTemp = Integer.parseInt(versionsArray[j].replaceAll("\\.", ""));
                                // With op gt and app version 123, a listed 1.2.0 (120) qualifies
                                // and selects this entry; 1.3.0 (130) does not.
                                if (TextUtils.equals("gt", ops)) {
                                    if (appVersion > versionNameTemp) {
                                        if (gtTemp == -1) {
                                            gtTemp = versionNameTemp;
                                            versionPositionNewData = ytPositionNewDataList.get(i);
                                        } else {
                                            if (versionNameTemp > gtTemp) {
                                                versionPositionNewData = ytPositionNewDataList.get(i);
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals("gte", ops)) {
                                    if (appVersion >= versionNameTemp) {
                                        if (gteTemp == -1) {
                                            gteTemp = versionNameTemp;
                                            versionPositionNewData = ytPositionNewDataList.get(i);
                                        } else {
                                            if (versionNameTemp > gteTemp) {
                                                versionPositionNewData = ytPositionNewDataList.get(i);
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals("lt", ops)) {
                                    if (appVersion < versionNameTemp) {
                                        if (ltTemp == -1) {
                                            ltTemp = versionNameTemp;
                                            versionPositionNewData = ytPositionNewDataList.get(i);
                                        } else {
                                            if (versionNameTemp < ltTemp) {
                                                versionPositionNewData = ytPositionNewDataList.get(i);
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals("lte", ops)) {
                                    if (appVersion <= versionNameTemp) {
                                        if (lteTemp == -1) {
                                            lteTemp = versionNameTemp;
                                            versionPositionNewData = ytPositionNewDataList.get(i);
                                        } else {
                                            if (versionNameTemp < lteTemp) {
                                                versionPositionNewData = ytPositionNewDataList.get(i);
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals("eq", ops)) {
                                    if (appVersion == versionNameTemp) {
                                        versionPositionNewData = ytPositionNewDataList.get(i);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("PandaConvertUtil", "Exception111: " + e.getMessage());
                            versionPositionNewData = ytPositionNewDataList.get(i);
                        }
                    }
                }
                // Null when the group has several entries, none without versions, and none meeting
                // its condition.
                return versionPositionNewData;
            }

            // 没有同类型的广告位分组时，取权重最小的
            for (int i = 0; i < list.size(); i++) {
                if (position.equals(list.get(i).type)) {
                    // lowestWeight 0 means nothing is picked yet. Because of >=, ties go to the later
                    // entry: weights 5, 3, 3 pick the third. A weight of 0 leaves lowestWeight at 0, so
                    // the next match replaces it.
                    if (lowestWeight == 0) {
                        lowestWeight = list.get(i).weight;
                        lowestWeightPosition = list.get(i);
                    } else {
                        if (lowestWeight >= list.get(i).weight) {
                            lowestWeight = list.get(i).weight;
                            lowestWeightPosition = list.get(i);
                        }
                    }
                }
            }
            // Null when no entry has the requested type.
            return lowestWeightPosition;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PandaConvertUtil", "Exception222: " + e.getMessage());
            for (int i = 0; i < list.size(); i++) {
                if (position.equals(list.get(i).type)) {
                    if (lowestWeight == 0) {
                        lowestWeight = list.get(i).weight;
                        lowestWeightPosition = list.get(i);
                    } else {
                        if (lowestWeight >= list.get(i).weight) {
                            lowestWeight = list.get(i).weight;
                            lowestWeightPosition = list.get(i);
                        }
                    }
                }
            }
            return lowestWeightPosition;
        }
    }
}
