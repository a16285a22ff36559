/*
 * Creates the engine that ImageLoader.init installs for every later load.
 */
package app.imageloader

interface ImageLoaderFactory {
    fun createLoader(): ImageLoaderEngine
}
