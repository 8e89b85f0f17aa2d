package com.drasalia.journal.domain

import kotlinx.coroutines.flow.StateFlow

/**
 * Accounts and the signed-in session. Each call fails with a message that the auth screen shows.
 */
interface AuthService {
    val authState: StateFlow<AuthState>

    suspend fun signIn(email: String, password: String): Result<Unit>

    /**
     * Creates the account and sends a confirmation code; confirmSignUp then signs in.
     */
    suspend fun signUp(email: String, password: String): Result<Unit>

    suspend fun confirmSignUp(email: String, code: String): Result<Unit>

    suspend fun resendSignUpCode(email: String): Result<Unit>

    suspend fun sendPasswordRecoveryCode(email: String): Result<Unit>

    suspend fun resetPassword(email: String, code: String, newPassword: String): Result<Unit>

    fun signOut()
}
