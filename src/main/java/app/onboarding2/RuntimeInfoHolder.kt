package app.onboarding2

import app.remoteconfig.RuntimeInfo

/**
 * Holds a single RuntimeInfo reference and adds no behavior of its own.
 */
class RuntimeInfoHolder(@JvmField val runtimeInfo: RuntimeInfo)
