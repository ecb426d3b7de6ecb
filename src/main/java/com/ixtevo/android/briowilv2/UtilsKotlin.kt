package com.ixtevo.android.briowilv2

import android.util.Patterns

/**
 * The account rules that the sign-up, sign-in and password reset screens check as the user types.
 */
class UtilsKotlin {

    companion object {

        val localClassName = "UtilsKotlin"

        fun isEmailValid(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        fun isContainingNumber(text: String): Boolean {
            return text.any { it.isDigit() }
        }

        /** A special character is any visible character that is neither a letter nor a digit, such as "!" or "#". */
        fun isContainingSpecialChar(text: String): Boolean {
            return text.any { !it.isLetterOrDigit() && !it.isWhitespace() }
        }
    }
}
