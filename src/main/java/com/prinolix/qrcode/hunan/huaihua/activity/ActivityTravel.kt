/*
 * Shows a grid of travel entries and opens a booking web page for the tapped one. initRv builds
 * two parallel lists, one of icon resources and one of names, and hands both to TravelAdapter. On
 * a click it looks up the name by position and compares it with string resources to pick a title
 * and address for goToWebActivity. The layout comes from the view binding inflated in initBinding.
 */
package com.prinolix.qrcode.hunan.huaihua.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinolix.qrcode.hunan.huaihua.R
import com.prinolix.qrcode.hunan.huaihua.databinding.ActivityTravelBinding
import com.prinolix.qrcode.hunan.huaihua.parent.BaseBindActivity
import com.prinolix.qrcode.hunan.huaihua.view.adapter.TravelAdapter

class ActivityTravel : BaseBindActivity<ActivityTravelBinding>() {
    override fun initBinding(): ActivityTravelBinding {
        return ActivityTravelBinding.inflate(layoutInflater)
    }
    override fun init(bundle: Bundle?) {
        setTitle("同程旅游")
        initView()
    }

    private fun initView() {
        initRv()
    }

    private fun initRv() {
        // The try covers only the building of the grid; click callbacks run later, outside it, so
        // an exception thrown there is not caught here.
        try {
            intent.getStringExtra("data")
            // Index i of travelList pairs with name[i], so both lists must keep the same length
            // and order.
            val travelList = ArrayList<Int>()
            travelList.add(R.drawable.travel_hotel)
            travelList.add(R.drawable.travel_aircraft)
            travelList.add(R.drawable.travel_scenic)

            val name = ArrayList<String>()
            name.add(getString(R.string.home_function21))
            name.add(getString(R.string.home_function23))
            name.add(getString(R.string.home_function24))
            // Five columns with three entries gives one row, with three cells filled and two
            // empty.
            binding.rvTravel.layoutManager =  GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
            val mAdapter = TravelAdapter(travelList, name)
            binding.rvTravel.adapter = mAdapter
            mAdapter.setOnItemClickListener(object :
                TravelAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val busName = name[position]
                    // Names are compared with resource text in order, so if two resources held the
                    // same text, the first matching branch would win.
                    if (busName == getString(R.string.home_function22)) {
                        goToWebActivity(getString(R.string.home_function22),"https://m.ly.com/universal/touch/?refid=1877590481#/index")
                    }else if (busName == getString(R.string.home_function23)) {
                        goToWebActivity(getString(R.string.home_function23),"https://m.ly.com/kylinretail/cindex?refid=1877590483")
                    }else if (busName == getString(R.string.home_function24)) {
                        goToWebActivity(getString(R.string.home_function24),"https://m.ly.com/scenery/?refid=1876358200")
                    }else if (busName == getString(R.string.home_function21)) {
                        goToWebActivity(getString(R.string.home_function21),"https://m.elong.com/hotel/entry/jtqcp/?of=2105087")
                    }else if (busName == getString(R.string.home_function20)) {
                        goToWebActivity(getString(R.string.home_function20),"https://m.ly.com/buscooperators/?refid=1876359908#/")
                    }
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
