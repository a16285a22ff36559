package league.error

/** Joining a league failed: no league has the given PIN (HTTP 404). */
class NotFoundException : Exception("no league has this PIN")
