/*
 * Callback through which the adapter reports the tapped item's position.
 */
package com.prinolix.qrcode.hunan.huaihua.activity

interface OnItemClickListener {
    fun onItemClick(position:Int)
}
