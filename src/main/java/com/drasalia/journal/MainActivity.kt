/*
 * Android entry point that turns on edge-to-edge drawing and hosts App as its Compose content.
 */
package com.drasalia.journal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.drasalia.journal.di.initKoin

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Koin must be started before setContent, because App resolves its dependencies from it.
        initKoin(application)

        setContent {
            App()
        }
    }
}
