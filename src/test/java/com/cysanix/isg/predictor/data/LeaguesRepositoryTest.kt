/*
 * Runs the leagues repository against the stub server through GameServerRule, under a plain
 * Application, so App's own start-up code does not run. Each repository is built right after its
 * own signIn, since it keeps the auth it was given.
 */
package com.cysanix.isg.predictor.data

import android.app.Application
import com.cysanix.isg.predictor.data.map.LeaguesMapper
import league.error.AlreadyExistsException
import league.error.NotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import io.reactivex.schedulers.Schedulers
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaguesRepositoryTest {

    @get:Rule
    val server = GameServerRule()

    /**
     * Turns a raw leagues response into items so that member counts and names can be read.
     */
    private val mapper = LeaguesMapper("http://127.0.0.1:8089/game/cdn/")

    @Test
    fun leagueCreatedIsJoinedByPinAndListsBothMembers() {
        val name = "League " + UUID.randomUUID()
        val owner = "owner-${UUID.randomUUID()}@example.com"
        val friend = "friend-${UUID.randomUUID()}@example.com"
        val created = server.leaguesRepository(server.signIn(owner)).createLeague(name).blockingGet()
        // A created league gets a pin of six characters.
        assertEquals(6, created.pin.length)

        // The friend joins with the pin in lowercase, so the lookup must ignore case.
        val joined = server.leaguesRepository(server.signIn(friend)).joinLeague(created.pin.lowercase()).blockingGet()
        assertEquals(created.id, joined.id)

        for (user in listOf(owner, friend)) {
            val repository = server.leaguesRepository(server.signIn(user))
            val token = repository.getAuthTokenOrAnonToken().blockingGet()
            // getLeaguesLite can emit more than once; toList collects the emissions and only the
            // last one is mapped.
            val last = repository.getLeaguesLite(token).toList().blockingGet().last()
            val item = mapper.map(last).data!!.single { it.id == created.id }
            // The member count is a string, and both the owner and the friend must be counted.
            assertEquals("2", item.members)
            assertEquals(name, item.leagueName)
            // kept in the database for the next start
            assertTrue(server.database.leagueDao().getAll().subscribeOn(Schedulers.io()).blockingGet().any { it.id == created.id && it.userProfiles.size == 2 })
        }
    }

    @Test
    fun unknownPinAndTakenNameGiveTheirErrors() {
        val repository = server.leaguesRepository(server.signIn())
        val name = "Taken " + UUID.randomUUID()
        repository.createLeague(name).blockingGet()

        // The await waits for the terminal event before the error type is checked.
        repository.joinLeague("NOPIN0").test().await().assertError(NotFoundException::class.java)
        // The same name in uppercase must be refused, so the name check ignores case.
        repository.createLeague(name.uppercase()).test().await().assertError(AlreadyExistsException::class.java)
    }
}
