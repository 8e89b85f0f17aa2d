/*
 * Implements AuthFeatureApi by rendering the presentation AuthScreen, imported under an alias so
 * the call doesn't resolve to this override itself.
 */
package com.drasalia.journal.features.auth.impl

import androidx.compose.runtime.Composable
import com.drasalia.journal.AuthFeatureApi
import com.drasalia.journal.features.auth.impl.presentation.AuthScreen as AuthScreenContent

internal class AuthFeatureApiImpl : AuthFeatureApi {
    @Composable
    override fun AuthScreen() {
        AuthScreenContent()
    }
}
