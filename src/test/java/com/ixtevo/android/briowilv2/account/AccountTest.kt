package com.ixtevo.android.briowilv2.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.amazonaws.mobile.client.AWSMobileClient
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaConnecting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs from the settings screen's assistant entry, against the sign-in and device-list stand-ins.
 * One user's story, in order: the app and its sign-in client keep the account state between starts, as on a
 * phone (a signed-in user finds the linked-device screen at once).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AccountTest {

    private val phone = Phone()
    private val mail = "ann@mail.example"

    /** Connects to the box over Wi-Fi, opens the settings, then their assistant entry. */
    @Before
    fun openAssistant() {
        // The settings entry becomes visible only some time after the click, so the test waits up
        // to 10 s before tapping it.
        assertTrue(phone.connectWifi())
        phone.click(R.id.detail_projector_settings_title)
        assertTrue(phone.until(10000) { view(R.id.settings_go_alexa).visibility == View.VISIBLE })
        phone.click(R.id.settings_go_alexa)
    }

    /** The rules that the sign-in and sign-up forms apply as the user types; sign-in and sign-up read them. */
    @Test
    fun a_accountFormChecks() {
        shows("CONNECTING")
        // The rule each password breaks: none, length, special character, digit.
        val cases = listOf("pool#2024" to 0, "pool#20" to 1, "pool2024" to 2, "pool#abcd" to 3)
        // The sign-in form exposes its three rule flags as static fields. indexOf(true)+1 gives 0
        // when no flag is set, so "pool#2024" maps to 0 and "pool#20", which is too short, maps to
        // 1.
        for ((password, rule) in cases) {
            type(R.id.settings_alexa_connecting_signup_password, password)
            assertEquals(password, rule, SettingsAlexaConnecting.run { listOf(password_error_1, password_error_2, password_error_3) }.indexOf(true) + 1)
        }
        // Checks the sign-in form's mail field, then switches to the sign-up form.
        mailChecked(R.id.settings_alexa_connecting_signup_mail, R.id.settings_alexa_connecting_signup_mail_error)
        phone.click(R.id.settings_alexa_connecting_to_create_text)
        val errors = listOf(R.id.settings_alexa_create_signup_password_error_1, R.id.settings_alexa_create_signup_password_error_2,
            R.id.settings_alexa_create_signup_password_error_3, R.id.settings_alexa_create_signup_password_error_4)
        // The sign-up form has a fourth error, for a confirmation that differs. The rule is the
        // index of the first visible error view, plus one.
        for ((password, rule) in cases + ("pool#2024" to 4)) { // 4: the confirmation differs
            type(R.id.settings_alexa_create_signup_password, password)
            type(R.id.settings_alexa_create_signup_password_confirmation, if (rule == 4) "pool#2025" else password)
            assertEquals(password, rule, errors.indexOfFirst { view(it).visibility == View.VISIBLE } + 1)
        }
        mailChecked(R.id.settings_alexa_create_signup_mail, R.id.settings_alexa_create_signup_mail_error)
        // Returns to the sign-in form, because a_createAccount expects CONNECTING.
        phone.click(R.id.settings_alexa_create_to_connecting_text)
    }

    @Test
    fun a_createAccount() {
        shows("CONNECTING")
        phone.click(R.id.settings_alexa_connecting_to_create_text)
        type(R.id.settings_alexa_create_signup_mail, mail)
        type(R.id.settings_alexa_create_signup_password, "pool#2024")
        type(R.id.settings_alexa_create_signup_password_confirmation, "pool#2024")
        phone.click(R.id.settings_alexa_create_signinup)
        toast(R.string.AWS_info_confirmation)
        assertTrue(Phone.accounts.code(mail) != null)
    }

    @Test
    fun b_signIn() {
        shows("CREATE")
        phone.click(R.id.settings_alexa_create_to_connecting_text)
        type(R.id.settings_alexa_connecting_signup_mail, mail)
        type(R.id.settings_alexa_connecting_signup_password, "pool#2024")
        phone.click(R.id.settings_alexa_connecting_signinup)
        // The account is not yet confirmed, so the first sign-in shows the confirmation error.
        // Confirming through the client with the stored code stands in for the mail's link, and
        // then the same button signs the user in.
        toast(R.string.AWS_error_confirmation)
        AWSMobileClient.getInstance().confirmSignUp(mail, Phone.accounts.code(mail)) // the link in the mail
        phone.click(R.id.settings_alexa_connecting_signinup)
        shows("LOGIN")
        assertTrue(phone.until(5000) { (view(R.id.settings_alexa_login_connection_to_text) as TextView).text.endsWith(mail) })
    }

    @Test
    fun c_linkedDevices() {
        shows("LOGIN")
        val list = view(R.id.settings_alexa_login_devices_place) as LinearLayout
        // The box's state is read before linking, and its mac() is expected in the row's label.
        val box = Phone.box.state()
        phone.click(R.id.settings_alexa_login_connected_device)
        // Linking has to show one row and also set the box's bit; removing the row through its
        // third child has to clear both.
        assertTrue(phone.until(10000) { list.childCount == 1 && alexaBit() == 1 })
        assertEquals("brio (${box.mac()})", ((list.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text)
        assertEquals(listOf(View.GONE, View.VISIBLE), addAndSkill())
        phone.click((list.getChildAt(0) as ViewGroup).getChildAt(2))
        assertTrue(phone.until(10000) { list.childCount == 0 && alexaBit() == 0 })
        assertEquals(listOf(View.VISIBLE, View.GONE), addAndSkill())
    }

    @Test
    fun d_signOut() {
        shows("LOGIN")
        // The time is taken before the click, so signedOutSince only accepts a sign-out made after
        // it.
        val since = System.currentTimeMillis()
        phone.click(R.id.settings_alexa_login_signout_button)
        shows("CONNECTING")
        toast(R.string.AWS_info_logout)
        assertTrue(phone.until(5000) { Phone.accounts.signedOutSince(mail, since) })
    }

    @Test
    fun e_forgottenPassword() {
        shows("CONNECTING")
        type(R.id.settings_alexa_connecting_signup_mail, mail)
        phone.click(R.id.settings_alexa_connecting_forgot_password_bloc)
        // The first dialog is confirmed with no text, since the mail field already holds the
        // address. The second dialog takes the mailed code and the new password twice, and the
        // last step signs in with that password.
        answer(R.string.Alexa_ResetPassword_Title)
        toast(R.string.AWS_info_confirmation)
        answer(R.string.Alexa_Alert_ResetPassword_Title, Phone.accounts.code(mail)!!, "swim#2025", "swim#2025")
        toast(R.string.AWS_new_password_confirmed)
        type(R.id.settings_alexa_connecting_signup_password, "swim#2025")
        phone.click(R.id.settings_alexa_connecting_signinup)
        shows("LOGIN")
    }

    /**
     * The two malformed addresses must show the error, while a valid address and an empty field
     * hide it.
     */
    private fun mailChecked(field: Int, error: Int) =
        listOf("ann@mail" to View.VISIBLE, "ann.mail.example" to View.VISIBLE, mail to View.GONE, "" to View.GONE)
            .forEach { (text, shown) -> type(field, text); assertEquals(text, shown, view(error).visibility) }

    private fun view(id: Int): View = phone.top!!.findViewById(id)
    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)
    /**
     * The message is the current screen, so a timeout reports where the app got stuck.
     */
    private fun shows(menu: String) = assertTrue(phone.screen(), phone.until(10000) { phone.screen() == "DeviceControlActivity-MENU_SETTINGS_ALEXA_$menu" })
    private fun toast(id: Int) = assertTrue(phone.until(10000) { ShadowToast.getTextOfLatestToast() == phone.app.getString(id) })
    private fun addAndSkill() = listOf(R.id.settings_alexa_login_connected_device_bloc, R.id.settings_alexa_login_skill).map { view(it).visibility }
    private fun alexaBit() = Phone.box.state().characteristics()[2][19].toInt() and 1

    /** Fills the open dialog titled [title]'s text fields with [texts] and presses its confirmation button. */
    private fun answer(title: Int, vararg texts: String) {
        // The title check makes sure the latest dialog is the one this step expects.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(phone.app.getString(title), shadowOf(dialog).title)
        // zip stops at the shorter list, so with no texts nothing is typed. Fields are filled in
        // the order that fields() finds them.
        fields(dialog.window!!.decorView).zip(texts).forEach { (field, text) -> field.setText(text) }
        phone.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Walks the view tree depth first and collects every EditText in the order of the children.
     */
    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }
}
