/*
 * Opens one TCP connection with Netty and holds the calling thread until that connection closes.
 * start builds an NIO event loop group and a Bootstrap whose pipeline TCPClientChannelInitializer
 * sets up, connects, then waits on the channel's close future.
 */
package com.ixtevo.android.briowilv2.models;

import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.IOException;

public class NettyTCPClient {
    private static final String TAG = NettyTCPClient.class.getSimpleName();
    public void start(String host, int port) throws IOException {
        Log.v(TAG, "start # host=" + host + ", port=" + port);
        EventLoopGroup group = new NioEventLoopGroup();
        Bootstrap bootstrap = new Bootstrap()
            .group(group)
            .channel(NioSocketChannel.class)
            .handler(new TCPClientChannelInitializer());
        try {
            try {
                // sync blocks until the connect completes and rethrows a failed connect, which the
                // catch wraps in an IOException.
                ChannelFuture future = bootstrap.connect(host, port).sync();
                if (future.isSuccess() == true) {
                    Log.i(TAG, "start # connection success");
                }
                future.channel().closeFuture().sync();
            } catch (Exception e) {
                Log.e(TAG, "start # connection failed: ", e);
                throw new IOException(e);
            }
        } finally {
            Log.i(TAG, "closing connection");
            // Runs on success and on failure, so the event loop threads are released in both
            // cases.
            group.shutdownGracefully();
        }
    }
}
