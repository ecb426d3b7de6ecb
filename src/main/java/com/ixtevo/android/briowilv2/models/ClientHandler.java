/*
 * Netty inbound handler that cuts each received message into four 40-character fields. When the
 * connected box passes the name check, it hands them to ManagerCCEI as the four WIL
 * characteristics, in order. Any exception on the channel clears ManagerUpdate's updating flag and
 * closes the connection.
 */
package com.ixtevo.android.briowilv2.models;

import com.ixtevo.android.briowilv2.ManagerCCEI;
import com.ixtevo.android.briowilv2.ManagerDebug;
import com.ixtevo.android.briowilv2.adapters.ManagerBox;
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class ClientHandler extends SimpleChannelInboundHandler {
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ManagerDebug.Companion.syso("exceptionCaught", "channelRead0", "ClientHandler");
        // This runs for errors raised in this pipeline, including those thrown from channelRead0,
        // so a malformed message also ends the updating state and the connection.
        ManagerUpdate.Companion.setUpdating(false);
        ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false);", "channelRead0", "ClientHandler");
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object o) throws Exception {
        ManagerDebug.Companion.syso("Received: " + o, "channelRead0", "ClientHandler");
        ManagerDebug.Companion.syso("Received: " + o.toString(), "channelRead0", "ClientHandler");
        // These are fixed slices 0-40, 40-80, 80-120 and 120-160 of the message's text. Text
        // shorter than 160 characters makes substring throw, which Netty routes to
        // exceptionCaught; anything past character 160 is ignored.
        String CHARAC1 = o.toString().substring(0,40);
        String CHARAC2 = o.toString().substring(40,80);
        String CHARAC3 = o.toString().substring(80,120);
        String CHARAC4 = o.toString().substring(120,160);
        ManagerDebug.Companion.syso("CHARAC1" + CHARAC1, "channelRead0", "ClientHandler");
        ManagerDebug.Companion.syso("CHARAC2" + CHARAC2, "channelRead0", "ClientHandler");
        ManagerDebug.Companion.syso("CHARAC3" + CHARAC3, "channelRead0", "ClientHandler");
        ManagerDebug.Companion.syso("CHARAC4" + CHARAC4, "channelRead0", "ClientHandler");

        // For any other box the four slices are only logged.
        if (ManagerBox.Companion.getBoxConnectedToApp().contains("Brio Wil")){
            ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC1(),CHARAC1);
            ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC2(),CHARAC2);
            ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC3(),CHARAC3);
            ManagerCCEI.Companion.AnalyseCharacteristic(ManagerCCEI.Companion.getWIL_CHARACTERISTIC4(),CHARAC4);
        }



    }
}
