/*
 * Shows a two-column grid of service logos and opens a web page for the tapped one. initRv builds
 * a fixed list of LogoBean entries and keeps only those whose isShow is true. It passes that
 * filtered list to ConvenientServiceItemAdapter. A tap comes back as a position into the filtered
 * list, and that entry's name selects a title and an address. These go into a Bundle under
 * "webtitle" and "weburl" and are passed to transAty with ActivityTitleWeb. The two mini-program
 * methods look for the com.tencent.mm package and, if it is found, send a launch request through
 * the WeChat open SDK.
 */
package com.prinolix.qrcode.hunan.huaihua.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.prinolix.qrcode.hunan.huaihua.R
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils
import com.prinolix.qrcode.hunan.huaihua.fragment.LogoBean
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity

class ActivityConvenientService : NormalTitleActivity() {
    /**
     * Sets the content view; the findViewById call in initView relies on this layout being in
     * place.
     */
    override fun setActivityLayout() {
        super.setActivityLayout()
        setContentView(R.layout.activity_convenient_service)
    }

    override fun onCreateInitView() {
        super.onCreateInitView()
        setTitle("便民服务")
        initView()
    }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var rvConvenientService: RecyclerView

    private fun initView() {
        rvConvenientService = findViewById(R.id.rvConvenientService)
        initRv()
    }

    private fun initRv() {
        // Two columns, laid out vertically: if all three entries pass the isShow filter, they fill
        // two rows, with two logos and then one.
        rvConvenientService.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        // Order here is display order, and each name string must match a when branch below
        // exactly, because clicks are dispatched on the name.
        val list: MutableList<LogoBean> = ArrayList<LogoBean>()
        list.add(LogoBean("湘医保服务平台", R.drawable.icon_yibao))
        list.add(LogoBean("新奥燃气", R.drawable.icon_xinao))
        list.add(LogoBean("发票查询", R.drawable.icon_fapiao))

        // Positions reported by the adapter index into this filtered list, not into list, so the
        // click handler must read from showLogoList.
        val showLogoList: MutableList<LogoBean> = ArrayList<LogoBean>()
        for (bean in list) {
            if (bean.isShow) {
                showLogoList.add(bean)
            }
        }

        val logoAdapter = ConvenientServiceItemAdapter(showLogoList)
        rvConvenientService.adapter = logoAdapter
        // Spacing is 8 dp converted to pixels for the current screen density.
        rvConvenientService.addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(8f)))

        logoAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Dispatch is on the display name, so a tapped name with no matching branch, or a
                // renamed entry, does nothing.
                when (showLogoList[position].name) {
                    "湘医保服务平台" -> {
                        val bundle = Bundle()
                        bundle.putString("webtitle", "湘医保服务平台")
                        bundle.putString(
                            "weburl",
                            "https://healthcare.hnybj.com.cn/pss-hunan-h5/?configCode=xyb&cityCode=439900&code=0031sSll2x63V84HI7ol2JtgAe21sSlZ&state=&stack-key=c8d119a2"
                        )
                        // Every web branch has this shape: the same two keys and the same target
                        // ActivityTitleWeb, with only the title and address differing.
                        transAty(ActivityTitleWeb::class.java, bundle)
                    }
                    "怀化住房公积金" -> {
                        val bundle = Bundle()
                        bundle.putString("webtitle", "怀化住房公积金")
                        bundle.putString("weburl", "lia")
                        transAty(ActivityTitleWeb::class.java, bundle)
                    }
                    "发票查询" -> {
                        val bundle = Bundle()
                        bundle.putString("webtitle", "发票查询")
                        bundle.putString("weburl", "http://fpbw.hunan.chinatax.gov.cn/fpbw/pc/fplxView")
                        transAty(ActivityTitleWeb::class.java, bundle)
                    }

                    "自来水缴费" -> {
                        val bundle = Bundle()
                        bundle.putString("webtitle", "自来水缴费")
                        bundle.putString("weburl", "http://hhyz.hhzls.com:8013/hhpay/myJump")
                        transAty(ActivityTitleWeb::class.java, bundle)
                    }

                    "中民燃气" -> {
                    }

                    "电网缴费" -> {
                        val bundle = Bundle()
                        bundle.putString("webtitle", "电网缴费")
                        bundle.putString(
                            "weburl",
                            "https://wxgzpt.hn.sgcc.com.cn/hndl_ui/wxhndlcloudhtml/hndlElePay/index1.html?openid=null"
                        )
                        transAty(ActivityTitleWeb::class.java, bundle)
                    }

                    "智慧人社" -> {
                        val bundle = Bundle()
                        bundle.putString("webtitle", "智慧人社")
                        bundle.putString(
                            "weburl", "https://www.e91job.com/WeiWoAppH5/"
                        )
                        transAty(ActivityTitleWeb::class.java, bundle)
                    }
                    "新奥燃气" -> {
                        val bundle = Bundle()
                        bundle.putString("webtitle", "新奥燃气")
                        bundle.putString(
                            "weburl", "https://energy-pay-h5.ecej.com/login.html?mercNo=hh2021110900001"
                        )
                        transAty(ActivityTitleWeb::class.java, bundle)
                    }
                }
            }
        })
    }

    /**
     * 跳转微信小程序
     */
    private fun goWechatSmallProgram(wxappid: String, userName: String, path: String) {
        // Scans every installed package for com.tencent.mm and stops at the first match. The
        // launch request is sent only on a match; otherwise a toast asks the user to install the
        // app.
        val pm = packageManager
        //获取所有已安装程序的包信息
        val installedPackages = pm.getInstalledPackages(0)
        var flag = false
        for (i in installedPackages.indices) {
            if (installedPackages[i].packageName == "com.tencent.mm") {
                flag = true
                break
            }
        }
        if (flag) {
            toWeChatProgram(wxappid, userName, path)
        } else {
            ToastUtils.showToast(this@ActivityConvenientService, "请安装微信后进入小程序")
        }
    }

    /**
     * 跳转微信小程序
     * @param wxappid：AppId
     * @param userName：原始id
     * @param path：页面
     */
    private fun toWeChatProgram(wxappid: String, userName: String, path: String) {
        // A new API object is created on each call from the given app id and is not kept in a
        // field.
        val iwxApi =
            WXAPIFactory.createWXAPI(this@ActivityConvenientService, wxappid)
        // userName takes the mini-program's original id, while wxappid is used only to create the
        // API instance.
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName // 小程序原始id
        req.path = path                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0 // 正式版
        iwxApi.sendReq(req)
    }
}
