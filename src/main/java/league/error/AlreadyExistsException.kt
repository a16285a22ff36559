package league.error

/** Creating a league failed: the server answered that its name already exists. */
class AlreadyExistsException : Exception("a league with this name already exists")
