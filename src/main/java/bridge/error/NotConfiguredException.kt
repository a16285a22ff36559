package bridge.error

/** Thrown when BridgeConfig is used before BridgeConfig.configure() ran. */
class NotConfiguredException : IllegalStateException("BridgeConfig has not been configured")
