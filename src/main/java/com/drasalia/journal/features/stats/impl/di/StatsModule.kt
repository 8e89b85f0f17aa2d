package com.drasalia.journal.features.stats.impl.di

import com.drasalia.journal.features.stats.api.StatsFeatureApi
import com.drasalia.journal.features.stats.impl.StatsFeatureApiImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Stats feature Koin module; needs EntriesFeatureApi from the entries module.
 */
val statsModule = module {
    singleOf(::StatsFeatureApiImpl) { bind<StatsFeatureApi>() }
}
