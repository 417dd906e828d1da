/*
 * Shows podcast episodes as rows with name, image and publisher, and passes a tap on a row's
 * episode layout to onEpisodeItemClick with that episode. There is one view type, and the list is
 * the caller's own, so refreshList must follow changes to it.
 */
package com.meltemex.dergilik.discover.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.utils.loadGrayImage
import com.meltemex.dergilik.utils.nullSafeSize

/**
 * Holds the caller's list, not a copy, so edits made elsewhere show up on the next bind.
 */
class DiscoverEpisodeAdapter(
    private val episode: MutableList<PodcastModule>,
    private val itemClickListener: DiscoverItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val episodeViewHolder = EpisodeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_discover_episode,
                parent,
                false
            )
        )
        return episodeViewHolder
    }

    /**
     * Looks up the row's views once per inflation, so recycled rows reuse them.
     */
    inner class EpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivContent: ImageView = view.findViewById(R.id.iv_content)
        var tvTitle: TextView = view.findViewById(R.id.tv_title)
        var tvDescription: TextView = view.findViewById(R.id.tv_description)
        var llEpisode: LinearLayout = view.findViewById(R.id.ll_episode)
    }

    private fun fillViewHolder(episodeViewHolder: RecyclerView.ViewHolder, position: Int) {
        (episodeViewHolder as EpisodeViewHolder).tvTitle.text =
            episode[position].name
        loadGrayImage(
            episodeViewHolder.ivContent,
            episode[position].imageUrl
        )
        episodeViewHolder.tvDescription.text = episode[position].publisher

        // Only the inner layout takes the tap. The lambda keeps the bound position, so after the
        // list changes, a refresh must bind rows again before taps match the right episode.
        episodeViewHolder.llEpisode.setOnClickListener {
            itemClickListener.onEpisodeItemClick(episode[position])
        }
    }

    override fun getItemCount(): Int {
        return nullSafeSize(episode)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        fillViewHolder(holder, position)
    }

    /**
     * Binds every row again, renewing the positions that the click listeners captured.
     */
    fun refreshList() {
        notifyDataSetChanged()
    }

}
