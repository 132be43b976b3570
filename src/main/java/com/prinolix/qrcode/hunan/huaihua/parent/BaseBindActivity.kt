/*
 * Base for screens built on view binding: subclasses supply the binding and their setup, and
 * onCreate runs the two in a fixed order. It also offers setting the tv_title text and opening the
 * web screen with a title and a URL.
 */
package com.prinolix.qrcode.hunan.huaihua.parent

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.prinolix.qrcode.hunan.huaihua.R
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityTitleWeb

/**
 * A screen built from a view binding: onCreate shows initBinding()'s root, then calls init.
 */
abstract class BaseBindActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    protected abstract fun initBinding(): T

    protected abstract fun init(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setContentView and init, so init can already use binding and its views.
        binding = initBinding()
        setContentView(binding.root)
        init(savedInstanceState)
    }

    fun setTitle(title: String) {
        // The !! throws NullPointerException when the current layout has no tv_title.
        findViewById<TextView>(R.id.tv_title)!!.text = title
    }

    fun goToWebActivity(title: String, url: String) {
        // The receiving screen has to read these same two extra keys.
        startActivity(Intent(this, ActivityTitleWeb::class.java).putExtra("webtitle", title).putExtra("weburl", url))
    }
}
