package exceptions

/** Thrown when ICBridge.bridgeClient is read before ICBridge.init() ran. */
class BridgeNotInitialisedException : IllegalStateException("ICBridge has not been initialised")
