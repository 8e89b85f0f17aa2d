/*
 * Shows a full-screen code-phrase prompt backed by EntryEncryptionUnlockViewModel. Each time it
 * enters composition it calls onOpen, which clears old input and tries the remembered phrase.
 * Every keystroke goes to onCodePhraseChange, which also clears the wrong-phrase flag, and the
 * button calls onUnlockClick. A failed unlock sets isWrongCodePhrase, which puts the field into
 * its error style with a supporting line. The screen never navigates away by itself; the only exit
 * it owns is the sign-out button, which is overlaid in the top-end corner of a Box above the
 * centered form.
 */
package com.drasalia.journal.features.entries.impl.presentation.unlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import journal.features.entries.impl.generated.resources.Res
import journal.features.entries.impl.generated.resources.icon_logout_24px
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Asks the signed-in user for the code phrase that unlocks the entries. A user with no entries
 * sets the phrase here.
 */
@Composable
fun EntryEncryptionUnlockScreen(onSignOut: () -> Unit) {
    // Koin's Compose helper returns the same instance across recompositions, so the typed phrase
    // lives in the view model rather than in local state.
    val viewModel: EntryEncryptionUnlockViewModel = koinViewModel()
    // collectAsState turns uiState into Compose state, so each new UiState recomposes the field,
    // its error line and the button's enabled flag.
    val state by viewModel.uiState.collectAsState()

    // Runs each time the screen enters composition, e.g. after signing out and in again.
    LaunchedEffect(Unit) { viewModel.onOpen() }

    Surface(Modifier.fillMaxSize()) {
        // safeDrawingPadding keeps both the corner button and the centered column clear of system
        // bars and display cutouts.
        Box(Modifier.safeDrawingPadding()) {
            IconButton(onClick = onSignOut, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
                Icon(painterResource(Res.drawable.icon_logout_24px), contentDescription = "Выйти")
            }
            Column(
                modifier = Modifier.align(Alignment.Center).fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Записи зашифрованы", style = MaterialTheme.typography.headlineSmall)
                Text(
                    "Введите кодовую фразу. Если записей ещё нет, она станет новой кодовой фразой.",
                    textAlign = TextAlign.Center,
                )
                // The field is fully controlled: it shows state.codePhrase and changes only when
                // the view model emits a new value. PasswordVisualTransformation masks the
                // characters on screen only; the stored value is unchanged.
                OutlinedTextField(
                    value = state.codePhrase,
                    onValueChange = viewModel::onCodePhraseChange,
                    label = { Text("Кодовая фраза") },
                    isError = state.isWrongCodePhrase,
                    supportingText = if (state.isWrongCodePhrase) {
                        { Text("Неверная кодовая фраза") }
                    } else {
                        // With no error, supportingText is null and the field draws no supporting
                        // line at all.
                        null
                    },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The enabled check uses the same isNotBlank rule as the early return in
                // onUnlockClick. A whitespace-only phrase therefore can neither be submitted nor
                // trigger an unlock attempt.
                Button(
                    onClick = viewModel::onUnlockClick,
                    enabled = state.codePhrase.isNotBlank(),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Разблокировать")
                }
            }
        }
    }
}
