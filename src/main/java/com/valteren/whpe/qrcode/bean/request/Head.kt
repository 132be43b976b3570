package com.valteren.whpe.qrcode.bean.request

/** Common head of every QrcodeRequest call: who calls, from which app and city. */
class Head {
    var appId: String? = null
    var appVersion: String? = null
    var cityCode: String? = null
    var uid: String? = null
    var token: String? = null
    var cityQrParamVersion: String? = null
}
