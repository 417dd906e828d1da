/*
 * Shows magazine categories as cards with title and image, and passes a tap on a card to
 * onMagazineCategoryItemClick with that category. There is one view type, and the list is the
 * caller's own, so refreshList must follow any change to it.
 */
package com.meltemex.dergilik.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.models.Category
import com.meltemex.dergilik.utils.loadGrayImage
import com.meltemex.dergilik.utils.nullSafeSize

/**
 * Holds the caller's list, not a copy, so edits made elsewhere show up on the next bind.
 */
class DiscoverMagazineCategoryAdapter(
    private val category: MutableList<Category>,
    private val itemClickListener: DiscoverItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val magazineCategoryViewHolder = MagazineCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_discover_magazine_category,
                parent,
                false
            )
        )
        return magazineCategoryViewHolder
    }

    /**
     * Looks up the card's views once per inflation, so recycled cards reuse them.
     */
    inner class MagazineCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: ImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var cvMagazineCategory: CardView = view.findViewById(R.id.cv_magazine_category)
    }

    private fun fillViewHolder(magazineCategoryViewHolder: RecyclerView.ViewHolder, position: Int) {
        (magazineCategoryViewHolder as MagazineCategoryViewHolder).tvTitle.text =
            category[position].title
        // A null thumbnailUrlNew still goes to Glide, which cancels the card's earlier load and
        // shows the gray placeholder, so a recycled card keeps no earlier category's image.
        loadGrayImage(
            magazineCategoryViewHolder.ivContent,
            category[position].thumbnailUrlNew
        )

        // The tap goes to the CardView. The lambda keeps the bound position, so after the list
        // changes, cards must be bound again before taps reach the right category.
        magazineCategoryViewHolder.cvMagazineCategory.setOnClickListener {
            itemClickListener.onMagazineCategoryItemClick(category[position])
        }
    }

    override fun getItemCount(): Int {
        return nullSafeSize(category)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    /**
     * Binds every card again, which also renews the positions captured by the click listeners.
     */
    fun refreshList() {
        notifyDataSetChanged()
    }

}
