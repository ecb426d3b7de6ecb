/*
 * Loads the app's bundled Nunito font family from resources and applies fonts to text views. A
 * single call to initialise_font fills static Typeface fields that the rest of the app can read
 * directly, while AssociateFontToID loads a font by resource id on demand.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ixtevo.android.briowilv2.R

class ManagerFont
{
    // The fields live in the companion object, so one loaded set is shared by every caller in the
    // process.
    companion object
    {
        // Reading any of these lateinit fields before initialise_font has run throws
        // UninitializedPropertyAccessException.
        lateinit var nunito : Typeface
        lateinit var nunito_italic : Typeface
        lateinit var nunito_black : Typeface
        lateinit var nunito_black_italic : Typeface
        lateinit var nunito_bold : Typeface
        lateinit var nunito_bold_italic : Typeface
        lateinit var nunito_extrabold : Typeface
        lateinit var nunito_extrabold_italic : Typeface
        lateinit var nunito_light : Typeface
        lateinit var nunito_light_italic : Typeface
        lateinit var nunito_extralight : Typeface
        lateinit var nunito_extralight_italic : Typeface
        lateinit var nunito_semibold : Typeface
        lateinit var nunito_semibold_italic : Typeface

        // Performs fourteen resource loads, one per field, so it is meant to run once early,
        // before any field is read.
        fun initialise_font(this_context: Context)
        {
            // The !! turns a null result from getFont into a NullPointerException, which stops
            // initialisation partway.
            nunito = ResourcesCompat.getFont(this_context, R.font.nunito)!!
            nunito_black = ResourcesCompat.getFont(this_context, R.font.nunito_black)!!
            nunito_black_italic = ResourcesCompat.getFont(this_context, R.font.nunito_black_italic)!!
            nunito_bold = ResourcesCompat.getFont(this_context, R.font.nunito_bold)!!
            nunito_bold_italic = ResourcesCompat.getFont(this_context, R.font.nunito_bold_italic)!!
            nunito_extrabold = ResourcesCompat.getFont(this_context, R.font.nunito_extrabold)!!
            nunito_extrabold_italic = ResourcesCompat.getFont(this_context, R.font.nunito_extrabold_italic)!!
            nunito_extralight = ResourcesCompat.getFont(this_context, R.font.nunito_extralight)!!
            nunito_extralight_italic = ResourcesCompat.getFont(this_context, R.font.nunito_extralight_italic)!!
            nunito_italic = ResourcesCompat.getFont(this_context, R.font.nunito_italic)!!
            nunito_light = ResourcesCompat.getFont(this_context, R.font.nunito_light)!!
            nunito_light_italic = ResourcesCompat.getFont(this_context, R.font.nunito_light_italic)!!
            nunito_semibold = ResourcesCompat.getFont(this_context, R.font.nunito_semibold)!!
            nunito_semibold_italic = ResourcesCompat.getFont(this_context, R.font.nunito_semibold_italic)!!
        }

        // Loads the font again through ResourcesCompat on each call rather than reading the cached
        // fields.
        fun AssociateFontToID(ThisContext : Context, ElementWithText : TextView, fontId : Int)
        {
            // getFont returns a nullable Typeface, which is assigned here without a null check.
            ElementWithText.typeface = ResourcesCompat.getFont(ThisContext, fontId)
        }
    }
}
