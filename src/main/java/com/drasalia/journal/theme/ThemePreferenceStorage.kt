package com.drasalia.journal.theme

/**
 * 사용자가 다크/라이트 테마를 명시적으로 선택한 값을 영속화하는 인터페이스.
 */
interface ThemePreferenceStorage {
    /**
     * Nullable so that no stored choice stays distinct from an explicit light (false) selection.
     */
    fun getSavedIsDarkTheme(): Boolean?

    fun saveIsDarkTheme(isDarkTheme: Boolean)
}
