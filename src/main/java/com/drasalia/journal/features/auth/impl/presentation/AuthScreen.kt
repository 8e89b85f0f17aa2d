/*
 * Renders the auth form from AuthViewModel's state. The title, the fields and the buttons follow
 * state.mode and, inside sign-up and recovery, the second-step flags. Field edits and clicks go
 * straight to view-model methods, which update the state flow this screen collects, so the screen
 * holds no auth data of its own. While a request runs, isBusy disables the buttons that send
 * requests. Fixed texts are partly inline strings and partly composable lambdas taken from Texts.
 */
package com.drasalia.journal.features.auth.impl.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.drasalia.journal.features.auth.impl.presentation.ComposableSingletonsAuthScreenKt as Texts
import journal.common.ui.generated.resources.Res
import journal.common.ui.generated.resources.icon_visibility_24
import journal.common.ui.generated.resources.icon_visibility_off_24
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Sign in, sign up with its confirmation code, and password recovery, one AuthMode at a time.
 */
@Composable
fun AuthScreen(viewModel: AuthViewModel = koinViewModel()) {
    // collectAsState recomposes the screen for each new AuthUiState.
    val state by viewModel.state.collectAsState()
    // Only the buttons that send a request read this; the fields and the mode-switch buttons stay
    // active while a request runs.
    val enabled = !state.isBusy

    Surface(Modifier.fillMaxSize()) {
        // safeDrawingPadding keeps the centred form clear of system bars and cutouts.
        Box(Modifier.safeDrawingPadding(), contentAlignment = Alignment.Center) {
            // verticalScroll lets the form scroll when the keyboard or a small screen leaves too
            // little height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = when (state.mode) {
                        AuthMode.SignIn -> "Вход"
                        AuthMode.SignUp -> "Регистрация"
                        AuthMode.PasswordRecovery -> "Восстановление пароля"
                    },
                    style = MaterialTheme.typography.headlineMedium,
                )
                // Every mode shares this field; onModeChange keeps the email, so it carries over
                // when the user switches flows.
                OutlinedTextField(
                    value = state.email,
                    onValueChange = viewModel::onEmailChange,
                    label = if (state.mode == AuthMode.PasswordRecovery) Texts.recoveryEmailLabel else Texts.emailLabel,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // A mode switch builds a fresh AuthUiState, so both second-step flags, the code
                // and the passwords start empty in the new mode.
                when (state.mode) {
                    AuthMode.SignIn -> {
                        // Sign-in and sign-up write the same password value, but a mode switch
                        // clears it.
                        PasswordField(state.password, viewModel::onPasswordChange, "Пароль")
                        Button(onClick = viewModel::signIn, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
                            Text("Войти")
                        }
                        // Like the other mode switches, this passes no enabled flag, so it stays
                        // usable while busy.
                        TextButton(
                            onClick = { viewModel.onModeChange(AuthMode.PasswordRecovery) },
                            content = Texts.forgotPasswordButtonText,
                        )
                        TextButton(onClick = { viewModel.onModeChange(AuthMode.SignUp) }) {
                            Text("Нет аккаунта? Зарегистрироваться")
                        }
                    }

                    AuthMode.SignUp -> {
                        // Becomes true after signUp succeeds; from then the confirmation code
                        // replaces the password field, and a successful confirmSignUp resets to a
                        // blank sign-in state.
                        if (state.isAwaitingConfirmation) {
                            CodeField(state.code, viewModel::onCodeChange, Texts.confirmationCodeLabel)
                            Button(
                                onClick = viewModel::confirmSignUp,
                                enabled = enabled,
                                modifier = Modifier.fillMaxWidth(),
                                content = Texts.confirmButtonText,
                            )
                            // On success the resend keeps the state unchanged, so the code field
                            // stays on screen.
                            TextButton(onClick = viewModel::resendSignUpCode, enabled = enabled, content = Texts.resendSignUpCodeButtonText)
                        } else {
                            PasswordField(state.password, viewModel::onPasswordChange, "Пароль")
                            Button(onClick = viewModel::signUp, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
                                Text("Зарегистрироваться")
                            }
                        }
                        TextButton(onClick = { viewModel.onModeChange(AuthMode.SignIn) }) {
                            Text("Уже есть аккаунт? Войти")
                        }
                    }

                    AuthMode.PasswordRecovery -> {
                        // Becomes true after sendRecoveryCode succeeds; the same call also backs
                        // the resend button shown above the code field.
                        if (state.isRecoveryCodeSent) {
                            TextButton(onClick = viewModel::sendRecoveryCode, enabled = enabled, content = Texts.resendRecoveryCodeButtonText)
                            CodeField(state.code, viewModel::onCodeChange, Texts.recoveryCodeLabel)
                            // Writes to newPassword, not password, and has its own show or hide
                            // toggle.
                            PasswordField(state.newPassword, viewModel::onNewPasswordChange, "Новый пароль")
                            // A successful reset returns to sign-in mode with the email kept and
                            // an info message set.
                            Button(
                                onClick = viewModel::resetPassword,
                                enabled = enabled,
                                modifier = Modifier.fillMaxWidth(),
                                content = Texts.updatePasswordButtonText,
                            )
                        } else {
                            Button(
                                onClick = viewModel::sendRecoveryCode,
                                enabled = enabled,
                                modifier = Modifier.fillMaxWidth(),
                                content = Texts.sendRecoveryCodeButtonText,
                            )
                        }
                        TextButton(onClick = { viewModel.onModeChange(AuthMode.SignIn) }, content = Texts.backToSignInButtonText)
                    }
                }
                // Holds the failed call's exception message; it is cleared when the next request
                // starts, and a failure without a message shows nothing.
                state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // Only a successful password reset sets this; the next submit or mode switch
                // clears it.
                state.infoMessage?.let { Text(it) }
            }
        }
    }
}

/**
 * A single-line, full-width field for the confirmation or recovery code; the label is a
 * composable, so the Texts lambdas pass in directly.
 */
@Composable
private fun CodeField(value: String, onValueChange: (String) -> Unit, label: @Composable () -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = label,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * A password field whose trailing icon shows or hides the text.
 */
@Composable
private fun PasswordField(value: String, onValueChange: (String) -> Unit, label: String) {
    // Remembered per field instance: each password field starts hidden, and leaving composition,
    // for example on a mode switch, resets it.
    var isVisible by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (isVisible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(onClick = { isVisible = !isVisible }) {
                // The icon and its description name the action a tap will take, so the "off" icon
                // shows while the text is visible.
                Icon(
                    painter = painterResource(
                        if (isVisible) Res.drawable.icon_visibility_off_24 else Res.drawable.icon_visibility_24
                    ),
                    contentDescription = if (isVisible) "Скрыть пароль" else "Показать пароль",
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
    )
}
