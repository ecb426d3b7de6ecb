/*
 * Keeps the TCP channel context in ManagerTCP so sendMessage can write strings to the box, and
 * passes each received string to the app's manager objects after classifying it. channelActive and
 * channelRead0 both store the context, so sendMessage has a target only once the connection is
 * active. Each received string goes through every check in turn, by box name and by length, so one
 * string can feed several branches. The interface is refreshed through
 * AnalyzeCharacteristicAndAdaptTheInterface after every string, whatever matched. Errors clear the
 * update flag and close the connection.
 */
package com.ixtevo.android.briowilv2.models;

import android.util.Log;

import com.ixtevo.android.briowilv2.ManagerCCEI;
import com.ixtevo.android.briowilv2.ManagerDebug;
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu;
import com.ixtevo.android.briowilv2.adapters.ManagerAppCenter;
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification;
import com.ixtevo.android.briowilv2.adapters.ManagerBox;
import com.ixtevo.android.briowilv2.adapters.ManagerRegex;
import com.ixtevo.android.briowilv2.adapters.ManagerTCP;
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate;
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol;
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.CharsetUtil;

/**
 * Being typed on String, channelRead0 receives only messages that are already Strings; anything
 * else passes on to the next handler in the pipeline.
 */
public class TCPClientInboundHandler
        extends SimpleChannelInboundHandler<String> {

    private static final String TAG = "TCPClientInboundHandler";


    /**
     * Writes the UTF-8 bytes of message through the context stored in ManagerTCP rather than one
     * passed in, so the caller needs no context of its own. The flush sends the bytes right away,
     * and the outcome is checked later by the listener below.
     */
    public void sendMessage(String message) {
        // Send a message to the Netty server using the stored ChannelHandlerContext
        ChannelHandlerContext ctx = ManagerTCP.Companion.getChannelHandlerContextWrite();
        ManagerDebug.Companion.syso("BEGIN sendMessage( " + message + ")", "sendMessage", TAG);
        ManagerDebug.Companion.syso("channelHandlerContextWrite = " + ctx, "sendMessage", TAG);
        if (ctx != null)
        {

            ManagerRegex.Companion.extractPhoneIP(ctx);
            ManagerRegex.Companion.extractDeviceIP(ctx);

            ChannelFuture cf = ctx.write(Unpooled.copiedBuffer(message, CharsetUtil.UTF_8));
            ManagerDebug.Companion.syso("cf = " + cf, "sendMessage", TAG);
            ctx.flush();
            ManagerDebug.Companion.syso("ctx.flush();", "sendMessage", TAG);

            // cf is checked once the write has completed, and only a non-null cause clears the
            // updating flag.
            cf.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
            if (!cf.isSuccess()) {
                ManagerDebug.Companion.syso("!cf.isSuccess()", "sendMessage", TAG);
                ManagerDebug.Companion.syso("Send failed: " + cf.cause(), "sendMessage", TAG);
                if (cf.cause() != null) {
                    ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false)", "sendMessage", TAG);
                    ManagerUpdate.Companion.setUpdating(false);
                }
            } else {
                ManagerDebug.Companion.syso("cf.isSuccess()", "sendMessage", TAG);
                ManagerDebug.Companion.syso("Send succesful: " + cf.cause(), "sendMessage", TAG);
                System.out.println();
            }
                }
            });
        }
        else{
            // With no stored context nothing is sent and no exception reaches the caller; the
            // error is only reported to ManagerAppCenter.
            ManagerAppCenter.INSTANCE.trackError(new NullPointerException("ChannelHandlerContext is null"));
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception{
        if (ctx != null) {
            ManagerDebug.Companion.syso("ctx is not null : " + ctx, "channelActive", "ClientHandler");
            // Storing the context as soon as the connection is up lets sendMessage write before
            // the box has replied; each later read stores it again.
            ManagerTCP.Companion.setChannelHandlerContextWrite(ctx);
        }
        else {
            ManagerDebug.Companion.syso("ctx is null : " + ctx, "channelActive", "ClientHandler");
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
    {
        ManagerDebug.Companion.syso("exceptionCaught", "channelRead0", "ClientHandler");
        // After the close, the context kept in ManagerTCP still points at the closed channel.
        // Later sendMessage writes then fail, and their listener clears the update flag again.
        ManagerUpdate.Companion.setUpdating(false);
        ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false);", "channelRead0", "ClientHandler");
        cause.printStackTrace();
        ctx.close();
    }

    /**
     * Each string first re-stores the context, so sendMessage uses the context that last delivered
     * data, and then clears the box-wait flag before any classification below.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String s) {

        if (ctx != null) {
            ManagerDebug.Companion.syso("channelHandlerContext is not null : " + ctx, "channelRead0", "ClientHandler");
            ManagerTCP.Companion.setChannelHandlerContextWrite(ctx);
        }
        else {
            ManagerDebug.Companion.syso("channelHandlerContext is null : " + ctx, "channelRead0", "ClientHandler");
        }

        Log.i(TAG, "Received: " + s);

        // Allow to read another value
        ManagerWifiInfo.Companion.setWaitBoxRespond(false);

        // The spaced and hex forms are built for every string. The spaced form is searched in both
        // firmware checks, and the hex form is what the Tild firmware path converts.
        String receivedToStringSpaced = UtilsJava.insertPeriodically(s, " ", 2);
        char[] receivedToCharArray = s.toCharArray();
        String receivedASCIIToHex = UtilsJava.ASCIIToHexExample2(s);

        ManagerDebug.Companion.syso("receivedToString = " + s, "channelRead0", "ClientHandler");
        ManagerDebug.Companion.syso("receivedToStringSpaced = " + receivedToStringSpaced, "channelRead0", "ClientHandler");
        ManagerDebug.Companion.syso("receivedToCharArray = " + receivedToCharArray, "channelRead0", "ClientHandler");
        ManagerDebug.Companion.syso("receivedASCIIToHex = " + receivedASCIIToHex, "channelRead0", "ClientHandler");

        //region // Are we looking at the return to know the version of Brio Wil ?
        ManagerDebug.Companion.syso("Are we looking at the return to know the version of Brio Wil ? " + s, "channelRead0", "ClientHandler");
        // contains matches any box name holding Brio Wil, including Brio Wil V1, so a V1 box also
        // goes through the version step here before the V1 block below.
        if (ManagerBox.Companion.getBoxConnectedToApp().contains("Brio Wil")) {
            ManagerDebug.Companion.syso("Are we looking at the return to know the version of Brio Wil ? Yes", "channelRead0", "ClientHandler");
            ManagerBox.Companion.GetBrioWilVersion(s, "wifi");
        }
        else {
            ManagerDebug.Companion.syso("Are we looking at the return to know the version of Brio Wil ? No", "channelRead0", "ClientHandler");
        }
        //endregion

        //region // Are we dealing with a Brio Wil V1 ?
        ManagerDebug.Companion.syso("Are we dealing with a Brio Wil V1 ? " + s, "channelRead0", "ClientHandler");

        if (ManagerBox.Companion.getBoxConnectedToApp().contains("Brio Wil V1")) {
            // In this block, a five-character string holding V and a dot, such as V1.23, is taken
            // as the firmware version. Any other string from a V1 box, long frames included, is
            // converted to the Bluetooth form and resets the three TIL_PRJ values to "0".
            ManagerDebug.Companion.syso("Are we dealing with a Brio Wil V1 ? Yes", "channelRead0", "ClientHandler");

            // Is it the firmware version ? Or is it the return of a state
            if (s.length() == 5 && s.contains("V") && s.contains(".")) {
                ManagerDebug.Companion.syso("We are dealing with a firmware version rollback : " + s, "channelRead0", "ClientHandler");
                ManagerUpdate.Companion.ReadBluetoothReturnFirmwareVersionRequestV1(s);
            }
            else{
                ManagerDebug.Companion.syso("We are dealing with classic feedback : " + s, "channelRead0", "ClientHandler");
                ManagerCCEI.Companion.setCharacteristicV1Value(ManagerCCEI.Companion.ConvertingBrioWilV1WifiToBluetooth(s));

                ManagerWebservicesDataProtocol.Companion.setTIL_PRJ0("0");
                ManagerWebservicesDataProtocol.Companion.setTIL_PRJ1("0");
                ManagerWebservicesDataProtocol.Companion.setTIL_PRJ2("0");
            }
        }
        else {
            ManagerDebug.Companion.syso("Are we dealing with a Brio Wil V1 ? No " + s, "channelRead0", "ClientHandler");
        }
        //endregion

        // Are we dealing with a special return ? For MAC Address / Firmware
        ManagerDebug.Companion.syso("Are we dealing with a special return ?", "channelRead0", "ClientHandler");
        // Starts empty, so both equality checks below fail unless the string is exactly 12
        // characters long and FirmwareOrMacAddress returns Firmware or MacAddress.
        String WhatRequestorObject = "";
        if (s.length() == 12) {
            ManagerDebug.Companion.syso("Are we dealing with a special return ? Yes " + s, "channelRead0", "ClientHandler");
            WhatRequestorObject = ManagerCCEI.Companion.FirmwareOrMacAddress(s);
        }
        else{
            ManagerDebug.Companion.syso("Are we dealing with a special return ? No " + s, "channelRead0", "ClientHandler");
        }

        //region // Is it a firmware version ?
        if (WhatRequestorObject.equals("Firmware")) {
            // The two box-name tests are separate ifs, so a name holding both Tild and Brio runs
            // both. The Tild path converts the hex form with MakeFirmwareReadable before passing
            // it on, while the Brio path passes the spaced form unchanged.
            if (ManagerBox.Companion.getBoxConnectedToApp().contains("Tild")) {
                ManagerDebug.Companion.syso("Is it a firmware version ? " + s, "channelRead0", "ClientHandler");
                if (s.length() == 12 && receivedToStringSpaced.contains("57 ")) {
                    ManagerDebug.Companion.syso("Is it a firmware version ? Yes " + receivedASCIIToHex, "channelRead0", "ClientHandler");
                    String firmwareVersion = ManagerTCP.Companion.MakeFirmwareReadable(receivedASCIIToHex);
                    ManagerDebug.Companion.syso("Is it a firmware version ? Yes " + firmwareVersion, "channelRead0", "ClientHandler");
                    ManagerUpdate.Companion.ReadBluetoothReturnFirmwareVersionRequest(firmwareVersion);
                }
                else{
                    ManagerDebug.Companion.syso("Is it a firmware version ? No " + s, "channelRead0", "ClientHandler");
                }
            }
            if (ManagerBox.Companion.getBoxConnectedToApp().contains("Brio")) {
                ManagerDebug.Companion.syso("Is it a firmware version ? " + s, "channelRead0", "ClientHandler");
                if (s.length() == 12 && receivedToStringSpaced.contains("57 ")) {
                    ManagerDebug.Companion.syso("Is it a firmware version ? Yes " + receivedToStringSpaced, "channelRead0", "ClientHandler");
                    ManagerUpdate.Companion.ReadBluetoothReturnFirmwareVersionRequest(receivedToStringSpaced);
                }
                else{
                    ManagerDebug.Companion.syso("Is it a firmware version ? No " + receivedToStringSpaced, "channelRead0", "ClientHandler");
                }
            }
        }
        //endregion

        //region // Is it a mac address ?
        if (WhatRequestorObject.equals("MacAddress")) {
            ManagerDebug.Companion.syso("Is it a mac address ? " + s, "channelRead0", "ClientHandler");
            if (s.length() == 12){
                ManagerDebug.Companion.syso("Is it a mac address ? Yes " + ManagerWifiInfo.Companion.getMacAdress(), "channelRead0", "ClientHandler");
                // The 12-character reply is stored as the Wi-Fi MAC address and as DEVICEID, and
                // then SettingsMenu is told to update its id. The log above prints the value
                // before this update and the log after prints the new one.
                ManagerWifiInfo.Companion.setMacAdress(s);
                ManagerAuthentification.Companion.setDEVICEID(s);
                SettingsMenu.Companion.onUpdateId();
                ManagerDebug.Companion.syso("Is it a mac address ? Yes " + ManagerWifiInfo.Companion.getMacAdress(), "channelRead0", "ClientHandler");
            }
            else{
                ManagerDebug.Companion.syso("Is it a mac address ? No " + s, "channelRead0", "ClientHandler");
            }
        }
        //endregion

        //region // Is it a OTA return ?
        ManagerDebug.Companion.syso("Is it a OTA return ? " + s, "channelRead0", "ClientHandler");
        // A single character is an OTA status: 0, 1 and 5 clear the update flag, 4 sets it, 2 and
        // 3 are only logged, and any other character changes nothing. On a one-character string
        // contains acts as equality, so at most one branch runs; for example "4" only reaches
        // setUpdating(true).
        if (s.length() == 1){
            ManagerDebug.Companion.syso("Is it a OTA return ? Yes " + s, "channelRead0", "ClientHandler");
            ManagerDebug.Companion.syso("ESP_OTA = " + s, "channelRead0", "ClientHandler");
            if (s.contains("0")) {
                ManagerDebug.Companion.syso("ESP_OTA_UNINITIALIZED", "channelRead0", "ClientHandler");
                ManagerUpdate.Companion.setUpdating(false);
                ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false);", "channelRead0", "ClientHandler");
            }
            if (s.contains("1")) {
                ManagerDebug.Companion.syso("ESP_OTA_PENDING", "channelRead0", "ClientHandler");
                ManagerUpdate.Companion.setUpdating(false);
                ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false);", "channelRead0", "ClientHandler");
            }
            if (s.contains("2")) {
                ManagerDebug.Companion.syso("ESP_OTA_CHECKING", "channelRead0", "ClientHandler");

            }
            if (s.contains("3")) {
                ManagerDebug.Companion.syso("ESP_OTA_UPDATE_AVAILABLE", "channelRead0", "ClientHandler");
            }
            if (s.contains("4")) {
                ManagerDebug.Companion.syso("ESP_OTA_UPDATING", "channelRead0", "ClientHandler");
                ManagerUpdate.Companion.setUpdating(true);
            }
            if (s.contains("5")) {
                ManagerDebug.Companion.syso("ESP_OTA_FAILED", "channelRead0", "ClientHandler");
                ManagerUpdate.Companion.setUpdating(false);
                ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false);", "channelRead0", "ClientHandler");
            }
        }
        else {
            ManagerDebug.Companion.syso("Is it a OTA return ? No " + s, "channelRead0", "ClientHandler");
        }
        //endregion

        //region // Have we received all four characteristics ?
        ManagerDebug.Companion.syso("Have we received all four characteristics ? " + s, "channelRead0", "ClientHandler");
        // 160 characters hold four 40-character blocks taken in order, and anything beyond 160 is
        // ignored. For a 170-character string, char1 is characters 0 to 39, char4 is 120 to 159,
        // and the last 10 are dropped.
        if (s.length() >= 40 * 4)
        {
            ManagerDebug.Companion.syso("Have we received all four characteristics ? Yes " + s, "channelRead0", "ClientHandler");

            String char1 = s.substring(0, 40);
            String char2 = "";
            String char3 = "";
            String char4 = "";

            char2 = s.substring(40, 80);
            char3 = s.substring(80, 120);
            char4 = s.substring(120, 160);

            char1 = UtilsJava.insertPeriodically(char1, " ", 2);
            char2 = UtilsJava.insertPeriodically(char2, " ", 2);
            char3 = UtilsJava.insertPeriodically(char3, " ", 2);
            char4 = UtilsJava.insertPeriodically(char4, " ", 2);

            char1 += " ";
            char2 += " ";
            char3 += " ";
            char4 += " ";

            ManagerDebug.Companion.syso("charac1 = " + char1, "channelRead0", "ClientHandler");
            ManagerDebug.Companion.syso("charac2 = " + char2, "channelRead0", "ClientHandler");
            ManagerDebug.Companion.syso("charac3 = " + char3, "channelRead0", "ClientHandler");
            ManagerDebug.Companion.syso("charac4 = " + char4, "channelRead0", "ClientHandler");

            // Only a box whose name contains Brio has its blocks analysed, each against its own
            // characteristic, one to four in order. For any other box a long string is only logged
            // here.
            if (ManagerBox.Companion.getBoxConnectedToApp().contains("Brio")){
                ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC1(), char1);
                ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC2(), char2);
                ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC3(), char3);
                ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC4(), char4);
            }

        }
        else {
            // Shorter strings skip the split but still reach the interface refresh that follows
            // this block.
            ManagerDebug.Companion.syso("Have we received all four characteristics ? No " + s, "channelRead0", "ClientHandler");
            ManagerDebug.Companion.syso("if (s.length() >= 40 * 4)", "channelRead0", "ClientHandler");
            ManagerDebug.Companion.syso("if (" + s.length() + " >= 160)", "channelRead0", "ClientHandler");
        }
        //endregion

        ManagerWebservicesDataProtocol.Companion.AnalyzeCharacteristicAndAdaptTheInterface();
        ManagerDebug.Companion.syso("ManagerWebservicesDataProtocol.Companion.AnalyzeCharacteristicAndAdaptTheInterface();", "channelRead0", "ClientHandler");
    }
}
