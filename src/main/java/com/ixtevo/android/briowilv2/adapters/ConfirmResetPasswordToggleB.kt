package com.ixtevo.android.briowilv2.adapters

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

// method of hiding the password with the 2 dots
class ConfirmResetPasswordToggleB internal constructor(private val input3: EditText, private val dots_instead_of_the_password_3: Ref.BooleanRef) : View.OnClickListener {
    /**
     * Flips between dots and plain text; the shared BooleanRef keeps the current state across
     * clicks and lets the caller read it.
     */
    override fun onClick(view: View) {
        // It is necessary to calculate the position of the cursor
        val cursorpostab = input3.selectionStart
        // Swapping the transformation can move the cursor, so the position read above is put back
        // afterwards.
        if (dots_instead_of_the_password_3.element == false) {
            // Display ...
            input3.transformationMethod = PasswordTransformationMethod()
            dots_instead_of_the_password_3.element = true
        } else if (dots_instead_of_the_password_3.element == true) {
            // Display none
            input3.transformationMethod = null
            dots_instead_of_the_password_3.element = false
        }
        // On s'assure de focaliser le curseur au bon endroit
        input3.setSelection(cursorpostab)
    }
}
