/*
 * Implements the entries API by delegating data to the repository and the UI to the navigation
 * composable.
 */
package com.drasalia.journal.features.entries.impl

import androidx.compose.runtime.Composable
import com.drasalia.journal.features.entries.api.EntriesFeatureApi
import com.drasalia.journal.features.entries.api.models.Entry
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import com.drasalia.journal.features.entries.impl.navigation.EntriesNavigation as NavigationEntriesNavigation
import kotlinx.coroutines.flow.Flow

internal class EntriesFeatureApiImpl(
    private val repository: EntryRepository
) : EntriesFeatureApi {

    /**
     * This is a custom getter, so each read calls repository.getEntries() again instead of holding
     * one stored flow.
     */
    override val entries: Flow<List<Entry>>
        get() = repository.getEntries()

    @Composable
    override fun EntriesNavigation(
        onSignOut: () -> Unit
    ) {
        // The aliased import keeps this call from resolving to the overriding function of the same
        // name.
        NavigationEntriesNavigation(
            onSignOut = onSignOut
        )
    }
}
