package com.drasalia.journal.domain

/**
 * Who is signed in; userId is stable for an account across sessions.
 */
sealed interface AuthState {
    data object Unauthenticated : AuthState

    data class Authenticated(val userId: String, val email: String) : AuthState
}
