/*
 * Listens for UDP datagrams on a daemon background thread and passes each one to
 * NettyUDPServerHandler. The test method only starts that thread. The thread binds a
 * broadcast-enabled channel to the port and blocks until the channel closes. After that, or after
 * any failure, which is logged and not rethrown, it shuts its event loop group down.
 */
package com.ixtevo.android.briowilv2.models;

import com.ixtevo.android.briowilv2.ManagerDebug;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

/**
 * 说明 UDP 服务器
 */
public final class NettyUDPServer {
    private static final String CLASS = "NettyUDPServer";

    /**
     * Uses the same property and default as NettyUDPClient, so a client and a server started with
     * the same settings reach each other.
     */
    private static final int PORT = Integer.parseInt(System.getProperty("port", "30303"));

    public void test() throws Exception {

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
                            .handler(new NettyUDPServerHandler());
                    ManagerDebug.Companion.syso("b.group(group)", "test", CLASS);

                    // sync rethrows a failed bind, such as a port already in use, into the catch
                    // below. The await has no timeout, so the b.bind log only appears once the
                    // channel is closed.
                    b.bind(PORT).sync().channel().closeFuture().await();

                    ManagerDebug.Companion.syso("b.bind", "test", CLASS);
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
