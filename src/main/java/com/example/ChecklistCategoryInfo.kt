/*
 * Groups one checklist category's display data with two task lists.
 */
package com.example

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The anjuran and hindari lists are kept separate, and each ChecklistTaskInfo in them carries its
 * own checked state.
 */
data class ChecklistCategoryInfo(
    val id: String,
    val title: String,
    val icon: ImageVector,
    val iconBgColor: Color,
    val iconColor: Color,
    val reminderValue: String,
    val anjuran: List<ChecklistTaskInfo>,
    val hindari: List<ChecklistTaskInfo>
)
