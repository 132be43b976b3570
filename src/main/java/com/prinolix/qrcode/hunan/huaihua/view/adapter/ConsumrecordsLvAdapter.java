/*
 * ListView adapter for records in one of two modes chosen by consumrecordtype: 1 shows recharge
 * rows, and any other value shows consumption rows. The count is always one more than the record
 * list, and the last position is a "no more" footer row. setConsumrecordsBeans and
 * setconsunrecordtype only replace the stored list and mode; the list shows them when it next
 * redraws. Each mode sets the visibility of all six mode-specific views, so a row recycled from
 * the other mode shows the right fields.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.huaihua.toolbean.ConsumrecordsBean;

import java.util.ArrayList;

public class ConsumrecordsLvAdapter extends BaseAdapter {

	private ArrayList<ConsumrecordsBean> consumrecordsBeans;
	private Context context;
	/**
	 * 1 selects the recharge layout and icon; every other value falls to the consumption branch.
	 */
	private int consumrecordtype;

	public void setConsumrecordsBeans(ArrayList<ConsumrecordsBean> consumrecordsBeans) {
		this.consumrecordsBeans = consumrecordsBeans;
	}

	public ConsumrecordsLvAdapter(Context context, ArrayList<ConsumrecordsBean> consumrecordsBeans,
			int consumrecordtype) {
		this.consumrecordsBeans = consumrecordsBeans;
		this.context = context;
		this.consumrecordtype = consumrecordtype;
	}

	public void setconsunrecordtype(int type) {
		this.consumrecordtype = type;
	}

	@Override
	public int getCount() {
		// The extra slot is the footer. An empty list still yields a count of 1, which shows the
		// footer alone.
		return this.consumrecordsBeans.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Example: with 3 records, positions 0 to 2 are records and position 3 is the footer. The
		// footer is inflated fresh each time and ignores convertView.
		if (position==consumrecordsBeans.size()){
			return LayoutInflater.from(context).inflate(R.layout.item_consumrecords_lvnomore, parent, false);
		}


		View view;
		// A recycled view whose root is a TextView is not reused; a new record row is inflated
		// instead, so the findViewById calls below find their views.
		if (null == convertView||(convertView instanceof TextView)) {
			view = LayoutInflater.from(this.context).inflate(R.layout.item_consumrecords_lv, parent, false);
		} else {
			view = convertView;
		}
		ConsumrecordsBean consumrecordsBean = consumrecordsBeans.get(position);
		ImageView consumrecord_type_iv = view.findViewById(R.id.iv_consumrecords_type);
		TextView consumrecord_type = view.findViewById(R.id.tv_consumrecords_type);
		TextView consumrecord_date = view.findViewById(R.id.tv_consumrecords_date);
		TextView consumrecord_money = view.findViewById(R.id.tv_consumrecords_money);
		TextView consumrecord_paytype = view.findViewById(R.id.tv_consumrecords_paytype);
		TextView tv_text2 = view.findViewById(R.id.tv_text_2);
		TextView tv_text3 = view.findViewById(R.id.tv_text_3);
		TextView tv_order_id = view.findViewById(R.id.tv_order_id);
		TextView tv_platform_order_id = view.findViewById(R.id.tv_platform_order_id);
		TextView tv_text1 = view.findViewById(R.id.tv_text_1);
		TextView tv_card_no = view.findViewById(R.id.tv_card_no);
		if (this.consumrecordtype == 1) {
			//充值记录
			consumrecord_type_iv.setImageDrawable(MyDrawableUtils.getDrawble(this.context, R.drawable.aty_consumerecords_item_recharge));
			// TextUtils.isEmpty catches both null and "" first, so the equals calls that follow
			// only see non-empty codes. An empty or unlisted code falls back to "充值".
			if (TextUtils.isEmpty(consumrecordsBean.getPayPurpose())) {
				consumrecord_type.setText("充值");
			} else if (consumrecordsBean.getPayPurpose().equals("00")) {
				consumrecord_type.setText("余额充值");
			} else if (consumrecordsBean.getPayPurpose().equals("01")) {
				consumrecord_type.setText(this.context.getString(R.string.consumrecords_type_item_deposit));
			} else if (consumrecordsBean.getPayPurpose().equals("04")) {
				consumrecord_type.setText("CPU卡金额卡充值");//CPU卡金额卡充值
			} else if (consumrecordsBean.getPayPurpose().equals("03")) {
				consumrecord_type.setText("CPU卡次数卡年审");//CPU卡次数卡年审
			} else if (consumrecordsBean.getPayPurpose().equals("89")) {
				consumrecord_type.setText("银行卡充值");//银行卡充值
			} else {
				consumrecord_type.setText("充值");
			}
			// Recharge rows show the card number and hide the order id fields. The consumption
			// branch below does the opposite.
			tv_text1.setVisibility(View.VISIBLE);
			tv_card_no.setVisibility(View.VISIBLE);
			tv_text2.setVisibility(View.GONE);
			tv_text3.setVisibility(View.GONE);
			tv_order_id.setVisibility(View.GONE);
			tv_platform_order_id.setVisibility(View.GONE);
			tv_card_no.setText(consumrecordsBean.getCardNo());

			consumrecord_money.setTextColor(MyDrawableUtils.getColor(this.context, R.color.aty_consumerecords_item_money_recharge));
		} else {
			consumrecord_type_iv.setImageDrawable(MyDrawableUtils.getDrawble(this.context, R.drawable.aty_consumerecords_item_consume));
			consumrecord_type.setText(this.context.getString(R.string.consumrecords_type_item_consum));
			consumrecord_money.setTextColor(MyDrawableUtils.getColor(this.context, R.color.app_theme));
			tv_text1.setVisibility(View.GONE);
			tv_card_no.setVisibility(View.GONE);
			tv_text2.setVisibility(View.VISIBLE);
			tv_text3.setVisibility(View.VISIBLE);
			tv_order_id.setVisibility(View.VISIBLE);
			tv_platform_order_id.setVisibility(View.VISIBLE);
			tv_order_id.setText(consumrecordsBean.getOrderId());
			tv_platform_order_id.setText(consumrecordsBean.getPlatformOrderId());
		}
		// Money, date and pay type are filled the same way in both modes.
		consumrecord_money.setText(consumrecordsBean.getMoney());
		consumrecord_date.setText(consumrecordsBean.getDate());
		consumrecord_paytype.setText(consumrecordsBean.getPaytype());
		return view;
	}
}
