/*
 * Bundles a status label, notification text, alert level and color into one result.
 */
package com.example

/**
 * The three td and three feelings fields default to empty text and level 0, so callers can build
 * the base result alone.
 */
data class BPStatusResult(
    val statusLabel: String,
    val notification: String,
    val alertLevel: Int,
    val colorHex: Long,
    val tdStatus: String = "",
    val tdNotification: String = "",
    val tdAlertLevel: Int = 0,
    val feelingsStatus: String = "",
    val feelingsNotification: String = "",
    val feelingsAlertLevel: Int = 0
)
