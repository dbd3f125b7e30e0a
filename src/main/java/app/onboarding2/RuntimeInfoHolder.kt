package app.onboarding2

import remoteconfig.RuntimeInfoSource

/**
 * Holds a single RuntimeInfoSource reference and adds no behavior of its own.
 */
class RuntimeInfoHolder(@JvmField val runtimeInfo: RuntimeInfoSource)
