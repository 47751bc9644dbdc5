/*
 * Binds a list of ModelContent into layout_item cards, each showing a title, a short description
 * and an image that Picasso loads from bg_img_list with a placeholder. Card taps are forwarded to
 * an optional RecyclerClickListener as an adapter position.
 */
package com.tortavia.gameswe.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.tortavia.gameswe.R
import com.tortavia.gameswe.model.ModelContent

class ListAdView(var modArrayList: ArrayList<ModelContent>, var context: Context) :  RecyclerView.Adapter<ListAdView.ViewHolder>(){
    /**
     * Stays null until setRecyclerClickListener is called; taps before then are dropped by the
     * safe call.
     */
    private var recyclerClickListener: RecyclerClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val modContent: ModelContent = modArrayList[position]

        holder.tv_item_title.text = modContent.tv_title
        holder.short_desc.text = modContent.tv_desc_
        holder.image_bg_item.let {
            // The placeholder shows until Picasso's asynchronous load finishes.
            Picasso.get().load(modContent.bg_img_list).placeholder(context.getDrawable(R.drawable.ic_screen_show)!!).into(
                it
            )
        }
        // adapterPosition is read at tap time, so it follows later moves and is -1 (NO_POSITION)
        // while an item removal is pending.
        holder.relative_click_item.setOnClickListener { recyclerClickListener?.onClick(holder.adapterPosition) }


    }
    override fun getItemCount(): Int {
        // The count follows modArrayList directly, so changes to that list need a matching notify
        // call on this adapter.
        return modArrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var relative_click_item: CardView= itemView.findViewById(R.id.relative_click_item)
        var tv_item_title: TextView = itemView.findViewById(R.id.tv_item_titile)
        var short_desc: TextView = itemView.findViewById(R.id.short_desc)
        var image_bg_item: ImageView = itemView.findViewById(R.id.image_bg_item)

    }

    public interface RecyclerClickListener {
         fun onClick(position: Int)
    }

      fun setRecyclerClickListener(recyclerClickListener: RecyclerClickListener) {
        this.recyclerClickListener = recyclerClickListener
    }


}
