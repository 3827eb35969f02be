/*
 * Represents one checklist task by id, label and checked state.
 */
package com.example

/**
 * All fields are val, so toggling a task means copy with a new isChecked.
 */
data class ChecklistTaskInfo(
    val id: String,
    val label: String,
    val isChecked: Boolean
)
