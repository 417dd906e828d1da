/*
 * Single-method callback receiving the clicked podcast module and a module name.
 */
package com.meltemex.dergilik.podcast.common

import com.meltemex.dergilik.podcast.data.PodcastModule

fun interface ModuleClickListener {
    fun onModuleItemClicked(module: PodcastModule, moduleName: String)
}
