/*
 * Shows a grid of third-party service tabs and turns a tap into either a network request or a web
 * page. beforeLayout creates meituanAction with this activity as listener, onCreatebindView binds
 * the eleven image views, and onCreateInitView sets the title, gives every tab its own
 * ManageMoreTab pre-draw listener and then registers this activity as click listener. Eight
 * category tabs send the stored login phone and a category code, and onMeituanSucces opens the
 * returned link in ActivityTitleWeb or passes other reply types to checkAllUpadate. The two coupon
 * tabs open fixed pages directly when logged in and go to the login screen otherwise.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.meituan.MeituanAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetMeituanHtmlBean;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;
import com.prinolix.qrcode.hunan.huaihua.view.ManageMoreTab;

import java.util.ArrayList;

/**
 * 更多页面
 */

public class ActivityMore extends NormalTitleActivity implements View.OnClickListener,MeituanAction.Inter_Meituan{
    private ImageView iv_thirdservicetab_canyin;//餐饮
    private ImageView iv_thirdservicetab_maoyan;//电影
    private ImageView iv_thirdservicetab_xiuxianyule;//休闲娱乐
    private ImageView iv_thirdservicetab_waimai;//外卖订餐
    private ImageView iv_thirdservicetab_jingdianmenpiao;//景点门票
    private ImageView iv_thirdservicetab_jiudianzhusu;//酒店住宿
    private ImageView iv_thirdservicetab_meifaliren;//美发丽人
    private ImageView iv_thirdservicetab_shenghuofuwu;//生活服务
    private ImageView iv_thirdservicetab_mobai;//摩拜单车
    private ImageView iv_thirdservice_getpreferen;//领券
    private ImageView iv_thirdservice_querypreferen;//优惠券

    /**
     * Created in beforeLayout and reused for every tab request; onClick dereferences it, so
     * beforeLayout has to run before any click.
     */
    private MeituanAction meituanAction;
    /**
     * Starts as an empty instance and is passed to JsonComomUtils.parseAllInfo, whose return value
     * replaces it on each html reply.
     */
    private GetMeituanHtmlBean getMeituanHtmlBean = new GetMeituanHtmlBean();
    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // This activity is passed as the callback, so replies arrive in onMeituanSucces or
        // onMeituanFaild.
        meituanAction = new MeituanAction(this,this);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_more);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.more_title));
        // initTab dereferences all eleven views, so it relies on bindTab having assigned them
        // during onCreatebindView.
        initTab();
    }
    private void initTab() {
        setTabTreeLayout();
        setTabListner();
    }
    private void setTabListner() {
        iv_thirdservicetab_canyin.setOnClickListener(this);
        iv_thirdservicetab_maoyan.setOnClickListener(this);
        iv_thirdservicetab_xiuxianyule.setOnClickListener(this);
        iv_thirdservicetab_waimai.setOnClickListener(this);
        iv_thirdservicetab_jingdianmenpiao.setOnClickListener(this);
        iv_thirdservicetab_jiudianzhusu.setOnClickListener(this);
        iv_thirdservicetab_meifaliren.setOnClickListener(this);
        iv_thirdservicetab_shenghuofuwu.setOnClickListener(this);
        iv_thirdservicetab_mobai.setOnClickListener(this);
        iv_thirdservice_getpreferen.setOnClickListener(this);
        iv_thirdservice_querypreferen.setOnClickListener(this);

    }

    private void setTabTreeLayout() {
        // Each tab gets a separate ManageMoreTab built around that same view and registered on
        // that view's tree observer.
        iv_thirdservicetab_canyin.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_canyin));
        iv_thirdservicetab_maoyan.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_maoyan));
        iv_thirdservicetab_xiuxianyule.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_xiuxianyule));
        iv_thirdservicetab_waimai.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_waimai));
        iv_thirdservicetab_jingdianmenpiao.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_jingdianmenpiao));
        iv_thirdservicetab_jiudianzhusu.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_jiudianzhusu));
        iv_thirdservicetab_meifaliren.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_meifaliren));
        iv_thirdservicetab_shenghuofuwu.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_shenghuofuwu));
        iv_thirdservicetab_mobai.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservicetab_mobai));
        iv_thirdservice_querypreferen.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservice_querypreferen));
        iv_thirdservice_getpreferen.getViewTreeObserver().addOnPreDrawListener(new ManageMoreTab(iv_thirdservice_getpreferen));


    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        bindTab();
    }
    private void bindTab() {
        // Two fields differ in name from their ids: iv_thirdservice_getpreferen and
        // iv_thirdservice_querypreferen are bound to iv_thirdservicetab_getpreferen and
        // iv_thirdservicetab_querypreferen, the same ids onClick compares against.
        iv_thirdservicetab_canyin = (ImageView)findViewById(R.id.iv_thirdservicetab_canyin);
        iv_thirdservicetab_maoyan = (ImageView)findViewById(R.id.iv_thirdservicetab_maoyan);
        iv_thirdservicetab_xiuxianyule = (ImageView)findViewById(R.id.iv_thirdservicetab_xiuxianyule);
        iv_thirdservicetab_waimai = (ImageView)findViewById(R.id.iv_thirdservicetab_waimai);
        iv_thirdservicetab_jingdianmenpiao = (ImageView)findViewById(R.id.iv_thirdservicetab_jingdianmenpiao);
        iv_thirdservicetab_jiudianzhusu = (ImageView)findViewById(R.id.iv_thirdservicetab_jiudianzhusu);
        iv_thirdservicetab_meifaliren = (ImageView)findViewById(R.id.iv_thirdservicetab_meifaliren);
        iv_thirdservicetab_shenghuofuwu = (ImageView)findViewById(R.id.iv_thirdservicetab_shenghuofuwu);
        iv_thirdservicetab_mobai = (ImageView)findViewById(R.id.iv_thirdservicetab_mobai);
        iv_thirdservice_getpreferen = (ImageView)findViewById(R.id.iv_thirdservicetab_getpreferen);
        iv_thirdservice_querypreferen = (ImageView)findViewById(R.id.iv_thirdservicetab_querypreferen);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Progress is shown for every tap up front; the eight request branches leave it for the
        // callbacks to dismiss, while the other branches dismiss it at once.
        showProgress();
        if (id == R.id.iv_thirdservicetab_canyin) {//餐饮
            // Each category tab sends the stored login phone with its own fixed code string, e.g.
            // the dining tab sends dp_canyin; the code is the only difference between these eight
            // calls.
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"dp_canyin");
        }else if (id == R.id.iv_thirdservicetab_maoyan) {//电影
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"mt_maoyan");
        }else if (id == R.id.iv_thirdservicetab_xiuxianyule) {//休闲娱乐
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"dp_play");
        }else if (id == R.id.iv_thirdservicetab_waimai) {//外卖订餐
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"mt_waimai");
        }else if (id == R.id.iv_thirdservicetab_jingdianmenpiao) {//景点门票
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"mt_ticket");
        }else if (id == R.id.iv_thirdservicetab_jiudianzhusu) {//酒店住宿
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"mt_hotel");
        }else if (id == R.id.iv_thirdservicetab_meifaliren) {//美发丽人
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"dp_beauty");
        }else if (id == R.id.iv_thirdservicetab_shenghuofuwu) {//生活服务
            meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),"dp_life");
        }else if (id == R.id.iv_thirdservicetab_mobai) {//摩拜单车
            dissmissProgress();
        }else if (id == R.id.iv_thirdservicetab_getpreferen) {//领取优惠券
            dissmissProgress();
            // Without a saved login state the user is sent to login instead; with it, the phone
            // number is appended to the end of a fixed page address as the phoneNum query value.
            if (sharePreferenceLogin.getLoginStatus()) {
                Bundle bundle  = new Bundle();
                bundle.putString("weburl","https://i.meituan.com/awp/hfe/block/index.html?cube_h=128779050ceb68ee2a9b&cube_i=35956&phoneNum="+sharePreferenceLogin.getLoginPhone());
                bundle.putString("webtitle",getString(R.string.more_title));
                Log.e("YC", "美团链接=" + "https://i.meituan.com/awp/hfe/block/index.html?cube_h=128779050ceb68ee2a9b&cube_i=35956&phoneNum="+sharePreferenceLogin.getLoginPhone());
                transAty(ActivityTitleWeb.class,bundle);
            }else {
                IntentUtils.toActivityLogin(ActivityMore.this);
            }

        }else if (id == R.id.iv_thirdservicetab_querypreferen) {//优惠券
            dissmissProgress();
            // Same pattern as the coupon-collect tab, with a different fixed page address.
            if (sharePreferenceLogin.getLoginStatus()) {
                Bundle bundle  = new Bundle();
                bundle.putString("weburl","https://i.meituan.com/awp/hfe/block/index.html?cube_h=5c736092dfc0&cube_i=36411&phoneNum="+sharePreferenceLogin.getLoginPhone());
                bundle.putString("webtitle",getString(R.string.more_title));
                Log.e("YC", "美团链接=" + "https://i.meituan.com/awp/hfe/block/index.html?cube_h=5c736092dfc0&cube_i=36411&phoneNum="+sharePreferenceLogin.getLoginPhone());
                transAty(ActivityTitleWeb.class,bundle);
            }else {
                IntentUtils.toActivityLogin(ActivityMore.this);
            }
        }

    }

    @Override
    public void onMeituanSucces(ArrayList<String> listType) {
        dissmissProgress();
        try {
            // Index 0 holds the reply type; for type 01 the JSON at index 2 is parsed into
            // getMeituanHtmlBean and its linkUrl is opened, and index 1 is not read here. An empty
            // list, a null type, or a type-01 list shorter than three entries throws and lands in
            // the exception dialog.
            String returnType = listType.get(0);
            if (returnType.equals("01")) {//html
                getMeituanHtmlBean = (GetMeituanHtmlBean) JsonComomUtils.parseAllInfo(listType.get(2),getMeituanHtmlBean);
                Bundle bundle  = new Bundle();
                bundle.putString("weburl",getMeituanHtmlBean.getLinkUrl());
                bundle.putString("webtitle",getString(R.string.more_title));
                Log.e("YC", "美团链接=" + getMeituanHtmlBean.getLinkUrl());
                transAty(ActivityTitleWeb.class,bundle);
            }else {
                // Any other type, including an empty string, goes to the inherited checkAllUpadate
                // together with the whole list.
                checkAllUpadate(returnType, listType);
            }

        }catch (Exception e){
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onMeituanFaild(String failreason) {
        dissmissProgress();
        // Unlike the generic dialog on the success path, this dialog is given the failure reason.
        showExceptionAlertDialog(failreason);
    }
}
