/*
 * Callback through which an adapter reports the list position the user tapped.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
