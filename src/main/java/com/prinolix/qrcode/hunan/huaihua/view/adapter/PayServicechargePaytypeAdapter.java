/*
 * Lists payment methods for a service-charge payment and tracks which one is chosen. The owner
 * passes a tapped position to setPaytypePosition and reads getPaytypeCode for the chosen method's
 * code. getView highlights the row whose position equals that stored index. It labels each row and
 * gives it an icon by matching the method code.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.huaihua.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

public class PayServicechargePaytypeAdapter extends BaseAdapter {
    private Context mycontext;
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans;
    /**
     * Index into paytypePrepayBeans, starting at the first method. It is not checked against the
     * list size.
     */
    private int int_paytype_select=0;

    public PayServicechargePaytypeAdapter(Context context, ArrayList<PaytypePrepayBean> payBeans) {
        this.mycontext = context;
        this.paytypePrepayBeans = payBeans;
    }

    @Override
    public int getCount() {
        return paytypePrepayBeans.size();
    }

    /**
     * Only stores the index. Rows change their highlight when the list next redraws, such as after
     * notifyDataSetChanged.
     */
    public void setPaytypePosition(int int_paytype_select) {
        this.int_paytype_select = int_paytype_select;
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty or the stored index is past its end.
     */
    public String getPaytypeCode() {
        return paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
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
        if (view == null) {
            view = LayoutInflater.from(mycontext).inflate(R.layout.item_payservicecharge_patypeselect, viewGroup, false);
        }
        PaytypePrepayBean bean = paytypePrepayBeans.get(position);
        TextView tv = view.findViewById(R.id.tv_paytype);

        // Only the four codes "20", "80", "21" and "22" set a label and left icon. The label comes
        // from string resources, not from the bean. A null code throws NullPointerException here.
        if (bean.getPayWayCode().equals("20")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext, R.drawable.aty_payservicecharge_paytype_weichat), null, null, null);
            tv.setText(mycontext.getString(R.string.app_weichat));
        } else  if (bean.getPayWayCode().equals("80")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext, R.drawable.aty_paypurse_paytype_ccb), null, null, null);
            tv.setText(mycontext.getString(R.string.app_ccb));
        }  else  if (bean.getPayWayCode().equals("21")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext, R.drawable.aty_paypurse_paytype_union), null, null, null);
            tv.setText(mycontext.getString(R.string.app_union));
        }  else  if (bean.getPayWayCode().equals("22")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(MyDrawableUtils.getDrawble(mycontext, R.drawable.aty_paypurse_paytype_alipay), null, null, null);
            tv.setText(mycontext.getString(R.string.app_alipay));
        }
        // Exactly one row, the one at the stored index, gets the selected background; every other
        // row gets the unselected one.
        if (int_paytype_select == position) {
            tv.setBackground(mycontext.getResources().getDrawable(R.drawable.aty_payservicecharge_paytypeselect));
        }else {
            tv.setBackground(mycontext.getResources().getDrawable(R.drawable.aty_payservicecharge_paytypenoselect));

        }

        return view;

    }
}
