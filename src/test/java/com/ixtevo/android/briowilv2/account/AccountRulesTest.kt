/*
 * Feeds ManagerAuthentification.ManageReturn the raw answers that the sign-in client and the
 * device-list API give, and checks what each one leaves behind: the toast shown, the alexa_status
 * field, and the rows that ManagerUI.UIAddAlexaDevice builds. A third test calls the
 * reset-password form's confirm handler directly with bad passwords. None of the tests goes
 * through a screen; they work only through the managers' static state, which the field initializer
 * sets up first.
 */
package com.ixtevo.android.briowilv2.account

import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.DeviceControlActivity
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ConfirmResetPasswordSubmit
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The rules under the account jobs: how each answer of the sign-in client and the device-list API is shown. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    /**
     * The activity is built but never created, so it has no lifecycle; it serves only as a
     * context. It is stored in ManagerUI's static fields because the code under test reaches the
     * activity and its strings through them. JUnit makes a new instance for each test method, so
     * each test sets these fields again.
     */
    private val activity = Robolectric.buildActivity(DeviceControlActivity::class.java).get().also {
        ManagerUI.thisDeviceControlActivity = it
        ManagerUI.texts = it.resources
    }

    @Test
    fun eachAnswerGetsItsToastAndStatus() {
        // The answer as the client words it; the toast (0: none); the status after, from "create".
        val cases = listOf(
            Triple("Failed to sign in : NotAuthorizedException{cause=NotAuthorizedException: Incorrect username or password.}", R.string.AWS_error_login, "create"),
            Triple("UsernameExistsException: An account with the given email already exists. (Service: Cognito)", R.string.AWS_error_already, "create"),
            Triple("Failed to sign in : UnknownException{cause=AmazonClientException: Unable to execute HTTP request}", R.string.AWS_error_internet, "create"),
            Triple("Failed to sign in : InvalidParameterException{message=Missing required parameter USERNAME}", R.string.AWS_error_email, "create"),
            Triple("AuthSignUpResult{codeDeliveryDetails=AuthCodeDeliveryDetails{deliveryMedium=EMAIL}}", R.string.AWS_info_confirmation, "create"),
            Triple("Failed to sign in : UserNotConfirmedException{cause=UserNotConfirmedException: User is not confirmed.}", R.string.AWS_error_confirmation, "create"),
            Triple("CodeMismatchException{cause=CodeMismatchException: Invalid verification code provided, please try again.}", R.string.AWS_error_invalid_code, "create"),
            Triple("New password confirmed", R.string.AWS_new_password_confirmed, "create"),
            Triple("LimitExceededException{cause=LimitExceededException: Password attempts exceeded}", R.string.AWS_password_attempts_exceeded, "create"),
            Triple("Sign in succeeded : AuthSignInResult{isSignInComplete=true, nextStep=AuthNextSignInStep{signInStep=DONE}}", 0, "login"),
            Triple("AWSCognitoAuthSession{isSignedIn=true}", 0, "login"),
            Triple("AWSCognitoAuthSession{isSignedIn=false, error=SignedOutException{message=You are currently signed out.}}", 0, "create"),
            Triple("Signed out successfully", R.string.AWS_info_logout, "connecting"),
            Triple("NullPointerException: currentUser must not be null", R.string.AWS_info_disconnect, "connecting"))
        // The status is reset to "create" before each answer, so each expected status is measured
        // from the same start. The count is taken first, so the test checks for exactly one new
        // toast or none. For example, "Signed out successfully" must add one toast with
        // AWS_info_logout and leave the status at "connecting".
        for ((answer, toast, status) in cases) {
            val shown = ShadowToast.shownToastCount()
            ManagerAuthentification.alexa_status = "create"
            ManagerAuthentification.ManageReturn(answer)
            // The answer is the assertion message, so a failure names the case that broke.
            assertEquals(answer, if (toast == 0) shown else shown + 1, ShadowToast.shownToastCount())
            if (toast != 0) assertEquals(answer, activity.getString(toast), ShadowToast.getTextOfLatestToast())
            assertEquals(answer, status, ManagerAuthentification.alexa_status)
        }
    }

    @Test
    fun theLastDeviceListIsListed() {
        val place = LinearLayout(activity)
        // Each call handles one answer and then rebuilds the rows in the same layout. Each row is
        // a ViewGroup whose first child is the label, and those labels are returned.
        fun listed(answer: String): List<CharSequence> {
            ManagerAuthentification.ManageReturn(answer)
            ManagerUI.UIAddAlexaDevice(place)
            return (0 until place.childCount).map { ((place.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text }
        }
        // The scan answer has two items, and each one is expected as "deviceType (deviceId)", in
        // the order of the answer.
        val two = """{"Count":2,"Items":[{"deviceId":{"S":"A4CF12B3C4D5"},"deviceType":{"S":"brio"},"userId":{"S":"u1"}},""" +
            """{"deviceId":{"S":"0011AABBCCDD"},"deviceType":{"S":"tild"},"userId":{"S":"u1"}}],"ScannedCount":2}"""
        assertEquals(listOf("brio (A4CF12B3C4D5)", "tild (0011AABBCCDD)"), listed(two))
        // Another answer (a posted item) leaves the last list in place.
        assertEquals(2, listed("""{"deviceId":{"S":"FFEEDDCCBBAA"},"deviceType":{"S":"brio"},"userId":{"S":"u1"}}""").size)
        // A scan answer with Count 0 empties the list, unlike the single-item answer above it.
        assertEquals(emptyList<CharSequence>(), listed("""{"Count":0,"Items":[],"ScannedCount":0}"""))
    }

    @Test
    fun theResetFormRefusesAWeakOrUnconfirmedPassword() {
        // Each case breaks one rule only. "abc#123" has seven characters, so it is too short.
        // "abcdefg12" has no special character, "abcdefg#!" has no digit, and the last case's
        // confirmation differs by its final digit.
        val cases = listOf(
            listOf("abc#123", "abc#123") to R.string.Alexa_Error_Password_Length,
            listOf("abcdefg12", "abcdefg12") to R.string.Alexa_Error_Password_SpecialChar,
            listOf("abcdefg#!", "abcdefg#!") to R.string.Alexa_Error_Password_Number,
            listOf("abcdef#12", "abcdef#13") to R.string.Alexa_Error_Password_Confirmation)
        for ((passwords, error) in cases) {
            // The three fields are, in order, the verification code, the new password and its
            // confirmation.
            val fields = (listOf("123456") + passwords).map { EditText(activity).apply { setText(it) } }
            // The handler is called as a dialog button would call it, but with no dialog and a
            // button index of 0.
            ConfirmResetPasswordSubmit(fields[0], fields[1], fields[2]).onClick(null, 0)
            assertEquals(passwords[0], activity.getString(error), ShadowToast.getTextOfLatestToast())
        }
    }
}
