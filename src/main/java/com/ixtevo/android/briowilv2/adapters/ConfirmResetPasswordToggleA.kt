package com.ixtevo.android.briowilv2.adapters

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref

// method of hiding the password with the 2 dots
class ConfirmResetPasswordToggleA internal constructor(private val input2: EditText, private val dots_instead_of_the_password_2: Ref.BooleanRef) : View.OnClickListener {
    /**
     * Flips between dots and plain text; the shared BooleanRef keeps the current state across
     * clicks and lets the caller read it.
     */
    override fun onClick(view: View) {
        // It is necessary to calculate the position of the cursor
        val cursorpostab = input2.selectionStart
        // Swapping the transformation can move the cursor, so the position read above is put back
        // afterwards.
        if (dots_instead_of_the_password_2.element == false) {
            // display ...
            input2.transformationMethod = PasswordTransformationMethod()
            dots_instead_of_the_password_2.element = true
        } else if (dots_instead_of_the_password_2.element == true) {
            // display non
            input2.transformationMethod = null
            dots_instead_of_the_password_2.element = false
        }
        // On s'assure de focaliser le curseur au bon endroit
        input2.setSelection(cursorpostab)
    }
}
