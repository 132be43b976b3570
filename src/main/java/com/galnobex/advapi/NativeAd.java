/*
 * Requests native feed ads for one placement and turns each returned JSON entry into an item that
 * can be rendered. loadAd runs the request on TaskExecutor and posts the parsed result back to the
 * main thread, where NativeAdListener gets either an error code or the item list. Each
 * NativeAdItemImpl inflates a layout chosen by its showType and loads its images. Only then does
 * it report the show, wire click, touch and close handling, and hand its view to the item
 * listener. Clicks branch on interaction_type into a deeplink, a detail page or an APK download,
 * and each step is reported through AdReporter. The outer items vector holds every loaded item
 * until that item destroys itself.
 */
package com.galnobex.advapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnobex.advapi.core.AdReporter;
import com.galnobex.advapi.core.ApkDownloader;
import com.galnobex.advapi.core.ImageLoader;
import com.galnobex.advapi.core.TaskExecutor;
import com.galnobex.advapi.core.http.HttpClient;
import com.galnobex.advapi.core.http.HttpResponse;
import com.galnobex.advapi.core.log.Logger;
import com.galnobex.advapi.util.NetworkUtils;
import com.galnobex.advapi.util.StringUtils;
import com.galnobex.advapi.views.DetailShowPageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * feed广告请求入口类
 */
public class NativeAd {


    /**
     * These fields stay null when the SDK is not ready at construction; loadAd then sees the null
     * listener and does nothing.
     */
    private Activity activity;
    private NativeAdListener listener;
    private String posId;
    /**
     * Number of ads asked for per request, passed to AdReporter.requestAds; setLoadCount keeps it
     * in 1..10.
     */
    private int loadCount = 1;

    /**
     * Every item created by any load of this instance. Each item's destroy removes that item from
     * here, and Vector's methods are synchronized.
     */
    private Vector<NativeAdItem> items = new Vector<>();


    public NativeAd(Activity act, String posId, NativeAdListener listener) {

        // All three arguments are required; a null one throws before the SDK check.
        if(act == null || posId == null || listener == null) {
            throw new UnsupportedOperationException("参数不可以为空");
        }

        // When the SDK is not ready, the failure is reported at once with 4001 and the object is
        // left unconfigured.
        if(!AdvManager.getInstance().isSdkReady()) {
            listener.onAdFailed(4001, "sdk is not ready");
            return;
        }

        this.activity = act;
        this.listener = listener;
        this.posId = posId;
    }


    //用于结果回调切换线程
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // No message types are handled here; results reach the main thread through post, not
        // through sent messages.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };


    private void requestAds() {
        // The network call runs off the main thread, and every listener callback below is posted
        // back through the main-looper handler.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                //调用后台发起接口请求
                final JSONObject result = AdReporter.requestAds(posId, loadCount);

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // A null result means the request itself failed and is reported as 4003.
                        if (result == null) {
                            listener.onAdFailed(4003, "网络请求失败");
                            return;
                        }

                        String code = result.optString("code");
                        String msg = result.optString("msg");

                        // Any code other than the string "0" is an error. A numeric code is passed
                        // through, so "4010" gives 4010; a non-numeric or missing code falls back
                        // to 4003 with the server msg.
                        if (!"0".equals(code)) {
                            try {
                                listener.onAdFailed(Integer.parseInt(code), msg);
                            }catch (Exception e) {
                                e.printStackTrace();
                                listener.onAdFailed(4003, msg);
                            }

                            return;
                        }

                        try {
                            // A missing data object makes the next line throw, which the catch
                            // below turns into 4005 noad, the same as an empty ads array.
                            JSONObject data = result.optJSONObject("data");
                            JSONArray ads = data.optJSONArray("ads");
                            if (ads == null || ads.length() == 0) {
                                listener.onAdFailed(4005, "noad");
                                return;
                            }

                            List<NativeAdItem> list = new ArrayList<>();

                            for (int i = 0; i < ads.length(); i++) {
                                JSONObject adData = ads.optJSONObject(i);
                                // Entries are parsed one by one. A malformed entry throws and
                                // turns the whole batch into 4005, even though earlier items were
                                // already added to items.
                                NativeAdItemImpl item = new NativeAdItemImpl(adData);
                                list.add(item);
                                // Items also go into the outer vector so destroy can reach them;
                                // the list handed to the listener holds only this batch.
                                items.add(item);
                            }



                            listener.onNativeLoad(list);

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onAdFailed(4005, "noad");
                        }
                    }
                });

            }
        });
    }


    public void destroy() {

        try {
            // Walks from the end because each item's destroy removes it from items; a forward walk
            // would skip the element that shifts into the removed slot.
            for (int i = items.size() - 1; i >= 0; i--) {
                NativeAdItem item = items.get(i);
                item.destroy();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始加载广告
     */
    public void loadAd() {
        // Null only when the constructor returned early because the SDK was not ready.
        if (listener == null) {
            return;
        }
        requestAds();
    }


    /**
     * 设置可接受的图片大小，当前未使用
     * @param width 宽
     * @param height 高
     */
    public void setImageAcceptedSize(int width, int height) {

    }



    /**
     * 设置拉取数目，默认为1
     * @param count 1-10次
     */
    public void setLoadCount(int count) {
        // Bounds are inclusive: 1 and 10 are accepted, while 0 or 11 throws.
        if (count < 1 || count > 10) {
            throw new UnsupportedOperationException("次数在1-10次");
        }

        this.loadCount = count;
    }


    /**
     * 单个广告素材
     */
    public interface NativeAdItem {

        /**
         * 渲染广告
         */
        void render();

        /**
         * 设置广告交互回调
         * @param listener
         */
        void setInteractionListener(NativeAdItemListener listener);

        /**
         * 在不需要使用时回收此实例
         */
        void destroy();
    }



    /**
     * Receives an item's render and interaction events. onRenderSuccess gets the item's
     * RelativeLayout right after onAdShow, once its images are loaded.
     */
    public interface NativeAdItemListener {

        /**
         * 素材渲染成功
         * @param view 返回可用view
         */
        void onRenderSuccess(View view);

        /**
         * 素材渲染失败
         * @param errorCode
         */
        void onRenderFail(int errorCode, String msg);

        /**
         * 当视图被点击
         */
        void onAdClick();

        /**
         * 当视图被展示
         */
        void onAdShow();

        /**
         * 当点击关闭
         */
        void onAdDismissed();

    }

    /**
     * Holds one ad entry. The constructor copies fields from its "ad" object, render builds the
     * view, and the click path reads and rewrites the URL fields stored here.
     */
    public class NativeAdItemImpl implements NativeAdItem {



        /**
         * Read at the moment of each callback, so it must be set before render to receive onAdShow
         * and onRenderSuccess.
         */
        private NativeAdItemListener interactionListener;
        /**
         * The whole ad entry, sent with every report; adJson is its nested "ad" object.
         */
        JSONObject adData;
        JSONObject adJson;
        /**
         * 1 opens deeplinkUrl, 2 opens loadingUrl in the detail page, and 3 goes through
         * checkAndDownload; with any other value a click is only reported.
         */
        int interactionType;
        String adSource;
        int creativeType;
        String imageUrl = "";
        String deeplinkUrl = "";
        String loadingUrl = "";
        String downloadUrl = "";
        String packageName = "";
        /**
         * When true, the first download click first fetches the real download link and a click id
         * from downloadUrl.
         */
        boolean skip = false;
        /**
         * Filled from that fetch and attached to every download and install report while skip is
         * true.
         */
        String clickId = "";
        /**
         * Picks the layout in render; unknown values use the same layout as 5.
         */
        int showType = 0;
        String title = "";
        String source = "";
        String description = "";

        /**
         * Root built by render; it is handed to onRenderSuccess and emptied by destroy.
         */
        RelativeLayout layout;

        //不同展示样式的视图基类
        public abstract class ShowTypeView {
            protected View view;
            protected ImageView closeButton = null;
            protected TextView descView = null;
            protected TextView fromView = null;

            /**
             * Looks up the shared close, description and source views in the inflated layout; the
             * subclass constructors then find their own image views.
             */
            public ShowTypeView(View view) {
                this.view = view;
                closeButton = view.findViewById(R.id.native_close);
                descView = view.findViewById(R.id.native_desc);
                fromView = view.findViewById(R.id.native_from);
            }

            public void setDescText(String text) {
                descView.setText(text);
            }

            public void setSourceText(String text) {
                fromView.setText(text);
            }

            public void setDescDetailText(String text) {
                // Looked up on each call and null-checked, so a layout without a detail text view
                // is tolerated.
                TextView v = (TextView) view.findViewById(R.id.native_desc_detail);
                if (v != null) {
                    v.setText(text);
                }
            }


            /**
             * The view whose touches and clicks count as an ad click; subclasses return the image,
             * the image row or the whole layout.
             */
            public abstract View getClickView();
            /**
             * Must call notifyShown once images are shown; until then there is no show report, no
             * click wiring and no render success.
             */
            public abstract void loadImages();


            // 通知显示
            protected void notifyShown() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }

                // The show report gets a fresh ClickInfo, separate from the one the listeners
                // below share.
                AdReporter.reportShow(posId, adData, AdReporter.createClickInfo());

                // Shared by the touch and click listeners: touch fills in the down and up
                // coordinates, then the click adds the size and sends it.
                final AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();


                getClickView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent ev) {
                        switch (ev.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                clickInfo.setDownX(ev.getX());
                                clickInfo.setDownY(ev.getY());
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                clickInfo.setUpX(ev.getX());
                                clickInfo.setUpY(ev.getY());
                                break;
                            }
                        }
                        // Returning false leaves the event unconsumed, so the click listener still
                        // fires after ACTION_UP.
                        return false;
                    }
                });


                getClickView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The size reported is that of the whole type view, not of the click view.
                        clickInfo.setWidth(ShowTypeView.this.view.getWidth());
                        clickInfo.setHeight(ShowTypeView.this.view.getHeight());

                        AdReporter.reportClick(posId, adData, clickInfo);
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }

                        // The result of replaceMacros is written back into the field, so a second
                        // click works on the URL already rewritten by the first.
                        switch(interactionType) {
                            case 1:
                                deeplinkUrl = clickInfo.replaceMacros(deeplinkUrl);
                                openDeeplink();
                                break;
                            case 2:
                                loadingUrl = clickInfo.replaceMacros(loadingUrl);
                                startDetailPage();
                                break;
                            case 3:
                                downloadUrl = clickInfo.replaceMacros(downloadUrl);
                                checkAndDownload();
                                break;
                        }
                    }
                });

                // Close clears the layout and removes the item from items before telling the
                // listener.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        destroy();
                        if (interactionListener != null) {
                            interactionListener.onAdDismissed();
                        }
                    }
                });


                // Render success comes only after the images are set; a null bitmap leaves the
                // item with neither success nor failure reported.
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(layout);
                }

            }

        }


        /**
         * Layouts with one image, where only the image is clickable.
         */
        public class SinglePicView extends ShowTypeView {
            ImageView imageView = null;

            public SinglePicView(View v) {
                super(v);
                imageView = v.findViewById(R.id.native_image);
            }

            @Override
            public View getClickView() {
                return imageView;
            }

            @Override
            public void loadImages() {
                //加载图片
                ImageLoader.getInstance().loadBitmap(imageUrl, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            notifyShown();

                        }
                    }
                });
            }
        }

        /**
         * A row of images added at runtime into native_image_wrap, which is also the click area.
         */
        public class ThreePicView extends ShowTypeView {
            LinearLayout imageWrap = null;

            public ThreePicView(View v) {
                super(v);
                imageWrap = v.findViewById(R.id.native_image_wrap);

            }


            @Override
            public View getClickView() {
                return imageWrap;
            }

            @Override
            public void loadImages() {
                //加载图片
                List<String> urls = new ArrayList<>();
                urls.add(imageUrl);

                ImageLoader.getInstance().loadBitmaps(urls, new ImageLoader.BitmapListCallback() {
                    @Override
                    public void onBitmapsLoaded(List<Bitmap> bitmap) {

                        if (bitmap != null && bitmap.size() > 0) {

                            for (Bitmap b : bitmap) {
                                ImageView view = new ImageView(activity);
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Weight 1 on every child splits the row's free width equally
                                // among the images.
                                param.weight = 1;

                                view.setLayoutParams(param);
                                view.setImageBitmap(b);
                                view.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageWrap.addView(view);

                            }

                            // Called once after all bitmaps are added, not once per image.
                            notifyShown();
                        }

                    }
                });
            }
        }


        /**
         * Icon layout in which the whole inflated view is clickable.
         */
        public class IconView extends ShowTypeView {
            ImageView iconView = null;
            public IconView(View v) {
                super(v);
                iconView = v.findViewById(R.id.native_app_icon);

            }

            @Override
            public View getClickView() {
                return view;
            }

            @Override
            public void loadImages() {
                // Read from the raw ad JSON, not from imageUrl; an empty value shows the ad at
                // once without an icon.
                String iconUrl = adJson.optString("icon_url");

                if (StringUtils.isEmpty(iconUrl)) {
                    notifyShown();
                    return;
                }

                ImageLoader.getInstance().loadBitmap(iconUrl, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                        if (bitmap != null) {
                            iconView.setImageBitmap(bitmap);
                            notifyShown();
                        }

                    }
                });
            }
        }




        /**
         * Fields not set in a branch below keep their empty defaults, so an unknown
         * interaction_type leaves every URL empty.
         */
        public NativeAdItemImpl(JSONObject obj) {
            super();
            adData = obj;
            // A missing "ad" object makes the next line throw; in requestAds that turns the whole
            // batch into 4005.
            adJson = adData.optJSONObject("ad");
            interactionType = adJson.optInt("interaction_type");
            // adSource and source both read the same "source" key.
            adSource = adJson.optString("source");
            creativeType = adJson.optInt("creative_type");
            showType = adJson.optInt("showType");
            title = adJson.optString("title");
            source = adJson.optString("source");
            description = adJson.optString("description");

            switch(interactionType) {
                case 1:
                    imageUrl = adJson.optString("img_url");
                    deeplinkUrl = adJson.optString("deeplink_url");
                    // For deeplink ads the loading and download URLs are optional and kept only
                    // when present.
                    if (adJson.has("loading_url")) {
                        loadingUrl = adJson.optString("loading_url");
                    }
                    if (adJson.has("download_url")) {
                        downloadUrl = adJson.optString("download_url");
                    }
                    // package_name wins over app_package when both are present; with neither,
                    // packageName stays empty.
                    if (adJson.has("package_name")) {
                        packageName = adJson.optString("package_name");
                    }else if (adJson.has("app_package")) {
                        packageName = adJson.optString("app_package");
                    }else {
                        break;
                    }


                    break;
                case 2:
                    imageUrl = adJson.optString("img_url");
                    loadingUrl = adJson.optString("loading_url");

                    break;
                case 3:
                    imageUrl = adJson.optString("img_url");

                    if (adJson.has("loading_url")) {
                        loadingUrl = adJson.optString("loading_url");
                    }
                    // Download ads always assign downloadUrl, which is empty if the key is absent.
                    downloadUrl = adJson.optString("download_url");
                    if (adJson.has("package_name")) {
                        packageName = adJson.optString("package_name");
                    }else if (adJson.has("app_package")) {
                        packageName = adJson.optString("app_package");
                    }
                    if (adJson.has("skip")) {
                        skip = adJson.optBoolean("skip");
                    }else {
                        skip = false;
                    }
                    break;
            }

        }



        /**
         * Does nothing when loadingUrl is empty; the package name is passed along only when known.
         */
        private void startDetailPage() {
            Logger.debug("startDetailPage()");

            if (StringUtils.isNotEmpty(loadingUrl)) {
                Intent it = new Intent(activity, DetailShowPageActivity.class);
                it.putExtra("clazz", DetailShowPageActivity.class.getName());
                it.putExtra("pageUrl", loadingUrl);
                if (!TextUtils.isEmpty(packageName)) {
                    it.putExtra("packageName", packageName);
                }

                activity.startActivity(it);
            }
        }

        /**
         * Returns silently on an empty deeplink. Any exception from parsing the link or starting
         * the activity, such as no app handling the link, falls back to the detail page.
         */
        private void openDeeplink() {
            try {
                if (StringUtils.isEmpty(deeplinkUrl)) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(deeplinkUrl);
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                // Reported only after startActivity returned without throwing.
                AdReporter.reportDeeplink(posId, adData, AdReporter.createClickInfo());

            } catch (Exception e) {
                e.printStackTrace();
                startDetailPage();
            }
        }


        /**
         * Off Wi-Fi the user must confirm; cancel just closes the dialog, so nothing is downloaded
         * or reported.
         */
        private void confirmDownload() {
            if(!NetworkUtils.isWifi(activity)) {
                new AlertDialog.Builder(activity)
                        .setTitle("确认移动网络下下载?")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownload();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

            }else {
                startDownload();
            }
        }

        private void startDownload() {
            // Each download and install callback builds a fresh ClickInfo and, for skip ads, adds
            // the fetched click id.
            ApkDownloader downloader = new ApkDownloader(AdvManager.getInstance().getApplication(), new ApkDownloader.DownloadListener2() {
                @Override
                public void onDownloadStart() {
                    AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                    if (skip && StringUtils.isNotEmpty(clickId)) {
                        clickInfo.clickId = clickId;
                    }

                    AdReporter.reportDownloadStart(posId, adData, clickInfo);

                }

                @Override
                public void onDownloadFinish() {
                    AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                    if (skip && StringUtils.isNotEmpty(clickId)) {
                        clickInfo.clickId = clickId;
                    }
                    AdReporter.reportDownloadFinish(posId, adData, clickInfo);

                }

                @Override
                public void onInstallStart() {
                    AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                    if (skip && StringUtils.isNotEmpty(clickId)) {
                        clickInfo.clickId = clickId;
                    }
                    AdReporter.reportInstallStart(posId, adData, clickInfo);

                }

                @Override
                public void onInstallFinish() {
                    AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                    if (skip && StringUtils.isNotEmpty(clickId)) {
                        clickInfo.clickId = clickId;
                    }
                    AdReporter.reportInstallFinish(posId, adData, clickInfo);

                }
            });

            // With an empty downloadUrl, for example after a failed link fetch, nothing is
            // downloaded.
            if (StringUtils.isNotEmpty(downloadUrl)) {
                String fileName = "";
                // The file name is the package name if known. Otherwise it is the URL's last path
                // segment when the URL ends in .apk, so one ending in /a/app.apk gives app.apk.
                // Failing both, it is the current time in milliseconds.
                if (StringUtils.isNotEmpty(packageName)) {
                    fileName = packageName + ".apk";

                }else if (downloadUrl.endsWith(".apk")) {
                    fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);

                }else {
                    fileName = System.currentTimeMillis() + ".apk";
                }

                downloader.download(downloadUrl, fileName);
            }
        }

        public void checkAndDownload() {

            //检查是否已安装
            if (StringUtils.isNotEmpty(packageName) && ApkDownloader.isInstalled(activity, packageName)) {
                // An installed package is opened instead of downloaded and reported as an app
                // open.
                AdReporter.reportAppOpen(posId, adData, AdReporter.createClickInfo());
                ApkDownloader.openApp(activity, packageName);

            }else {
                // The fetch happens at most once per item: a successful fetch sets clickId, so
                // later clicks go straight to confirmDownload.
                if (skip && StringUtils.isEmpty(clickId)) {
                    //请求真实下载地址和clickid，失败时清空downloadUrl

                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Expects a JSON body with ret 0 and a data object holding clickid
                                // and dstlink; any other outcome clears downloadUrl.
                                HttpResponse response = HttpClient.getInstance().get(downloadUrl);
                                if ( response != null && StringUtils.isNotEmpty(response.getBody())) {
                                    JSONObject json = new JSONObject(response.getBody());
                                    int code = json.optInt("ret");
                                    if (code == 0) {
                                        JSONObject data = json.optJSONObject("data");
                                        // A ret of 0 without a data object throws here and lands
                                        // in the catch.
                                        clickId = data.optString("clickid");
                                        downloadUrl = data.optString("dstlink");
                                    }else {
                                        downloadUrl = "";
                                    }

                                }else {
                                    downloadUrl = "";
                                }

                                //开始下载
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted because the dialog must be shown on the main
                                        // thread. It runs even when downloadUrl was cleared, and
                                        // startDownload then skips the download.
                                        confirmDownload();
                                    }
                                });

                            }catch (Exception ex) {
                                // An exception clears the URL and posts nothing, so the click ends
                                // with no dialog and no download.
                                downloadUrl = "";
                            }

                        }
                    });

                }else {
                    confirmDownload();
                }
            }

        }



        @Override
        public void destroy() {
            try {
                // layout is null if render was never called; the item is removed from items either
                // way.
                if (layout != null) {
                    layout.removeAllViews();
                }
                items.remove(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void render() {
            try {
                //根据不同的showtype渲染为不同的view

                layout = new RelativeLayout(activity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(params);

                ShowTypeView sView;

                // inflate with a root attaches the layout to that root and returns the root. Each
                // ShowTypeView therefore wraps layout itself and finds its child views there.
                if (showType == 5) {
                    sView = new SinglePicView(activity.getLayoutInflater().inflate(R.layout.native_down_pic, layout));
                }else if(showType == 6) {
                    sView = new SinglePicView(activity.getLayoutInflater().inflate(R.layout.native_left_pic, layout));
                }else if(showType == 7) {
                    sView = new SinglePicView(activity.getLayoutInflater().inflate(R.layout.native_right_pic, layout));
                }else if(showType == 10) {
                    sView = new ThreePicView(activity.getLayoutInflater().inflate(R.layout.native_three_pic, layout));
                }else if(showType == 11) {
                    sView = new SinglePicView(activity.getLayoutInflater().inflate(R.layout.native_down_sus_pic, layout));
                }else if(showType == 13) {
                    sView = new SinglePicView(activity.getLayoutInflater().inflate(R.layout.native_down_cure_pic, layout));
                }else if(showType == 14) {
                    sView = new IconView(activity.getLayoutInflater().inflate(R.layout.native_icon, layout));
                    // Only the icon layout gets the detail text, taken from description.
                    sView.setDescDetailText(description);
                }else {
                    sView = new SinglePicView(activity.getLayoutInflater().inflate(R.layout.native_down_pic, layout));
                }

                // The title fills the description view and source fills the source view.
                // loadImages goes last because it ends in notifyShown.
                sView.setDescText(title);
                sView.setSourceText(source);
                sView.loadImages();

            }catch (Exception e) {
                // Failures are only printed; nothing here calls onRenderFail on the item listener.
                e.printStackTrace();
            }
        }

        @Override
        public void setInteractionListener(NativeAdItemListener listener) {
            // Stored for later callbacks only; events fired before this call are not replayed.
            this.interactionListener = listener;
        }
    }


}
