/*
 * Shows a list of LogoBean items as image tiles in a RecyclerView, one item_home_logo view per
 * row. Each tile tap reports its adapter position to a single OnItemClickListener, which must be
 * set through setOnItemClickListener before any tile is tapped.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.prinolix.qrcode.hunan.huaihua.R

class HomeLogoAdapter(var logoList: List<LogoBean>) : RecyclerView.Adapter<HomeLogoAdapter.InnerViewHolder>() {
    /**
     * Set only by setOnItemClickListener; a tap before that call reads the uninitialised lateinit
     * property and throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivLogo = itemView.findViewById<ImageView>(R.id.ivLogo)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_logo, parent, false)
        return InnerViewHolder(view)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        // Only the item with exactly this name gets extra padding, in raw pixels, which shrinks
        // its icon inside the tile.
        if (logoList[position].name == "社保卡充值") {
            holder.ivLogo.setPadding(38, 58, 38, 49)
        }
        holder.ivLogo.setImageResource(logoList[position].icon)
        holder.ivLogo.setOnClickListener {
            onItemClickListener.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return logoList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

}
