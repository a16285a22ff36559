/*
 * Persists a single favourite team in private shared preferences and mirrors it in a
 * BehaviorSubject, so subscribers get the current team at once and then every change. The init
 * block reads the stored fields once and seeds the subject with either a rebuilt team or
 * FavouriteTeamOption.EMPTY, so a value is present from construction on. Saves and clears write
 * with apply(), which commits to disk asynchronously, and then push the new value into the
 * subject.
 */
package app.profile.favourite

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class FavouriteTeamStorage(private val context: Application) {

    /**
     * Must stay declared above the init block: property initializers and init run in source order,
     * and init calls onNext on this subject.
     */
    private val subject = BehaviorSubject.create<FavouriteTeamOption>()

    fun clearFavourite() {
        getPreferences().edit()
            .remove("PREF_FAVOURITE_TEAM_ID")
            .remove("PREF_FAVOURITE_TEAM_NAME")
            .remove("PREF_FAVOURITE_TEAM_OPTA_ID")
            .remove("PREF_FAVOURITE_TEAM_RUGBYVIZ_ID")
            .apply()
        subject.onNext(FavouriteTeamOption.EMPTY)
    }

    fun observeFavouriteTeam(): Observable<FavouriteTeamOption> {
        return subject
    }

    /**
     * Because init seeds a value in both branches, this reduces to whether the current value
     * differs from EMPTY.
     */
    fun hasFavouriteTeam(): Boolean = subject.hasValue() && subject.value != FavouriteTeamOption.EMPTY

    fun saveFavouriteTeam(team: FavouriteTeamOption) {
        // Only the id is compared, so a team with the current id is ignored even if its other
        // fields differ, and nothing is written or emitted.
        if (team.id != subject.value?.id) {
            getPreferences().edit()
                .putInt("PREF_FAVOURITE_TEAM_ID", team.id)
                .putString("PREF_FAVOURITE_TEAM_NAME", team.name)
                .putString("PREF_FAVOURITE_TEAM_NICKNAME", team.nickname)
                .putString("PREF_FAVOURITE_TEAM_OPTA_ID", team.optaId)
                .putString("PREF_FAVOURITE_TEAM_RUGBYVIZ_ID", team.rugbyVizId)
                .putString("PREF_FAVOURITE_TEAM_COMP_ID", team.compId)
                .putString("PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID", team.rugbyVizCompId)
                .putString("PREF_FAVOURITE_TEAM_CREST_URL", team.crestUrl)
                .putBoolean("PREF_FAVOURITE_TEAM_IS_HIDDEN", team.hidden)
                .apply()
            subject.onNext(team)
        }
    }

    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences("profile_storage_prefs", Context.MODE_PRIVATE)
    }

    init {
        val preferences = getPreferences()
        val id = preferences.getInt("PREF_FAVOURITE_TEAM_ID", -1)
        val name: String? = preferences.getString("PREF_FAVOURITE_TEAM_NAME", null)
        val nickname: String? = preferences.getString("PREF_FAVOURITE_TEAM_NICKNAME", null)
        val optaId: String? = preferences.getString("PREF_FAVOURITE_TEAM_OPTA_ID", null)
        val rugbyVizId: String? = preferences.getString("PREF_FAVOURITE_TEAM_RUGBYVIZ_ID", null)
        val compId: String? = preferences.getString("PREF_FAVOURITE_TEAM_COMP_ID", null)
        val rugbyVizCompId: String? = preferences.getString("PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID", null)
        val hidden: Boolean = preferences.getBoolean("PREF_FAVOURITE_TEAM_IS_HIDDEN", false)
        val crestUrl = preferences.getString("PREF_FAVOURITE_TEAM_CREST_URL", null)

        // A team is rebuilt only when the id, name and Opta id were all stored; -1 is the
        // missing-id default, so a team saved with id -1 reads back as EMPTY.
        if (id == -1 || name == null || optaId == null) {
            subject.onNext(FavouriteTeamOption.EMPTY)
        } else {
            subject.onNext(FavouriteTeamOption(id, name, nickname, optaId, rugbyVizId, true, compId,
                    rugbyVizCompId, hidden, crestUrl))
        }
    }
}
