/*
 * RecyclerView adapter for a fixed set of three news entries held in parallel arrays, one entry
 * per position. The item count comes from maintitles. The click listener is handed to each holder
 * when it is created, so setItemClickListener has to run before the list creates its holders.
 * Holders built earlier keep the listener they got.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.holder.NewsRlHolder;

public class FakeNewsRlAdapter extends RecyclerView.Adapter <NewsRlHolder>
{
    private Activity context;

    /**
     * icons and times are indexed by the same position as maintitles, so they must be at least as
     * long as it, or onBindViewHolder throws ArrayIndexOutOfBoundsException.
     */
    private int[] icons = {R.drawable.news5, R.drawable.news4, R.drawable.news4,};
    private String[] maintitles={"【重要】残疾人办理免费乘坐公交IC卡的通知","2019年公交老年卡年审的通知 ","老年卡年审新增多个网点，请关注！"};
    private String[] times={"2018-10-21","2018-10-19","2018-10-16"};
    private String[] urls={"http://static.news.example/article/20161117/niduima/niduima.html","http://static.news.example/article/20161117/tuhao/tuhao.html","http://static.news.example/recommend/wazi/wazi.html"};
    private NewsRlHolder.MyItemClickListener mItemClickListener;

    public FakeNewsRlAdapter(Activity context){
        this.context = context;
    }

    @NonNull
    @Override
    public NewsRlHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frg_home_news, parent, false);
        // The listener value is captured here, so changing it later does not reach existing
        // holders.
        return new NewsRlHolder(v,mItemClickListener);
    }


    @Override
    public void onBindViewHolder(@NonNull NewsRlHolder holder, int position)
    {
        holder.tv_maintitle.setText(maintitles[position]);
        holder.tv_time.setText(times[position]);
        holder.iv_icon.setBackgroundDrawable(context.getResources().getDrawable(icons[position]));
    }

    @Override
    public int getItemCount()
    {
        return maintitles.length;
    }

    public void setItemClickListener(NewsRlHolder.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
