/*
 * Base of the app's screens. It makes both preference stores before the first hook, so every hook
 * can use them. On top of the hook order it adds a loading dialog made on first use, prompt
 * dialogs that all come from one comm_show_dialogs builder, navigation, network and screen-size
 * checks, feed ads and version lookup. It also offers an update download that streams a file on a
 * background thread, shows progress on the main thread, and hands the file to the installer. As
 * the QR parameter callback, it stores a successful result as JSON in sharePreferenceParam.
 */
package com.prinolix.qrcode.hunan.huaihua.parent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.galnobex.advapi.FlowAd;
import com.galnobex.advapi.FlowAdListener;
import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceParam;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoadQrcodeParamAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's screens. onCreate makes the login and parameter stores, then calls the hooks in
 * this order: beforeLayout, setActivityLayout, onCreatebindView, onCreateInitView, afterLayout.
 */
public abstract class ParentActivity extends AppCompatActivity implements LoadQrcodeParamAction.Inter_loadqrcodeparam {
    /**
     * Both stores are null until onCreate makes them, so code that runs before super.onCreate must
     * not use them.
     */
    public SharePreferenceLogin sharePreferenceLogin;
    public SharePreferenceParam sharePreferenceParam;
    /** The address of the newer version, and whether the user chose to update. */
    public String downloadurl;
    public boolean needupdate;
    /** The screen size in pixels, recorded by initHW. */
    public int screenWidth;
    /**
     * Both stay 0 until initHW is called.
     */
    public int screenHeight;

    /**
     * Made on the first showProgress call and reused after that, so one dialog serves every load
     * on the screen.
     */
    private ProgressDialog progressDialog;

    protected abstract void beforeLayout();

    protected abstract void setActivityLayout();

    protected abstract void onCreatebindView();

    protected abstract void onCreateInitView();

    protected abstract void afterLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before the hooks, so beforeLayout and every later hook can read login and parameter
        // data.
        sharePreferenceLogin = new SharePreferenceLogin(this);
        sharePreferenceParam = new SharePreferenceParam(this);
        // Views can be found only once a layout is set, so a subclass that looks up views in
        // onCreatebindView, as NormalTitleActivity does, must set its layout in an earlier hook.
        beforeLayout();
        setActivityLayout();
        onCreatebindView();
        onCreateInitView();
        afterLayout();
    }

    public void showProgress() {
        // The message and the outside-touch setting are applied only when the dialog is first
        // made.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.comm_loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skips a finishing screen, since a window shown for it can fail. The isShowing check
        // keeps repeated calls from showing the dialog again.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dissmissProgress() {
        // Does nothing when the dialog was never made or is already hidden, so callers can call it
        // on every outcome of a request.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * False before the first showProgress.
     */
    public boolean progressIsShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showExceptionAlertDialog() {
        // Falls back to the generic comm_exception text.
        showExceptionAlertDialog(getString(R.string.comm_exception));
    }

    public void showExceptionAlertDialog(String msg) {
        showAlertDialog(msg, null);
    }

    /** One button; ok (may be null) runs after the dialog closes. */
    public void showAlertDialog(String msg, View.OnClickListener ok) {
        // Passes no cancel button and a cancelable dialog. Back press can then close it, and
        // confirm dismisses it before running ok.
        showDialog(getString(R.string.comm_prompt), msg, false, true, ok);
    }

    public void showTitleAlertDialog(String title, String msg, View.OnClickListener ok) {
        showDialog(title, msg, false, true, ok);
    }

    /**
     * Delegates with force false, which gives a cancel button and a cancelable dialog.
     */
    public void showTwoButtonAlertDialog(String msg, View.OnClickListener ok) {
        showTwoButtonAlertDialog(msg, false, ok);
    }

    /** Confirm and cancel; when force is set there is no cancel and confirming leaves the dialog up, so it can be tapped again. */
    public void showTwoButtonAlertDialog(String msg, boolean force, View.OnClickListener ok) {
        showDialog(getString(R.string.comm_prompt), msg, !force, !force, ok);
    }

    /**
     * Builds a new Dialog on each call, so prompts share nothing. cancelButton shows or hides the
     * cancel button and its divider. cancelable decides whether back press closes the dialog and
     * whether confirm closes it.
     */
    private void showDialog(String title, String msg, boolean cancelButton, boolean cancelable, View.OnClickListener ok) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.comm_show_dialogs);
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvShow_content)).setText(msg);
        View cancel = dialog.findViewById(R.id.btShow_cancle);
        cancel.setVisibility(cancelButton ? View.VISIBLE : View.GONE);
        // The spit view is hidden together with the cancel button, so a one-button dialog shows no
        // stray separator.
        dialog.findViewById(R.id.spit).setVisibility(cancelButton ? View.VISIBLE : View.GONE);
        // Cancel only dismisses, so ok never runs on cancel.
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btShow_sure).setOnClickListener(v -> {
            // When cancelable is false, ok runs with the dialog still showing, and nothing here
            // closes it afterwards.
            if (cancelable) {
                dialog.dismiss();
            }
            // When the dialog is cancelable, ok runs after it is dismissed, so ok may open another
            // dialog.
            if (ok != null) {
                ok.onClick(v);
            }
        });
        dialog.show();
    }

    /** Handles an AppServer reply code other than the ones the screen knows: shows its message. */
    public void checkAllUpadate(String type, ArrayList<String> all) {
        // Reads the message at index 1. For example, ["code", "Card expired"] shows "Card
        // expired", while a one-element list or an empty string at index 1 shows comm_exception
        // instead.
        String msg = all.size() > 1 ? all.get(1) : "";
        showAlertDialog(msg.isEmpty() ? getString(R.string.comm_exception) : msg, null);
    }

    public void transAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void transAty(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // putExtras copies the bundle's entries into the intent, so later changes to the bundle do
        // not reach the started screen.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void initHW(Activity activity) {
        // Uses the given activity's resources. The pixel sizes follow the current orientation, so
        // call again after the screen rotates.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Loads galnobex's feed ad for adId into container. */
    public void requestFlowManager(RelativeLayout container, String adId) {
        // Only a failure is logged, with the ad id, code and message; the loaded and to-top-click
        // events do nothing.
        new FlowAd(this, container, adId, new FlowAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onToTopClick() {
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LogUtils.e("flow ad " + adId + " failed: " + code + " " + msg);
            }
        }).loadAd();
    }

    /** The version code as text: what the version check compares and sends as appVersion. */
    public String getLocalVersionName() {
        // Returns the version code, not versionName, despite the method name. For example,
        // versionCode 23 gives "23".
        return String.valueOf(packageInfo().versionCode);
    }

    /** The version name shown to the user. */
    public String getVersionCustomName() {
        return packageInfo().versionName;
    }

    /**
     * The app's own package is installed whenever this runs, so the checked exception is rethrown
     * unchecked rather than handled by each caller.
     */
    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when external storage may be written; otherwise asks for it and answers false. */
    public static boolean isGrantExternalRW(Activity activity) {
        // Below API 23, permissions come at install, so the method returns true at once. Only
        // WRITE is checked, but READ and WRITE are requested together with request code 1. The
        // answer arrives later in onRequestPermissionsResult, so the caller gets false now and
        // must try again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    /** Downloads the file at url with a progress dialog, then offers it to the installer. */
    public void useOkhttpDownload(String url) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_download_progress);
        dialog.setCancelable(false);
        ProgressBar bar = dialog.findViewById(R.id.download_progress);
        TextView text = dialog.findViewById(R.id.tv_download);
        dialog.show();
        // The app's external files Downloads folder needs no storage permission. FileOutputStream
        // overwrites any earlier update.apk.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // execute blocks, so the network and file work runs on a plain thread, and every UI change
        // goes back through runOnUiThread.
        new Thread(() -> {
            // try-with-resources closes the response on every path, including failure.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx reply becomes an IOException, so it takes the same failure path as
                    // a network error.
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length. Percent then stays 0 until
                // the download finishes.
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // The arithmetic is done in long, so large files cannot overflow. For
                        // example, total 2,000,000 and done 500,000 give 500,000*100/2,000,000 =
                        // 25.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // percent is a new variable on each pass, which lets the lambda capture
                        // it. This posts one UI update for each chunk of up to 8 KB.
                        runOnUiThread(() -> {
                            bar.setProgress(percent);
                            text.setText(percent + "%");
                        });
                    }
                }
                // Runs only after the whole file is written and both streams are closed.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // The authority is the package name plus .fileprovider, which has to match a
                    // FileProvider declared in the manifest, or getUriForFile throws. A content
                    // URI is used so that the installer can read the file.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // The read grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                });
            } catch (IOException e) {
                // On an IOException, the progress dialog is closed and a toast reports the
                // failure.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtils.showToast(this, getString(R.string.comm_download_failed));
                });
            }
        }).start();
    }

    /** Saves the loaded city QR parameters, which the Actions and screens read from sharePreferenceParam. */
    @Override
    public void onLoadqrcodeparamSucces(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> response) {
        // Only a true status is stored, so a failed reply leaves the saved parameters as they
        // were. The config is wrapped in a LoadQrcodeParamBean rather than stored bare.
        if (response.getStatus()) {
            LoadQrcodeParamBean bean = new LoadQrcodeParamBean();
            bean.setCityQrParamConfig(response.getInfo());
            sharePreferenceParam.saveParamInfos(new Gson().toJson(bean));
        }
    }

    /**
     * A failed load is ignored here, and nothing saved is overwritten.
     */
    @Override
    public void onLoadqrcodeparamFaild(String errorMsg) {
    }
}
