/*
 * Lists payment methods for recharging a card and tracks which one is chosen. The owner sets the
 * index with setPaytypePosition and reads the chosen code through getPaytypeCode. Each row shows
 * the bean's own name and an icon matched on its code. The row at the stored index gets a
 * highlighted background.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.huaihua.toolbean.PaytypeRechargeCardBean;

import java.util.ArrayList;

public class RechargeCardPaytypeLvAdapter extends BaseAdapter {
    private Context mycontext;
    private ArrayList<PaytypeRechargeCardBean> paytypePrepayBeans;
    /**
     * Starts at the first method and has no range check against the list.
     */
    private int int_paytype_select=0;
    private TypedArray typedArray;
    public RechargeCardPaytypeLvAdapter(Context context, ArrayList<PaytypeRechargeCardBean> payBeans) {
        this.mycontext = context;
        this.paytypePrepayBeans = payBeans;
    }
    /**
     * Only stores the index; highlights change on the next redraw of the list.
     */
    public void setPaytypePosition(int int_paytype_select) {
        this.int_paytype_select = int_paytype_select;
    }
    /**
     * Throws IndexOutOfBoundsException on an empty list or an out-of-range index.
     */
    public String getPaytypeCode() {
        return paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
    }
    @Override
    public int getCount() {
        return paytypePrepayBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if(view==null){
            view = LayoutInflater.from( mycontext).inflate(R.layout.item_bluetooth_paytype, viewGroup, false);
        }
        PaytypeRechargeCardBean bean=paytypePrepayBeans.get(position);
        // The views are looked up on every call, because no holder is kept in the row's tag.
        TextView paytype_name = (TextView) view.findViewById(R.id.tv_paytype);
        ImageView iv_paytype = (ImageView) view.findViewById(R.id.iv_paytype);
        LinearLayout ll_paytype = (LinearLayout) view.findViewById(R.id.ll_paytype);
        // The background goes on the row's LinearLayout, so the highlight covers both icon and
        // name.
        if (int_paytype_select==position) {
            ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.square_select));
        } else {
            ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.rect_radius_bg));
        }
        // The name comes from the bean, so every method gets a label, while only codes "20", "80",
        // "21" and "22" get an icon. A null code throws NullPointerException in the comparisons
        // below.
        paytype_name.setText(bean.getPayWayName());
        if (bean.getPayWayCode().equals("20")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.weixin));
        } else   if (bean.getPayWayCode().equals("80")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.jiansheyihang));
        }  else   if (bean.getPayWayCode().equals("21")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.yinlian));
        }  else   if (bean.getPayWayCode().equals("22")) {
            iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.zhifubao));
        }
        return view;
    }
}
