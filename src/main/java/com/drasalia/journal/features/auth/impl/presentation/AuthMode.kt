/*
 * Enumerates three authentication modes: signing in, signing up, and recovering a password.
 */
package com.drasalia.journal.features.auth.impl.presentation

enum class AuthMode {
    SignIn,
    SignUp,
    PasswordRecovery
}
