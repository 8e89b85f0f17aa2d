package com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin

/**
 * Seven mood ranges with the bands of the header bar's mood label, each with its label and the
 * emotions offered for it.
 */
enum class MoodRange(val label: String, val emotions: List<String>) {
    VERY_UNPLEASANT("Очень неприятные", listOf("Отчаяние", "Ярость", "Ужас", "Опустошённость")),
    UNPLEASANT("Неприятные", listOf("Грусть", "Тревога", "Злость", "Обида", "Одиночество")),
    SLIGHTLY_UNPLEASANT("Слегка неприятные", listOf("Раздражение", "Усталость", "Беспокойство", "Скука")),
    NEUTRAL("Нейтральные", listOf("Спокойствие", "Безразличие", "Задумчивость", "Сосредоточенность")),
    SLIGHTLY_PLEASANT("Слегка приятные", listOf("Удовлетворение", "Расслабленность", "Интерес", "Надежда")),
    PLEASANT("Приятные", listOf("Радость", "Благодарность", "Уверенность", "Вдохновение")),
    VERY_PLEASANT("Очень приятные", listOf("Восторг", "Счастье", "Эйфория", "Воодушевление", "Любовь"))
}

/** Range of a mood value: up to 14, 28, 42, 57, 71, 85, and above. */
fun moodValueToRange(value: Long): MoodRange =
    when {
        value <= 14L -> MoodRange.VERY_UNPLEASANT
        value <= 28L -> MoodRange.UNPLEASANT
        value <= 42L -> MoodRange.SLIGHTLY_UNPLEASANT
        value <= 57L -> MoodRange.NEUTRAL
        value <= 71L -> MoodRange.SLIGHTLY_PLEASANT
        value <= 85L -> MoodRange.PLEASANT
        else -> MoodRange.VERY_PLEASANT
    }

/** Label of the range of a mood value, e.g. "Нейтральные" for 50. */
fun moodRangeLabel(value: Long): String = moodValueToRange(value).label
