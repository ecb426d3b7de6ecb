/*
 * Answers UDP requests. A datagram whose whole text is exactly QOTM? gets the one-character reply
 * D sent back to its sender, and anything else is only logged. Replies are queued during reads and
 * sent together when the read batch completes. Errors clear the update flag but leave the channel
 * open, so later requests are still served.
 */
package com.ixtevo.android.briowilv2.models;

import com.ixtevo.android.briowilv2.ManagerDebug;
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

import java.util.Random;

/**
 * 说明 UDP 服务器管理
 */
public class NettyUDPServerHandler extends SimpleChannelInboundHandler<DatagramPacket> {

    private final static String CLASS = "NettyUDPServerHandler";

    private static final Random random = new Random();

    @Override
    public void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception {
        System.err.println(packet);
        ManagerDebug.Companion.syso("packet = " + packet, "channelRead0", CLASS);
        // The match is exact and case-sensitive with no trimming, so "qotm?" or "QOTM?\n" gets no
        // reply.
        if ("QOTM?".equals(packet.content().toString(CharsetUtil.UTF_8))) {

            // write only queues the reply; without the flush in channelReadComplete it would not
            // be sent.
            ctx.write(new DatagramPacket(Unpooled.copiedBuffer("D", CharsetUtil.UTF_8), packet.sender()));
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        ManagerDebug.Companion.syso("ctx.flush", "channelReadComplete", CLASS);
        // Sends every reply queued by channelRead0 during this read batch at once.
        ctx.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
    {
        ManagerDebug.Companion.syso("exceptionCaught", "exceptionCaught", CLASS);
        ManagerUpdate.Companion.setUpdating(false);
        ManagerDebug.Companion.syso("ManagerUpdate.Companion.setUpdating(false);", "exceptionCaught", CLASS);
        // We don't close the channel because we can keep serving requests.
        cause.printStackTrace();
    }
}
