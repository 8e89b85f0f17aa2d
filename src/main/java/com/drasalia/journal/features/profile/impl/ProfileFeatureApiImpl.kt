/*
 * Implements ProfileFeatureApi as a scaffold with a titled top bar and a back button that calls
 * onBack. The body reads AuthService.authState as Compose state and recomposes on each change. It
 * shows the email only while the state is AuthState.Authenticated. In any other state it shows an
 * empty string, so the screen stays up but goes blank.
 */
package com.drasalia.journal.features.profile.impl

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.domain.AuthState
import com.drasalia.journal.features.profile.api.ProfileFeatureApi
import journal.features.entries.impl.generated.resources.Res
import journal.features.entries.impl.generated.resources.icon_arrow_back_24
import org.jetbrains.compose.resources.painterResource

/**
 * Shows the signed-in account's email.
 */
internal class ProfileFeatureApiImpl(
    private val authService: AuthService
) : ProfileFeatureApi {

    @Composable
    override fun ProfileScreen(onBack: () -> Unit) {
        // collectAsState without an initial value means authState is a StateFlow, so its current
        // value is shown on the first frame.
        val authState by authService.authState.collectAsState()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Профиль") },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(painterResource(Res.drawable.icon_arrow_back_24), contentDescription = "Назад")
                        }
                    },
                )
            }
        ) { padding ->
            Text(
                (authState as? AuthState.Authenticated)?.email.orEmpty(),
                modifier = Modifier.padding(padding).padding(16.dp),
            )
        }
    }
}
