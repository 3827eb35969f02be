/*
 * Scores a pregnancy check by giving a blood-pressure reading and a set of symptom flags each
 * their own risk tier from 0 to 4, then taking the higher tier as the overall result. The overall
 * tier chooses the label, color and advice. The advice comes from whichever source reached that
 * tier. If the pressure was not measured, a reminder is added to the message. Overall,
 * per-pressure and per-symptom values all return together in one BPStatusResult.
 */
@file:JvmName("WioViewModelKt")

package com.example

// WIO Score Evaluator logic combining BP value AND clinical symptom risk level
fun evaluateBloodPressure(
    systolic: Int,
    diastolic: Int,
    hasMildHeadache: Boolean = false,
    hasFaceHandSwelling: Boolean = false,
    hasSevereHeadache: Boolean = false,
    hasBlurredVision: Boolean = false,
    hasEpigastricPain: Boolean = false,
    hasSevereAbdominalPain: Boolean = false,
    hasDecreasedFetalMovement: Boolean = false,
    hasSeizure: Boolean = false,
    hasBleeding: Boolean = false,
    hasOtherSymptom: Boolean = false,
    isTdMeasured: Boolean = true
): BPStatusResult {
    // 1. Calculate baseline score based on BP value
    val bpMeasured = isTdMeasured && systolic != 0 && diastolic != 0
    // These defaults stand when the pressure is not measured (risk 0 and the "Tidak Diukur"
    // label), so a missing reading never raises the score by itself.
    var bpRisk = 0
    var level = "Tidak Diukur"
    var recommendedAction = "Tidak melakukan pemeriksaan TD."

    if (bpMeasured) {
        // Branches are tested top-down, and either reading alone can trigger one; e.g. 118/95
        // fails the first test, but diastolic 95 falls in 90..109, giving bpRisk 3. These tiers
        // yield only 4, 3, 1 or 0, never 2.
        when {
            systolic >= 160 || diastolic >= 110 -> {
                bpRisk = 4
                level = "TANDA BAHAYA"
                recommendedAction = "EMERGENCY! Tekanan darah sangat tinggi (>= 160/110 mmHg). Hubungi yankes terdekat!"
            }
            // The upper bounds here exclude nothing, because values at or above 160 or 110 were
            // already caught by the branch above.
            systolic in 140..159 || diastolic in 90..109 -> {
                bpRisk = 3
                level = "Resiko Tinggi"
                recommendedAction = "Tekanan darah tinggi (pre-eklampsia ringan). Segera periksakan diri ke dokter/bidan di yankes."
            }
            systolic in 120..139 || diastolic in 80..89 -> {
                bpRisk = 1
                level = "Resiko Rendah"
                recommendedAction = "Tekanan darah meningkat (Pre-hipertensi). Tetap pantau secara berkala."
            }
            else -> {
                bpRisk = 0
                level = "Normal"
                recommendedAction = "Tekanan darah normal (< 120/80 mmHg)."
            }
        }
    }

    // 2. Calculate baseline score based on specific symptoms
    var symptomRisk = 0
    var symptomLevel = "Normal"
    var symptomAction = "Tidak ada keluhan gejala preeklampsia."

    // The symptom groups are checked strongest first below, so a single red flag outranks any
    // combination of lower-tier symptoms.
    val hasRedFlag = hasSeizure || hasBleeding || hasDecreasedFetalMovement || hasSevereAbdominalPain
    val hasHighRisk = hasSevereHeadache || hasBlurredVision || hasEpigastricPain
    // The medium tier needs both mild headache and swelling; either one alone reaches only the low
    // tier.
    val hasMediumRisk = hasMildHeadache && hasFaceHandSwelling
    val hasLowRisk = hasMildHeadache || hasFaceHandSwelling || hasOtherSymptom

    if (hasRedFlag) {
        symptomRisk = 4
        symptomLevel = "TANDA BAHAYA"
        symptomAction = "EMERGENCY! Terdeteksi gejala kritis (Kejang/Perdarahan/Nyeri perut hebat/Janin kurang). Segera ke UGD!"
    } else if (hasHighRisk) {
        symptomRisk = 3
        symptomLevel = "Resiko Tinggi"
        symptomAction = "Terdeteksi gejala resiko tinggi (Nyeri Kepala Berat/Pandangan Kabur/Nyeri Ulu Hati). Segera periksakan diri."
    } else if (hasMediumRisk) {
        symptomRisk = 2
        symptomLevel = "Resiko Sedang"
        symptomAction = "Terdeteksi gejala resiko sedang (Nyeri Kepala Ringan + Bengkak). Lakukan konsultasi dan istirahat."
    } else if (hasLowRisk) {
        symptomRisk = 1
        symptomLevel = "Resiko Rendah"
        symptomAction = "Terdeteksi keluhan ringan (Nyeri Kepala Ringan atau Bengkak). Hindari stress, pantau ketat."
    }

    // 3. Take the strictest/highest clinical score and score risk
    val finalRisk = maxOf(bpRisk, symptomRisk)

    // The overall tier is the larger of the two; e.g. 150/85 gives bpRisk 3 and a lone mild
    // headache gives symptomRisk 1, so finalRisk is 3.
    val finalLevel = when (finalRisk) {
        4 -> "TANDA BAHAYA"
        3 -> "Resiko Tinggi"
        2 -> "Resiko Sedang"
        1 -> "Resiko Rendah"
        else -> "Normal"
    }

    // On a tie the symptom advice wins; otherwise the advice of the source that reached the tier
    // is used. Tier 2 can come only from symptoms, since pressure never scores 2. In the 150/85
    // example, symptomRisk is not 3, so the pressure advice is shown.
    val finalAction = when (finalRisk) {
        4 -> {
            if (symptomRisk == 4) symptomAction else recommendedAction
        }
        3 -> {
            if (symptomRisk == 3) symptomAction else recommendedAction
        }
        2 -> {
            symptomAction
        }
        1 -> {
            if (symptomRisk == 1) symptomAction else recommendedAction
        }
        else -> {
            "Bunda dalam kondisi terpantau baik. Tetap monitoring tensi & gejala secara mandiri."
        }
    }

    // Colors are packed ARGB values held as Long.
    val finalColor = when (finalRisk) {
        4 -> 0xFFD32F2FL // Red
        3 -> 0xFFE65100L // Deep orange
        2 -> 0xFFF57C00L // Orange
        1 -> 0xFF1976D2L // Blue
        else -> 0xFF388E3CL // Green
    }

    var notification = finalAction
    // The reminder is added whenever the reading counts as unmeasured, including when isTdMeasured
    // is true but either value is 0.
    if (!bpMeasured) {
        notification += "\n\n⚠️ Harap lakukan pengukuran Tekanan Darah (TD) Anda hari ini dan masukkan hasilnya pada menu Monitoring kesehatan agar kondisi Bunda terpantau secara lengkap."
    }

    // Arguments are positional: combined label, notification, combined tier and color, then the
    // pressure label, advice and tier, then the symptom label, advice and tier.
    return BPStatusResult(
        finalLevel,
        notification,
        finalRisk,
        finalColor,
        level,
        recommendedAction,
        bpRisk,
        symptomLevel,
        symptomAction,
        symptomRisk
    )
}
