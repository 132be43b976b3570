/*
 * Drives the annual review screens ActivityAnnual and ActivityAnnualRecord against the
 * Wire.Backend rule, with a card holder logged in before each test. pickPhoto answers the image
 * picker the way the picker screen does. The test fills the form and is refused until both photos
 * are present, then submits. It then has the backend change the record's status, so the record
 * list shows it.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.imgpicker.ImagePickerActivity;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Annual review: a missing photo refused, a filled form with picked photos uploaded and submitted, a rejection's reason in the records. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAnnualTest {
    /**
     * A JUnit rule, so the backend is set up and torn down around each test.
     */
    @Rule
    public final Wire.Backend backend = new Wire.Backend();

    @Before
    public void setUp() throws Exception {
        // The phone number here matches the one typed into the form below.
        PaySession.loginAs(PaySession.loadParams(), "10000001", "13800138000");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a photo slot and answers the picker with a picture file, as the picker screen does. */
    private static void pickPhoto(ActivityAnnual a, int slot, int colour) throws Exception {
        a.findViewById(slot).performClick();
        // The slot's click must have started the picker for a result, and that intent is the one
        // the result is delivered against.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), started.getComponent().getClassName());
        File photo = new File(a.getCacheDir(), "photo" + slot + ".jpg");
        // A small solid-colour 64 by 48 picture is saved as a JPEG at quality 90, under a file
        // name made from the slot id, so two slots never share a file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The picker's answer is a list of paths under "selectItems", here holding one path.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        // The screen shows progress while it handles the picked photo, so the helper returns only
        // once that progress is gone.
        Wire.await(() -> !a.progressIsShow());
    }

    @Test
    public void missingPhotoRefusedThenFilledFormSubmittedAndItsRejectionShown() throws Exception {
        // Camera and storage permissions are granted before any photo slot is tapped.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The extra selects the form's type through ActivityAnnualApply.type_love.
        Intent love = new Intent().putExtra("intent_infoint", ActivityAnnualApply.type_love);
        ActivityAnnual a = Robolectric.buildActivity(ActivityAnnual.class, love).setup().get();
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_idcard, "43120019900101001X");
        type(a, R.id.et_phone, "13800138000");
        type(a, R.id.et_cardno, "3100431200000002");
        // No photos have been picked yet, so Next shows the fill-all-info toast.
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(a.getString(R.string.app_pleaseinputallinfo), ShadowToast.getTextOfLatestToast());

        pickPhoto(a, R.id.iv_credential1, Color.RED);
        pickPhoto(a, R.id.iv_credential2, Color.BLUE);
        // Clears earlier dialogs, so the wait below sees only the dialog the submission shows.
        ShadowDialog.reset();
        a.findViewById(R.id.btn_next).performClick();
        Wire.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content) != null);
        assertEquals("提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content)).getText().toString());

        // Has the backend set the status and remark on this card's record; the remark is what the
        // status click shows later.
        Wire.post("/standin/backend/annual?cardNo=3100431200000002&status=%E7%94%B3%E8%AF%B7%E9%A9%B3%E5%9B%9E&remark=photo%20unclear");
        ActivityAnnualRecord r = Robolectric.buildActivity(ActivityAnnualRecord.class).setup().get();
        RecyclerView list = r.findViewById(R.id.rl_content);
        Wire.await(() -> !r.progressIsShow() && list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1000 by 2000, so that a view holder for
        // position 0 exists to be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertEquals("申请驳回", status.getText().toString());
        // Clicking the status opens a dialog that shows the remark.
        status.performClick();
        assertEquals("photo unclear", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content)).getText().toString());
    }
}
