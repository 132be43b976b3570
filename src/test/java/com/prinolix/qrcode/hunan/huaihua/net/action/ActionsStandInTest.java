/*
 * Drives the QR-code app's network actions from a Robolectric login activity against the backend
 * behind the Wire.Backend rule. setUp first loads the QR-code parameters, hands them to the
 * activity and stores a uid, so every test starts from that state. Each action gets a listener
 * made by inter over a Call, and the test reads back which callback ran and what it was given. One
 * test pays for a top-up order, posts the payment notice and then queries order and ride records.
 * The other uploads an empty file and expects the failure callback.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import static com.prinolix.qrcode.hunan.huaihua.net.Wire.inter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinolix.qrcode.hunan.huaihua.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.prinolix.qrcode.hunan.huaihua.net.Wire.Call;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.ConsumeQueryDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TakeBusRecordDataInfo;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The Actions' round trips that no screen test takes: a top-up paid by the channel's notice, and a refused upload. */
@RunWith(RobolectricTestRunner.class)
public class ActionsStandInTest {
    private static final String SEEDED = "13800138000";
    @Rule
    public final Wire.Backend backend = new Wire.Backend();
    private ActivityLogin host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Call params = new Call();
        // The parameters are fetched and handed to the activity before any other action runs, so
        // every later request is made with them in place.
        new LoadQrcodeParamAction(host, inter(LoadQrcodeParamAction.Inter_loadqrcodeparam.class, params)).sendAction();
        host.onLoadqrcodeparamSucces(params.result());
        host.sharePreferenceLogin.saveUid("10000001");
    }

    private static <T> T ok(Call call) {
        BaseResult<T> result = call.result();
        assertTrue(call.method + ": " + result.getMsg(), result.getStatus());
        return result.getInfo();
    }

    @Test
    public void rechargeOrderPaidShowsInRecords() throws Exception {
        Call pay = new Call();
        new PayUnifyAction(host, inter(PayUnifyAction.Inter_payunify.class, pay)).sendAction(1000, "00", "", "22", SEEDED, "", "", "", "", "");
        String orderId = ok(pay);
        // The order id from the pay call goes into the backend's pay notice before any records are
        // read. The 1000 asserted below is the amount sent to PayUnifyAction.
        Wire.post("/standin/backend/pay?orderId=" + orderId);
        Call records = new Call();
        // The same SEEDED value is passed to the order and to both queries, so the records read
        // back belong to the order just paid.
        new QueryOrderPayAction(host, inter(QueryOrderPayAction.Inter_Queryorderpayinfo.class, records)).sendAction(SEEDED, "1");
        assertEquals(1000, ((ConsumeQueryDataInfo) ok(records)).getList().get(0).getAmount());
        Call rides = new Call();
        new QueryQrcodeConsumeAction(host, inter(QueryQrcodeConsumeAction.Inter_QrcodeConsumeinfo.class, rides)).sendAction(SEEDED, "", "", "busData");
        assertFalse(((TakeBusRecordDataInfo) ok(rides)).getList().isEmpty());
    }

    @Test
    public void refusedUploadReportsTheServersMessage() throws Exception {
        Call empty = new Call();
        new FileUploadAction(host, inter(FileUploadAction.Inter_fileupload.class, empty)).sendAction("e.jpg", File.createTempFile("empty", ".jpg"));
        // A refused upload hands the server's message, a plain String rather than a BaseResult, to
        // onFileUploadFaild.
        assertEquals("缺少文件", empty.result());
        assertEquals("onFileUploadFaild", empty.method);
    }
}
