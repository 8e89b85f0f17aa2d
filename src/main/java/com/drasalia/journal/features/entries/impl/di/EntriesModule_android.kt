package com.drasalia.journal.features.entries.impl.di

import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.drasalia.journal.features.entries.impl.data.StringListColumnAdapter
import com.drasalia.journal.features.entries.impl.data.encryption.AndroidEntryCodePhraseStorage
import com.drasalia.journal.features.entries.impl.data.encryption.EntryCodePhraseStorage
import com.drasalia.journal.features.entries.schema.AppDatabase
import com.drasalia.journal.features.entries.schema.Entries
import org.koin.dsl.module

/**
 * Android-specific storage module for entries feature
 * Provides AndroidEntryCodePhraseStorage using Context from injection
 */
val androidEntriesStorageModule = module {
    // The first request fails unless Koin already holds a Context to resolve here.
    single<EntryCodePhraseStorage> { AndroidEntryCodePhraseStorage(get()) }

    // The Android driver is blocking, so the async schema is wrapped as a synchronous one.
    single {
        AppDatabase(
            AndroidSqliteDriver(AppDatabase.Schema.synchronous(), get(), "journal.db"),
            Entries.Adapter(StringListColumnAdapter, StringListColumnAdapter),
        )
    }
}
