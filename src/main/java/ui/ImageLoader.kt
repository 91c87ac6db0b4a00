@file:JvmName("ImageLoader")

package ui

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the picture at [url] into the view; nothing is shown for a missing one. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url?.takeIf { it.isNotEmpty() }).into(this)
}
