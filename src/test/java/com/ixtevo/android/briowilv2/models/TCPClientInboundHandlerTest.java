/*
 * Feeds one inbound Wi-Fi reply through the app's TCP pipeline, built by
 * TCPClientChannelInitializer on Netty's EmbeddedChannel. It then checks that ManagerUpdate takes
 * the firmware version and build fields from that reply. The connected-box name is set first
 * because it is static state shared with other tests.
 */
package com.ixtevo.android.briowilv2.models;

import static org.junit.Assert.assertEquals;

import com.ixtevo.android.briowilv2.adapters.ManagerBox;
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.util.CharsetUtil;

@RunWith(RobolectricTestRunner.class)
public class TCPClientInboundHandlerTest {

    /** A Brio box answers the firmware request (BIOS 252) over Wi-Fi with "57", version 02.05, built 15/03/24. */
    @Test
    public void firmwareReplyOverWifiSetsTheBoxVersion() {
        ManagerBox.Companion.setBoxConnectedToApp("Brio Wil");
        // EmbeddedChannel runs its handlers on the calling thread during writeInbound, so the
        // assertions can follow at once with no wait.
        EmbeddedChannel channel = new EmbeddedChannel(new TCPClientChannelInitializer());

        channel.writeInbound(Unpooled.copiedBuffer("570205150324", CharsetUtil.UTF_8));

        assertEquals("02.05", ManagerUpdate.Companion.getFirmwareVersion());
        // The display form drops the leading zero of the major part, so "02.05" shows as "2.05".
        assertEquals("2.05", ManagerUpdate.Companion.FirmwareVersionForDisplay());
        assertEquals("15/03/24", ManagerUpdate.Companion.getFirmwareDay() + "/"
                + ManagerUpdate.Companion.getFirmwareMonth() + "/" + ManagerUpdate.Companion.getFirmwareYear());
    }
}
