package com.prinolix.qrcode.hunan.huaihua.net.action;

import static com.prinolix.qrcode.hunan.huaihua.net.Wire.inter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.huaihua.bigtools.GlobalConfig;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.prinolix.qrcode.hunan.huaihua.net.Wire.Call;
import com.prinolix.qrcode.hunan.huaihua.net.action.meituan.MeituanAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.CheckCardResInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.ConsumeQueryDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetAnuualRecordBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoginBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewVersionInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsListDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.QrCodeDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TakeBusRecordDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.AnnualPostBody;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.LogPostBean;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.AesUtil;
import com.prinolix.qrcode.hunan.huaihua.utils.Base64;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import standin.BackendStandIn;
import standin.StandInServer;

/** Each Action's round trip through the backend stand-in, with the error paths its screens check. */
@RunWith(RobolectricTestRunner.class)
public class ActionsStandInTest {
    private static final String SEEDED = "13800138000";
    private StandInServer server;
    private ActivityLogin host;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        BackendStandIn.mount(server);
        host = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Call params = new Call();
        new LoadQrcodeParamAction(host, inter(LoadQrcodeParamAction.Inter_loadqrcodeparam.class, params)).sendAction();
        host.onLoadqrcodeparamSucces(params.result());
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.busTime");
        server.stop();
    }

    /** Logs phone in through GetSmsAction and LoginAction and saves it as ActivityLogin does. */
    private void login(String phone) throws Exception {
        Call sms = new Call();
        new GetSmsAction(host, inter(GetSmsAction.Inter_querysms.class, sms)).sendAction(phone);
        assertTrue(((BaseResult<?>) sms.result()).getStatus());
        Call login = new Call();
        new LoginAction(host, inter(LoginAction.Inter_login.class, login)).sendAction(phone, Wire.smsCode(server, phone));
        host.onLoginSucces(login.result());
        host.sharePreferenceLogin.saveLoginPhone(phone);
    }

    private static <T> T ok(Call call) {
        BaseResult<T> result = call.result();
        assertTrue(call.method + ": " + result.getMsg(), result.getStatus());
        return result.getInfo();
    }

    @Test
    public void cityParamsAreSavedForTheOtherActions() {
        LoadQrcodeParamBean bean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(host.sharePreferenceParam.getParamInfos(), new LoadQrcodeParamBean());
        assertEquals("prepay", bean.getCityQrParamConfig().getPayType());
        assertFalse(bean.getCityQrParamConfig().getPayWay().isEmpty());
    }

    @Test
    public void requestWithoutItsSignIsRefused() {
        LogPostBean bean = new LogPostBean();
        bean.setPhoneNum(SEEDED);
        bean.setCheckCode("123456");
        Pair<String, RequestBody> signed = NetWorkUtils.getSignAndFormBod(bean);
        bean.setCheckCode("654321");
        BaseResult<LoginBean> r = RetrofitHolder.getInstance().getAppInterface()
                .login(signed.first, NetWorkUtils.getSignAndFormBod(bean).second).blockingFirst();
        assertFalse(r.getStatus());
        assertEquals("sign error", r.getMsg());
    }

    @Test
    public void openedAccountShowsAndMakesQrCode() throws Exception {
        login(SEEDED);
        Call opened = new Call();
        new CheckOpenCardAction(host, inter(CheckOpenCardAction.Inter_checkCardOpened.class, opened)).sendAction(host.sharePreferenceLogin.getUid());
        assertTrue(ok(opened));
        Call info = new Call();
        new QueryQrUserInfoAction(host, inter(QueryQrUserInfoAction.Inter_queryqruserinfo.class, info)).sendAction(SEEDED, "prepay");
        AccountInfoDataInfo account = ok(info);
        assertEquals("01", account.getAccountStatus());
        assertEquals(5000, account.getBalance());
        Call qr = new Call();
        new InitQrcodeAction(host, inter(InitQrcodeAction.Inter_initqrcode.class, qr)).sendAction(host.sharePreferenceLogin.getUid(), account.getPlatformUserId(), "", "");
        String payload = new String(Base64.decode(((QrCodeDataInfo) ok(qr)).getQrdata()));
        assertTrue(payload, payload.contains(account.getAccountNo()));
    }

    @Test
    public void newUserOpensAccountButHasNoBalanceForQrCode() throws Exception {
        login("13912345678");
        String uid = host.sharePreferenceLogin.getUid();
        Call opened = new Call();
        new CheckOpenCardAction(host, inter(CheckOpenCardAction.Inter_checkCardOpened.class, opened)).sendAction(uid);
        assertFalse(ok(opened));
        Call none = new Call();
        new QueryQrUserInfoAction(host, inter(QueryQrUserInfoAction.Inter_queryqruserinfo.class, none)).sendAction("", "");
        assertNull(ok(none));
        GlobalConfig.USER_TOKEN = ""; // as after a restart: only the saved login holds the token
        Call open = new Call();
        new ApplyForQrCardAction(host, inter(ApplyForQrCardAction.Inter_ApplyforQrcard.class, open)).sendAction("", "");
        ok(open);
        Call info = new Call();
        new QueryQrUserInfoAction(host, inter(QueryQrUserInfoAction.Inter_queryqruserinfo.class, info)).sendAction("", "");
        AccountInfoDataInfo account = ok(info);
        Call qr = new Call();
        new InitQrcodeAction(host, inter(InitQrcodeAction.Inter_initqrcode.class, qr)).sendAction(uid, account.getPlatformUserId(), "", "");
        BaseResult<QrCodeDataInfo> refused = qr.result();
        assertFalse(refused.getStatus());
        assertEquals("余额不足", refused.getMsg());
    }

    @Test
    public void rechargeOrderPaidShowsInRecords() throws Exception {
        login(SEEDED);
        Call pay = new Call();
        new PayUnifyAction(host, inter(PayUnifyAction.Inter_queryqruserinfo.class, pay)).sendAction(1000, "00", "", "22", SEEDED, "", "", "", "", "");
        String orderId = ok(pay);
        Wire.post(server.url() + "/standin/backend/pay?orderId=" + orderId);
        Call records = new Call();
        new QueryOrderPayAction(host, inter(QueryOrderPayAction.Inter_Queryorderpayinfo.class, records)).sendAction(SEEDED, "1");
        assertEquals(1000, ((ConsumeQueryDataInfo) ok(records)).getList().get(0).getAmount());
        Call rides = new Call();
        new QueryQrcodeConsumeAction(host, inter(QueryQrcodeConsumeAction.Inter_QrcodeConsumeinfo.class, rides)).sendAction(SEEDED, "", "", "busData");
        assertFalse(((TakeBusRecordDataInfo) ok(rides)).getList().isEmpty());
    }

    @Test
    public void newsAndVersion() {
        Call banner = new Call();
        new ShowTopCardContentListAction(host, inter(ShowTopCardContentListAction.Inter_ShowCardContentList.class, banner)).sendAction("homePage", "1");
        assertFalse(((NewsListDataInfo) ok(banner)).getList().isEmpty());
        Call list = new Call();
        new ShowNewsContentListAction(host, inter(ShowNewsContentListAction.Inter_ShowNewsContentList.class, list)).sendAction("homePage", "2");
        NewsListDataInfo.ListBean first = ((NewsListDataInfo) ok(list)).getList().get(0);
        Call detail = new Call();
        new QueryNewsContentAction(host, inter(QueryNewsContentAction.Inter_QueryNewsContent.class, detail)).sendAction("" + first.getNewsId());
        assertEquals(first.getNewsTitle(), ((NewsDetailInfo) ok(detail)).getNewsTitle());
        Call version = new Call();
        new CheckVersionCodeAction(host, inter(CheckVersionCodeAction.Inter_CheckVersioninfo.class, version)).sendAction();
        assertFalse(((NewVersionInfo) ok(version)).getAndroidVersion().isEmpty());
    }

    @Test
    public void cardCheckAndAnnualReviewWithUploadedPhotos() throws Exception {
        login(SEEDED);
        Call card = new Call();
        new CheckCardAction(host, inter(CheckCardAction.Inter_querysms.class, card)).sendAction("3100431200000002", "1000", "RECHARGE");
        CheckCardResInfo checked = ok(card);
        assertFalse(checked.getKzname().isEmpty());
        assertFalse(checked.getPlateOrderId().isEmpty());
        Call unknown = new Call();
        new CheckCardAction(host, inter(CheckCardAction.Inter_querysms.class, unknown)).sendAction("999", "1000", "RECHARGE");
        assertFalse(((BaseResult<?>) unknown.result()).getStatus());

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Call upload = new Call();
            new FileUploadAction(host, inter(FileUploadAction.Inter_fileupload.class, upload)).sendAction("p" + i + ".jpg", photo);
            String url = upload.result();
            assertEquals("onFileUploadSucces", upload.method);
            urls.add(url);
        }
        Call empty = new Call();
        new FileUploadAction(host, inter(FileUploadAction.Inter_fileupload.class, empty)).sendAction("e.jpg", File.createTempFile("empty", ".jpg"));
        assertEquals("缺少文件", empty.result());
        assertEquals("onFileUploadFaild", empty.method);
        AnnualPostBody body = new AnnualPostBody();
        body.setName(AesUtil.encryptAES("张三", "YOUR_AES_KEY_16B"));
        body.setPhoneNo(AesUtil.encryptAES(SEEDED, "YOUR_AES_KEY_16B"));
        body.setIdCardNo(AesUtil.encryptAES("11010519491231002X", "YOUR_AES_KEY_16B"));
        body.setIcCardNo("3100431200000002");
        body.setCardType("02");
        body.setFrontImageUrl(urls.get(0));
        body.setCredentialsImageUrl(urls.get(1));
        Call annual = new Call();
        new AnnualAction(host, inter(AnnualAction.Inter_Annual.class, annual)).sendAction(body);
        ok(annual);
        Call records = new Call();
        new QueryAnnualrecordAction(host, inter(QueryAnnualrecordAction.Inter_QueryAnnualrecord.class, records)).sendAction();
        assertEquals("3100431200000002", ((GetAnuualRecordBean) ok(records)).getList().get(0).getCardNo());
    }

    @Test
    public void realtimeBusFromNearbyStationToLiveLine() {
        System.setProperty("standin.busTime", "0805");
        Call near = new Call();
        new NearbyStatInfoAction(host, inter(NearbyStatInfoAction.Inter_NearbyStatInfo.class, near)).sendAction(109.9855, 27.5590);
        LiveNearbyStationInfo.NearStationsBean station = ((LiveNearbyStationInfo) ok(near)).getNearStations().get(0);
        assertEquals("0", station.getDistance());
        Call lines = new Call();
        new QueryByStationIDAction(host, inter(QueryByStationIDAction.Inter_QueryByStationID.class, lines)).sendAction(station.getSId());
        LiveStationLineEnty.LinesBean line = ((LiveStationLineEnty) ok(lines)).getLines().get(0);
        Call live = new Call();
        RouteStationInfoAction route = new RouteStationInfoAction(host, inter(RouteStationInfoAction.Inter_RouteStationInfo.class, live));
        route.sendAction(line.getLine().getDirection(), line.getLine().getLineId(), "109.9855", "27.5590", line.getTargetStation().getOrder());
        TimeBusLineDetailInfo detail = ok(live);
        assertEquals(line.getLine().getLineId(), detail.getLine().getLineId());
        assertFalse(detail.getStations().isEmpty());
        Call reversed = new Call();
        new RouteStationInfoAction(host, inter(RouteStationInfoAction.Inter_RouteStationInfo.class, reversed))
                .sendActionForReversedOrder("1", detail.getOtherlines().get(0).getLineId(), "109.9855", "27.5590", "");
        ok(reversed);
        assertEquals("onQueryReversedOrderSuccess", reversed.method);
        Call search = new Call();
        new TimeBusSearchAction(host, inter(TimeBusSearchAction.Inter_TimeBusSearch.class, search)).sendAction("1");
        ok(search);
    }

    @Test
    public void inviteCodeAndMeituanThroughAppServer() throws Exception {
        login(SEEDED);
        Call has = new Call();
        new QueryBindInvitecodeAction(host, inter(QueryBindInvitecodeAction.Inter_QueryBindInvitevode.class, has)).sendAction(SEEDED, "01");
        ArrayList<String> reply = has.result();
        assertEquals("01", reply.get(0));
        assertTrue(reply.get(2).contains("HH8001"));

        login("13912345678");
        Call none = new Call();
        new QueryBindInvitecodeAction(host, inter(QueryBindInvitecodeAction.Inter_QueryBindInvitevode.class, none)).sendAction("13912345678", "01");
        assertEquals("03", ((ArrayList<String>) none.result()).get(0));
        Call bind = new Call();
        new BindInvitecodeAction(host, inter(BindInvitecodeAction.Inter_BindInvitecode.class, bind)).sendAction("13912345678", "01", "HH8002");
        assertEquals("01", ((ArrayList<String>) bind.result()).get(0));

        Call link = new Call();
        new MeituanAction(host, inter(MeituanAction.Inter_Meituan.class, link)).sendAction("13912345678", "mt_waimai");
        ArrayList<String> page = link.result();
        assertEquals("01", page.get(0));
        assertTrue(page.get(2), page.get(2).contains("linkUrl"));
        Call unknown = new Call();
        new MeituanAction(host, inter(MeituanAction.Inter_Meituan.class, unknown)).sendAction("13912345678", "nothing");
        assertNotEquals("01", ((ArrayList<String>) unknown.result()).get(0));
    }
}
