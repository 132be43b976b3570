/*
 * Declares a Retrofit endpoint that posts one file part with extra text parts as a multipart
 * request. It returns a plain Call, so the caller must execute or enqueue it and pick its own
 * threading.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action.fileupload;

import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetUpLoadFileBean;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface FileService {

    // 单文件上传API
    // @Multipart 表示支持多部分请求
    @Multipart
    @POST("/ymdx-app-setting/com/web/setting/file/upload")
    Call<BaseResult<GetUpLoadFileBean>> uploadFile(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file);

}
