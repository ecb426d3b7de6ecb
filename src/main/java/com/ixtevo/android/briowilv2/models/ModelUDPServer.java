/*
 * Sends UDP commands to port 30303 and gathers the boxes that answer. Each sendEcho stores the
 * message and a wait flag; runDeamon then points the shared address at either the broadcast
 * address or the one from ManagerWifiInfo.getDeviceIP. It sends from a new daemon thread over the
 * single socket made in the constructor and, when waiting, passes replies to AddDeviceToList. A
 * broadcast thread keeps receiving until close() shuts the socket. run repeats one send and one
 * receive on the caller's thread, using whichever address was last set.
 */
package com.ixtevo.android.briowilv2.models;

import com.ixtevo.android.briowilv2.ManagerDebug;
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ModelUDPServer {

    /**
     * Discovery results are shared by every instance and worker thread. AddDeviceToList appends a
     * name and its IP together, so the same index gives a box's name and IP.
     */
    public static List<String> list_of_wifi_device_names_found = new ArrayList<String>();
    public static List<String> list_of_wifi_device_ip_found = new ArrayList<String>();
    public static List<String> list_of_wifi_device_mac_found = new ArrayList<String>();

    private String CLASS = "ModelUDPServer";
    private String msg = "";
    private DatagramSocket socket;
    private InetAddress address;
    private InetAddress addressBroadcast;
    private InetAddress addressDevice;
    private byte[] buf;
    /**
     * Says whether the next send also waits for replies; sendEcho(String) always sets it back to
     * true.
     */
    private Boolean wait_for_return = true;

    public ModelUDPServer() throws SocketException, UnknownHostException {

        // One socket serves every send and receive of this instance, including all worker threads.
        // A reply is therefore read by whichever thread's receive is pending when it arrives.
        socket = new DatagramSocket();
        socket.setBroadcast(true);
        socket.setReuseAddress(true);
        // address starts as the broadcast address, so calling run before any sendEcho broadcasts.
        address = InetAddress.getByName("255.255.255.255");
        addressBroadcast = InetAddress.getByName("255.255.255.255");
        // The address is resolved once here, so later changes in ManagerWifiInfo are not seen by
        // this instance. A value that cannot be resolved throws UnknownHostException.
        addressDevice = InetAddress.getByName(ManagerWifiInfo.Companion.getDeviceIP());

    }

    public void sendEcho(String msg) throws IOException {

        wait_for_return = true;
        this.msg = msg;
        runDeamon();

    }



    /**
     * With false, the worker sends and ends without reading any reply.
     */
    public void sendEcho(String msg, Boolean wait_for_return) throws IOException {

        this.wait_for_return = wait_for_return;
        this.msg = msg;
        runDeamon();

    }


    /**
     * This also ends all later sends on this instance, because the socket is never recreated.
     */
    public void close() {
        socket.close();
    }


    /**
     * Same steps as the runDeamon worker, but on the calling thread. When wait_for_return is set
     * it blocks until a datagram arrives, and reads that one reply even for a broadcast.
     */
    public void run() {

        try {

            buf = msg.getBytes();

            ManagerDebug.Companion.syso("buf = " + buf,"run",CLASS);

            // Sent to the fixed port 30303 at whatever address runDeamon last chose.
            DatagramPacket packet = new DatagramPacket(buf, buf.length, address, 30303);

            ManagerDebug.Companion.syso("buf = " + buf,"run",CLASS);
            ManagerDebug.Companion.syso("buf.length = " + buf.length,"run",CLASS);
            ManagerDebug.Companion.syso("address = " + address,"run",CLASS);
            ManagerDebug.Companion.syso("30303 = " + 30303,"run",CLASS);
            ManagerDebug.Companion.syso("packet = " + packet,"run",CLASS);

            try {
                socket.send(packet);
                ManagerDebug.Companion.syso("socket.send(packet);","run",CLASS);
            } catch (IOException e) {
                e.printStackTrace();
                ManagerDebug.Companion.syso("EXCEPTION catch = " + e,"run",CLASS);
            }

            if(wait_for_return) {

                // The reply is read into a buffer of its own, big enough for any datagram.
                packet = new DatagramPacket(new byte[65535], 65535);

                ManagerDebug.Companion.syso("packet = " + packet,"run",CLASS);
                ManagerDebug.Companion.syso("buf = " + buf,"run",CLASS);
                ManagerDebug.Companion.syso("buf.length = " + buf.length,"run",CLASS);
                try {
                    // This blocks with no timeout until a datagram arrives. If receive throws, the
                    // packet keeps a null sender, so getAddress below raises a
                    // NullPointerException that the outer catch logs.
                    socket.receive(packet);
                    ManagerDebug.Companion.syso("packet = " + packet,"run",CLASS);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                    ManagerDebug.Companion.syso("packet.getData() = " + packet.getData(),"run",CLASS);
                    ManagerDebug.Companion.syso("packet.getLength() = " + packet.getLength(),"run",CLASS);

                    // Only the received length is decoded, with the default charset, so the unused
                    // rest of the 65535-byte buffer is left out.
                    String received = new String(
                            packet.getData(), 0, packet.getLength());
                    ManagerDebug.Companion.syso("received = " + received,"run",CLASS);
                    ManagerDebug.Companion.syso("packet.getAddress = " + packet.getAddress(),"run",CLASS);
                    ManagerDebug.Companion.syso("packet.getSocketAddress = " + packet.getSocketAddress(),"run",CLASS);
                    ManagerDebug.Companion.syso("packet.getPort = " + packet.getPort(),"run",CLASS);
                    ManagerDebug.Companion.syso("packet.getOffset = " + packet.getOffset(),"run",CLASS);
                    ManagerDebug.Companion.syso("packet.getLength = " + packet.getLength(),"run",CLASS);
                    ManagerDebug.Companion.syso("packet.getData = " + packet.getData(),"run",CLASS);
                    AddDeviceToList(received, packet.getAddress().toString().replace("/",""));

            }else {
                ManagerDebug.Companion.syso("BEGIN STOP","run",CLASS);
                // Sets the interrupt flag of the calling thread, after which the method simply
                // returns.
                Thread.currentThread().interrupt();
                ManagerDebug.Companion.syso("Thread.currentThread().interrupt();","run",CLASS);
            }

        }catch (Exception e){
            ManagerDebug.Companion.syso("EXCEPTION error -> " + e,"run",CLASS);
        }
        ManagerDebug.Companion.syso("Thread ENDED","run",CLASS);
    }

    public void runDeamon() {

        ManagerDebug.Companion.syso("Broadcast or device specific ?","runDeamon",CLASS);
        ManagerDebug.Companion.syso("msg = " + msg,"runDeamon",CLASS);
        // Any message containing an uppercase "D" anywhere, such as "D" or "XDY", goes to the
        // broadcast address. Every other message, including an empty one, goes to the device
        // address. The choice is written to the shared address field that run also reads.
        if (msg.contains("D")){
            address = addressBroadcast;
            ManagerDebug.Companion.syso("addressBroadcast = " + addressBroadcast,"runDeamon",CLASS);
            ManagerDebug.Companion.syso("address = " + address,"runDeamon",CLASS);
        }else{
            address = addressDevice;
            ManagerDebug.Companion.syso("addressDevice = " + addressDevice,"runDeamon",CLASS);
            ManagerDebug.Companion.syso("address = " + address,"runDeamon",CLASS);
        }

        // Each call starts a new thread. The thread works on copies of msg, address and
        // wait_for_return taken here, so a later sendEcho does not change what it sends.
        final String threadMsg = msg;
        final InetAddress threadAddress = address;
        final Boolean threadWait = wait_for_return;
        Thread thread =new Thread(new Runnable(){
            @Override
            public void run(){

                try {

                    final byte[] buf = threadMsg.getBytes();

                    ManagerDebug.Companion.syso("buf = " + buf,"runDeamon",CLASS);

                    DatagramPacket packet = new DatagramPacket(buf, buf.length, threadAddress, 30303);

                    ManagerDebug.Companion.syso("buf = " + buf,"runDeamon",CLASS);
                    ManagerDebug.Companion.syso("buf.length = " + buf.length,"runDeamon",CLASS);
                    ManagerDebug.Companion.syso("address = " + address,"runDeamon",CLASS);
                    ManagerDebug.Companion.syso("30303 = " + 30303,"runDeamon",CLASS);
                    ManagerDebug.Companion.syso("packet = " + packet,"runDeamon",CLASS);

                    try {
                        // All workers send on the shared socket. A failed send is logged, and a
                        // waiting thread still goes on to receive.
                        socket.send(packet);
                        ManagerDebug.Companion.syso("socket.send(packet);","runDeamon",CLASS);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ManagerDebug.Companion.syso("EXCEPTION catch = " + e,"runDeamon",CLASS);
                    }

                    if(threadWait) {

                        // A broadcast is answered by every box, so its replies are read until
                        // close() ends the receive (the failed receive leaves no address, which ends
                        // the thread through the catch below). Any other command reads one reply.
                        do {
                            // Each reply gets a new buffer, so each received string is built from
                            // its own array.
                            packet = new DatagramPacket(new byte[65535], 65535);

                            try {
                                socket.receive(packet);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            String received = new String(
                                    packet.getData(), 0, packet.getLength());
                            ManagerDebug.Companion.syso("received = " + received,"runDeamon",CLASS);
                            ManagerDebug.Companion.syso("packet.getAddress = " + packet.getAddress(),"runDeamon",CLASS);
                            ManagerDebug.Companion.syso("packet.getSocketAddress = " + packet.getSocketAddress(),"runDeamon",CLASS);
                            ManagerDebug.Companion.syso("packet.getPort = " + packet.getPort(),"runDeamon",CLASS);
                            ManagerDebug.Companion.syso("packet.getOffset = " + packet.getOffset(),"runDeamon",CLASS);
                            ManagerDebug.Companion.syso("packet.getLength = " + packet.getLength(),"runDeamon",CLASS);
                            ManagerDebug.Companion.syso("packet.getData = " + packet.getData(),"runDeamon",CLASS);
                            // AddDeviceToList drops replies from an IP it has already listed, so a
                            // box that answers twice appears once.
                            AddDeviceToList(received, packet.getAddress().toString().replace("/",""));
                        } while (threadAddress.equals(addressBroadcast));

                    }else {
                        ManagerDebug.Companion.syso("BEGIN STOP","runDeamon",CLASS);
                        // The flag is set on this worker thread, which ends right afterwards.
                        Thread.currentThread().interrupt();
                        ManagerDebug.Companion.syso("Thread.currentThread().interrupt();","runDeamon",CLASS);
                    }

                }catch (Exception e){
                    ManagerDebug.Companion.syso("EXCEPTION error -> " + e,"runDeamon",CLASS);
                }
                ManagerDebug.Companion.syso("Thread ENDED","runDeamon",CLASS);

            }
        },"Demon");
        // As a daemon, this thread does not keep the process alive. A broadcast worker blocked in
        // receive ends only through close() or the end of the process.
        thread.setDaemon(true);
        thread.start();

        ManagerDebug.Companion.syso("Thread ENDED","runDeamon",CLASS);
    }

    public void AddDeviceToList(String name, String ip){
        synchronized (ModelUDPServer.class) {
        if(!list_of_wifi_device_ip_found.contains(ip)){
                list_of_wifi_device_ip_found.add(ip);
                list_of_wifi_device_names_found.add(name);
                ManagerDebug.Companion.syso("list_of_wifi_device_names_found.add : " + name,"AddDeviceToList",CLASS);
                ManagerDebug.Companion.syso("list_of_wifi_device_ip_found.add : " + ip,"AddDeviceToList",CLASS);
        }
        }


    }
}
