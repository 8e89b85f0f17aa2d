package com.drasalia.journal.features.entries.impl.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Navigation 3 key for the entries screen.
 */
@Serializable
data object EntriesRoute : NavKey
