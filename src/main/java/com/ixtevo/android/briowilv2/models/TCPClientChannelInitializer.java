package com.ixtevo.android.briowilv2.models;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

/**
 * Pipeline of the Wi-Fi connection to the box (NettyTCPClient). Commands go out as bare JSON with
 * no terminator, and TCPClientInboundHandler tells the replies apart by their exact length (1, 5,
 * 12 or 160 characters), so there is no framing decoder: each read is decoded whole into one
 * String, in UTF-8 like the commands.
 */
public class TCPClientChannelInitializer extends ChannelInitializer<Channel> {

    @Override
    protected void initChannel(Channel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast(new StringDecoder(CharsetUtil.UTF_8));
        pipeline.addLast(new StringEncoder(CharsetUtil.UTF_8));
        pipeline.addLast(new TCPClientInboundHandler());
    }
}
