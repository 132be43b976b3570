/*
 * Shows a vertical list of annual records fetched by one query, which is sent when the view is
 * initialised. The callback fills the adapter, swaps to the empty-state panel, or shows an error
 * dialog, and hides the progress indicator in every case.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryAnnualrecordAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetAnuualRecordBean;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.AnnualRecordAdapter;

import java.util.ArrayList;

public class ActivityAnnualRecord extends NormalTitleActivity  implements QueryAnnualrecordAction.Inter_QueryAnnualrecord{



    private RecyclerView rl_content;
    private RelativeLayout rl_notrecord;
    private AnnualRecordAdapter adapter;

    @Override
    protected void afterLayout() {
        super.afterLayout();

    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();

    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_annualrecord);
    }


    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.annualrecord_title));

        // rl_content is only assigned in onCreatebindView, so that hook has to run before this one
        // or this call throws a NullPointerException.
        rl_content.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        ArrayList<GetAnuualRecordBean.AnnualRecord> lists =new ArrayList<>();
        // The adapter starts on an empty list so the RecyclerView has something to draw while the
        // request is in flight; results arrive later through setNewData.
        adapter =new AnnualRecordAdapter(R.layout.item_annualrecord,lists);
        adapter.setContext(ActivityAnnualRecord.this);
        rl_content.setAdapter(adapter);
        new QueryAnnualrecordAction(this,this).sendAction();
        showProgress();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        rl_content =findViewById(R.id.rl_content);
        rl_notrecord =findViewById(R.id.rl_notrecord);
    }


    @Override
    public void onQueryAnnualrecordSucces(BaseResult<GetAnuualRecordBean> ba) {
        dissmissProgress();
        // A false status shows the server message and leaves the list empty, with the progress
        // indicator already dismissed.
        if (!ba.getStatus()){
            showExceptionAlertDialog(ba.getMsg());
            return;
        }
        // A missing or empty list hides the RecyclerView and shows the no-record panel instead.
        if (ba.getInfo().getList()==null||ba.getInfo().getList().size()==0){
            rl_notrecord.setVisibility(View.VISIBLE);
            rl_content.setVisibility(View.GONE);
        }else {
            // Long lists are trimmed to the first 50 entries: 60 records show items 0 to 49, while
            // lists of 51 or fewer are shown whole.
            if (ba.getInfo().getList().size()>51) {
                adapter.setNewData(ba.getInfo().getList().subList(0,50));
            }else{
                adapter.setNewData(ba.getInfo().getList());
            }
        }
    }

    @Override
    public void onQueryAnnualrecordFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }
}
