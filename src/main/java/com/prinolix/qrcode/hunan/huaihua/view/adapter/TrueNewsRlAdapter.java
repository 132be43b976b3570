/*
 * Binds TrueNewsBean items from a list supplied through setNewsList onto TrueNewsRlHolder rows.
 * The click listener goes into each holder when the holder is created. Set it before rows are
 * made, because existing holders keep the listener they were given.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hunan.huaihua.utils.glide.GlideUtil;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.holder.TrueNewsRlHolder;

import java.util.ArrayList;

/**
 * The home news list: title, summary and picture of each news item loaded from the backend.
 */
public class TrueNewsRlAdapter extends RecyclerView.Adapter<TrueNewsRlHolder> {
    private Activity context;
    private ArrayList<TrueNewsBean> newsList = new ArrayList<>();
    private TrueNewsRlHolder.MyItemClickListener mItemClickListener;

    public TrueNewsRlAdapter(Activity context) {
        this.context = context;
    }

    public void setNewsList(ArrayList<TrueNewsBean> newsList) {
        // The caller's list is kept as it is, and nothing here notifies the RecyclerView, so rows
        // change only after the adapter is notified.
        this.newsList = newsList;
    }

    public void setItemClickListener(TrueNewsRlHolder.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public TrueNewsRlHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frg_home_news, parent, false);
        // The listener passed here is whatever is set at this moment; holders made earlier keep
        // the one they got.
        return new TrueNewsRlHolder(v, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull TrueNewsRlHolder holder, int position) {
        TrueNewsBean bean = newsList.get(position);
        holder.tv_maintitle.setText(bean.getTitle());
        // The summary is the item's HTML content shown as plain text.
        holder.tv_time.setText(bean.getInfo() == null ? "" : Html.fromHtml(bean.getInfo()).toString().trim());
        // news4 shows while loading and when the load fails. GlideUtil skips the load once the
        // activity is destroyed.
        GlideUtil.loadObject(context, bean.getImg(), holder.iv_icon, R.drawable.news4);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of contentid, which RecyclerView uses only when stable ids are
        // enabled. A null contentid throws here.
        return newsList.get(position).getContentid().hashCode();
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
