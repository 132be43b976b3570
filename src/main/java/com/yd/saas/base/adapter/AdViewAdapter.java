/*
 * Routes each ad source's load result into the shared AdViewManager. The path depends on the
 * source's kind: SDK bid, API bid, floor ("bottom") bid, C2S bid, quick mode, or the plain
 * waterfall. Each path updates counters, flags or success maps on the manager and calls
 * selectAdShow once its group of requests is settled; the waterfall path also decides when to ask
 * for the next layer. setAdViewManager and biddingRestAdSource must both be called before a result
 * arrives, because both callbacks read the manager and the current AdSource.
 */
package com.yd.saas.base.adapter;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.manager.WaterfallHierarchyController;
import com.yd.saas.base.manager.loader.AdViewManager;
import com.yd.saas.base.rest.ReportHelper;
import com.yd.saas.base.widget.ErrorInfo;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

/**
 * 适配器
 */
public class AdViewAdapter{
    private AdViewManager adViewManager;
    /**
     * This is the source whose result this adapter reports; biddingRestAdSource replaces it, and
     * every branch reads its flags and adHierarchy.
     */
    private AdSource adSource;

    public void setAdViewManager(AdViewManager adViewManager) {
        this.adViewManager = adViewManager;
    }

    /**
     * 更新单轮次失败或成功信息
     */
    private synchronized void processAdResults(AdapterAPI adapterHandler, boolean isSuccess){
        //获取当前Waterfall层级控制器
        WaterfallHierarchyController currentHierarchyConfig = adViewManager.adStatus.get(adSource.adHierarchy);
        if (currentHierarchyConfig == null) {
            LogcatUtil.d("YdSDK-Adapter", "未获取到对应的层级控制器");
            return;
        }

        if (isSuccess) {

            //统计单次请求成功数量
            currentHierarchyConfig.finishNum++;
            // The result is stored both in the layer's own success map and in the manager's
            // successAds, so selectAdShow can pick it.
            currentHierarchyConfig.setSuccessAd(adSource,adapterHandler);

            adViewManager.successAds.put(adSource,adapterHandler);

            LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层成功数量:" + currentHierarchyConfig.finishNum);
            LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层,请求成功,失败数量:" + currentHierarchyConfig.failNum);

            if (adSource.isTop) {//证明T层填充,直接展示最终结果,前面的层级可以省略
                adViewManager.setSuccessAds(adSource, adapterHandler);
                adViewManager.isWaterfallDone = true;
                adViewManager.selectAdShow();
            } else {
                // For non-T sources nothing more happens until the layer controller reports done;
                // only the call that finds it done moves the waterfall on.
                if (currentHierarchyConfig.isDone()) {
                    // Hierarchy 0 is treated as the top layer, and its successes are merged into
                    // the manager and shown. Any other layer starts cyclic querying, and the
                    // reqNext flag set just before nextRequestSdkAd stops later calls on the same
                    // controller from requesting the next layer again.
                    if (currentHierarchyConfig.hierarchy != 0) {
                        //定时检测adSource状态
                        adViewManager.cyclicQueryController(currentHierarchyConfig.hierarchy);

                        //判断是否需要请求下一层
                        //isReqNext防止下一层被重复请求,isWaterfallDone 当Waterfall请求未完成时继续请求
                        if (!currentHierarchyConfig.isReqNext() && !adViewManager.isWaterfallDone) {//非顶层,需要请求下一层
                            currentHierarchyConfig.setReqNext(true);
                            adViewManager.nextRequestSdkAd();
                        }
                    }else{//顶层,请求全部完成
                        LogcatUtil.d("YdSDK-Adapter", "请求成功，top层请求全部完成，有填充，选择单价高的展示");
                        adViewManager.successAds.putAll(currentHierarchyConfig.successAds);
                        adViewManager.isWaterfallDone = true;
                        adViewManager.selectAdShow();
                    }
                }
            }
        } else {
            //统计单次请求失败数量
            currentHierarchyConfig.failNum++;
            LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层失败回调,失败数量:" + currentHierarchyConfig.failNum);
            LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层失败回调,成功数量:" + currentHierarchyConfig.finishNum);
            LogcatUtil.d("YdSDK-Adapter", "Waterfall第" + adSource.adHierarchy + "层需要请求个数:" + currentHierarchyConfig.adNum);
            if (currentHierarchyConfig.isDone()) {//最后一个广告请求完毕
                // For example, when the last request of layer 0 fails and finishNum is 1, the
                // earlier fill is merged and shown. With finishNum 0 the top layer had no fill, so
                // the code moves on to the next layer just as a lower layer would.
                if (currentHierarchyConfig.hierarchy != 0 || currentHierarchyConfig.finishNum <= 0) {//非顶层或无填充
                    //定时检测adSource状态
                    adViewManager.cyclicQueryController(currentHierarchyConfig.hierarchy);

                    //判断是否需要请求下一层
                    //isReqNext防止下一层被重复请求,isWaterfallDone 当Waterfall请求未完成时继续请求
                    if (!currentHierarchyConfig.isReqNext() && !adViewManager.isWaterfallDone) {
                        currentHierarchyConfig.setReqNext(true);
                        adViewManager.nextRequestSdkAd();
                    }
                } else {//顶层,轮询结束且有填充时
                    LogcatUtil.d("YdSDK-Adapter", "请求成功，top层请求全部完成，有填充，选择单价高的展示");
                    adViewManager.successAds.putAll(currentHierarchyConfig.successAds);
                    adViewManager.isWaterfallDone = true;
                    adViewManager.selectAdShow();
                }

            }
        }
    }

    /**
     * 重置当前广告源
     * @param adSource
     */
    public void biddingRestAdSource(AdSource adSource){
        this.adSource=adSource;
    }


    public void onFailed(AdapterAPI adapterHandler, ErrorInfo error) {
        //广告源回调之前就已经将该适配器销毁
        if(adViewManager == null)return;
        LogcatUtil.d("YdSDK-Adapter", adSource+"广告加载失败:" + error.code+"___"+error.msg);


        if (adSource.isApiBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isApiBidAd");
        }

        if (adSource.isSDKBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isS2SBidAd");
        }

        if (adSource.isC2SBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isC2SBidAd");
        }

        YdError ydError;

        // When this adapter is the manager's own adViewAdapter, the failure goes straight to
        // onAdFailed as a YdError built from the code and message, skipping every bidding and
        // waterfall branch below.
        if (adViewManager.adViewAdapter != null && hashCode() == adViewManager.adViewAdapter.hashCode()) {
            ydError = new YdError(error.code+"__"+error.msg);
            adViewManager.onAdFailed(ydError);
        } else {
            // Other adapters first record the error on the manager. The first matching flag then
            // picks the branch, in this order: SDK bid, API bid, bottom, C2S, quick mode,
            // waterfall.
            adViewManager.setErrInfo(error);
            if (adSource.isSDKBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "sdk bid失败");

                // The sdkBidRetrun flag lets only the first SDK-bid result, success or failure,
                // reach selectAdShow; pending message 6 is removed from the manager before the
                // flag is set.
                if (adViewManager != null && adViewManager.adSaasPlace != null && !adViewManager.sdkBidRetrun) {
                    adViewManager.removeMessages(6);
                    adViewManager.sdkBidRetrun = true;

                    adViewManager.selectAdShow();
                }
            } else if (adSource.isApiBidAd) {
                LogcatUtil.d("YdSDK-Adapter", "api bid失败");

                // The apiBidRetrun flag plays the same role for the API bid, without removing any
                // message.
                if (adViewManager != null && adViewManager.adSaasPlace != null && !adViewManager.apiBidRetrun) {

                    adViewManager.apiBidRetrun = true;

                    adViewManager.selectAdShow();
                }
            } else if (adSource.isBottomAd) {//底价竞价
                adViewManager.bottomFailNum++;
                adViewManager.retrunBottomResult();//获取底价竞价结果
            } else if (adSource.isC2SBidAd) { //C2S竞价
                LogcatUtil.d("YdSDK-Adapter", "c2s bid失败");

                adViewManager.c2sBidFailNum++;
                adViewManager.setS2SFailAds(adSource, adapterHandler);
                LogcatUtil.d("YdSDK-Adapter", "c2s成功数量:" + adViewManager.c2sBidFinishNum + "///c2s失败数量:" + adViewManager.c2sBidFailNum);
                // C2S is complete when failures plus successes equal c2sSumNum. For example, with
                // c2sSumNum 3, two earlier successes and this failure give 2 + 1 = 3, so
                // isC2SAdDone is set and selectAdShow runs.
                if (adViewManager.c2sBidFailNum + adViewManager.c2sBidFinishNum == adSource.c2sSumNum) {
                    LogcatUtil.d("YdSDK-Adapter", "本次请失败，C2S请求全部完成");
                    adViewManager.isC2SAdDone = true;//c2s请求已完成
                    adViewManager.selectAdShow();
                }
            } else if (adViewManager.adSaasPlace != null && adViewManager.adSaasPlace.isOpenQuickModel) {//开启快速模式
                // quickModleResultKey marks a hierarchy as settled. Only the first failure in an
                // unmarked layer sets the mark and requests the next layer, so later failures from
                // that layer do nothing.
                if (adViewManager.quickModleResultKey!=null && adViewManager.quickModleResultKey.get(adSource.adHierarchy)==null) {//同层级还没有成功结果
                    //防止多个同层级上报失败结果

                    adViewManager.quickModleResultKey.put(adSource.adHierarchy, adSource.adHierarchy);
                    //直接请求下一层
                    adViewManager.nextRequestSdkAd();
                }
            } else {
                //正常的按照瀑布流机制执行广告
                processAdResults(adapterHandler, false);
            }
        }
    }


    /**
     * The branches follow the same order as in onFailed but without the own-adapter check. Each
     * success is stored through setSuccessAds, setBottomSuccessAds, setS2SSuccessAds or the
     * waterfall path before any selection.
     */
    public void onSuccess(AdapterAPI adapterHandler) {
        LogcatUtil.d("YdSDK-Adapter", "广告加载成功:" + adSource);

        if (adSource.isApiBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isApiBidAd");
        }

        if (adSource.isSDKBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isS2SBidAd:");
        }
        if (adSource.isC2SBidAd) {
            LogcatUtil.d("YdSDK-Adapter", "isC2SBidAd:" );
        }

        if (adViewManager == null) {
            return;
        }

        if (adSource.isSDKBidAd) {
            if (!adViewManager.sdkBidRetrun) {
                adViewManager.removeMessages(6);
                adViewManager.sdkBidRetrun = true;
                adViewManager.setSuccessAds(adSource,adapterHandler);
                adViewManager.selectAdShow();
            }
        } else if (adSource.isApiBidAd) {
            if (!adViewManager.apiBidRetrun) {

                adViewManager.apiBidRetrun = true;
                adViewManager.setSuccessAds(adSource,adapterHandler);
                adViewManager.selectAdShow();
            }
        } else if (adSource.isBottomAd){
            adViewManager.bottomFinishNum++;
            adViewManager.setBottomSuccessAds(adSource,adapterHandler);
            adViewManager.retrunBottomResult();//获取底价竞价结果
        } else if (adSource.isC2SBidAd) { //C2S竞价


            LogcatUtil.d("YdSDK-Adapter", "c2s bid return");
            //上报C2S竞价成功
            ReportHelper.getInstance().reportC2SBiddingAd(adSource);
            adViewManager.c2sBidFinishNum++;
            adViewManager.setS2SSuccessAds(adSource, adapterHandler);
            LogcatUtil.d("YdSDK-Adapter", "c2s成功数量:" + adViewManager.c2sBidFinishNum);
            LogcatUtil.d("YdSDK-Adapter", "c2s失败数量:" + adViewManager.c2sBidFailNum);
            LogcatUtil.d("YdSDK-Adapter", "adSource.c2sSumNum:" + adSource.c2sSumNum);
            // This uses the same completion rule as onFailed. For example, with c2sSumNum 2 and no
            // failures, the second success gives 0 + 2 = 2 and ends the C2S round.
            if (adViewManager.c2sBidFailNum + adViewManager.c2sBidFinishNum == adSource.c2sSumNum) {
                LogcatUtil.d("YdSDK-Adapter", "本次请成功，C2S请求全部完成");
                adViewManager.isC2SAdDone = true;//c2s请求已完成
                adViewManager.selectAdShow();
            }
        }else if(adViewManager.adSaasPlace != null && adViewManager.adSaasPlace.isOpenQuickModel){
            //激活快速模式锁
            adViewManager.quickModleResultKey.put(adSource.adHierarchy,adSource.adHierarchy);
            // A quick-mode success marks its layer, ends the waterfall and shows at once, so a
            // later failure from that layer skips the next-layer request.
            adViewManager.setSuccessAds(adSource,adapterHandler);
            adViewManager.isWaterfallDone = true;//快速模式

            //快速模式加载后直接展示
            adViewManager.selectAdShow();
        } else {
            //正常的按照瀑布流机制执行广告
            processAdResults(adapterHandler, true);
        }
    }
}
