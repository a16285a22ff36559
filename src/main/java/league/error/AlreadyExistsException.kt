package league.error

/**
 * The leagues service refused to create a league because one with that name already exists.
 */
class AlreadyExistsException : Throwable()
