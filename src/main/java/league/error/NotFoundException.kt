package league.error

/**
 * The leagues service knows no league with the PIN given to join.
 */
class NotFoundException : Throwable()
