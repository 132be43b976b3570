/*
 * Binds two parallel lists, image resources and captions, into travel_item rows of a RecyclerView.
 * Row i shows imgRes[i] with text[i], and a tap anywhere on the row passes i to an optional
 * listener set through setOnItemClickListener.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinolix.qrcode.hunan.huaihua.R

class TravelAdapter(private var imgRes: ArrayList<Int>, private var text: ArrayList<String>) : RecyclerView.Adapter<TravelAdapter.InnerViewHolder>() {
    /**
     * Nullable, so taps made before a listener is set are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null

    class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivTravelItem = itemView.findViewById<ImageView>(R.id.ivTravelItem)
        val tvTravelItem = itemView.findViewById<TextView>(R.id.tvTravelItem)
    }

    /**
     * A nested callback type, separate from the fragment package's OnItemClickListener, so callers
     * must implement this one.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.travel_item, parent, false)
        return InnerViewHolder(view)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        holder.ivTravelItem.setImageResource(imgRes[position])
        holder.tvTravelItem.text = text[position]
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        // The count comes from imgRes alone, so text needs at least as many entries or binding
        // indexes past its end.
        return imgRes.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
