/*
 * Builds the app's dependency graph: a local module binds the theme preference storage, and
 * initKoin starts the global Koin container with the Android context, that module and the feature
 * modules.
 */
package com.drasalia.journal.di

import android.app.Application
import com.drasalia.journal.features.auth.impl.di.authModule
import com.drasalia.journal.features.entries.impl.di.androidEntriesStorageModule
import com.drasalia.journal.features.entries.impl.di.entriesModule
import com.drasalia.journal.features.entries.impl.di.nonJsEntriesModule
import com.drasalia.journal.features.profile.impl.di.profileModule
import com.drasalia.journal.features.stats.impl.di.statsModule
import com.drasalia.journal.theme.AndroidThemePreferenceStorage
import com.drasalia.journal.theme.ThemePreferenceStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

private val appModule = module {
    // single gives one shared storage instance for the whole container, created on first lookup.
    single<ThemePreferenceStorage> { AndroidThemePreferenceStorage(get()) }
}

/**
 * Starts Koin once with the Android context and every module; later calls (the preview calls this
 * on every composition) do nothing.
 */
fun initKoin(application: Application) {
    // Checking for a running global context first avoids the exception startKoin throws when a
    // container has already been started.
    if (GlobalContext.getOrNull() != null) return
    startKoin {
        // Registers the Application as the Context that get() lookups in the modules can resolve.
        androidContext(application)
        modules(
            appModule,
            authModule,
            entriesModule,
            nonJsEntriesModule,
            androidEntriesStorageModule,
            profileModule,
            statsModule,
        )
    }
}
