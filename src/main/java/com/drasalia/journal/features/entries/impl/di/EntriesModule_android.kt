package com.drasalia.journal.features.entries.impl.di

import com.drasalia.journal.features.entries.impl.data.encryption.AndroidEntryCodePhraseStorage
import com.drasalia.journal.features.entries.impl.data.encryption.EntryCodePhraseStorage
import org.koin.dsl.module

/**
 * Android-specific storage module for entries feature
 * Provides AndroidEntryCodePhraseStorage using Context from injection
 */
val androidEntriesStorageModule = module {
    // The first request fails unless Koin already holds a Context to resolve here.
    single<EntryCodePhraseStorage> { AndroidEntryCodePhraseStorage(get()) }
}
