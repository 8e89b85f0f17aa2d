/*
 * Registers one shared ProfileFeatureApiImpl, with its AuthService resolved from the Koin graph,
 * and exposes it only as ProfileFeatureApi.
 */
package com.drasalia.journal.features.profile.impl.di

import com.drasalia.journal.features.profile.api.ProfileFeatureApi
import com.drasalia.journal.features.profile.impl.ProfileFeatureApiImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Profile feature Koin module; needs AuthService.
 */
val profileModule = module {
    singleOf(::ProfileFeatureApiImpl) { bind<ProfileFeatureApi>() }
}
