/*
 * Handles replies to NettyUDPClient. The first datagram on a channel has its text and sender IP
 * appended to the shared lists in ModelUDPServer, and then the channel is closed, which ends the
 * client's five-second wait. An error clears the update flag and closes the channel as well.
 */
package com.ixtevo.android.briowilv2.models;

import com.ixtevo.android.briowilv2.ManagerDebug;
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

/**
 * 说明 UDP 客户端管理
 */
public class NettyUDPClientHandler extends SimpleChannelInboundHandler<DatagramPacket> {

    private final static String CLASS = "NettyUDPClientHandler";

    @Override
    public void channelRead0(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
        String name = msg.content().toString(CharsetUtil.UTF_8);
        String ip = msg.sender().getAddress().toString().substring(1);

        ManagerDebug.Companion.syso("name = " + name, "channelRead0", CLASS);
        ModelUDPServer.list_of_wifi_device_names_found.add(name);

        ManagerDebug.Companion.syso("ip = " + ip, "channelRead0", CLASS);
        ModelUDPServer.list_of_wifi_device_ip_found.add(ip);

        System.out.println("msg : " + msg );
        ManagerDebug.Companion.syso("msg = " + msg, "channelRead0", CLASS);
        // Because the channel closes here, at most one reply per send is recorded.
        ctx.close();
        ManagerDebug.Companion.syso("ctx.close", "channelRead0", CLASS);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
    {
        ManagerDebug.Companion.syso("exceptionCaught", "channelRead0", CLASS);
        ManagerUpdate.Companion.setUpdating(false);
        ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false);", "channelRead0", CLASS);
        cause.printStackTrace();
        ctx.close();
    }
}
