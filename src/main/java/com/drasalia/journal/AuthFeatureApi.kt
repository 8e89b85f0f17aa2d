/*
 * Contract for the screen App shows while not authenticated.
 */
package com.drasalia.journal

import androidx.compose.runtime.Composable

interface AuthFeatureApi {
    @Composable
    fun AuthScreen()
}
