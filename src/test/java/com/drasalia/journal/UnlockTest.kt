/*
 * Tests the passphrase end to end: entries are stored encrypted, a remembered phrase reopens them
 * after the key is dropped, and after sign-out the phrase must be typed again.
 */
package com.drasalia.journal

import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.domain.AuthState
import com.drasalia.journal.features.entries.impl.data.datasource.common.CommonEntriesDataSource
import com.drasalia.journal.features.entries.impl.data.encryption.EntryEncryptionService
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertNotEquals
import org.junit.Test

class UnlockTest : JournalTest() {
    @Test
    fun phraseUnlocksRemembersAndIsForgottenOnSignOut() {
        signUp()
        unlock()
        addEntry("Тайна", "Под замком")
        val userId = (koin<AuthService>().authState.value as AuthState.Authenticated).userId
        val stored = runBlocking { koin<CommonEntriesDataSource>().getEntriesForEncryptionValidation(userId) }.single()
        // Stored title and body differ from what was typed, so the data source holds them
        // encrypted.
        assertNotEquals("Тайна", stored.title)
        assertNotEquals("Под замком", stored.body)

        // As at a new start: the key is gone and the remembered phrase unlocks by itself.
        koin<EntryEncryptionService>().lock()
        shows("Тайна")

        clickIcon("Выйти")
        type("Email", EMAIL)
        type("Пароль", PASSWORD)
        click("Войти")
        // A wrong phrase must be refused; the field is then cleared, since typing adds to its
        // text.
        unlock("wrong phrase")
        shows("Неверная кодовая фраза")
        rule.onNodeWithText("Кодовая фраза").performTextClearance()
        unlock()
        shows("Тайна")
    }
}
