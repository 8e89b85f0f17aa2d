package com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin

/**
 * Steps of the mood check-in sheet, in the order the sheet walks through them.
 */
enum class MoodCheckInStep { MOOD_RATING, EMOTION_SELECTION, INFLUENCE_SELECTION }
