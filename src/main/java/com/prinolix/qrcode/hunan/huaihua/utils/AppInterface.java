/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods each return an
 * RxJava Observable of a BaseResult that wraps the expected payload type. The first path segment
 * picks the backend service: passenger accounts, settings, QR codes, news, trade records, card
 * checks or real-time bus data. Every call except upload carries a signData header, and every call
 * except the single GET and upload posts a RequestBody that the caller builds. The GET sends appId
 * and payType as query parameters instead, and Retrofit leaves a query parameter out of the URL
 * when its value is null. Retrofit builds the implementation, so these return types need an RxJava
 * 2 call adapter and a converter that can read BaseResult.
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.CheckCardResInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.ConsumeQueryDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetAnuualRecordBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveKeySearchInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoginBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewVersionInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsListDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.OpenCardInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.QrCodeDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TakeBusRecordDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 *  retrofit interface
 */
public interface AppInterface {
    //login
    @POST("/ymdx-app-passenger/app/user/toLogin")
    Observable<BaseResult<LoginBean>> login(@Header("signData") String signData, @Body RequestBody requestBody);

    /**
     * The caller builds the whole body, and this interface adds only the signData header, which
     * Retrofit leaves off the request when it is passed null.
     */
    @POST("/ymdx-app-passenger/app/user/sendCodeMsg")
    Observable<BaseResult<String>> sendMsgCode(@Header("signData") String signData, @Body RequestBody requestBody);

    //OPEN card
    @POST("/ymdx-app-passenger/app/account/openAccount")
    Observable<BaseResult<OpenCardInfo>> openCard(@Header("signData") String signData, @Body RequestBody requestBody);

    //Qr code
    @GET("/ymdx-app-setting/com/web/setting/qrCode/getAppQrCode")
    Observable<BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>> getAppQrCodeParam(@Header("signData") String signData, @Query("appId") String appId, @Query("payType") String payType);
    /**
     * getAppQrCodeParam above reads its parameters from the setting service by query, while this
     * call posts a body to the qrcode service and gets QrCodeDataInfo back.
     */
    @POST("/ymdx-app-qrcode/com/app/qrcode/createQrCode")
    Observable<BaseResult<QrCodeDataInfo>> createQrCode(@Header("signData") String signData, @Body RequestBody requestBody);

    //fegin
    @POST("/ymdx-app-setting/com/web/fegin/setting/topUps/getTopUps")
    Observable<BaseResult<List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean>>> getPayWayBeans(@Header("signData") String signData, @Body RequestBody requestBody);

    /**
     * The payload is a boxed Boolean rather than a bean, so a missing data field comes back as
     * null and throws NullPointerException if it is unboxed to boolean.
     */
    @POST("/ymdx-app-passenger/com/app/account/checkAccountByAppIdAndUserId")
    Observable<BaseResult<Boolean>> isCardOpened(@Header("signData") String signData, @Body RequestBody requestBody);

    /**
     * The parameter is named appId, but whatever is passed goes out as the signData header, the
     * same as in the other calls; getNewsList and getNewsDetail below name it the same way.
     */
    @POST("/ymdx-app-passenger/com/app/account/queryAccountInfoById")
    Observable<BaseResult<AccountInfoDataInfo>> getAccountInfo(@Header("signData") String appId, @Body RequestBody requestBody);

    /**
     * This path has no leading slash, so Retrofit resolves it against the path of the base URL,
     * while the slash-prefixed paths replace that path and start from the host root; the two forms
     * reach the same place only when the base URL has no path.
     */
    @POST("ymdx-app-news/com/ymdx/news/list")
    Observable<BaseResult<NewsListDataInfo>> getNewsList(@Header("signData") String appId, @Body RequestBody requestBody);

    @POST("/ymdx-app-news/com/ymdx/news/detail")
    Observable<BaseResult<NewsDetailInfo>> getNewsDetail(@Header("signData") String appId, @Body RequestBody requestBody);

    //trade
    @POST("/ymdx-app-trade/com/app/trade/consume/listConsumeRecord")
    Observable<BaseResult<ConsumeQueryDataInfo>> queryComsumeRecord(@Header("signData") String signData, @Body RequestBody requestBody);

    @POST("/ymdx-app-trade/com/app/trade/order/orderList")
    Observable<BaseResult<TakeBusRecordDataInfo>> getRideRecord(@Header("signData") String signData, @Body RequestBody body);

    /**
     * Object as the data type binds no bean, so the converter alone decides what the payload
     * becomes; annual below does the same.
     */
    @POST("/ymdx-app-trade/com/app/trade/order/payOrder")
    Observable<BaseResult<Object>> payOrder(@Header("signData") String signData, @Body RequestBody body);

    //update version
    @POST("/ymdx-app-setting/com/web/setting/pubParam/versionCheck")
    Observable<BaseResult<NewVersionInfo>> getVersionInfo(@Header("signData") String signData, @Body RequestBody body);

    //Annual check
    @POST("/ymdx-app-card/com/app/card/cardAnnualReview/listCardAnnualReviewApp")
    Observable<BaseResult<GetAnuualRecordBean>> queryAnnualRecord(@Header("signData") String signData, @Body RequestBody bodyRequest);

    @POST("/ymdx-app-card/com/app/card/cardAnnualReview/annualReview")
    Observable<BaseResult<Object>> annual(@Header("signData") String signData, @Body RequestBody bodyRequest);

    @POST("/ymdx-app-card/com/app/card/cloudCharging/checkCard")
    Observable<BaseResult<CheckCardResInfo>> checkCard(@Header("signData") String signData, @Body RequestBody bodyRequest);
    //REALTIMEBUS
    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/keyWordSearch")
    Observable<BaseResult<LiveKeySearchInfo>> keySearch(@Header("signData") String signData, @Body RequestBody bodyRequest);

    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/stationDetail")
    Observable<BaseResult<LiveStationLineEnty>> getStationLines(@Header("signData") String signData, @Body RequestBody bodyRequest);

    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/nearStation")
    Observable<BaseResult<LiveNearbyStationInfo>> getNearbyStation(@Header("signData") String signData, @Body RequestBody requestBody);

    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/realTimeBusData")
    Observable<BaseResult<TimeBusLineDetailInfo>> getTimeBusDetail(@Header("signData") String signData, @Body RequestBody requestBody);

    @Multipart
    @POST("/ymdx-app-setting/com/web/setting/file/upload")
    Observable<BaseResult<LiveKeySearchInfo>> upload(@Part MultipartBody.Part file);
}
