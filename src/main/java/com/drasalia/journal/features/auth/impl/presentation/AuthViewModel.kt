package com.drasalia.journal.features.auth.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drasalia.journal.domain.AuthService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the auth screen shows. The flags mark the second step of sign-up and of recovery.
 */
data class AuthUiState(
    val mode: AuthMode = AuthMode.SignIn,
    val email: String = "",
    val password: String = "",
    val code: String = "",
    val newPassword: String = "",
    val isAwaitingConfirmation: Boolean = false,
    val isRecoveryCodeSent: Boolean = false,
    val errorMessage: String? = null,
    val infoMessage: String? = null,
    val isBusy: Boolean = false,
)

/**
 * Drives the three auth flows. A successful sign-in or confirmation resets the state: App then
 * leaves this screen, and a later sign-out finds a clean sign-in form.
 */
class AuthViewModel(private val authService: AuthService) : ViewModel() {
    private val _state = MutableStateFlow(AuthUiState())
    val state: StateFlow<AuthUiState> = _state.asStateFlow()

    fun onEmailChange(email: String) = _state.update { it.copy(email = email) }

    fun onPasswordChange(password: String) = _state.update { it.copy(password = password) }

    fun onCodeChange(code: String) = _state.update { it.copy(code = code) }

    fun onNewPasswordChange(newPassword: String) = _state.update { it.copy(newPassword = newPassword) }

    /** Switches flow, keeping only the email. */
    fun onModeChange(mode: AuthMode) = _state.update { AuthUiState(mode = mode, email = it.email) }

    fun signIn() = submit({ authService.signIn(it.email.trim(), it.password) }) { AuthUiState() }

    fun signUp() = submit({ authService.signUp(it.email.trim(), it.password) }) {
        it.copy(isAwaitingConfirmation = true)
    }

    fun confirmSignUp() = submit({ authService.confirmSignUp(it.email.trim(), it.code.trim()) }) {
        AuthUiState()
    }

    fun resendSignUpCode() = submit({ authService.resendSignUpCode(it.email.trim()) }) { it }

    fun sendRecoveryCode() = submit({ authService.sendPasswordRecoveryCode(it.email.trim()) }) {
        it.copy(isRecoveryCodeSent = true)
    }

    fun resetPassword() = submit({
        authService.resetPassword(it.email.trim(), it.code.trim(), it.newPassword)
    }) { AuthUiState(email = it.email, infoMessage = "Пароль обновлён") }

    /** Runs one call at a time; a failure's message is shown, a success maps the state. */
    private fun submit(
        call: suspend (AuthUiState) -> Result<Unit>,
        onSuccess: (AuthUiState) -> AuthUiState,
    ) {
        val current = _state.value
        if (current.isBusy) return
        _state.value = current.copy(isBusy = true, errorMessage = null, infoMessage = null)
        viewModelScope.launch {
            val result = call(current)
            _state.update {
                val done = it.copy(isBusy = false)
                if (result.isSuccess) onSuccess(done)
                else done.copy(errorMessage = result.exceptionOrNull()?.message)
            }
        }
    }
}
