package v3

import com.cysanix.auth.common.TokenType
import io.reactivex.Single

/** The viewer's token for the stream services. */
object TokenProvider {
    fun token(): Single<String> = ICAuth.getToken()

    fun tokenType(): TokenType = ICAuth.getTokenType()
}
