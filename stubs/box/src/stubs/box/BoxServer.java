/*
 * A plain stand-in for the pool-controller box on the local network, written from the app's calls:
 * UDP (ManagerUDP, NettyUDPClient) answers "D" discovery and "V", and takes "C", "E", "F"; TCP
 * (NettyTCPClient, TCPClientInboundHandler) sends the state on connect and answers each JSON
 * command. The state and the commands live in BoxState. Binds on all interfaces, so unicasts to
 * 127.0.0.1 reach it. Start it in-process (new BoxServer().start(), close()) or alone (main).
 */
package stubs.box;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BoxServer implements AutoCloseable {

    /** The ports the app uses: NettyUDPClient's "port" property default, and ManagerTCP.TCP_PORT_NUMBER. */
    public static final int UDP_PORT = 30303, TCP_PORT = 30302;

    private final BoxState state;
    private final int udpPortWanted, tcpPortWanted;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final boolean log = Boolean.getBoolean("box.log");
    private DatagramSocket udp;
    private ServerSocket tcp;
    private ScheduledExecutorService later;

    public BoxServer() { this(new BoxState(), UDP_PORT, TCP_PORT); }

    /** Port 0 picks a free port; udpPort() and tcpPort() tell which after start(). */
    public BoxServer(BoxState state, int udpPort, int tcpPort) {
        this.state = state;
        this.udpPortWanted = udpPort;
        this.tcpPortWanted = tcpPort;
    }

    public BoxState state() { return state; }
    public int udpPort() { return udp.getLocalPort(); }
    public int tcpPort() { return tcp.getLocalPort(); }

    public synchronized BoxServer start() throws IOException {
        udp = new DatagramSocket(new InetSocketAddress(udpPortWanted));
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(tcpPortWanted));
        later = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "box-replies"));
        daemon(this::serveUdp, "box-udp").start();
        daemon(this::serveTcp, "box-tcp").start();
        say("listening on UDP " + udpPort() + ", TCP " + tcpPort() + " as " + state.name());
        return this;
    }

    @Override
    public synchronized void close() {
        if (udp != null) udp.close();
        try { if (tcp != null) tcp.close(); } catch (IOException ignored) { }
        dropClients();
        if (later != null) later.shutdownNow();
    }

    private void serveUdp() {
        byte[] buffer = new byte[512];
        while (!udp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                udp.receive(in);
                String letter = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
                String reply = state.udp(letter);
                say("UDP " + in.getSocketAddress() + " <- " + letter + (reply == null ? "" : " -> " + reply));
                if (reply != null) {
                    byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                }
                if (state.bluetoothMode() || letter.trim().equalsIgnoreCase("E")) dropClients(); // it leaves or resets its Wi-Fi
            } catch (IOException e) {
                if (!udp.isClosed()) say("UDP " + e);
            }
        }
    }

    private void serveTcp() {
        while (!tcp.isClosed()) {
            try {
                Socket s = tcp.accept();
                if (state.bluetoothMode()) { s.close(); continue; } // on Bluetooth it takes no Wi-Fi client
                s.setTcpNoDelay(true);
                clients.add(s);
                daemon(() -> serveClient(s), "box-client").start();
            } catch (IOException e) {
                if (!tcp.isClosed()) say("TCP " + e);
            }
        }
    }

    /** Sends the state on connect, then cuts the byte stream into {...} commands and answers each. */
    private void serveClient(Socket s) {
        try (s) {
            send(s, state.hex());
            InputStream in = s.getInputStream();
            StringBuilder pending = new StringBuilder();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                pending.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                int depth = 0, start = -1;
                for (int i = 0; i < pending.length(); i++) {
                    char ch = pending.charAt(i);
                    if (ch == '{' && depth++ == 0) start = i;
                    else if (ch == '}' && depth > 0 && --depth == 0) {
                        String command = pending.substring(start, i + 1);
                        pending.delete(0, i + 1);
                        i = -1;
                        say("TCP <- " + command);
                        for (BoxState.Reply r : state.apply(command)) {
                            if (r.kind().equals(BoxState.BOND)) continue; // the bond answer is a Bluetooth value
                            if (r.delayMillis() == 0) send(s, r.text());
                            else later.schedule(() -> send(s, r.text()), r.delayMillis(), TimeUnit.MILLISECONDS);
                        }
                    }
                }
                if (depth == 0) pending.setLength(0); // text outside braces is not a command
            }
        } catch (IOException e) {
            if (!s.isClosed()) say("TCP " + e);
        } finally {
            clients.remove(s);
        }
    }

    /** One reply per write, without separator: the app tells replies apart by their length. */
    private void send(Socket s, String text) {
        try {
            OutputStream out = s.getOutputStream();
            synchronized (out) {
                out.write(text.getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            say("TCP -> " + text);
        } catch (IOException e) {
            say("TCP " + e);
        }
    }

    /** Closes the TCP side of every phone: the link is lost, the box itself stays on. */
    public void dropClients() {
        for (Socket s : clients) {
            try { s.close(); } catch (IOException ignored) { }
        }
        clients.clear();
    }

    private void say(String line) {
        if (log) System.out.println("[box] " + line);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** Runs the box alone: java -cp ... stubs.box.BoxServer [udpPort [tcpPort]]; Ctrl-C stops it. */
    public static void main(String[] args) throws Exception {
        System.setProperty("box.log", "true");
        int udpPort = args.length > 0 ? Integer.parseInt(args[0]) : UDP_PORT;
        int tcpPort = args.length > 1 ? Integer.parseInt(args[1]) : TCP_PORT;
        BoxServer server = new BoxServer(new BoxState(), udpPort, tcpPort).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        Thread.currentThread().join();
    }
}
