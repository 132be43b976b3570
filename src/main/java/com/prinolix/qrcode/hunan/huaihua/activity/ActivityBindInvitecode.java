/*
 * Looks up whether the logged-in phone number already has a bound invite code and shows one of two
 * fragments in a single container accordingly. afterLayout shows the progress indicator and sends
 * the query. The callback hides the indicator and reads a type code from the first list element.
 * That code chooses a fragment, hands the reply to checkAllUpadate, or leads to an error dialog.
 * The progress methods in the function area let code outside this class drive the same indicator.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.fragment.bindinvitecode.FrgBindInvitecodeHavecode;
import com.prinolix.qrcode.hunan.huaihua.fragment.bindinvitecode.FrgBindInvitecodeNotcode;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryBindInvitecodeAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetQueryBindInvitecodeBean;
import com.prinolix.qrcode.hunan.huaihua.parent.BackgroundTitleActivity;

import java.util.ArrayList;

public class ActivityBindInvitecode extends BackgroundTitleActivity implements QueryBindInvitecodeAction.Inter_QueryBindInvitevode {

    private QueryBindInvitecodeAction queryBindInvitecodeAction;
    /**
     * Starts as an empty instance because it is passed into parseAllInfo and then replaced by the
     * returned object.
     */
    private  GetQueryBindInvitecodeBean getQueryBindInvitecodeBean =new GetQueryBindInvitecodeBean();
    private FrgBindInvitecodeNotcode frgBindInvitecodeNotcode;
    private FrgBindInvitecodeHavecode frgBindInvitecodeHavecode;


    //----------------------  基 本 方 法 区 
    @Override
    protected void afterLayout() {
        super.afterLayout();
        showProgress();
        requestQueryBindInvitcode();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_bindinvitecode);
    }


    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.bindinvitecode_title));
        setMyTitleColor(R.color.transparency);

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }


    //---------------------- 网 络 请 求 区 
    public void requestQueryBindInvitcode(){
        queryBindInvitecodeAction =new QueryBindInvitecodeAction(this,this);
        // The request carries the saved login phone and the fixed code "01".
        queryBindInvitecodeAction.sendAction(sharePreferenceLogin.getLoginPhone(),"01");
    }



    //---------------------- 拼 接 书 写 区 
    public void showFrg(int type,String code){
        FragmentManager fm =getSupportFragmentManager();
        FragmentTransaction ft =fm.beginTransaction();
        if (type==0){
            frgBindInvitecodeHavecode =new FrgBindInvitecodeHavecode();
            Bundle bundle =new Bundle();
            bundle.putString("CARDNO",code);
            frgBindInvitecodeHavecode.setArguments(bundle);
            ft.replace(R.id.fl_bindinvitecode_content,frgBindInvitecodeHavecode);
        }else{
            frgBindInvitecodeNotcode =new FrgBindInvitecodeNotcode();
            Bundle bundle =new Bundle();
            frgBindInvitecodeNotcode.setArguments(bundle);
            ft.replace(R.id.fl_bindinvitecode_content,frgBindInvitecodeNotcode);
        }
        // commitAllowingStateLoss lets the commit run even when the callback arrives after the
        // activity saved its state, at the cost that the swap may be lost if that state is
        // restored.
        ft.commitAllowingStateLoss();
    }



    //---------------------- 功 能 调 用 区 
    public void showInvitecodePrpgress(){
        showProgress();
    }

    public void dissmissInvitecodeProgress(){
        dissmissProgress();
    }

    //----- 网 络 回 调 区 
    @Override
    public void onQueryBindInvitevodeSucces(ArrayList<String> all) {
        dissmissProgress();
        try {
            // As used here, element 0 is the type code and, for "01", element 2 holds the JSON of
            // the code. A list that is too short, or a parse failure, drops into the catch and
            // shows the generic dialog.
            String type =all.get(0);
            if (type.equals("01")){
                getQueryBindInvitecodeBean =(GetQueryBindInvitecodeBean) JsonComomUtils.parseAllInfo(all.get(2),getQueryBindInvitecodeBean);
                showFrg(0,getQueryBindInvitecodeBean.getCode());
            }else if (type.equals("03")) {
               // Type "03" passes an empty code, which the no-code branch of showFrg ignores
               // anyway.
               showFrg(1, "");
            }else{
                //需要升级的
                checkAllUpadate(type,all);
            }
        }catch (Exception e){
            showExceptionAlertDialog();
        }



    }

    @Override
    public void onQueryBindInvitevodeFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);

    }








}
