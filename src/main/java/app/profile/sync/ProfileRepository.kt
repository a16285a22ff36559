/*
 * Wraps the profile REST calls behind an auth token from AuthRepository. Each call gets a token,
 * adds the bearer prefix, calls ProfileService, unwraps the response, subscribes on ioScheduler
 * and delivers on uiScheduler. Favourite-team reads store the selected option in
 * FavouriteTeamStorage. When built with observeSignInChanges, the class also watches sign-in
 * changes. On sign-in it pushes a locally stored favourite to the backend, or fetches the backend
 * options if none is stored. On sign-out it clears the stored favourite.
 */
package app.profile.sync

import android.annotation.SuppressLint
import api.error.AuthRepository
import api.error.unwrapResponse
import app.profile.favourite.FavouriteTeamStorage
import app.util.withBearerPrefix
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBody
import com.cysanix.fs.profile.data.model.ContactPreferencesRequestBody
import com.cysanix.fs.profile.data.model.UserRequest
import com.cysanix.fs.profile.data.model.UserResponse
import com.cysanix.fs.profile.data.network.ProfileService
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import logging.Logger

class ProfileRepository(
    private val profileService: ProfileService,
    private val authRepository: AuthRepository,
    private val profileStorage: FavouriteTeamStorage,
    private val defaultClientId: String,
    private val useAlternateAuth: Boolean,
    observeSignInChanges: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {
    /**
     * Replays the latest UserProfile to subscribers; in this class only updateUserProfile pushes
     * values into it.
     */
    private val profileSubject = BehaviorSubject.create<UserProfile>()

    init {
        // Runs in the constructor, so the sign-in subscription starts as soon as the repository is
        // built; every property it uses is already initialised by then.
        if (observeSignInChanges) observeSignInState()
    }

    // region Read operations

    fun getFavouriteTeamOptions(
        clientId: String
    ): Single<List<FavouriteTeamOption>> {
        // Goes through authenticatedCall, so useAlternateAuth decides which token getter is used.
        // Options that FavouriteTeamOption.from maps to null are dropped, then hidden ones. Only
        // the first remaining selected option is saved, so a selected but hidden option never
        // reaches storage. If none is selected, storage is left unchanged.
        return authenticatedCall()
            .flatMap { token ->
                profileService
                    .getFavouriteTeamOptions(
                        token.withBearerPrefix(), clientId
                    )
                    .unwrapResponse()
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .map { response ->
                        response.data.options
                            .mapNotNull { FavouriteTeamOption.from(it) }
                            .filter { !it.hidden }
                    }
                    .doOnSuccess { options ->
                        options.firstOrNull { it.selected }
                            ?.let { profileStorage.saveFavouriteTeam(it) }
                    }
            }
    }

    fun getContactPreferences(
        vararg clientIds: String
    ): Single<List<ClientContactPreferences>> {
        // The ids are sent as one comma-joined string, e.g. "a", "b" becomes "a,b"; with no ids
        // the string is empty. The plain getAuthToken is always used here, whatever
        // useAlternateAuth says.
        return authRepository.getAuthToken().flatMap { token ->
            profileService
                .getContactPreferences(
                    token.withBearerPrefix(),
                    clientIds.joinToString(",")
                )
                .unwrapResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { it.data.map(ClientContactPreferences::from) }
        }
    }

    fun getUserProfile(): Single<UserProfile> {
        // The token comes from getAuthToken, and a response without data fails the Single through
        // toUserProfile.
        return authRepository.getAuthToken().flatMap { token ->
            profileService
                .getUserProfile(token.withBearerPrefix())
                .unwrapResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { it.toUserProfile() }
        }
    }

    /**
     * The data!! throws inside map when the response carries no data, so the Single ends with a
     * NullPointerException error rather than crashing the caller.
     */
    private fun UserResponse.toUserProfile() =
        UserProfile.from(data!!)

    // endregion

    // region Write operations

    fun setFavouriteTeam(clientId: String, ids: List<Int>): Completable {
        // The response body is discarded, so the Completable completes whenever unwrapResponse
        // succeeds and errors when it fails.
        return authenticatedCall().flatMapCompletable { token ->
            profileService
                .postClientPreferences(
                    token.withBearerPrefix(), clientId,
                    ClientPreferencesRequestBody(ids)
                )
                .unwrapResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }

    fun setContactPreferences(
        isContactable: Boolean, clientId: String, fanIdClientId: String?
    ): Completable {
        // Only isContactable comes from the caller; the other two body flags are always sent as
        // false, and fanIdClientId is passed through even when null.
        return authRepository.getAuthToken().flatMapCompletable { token ->
            profileService
                .postContactPreferences(
                    token.withBearerPrefix(), clientId,
                    ContactPreferencesRequestBody(
                        isContactable, false, false
                    ),
                    fanIdClientId
                )
                .unwrapResponse()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }

    fun updateUserProfile(
        firstName: String? = null,
        lastName: String? = null,
        screenName: String? = null,
        birthDate: String? = null,
        gender: String? = null,
        address1: String? = null,
        address2: String? = null,
        town: String? = null,
        region: String? = null,
        country: String? = null,
        postcode: String? = null,
        contactNumber: String? = null,
        profilePicture: String? = null
    ): Completable {
        // The body is built when the method is called, not on subscription, so the language value
        // is read at call time. Fields left as null are still passed as null.
        val requestBody = UserRequest(
            firstName = firstName,
            lastName = lastName,
            screenName = screenName,
            birthDate = birthDate,
            gender = gender,
            address1 = address1,
            address2 = address2,
            town = town,
            region = region,
            country = country,
            postcode = postcode,
            contactNumber = contactNumber,
            language = authRepository.language
        )
        // The picture is only assigned when one is given; otherwise UserRequest keeps its own
        // value for it.
        if (profilePicture != null) {
            requestBody.profilePicture = profilePicture
        }

        // The steps run in order: update, push the new profile into profileSubject if the response
        // has data, then refresh the auth token. Completion waits for the refresh, so a refresh
        // failure errors the Completable even after a successful update.
        return authRepository.getAuthToken().flatMapCompletable { token ->
            profileService
                .updateUserProfile(
                    token.withBearerPrefix(), requestBody)
                .unwrapResponse()
                .doOnSuccess { response ->
                    response.data?.let {
                        profileSubject.onNext(UserProfile.from(it))
                    }
                }
                .flatMap { authRepository.refreshAuthToken() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .ignoreElement()
        }
    }

    // endregion

    // region Auth & sync helpers

    private fun authenticatedCall(): Single<String> {
        // Only getFavouriteTeamOptions and setFavouriteTeam go through this; the other calls use
        // getAuthToken directly.
        return when {
            useAlternateAuth -> authRepository.getValidAuthToken()
            else -> authRepository.getAuthToken()
        }
    }

    /**
     * The Disposable from subscribe is discarded, and this lint warning for that is silenced.
     */
    @SuppressLint("CheckResult")
    private fun observeSignInState() {
        // The first value from loggedIn is skipped, so only values after it trigger syncing or
        // clearing.
        authRepository.loggedIn
            .skip(1L)
            .subscribeOn(ioScheduler)
            .subscribe(
                { isLoggedIn ->
                    when {
                        // take(1) syncs just the favourite stored at sign-in; later changes to it
                        // are not pushed from here.
                        isLoggedIn &&
                                profileStorage.hasFavouriteTeam() -> {
                            profileStorage.observeFavouriteTeam()
                                .take(1L)
                                .subscribe(
                                    this::syncFavouriteTeamToBackend,
                                    this::logSyncFailureOnSignIn
                                )
                        }

                        // The fetch saves the backend's selected option into storage through
                        // getFavouriteTeamOptions' doOnSuccess, so the result is only logged here.
                        isLoggedIn &&
                                !profileStorage.hasFavouriteTeam() -> {
                            getFavouriteTeamOptions(defaultClientId)
                                .subscribe(
                                    this::logFavouriteFetched,
                                    this::logFetchFailure
                                )
                        }

                        // On sign-out the local favourite is removed, so a later sign-in takes the
                        // fetch branch unless a favourite is stored again.
                        !isLoggedIn -> {
                            Logger.info(
                                "Signed out of elratec, " +
                                        "clearing local storage"
                            )
                            profileStorage.clearFavourite()
                        }
                    }
                },
                this::logSignInObserveFailure
            )
    }

    private fun syncFavouriteTeamToBackend(
        option: FavouriteTeamOption
    ) {
        // The favourite is sent as a one-element id list under defaultClientId.
        setFavouriteTeam(
            defaultClientId,
            listOf(option.id)
        )
            .subscribeOn(ioScheduler)
            .subscribe(this::logFavouriteSynced, this::logSyncFailure)
    }

    private fun logFavouriteSynced() =
        Logger.info("Favourite team synced")

    /**
     * The Throwable parameter only matches subscribe's error-callback signature; it is not logged.
     */
    private fun logSignInObserveFailure(e: Throwable) =
        Logger.error("Failed to sync favourite team")

    private fun logSyncFailure(e: Throwable) =
        Logger.error("Failed to sync favourite team")

    private fun logSyncFailureOnSignIn(e: Throwable) =
        Logger.error("Failed to sync favourite team")

    /**
     * The fetched list is not used; storing the selected option already happened upstream.
     */
    private fun logFavouriteFetched(list: List<FavouriteTeamOption>) =
        Logger.info("Favourite team fetched from backend")

    private fun logFetchFailure(e: Throwable) =
        Logger.error("Failed to fetch favourite team")

    // endregion
}
