/*
 * Checks that the profile shows the account email and back returns to the empty list.
 */
package com.drasalia.journal

import org.junit.Test

class ProfileTest : JournalTest() {
    @Test
    fun profileShowsEmailAndGoesBack() {
        signUp()
        unlock()
        clickIcon("Профиль")
        shows(EMAIL)
        clickIcon("Назад")
        shows("Записей пока нет")
    }
}
