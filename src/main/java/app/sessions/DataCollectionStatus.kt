package app.sessions

/**
 * Whether performance monitoring and crash reporting collect data, and the sampling rate of
 * sessions.
 */
data class DataCollectionStatus(
    val performanceEnabled: Boolean = false,
    val crashlyticsEnabled: Boolean = false,
    val sessionSamplingRate: Double = 1.0
)
