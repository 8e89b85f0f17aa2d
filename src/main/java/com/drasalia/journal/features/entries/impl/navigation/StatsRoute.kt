/*
 * Defines a single-instance, argument-free Navigation 3 key that serializes.
 */
package com.drasalia.journal.features.entries.impl.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object StatsRoute : NavKey
