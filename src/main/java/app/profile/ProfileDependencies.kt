/*
 * Builds the profile repository and holds it for the rest of the app once init has been called.
 * init reads the profile base URL and the client id from string resources. It then creates a
 * Retrofit ProfileService on the shared OkHttp client, with the HttpClients converter and the
 * RxJava2 call adapter. Finally it wires the service, the auth repository and the favourite-team
 * storage into ProfileRepository, using IO and main-thread schedulers. Calling init again replaces
 * every stored value.
 */
package app.profile

import android.app.Application
import api.error.AuthRepository
import app.network.HttpClients
import app.profile.favourite.FavouriteTeamStorage
import app.profile.sync.ProfileRepository
import com.cysanix.fs.profile.data.network.ProfileService
import com.cysanix.isg.predictor.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ProfileDependencies {

    private lateinit var appContext: Application
    private lateinit var authRepo: AuthRepository
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var profileRepository: ProfileRepository

    /**
     * Both flags default to true and are passed to ProfileRepository unchanged.
     */
    fun init(
        appContext: Application,
        authRepository: AuthRepository,
        useAlternateAuth: Boolean = true,
        cacheProfile: Boolean = true
    ) {
        this.appContext = appContext
        this.authRepo = authRepository

        val baseUrl = appContext.getString(R.string.profile_core__profile_url)

        // This list is always empty here, so the check below always reuses the shared
        // HttpClients client.
        val sponsorInterceptors = emptyList<Interceptor>()

        val client = if (sponsorInterceptors.isEmpty()) {
            HttpClients.okHttpClient()
        } else {
            val clientBuilder = HttpClients.okHttpClient().newBuilder()
            sponsorInterceptors.forEach(clientBuilder::addInterceptor)
            clientBuilder.build()
        }

        // Retrofit's baseUrl throws IllegalArgumentException unless the URL path ends with a
        // slash, so the string resource has to keep that trailing slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(HttpClients.converterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val service = retrofit.create(ProfileService::class.java)
        val favouriteTeamStorage = FavouriteTeamStorage(appContext)
        val clientId = appContext.getString(R.string.elratec_client_id)

        // Named scheduler arguments keep the IO scheduler and the main-thread scheduler from being
        // swapped by position.
        profileRepository = ProfileRepository(
            service,
            authRepo,
            favouriteTeamStorage,
            clientId,
            useAlternateAuth,
            cacheProfile,
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread()
        )
    }
}
