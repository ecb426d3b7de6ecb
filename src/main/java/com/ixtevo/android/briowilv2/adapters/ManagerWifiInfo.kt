/*
 * Keeps shared Wi-Fi connection values in a companion object and offers connectivity checks plus a
 * background watchdog for replies from the box. isOnline reads the active network's transports
 * through ConnectivityManager. internetIsConnected runs one ping subprocess and treats exit code 0
 * as reachable. CheckBoxRespond starts a thread that polls the shared WaitBoxRespond flag, which
 * other code sets and clears; if the flag stays set, the thread records an analytics event and
 * calls ManagerUI.HardReset.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.microsoft.appcenter.analytics.Analytics

class ManagerWifiInfo {

	companion object {

		/**
		 * Passed to ManagerDebug.syso as the class name on every log line.
		 */
		val localClassName: String = "ManagerWifiInfo"

		var SSID: String = ""

		var Password: String = ""

		/**
		 * Read by the CheckBoxRespond thread before and after each one-second sleep, so clearing
		 * it stops that thread at its next check.
		 */
		var WaitBoxRespond: Boolean = false

		var macAdress: String = ""

		var phoneIP: String = ""

		var deviceIP: String = ""

		fun isOnline(context: Context? = null): Boolean {
			// With no context given, falls back to ManagerUI.thisDeviceControlActivity.
			val connectivityManager = (context ?: ManagerUI.thisDeviceControlActivity)
				.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			// getNetworkCapabilities gives null when there is no active network, and that case
			// reaches the false return.
			val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
			if (networkCapabilities != null) {
				if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
					return true
				} else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
					return true
				} else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
					return true
				}
			}
			// Also reached when the network has none of the cellular, Wi-Fi or Ethernet
			// transports.
			return false
		}

		fun internetIsConnected(): Boolean {
			return try {
				val command = "ping -c 1 google.com"
				// waitFor blocks the calling thread until ping exits, so a slow lookup stalls the
				// caller.
				Runtime.getRuntime().exec(command).waitFor() == 0
			} catch(e: Exception) {
				// Any exception from starting or waiting on the process counts as not connected.
				false
			}
		}

		// Checks WaitBoxRespond once a second; after 7 seconds without a reply the connection is treated as lost
		fun CheckBoxRespond(message: String): Unit {
			// The work runs on a new thread, so the caller returns at once.
			object : Thread() {
				override fun run() {
					println("${Thread.currentThread()} has run.")
					// The anonymous object's enclosing method is run, so that name is what gets
					// logged.
					ManagerDebug.syso("we start to wait for a return from the box ($message)", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
					// Counts the seconds waited; it stays 0 if the flag was already clear, and the
					// final else logs that 0.
					var i: Int = 0
					// Each nested level sleeps one second and then checks again, so the flag must
					// stay set through seven sleeps, about seven seconds, to reach the reset
					// branch.
					if (WaitBoxRespond) {
						i = 1
						Thread.sleep(1000)
						ManagerDebug.syso("We've been waiting for $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
						if (WaitBoxRespond) {
							i++
							Thread.sleep(1000)
							ManagerDebug.syso("We've been waiting for $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
							if (WaitBoxRespond) {
								i++
								Thread.sleep(1000)
								ManagerDebug.syso("We've been waiting for $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
								if (WaitBoxRespond) {
									i++
									Thread.sleep(1000)
									ManagerDebug.syso("We've been waiting for $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
									if (WaitBoxRespond) {
										i++
										Thread.sleep(1000)
										ManagerDebug.syso("We've been waiting for $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
										if (WaitBoxRespond) {
											i++
											Thread.sleep(1000)
											ManagerDebug.syso("We've been waiting for $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
											if (WaitBoxRespond) {
												i++
												Thread.sleep(1000)
												ManagerDebug.syso("We've been waiting for $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
												if (WaitBoxRespond) {
													ManagerDebug.syso("We wait too long we consider that the connection is lost", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
													// Adds ManagerBleTcp's last message and last skip
													// check to the event.
													Analytics.trackEvent("The application suddenly lost the wifi connection | last_message = ${ManagerBleTcp.last_message} | last_skip_check = ${ManagerBleTcp.last_skip_check}")
													// One more second passes before the reset, so about
													// eight seconds elapse in total.
													Thread.sleep(1000)
													// HardReset gets the activity and a reset message;
													// getText's result is cast to String here.
													ManagerUI.HardReset(mThis = ManagerUI.thisDeviceControlActivity, message = ManagerUI.texts.getText(R.string.Reset_Connection_Lost) as String)
												} else {
													ManagerDebug.syso("A response was received after 4 seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
												}
											} else {
												ManagerDebug.syso("A response was received after 3 seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
											}
										} else {
											ManagerDebug.syso("A response was received after 3 seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
										}
									} else {
										ManagerDebug.syso("A response was received after 3 seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
									}
								} else {
									ManagerDebug.syso("A response was received after 3 seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
								}
							} else {
								ManagerDebug.syso("A response was received after 2 seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
							}
						} else {
							ManagerDebug.syso("A response was received after 1 seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
						}
					} else {
						ManagerDebug.syso("A response was received after $i seconds", object : Any(){}.javaClass.enclosingMethod?.name, localClassName)
					}
				}
			}.start()
		}
	}
}
