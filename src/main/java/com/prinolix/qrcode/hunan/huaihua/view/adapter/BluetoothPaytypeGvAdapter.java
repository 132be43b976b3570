/*
 * Grid adapter for payment method choices that remembers one selected index. getView highlights
 * the cell at that index and picks an icon from the item's pay way code. getPaytypeCode reports
 * the code of the selected item. setPaytypePosition only stores the index; the highlight moves
 * when the grid next redraws its cells.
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
import com.prinolix.qrcode.hunan.huaihua.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

public class BluetoothPaytypeGvAdapter extends BaseAdapter {

	private Context mycontext;
	private ArrayList<PaytypePrepayBean> paytypePrepayBeans;
	private TypedArray typedArray;
	/**
	 * Index into paytypePrepayBeans. It starts at 0, so the first entry counts as selected until
	 * setPaytypePosition is called.
	 */
	private int int_paytype_select = 0;

	public BluetoothPaytypeGvAdapter(Context context, ArrayList<PaytypePrepayBean> list) {
		this.mycontext = context;
		this.paytypePrepayBeans = list;
	}

	public void setPaytypePosition(int position) {
		this.int_paytype_select = position;
	}

	/**
	 * Reads the list at the stored index. With an empty list, or an index past the end, List.get
	 * throws IndexOutOfBoundsException.
	 */
	public String getPaytypeCode() {
		return paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
	}

	@Override
	public int getCount() {
		return this.paytypePrepayBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so callers cannot fetch beans through the AdapterView; they get the choice
		// through getPaytypeCode instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		PaytypePrepayBean paytypePrepayBean = this.paytypePrepayBeans.get(position);

		if (convertView == null) {
			view = LayoutInflater.from(mycontext).inflate(R.layout.item_bluetooth_paytype, parent, false);
		} else {
			view = convertView;
		}
		TextView tv_paytype = (TextView) view.findViewById(R.id.tv_paytype);
		ImageView iv_paytype = (ImageView) view.findViewById(R.id.iv_paytype);
		LinearLayout ll_paytype = (LinearLayout) view.findViewById(R.id.ll_paytype);
		// Both branches set a background, so a recycled cell never keeps the highlight of the
		// position it showed before.
		if (int_paytype_select == position) {
			ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.square_select));
		} else {
			ll_paytype.setBackground(mycontext.getResources().getDrawable(R.drawable.rect_radius_bg));
		}
		tv_paytype.setText(paytypePrepayBean.getPayWayName());
		// Only these four codes set an icon. Any other code leaves whatever image the recycled
		// cell or the layout already had.
		if (paytypePrepayBean.getPayWayCode().equals("20")) {
			//微信
			iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.weixin));
		} else if (paytypePrepayBean.getPayWayCode().equals("80")) {
			//建行
			iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.jiansheyihang));
		} else if (paytypePrepayBean.getPayWayCode().equals("21")) {
			//银联
			iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.yinlian));
		} else if (paytypePrepayBean.getPayWayCode().equals("22")) {
			//支付宝
			iv_paytype.setImageDrawable(MyDrawableUtils.getDrawble(mycontext, R.drawable.zhifubao));
		}
		return view;
	}
}
