package app.notifications.tags

/**
 * What the tags server knows the app by; AuthInterceptor sends each as a header.
 */
interface Credentials {
    fun apiKey(): String
    fun realm(): String
    fun appId(): String
}
