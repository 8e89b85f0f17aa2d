/*
 * Tests of sign-up, sign-in and password recovery, driven through the screens with JournalTest
 * helpers, with confirmation codes read back from the log by loggedCode.
 */
package com.drasalia.journal

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import org.junit.Test

class AuthTest : JournalTest() {
    @Test
    fun signUpRefusesWrongCodeThenConfirms() {
        click("Нет аккаунта? Зарегистрироваться")
        type("Email", EMAIL)
        type("Пароль", PASSWORD)
        click("Зарегистрироваться")
        // A seven-character code containing a letter can never equal the six-digit code that
        // sendCode stores, so this first attempt must fail.
        type("Код подтверждения", "000000x")
        click("Подтвердить")
        shows("Неверный код")
        // Resending overwrites the pending code, so loggedCode then returns the new one. The field
        // is cleared first because typing adds to its existing text.
        click("Отправить код снова")
        rule.onNodeWithText("Код подтверждения").performTextClearance()
        type("Код подтверждения", loggedCode())
        click("Подтвердить")
        shows("Кодовая фраза")
    }

    @Test
    fun signInRefusesWrongPassword() {
        signUp()
        unlock()
        clickIcon("Выйти")
        type("Email", EMAIL)
        type("Пароль", "wrong")
        click("Войти")
        shows("Неверный email или пароль")
        rule.onNodeWithText("Пароль").performTextClearance()
        type("Пароль", PASSWORD)
        click("Войти")
        shows("Кодовая фраза")
    }

    @Test
    fun recoveredPasswordSignsIn() {
        signUp()
        clickIcon("Выйти")
        click("Забыли пароль?")
        type("Email", EMAIL)
        click("Отправить код")
        click("Отправить снова")
        type("Код восстановления", loggedCode())
        type("Новый пароль", "new-secret")
        click("Обновить пароль")
        // The old password must now be refused, which shows that resetPassword replaced the stored
        // hash.
        type("Пароль", PASSWORD)
        click("Войти")
        shows("Неверный email или пароль")
        rule.onNodeWithText("Пароль").performTextClearance()
        type("Пароль", "new-secret")
        click("Войти")
        shows("Кодовая фраза")
    }
}
