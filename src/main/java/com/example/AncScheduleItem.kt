/*
 * Describes one schedule entry with display text, a provider, a Compose color and a range in
 * weeks.
 */
package com.example

import androidx.compose.ui.graphics.Color

data class AncScheduleItem(
    val title: String,
    val sub: String,
    val provider: String,
    val description: String,
    val color: Color,
    val startWeeks: Int,
    val endWeeks: Int
)
