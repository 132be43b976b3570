/*
 * Finds the row's title, summary and icon views once so an adapter can fill them, and passes taps
 * on the whole row to an optional listener.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A row of item_frg_home_news; a tap reports the row's adapter position to the listener.
 */
public class NewsRlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView tv_maintitle;
    public TextView tv_time;
    public ImageView iv_icon;
    private final MyItemClickListener mListener;

    public NewsRlHolder(@NonNull View itemView, MyItemClickListener listener) {
        super(itemView);
        tv_maintitle = itemView.findViewById(R.id.tv_maintitle);
        tv_time = itemView.findViewById(R.id.tv_time);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        mListener = listener;
        // The holder is its own click handler; with a null listener, taps do nothing.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition returns NO_POSITION (-1) when the row was removed or the data
            // changed before the next layout, so the listener can receive -1.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int position);
    }
}
