package com.ixtevo.android.briowilv2.models;

import com.ixtevo.android.briowilv2.ManagerDebug;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class ModelUDPClient {

    private static String CLASS = "ModelUDPClient";
    private static DatagramSocket socket;
    private static int UDP_PORT_NUMBER = 30303;

    private static void broadcast(
            String broadcastMessage, InetAddress address) throws IOException {
        // Each call replaces the static socket with a fresh one and closes it in the finally
        // block, so no socket stays open between calls.
        socket = new DatagramSocket();
        try {
        ManagerDebug.Companion.syso("socket = " + socket,"broadcast",CLASS);
        socket.setBroadcast(true);
        ManagerDebug.Companion.syso("socket = " + socket,"broadcast",CLASS);

        // getBytes uses the platform default charset, so the payload is the message encoded that
        // way.
        byte[] buffer = broadcastMessage.getBytes();
        ManagerDebug.Companion.syso("buffer = " + socket,"broadcast",CLASS);

        DatagramPacket packet
                = new DatagramPacket(buffer, buffer.length, address, UDP_PORT_NUMBER);
        ManagerDebug.Companion.syso("packet = " + socket,"broadcast",CLASS);
        socket.send(packet);
        ManagerDebug.Companion.syso("packet = " + socket,"broadcast",CLASS);
        } finally {
            socket.close();
        }
        ManagerDebug.Companion.syso("closed","broadcast",CLASS);
    }

    public static void SendMessageBroadcastUDP(String message) throws IOException {
        ManagerDebug.Companion.syso("BEGIN","SendMessageBroadcastUDP",CLASS);
        InetAddress broadcastAddress = InetAddress.getByName("255.255.255.255");
        broadcast(message, broadcastAddress);
        ManagerDebug.Companion.syso("END","SendMessageBroadcastUDP",CLASS);
    }


}
