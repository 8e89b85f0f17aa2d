package com.drasalia.journal.features.entries.impl.data.encryption

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the entry key of one user, derived from the code phrase (PBKDF2, user id as salt), and
 * encrypts texts with it (AES-GCM, Base64 of IV + ciphertext).
 */
class EntryEncryptionService {
    /** Whose key is held, if anyone's. */
    data class State(val unlockedUserId: String? = null) {
        fun isUnlockedFor(userId: String): Boolean = unlockedUserId == userId
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()
    private var key: SecretKey? = null
    private val random = SecureRandom()

    /**
     * Derives the key of the phrase; keeps it and unlocks only if every one of the user's
     * encrypted texts decrypts with it. False for a wrong phrase.
     */
    fun unlock(userId: String, codePhrase: String, encryptedTexts: List<String>): Boolean {
        val spec = PBEKeySpec(codePhrase.toCharArray(), userId.toByteArray(), ITERATIONS, 256)
        val derived = SecretKeySpec(
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded, "AES",
        )
        if (encryptedTexts.any { runCatching { decrypt(it, derived) }.isFailure }) return false
        key = derived
        _state.value = State(userId)
        return true
    }

    /** Forgets the key. */
    fun lock() {
        key = null
        _state.value = State()
    }

    fun encrypt(text: String): String {
        val iv = ByteArray(IV_SIZE).also(random::nextBytes)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, requireKey(), GCMParameterSpec(128, iv))
        return Base64.encode(iv + cipher.doFinal(text.toByteArray()))
    }

    fun decrypt(text: String): String = decrypt(text, requireKey())

    private fun decrypt(text: String, key: SecretKey): String {
        val bytes = Base64.decode(text)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        return cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE).decodeToString()
    }

    private fun requireKey(): SecretKey = checkNotNull(key) { "Entries are locked" }

    private companion object {
        const val ITERATIONS = 100_000
        const val IV_SIZE = 12
        const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}
