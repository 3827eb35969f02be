/*
 * Holds one reply: a numeric id, its text, and a timestamp kept as a string.
 */
package com.example

data class AdminReplyMessage(
    val id: Long,
    val text: String,
    val timestampStr: String
)
