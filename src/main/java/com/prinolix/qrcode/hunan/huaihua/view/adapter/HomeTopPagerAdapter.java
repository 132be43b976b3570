/*
 * ViewPager adapter for the home banner, one page per news item in the list given to setImageList.
 * Each page loads the item's view image through GlideUtil into a rounded image view. A tap opens
 * the news page through IntentUtils with the item's newsId. getItemPosition forces every page to
 * be rebuilt on notifyDataSetChanged, which is how a new list becomes visible.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsListDataInfo;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.glide.GlideUtil;
import com.prinolix.qrcode.hunan.huaihua.view.CustomRoundAngleImageView;

import java.util.List;

public class HomeTopPagerAdapter extends PagerAdapter {
    private Activity context;
    private List<NewsListDataInfo.ListBean> queryNewsListItemArrayList;

    public HomeTopPagerAdapter(Activity mcontext) {
        this.context = mcontext;
    }

    public void setImageList(List<NewsListDataInfo.ListBean> list) {
        this.queryNewsListItemArrayList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked to read from it.
        return queryNewsListItemArrayList == null ? 0 : queryNewsListItemArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_home_vptop, container, false);
        CustomRoundAngleImageView iv_top = view.findViewById(R.id.iv_top);
        //网上加载图片方式
        String url = queryNewsListItemArrayList.get(position).getViewImage();
        GlideUtil.loadObject(context, url, iv_top, R.drawable.frg_home_topcard);
        // The lambda reads the list field when the tap happens, using the captured position. If
        // the list is replaced before rebuilt pages appear, the tap resolves against the new list
        // at that index.
        view.setOnClickListener(view1 -> IntentUtils.toActivityNewsAndAdvertiseWeb(context, "新闻", String.valueOf(queryNewsListItemArrayList.get(position).getNewsId())));
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so every page is
        // destroyed and recreated from the current list.
        return POSITION_NONE;
    }


}
