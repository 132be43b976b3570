package com.prinolix.qrcode.hunan.huaihua.fragment

/**
 * A tile of a logo grid: its name (which the click handlers switch on), its icon and whether it
 * is shown.
 */
class LogoBean @JvmOverloads constructor(val name: String, val icon: Int, val isShow: Boolean = true)
