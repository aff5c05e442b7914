package analyticsconnector

/** Implemented by the analytics library, which hands it in. */
interface AnalyticsConnector {
    /** Null when the origin already has a listener. */
    fun registerAnalyticsConnectorListener(origin: String, listener: Any): AnalyticsConnectorHandle?
}
