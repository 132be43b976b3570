/*
 * Body of QrcodeRequest.bindCode: phoneNum, actType and code, all nullable.
 */
package com.valteren.whpe.qrcode.bean.request

class BindCodeRequestBody {
    var phoneNum: String? = null
    var actType: String? = null
    var code: String? = null
}
