package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.valteren.whpe.qrcode.bean.request.BindCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.MTHtmlRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryBindingCodeRequestBody
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

/**
 * Client of the QR code AppServer: each call POSTs {"head": Head, "body": body} as JSON to
 * baseUrl + the call's name and emits the raw reply text. The request runs on the subscribing thread.
 * The system property "standin.url", when set, replaces the scheme://host[:port] of baseUrl.
 */
class QrcodeRequest private constructor(private val baseUrl: String) {

    fun bindCode(head: Head, body: BindCodeRequestBody): Observable<String> = post("bindCode", head, body)

    fun queryBindingCode(head: Head, body: QueryBindingCodeRequestBody): Observable<String> =
        post("queryBindingCode", head, body)

    fun meiTuanHtml(head: Head, body: MTHtmlRequestBody): Observable<String> = post("meiTuanHtml", head, body)

    private fun post(path: String, head: Head, body: Any): Observable<String> = Observable.fromCallable {
        val json = Gson().toJson(mapOf("head" to head, "body" to body))
        val request = Request.Builder().url(baseUrl + path)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code() + " " + response.message())
            response.body()!!.string()
        }
    }

    companion object {
        private val client = OkHttpClient()

        fun getInstance(baseUrl: String): QrcodeRequest {
            val standIn = System.getProperty("standin.url")
            return QrcodeRequest(if (standIn.isNullOrEmpty()) baseUrl else baseUrl.replaceFirst(Regex("^[a-zA-Z]+://[^/]+"), standIn))
        }
    }
}
