/*
 * Lets the user choose one of four annual application types and opens ActivityAnnual with that
 * type under the extra key "intent_infoint". ActivityAnnual reads the value in beforeLayout to
 * shape its form.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;

public class ActivityAnnualApply extends NormalTitleActivity {

   private ImageView iv_love,iv_old,iv_student,iv_ydx;

    /**
     * ActivityAnnual compares these values with ==, so each type must keep a distinct number.
     */
    public static int type_love=3;
    public static int type_old=1;
    public static int type_student=4;
    public static int type_ydx=2;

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
        setContentView(R.layout.activity_annualapply);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.annualapply_title));

        // Each image sends its own type constant. The key must match the one ActivityAnnual reads,
        // or it falls back to type_old.
        iv_love.setOnClickListener(view -> {
            Bundle bd =new Bundle();
            bd.putInt("intent_infoint",type_love);
            transAty(ActivityAnnual.class,bd);
        });

        iv_old.setOnClickListener(view -> {
            Bundle bd =new Bundle();
            bd.putInt("intent_infoint",type_old);
            transAty(ActivityAnnual.class,bd);
        });

        iv_student.setOnClickListener(view -> {
            Bundle bd =new Bundle();
            bd.putInt("intent_infoint",type_student);
            transAty(ActivityAnnual.class,bd);
        });

        iv_ydx.setOnClickListener(view -> {
            Bundle bd =new Bundle();
            bd.putInt("intent_infoint",type_ydx);
            transAty(ActivityAnnual.class,bd);
        });
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        iv_love=(ImageView)findViewById(R.id.iv_love);
        iv_old=(ImageView)findViewById(R.id.iv_old);
        iv_ydx=(ImageView)findViewById(R.id.iv_ydx);
        iv_student=(ImageView)findViewById(R.id.iv_student);
    }
}
