/*
 * Delivers configuration as one asynchronous RxJava result, and reports an enabled flag
 * synchronously.
 */
package app.config2

import io.reactivex.Single

interface ConfigRepository {
    fun loadConfig(): Single<AppConfig>
    fun isEnabled(): Boolean
}
