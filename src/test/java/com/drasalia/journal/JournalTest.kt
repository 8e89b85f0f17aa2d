/*
 * Base class for the UI tests: it launches MainActivity under Robolectric in a tall window and
 * offers helpers that find nodes by text or content description, read services from Koin, and walk
 * through sign-up, unlock and entry creation. The flow helpers build on each other: signUp leaves
 * the passphrase screen, unlock opens the list, and addEntry starts from the list.
 */
package com.drasalia.journal

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Drives the app from MainActivity as a user would; Koin is stopped after each test, since a
 * started Koin outlives Robolectric's application.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h2000dp")
abstract class JournalTest {
    /**
     * Order 0 makes this the outer rule, so stopKoin runs only after the compose rule has closed
     * the activity.
     */
    @get:Rule(order = 0)
    val koin = object : ExternalResource() {
        override fun after() {
            stopKoin()
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each lookup helper expects exactly one matching node and fails when none or several match.
     */
    fun click(text: String) = rule.onNodeWithText(text).performClick()

    fun clickIcon(description: String) = rule.onNodeWithContentDescription(description).performClick()

    /**
     * performTextInput adds to what the field already holds, which is why tests clear a field
     * before typing into it again.
     */
    fun type(label: String, value: String) = rule.onNodeWithText(label).performTextInput(value)

    fun shows(text: String) = rule.onNodeWithText(text).assertExists()

    /**
     * Resolves T from the Koin context the app started, so tests get the same instances the app
     * uses.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Types a range into the open date range picker (dates as MMddyyyy) and applies it. */
    fun pickDates(from: String, to: String) {
        // The date range picker opens in calendar mode; in text mode each field is matched by its
        // label together with an editable action, so the bare label text is not picked.
        clickIcon("Switch to text input mode")
        rule.onNode(hasText("Start date") and hasSetTextAction()).performTextInput(from)
        rule.onNode(hasText("End date") and hasSetTextAction()).performTextInput(to)
        click("Применить")
    }

    /** The last code that the sign-in stand-in would have e-mailed. */
    fun loggedCode(): String = ShadowLog.getLogsForTag("LocalAuthService").last().msg.substringAfterLast(": ")

    /**
     * Confirms with the code just logged, which confirms the account and starts a session; the app
     * then asks for the passphrase.
     */
    fun signUp(email: String = EMAIL, password: String = PASSWORD) {
        click("Нет аккаунта? Зарегистрироваться")
        type("Email", email)
        type("Пароль", password)
        click("Зарегистрироваться")
        type("Код подтверждения", loggedCode())
        click("Подтвердить")
    }

    fun unlock(phrase: String = PHRASE) {
        type("Кодовая фраза", phrase)
        click("Разблокировать")
        // Waits for the unlock to finish before the next step looks for the list.
        rule.waitForIdle()
    }

    fun addEntry(title: String, body: String) {
        clickIcon("Новая запись")
        type("Заголовок", title)
        type("Текст", body)
        clickIcon("Сохранить")
        rule.waitForIdle()
    }

    companion object {
        const val EMAIL = "anna@example.com"
        const val PASSWORD = "secret-1"
        const val PHRASE = "morning tea"
    }
}
