package com.drasalia.journal.features.auth.impl.di

import com.drasalia.journal.AuthFeatureApi
import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.features.auth.impl.AuthFeatureApiImpl
import com.drasalia.journal.features.auth.impl.presentation.AuthViewModel
import com.drasalia.journal.stubs.LocalAuthService
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Auth feature Koin module. The sign-in service is the local stand-in, which needs Koin's Context.
 */
val authModule = module {
    single<AuthService> { LocalAuthService(get()) }
    singleOf(::AuthFeatureApiImpl) { bind<AuthFeatureApi>() }
    viewModel { AuthViewModel(get()) }
}
