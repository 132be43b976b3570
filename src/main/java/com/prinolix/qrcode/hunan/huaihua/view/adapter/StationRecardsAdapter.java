/*
 * Lists plain strings in rows of the layout passed to the constructor, putting each into tv_record
 * and reporting a tap on that text through Inter_Records with the tapped string.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolix.qrcode.hunan.huaihua.R;

import java.util.List;

public class StationRecardsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<String> records;
    private Inter_Records inter;

    public StationRecardsAdapter(int layoutResId, Context context, List<String> records, Inter_Records inter) {
        super(layoutResId, records);
        this.context = context;
        this.records = records;
        this.inter = inter;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_record, item);
        // A new listener is set on each bind, so a recycled row reports the string it currently
        // shows rather than the one it first held.
        helper.getView(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inter.OnRecordsClick(item);
            }
        });
    }

    public interface Inter_Records {
        void OnRecordsClick(String item);
    }
}
