// Stand-in for the real sign-in service, which is not rebuilt here: accounts and the session stay
// on the device, and each code the service would e-mail is written to the Android log instead.
package com.drasalia.journal.stubs

import android.content.Context
import android.util.Log
import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.domain.AuthState
import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps each account (SHA-256 of the password, stable user id, confirmed flag), pending codes and
 * the signed-in email in SharedPreferences.
 */
class LocalAuthService(context: Context) : AuthService {
    private val prefs = context.getSharedPreferences("local_auth", Context.MODE_PRIVATE)

    private val state = MutableStateFlow(
        prefs.getString(SESSION, null)?.let(::authenticated) ?: AuthState.Unauthenticated
    )
    override val authState: StateFlow<AuthState> = state

    override suspend fun signIn(email: String, password: String): Result<Unit> {
        if (prefs.getString("hash:$email", null) != hash(password)) {
            return failure("Неверный email или пароль")
        }
        if (!prefs.getBoolean("confirmed:$email", false)) return failure("Аккаунт не подтверждён")
        startSession(email)
        return Result.success(Unit)
    }

    override suspend fun signUp(email: String, password: String): Result<Unit> {
        if (prefs.getBoolean("confirmed:$email", false)) return failure("Аккаунт уже существует")
        prefs.edit()
            .putString("hash:$email", hash(password))
            .putString("id:$email", UUID.randomUUID().toString())
            .apply()
        sendCode(SIGN_UP, email)
        return Result.success(Unit)
    }

    override suspend fun confirmSignUp(email: String, code: String): Result<Unit> {
        if (!takeCode(SIGN_UP, email, code)) return failure("Неверный код")
        prefs.edit().putBoolean("confirmed:$email", true).apply()
        startSession(email)
        return Result.success(Unit)
    }

    override suspend fun resendSignUpCode(email: String): Result<Unit> {
        if (!prefs.contains("hash:$email")) return failure("Аккаунт не найден")
        sendCode(SIGN_UP, email)
        return Result.success(Unit)
    }

    override suspend fun sendPasswordRecoveryCode(email: String): Result<Unit> {
        if (!prefs.contains("hash:$email")) return failure("Аккаунт не найден")
        sendCode(RESET, email)
        return Result.success(Unit)
    }

    /** Replaces the password; the user then signs in with it. */
    override suspend fun resetPassword(email: String, code: String, newPassword: String): Result<Unit> {
        if (!takeCode(RESET, email, code)) return failure("Неверный код")
        prefs.edit().putString("hash:$email", hash(newPassword)).apply()
        return Result.success(Unit)
    }

    override fun signOut() {
        prefs.edit().remove(SESSION).apply()
        state.value = AuthState.Unauthenticated
    }

    private fun startSession(email: String) {
        prefs.edit().putString(SESSION, email).apply()
        state.value = authenticated(email)
    }

    private fun authenticated(email: String) =
        AuthState.Authenticated(prefs.getString("id:$email", null).orEmpty(), email)

    /** Stores a new 6-digit code and logs it in place of the e-mail. */
    private fun sendCode(kind: String, email: String) {
        val code = Random.nextInt(1_000_000).toString().padStart(6, '0')
        prefs.edit().putString("$kind:$email", code).apply()
        Log.i(TAG, "Код для $email: $code")
    }

    /** True and the code used up if it matches the pending one. */
    private fun takeCode(kind: String, email: String, code: String): Boolean {
        if (prefs.getString("$kind:$email", null) != code) return false
        prefs.edit().remove("$kind:$email").apply()
        return true
    }

    private fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun failure(message: String): Result<Unit> = Result.failure(IllegalArgumentException(message))

    private companion object {
        const val TAG = "LocalAuthService"
        const val SESSION = "session"
        const val SIGN_UP = "signUpCode"
        const val RESET = "resetCode"
    }
}
