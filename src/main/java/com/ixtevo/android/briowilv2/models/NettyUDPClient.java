/*
 * Sends one UDP datagram carrying an upper-cased text to a given IP address and waits briefly for
 * a reply, all on a background daemon thread so the caller never blocks. The thread builds a
 * broadcast-enabled datagram channel whose replies go to NettyUDPClientHandler. It binds that
 * channel to a free local port, sends, and then waits up to five seconds for the channel to close,
 * which the handler does after the first reply. The event loop group is shut down when the thread
 * finishes, whether or not it succeeded.
 */
package com.ixtevo.android.briowilv2.models;

import com.ixtevo.android.briowilv2.ManagerDebug;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.CharsetUtil;
import io.netty.util.internal.SocketUtils;

/**
 * 说明 UDP 客户端
 */
public final class NettyUDPClient {
    private static final String CLASS = "NettyUDPClient";
    /**
     * Read once when the class loads; a non-numeric port property makes class initialization fail.
     */
    static final int PORT = Integer.parseInt(System.getProperty("port", "30303"));

    /**
     * Returns as soon as the thread starts, so the Thread ENDED log does not mean the exchange is
     * over. Failures inside the thread are only logged and never reach the caller.
     */
    public void test(final String letter, final String ip) throws Exception {

        Thread thread = new Thread(new Runnable() {
            public void run(){

                EventLoopGroup group = new NioEventLoopGroup();
                ManagerDebug.Companion.syso("group = " + group, "test", CLASS);
                try {
                    Bootstrap b = new Bootstrap();
                    ManagerDebug.Companion.syso("b = " + b, "test", CLASS);
                    b.group(group)
                            .channel(NioDatagramChannel.class)
                            .option(ChannelOption.SO_BROADCAST, true)
                            .handler(new NettyUDPClientHandler());
                    ManagerDebug.Companion.syso("b.group(group)", "test", CLASS);

                    // bind(0) lets the system pick any free local port; sync rethrows a failed
                    // bind into the catch below.
                    Channel ch = b.bind(0).sync().channel();
                    ManagerDebug.Companion.syso("ch = " + b, "test", CLASS);

                    // With letter "qotm?" the payload is the UTF-8 bytes of "QOTM?", the exact
                    // text NettyUDPServerHandler answers. A null letter throws here and is only
                    // logged.
                    ch.writeAndFlush(new DatagramPacket(Unpooled.copiedBuffer(letter.toUpperCase(), CharsetUtil.UTF_8), SocketUtils.socketAddress(ip, PORT))).sync();
                    ManagerDebug.Companion.syso("writeAndFlush" + b, "test", CLASS);

                    // A false result means no reply closed the channel within 5000 ms; the channel
                    // is then left for shutdownGracefully to close.
                    if (!ch.closeFuture().await(5000)) {
                        System.err.println("QOTM request timed out.");
                        ManagerDebug.Companion.syso("QOTM request timed out.", "test", CLASS);
                    }
                } catch(Exception e) {
                    ManagerDebug.Companion.syso("Exception" + e, "test", CLASS);
                } finally {
                    group.shutdownGracefully();
                    ManagerDebug.Companion.syso("shutdownGracefully", "test", CLASS);
                }
            }
        }, "Demon");
        thread.setDaemon(true);
        thread.start();
        ManagerDebug.Companion.syso("Thread ENDED", "test", CLASS);
    }
}
