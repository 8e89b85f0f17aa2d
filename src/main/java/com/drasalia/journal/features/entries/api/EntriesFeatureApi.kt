/*
 * Exposes the entries feature to other code as a stream of entry lists and a navigation
 * composable.
 */
package com.drasalia.journal.features.entries.api

import androidx.compose.runtime.Composable
import com.drasalia.journal.features.entries.api.models.Entry
import kotlinx.coroutines.flow.Flow

interface EntriesFeatureApi {

    val entries: Flow<List<Entry>>

    @Composable
    fun EntriesNavigation(
        onSignOut: () -> Unit
    )
}
