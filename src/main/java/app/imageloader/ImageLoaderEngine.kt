/*
 * Contract for a concrete loader that carries out a single request within a Context.
 */
package app.imageloader

import android.content.Context

interface ImageLoaderEngine {
    fun load(context: Context, builder: ImageLoaderBuilder)
}
