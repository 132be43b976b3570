/*
 * Builds the home tab: a pager of top banner cards, a grid of service shortcuts and a list of news
 * items, all inside one scroll view with a pull-to-refresh wrapper. init binds views, configures
 * each area and then fires two network requests whose results come back through the two callback
 * interfaces this class implements. The news callback refills the list that the news adapter
 * shares, and the banner callback fills the pager and starts a repeating timer that onDestroy
 * cancels. Scrolling and hide/show events switch the status bar between transparent and
 * translucent depending on how far the page has been scrolled.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityAnnualApply;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityConvenientService;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMain;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMypurse;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityTravel;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.databinding.FrgHomeBinding;
import com.prinolix.qrcode.hunan.huaihua.net.action.ShowNewsContentListAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.ShowTopCardContentListAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsListDataInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.BaseBindFragment;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.rx.RxTimerUtil;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hunan.huaihua.utils.CommUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.DESUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.DateUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.PermissionInterceptor;
import com.prinolix.qrcode.hunan.huaihua.utils.PermissionUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.StatusBarUtil;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.FakeNewsRlAdapter;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.HomeTopPagerAdapter;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.TrueNewsRlAdapter;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.holder.TrueNewsRlHolder;

import java.util.ArrayList;
import java.util.List;

public class FrgHome extends BaseBindFragment<FrgHomeBinding> implements ShowNewsContentListAction.Inter_ShowNewsContentList, ShowTopCardContentListAction.Inter_ShowCardContentList {

    /**
     * Placeholder image shown when the server returns no banner cards, and hidden once at least
     * one card arrives.
     */
    private ImageView iv_topcard;
    private ViewPager vp_top;
    private SwipeRefreshLayout srl_refresh;
    private ViewPagerIndicator indicator_line;
    private RelativeLayout rl_top;
    private RecyclerView rl_news, rvLogo;
    private LinearLayout ll_content;
    private FakeNewsRlAdapter fakeNewsRlAdapter;
    /**
     * This same list instance is handed to the news adapter and read by the item click handler, so
     * refreshes clear and refill it rather than replacing it.
     */
    private ArrayList<TrueNewsBean> trueNewsBeans = new ArrayList<TrueNewsBean>();
    private TrueNewsRlAdapter trueNewsRlAdapter;
    private View content;
    private HomeTopPagerAdapter homeTopPagerAdapter;
    /**
     * Host activity cast to ParentActivity; the request methods further cast it to ActivityMain,
     * so this fragment only works when hosted there.
     */
    private ParentActivity activity;
    private Context context;
    private String[] urls = {"https://mp.weixin.qq.com/s/fESn9tvmgOo5zpAnKGcjEA",
            "https://mp.weixin.qq.com/s/58ziUhrpSTexKL__wCfQZA",
            "https://mp.weixin.qq.com/s/8c6OvEqwUprPeHgqL_2djw",
    };

    @Override
    protected FrgHomeBinding initBinding() {
        return FrgHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Views are looked up from this root in bindView, so it must be set before bindView runs.
        content = view;
        context = getContext();
        activity = ((ParentActivity) getActivity());
        // Order matters: bindView fills the view fields, initView configures them, and only then
        // are requests sent whose callbacks touch those views and adapters.
        bindView();
        initView();
        manageNewsAndTopCard();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageView(mActivity, null);
        // The last scroll offset is kept in scrollTopY so onHiddenChanged can restore the matching
        // status bar style when the tab is shown again.
        binding.mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollTopY = scrollY; //得到滑动的数值
                changeBar(scrollTopY); //动态更新状态栏透明度
            }
        });
    }

    private void changeBar(int scrollY) {
        // The threshold is 60dp converted to pixels; past it the bar turns translucent so content
        // scrolled under it stays readable, otherwise it stays fully transparent over the banner.
        if (scrollY > CommUtils.dip2px(60)) {
            StatusBarUtil.setTranslucentForImageView(mActivity, null);
        } else {
            StatusBarUtil.setTransparentForImageView(mActivity, null);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again the bar style follows the saved scroll offset; when hidden it is reset
        // to transparent.
        if (!hidden) {
            changeBar(scrollTopY);
        } else {
            StatusBarUtil.setTransparentForImageView(mActivity, null);
        }
    }


    private void manageNewsAndTopCard() {
        // Both requests are skipped when there is no network, and only a toast is shown, so the
        // banner and list keep whatever they last displayed.
        if (activity.isNetworkAvailable(activity)) {
            requestForTopCardList();
            requestForNewsList();
        } else {
            ToastUtils.showToast(activity, getString(R.string.app_notnet));
        }
    }

    public void requestForNewsList() {
        // The two request methods differ only in the action class and the second sendAction
        // argument; results arrive in onShowNewsContentListSucces or onShowNewsContentListFaild.
        ShowNewsContentListAction quota = new ShowNewsContentListAction(activity, this);
        if (((ActivityMain) activity).sharePreferenceLogin.getLoginStatus()) {
            ((ActivityMain) activity).sharePreferenceLogin.getLoginPhone();
        }
        // The login phone read above is not used, so logged-in and guest users send the same
        // request.
        quota.sendAction("homePage", "2");
    }

    public void requestForTopCardList() {
        ShowTopCardContentListAction quota = new ShowTopCardContentListAction(activity, this);
        if (((ActivityMain) activity).sharePreferenceLogin.getLoginStatus()) {
            ((ActivityMain) activity).sharePreferenceLogin.getLoginPhone();
        }
        // Results for this request arrive in onShowCardContentListSucces or
        // onShowCardContentListFaild.
        quota.sendAction("homePage", "1");
    }

    private void initView() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(context, getString(R.string.app_function_notopen));
            }
        };
        initTitle();
        initTop();
        initNews();
        initRefresh();
    }

    private void initRefresh() {
        // Giving the refresh layout focus at start keeps focus on this container rather than a
        // child view.
        srl_refresh.setFocusable(true);
        srl_refresh.setFocusableInTouchMode(true);
        srl_refresh.requestFocus();
        srl_refresh.setColorSchemeResources(R.color.app_theme);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so no loading indicator is shown while the
                // reload is in progress.
                srl_refresh.setRefreshing(false);
                manageNewsAndTopCard();
            }
        });
    }

    private void initTop() {
        homeTopPagerAdapter = new HomeTopPagerAdapter(activity);
        vp_top.setAdapter(homeTopPagerAdapter);
    }

    private void initNews() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rl_news.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Disabling nested scrolling lets the news list scroll together with the outer
        // NestedScrollView instead of scrolling on its own.
        rl_news.setNestedScrollingEnabled(false);
        trueNewsRlAdapter = new TrueNewsRlAdapter(activity);
        trueNewsRlAdapter.setHasStableIds(true);
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        rl_news.setAdapter(trueNewsRlAdapter);
        trueNewsRlAdapter.setItemClickListener(new TrueNewsRlHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The position indexes trueNewsBeans directly, which works because the adapter was
                // given this same list.
                bundle.putString("contentid", trueNewsBeans.get(position).getContentid());
                bundle.putString("title", "新闻");
                activity.transAty(ActivityNewsAndAdvertiseWeb.class, bundle);
            }
        });
    }


    private void bindView() {
        rl_news = content.findViewById(R.id.rl_news);

        iv_topcard = content.findViewById(R.id.iv_topcard);
        vp_top = content.findViewById(R.id.vp_top);
        srl_refresh = content.findViewById(R.id.srl_refresh);
        indicator_line = content.findViewById(R.id.indicator_line);
        rl_top = content.findViewById(R.id.rl_top);
        rvLogo = content.findViewById(R.id.rvLogo);
        initRv();
    }

    private void initRv() {
        // Five columns per row; with the thirteen entries below, before filtering, the grid has
        // three rows.
        rvLogo.setLayoutManager(new GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false));
        List<LogoBean> list = new ArrayList<>();
        list.add(new LogoBean("实体卡充值", R.drawable.card_recharge));
        list.add(new LogoBean("社保卡充值", R.drawable.socialsecuritycardrecharge));
        list.add(new LogoBean("二维码充值", R.drawable.qr_recharge));
        list.add(new LogoBean("年审申请", R.drawable.frg_home_applyannual));
        list.add(new LogoBean("实时公交", R.drawable.tab_timebus));
        list.add(new LogoBean("定制公交", R.drawable.frg_home_custombus));
        list.add(new LogoBean("使用帮助", R.drawable.use_help));
        list.add(new LogoBean("公众号", R.drawable.frg_home_gongzhonghao));
        list.add(new LogoBean("公交网站", R.drawable.frg_home_transit));
        list.add(new LogoBean("失物招领", R.drawable.frg_home_foundlose));
        list.add(new LogoBean("公交充电桩", R.drawable.frg_home_transitchongdian));
        list.add(new LogoBean("同程旅游", R.drawable.frg_home_travel));
        list.add(new LogoBean("便民服务", R.drawable.frg_home_service));
        List<LogoBean> homeLogoBeans = new ArrayList<>();
        for (LogoBean logoBean : list) {
            // Only entries whose isShow() is true reach the grid, and click positions index this
            // filtered list rather than the full one.
            if (logoBean.isShow()) {
                homeLogoBeans.add(logoBean);
            }
        }
        HomeLogoAdapter homeLogoAdapter = new HomeLogoAdapter(homeLogoBeans);
        rvLogo.setAdapter(homeLogoAdapter);
        homeLogoAdapter.setOnItemClickListener(position -> {
            // Dispatch is by display name, so changing a label in the list above also requires
            // changing the matching case, or taps fall through to the default toast.
            switch (homeLogoBeans.get(position).getName()) {
                case "实时公交":
                    // If fine location is already held the screen opens at once; otherwise both
                    // fine and coarse location are requested, with an explanation dialog shown
                    // first.
                    if (PermissionUtils.checkPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        IntentUtils.toActivityRealTimeBusHome(getContext());
                    } else {
                        XXPermissions.with(this)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .interceptor(new PermissionInterceptor("定位权限使用说明", "该业务需要获取您的位置信息，因此需要申请你的定位权限。允许后，你可以随时通过手机系统设置对授权进行管理。"))
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // The screen opens only when every requested permission
                                        // was granted; a partial grant does nothing, and a denial
                                        // shows a toast.
                                        if (all) {
                                            IntentUtils.toActivityRealTimeBusHome(mActivity);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        ToastUtils.showToast(mActivity, getString(R.string.app_no_gpspermission));
                                    }
                                });
                    }
                    break;
                case "实体卡充值":
                    // Each of the recharge and annual-apply entries opens its screen only when
                    // logged in, and otherwise sends the user to login.
                    if (activity.sharePreferenceLogin.getLoginStatus()) {
                        activity.transAty(ActivityCloudRechargeCard.class);
                    } else {
                        IntentUtils.toActivityLogin(activity);
                    }
                    break;
                case "社保卡充值":
                    if (activity.sharePreferenceLogin.getLoginStatus()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cardType", "SocialSecurityCard");
                        bundle.putString("title", "社保公交卡充值");
                        activity.transAty(ActivityCloudRechargeCard.class, bundle);
                    } else {
                        IntentUtils.toActivityLogin(activity);
                    }
                    break;
                case "二维码充值":
                    if (activity.sharePreferenceLogin.getLoginStatus()) {
                        activity.transAty(ActivityMypurse.class);
                    } else {
                        IntentUtils.toActivityLogin(activity);
                    }
                    break;
                case "年审申请":
                    if (activity.sharePreferenceLogin.getLoginStatus()) {
                        activity.transAty(ActivityAnnualApply.class);
                    } else {
                        IntentUtils.toActivityLogin(activity);
                    }
                    break;
                case "定制公交":
                    if (activity.sharePreferenceLogin.getLoginStatus()) {
                        Bundle bundle = new Bundle();
                        // The stored login phone is expected to be non-null and at least 9
                        // characters, or the substring calls below throw.
                        String loginInfo = mActivity.sharePreferenceLogin.getLoginPhone();
                        // 手机号分段倒序后重新拼接作为用户标识
                        String token = new StringBuffer(loginInfo.substring(9)).reverse().toString() + new StringBuffer(loginInfo.substring(0, 3)).reverse().toString() + new StringBuffer(loginInfo.substring(3, 6)).reverse().toString() + new StringBuffer(loginInfo.substring(6, 9)).reverse().toString();
                        // The same timestamp is used both inside the encoded key and as the
                        // TIMPSTAMP parameter, so the two values in the URL are consistent.
                        String nowDate = DateUtils.getNowDateyyyyMMddhhmmss();
                        String key = DESUtils.encode3Des("YOUR_KEY_SALT" + nowDate, "YOUR_3DES_KEY");
                        bundle.putString("weburl", "https://dzgj.mygolbs.com/?CITYCODE=0745&ORIGIN=APP&KEY=" + key + "&ID=" + token + "&TIMPSTAMP=" + nowDate + "&CITYNAME=怀化市");
                        bundle.putString("webtitle", getString(R.string.custombus_title));
                        activity.transAty(ActivityTitleWeb.class, bundle);
                    } else {
                        IntentUtils.toActivityLogin(activity);
                    }
                    break;
                case "使用帮助":
                    Bundle bundle = new Bundle();
                    // This value is a keyword rather than a URL, so ActivityTitleWeb must
                    // recognise it and resolve the real address itself.
                    bundle.putString("weburl", "REQUEST_HELP");
                    bundle.putString("webtitle", getString(R.string.usehelp_title));
                    activity.transAty(ActivityTitleWeb.class, bundle);
                    break;
                case "失物招领":
                    Bundle bundleFoundLose = new Bundle();
                    bundleFoundLose.putString("weburl", "http://quanguo.mygolbs.com:8081/Lostfound/?citycode=074500");
                    bundleFoundLose.putString("webtitle", getString(R.string.foundlose_title));
                    activity.transAty(ActivityTitleWeb.class, bundleFoundLose);
                    break;
                case "公交网站":
                    Bundle bundleTransit = new Bundle();
                    bundleTransit.putString("weburl", "http://www.citybus.example/");
                    bundleTransit.putString("webtitle", "公交网站");
                    activity.transAty(ActivityTitleWeb.class, bundleTransit);
                    break;
                case "公众号":
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("weburl", "http://m.citybus.example/nd.jsp?id=787#_jcp=1&_np=217_0");
                    bundle1.putString("webtitle", "公众号");
                    activity.transAty(ActivityTitleWeb.class, bundle1);
                    break;
                case "公交充电桩":
                    // The empty path is passed straight through as the mini program page path.
                    goWechatSmallProgram("YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_ID", "");
                    break;
                case "同程旅游":
                    activity.transAty(ActivityTravel.class);
                    break;
                case "便民服务":
                    activity.transAty(ActivityConvenientService.class);
                    break;
                default:
                    ToastUtils.showToast(getContext(), "功能暂无");
                    break;
            }
        });
    }

    private void goWechatSmallProgram(String appId, String userName, String path) {
        // Scans every installed package for the WeChat package name and stops at the first match;
        // the mini program is launched only if one is found.
        boolean isInApp = false;
        PackageManager pkgMag = activity.getPackageManager();
        List<PackageInfo> pinfo = pkgMag.getInstalledPackages(0);
        //获取手机所有应用包名做循环匹配
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                isInApp = true;//true为安装了微信
                break;
            }
        }
        if (isInApp)
            toWeChatProgram(appId, userName, path);
        else
            ToastUtils.showToast(activity, "请安装微信后进入小程序");
    }


    private void toWeChatProgram(String appId, String userName, String path) {
        // A fresh API object is created for each launch, using the application context captured in
        // init.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);//appId为微信开放平台AppID
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 小程序原始id
        req.path = path;// 想要跳转到的小程序页面
        // Always targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版
        //发送请求并跳转到小程序
        api.sendReq(req);
    }


    @Override
    public void onShowNewsContentListSucces(BaseResult<NewsListDataInfo> result) {
        // A null result or null info is ignored silently; an empty list also keeps the previously
        // shown news instead of clearing it.
        if (null != result && null != result.getInfo()) {
            if (!result.getInfo().getList().isEmpty()) {
                // Clearing and refilling the shared list keeps the adapter and the click handler
                // on the same data.
                trueNewsBeans.clear();
                List<NewsListDataInfo.ListBean> newsBeansList = result.getInfo().getList();
                for (int i = 0; i < newsBeansList.size(); i++) {
                    NewsListDataInfo.ListBean adsBean = newsBeansList.get(i);
                    TrueNewsBean newsBean = new TrueNewsBean();
                    // Prefixing with an empty string converts the numeric news id to the String
                    // the bean stores.
                    newsBean.setContentid("" + adsBean.getNewsId());
                    newsBean.setTitle(adsBean.getNewsTitle());
                    newsBean.setInfo(adsBean.getContent());
                    newsBean.setImg(adsBean.getViewImage());
                    trueNewsBeans.add(newsBean);
                }
                // The adapter already holds this list; the call plus notifyDataSetChanged redraws
                // all rows.
                trueNewsRlAdapter.setNewsList(trueNewsBeans);
                trueNewsRlAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onShowNewsContentListFaild(String msg) {

    }

    @Override
    public void onShowCardContentListSucces(BaseResult<NewsListDataInfo> result) {
        // A false status only shows a toast and leaves the banner as it was.
        if (!result.getStatus()) {
            ToastUtils.showToast(activity, "新闻获取失败");
            return;
        }
        List<NewsListDataInfo.ListBean> newsBeansList = result.getInfo().getList();
        // No cards shows the placeholder image and starts no timer.
        if (newsBeansList == null || newsBeansList.size() == 0) {
            iv_topcard.setVisibility(View.VISIBLE);
            return;
        }
        iv_topcard.setVisibility(View.GONE);
        homeTopPagerAdapter.setImageList(newsBeansList);


        // The indicator is attached only when there is more than one card, since a single card has
        // nothing to page between.
        if (newsBeansList != null && newsBeansList.size() > 1) {
            indicator_line.setViewPager(vp_top);
            // 初始化指示线控件
            indicator_line.setViewPager(vp_top, newsBeansList.size());
        }
        // Captured so the timer lambda below uses the card count from this response.
        int size = newsBeansList.size();
        homeTopPagerAdapter.notifyDataSetChanged();


        // Every tick advances one page and wraps back to the first. Example with 3 cards: item 0 →
        // 1; item 1, since 1 % 2 ≠ 0 → 2; item 2, since 2 % 2 = 0 → 0. With 2 cards: 0 → 1, then 1
        // % 1 = 0 → 0.
        RxTimerUtil.interval(3, "TOP-BANNER", (number, tag) -> {
            if (vp_top.getCurrentItem() == 0) {
                vp_top.setCurrentItem(vp_top.getCurrentItem() + 1);  //条目加1
            } else if (vp_top.getCurrentItem() % (size - 1) == 0) {
                vp_top.setCurrentItem(0);
            } else {
                vp_top.setCurrentItem(vp_top.getCurrentItem() + 1);  //条目加1
            }
        });
    }

    @Override
    public void onShowCardContentListFaild(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the banner timer by the same tag it was started with, so it stops ticking after
        // the fragment is destroyed.
        RxTimerUtil.cancel("TOP-BANNER");
    }

    private void initTitle() {
    }
}
