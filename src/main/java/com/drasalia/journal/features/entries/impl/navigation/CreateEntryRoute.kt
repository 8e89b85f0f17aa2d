package com.drasalia.journal.features.entries.impl.navigation

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Navigation 3 key for the create entry screen.
 *
 * @param entryId id of an existing entry, or `null` for a new one.
 */
@Serializable
data class CreateEntryRoute(val entryId: String? = null) : NavKey
