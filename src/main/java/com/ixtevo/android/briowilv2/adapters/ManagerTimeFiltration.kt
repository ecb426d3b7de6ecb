/*
 * Builds a weekly filtration schedule as 672 quarter-hour flags from the slot times and settings
 * read out of ManagerWebservicesDataProtocol, then turns it into two texts: the next start or stop
 * time, and today's total run time. mainFiltrationCalender drives each pass. It checks the mode,
 * then actualiseFiltrationCalendar converts the inputs, forces inactive slots to a disabled value,
 * and redraws only when HaveThereBeenAnyChangesFiltration finds a field that differs from its
 * last_ copy. A redraw clears the array and calls AddTimeSlot once per slot; each slot is drawn on
 * Monday and copied to the other days, and every call refreshes FiltrationCalendarMessage.
 * getSumOn then counts today's quarters into FiltrationCalendarMessageSum; all state is companion
 * fields read and written in place without locking.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.models.Converter
import com.ixtevo.android.briowilv2.models.TimeRangeConverter

/**
 * Holds no instance state; every field and function is in the companion object.
 */
class ManagerTimeFiltration {
    /**
     * One copy of the schedule and its inputs exists per process, so any code touching these
     * fields sees and changes the same array and values; calls from several threads could read a
     * half-drawn array.
     */
    companion object {
        /**
         * Tag passed to every ManagerDebug.syso call in this class, along with the calling
         * method's name found through an anonymous object's enclosing method.
         */
        val localClassName = ManagerTimeFiltration::class.java.simpleName

        // Here is the schedule of the filtration over one week
        // the array is a boolean array sized (96x7 =)672 (every 15 minutes)
        // indexes 00 to 95 represents the monday (from 0:00 to 23:45)
        // indexes 480 to 575 represents the saturday (from 0:00 to 23:45)
        // indexes 576 to 671 represents the sunday (from 0:00 to 23:45)
        val FiltrationCalendar = BooleanArray(96 * 7)
        /**
         * Next-change text for the user. Only GetNextChangeFiltrationCalendar writes it, so it
         * keeps its last value when a pass does not redraw.
         */
        var FiltrationCalendarMessage = "..."

        // These will be the tilda hex times converted to positions
        var p1_on_quarter = 987654321
        var p1_off_quarter = 987654321
        var p2_on_quarter = 987654321
        var p2_off_quarter = 987654321
        var p3_on_quarter = 987654321
        var p3_off_quarter = 987654321
        /**
         * Weekend slot quarters. They are filled the same way as p1 to p3 but drawn with isWeekEnd
         * true, so they only reach Saturday and Sunday, and only when wkf_on is "1".
         */
        var pw1_on_quarter = 987654321
        var pw1_off_quarter = 987654321
        var pw2_on_quarter = 987654321
        var pw2_off_quarter = 987654321
        var pw3_on_quarter = 987654321
        var pw3_off_quarter = 987654321
        /**
         * Quarter positions read from the *_clc inputs. In mode "11" they end each slot instead of
         * the off quarters; in mode "01" they are compared for changes but never drawn.
         */
        var fil1_clc_quarter = 987654321
        var fil2_clc_quarter = 987654321
        var fil3_clc_quarter = 987654321
        var filw1_clc_quarter = 987654321
        var filw2_clc_quarter = 987654321
        var filw3_clc_quarter = 987654321

        // if the time slot is active
        var fil1_plg = false
        var fil2_plg = false
        var fil3_plg = false
        var filw1_plg = false
        var filw2_plg = false
        var filw3_plg = false

        // filtration mode: manual or auto, with or without thermo
        var MF_FILT = "987654321"

        // if the filter follows the "auxiliaire"
        var W_MFA = "0"

        // if the aux depends on the filter
        var AX_ASS = "0"

        // if the filter depends on the lighting
        var EC_MFP = "0"

        // if the weekend slots are used
        var wkf_on = "0"


        // Last retained values, used to detect changes
        var last_p1_on_quarter = 987654321
        var last_p1_off_quarter = 987654321
        var last_p2_on_quarter = 987654321
        var last_p2_off_quarter = 987654321
        var last_p3_on_quarter = 987654321
        var last_p3_off_quarter = 98765432
        var last_pw1_on_quarter = 987654321
        var last_pw1_off_quarter = 987654321
        var last_pw2_on_quarter = 987654321
        var last_pw2_off_quarter = 987654321
        var last_pw3_on_quarter = 987654321
        var last_pw3_off_quarter = 987654321
        var last_fil1_clc_quarter = 987654321
        var last_fil2_clc_quarter = 987654321
        var last_fil3_clc_quarter = 987654321
        var last_filw1_clc_quarter = 987654321
        var last_filw2_clc_quarter = 987654321
        var last_filw3_clc_quarter = 987654321

        // if the time slot is active
        var last_fil1_plg = false
        var last_fil2_plg = false
        var last_fil3_plg = false
        var last_filw1_plg = false
        var last_filw2_plg = false
        var last_filw3_plg = false

        // filtration mode: manual or auto, with or without thermo
        var last_MF_FILT = "987654321"

        // if the filter follows the "auxiliaire"
        var last_W_MFA = "0"

        // if the aux depends on the filter
        var last_AX_ASS = "0"

        // if the filter depends on the lighting
        var last_EC_MFP = "0"

        // if the weekend slots are used
        var last_wkf_on = "0"

        // This is the message that will appear
        var FiltrationCalendarMessageSum = ""

        /**
         * Compares each current field with its last_ copy in a fixed order and stops at the first
         * difference. The call is not read-only: RetainValidValues copies every current field into
         * its last_ copy before true is returned, so a second call with no new input returns
         * false. A caller that gets true must redraw in that same pass, because the change will
         * not be reported again. Example: if only W_MFA goes from "0" to "1", every earlier check
         * passes, W_MFA differs, all fields are retained and true is returned.
         */
        fun HaveThereBeenAnyChangesFiltration(): Boolean {
            ManagerDebug.syso("we check the validity of the data", object{}.javaClass.enclosingMethod?.name, this.localClassName)
            ManagerDebug.syso("We are looking for changes to make", object{}.javaClass.enclosingMethod?.name, this.localClassName)
            if (p1_on_quarter != last_p1_on_quarter) {
                ManagerDebug.syso("a change was found in : p1_on_quarter = $p1_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (p1_off_quarter != last_p1_off_quarter) {
                ManagerDebug.syso("a change was found in : p1_off_quarter = $p1_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (p2_on_quarter != last_p2_on_quarter) {
                ManagerDebug.syso("a change was found in : p2_on_quarter = $p2_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (p2_off_quarter != last_p2_off_quarter) {
                ManagerDebug.syso("a change was found in : p2_off_quarter = $p2_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (p3_on_quarter != last_p3_on_quarter) {
                ManagerDebug.syso("a change was found in : p3_on_quarter = $p3_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (p3_off_quarter != last_p3_off_quarter) {
                ManagerDebug.syso("a change was found in : p3_off_quarter = $p3_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }

            if (pw1_on_quarter != last_pw1_on_quarter) {
                ManagerDebug.syso("a change was found in : pw1_on_quarter = $pw1_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (pw1_off_quarter != last_pw1_off_quarter) {
                ManagerDebug.syso("a change was found in : pw1_off_quarter = $pw1_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (pw2_on_quarter != last_pw2_on_quarter) {
                ManagerDebug.syso("a change was found in : pw2_on_quarter = $pw2_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (pw2_off_quarter != last_pw2_off_quarter) {
                ManagerDebug.syso("a change was found in : pw2_off_quarter = $pw2_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (pw3_on_quarter != last_pw3_on_quarter) {
                ManagerDebug.syso("a change was found in : pw3_on_quarter = $pw3_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (pw3_off_quarter != last_pw3_off_quarter) {
                ManagerDebug.syso("a change was found in : pw3_off_quarter = $pw3_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }

            if (fil1_clc_quarter != last_fil1_clc_quarter) {
                ManagerDebug.syso("a change was found in : fil1_clc_quarter = $fil1_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (fil2_clc_quarter != last_fil2_clc_quarter) {
                ManagerDebug.syso("a change was found in : fil2_clc_quarter = $fil2_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (fil3_clc_quarter != last_fil3_clc_quarter) {
                ManagerDebug.syso("a change was found in : fil3_clc_quarter = $fil3_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }

            if (filw1_clc_quarter != last_filw1_clc_quarter) {
                ManagerDebug.syso("a change was found in : filw1_clc_quarter = $filw1_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (filw2_clc_quarter != last_filw2_clc_quarter) {
                ManagerDebug.syso("a change was found in : filw2_clc_quarter = $filw2_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (filw3_clc_quarter != last_filw3_clc_quarter) {
                ManagerDebug.syso("a change was found in : filw3_clc_quarter = $filw3_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            // String settings are compared with Kotlin structural equality, so the same text sent
            // again counts as no change.
            if (MF_FILT != last_MF_FILT) {
                ManagerDebug.syso("a change was found in : MF_FILT = $MF_FILT", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (W_MFA != last_W_MFA) {
                ManagerDebug.syso("a change was found in : W_MFA = $W_MFA", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (AX_ASS != last_AX_ASS) {
                ManagerDebug.syso("a change was found in : AX_ASS = $AX_ASS", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (EC_MFP != last_EC_MFP) {
                ManagerDebug.syso("a change was found in : EC_MFP = $EC_MFP", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (wkf_on != last_wkf_on) {
                ManagerDebug.syso("a change was found in : wkf_on = $wkf_on", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            // A flag turning off usually shows up in an earlier check, because
            // actualiseFiltrationCalendar then forces that slot's quarters to 0xFF.
            if (fil1_plg != last_fil1_plg) {
                ManagerDebug.syso("a change was found in : fil1_plg = $fil1_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (fil2_plg != last_fil2_plg) {
                ManagerDebug.syso("a change was found in : fil2_plg = $fil2_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (fil3_plg != last_fil3_plg) {
                ManagerDebug.syso("a change was found in : fil3_plg = $fil3_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }

            if (filw1_plg != last_filw1_plg) {
                ManagerDebug.syso("a change was found in : filw1_plg = $filw1_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (filw2_plg != last_filw2_plg) {
                ManagerDebug.syso("a change was found in : filw2_plg = $filw2_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            if (filw3_plg != last_filw3_plg) {
                ManagerDebug.syso("a change was found in : filw3_plg = $filw3_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
                RetainValidValues()
                return true
            }
            // Reached only when every field equals its last_ copy; the baseline is left as it was.
            ManagerDebug.syso("No changes were found", object{}.javaClass.enclosingMethod?.name, localClassName)
            return false
        }

        /**
         * Copies every compared field into its last_ copy, not just the one that changed, so after
         * a true result the whole set becomes the new baseline. A field added to the checks must
         * also be copied here, or it would report a change on every pass.
         */
        fun RetainValidValues(){
            last_p1_on_quarter = p1_on_quarter
            last_p1_off_quarter = p1_off_quarter
            last_p2_on_quarter = p2_on_quarter
            last_p2_off_quarter = p2_off_quarter
            last_p3_on_quarter = p3_on_quarter
            last_p3_off_quarter = p3_off_quarter

            last_pw1_on_quarter = pw1_on_quarter
            last_pw1_off_quarter = pw1_off_quarter
            last_pw2_on_quarter = pw2_on_quarter
            last_pw2_off_quarter = pw2_off_quarter
            last_pw3_on_quarter = pw3_on_quarter
            last_pw3_off_quarter = pw3_off_quarter

            last_fil1_clc_quarter = fil1_clc_quarter;
            last_fil2_clc_quarter = fil2_clc_quarter;
            last_fil3_clc_quarter = fil3_clc_quarter;
            last_filw1_clc_quarter = filw1_clc_quarter;
            last_filw2_clc_quarter = filw2_clc_quarter;
            last_filw3_clc_quarter = filw3_clc_quarter;

            last_fil1_plg = fil1_plg
            last_fil2_plg = fil2_plg
            last_fil3_plg = fil3_plg
            last_filw1_plg = filw1_plg
            last_filw2_plg = filw2_plg
            last_filw3_plg = filw3_plg

            last_MF_FILT = MF_FILT
            last_W_MFA = W_MFA
            last_AX_ASS = AX_ASS
            last_EC_MFP = EC_MFP
            last_wkf_on = wkf_on
        }

        /**
         * Refreshes all inputs, then redraws only on change. The slot flags must be applied before
         * the change check, so a slot switched off compares as 0xFF and edits to its raw times do
         * not trigger a redraw. Only modes "01" and "11" draw. Any other MF_FILT value, or a
         * wkf_on other than "0" or "1", leaves the array as it was, even though the new values
         * have already been retained as the baseline.
         */
        fun actualiseFiltrationCalendar(){
            // Each result is used as a quarter position within one day: AddTimeSlot draws values 0
            // to 96 and skips anything from 97 up.
            p1_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.p1_on)
            p1_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.p1_off)
            p2_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.p2_on)
            p2_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.p2_off)
            p3_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.p3_on)
            p3_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.p3_off)
            ManagerDebug.syso("p1_on_quarter = $p1_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("p1_off_quarter = $p1_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("p2_on_quarter = $p2_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("p2_off_quarter = $p2_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("p3_on_quarter = $p3_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("p3_off_quarter = $p3_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)

            pw1_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.pw1_on)
            pw1_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.pw1_off)
            pw2_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.pw2_on)
            pw2_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.pw2_off)
            pw3_on_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.pw3_on)
            pw3_off_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.pw3_off)
            ManagerDebug.syso("pw1_on_quarter = $pw1_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("pw1_off_quarter = $pw1_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("pw2_on_quarter = $pw2_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("pw2_off_quarter = $pw2_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("pw3_on_quarter = $pw3_on_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("pw3_off_quarter = $pw3_off_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)

            fil1_clc_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.fil1_clc)
            fil2_clc_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.fil2_clc)
            fil3_clc_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.fil3_clc)

            filw1_clc_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.filw1_clc)
            filw2_clc_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.filw2_clc)
            filw3_clc_quarter = Converter.FromTildaHalfHourHexToPosition(ManagerWebservicesDataProtocol.filw3_clc)
            ManagerDebug.syso("fil1_clc_quarter = $fil1_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("fil2_clc_quarter = $fil2_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("fil3_clc_quarter = $fil3_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("filw1_clc_quarter = $filw1_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("filw2_clc_quarter = $filw2_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("filw3_clc_quarter = $filw3_clc_quarter", object{}.javaClass.enclosingMethod?.name, localClassName)

            // These per-slot active flags decide, just below, which slots are forced to the
            // disabled value.
            fil1_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.fil1_plg)
            fil2_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.fil2_plg)
            fil3_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.fil3_plg)
            filw1_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.filw1_plg)
            filw2_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.filw2_plg)
            filw3_plg = Converter.FromStringToBoolean(ManagerWebservicesDataProtocol.filw3_plg)
            ManagerDebug.syso("fil1_plg = $fil1_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("fil2_plg = $fil2_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("fil3_plg = $fil3_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("filw1_plg = $filw1_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("filw2_plg = $filw2_plg", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("filw3_plg = $filw3_plg", object{}.javaClass.enclosingMethod?.name, localClassName)

            // An inactive slot gets 0xFF (255) in all three of its quarters. Since 255 is above
            // 96, AddTimeSlot aborts for that slot in both modes and it adds nothing to the
            // calendar.
            if (!fil1_plg) {
                p1_on_quarter = 0x000000FF
                p1_off_quarter = 0x000000FF
                fil1_clc_quarter = 0x000000FF
            }
            if (!fil2_plg) {
                p2_on_quarter = 0x000000FF
                p2_off_quarter = 0x000000FF
                fil2_clc_quarter = 0x000000FF
            }
            if (!fil3_plg) {
                p3_on_quarter = 0x000000FF
                p3_off_quarter = 0x000000FF
                fil3_clc_quarter = 0x000000FF
            }
            if (!filw1_plg) {
                pw1_on_quarter = 0x000000FF
                pw1_off_quarter = 0x000000FF
                filw1_clc_quarter = 0x000000FF
            }
            if (!filw2_plg) {
                pw2_on_quarter = 0x000000FF
                pw2_off_quarter = 0x000000FF
                filw2_clc_quarter = 0x000000FF
            }
            if (!filw3_plg) {
                pw3_on_quarter = 0x000000FF
                pw3_off_quarter = 0x000000FF
                filw3_clc_quarter = 0x000000FF
            }


            // These settings are never drawn into the array; W_MFA and EC_MFP only change the text
            // chosen by GetNextChangeFiltrationCalendar.
            W_MFA = ManagerWebservicesDataProtocol.W_MFA
            AX_ASS = ManagerWebservicesDataProtocol.AX_ASS
            EC_MFP = ManagerWebservicesDataProtocol.EC_MFP
            wkf_on = ManagerWebservicesDataProtocol.wkf_on
            // MF_FILT1 comes first, so MF_FILT1 "1" and MF_FILT0 "1" give "11"; CheckFiltration
            // and the when below both match on this two-character code.
            MF_FILT = ManagerWebservicesDataProtocol.MF_FILT1 + ManagerWebservicesDataProtocol.MF_FILT0
            ManagerDebug.syso("MF_FILT = $MF_FILT", object{}.javaClass.enclosingMethod?.name, localClassName)

            // Must come after every field above is set, because the check retains all of them as
            // the new baseline in the same step.
            if (HaveThereBeenAnyChangesFiltration()) {
                ManagerDebug.syso("There have been changes in filtration !", object{}.javaClass.enclosingMethod?.name, localClassName)
                // Each drawing branch clears the whole array first, so the result depends only on
                // the current inputs and not on earlier passes.
                when (MF_FILT) {
                    "01" -> {
                        // In this state, the slots run from the on times to the off times
                        ManagerDebug.syso("MOD : AUTO NO THERM", object{}.javaClass.enclosingMethod?.name, localClassName)
                        ManagerDebug.syso("ManagerWebservicesDataProtocol.wkf_on = ${ManagerWebservicesDataProtocol.wkf_on}", object{}.javaClass.enclosingMethod?.name, localClassName)
                        // The weekend switch is read from ManagerWebservicesDataProtocol.wkf_on
                        // directly; it holds the same text that was copied into wkf_on above.
                        when (ManagerWebservicesDataProtocol.wkf_on) {
                            "0" -> {
                                ManagerDebug.syso("MOD : WE OFF", object{}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                AddTimeSlot(p1_on_quarter, p1_off_quarter, false)
                                AddTimeSlot(p2_on_quarter, p2_off_quarter, false)
                                AddTimeSlot(p3_on_quarter, p3_off_quarter, false)
                            }

                            "1" -> {
                                ManagerDebug.syso("MOD : WE ON", object{}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                AddTimeSlot(p1_on_quarter, p1_off_quarter, false)
                                AddTimeSlot(p2_on_quarter, p2_off_quarter, false)
                                AddTimeSlot(p3_on_quarter, p3_off_quarter, false)
                                // duplicateMondayFiltrationCalendar has already copied the weekday
                                // slots onto Saturday and Sunday, so those two days are wiped here
                                // before the weekend slots are drawn; without this, weekday times
                                // would stay on the weekend.
                                CleanWeekendCalendar()
                                // Each weekend call resets Monday, draws the slot there, ORs it
                                // onto Saturday and Sunday, and then restores Monday from Tuesday.
                                AddTimeSlot(pw1_on_quarter, pw1_off_quarter, true)
                                AddTimeSlot(pw2_on_quarter, pw2_off_quarter, true)
                                AddTimeSlot(pw3_on_quarter, pw3_off_quarter, true)
                            }
                        }
                    }

                    "11" -> {
                        // In this state, the slots run from the on times to the clc times
                        ManagerDebug.syso("MOD : AUTO THERM", object{}.javaClass.enclosingMethod?.name, localClassName)
                        when (ManagerWebservicesDataProtocol.wkf_on) {
                            "0" -> {
                                ManagerDebug.syso("MOD : WE OFF", object{}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                // In this mode the slot ends at the clc quarter, and the off
                                // quarter is passed as the fourth argument, which AddTimeSlot only
                                // uses to skip the slot when it is 97 or more. Example: on 32, clc
                                // 40 and off 48 mark quarters 32 to 39, that is 8:00 up to 10:00,
                                // on Monday and then on the other days.
                                AddTimeSlot(p1_on_quarter, fil1_clc_quarter, false, p1_off_quarter)
                                AddTimeSlot(p2_on_quarter, fil2_clc_quarter, false, p2_off_quarter)
                                AddTimeSlot(p3_on_quarter, fil3_clc_quarter, false, p3_off_quarter)
                            }

                            "1" -> {
                                ManagerDebug.syso("MOD : WE ON", object{}.javaClass.enclosingMethod?.name, localClassName)
                                CleanCalendar()
                                AddTimeSlot(p1_on_quarter, fil1_clc_quarter, false, p1_off_quarter)
                                AddTimeSlot(p2_on_quarter, fil2_clc_quarter, false, p2_off_quarter)
                                AddTimeSlot(p3_on_quarter, fil3_clc_quarter, false, p3_off_quarter)
                                CleanWeekendCalendar()
                                // Weekend slots follow the same on-to-clc rule, with the filw*_clc
                                // quarters as their ends.
                                AddTimeSlot(pw1_on_quarter, filw1_clc_quarter, true, pw1_off_quarter)
                                AddTimeSlot(pw2_on_quarter, filw2_clc_quarter, true, pw2_off_quarter)
                                AddTimeSlot(pw3_on_quarter, filw3_clc_quarter, true, pw3_off_quarter)
                            }
                        }
                    }
                }
            } else {
                // Without a change, the array and FiltrationCalendarMessage keep their values from
                // the last redraw.
                ManagerDebug.syso("no changes abort", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }

        /**
         * Draws one slot into the array. Quarters run from 0 to 95 within a day and the end is
         * exclusive, so an end of 96 means up to midnight. The slot is always drawn on the Monday
         * block (indexes 0 to 95) and then spread by a duplicate function, so the caller must
         * first clear the array, and for weekend slots the weekend block. Every exit, the aborts
         * included, ends by recomputing FiltrationCalendarMessage.
         */
        fun AddTimeSlot(begin_time_in: Int, end_time_in: Int, isWeekEnd: Boolean = false, filt_clc: Int = 0) {
            var begin_time = begin_time_in
            var end_time = end_time_in

            ManagerDebug.syso("The time range is $begin_time to $end_time", object{}.javaClass.enclosingMethod?.name, localClassName)

            // Case : the time slot is disabled (thermo) -> abort
            if (filt_clc >= 97) {
                // filt_clc defaults to 0, so only mode "11" callers, which pass the off quarter
                // here, can reach this abort.
                ManagerDebug.syso("The time range is disabled (thermo) -> abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                GetNextChangeFiltrationCalendar()
                return
            }

            // Case : the time range is disabled -> abort
            if (begin_time >= 97 || end_time >= 97) {
                // An end at 97 or more, such as the 255 set for an inactive slot, leaves the
                // calendar untouched.
                ManagerDebug.syso("The time range is disabled -> abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                GetNextChangeFiltrationCalendar()
                return
            }

            // Equal on and off quarters mean a whole day: on 32 and off 32 become 0 and 96, which
            // marks quarters 0 to 95.
            if (begin_time == end_time) {
                ManagerDebug.syso("The time ranges are the sames -> adapt", object{}.javaClass.enclosingMethod?.name, localClassName)
                begin_time = 0
                end_time = 96
            }

            ManagerDebug.syso("First we manage the first monday", object{}.javaClass.enclosingMethod?.name, localClassName)
            // Monday is the scratch area for the slot being drawn. For a weekend slot, Monday is
            // cleared first, so the weekday pattern left on Monday does not reach Saturday and
            // Sunday. Weekday slots do not clear Monday, so p1 to p3 add up there.
            if (isWeekEnd == true) {
                resetMondayFiltrationCalendar()
            }

            // Case : the time slot is during the day
            if (begin_time < end_time) {
                ManagerDebug.syso("Case : the time slot is during the day, we activate between the ranges", object{}.javaClass.enclosingMethod?.name, localClassName)
                // end_time is exclusive: begin 32 and end 40 set quarters 32 to 39, that is 8:00
                // up to 10:00.
                for (i: Int in begin_time..(end_time - 1)) {
                    FiltrationCalendar[i] = true
                }
            }
            // Logging only; the array is printed after each drawing step.
            printFiltrationCalendar()

            // Case : the time slot is not during the day
            if (begin_time > end_time) {
                ManagerDebug.syso("Case : the time slot is not during the day", object{}.javaClass.enclosingMethod?.name, localClassName)
                // A slot that passes midnight is split into two pieces within the same day and
                // does not spill into the next day. Example: begin 88 and end 8 set quarters 0 to
                // 7 and 88 to 95, that is 0:00 to 2:00 and 22:00 to midnight.
                for (i in 0..(end_time - 1)) {
                    FiltrationCalendar[i] = true
                }
                for (i in begin_time..95) {
                    FiltrationCalendar[i] = true
                }
            }
            printFiltrationCalendar()

            // change the other days
            if (isWeekEnd == false) {
                ManagerDebug.syso("duplicateMondayFiltrationCalendar", object{}.javaClass.enclosingMethod?.name, localClassName)
                // Overwrites all six other days with Monday. Monday holds every weekday slot drawn
                // so far, so the copy after the last slot leaves the full weekday pattern on every
                // day, the weekend included.
                duplicateMondayFiltrationCalendar()
            }

            if (isWeekEnd == true) {
                ManagerDebug.syso("duplicateWeekEndFiltrationCalendar", object{}.javaClass.enclosingMethod?.name, localClassName)
                duplicateWeekEndFiltrationCalendar()
            }
            // Runs after every slot, so the message reflects the calendar as drawn so far; the
            // value left after the last slot is the one that stays.
            GetNextChangeFiltrationCalendar()
        }
        /**
         * Picks the text about the next change. Fixed texts are assigned in turn, each later one
         * overriding the earlier: no active quarter gives the no-timeslots warning, then all
         * quarters active gives the 24h text, then W_MFA, then EC_MFP, then both together. Only if
         * none of these applies does the scan run. It moves forward from ManagerTime.calendarTime,
         * and the first quarter whose state differs from the current one gives a start time if
         * that quarter is active, or a stop time if it is not.
         */
        fun GetNextChangeFiltrationCalendar(){
            var iterator = ManagerTime.calendarTime
            // ManagerTime.calendarTime is used as an index into the 672 flags, counted from Monday
            // 0:00, so it must lie between 0 and 671 or this read throws.
            val current_state = FiltrationCalendar[ManagerTime.calendarTime]
            var checking_state = false
            var message =""
            ManagerDebug.syso("iterator = $iterator", object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("current_state = $current_state", object{}.javaClass.enclosingMethod?.name, localClassName)

            // This placeholder also drives the loop below: the scan goes on only while message
            // still equals it.
            message = "Chargement..."
            ManagerDebug.syso("message = $message", object{}.javaClass.enclosingMethod?.name, localClassName)

            if (FiltrationCalendar.contains(true) == false)
            {
                message = ManagerUI.texts.getString(R.string.Schedule_NoTimeslots_Warning)
            }

            // With no true or no false in the array there is no change to find, so these fixed
            // texts take the place of the scan.
            if (FiltrationCalendar.contains(false) == false)
            {
                message = "Allumé 24h/24"
            }

            // The W_MFA and EC_MFP texts override the schedule texts because they are assigned
            // later; when both are "1", the combined text below wins.
            if (W_MFA == "1") {
                ManagerDebug.syso("La filtration est asservie à l'auxilaire", object{}.javaClass.enclosingMethod?.name, localClassName)
                message = "La filtration est asservie à l'auxilaire"
            }

            if (EC_MFP == "1") {
                ManagerDebug.syso("La filtration est asservie à éclairage", object{}.javaClass.enclosingMethod?.name, localClassName)
                message = "La filtration est asservie à éclairage"
            }

            if ((EC_MFP == "1") and (W_MFA == "1")) {
                ManagerDebug.syso("La filtration est asservie à éclairage et à l'auxilaire", object{}.javaClass.enclosingMethod?.name, localClassName)
                message = "La filtration est asservie à éclairage et à l'auxilaire"
            }

            // Lets the scan pass the end of the week once. The index starts at the current
            // quarter, so after wrapping the change may lie before it.
            var abort = false

            while(message == "Chargement...") {
                checking_state = FiltrationCalendar[iterator]
                ManagerDebug.syso("checking_state = $checking_state", object{}.javaClass.enclosingMethod?.name, localClassName)


                // The first quarter examined is the current one, which always equals
                // current_state, so a change can only be found from the next quarter on.
                if (current_state != checking_state) {
                    ManagerDebug.syso("$current_state != $checking_state", object{}.javaClass.enclosingMethod?.name, localClassName)


                    if(checking_state){
                        // case the calendar goes from idle to run
                        message = ManagerUI.texts.getString(R.string.Schedule_StartAt_Format)
                        // The "%@" in the format string is replaced with the time that
                        // TimeRangeConverter.IntToMessage gives for the found index. Example: the
                        // current quarter is 100, Tuesday 1:00, it is idle, and Tuesday's slot
                        // starts at 8:00; the first active index is 96 + 32 = 128, which produces
                        // the start text.
                        message =  message.replace("%@",TimeRangeConverter.IntToMessage(iterator))
                        ManagerDebug.syso("message = $message", object{}.javaClass.enclosingMethod?.name, localClassName)

                    }else {
                        // case the calendar goes from run to idle
                        message = ManagerUI.texts.getString(R.string.Schedule_StopAt_Format)
                        message =  message.replace("%@",TimeRangeConverter.IntToMessage(iterator))
                        ManagerDebug.syso("message = $message", object{}.javaClass.enclosingMethod?.name, localClassName)

                    }
                }

                // preparing to go to the next iteration
                if (iterator < 671) {
                    ManagerDebug.syso("iterator = $iterator", object{}.javaClass.enclosingMethod?.name, localClassName)

                    iterator++
                    ManagerDebug.syso("iterator = $iterator", object{}.javaClass.enclosingMethod?.name, localClassName)

                } else {

                    // case we reached the end of the week: wrap around once, then abort
                    ManagerDebug.syso("iterator = $iterator", object{}.javaClass.enclosingMethod?.name, localClassName)

                    // The first time index 671 is passed, the scan restarts at 0; reaching 671 a
                    // second time sets the error text, which also ends the loop.
                    if (abort == false) {
                        abort = true
                        iterator = 0
                    } else {
                        // should never happen
                        message = "La filtration n'est pas programmée correctement"
                    }
                    ManagerDebug.syso("iterator = $iterator", object{}.javaClass.enclosingMethod?.name, localClassName)

                }

            }// end while
            // Stored for the UI whether a fixed text or a scanned change time was chosen.
            FiltrationCalendarMessage = message
            ManagerDebug.syso("FiltrationCalendarMessage = $FiltrationCalendarMessage", object{}.javaClass.enclosingMethod?.name, localClassName)

        }

        /**
         * Counts the active quarters in one day block. day uses 1 for Sunday, then 2 for Monday up
         * to 7 for Saturday, and is mapped onto the Monday-first array: day 4 reads indexes 192 to
         * 287, and day 1 reads 576 to 671. Any other value leaves both the start and the end at 0,
         * so only index 0 is counted.
         */
        fun RetrieveTheNumberOfQuarterHoursOfActivationOnAParticularDay(day: Int): Int {
            var i: Int = 0

            // Start index of the block; day 2 keeps the initial 0.
            i = if(day == 3) 96*1 else 0
            i = if(day == 4) 96*2 else i
            i = if(day == 5) 96*3 else i
            i = if(day == 6) 96*4 else i
            i = if(day == 7) 96*5 else i
            i = if(day == 1) 96*6 else i // sunday

            // Last index of the block, inclusive; for any value outside 1 to 7 it stays 0.
            var iteratorMax = if(day == 2) ((96*1)-1) else 0
            iteratorMax = if(day == 3) ((96*2)-1) else iteratorMax
            iteratorMax = if(day == 4) ((96*3)-1) else iteratorMax
            iteratorMax = if(day == 5) ((96*4)-1) else iteratorMax
            iteratorMax = if(day == 6) ((96*5)-1) else iteratorMax
            iteratorMax = if(day == 7) ((96*6)-1) else iteratorMax
            iteratorMax = if(day == 1) ((96*7)-1) else iteratorMax

            var Compteur: Int = 0

            var booleanOn = false
            while(i<=(iteratorMax)) {
                booleanOn = FiltrationCalendar[i]

                if(booleanOn){
                    Compteur++
                }
                i++
            }
            return Compteur
        }

        /**
         * Sets all 672 quarters to false; every redraw in actualiseFiltrationCalendar starts here.
         */
        fun CleanCalendar(){
            var i: Int = 0
            while(i<=((96*7)-1)) {
                FiltrationCalendar[i] =  false
                i++
            }
            ManagerDebug.syso("Calendar cleaned", object{}.javaClass.enclosingMethod?.name, localClassName)
        }

        /**
         * Clears only Saturday and Sunday, indexes 480 to 671, and leaves Monday to Friday as
         * drawn.
         */
        fun CleanWeekendCalendar(){
            var i: Int = 96*5
            while(i<=((96*7)-1)) {
                FiltrationCalendar[i] =  false
                i++
            }
            ManagerDebug.syso("Calendar cleaned", object{}.javaClass.enclosingMethod?.name, localClassName)
        }

        /**
         * Copies quarters 0 to 95 to the same quarter of each of the six other day blocks,
         * replacing what was there. For example, Monday quarter 32 is copied to 128, 224, 320,
         * 416, 512 and 608.
         */
        fun duplicateMondayFiltrationCalendar(){
            var i: Int = 0
            while(i<=((96*1)-1)) {
                FiltrationCalendar[i+(96*1)] =  FiltrationCalendar[i]
                FiltrationCalendar[i+(96*2)] =  FiltrationCalendar[i]
                FiltrationCalendar[i+(96*3)] =  FiltrationCalendar[i]
                FiltrationCalendar[i+(96*4)] =  FiltrationCalendar[i]
                FiltrationCalendar[i+(96*5)] =  FiltrationCalendar[i]
                FiltrationCalendar[i+(96*6)] =  FiltrationCalendar[i]
                i++
            }
        }

        /**
         * Clears the Monday block only. AddTimeSlot calls it before drawing a weekend slot, so
         * Monday can serve as scratch space.
         */
        fun resetMondayFiltrationCalendar(){
            var i: Int = 0
            while(i<=((96*1)-1)) {
                FiltrationCalendar[i] =  false
                i++
            }
        }

        /**
         * Clears the Saturday and Sunday blocks, indexes 480 to 671, one quarter of each day per
         * step.
         */
        fun resetWeekEndFiltrationCalendar(){
            var i: Int = 0
            while(i<=((96*1)-1)) {
                FiltrationCalendar[i+(96*5)] =  false
                FiltrationCalendar[i+(96*6)] =  false
                i++
            }
        }

        /**
         * Adds the scratch Monday onto Saturday and Sunday, then rebuilds Monday from Tuesday.
         * This relies on Tuesday still holding the weekday pattern written by
         * duplicateMondayFiltrationCalendar.
         */
        fun duplicateWeekEndFiltrationCalendar(){
            var i: Int = 0
            while(i<=((96*1)-1)) {
                // ORing instead of copying keeps the weekend slots drawn by earlier calls, so pw1
                // to pw3 add up on Saturday and Sunday.
                FiltrationCalendar[i+(96*5)] =  FiltrationCalendar[i+(96*5)] || FiltrationCalendar[i]
                FiltrationCalendar[i+(96*6)] =  FiltrationCalendar[i+(96*6)] || FiltrationCalendar[i]
                i++
            }

            i = 0
            while(i<=((96*1)-1)) {
                FiltrationCalendar[i] =  false
                i++
            }

            // Weekend drawing writes only Monday, Saturday and Sunday, which is why Tuesday is
            // still intact to copy from.
            i = 0
            while(i<=((96*1)-1)) {
                FiltrationCalendar[i] =  FiltrationCalendar[i+(96*1)]
                i++
            }
        }

        /**
         * Logs the whole array as 96 rows, one per quarter of the day, with seven columns from
         * Monday to Sunday; it changes nothing.
         */
        fun printFiltrationCalendar(){
            ManagerDebug.syso("BEGIN printFiltrationCalendar",
                object{}.javaClass.enclosingMethod?.name,
                localClassName)
            // Display
            var iterator: Int = 0
            var iterator_t1: Int = 96*1
            var iterator_t2: Int = 96*2
            var iterator_t3: Int = 96*3
            var iterator_t4: Int = 96*4
            var iterator_t5: Int = 96*5
            var iterator_t6: Int = 96*6
            var Description: String = "\n\n\n"

            // iterator_t6 starts at 576 and the loop stops once it passes 671, which gives exactly
            // 96 rows.
            while(iterator_t6 <= ((96*7)-1)) {

                Description = Description + FiltrationCalendar[iterator] + "\t|\t"
                Description = Description + FiltrationCalendar[iterator_t1] + "\t|\t"
                Description = Description + FiltrationCalendar[iterator_t2] + "\t|\t"
                Description = Description + FiltrationCalendar[iterator_t3] + "\t|\t"
                Description = Description + FiltrationCalendar[iterator_t4] + "\t|\t"
                Description = Description + FiltrationCalendar[iterator_t5] + "\t|\t"
                Description = Description + FiltrationCalendar[iterator_t6] + "\t|\t"

                iterator++
                iterator_t1++
                iterator_t2++
                iterator_t3++
                iterator_t4++
                iterator_t5++
                iterator_t6++

                Description = Description + "\n"
            }
            ManagerDebug.syso(Description,
                object{}.javaClass.enclosingMethod?.name,
                localClassName)


            ManagerDebug.syso("END printFiltrationCalendar",
                object{}.javaClass.enclosingMethod?.name,
                localClassName)
        }

        /**
         * Returns true only for MF_FILT "01" or "11", the two modes that
         * actualiseFiltrationCalendar can draw. "00", "10" and any other text, the initial value
         * included, give false.
         */
        fun CheckFiltration(): Boolean {
            var checkMFT = false

            ManagerDebug.syso("We check that we have a reason to do the function",
                object{}.javaClass.enclosingMethod?.name,
                localClassName)

            if(MF_FILT == "00") {
                ManagerDebug.syso("MOD : MANUAL NO THERM -> ABORT",
                    object{}.javaClass.enclosingMethod?.name,
                    localClassName)
                checkMFT = false
            }

            if(MF_FILT == "01") {
                ManagerDebug.syso("MOD : AUTO NO THERM -> PASS",
                    object{}.javaClass.enclosingMethod?.name,
                    localClassName)
                checkMFT = true
            }

            if(MF_FILT == "10") {
                ManagerDebug.syso("MOD : MANUAL THERM -> ABORT",
                    object{}.javaClass.enclosingMethod?.name,
                    localClassName)
                checkMFT = false
            }

            if(MF_FILT == "11") {
                ManagerDebug.syso("MOD : AUTO THERM -> PASS",
                    object{}.javaClass.enclosingMethod?.name,
                    localClassName)
                checkMFT = true
            }

            return checkMFT
        }

        /**
         * Entry point for one pass. MF_FILT is built here first so CheckFiltration judges the
         * current mode; actualiseFiltrationCalendar builds it again in the same way. When the
         * check fails nothing is updated, and both messages keep their old values.
         */
        fun mainFiltrationCalender(){
            MF_FILT = ManagerWebservicesDataProtocol.MF_FILT1 + ManagerWebservicesDataProtocol.MF_FILT0
            if(CheckFiltration()){
                ManagerTimeFiltration.actualiseFiltrationCalendar()
                ManagerTimeFiltration.printFiltrationCalendar()
                // Runs even when actualiseFiltrationCalendar found no change, so the total follows
                // the current day using the retained array.
                ManagerTimeFiltration.getSumOn()
            } else {
                ManagerDebug.syso("Check Filtration fail",
                    object{}.javaClass.enclosingMethod?.name,
                    localClassName)
            }
        }

        /**
         * Turns today's count of active quarters into hours and minutes and fills
         * FiltrationCalendarMessageSum, or empties it when the count is 0. Example: 37 quarters
         * give 9 hours with 1 quarter left over, so "%@" becomes "9h15"; a whole day of 96
         * quarters gives "24h00".
         */
        fun getSumOn() {
            var HoursOn = 0
            var MinutesOn = ""
            // ManagerTime.day is passed as the 1 (Sunday) to 7 (Saturday) number that the counting
            // function expects.
            var i = ManagerTimeFiltration.RetrieveTheNumberOfQuarterHoursOfActivationOnAParticularDay(ManagerTime.day.toInt())
            var QuarterOn: Int = i
            ManagerDebug.syso("QuarterOn = $QuarterOn",
                object{}.javaClass.enclosingMethod?.name,
                localClassName)
            // Divides by 4 through repeated subtraction; QuarterOn ends between 0 and 3.
            while(QuarterOn>=4){
                QuarterOn = QuarterOn-4
                HoursOn++
            }
            ManagerDebug.syso("HoursOn = $HoursOn",
                object{}.javaClass.enclosingMethod?.name,
                localClassName)
            // The remainder of 0 to 3 quarters maps to 00, 15, 30 or 45 minutes.
            MinutesOn = if(QuarterOn==0){"00"} else {MinutesOn}
            MinutesOn = if(QuarterOn==1){"15"} else {MinutesOn}
            MinutesOn = if(QuarterOn==2){"30"} else {MinutesOn}
            MinutesOn = if(QuarterOn==3){"45"} else {MinutesOn}

            ManagerDebug.syso("MinutesOn = $MinutesOn",
                object{}.javaClass.enclosingMethod?.name,
                localClassName)

            // Both parts at zero means no active quarter today, which gives an empty text instead
            // of "0h00".
            if((HoursOn==0)and(MinutesOn=="00")){
                ManagerDebug.syso("La filtration n'est pas programmée pour\n" +
                        "fonctionner aujourd'hui",
                    object{}.javaClass.enclosingMethod?.name,
                    localClassName)
                FiltrationCalendarMessageSum = ""
            } else {
                FiltrationCalendarMessageSum = ManagerUI.texts.getString(R.string.Filtration_Schedule_TotalTime_Format)
                FiltrationCalendarMessageSum = FiltrationCalendarMessageSum.replace("%@","${HoursOn}h${MinutesOn}")
            }

        }
    }
}
