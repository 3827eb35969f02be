/*
 * Checks evaluateBloodPressure's pressure bands and symptom priority. It also checks how the final
 * score and its text are chosen, and the reminder added when pressure is unmeasured.
 */
package com.example

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EvaluateBloodPressureTest {
    /**
     * Matched with contains because the reminder starts after a blank line and a warning sign.
     */
    private val reminder = "Harap lakukan pengukuran Tekanan Darah"

    @Test
    fun highPressureWithoutSymptomsIsDangerSign() {
        // 165 alone reaches band 4, though diastolic 100 only reaches band 3. With no symptoms,
        // the final text is the pressure text.
        val result = evaluateBloodPressure(165, 100)
        assertEquals(listOf<Any>("TANDA BAHAYA", 4, 0xFFD32F2FL), listOf(result.statusLabel, result.alertLevel, result.colorHex))
        assertEquals(result.tdNotification, result.notification)
        assertEquals("Normal" to 0, result.feelingsStatus to result.feelingsAlertLevel)
    }

    @Test
    fun eitherReadingRaisesThePressureBand() {
        // A diastolic of 110 gives band 4 even with systolic 130.
        assertEquals(4, evaluateBloodPressure(130, 110).tdAlertLevel)
        assertEquals(3, evaluateBloodPressure(118, 95).tdAlertLevel)
        // 85 falls in 80..89, and 110 is below 120, so the band is 1.
        assertEquals(1, evaluateBloodPressure(110, 85).tdAlertLevel)
        val normal = evaluateBloodPressure(110, 70)
        assertEquals("Normal" to 0, normal.statusLabel to normal.alertLevel)
        // Risk 0 gives the fixed reassurance text rather than the pressure text.
        assertTrue(normal.notification.startsWith("Bunda dalam kondisi terpantau baik."))
    }

    @Test
    fun symptomsCountInPriorityOrder() {
        // Bleeding is a red flag, so it outranks blurred vision's 3.
        assertEquals(4, evaluateBloodPressure(110, 70, hasBlurredVision = true, hasBleeding = true).feelingsAlertLevel)
        assertEquals(3, evaluateBloodPressure(110, 70, hasMildHeadache = true, hasEpigastricPain = true).feelingsAlertLevel)
        val medium = evaluateBloodPressure(110, 70, hasMildHeadache = true, hasFaceHandSwelling = true)
        // Level 2 comes only from symptoms, so the final text is the symptom text.
        assertEquals(listOf<Any>("Resiko Sedang", 2, medium.feelingsNotification), listOf(medium.statusLabel, medium.alertLevel, medium.notification))
        assertEquals(1, evaluateBloodPressure(110, 70, hasFaceHandSwelling = true).feelingsAlertLevel)
    }

    @Test
    fun higherSourceGivesTheTextAndTiesGoToSymptoms() {
        val tie = evaluateBloodPressure(150, 95, hasBlurredVision = true)
        // 150/95 and blurred vision both score 3, and the tie gives the symptom text.
        assertEquals(3 to tie.feelingsNotification, tie.alertLevel to tie.notification)
        val pressureWins = evaluateBloodPressure(165, 70, hasSevereHeadache = true)
        // Pressure's 4 beats severe headache's 3, so the pressure text is used.
        assertEquals(4 to pressureWins.tdNotification, pressureWins.alertLevel to pressureWins.notification)
    }

    @Test
    fun unmeasuredPressureAppendsTheReminder() {
        // With isTdMeasured false, the 150/95 reading is ignored and scores 0.
        val skipped = evaluateBloodPressure(150, 95, isTdMeasured = false)
        assertEquals(listOf<Any>("Tidak Diukur", 0, 0), listOf(skipped.tdStatus, skipped.tdAlertLevel, skipped.alertLevel))
        assertTrue(skipped.notification.contains(reminder))
        // A zero systolic counts as unmeasured, so the mild headache's level-1 text comes first,
        // then a blank line and the reminder.
        val zeroReading = evaluateBloodPressure(0, 80, hasMildHeadache = true)
        assertTrue(zeroReading.notification.startsWith(zeroReading.feelingsNotification + "\n\n"))
        assertTrue(zeroReading.notification.contains(reminder))
    }
}
