/*
 * Registers the entries feature in Koin: the feature API, the encryption service and the
 * repository as singletons, plus three view models. The repository's data source and code phrase
 * storage are defined in the platform modules, so those modules must be loaded alongside this one,
 * or resolution fails on first use.
 */
package com.drasalia.journal.features.entries.impl.di

import com.drasalia.journal.features.entries.api.EntriesFeatureApi
import com.drasalia.journal.features.entries.impl.EntriesFeatureApiImpl
import com.drasalia.journal.features.entries.impl.data.encryption.EntryEncryptionService
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import com.drasalia.journal.features.entries.impl.presentation.create.CreateEntryViewModel
import com.drasalia.journal.features.entries.impl.presentation.entries.EntriesViewModel
import com.drasalia.journal.features.entries.impl.presentation.unlock.EntryEncryptionUnlockViewModel
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Entries feature Koin module
 */
val entriesModule = module {
    // Feature API implementation
    singleOf(::EntriesFeatureApiImpl) { bind<EntriesFeatureApi>() }

    // Entry encryption service
    single { EntryEncryptionService() }

    // Repository
    single {
        // Each get() is resolved by the parameter's type, and as a single this one repository is
        // shared by every view model that asks for it.
        EntryRepository(
            commonEntriesDataSource = get(),
            authService = get(),
            entryEncryptionService = get(),
            codePhraseStorage = get()
        )
    }

    // ViewModels
    viewModel { EntriesViewModel(get()) }
    // Each viewModel definition builds a fresh instance per ViewModel owner, with its one argument
    // resolved by type.
    viewModel { CreateEntryViewModel(get()) }
    viewModel { EntryEncryptionUnlockViewModel(get()) }
}
