/*
 * Uploads one image file with a text file name as a multipart request and reports a download URL
 * or a failure message through Inter_fileupload. It uses its own FileService from
 * MyRetrofitFactory instead of the shared Retrofit interface, and builds no signed pair. Success
 * is decided by the response body's code, not by the HTTP status.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.fileupload.FileService;
import com.prinolix.qrcode.hunan.huaihua.net.action.fileupload.MyRetrofitFactory;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetUpLoadFileBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploadAction {
    public Inter_fileupload inter;
    public Activity activity;
    //领取参数
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public FileUploadAction(Activity activity, Inter_fileupload inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String filename, File file) {

        // A new FileService proxy is created on every call.
        FileService fileService = MyRetrofitFactory.getRetrofit().create(FileService.class);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody ff;//文件名requestbody
        RequestBody photo;//图片requestbody
        MultipartBody.Part photoPart;//图片合体对象
        ff = RequestBody.create(MediaType.parse("text/plain"), filename);
        photo = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The "fileName" part carries the filename argument as text, while the "file" part carries
        // the bytes as image/jpg under the file's own name, so the two names can differ.
        photoPart = MultipartBody.Part.createFormData("file", file.getName(), photo);
        map.put("fileName", ff);

        fileService.uploadFile(map, photoPart).enqueue(new Callback<BaseResult<GetUpLoadFileBean>>() {
            @Override
            public void onResponse(Call<BaseResult<GetUpLoadFileBean>> call, Response<BaseResult<GetUpLoadFileBean>> response) {
                // Branches: with no body, as Retrofit gives for a non-2xx reply, the HTTP message
                // is reported as a failure; body code 91 reports the info's download URL as
                // success; any other code, say 0, reports the body's msg as a failure.
                if (response==null || response.body()==null){
                    inter.onFileUploadFaild(response.message());
                }else if (response.body().getCode() == 91) {
                    inter.onFileUploadSucces(response.body().getInfo().getDownUrl());
                    //上传成功,根据自己项目定是否关闭界面
                } else {
                    inter.onFileUploadFaild(response.body().getMsg());
                }
                // Logs the HTTP and body codes whenever a body exists, whichever branch above ran.
                if (response.body() != null) {
                    System.out.println(response.code() + "----" + response.body().getCode() + "上传成功");
                }
            }

            @Override
            public void onFailure(Call<BaseResult<GetUpLoadFileBean>> call, Throwable t) {
                // Network and request-writing failures land here; the message is prefixed before
                // it reaches the listener.
                inter.onFileUploadFaild("上传失败:" + t.getMessage());
                System.out.println("上传失败:" + t.getMessage());
            }
        });

    }


    public interface Inter_fileupload {
        void onFileUploadSucces(String downurl);
        void onFileUploadFaild(String msg);
        
        
    }


}
