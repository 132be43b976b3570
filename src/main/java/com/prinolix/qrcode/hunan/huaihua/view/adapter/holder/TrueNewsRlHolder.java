package com.prinolix.qrcode.hunan.huaihua.view.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A news row of item_frg_home_news (news from the backend), the same row as NewsRlHolder.
 */
public class TrueNewsRlHolder extends NewsRlHolder {

    public TrueNewsRlHolder(@NonNull View itemView, MyItemClickListener listener) {
        super(itemView, listener);
    }
}
