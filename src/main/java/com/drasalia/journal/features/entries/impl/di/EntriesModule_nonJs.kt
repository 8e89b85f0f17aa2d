package com.drasalia.journal.features.entries.impl.di

import com.drasalia.journal.features.entries.impl.data.CommonEntriesDataSourceImpl
import com.drasalia.journal.features.entries.impl.data.datasource.common.CommonEntriesDataSource
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Non-JS specific DI module for entries feature
 */
val nonJsEntriesModule = module {
    // Common entries data source
    singleOf(::CommonEntriesDataSourceImpl) { bind<CommonEntriesDataSource>() }
}
