package app.testing

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.serviceLoaderEnabled

/** Screen tests load no images: the image loader gets no network fetcher, so seeded image links stay unfetched. */
fun noImageDownloads(context: Context) =
    SingletonImageLoader.setUnsafe(ImageLoader.Builder(context).serviceLoaderEnabled(false).build())
