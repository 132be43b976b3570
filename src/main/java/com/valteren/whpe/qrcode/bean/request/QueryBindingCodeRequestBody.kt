/*
 * Body of QrcodeRequest.queryBindingCode: phoneNum and actType, both nullable.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryBindingCodeRequestBody {
    var phoneNum: String? = null
    var actType: String? = null
}
