/*
 * Connects the entries feature to the stats screen. It collects EntriesFeatureApi.entries as
 * Compose state, starting from an empty list until the first emission, and passes the list on. The
 * presentation StatsScreen is imported under an alias because it shares its name with the
 * interface method.
 */
package com.drasalia.journal.features.stats.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.drasalia.journal.features.entries.api.EntriesFeatureApi
import com.drasalia.journal.features.stats.api.StatsFeatureApi
import com.drasalia.journal.features.stats.impl.presentation.StatsScreen as StatsScreenContent

internal class StatsFeatureApiImpl(
    private val entriesFeatureApi: EntriesFeatureApi
) : StatsFeatureApi {

    @Composable
    override fun StatsScreen(onBack: () -> Unit) {
        // entries returns a new Flow on every read, so it is remembered once.
        val entries by remember { entriesFeatureApi.entries }.collectAsState(initial = emptyList())
        StatsScreenContent(entries = entries, onBack = onBack)
    }
}
