/*
 * Holds one display string per amount in money_selects, which the BaseAdapter methods read by
 * position. getView reuses a passed row view, writes the amount followed by 元, and picks the
 * background and text color from that view's selected state.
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

import java.math.BigDecimal;

/**
 * Grid of purse recharge amounts, shown in 元. Without amounts it shows R.array.paypurse_money_select
 * (already in 元); amounts given in fen are shown divided by 100, "5000" as "50元". A row is drawn
 * highlighted while its view is selected.
 */
public class MoneyGridAdapter extends BaseAdapter {
    private Context mycontext;
    private String[] money_selects;

    public MoneyGridAdapter(Context context) {
        this.mycontext = context;
        money_selects = context.getResources().getStringArray(R.array.paypurse_money_select);
    }

    public MoneyGridAdapter(Context context, String[] fenAmounts) {
        this.mycontext = context;
        money_selects = new String[fenAmounts.length];
        for (int i = 0; i < fenAmounts.length; i++) {
            // BigDecimal division stays exact: "5000" gives "50", "150" gives "1.5" and "5" gives
            // "0.05". A non-numeric string throws NumberFormatException.
            money_selects[i] = new BigDecimal(fenAmounts[i]).divide(new BigDecimal(100)).toString();
        }
    }

    @Override
    public int getCount() {
        return money_selects.length;
    }

    @Override
    public Object getItem(int i) {
        return money_selects[i];
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the item id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view keeps its own selected flag, and the check below reads that flag.
        if (view == null) {
            view = LayoutInflater.from(mycontext).inflate(R.layout.item_moneyselect, viewGroup, false);
        }
        TextView tvMoney = view.findViewById(R.id.tv_money);
        tvMoney.setText(money_selects[position] + "元");
        // Both branches set the background and the text color, so a reused view never keeps the
        // look of the other state.
        if (view.isSelected()) {
            tvMoney.setBackground(MyDrawableUtils.getDrawble(mycontext, R.drawable.shape_aty_rechargecard_money_select));
            tvMoney.setTextColor(MyDrawableUtils.getColor(mycontext, R.color.white));
        } else {
            tvMoney.setBackground(MyDrawableUtils.getDrawble(mycontext, R.drawable.shape_aty_rechargecard_money_noselect));
            tvMoney.setTextColor(MyDrawableUtils.getColor(mycontext, R.color.app_theme));
        }
        return view;
    }
}
