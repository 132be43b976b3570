/*
 * Binds each LogoBean's icon into a grid cell. Taps on the cell's container are reported back to a
 * single OnItemClickListener as the item's position. Only the icon is shown; the name is not bound
 * to any view.
 */
package com.prinolix.qrcode.hunan.huaihua.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.prinolix.qrcode.hunan.huaihua.R
import com.prinolix.qrcode.hunan.huaihua.fragment.LogoBean

class ConvenientServiceItemAdapter(var showLogoList: List<LogoBean>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<ConvenientServiceItemAdapter.InnerViewHolder>() {

    /**
     * Must be set with setOnItemClickListener before any cell is tapped; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)
        var clLogo: ConstraintLayout = itemView.findViewById(R.id.clLogo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_convenient_service_logo, parent, false)
        return InnerViewHolder(view)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        holder.ivLogo.setImageResource(showLogoList[position].icon)
        // The listener captures the position at bind time and fires on taps anywhere on clLogo,
        // not just on the image; a rebind replaces it.
        holder.clLogo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClickListener.onItemClick(position)
            }
        })
    }

    override fun getItemCount(): Int {
        return showLogoList.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
