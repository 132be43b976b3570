/*
 * Collects an applicant's ID number, name, phone and card number plus two or three credential
 * photos, then submits them as one annual request. Each photo slot goes through the picker,
 * onActivityResult, getBitmap and showImage. showImage writes a JPEG to app storage and uploads
 * it, and onFileUploadSucces stores the returned URL in the slot named by REQUEST_IMAGETYPE. The
 * next button checks that the fields and the required URLs are filled, then toannual builds an
 * AnnualPostBody. Its card type and image mapping depend on annualtype, which beforeLayout reads
 * from the launching intent, and both network actions report back through the callbacks this
 * activity implements.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.DateUtils;
import com.prinolix.qrcode.hunan.huaihua.bigtools.GlideLoader;
import com.prinolix.qrcode.hunan.huaihua.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.imgpicker.ImagePicker;
import com.prinolix.qrcode.hunan.huaihua.net.action.AnnualAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.FileUploadAction;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.AnnualPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.AesUtil;
import com.prinolix.qrcode.hunan.huaihua.utils.CommUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.MyFileUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.PermissionInterceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityAnnual extends NormalTitleActivity implements FileUploadAction.Inter_fileupload, AnnualAction.Inter_Annual {

    private ImageView iv_credential1, iv_credential2, iv_credential3;
    private Button btn_next;
    private EditText et_idcard,et_name,et_phone,et_cardno;
    private TextView tv_promt;

    // 上传相关参数
    private int REQUEST_IMAGETYPE = 0x0000;

    /**
     * Request code for the first photo slot. The same value goes to the picker, is matched in
     * onActivityResult and showImage, and is recorded as the upload tag, so the three codes must
     * stay distinct.
     */
    private int REQUEST_CER1_IMAGE = 9077;
    private Bitmap cer1bitmap = null;
    private File cer1PicFile = null;
    private String cer1PicFileName = "";
    /**
     * Set only by onFileUploadSucces. While it is empty this slot has not finished uploading, and
     * the next button treats the photo as missing.
     */
    private String cer1PicFileUrl = "";

    private int REQUEST_CER2_IMAGE = 9079;
    private Bitmap cer2bitmap = null;
    private File cer2PicFile = null;
    private String cer2PicFileName = "";
    private String cer2PicFileUrl = "";

    private int REQUEST_CER3_IMAGE = 9080;
    private Bitmap cer3bitmap = null;
    private File cer3PicFile = null;
    private String cer3PicFileName = "";
    private String cer3PicFileUrl = "";

    /**
     * Holds one of the ActivityAnnualApply type constants. It decides the title, the placeholder
     * images, which photos are required and which card type is sent.
     */
    private int annualtype;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Falls back to type_old when the intent has no such extra, so a launch without it shows
        // the three-photo form.
        annualtype = getIntent().getIntExtra("intent_infoint", ActivityAnnualApply.type_old);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_annual);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // The four checks are independent ifs. A value that matches none of them sets no title,
        // prompt or placeholders here.
        if (annualtype == ActivityAnnualApply.type_old) {
            setTitle(getString(R.string.annual_title_old));
            // Only this type makes the third slot visible, and only this type requires it at
            // submit time.
            iv_credential3.setVisibility(View.VISIBLE);
            iv_credential3.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_user_idcard));
            iv_credential2.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_idcard_country));
            iv_credential1.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_idcard_person));
            tv_promt.setText(getString(R.string.annual_promt_old));
        }
        if (annualtype == ActivityAnnualApply.type_student) {
            setTitle(getString(R.string.annual_title_student));
            iv_credential2.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_normal_credential));
            iv_credential1.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_student_idcard));
            tv_promt.setText(getString(R.string.annual_promt_student));
        }
        if (annualtype == ActivityAnnualApply.type_ydx) {
            setTitle(getString(R.string.annual_title_ydx));
            iv_credential2.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_ydc_credential));
            iv_credential1.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_idcard_person));
            tv_promt.setText(getString(R.string.annual_promt_ydx));
        }
        if (annualtype == ActivityAnnualApply.type_love) {
            setTitle(getString(R.string.annual_title_love));
            iv_credential2.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_lovecard_credential));
            iv_credential1.setImageDrawable(MyDrawableUtils.getDrawble(this, R.drawable.pleaseupload_idcard_person));
            tv_promt.setText(getString(R.string.annual_promt_love));
        }

        // Each slot passes its own request code, so the picked image returns to the slot that was
        // tapped.
        iv_credential1.setOnClickListener(view -> startPhoto(REQUEST_CER1_IMAGE));
        iv_credential2.setOnClickListener(view -> startPhoto(REQUEST_CER2_IMAGE));
        iv_credential3.setOnClickListener(view -> startPhoto(REQUEST_CER3_IMAGE));
        // Every field is trimmed first, so input made only of whitespace counts as empty.
        btn_next.setOnClickListener(view -> {
            String idcard = et_idcard.getText().toString().trim();
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            String cardno = et_cardno.getText().toString().trim();

            // A photo counts as present once its upload URL has been filled in by
            // onFileUploadSucces.
            if (!TextUtils.isEmpty(cer1PicFileUrl) && !TextUtils.isEmpty(cer2PicFileUrl) && !TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(cardno)) {
                // The third photo URL is checked only for type_old. The other types submit with
                // two URLs.
                if (annualtype == ActivityAnnualApply.type_old) {
                    if (TextUtils.isEmpty(cer3PicFileUrl)) {
                        ToastUtils.showToast(this, getString(R.string.app_pleaseinputallinfo));
                        return;
                    }
                }
                toannual(name, idcard, phone, cardno);

            } else {
                ToastUtils.showToast(this, getString(R.string.app_pleaseinputallinfo));
            }

        });
    }

    private void toannual(String name, String idcard, String phone, String cardno) {
        // The progress shown here is dismissed by onAnnualSucces or onAnnualFaild.
        showProgress();
        AnnualAction action = new AnnualAction(this, this);
        AnnualPostBody body = new AnnualPostBody();
        try {
            // Name, phone and ID number are AES-encrypted with the same key before sending. The
            // card number set below goes unencrypted.
            body.setName(AesUtil.encryptAES(name, "YOUR_AES_KEY_16B"));
            body.setPhoneNo(AesUtil.encryptAES(phone, "YOUR_AES_KEY_16B"));
            body.setIdCardNo(AesUtil.encryptAES(idcard, "YOUR_AES_KEY_16B"));
        } catch (Exception ex) {
            showExceptionAlertDialog();
        }
        body.setIcCardNo(cardno);
        // The card type code and the place of each URL depend on annualtype. For type_old, slot 2
        // is the back image and slot 3 the credential. The other types send slot 2 as the
        // credential and set no back image.
        if (annualtype == ActivityAnnualApply.type_old) {
            body.setCardType("01");
            body.setFrontImageUrl(cer1PicFileUrl);
            body.setBackImageUrl(cer2PicFileUrl);
            body.setCredentialsImageUrl(cer3PicFileUrl);
        }
        if (annualtype == ActivityAnnualApply.type_student) {
            body.setCardType("02");
            body.setFrontImageUrl(cer1PicFileUrl);
            body.setCredentialsImageUrl(cer2PicFileUrl);
        }
        if (annualtype == ActivityAnnualApply.type_ydx) {
            body.setCardType("05");
            body.setFrontImageUrl(cer1PicFileUrl);
            body.setCredentialsImageUrl(cer2PicFileUrl);
        }
        if (annualtype == ActivityAnnualApply.type_love) {
            body.setCardType("04");
            body.setFrontImageUrl(cer1PicFileUrl);
            body.setCredentialsImageUrl(cer2PicFileUrl);
        }
        // The response arrives through onAnnualSucces or onAnnualFaild.
        action.sendAction(body);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        // onCreateInitView sets drawables and listeners on these views, so they must be bound
        // before it runs.
        iv_credential3 = (ImageView) findViewById(R.id.iv_credential3);
        iv_credential2 = (ImageView) findViewById(R.id.iv_credential2);
        iv_credential1 = (ImageView) findViewById(R.id.iv_credential1);
        btn_next = (Button) findViewById(R.id.btn_next);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_cardno = (EditText) findViewById(R.id.et_cardno);
        tv_promt = (TextView) findViewById(R.id.tv_promt);
    }

    /**
     * Requests the camera permission and both storage permissions, then opens the image picker
     * with the given request code. The picked result comes back through onActivityResult.
     */
    private void startPhoto(int requestCode) {
        Log.e("YC", "aaaa");

        XXPermissions.with(this).permission(Manifest.permission.CAMERA).permission(Manifest.permission.READ_EXTERNAL_STORAGE).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor("相机、存储权限使用说明",
                        "该业务需要获取您的相机和存储权限。允许后，你可以随时通过手机系统设置对授权进行管理。"))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Log.e("YC", "bbbb");
                        GlideLoader glideLoader = new GlideLoader();
                        // Configures the shared ImagePicker instance for one still image, with the
                        // camera offered and videos hidden.
                        ImagePicker imagePicker = ImagePicker.getInstance().showCamera(true).showImage(true).
                                showVideo(false).setSingleType(true).
                                setMaxCount(1).
                                setImageLoader(glideLoader);
                        imagePicker.start(ActivityAnnual.this, requestCode);
                        Log.e("YC", "???");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On denial only an explanatory dialog appears, and its button does
                        // nothing further, so the slot stays as it was.
                        showAlertDialog("为了功能正常使用需要您开启【相机】【文件存储】权限",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> list;
        String imgpath;
        // Cancelled picks are ignored. A missing or empty selection list changes nothing, and
        // otherwise only the first path is used.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CER1_IMAGE) {
                list = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_ITEMS);

                if (list != null && list.size() > 0) {
                    imgpath = list.get(0);
                    getBitmap(CommUtils.getUriForFile(new File(imgpath)), requestCode);
                }
            }
            if (requestCode == REQUEST_CER2_IMAGE) {
                list = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_ITEMS);

                if (list != null && list.size() > 0) {
                    imgpath = list.get(0);
                    getBitmap(CommUtils.getUriForFile(new File(imgpath)), requestCode);
                }
            }
            if (requestCode == REQUEST_CER3_IMAGE) {
                list = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_ITEMS);

                if (list != null && list.size() > 0) {
                    imgpath = list.get(0);
                    getBitmap(CommUtils.getUriForFile(new File(imgpath)), requestCode);
                }
            }

        }

    }

    /**
     * Decodes the URI into a bitmap, compresses it through MyFileUtils and passes it to showImage.
     * On IOException the trace is printed, no upload starts and the slot keeps its previous image
     * and URL.
     */
    private void getBitmap(Uri localUri, int retflag) {
        Bitmap bitmap;
        try {
            bitmap = MyFileUtils.getBitmapFormUri(this, localUri);
            bitmap = MyFileUtils.compressImage(bitmap, 300);
            showImage(bitmap, retflag);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For the matching slot, shows the bitmap and saves it under a name built from the current
     * time and the logged-in phone, such as "<timestamp>_<phone>.jpg", then starts the upload.
     * Picking again keeps the old URL until the new upload succeeds.
     */
    private void showImage(Bitmap bitmap, int reqflag) {
        if (reqflag == REQUEST_CER1_IMAGE) {
            cer1bitmap = bitmap;
            this.iv_credential1.setImageBitmap(cer1bitmap);
//               保存图片
            String picname = DateUtils.getNowDateyyyyMMddhhmmss() + "_" + sharePreferenceLogin.getLoginPhone() + ".jpg";
            this.cer1PicFile = this.getFile(this.cer1bitmap, picname);
            this.cer1PicFileName = this.cer1PicFile.getName();
            this.uploadFile(reqflag);
        }
        if (reqflag == REQUEST_CER2_IMAGE) {
            cer2bitmap = bitmap;
            this.iv_credential2.setImageBitmap(cer2bitmap);
//               保存图片
            String picname = DateUtils.getNowDateyyyyMMddhhmmss() + "_" + sharePreferenceLogin.getLoginPhone() + ".jpg";
            this.cer2PicFile = this.getFile(this.cer2bitmap, picname);
            this.cer2PicFileName = this.cer2PicFile.getName();
            this.uploadFile(reqflag);
        }
        if (reqflag == REQUEST_CER3_IMAGE) {
            cer3bitmap = bitmap;
            this.iv_credential3.setImageBitmap(cer3bitmap);
//               保存图片
            String picname = DateUtils.getNowDateyyyyMMddhhmmss() + "_" + sharePreferenceLogin.getLoginPhone() + ".jpg";
            this.cer3PicFile = this.getFile(this.cer3bitmap, picname);
            this.cer3PicFileName = this.cer3PicFile.getName();
            this.uploadFile(reqflag);
        }

    }

    /**
     * Re-encodes the bitmap as JPEG at quality 50 into memory, then copies the bytes into a file.
     * Write errors are only logged, and the File is returned either way, so it may be empty or
     * absent on disk.
     */
    public File getFile(Bitmap bmp, String filename) {
        // 压缩为 JPEG
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // 创建文件
        File storageDir = ActivityAnnual.this.getExternalFilesDir(null);
        if (storageDir == null) {
            storageDir = ActivityAnnual.this.getFilesDir();
        }
        File myCaptureFile = new File(storageDir, filename);
        FileOutputStream fos = null;
        try {
            // An existing file with the same name is reused: createNewFile just returns false, and
            // FileOutputStream truncates the file before writing.
            myCaptureFile.createNewFile();
            fos = new FileOutputStream(myCaptureFile);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            // Copies in chunks of 102,400 bytes. For example, 250,000 bytes take reads of 102,400,
            // 102,400 and 45,200.
            byte[] buffer = new byte[1024 * 100];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            Log.e("YC", "创造图片时出错=" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return myCaptureFile;
    }


    /**
     * Records the tag before sending, because onFileUploadSucces receives only the URL and uses
     * this field to choose the slot. The URL therefore lands in the slot of the most recent
     * uploadFile call.
     */
    private void uploadFile(int tag) {
        showProgress();

        REQUEST_IMAGETYPE = tag;
        if (tag == REQUEST_CER1_IMAGE) {
            FileUploadAction action1 = new FileUploadAction(this, this);
            action1.sendAction(cer1PicFileName, cer1PicFile);
        }
        if (tag == REQUEST_CER2_IMAGE) {
            FileUploadAction action2 = new FileUploadAction(this, this);
            action2.sendAction(cer2PicFileName, cer2PicFile);
        }
        if (tag == REQUEST_CER3_IMAGE) {
            FileUploadAction action3 = new FileUploadAction(this, this);
            action3.sendAction(cer3PicFileName, cer3PicFile);
        }

    }

    @Override
    public void onFileUploadSucces(String result) {
        // Stores the URL in the slot recorded by uploadFile, then resets the tag to 0. That value
        // matches no request code, so a later callback without a new upload stores nothing.
        dissmissProgress();
        if (REQUEST_IMAGETYPE == REQUEST_CER1_IMAGE) {
            cer1PicFileUrl = result;
        }
        if (REQUEST_IMAGETYPE == REQUEST_CER2_IMAGE) {
            cer2PicFileUrl = result;
        }
        if (REQUEST_IMAGETYPE == REQUEST_CER3_IMAGE) {
            cer3PicFileUrl = result;
        }
        REQUEST_IMAGETYPE = 0x0000;
    }

    @Override
    public void onFileUploadFaild(String errormsg) {
        // The slot's URL is left as it was, so a photo that never uploaded still counts as missing
        // at submit.
        dissmissProgress();
        showExceptionAlertDialog(errormsg);
    }

    @Override
    public void onAnnualSucces(BaseResult<Object> result) {
        dissmissProgress();
        // A false status is a rejection shown as a toast with the server message. Success is shown
        // in a dialog.
        if (result.getStatus()) {
            showExceptionAlertDialog("提交成功");

        } else {
            ToastUtils.showToast(this, result.getMsg());
        }

    }

    @Override
    public void onAnnualFaild(String errormsg) {
        dissmissProgress();
        // On transport failure only a toast appears, and the form keeps its contents for another
        // attempt.
        ToastUtils.showToast(this, errormsg);
    }
}
