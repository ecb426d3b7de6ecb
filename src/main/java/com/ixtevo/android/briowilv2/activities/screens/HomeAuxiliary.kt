/*
 * Drives the home-screen auxiliary block from status strings held in
 * ManagerWebservicesDataProtocol. The view fields are assigned from outside, and onCreate wires
 * the click handlers, which either send a new auxiliary state through SendSaux or open menu 1.
 * onUpdate redraws the mode label, the on/off image and text, and the info block from the same
 * status strings, so it should run again whenever those values change. An unrecognised value never
 * throws; it hides or blanks the affected view instead.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

class HomeAuxiliary {
	companion object {

		/**
		 * Passed as the class tag on every ManagerDebug.syso call, alongside the method name taken
		 * from the anonymous object's enclosingMethod.
		 */
		var localClassName                                       = "HomeAuxiliary"
		/**
		 * Every lateinit view below must be assigned before onCreate or onUpdate runs, or the
		 * first access throws UninitializedPropertyAccessException.
		 */
		lateinit var dashboard_bloc_title_auxiliary: TextView
		lateinit var home_auxiliary_bloc_whole: LinearLayout
		lateinit var home_auxiliary_bloc_info_bloc: LinearLayout
		// nouveau blocs info
		lateinit var home_auxiliary_bloc_info_img: ImageView
		lateinit var home_auxiliary_bloc_info: TextView
		// Etat text afficahge
		lateinit var home_auxiliary_bloc_mod: TextView
		lateinit var home_auxiliary_onoff_image: ImageView
		lateinit var home_auxiliary_onoff_text: TextView

		fun onCreate()
		{
			// The checks run in a fixed order and only the first match acts: W_ASSF "1" always
			// sends "0", whatever ET_AUX is. Otherwise MF_AUX "1" opens the menu instead of
			// toggling. Otherwise ET_AUX is flipped ("0" sends "1", "1" sends "0"). Any other
			// ET_AUX makes the tap do nothing.
			home_auxiliary_onoff_image.setOnClickListener {

				if (ManagerWebservicesDataProtocol.W_ASSF == "1") {
					ManagerWebservicesDataProtocol.SendSaux("0")
				}
				else if (ManagerWebservicesDataProtocol.MF_AUX == "1") {
					ManagerMenu.DisplayMenu(1)
				}
				else if (ManagerWebservicesDataProtocol.ET_AUX == "0")
				{
					ManagerWebservicesDataProtocol.SendSaux("1")
				}
				else if (ManagerWebservicesDataProtocol.ET_AUX == "1")
				{
					ManagerWebservicesDataProtocol.SendSaux("0")
				}
			}
			// Tapping anywhere else on the block opens the same menu as the MF_AUX "1" case above.
			home_auxiliary_bloc_whole.setOnClickListener {
				ManagerMenu.DisplayMenu(1)
			}
		}
		/**
		 * Each sub-update reads the status strings directly and touches different views, so none
		 * depends on the others having run first.
		 */
		fun onUpdate()
		{
			onUpdateMod()
			onUpdateOnOff()
			onUpdateInfo()
		}
		fun onUpdateMod() {
			ManagerDebug.syso("Auxiliary operating mode", object {}.javaClass.enclosingMethod?.name, localClassName)
			ManagerDebug.syso("ManagerWebservicesDataProtocol.MF_AUX = " + ManagerWebservicesDataProtocol.MF_AUX, object {}.javaClass.enclosingMethod?.name, localClassName)

			// Only "0" and "1" are recognised. Any other value, including an empty string, takes
			// the last branch.
			if (ManagerWebservicesDataProtocol.MF_AUX == "0")      // PERMANENT MODE
			{
				ManagerDebug.syso("Auxiliary operating mode : PERMANANT", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_bloc_mod.alpha = 1f;
				home_auxiliary_bloc_mod.text = "+"
			}
			else if (ManagerWebservicesDataProtocol.MF_AUX == "1") // PROG MODE
			{
				ManagerDebug.syso("Auxiliary operating mode : PROG", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_bloc_mod.alpha = 1f
				home_auxiliary_bloc_mod.text = ManagerUI.texts.getString(R.string.Schedule_Program_Title)
			}
			else
			{
				ManagerDebug.syso("Auxiliary operating mode : ERROR", object {}.javaClass.enclosingMethod?.name, localClassName)
				// Alpha 0 hides the label but keeps its last text and its layout space, and the
				// view can still receive touches.
				home_auxiliary_bloc_mod.alpha = 0f
			}
		}
		fun onUpdateOnOff()
		{

			ManagerDebug.syso("Bit toggling auxiliary on / off state", object {}.javaClass.enclosingMethod?.name, localClassName)
			ManagerDebug.syso("ManagerWebservicesDataProtocol.etat_TIL = " + ManagerWebservicesDataProtocol.etat_TIL, object {}.javaClass.enclosingMethod?.name, localClassName)
			ManagerDebug.syso("ManagerWebservicesDataProtocol.ET_AUX = " + ManagerWebservicesDataProtocol.ET_AUX, object {}.javaClass.enclosingMethod?.name, localClassName)

			// image
			if (ManagerWebservicesDataProtocol.ET_AUX == "0")
			{
				ManagerDebug.syso("Bit toggling auxiliary : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_onoff_image.setImageResource(R.drawable.on_off_off)
			}
			else if (ManagerWebservicesDataProtocol.ET_AUX == "1")
			{
				ManagerDebug.syso("Bit toggling auxiliary : ON", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_onoff_image.setImageResource(R.drawable.on_off)
			}
			else
			{
				ManagerDebug.syso("Bit toggling auxiliary : ERROR", object {}.javaClass.enclosingMethod?.name, localClassName)
				// Unknown states fall back to the off image, so the image cannot tell an unknown
				// state from a real off.
				home_auxiliary_onoff_image.setImageResource(R.drawable.on_off_off)
			}

			// texte
			if (ManagerWebservicesDataProtocol.W_ASSF == "1")
			{
				ManagerDebug.syso("Bit toggling auxiliary : Asserv", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_onoff_text.text = ManagerUI.texts.getString(R.string.Aux_WaitingFiltration_Title)
				home_auxiliary_onoff_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
			}
			else if (ManagerWebservicesDataProtocol.ET_AUX == "0")
			{
				ManagerDebug.syso("Bit toggling auxiliary : OFF", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_onoff_text.text = ManagerUI.texts.getString(R.string.Light_Off)
				home_auxiliary_onoff_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			}
			else if (ManagerWebservicesDataProtocol.ET_AUX == "1")
			{
				ManagerDebug.syso("Bit toggling auxiliary : ON", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_onoff_text.text = ManagerUI.texts.getString(R.string.Light_On)
				home_auxiliary_onoff_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
			}
			else
			{
				ManagerDebug.syso("Bit toggling auxiliary : ERROR", object {}.javaClass.enclosingMethod?.name, localClassName)
				// The text is cleared but the size is left as it was, so the size set by the last
				// matched branch stays.
				home_auxiliary_onoff_text.text = ""
			}
		}
		fun onUpdateInfo() {
			ManagerDebug.syso("auxiliary home message", object {}.javaClass.enclosingMethod?.name, localClassName)
			ManagerDebug.syso("ManagerWebservicesDataProtocol.AX_ASS = " + ManagerWebservicesDataProtocol.AX_ASS, object {}.javaClass.enclosingMethod?.name, localClassName)
			ManagerDebug.syso("ManagerWebservicesDataProtocol.AX_PRIO1 = " + ManagerWebservicesDataProtocol.AX_PRIO1, object {}.javaClass.enclosingMethod?.name, localClassName)

			// AX_ASS is checked before AX_PRIO1, so when both are "1" only the first message
			// shows.
			if (ManagerWebservicesDataProtocol.AX_ASS == "1") {
				ManagerDebug.syso("bit asservissement filtration", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_bloc_info_bloc.alpha = 1f
				home_auxiliary_bloc_info_img.setBackgroundResource(R.drawable.ic_information)
				// Each space becomes a line break, so a two-word title such as "A B" shows as
				// "A\nB".
				home_auxiliary_bloc_info.text = ManagerUI.texts.getString(R.string.Aux_EnslavedFiltration_Title).replace(" ", "\n")
			}
			else if (ManagerWebservicesDataProtocol.AX_PRIO1 == "1") {
				ManagerDebug.syso("Marche forcée (coffret)", object {}.javaClass.enclosingMethod?.name, localClassName)
				home_auxiliary_bloc_info_bloc.alpha = 1f
				home_auxiliary_bloc_info_img.setBackgroundResource(R.drawable.ic_information)
				// " / " is replaced before single spaces. In the other order, "X / Y" would become
				// "X\n/\nY" instead of "X\nY".
				home_auxiliary_bloc_info.text = ManagerUI.texts.getString(R.string.Aux_EnslavedOrPriorityFiltration_Title).replace(" / ", "\n").replace(" ", "\n")
			}
			else {
				ManagerDebug.syso("Rien de particulier", object {}.javaClass.enclosingMethod?.name, localClassName)
				// Hiding through alpha keeps the block's size and its last image and text, so a
				// later match only has to restore alpha and overwrite the content.
				home_auxiliary_bloc_info_bloc.alpha = 0f
			}
		}

	}




}
