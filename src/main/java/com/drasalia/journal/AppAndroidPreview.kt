/*
 * Renders App in the Android IDE preview, first starting Koin with the preview context's
 * Application so App's lookups resolve.
 */
package com.drasalia.journal

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.drasalia.journal.di.initKoin

@Preview
@Composable
fun AppAndroidPreview() {
    val context = LocalContext.current
    initKoin(context.applicationContext as Application)
    App()
}
