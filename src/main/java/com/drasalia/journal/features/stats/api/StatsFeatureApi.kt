package com.drasalia.journal.features.stats.api

import androidx.compose.runtime.Composable

/**
 * Public contract of the stats feature; the implementation lives in impl.
 */
interface StatsFeatureApi {
    @Composable
    fun StatsScreen(onBack: () -> Unit)
}
