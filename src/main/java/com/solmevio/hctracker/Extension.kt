package com.solmevio.hctracker

fun normalizeNumberString(input: String): String {
    // Normalize inputs
    val t0 = input.trim()

    // Replace common Unicode minus variants with ASCII '-'
    val minusVariants = listOf('−', '–', '—', '－')
    // Each variant is replaced in turn, so "−5", "–5" and "－5" all become "-5".
    var t = minusVariants.fold(t0) { s, ch -> s.replace(ch, '-') }

    // Convert the Arabic decimal separator '٫' to '.'
    t = t.replace('٫', '.')
    // If there's only one comma and no dot, treat comma as decimal separator
    if (t.count { it == '.' } == 0 && t.count { it == ',' } == 1) {
        t = t.replace(',', '.')
    }

    // Remove typical thousands separators and non-breaking spaces
    val thousandsSeps = listOf('\u00A0', '\u2007', '\u202F', ',', '\u066C', '\u066C')
    // Commas left are dropped here too, so "1,234.5" becomes "1234.5".
    thousandsSeps.forEach { ch -> t = t.replace(ch.toString(), "") }

    // Replace Unicode digits with ASCII digits
    // Persian and Arabic-Indic digits
    val persian = "۰۱۲۳۴۵۶۷۸۹"
    val arabic  = "٠١٢٣٤٥٦٧٨٩"
    val normalizedDigitsBuilder = StringBuilder()
    for (ch in t) {
        normalizedDigitsBuilder.append(
            when {
                // Digits map by their index in the string, so '۳' becomes '0' + 3 = '3'.
                ch in persian -> ('0' + persian.indexOf(ch))
                ch in arabic  -> ('0' + arabic.indexOf(ch))
                else -> ch
            }
        )
    }
    return normalizedDigitsBuilder.toString()
}

/**
 * Blank input throws too, because trimming leaves an empty string. The error carries both the raw
 * and the normalized text, with the original exception as its cause.
 */
fun parseDoubleLenient(input: String): Double {
    val normalized = normalizeNumberString(input)

    // Parse the normalized string
    try {
        return normalized.toDouble()
    } catch (e: NumberFormatException) {
        throw NumberFormatException("Cannot parse double from: '$input' (normalized: '$normalized')").apply {
            initCause(e)
        }
    }
}

/**
 * Same normalization and error as parseDoubleLenient, called on the String itself.
 */
fun String.parseDoubleLenient2(): Double {
    val normalized = normalizeNumberString(this)

    // Parse the normalized string
    try {
        return normalized.toDouble()
    } catch (e: NumberFormatException) {
        throw NumberFormatException("Cannot parse double from: '$this' (normalized: '$normalized')").apply {
            initCause(e)
        }
    }
}
