/*
 * Request body holding phoneNum and productType; both start as null.
 */
package com.valteren.whpe.qrcode.bean.request

class MTHtmlRequestBody {
    var phoneNum: String? = null
    var productType: String? = null
}
