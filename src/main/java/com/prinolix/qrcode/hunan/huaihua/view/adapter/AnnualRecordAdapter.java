/*
 * Binds annual-review records into list rows, showing the card type name with "年审" appended, the
 * pay time, the card number and the order status. The status text is coloured by exact string
 * match. On a rejected row it opens a dialog with the record's remark through the ParentActivity
 * set by setContext. Every other row gets a click listener that does nothing.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetAnuualRecordBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;

import java.util.List;

public class AnnualRecordAdapter extends BaseQuickAdapter<GetAnuualRecordBean.AnnualRecord, BaseViewHolder> {

    private Context ctx;

    public AnnualRecordAdapter(int layoutResId, List<GetAnuualRecordBean.AnnualRecord> annualRecords) {
        super(layoutResId, annualRecords);
    }

    /**
     * Stores the context. Tapping a rejected status casts this to
     * ParentActivity, so a ParentActivity must be passed in before such a row can be tapped.
     */
    public void setContext(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAnuualRecordBean.AnnualRecord item) {
        ((TextView) helper.getView(R.id.tv_cardtype)).setText(item.getCardTypeName() + "年审");
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getPayTime());
        ((TextView) helper.getView(R.id.tv_cardno)).setText(item.getCardNo());
        ((TextView) helper.getView(R.id.tv_status)).setText(item.getOrderStatus());
        // The three checks use exact string equality, so getOrderStatus must not be null. A status
        // matching none of them leaves the text colour the recycled row already had.
        if (item.getOrderStatus().equals("审核中")) {
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#54DEC9"));
        }
        if (item.getOrderStatus().equals("审核通过")) {
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#333333"));
        }
        if (item.getOrderStatus().equals("申请驳回")) {
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#E64346"));
            ((TextView) helper.getView(R.id.tv_status)).setOnClickListener(view -> {
                ((ParentActivity) ctx).showTitleAlertDialog("驳回原因", item.getRemark(), dialogView -> {

                });
            });
        } else {
            ((TextView) helper.getView(R.id.tv_status)).setOnClickListener(view -> {

            });
        }
    }


}
