package com.drasalia.journal.features.profile.api

import androidx.compose.runtime.Composable

/**
 * Public contract of the profile feature; the implementation lives in impl.
 */
interface ProfileFeatureApi {
    @Composable
    fun ProfileScreen(onBack: () -> Unit)
}
