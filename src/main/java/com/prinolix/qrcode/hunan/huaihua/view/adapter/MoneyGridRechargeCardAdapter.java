/*
 * Supplies the amount tiles for the recharge-card screen's grid. The constructor builds the amount
 * list once. It uses the activity's QR parameter config when that has a value, and otherwise a
 * string-array resource. getView then labels each tile with 元 and picks its colours from the
 * view's selected flag.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hunan.huaihua.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;

import java.math.BigDecimal;

public class MoneyGridRechargeCardAdapter extends BaseAdapter {
    private ActivityCloudRechargeCard mycontext;
    private String[] money_selects;
    private LoadQrcodeParamBean loadQrcodeParamBean=new LoadQrcodeParamBean();

    public MoneyGridRechargeCardAdapter(ActivityCloudRechargeCard context) {
        this.mycontext = context;
        // The activity's bean replaces the field's initial value. It must already hold its city
        // config here, because getCityQrParamConfig() is read at once.
        loadQrcodeParamBean=mycontext.loadQrcodeParamBean;
        String moneys=loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        if (!TextUtils.isEmpty(moneys)){
            //有配置
            String[] s=moneys.split("&");
            money_selects=new String[s.length];
            for (int i=0;i<s.length;i++){
                BigDecimal b=new BigDecimal(s[i]);
                BigDecimal c=new BigDecimal(100);
                money_selects[i]=b.divide(c).toString();
            }
        }else {
            // The resource strings are used as given, without the division by 100.
            money_selects = mycontext.getResources().getStringArray(R.array.rechargecard_money_select);
        }
    }


    @Override
    public int getCount() {
        // The position passed to getView indexes this array directly, since getItem returns null
        // and gives callers nothing to look up.
        return money_selects.length;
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
            view = LayoutInflater.from(mycontext).inflate(R.layout.item_moneyselect, viewGroup, false);
        }
        TextView tvMoney = view.findViewById(R.id.tv_money);
        tvMoney.setText(money_selects[position]+"元");
        // The colours follow the selected flag already on the view handed in; this adapter never
        // sets that flag itself.
        if (view.isSelected()) {
            tvMoney.setBackgroundDrawable(MyDrawableUtils.getDrawble(mycontext,R.drawable.shape_aty_rechargecard_money_select));
            tvMoney.setTextColor(MyDrawableUtils.getColor(mycontext,R.color.white));
        } else {
            tvMoney.setBackgroundDrawable(MyDrawableUtils.getDrawble(mycontext,R.drawable.shape_aty_rechargecard_money_noselect));
            tvMoney.setTextColor(MyDrawableUtils.getColor(mycontext,R.color.app_theme));

        }
        return view;
    }
}
