package com.ixtevo.android.briowilv2.adapters

import android.app.Activity
import android.content.Context
import java.io.File

/**
 * All state lives in the companion object, so values are shared process-wide and stay "" until
 * LoadData fills them.
 */
class ManagerInternalStorage {

    companion object {

        // Names of the internal files and the values loaded from them
        val filename_log_name = "log_name"
        var log_name = ""
        val filename_auxiliary_name = "auxiliary_name" // default = Auxiliary
        var auxiliary_name = ""
        val filename_skip_splash_screen = "skip_splash_screen"
        var skip_splash_screen = ""
        val filename_message = "message"
        var message = ""
        val filename_last_ssid = "last_ssid"
        var last_ssid = ""
        val filename_last_password = "last_password"
        var last_password = ""
        val filename_color_force_white = "color_force_white"
        var color_force_white = ""
        val filename_color_force_techno = "color_force_techno"
        var color_force_techno = ""
        val filename_last_color = "last_color"
        var last_color = ""
        val filename_last_research = "last_research"
        var last_research = ""

        val filename_url_firmware = "url_firmware"
        var url_firmware = ""

        val filename_prj_lenght = "prj_lenght"
        var prj_lenght = ""
        val filename_prjw_lenght = "prjw_lenght"
        var prjw_lenght = ""

        // Save data for the class ressource (read / write)
        fun SaveData(value: String, key : String, context: Activity) {

            var newvalue_data_file = value
            // For example, saving "" for auxiliary_name writes "Auxiliary", but for log_name,
            // message, last_ssid or last_password it writes an empty file, which LoadData then
            // skips.
            if (value == "") newvalue_data_file = GetDefaultValue(key) // An empty value is replaced by its default value

            // Open an internal file
            context.openFileOutput(key, Context.MODE_PRIVATE).use {
                // toByteArray() and bufferedReader() both default to UTF-8, so a saved value reads
                // back unchanged.
                it.write(newvalue_data_file.toByteArray()) // Write the value in the internal file
            }
        }

        var localClassName: String = "ManagerInternalStorage" // Name of this class
        // Load data for the class ressource (read / write)
        fun LoadData(key : String, context: Activity) {

            // Try to load data only if the file is readable and not empty
            if (CheckIfFileIsNotEmpty(context, key)) {
                context.openFileInput(key).bufferedReader().useLines { // Open an internal file

                    // Only the first line is kept, so a value containing a newline loses
                    // everything after it. The fallback covers a file with no line at all.
                    var readline : String = try { it.elementAt(0).toString() } // Read the 1st line
                    catch (e : Exception) { GetDefaultValue(key) } // Fall back to the default value if there is no first line

                    // A blank first line leaves the variable as it was. Variables start as "", so
                    // a missing or blank file never puts the default into the variable.
                    if (readline != "") { // Don't fill variable if readline is blank
                        // A key missing from this list is read but never stored anywhere.
                        when (key) { // Save the data in the good var
                            filename_log_name -> { log_name = readline }
                            filename_auxiliary_name -> { auxiliary_name = readline }

                            filename_color_force_white -> { color_force_white = readline }
                            filename_color_force_techno -> { color_force_techno = readline }
                            filename_skip_splash_screen -> { skip_splash_screen = readline }

                            filename_message -> { message = readline }

                            filename_last_ssid -> { last_ssid = readline }
                            filename_last_password -> { last_password = readline }

                            filename_last_color -> { last_color = readline }
                            filename_last_research -> { last_research = readline }

                            filename_url_firmware -> { url_firmware = readline }

                            filename_prj_lenght -> { prj_lenght = readline }
                            filename_prjw_lenght -> { prjw_lenght = readline }
                        }
                    }
                }
            }
        }

        // Check if a file is readable and not empty, return true if it is the case
        fun CheckIfFileIsNotEmpty(context: Activity, filename_to_test: String): Boolean {

            val filePath = File(context.filesDir, filename_to_test) // Fetch the file
                // canRead() is also false for a missing file, so the exists() check after it never
                // decides the result.
                if (!filePath.canRead()) { return false } // Return false if file cannot be read or is missing
                    else if (!filePath.exists()) { return false }
                        else if (filePath.length() == 0L) { return false } // Return false if length is empty
            return true
        }

        // Return the default value of the pointed data
        fun GetDefaultValue (key : String): String {

            var return_value = ""

            // An unknown key falls through and gets "".
            when (key) { // Return the good value
                filename_log_name-> { return_value = "" }
                filename_auxiliary_name-> { return_value = "Auxiliary" }

                filename_color_force_white -> { return_value = "false" }
                filename_color_force_techno -> { return_value = "false" }
                filename_skip_splash_screen -> { return_value = "false" }

                filename_message-> { return_value = "" }

                filename_last_ssid-> { return_value = "" }
                filename_last_password-> { return_value = "" }

                filename_last_color-> { return_value = "error" }
                filename_last_research-> { return_value = "bluetooth" }

                filename_url_firmware -> { return_value = "https://firmwares-app.vendor.example" }

                filename_prj_lenght-> { return_value = "00" }
                filename_prjw_lenght-> { return_value = "00" }
            }

            return return_value
        }
    }
}
