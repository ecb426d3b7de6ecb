/*
 * A plain stand-in for the pool-controller box, written from the app's calls (not the box's own
 * firmware). It keeps the box's state as its four 20-byte characteristics, applies the JSON
 * commands that ManagerWebservicesDataProtocol.Send* build, and answers with what the app parses
 * back (TCPClientInboundHandler, ManagerCCEI.AnalyseCharacteristic). No sockets here: BoxServer
 * carries it over Wi-Fi, and a Bluetooth stand-in can read, write and notify the same bytes.
 */
package stubs.box;

import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BoxState {

    /** What the box sends back. text is what goes over TCP; delayMillis spaces replies apart. */
    public record Reply(String kind, String text, long delayMillis) { }

    public static final String STATE = "state", FIRMWARE = "firmware", MAC = "mac", UPDATE = "update", BOND = "bond";

    // Byte positions, as [characteristic, byte]; see ManagerWebservicesDataProtocol.AnalyzeCharacteristicAndAdaptTheInterface.
    static final int C1 = 0, C2 = 1, C3 = 2, C4 = 3;
    static final int PRJ_ON = 12, PRJ_LENGHT = 13, PRJW_ON = 14, PRJW_LENGHT = 15, ETAT_TIL = 16;          // C1
    static final int COLOR_N = 12, TEMP_EAU = 13, MODE_FCT = 14, EL_CONF = 15, PRJ_TIMER = 16, SETTING = 17, PH_ORP_MODE = 18; // C2
    static final int AUX_CONF = 0, D_UTC = 1, TEMP_DAY = 2, AX_PLG = 6, ERREUR = 7, ALARME = 8, AX_TSET = 14, FIL_PLG = 18, ALEXA = 19; // C3
    static final int D_LONGITUDE = 7, D_LATITUDE = 8, CREP_H = 9, EGG_ENDH = 10, EGG_ENDM = 11, D_SIGN = 16, T_OFFSET = 17, PH_SET = 18, ORP_SET = 19; // C4

    /** Keys that store their value in a whole byte or a bit field: {characteristic, byte, first bit, bit count}. */
    private static final Map<String, int[]> FIELDS = Map.ofEntries(
            // light: programme slots (quarters of an hour, FF = none), timer, colour, modes
            Map.entry("prjs", f(C1, PRJ_ON)), Map.entry("prjl", f(C1, PRJ_LENGHT)),
            Map.entry("prws", f(C1, PRJW_ON)), Map.entry("prwl", f(C1, PRJW_LENGHT)),
            Map.entry("pret", f(C2, PRJ_TIMER)), Map.entry("prcn", f(C2, COLOR_N)),
            Map.entry("mprj", b(C2, EL_CONF, 0, 2)), Map.entry("plum", b(C2, EL_CONF, 2, 2)),
            Map.entry("pspd", b(C2, EL_CONF, 4, 2)), Map.entry("aprj", b(C2, EL_CONF, 7, 1)),
            Map.entry("mprw", b(C2, MODE_FCT, 3, 1)), Map.entry("cppr", b(C2, SETTING, 0, 3)),
            // filtration and auxiliary slots: C1 and C2 bytes 0-11, in the order start/end 1-3, then week-end
            Map.entry("fis1", f(C1, 0)), Map.entry("fie1", f(C1, 1)), Map.entry("fis2", f(C1, 2)), Map.entry("fie2", f(C1, 3)),
            Map.entry("fis3", f(C1, 4)), Map.entry("fie3", f(C1, 5)), Map.entry("fws1", f(C1, 6)), Map.entry("fwe1", f(C1, 7)),
            Map.entry("fws2", f(C1, 8)), Map.entry("fwe2", f(C1, 9)), Map.entry("fws3", f(C1, 10)), Map.entry("fwe3", f(C1, 11)),
            Map.entry("axs1", f(C2, 0)), Map.entry("axe1", f(C2, 1)), Map.entry("axs2", f(C2, 2)), Map.entry("axe2", f(C2, 3)),
            Map.entry("axs3", f(C2, 4)), Map.entry("axe3", f(C2, 5)), Map.entry("aws1", f(C2, 6)), Map.entry("awe1", f(C2, 7)),
            Map.entry("aws2", f(C2, 8)), Map.entry("awe2", f(C2, 9)), Map.entry("aws3", f(C2, 10)), Map.entry("awe3", f(C2, 11)),
            // programme on/off flags
            Map.entry("fip1", b(C3, FIL_PLG, 0, 1)), Map.entry("fip2", b(C3, FIL_PLG, 1, 1)), Map.entry("fip3", b(C3, FIL_PLG, 2, 1)),
            Map.entry("fwp1", b(C3, FIL_PLG, 3, 1)), Map.entry("fwp2", b(C3, FIL_PLG, 4, 1)), Map.entry("fwp3", b(C3, FIL_PLG, 5, 1)),
            Map.entry("axp1", b(C3, AX_PLG, 0, 1)), Map.entry("axp2", b(C3, AX_PLG, 1, 1)), Map.entry("axp3", b(C3, AX_PLG, 2, 1)),
            Map.entry("awp1", b(C3, AX_PLG, 3, 1)), Map.entry("awp2", b(C3, AX_PLG, 4, 1)), Map.entry("awp3", b(C3, AX_PLG, 5, 1)),
            // modes (mode_fct: MF_FILT0, MF_FILT1, MF_AUX, wkl_on, wkf_on, wka_on, filt_on, aux_on)
            Map.entry("mfil", b(C2, MODE_FCT, 0, 1)), Map.entry("afil", b(C2, MODE_FCT, 1, 1)), Map.entry("maux", b(C2, MODE_FCT, 2, 1)),
            Map.entry("mpfw", b(C2, MODE_FCT, 4, 1)), Map.entry("mapw", b(C2, MODE_FCT, 5, 1)),
            Map.entry("cmff", b(C1, ETAT_TIL, 4, 1)), Map.entry("cfhg", b(C2, SETTING, 4, 2)), Map.entry("stsw", b(C2, SETTING, 6, 2)),
            // auxiliary settings (aux_conf: AX_SET 0-1, AX_ASS, AX_BTS, AX_SCW 4-5, AX_PRIO 6-7), temperatures
            Map.entry("axpr", b(C3, AUX_CONF, 0, 2)), Map.entry("saaf", b(C3, AUX_CONF, 2, 1)), Map.entry("axst", b(C3, AUX_CONF, 3, 1)),
            Map.entry("axcw", b(C3, AUX_CONF, 4, 2)), Map.entry("apri", b(C3, AUX_CONF, 6, 2)),
            Map.entry("tset", f(C3, AX_TSET)), Map.entry("toft", f(C4, T_OFFSET)), Map.entry("aws", b(C3, ALEXA, 0, 1)),
            // pH and redox: modes in C2 byte 18, set points in C4 bytes 18-19 (no screen reads them yet)
            Map.entry("mdph", b(C2, PH_ORP_MODE, 0, 1)), Map.entry("mdox", b(C2, PH_ORP_MODE, 1, 1)),
            Map.entry("stph", f(C4, PH_SET)), Map.entry("stox", f(C4, ORP_SET)));

    private static int[] f(int c, int i) { return new int[] {c, i, 0, 8}; }
    private static int[] b(int c, int i, int bit, int n) { return new int[] {c, i, bit, n}; }

    private final byte[][] c = new byte[4][20];
    private final String mac;
    private String name;
    private String firmware = "570210150324";          // "57", major 02, minor 10, built 15/03/24
    private String availableFirmware = "570211200125"; // what {"bios":200} updates to
    private int updateState = 0;
    private String bondedTo = "";
    private boolean pairingButton = false;
    private String ssid = "", password = "";
    private boolean bluetoothMode = false;
    private Duration clockOffset = Duration.ZERO;       // box clock = local clock + offset
    private LocalDateTime timerEnd;

    /** A second-generation box, light off, clock on local time, as it stands after installation. */
    public BoxState() { this("A4CF12B3C4D5"); }

    public BoxState(String mac) {
        this.mac = mac;
        this.name = "WiL-" + mac.substring(8);
        for (int i = 0; i < 12; i++) { c[C1][i] = (byte) 0xFF; c[C2][i] = (byte) 0xFF; }
        c[C1][PRJ_ON] = 80; c[C1][PRJ_LENGHT] = 16;                      // 20:00 for 4 h
        c[C1][PRJW_ON] = 80; c[C1][PRJW_LENGHT] = (byte) 0xFF;           // no week-end slot
        c[C2][COLOR_N] = 1; c[C2][TEMP_EAU] = 24;                        // cold white, water 24 °C
        c[C2][EL_CONF] = 0b0000_1100; c[C2][PRJ_TIMER] = 8;              // manual, brightness 3, speed 0, timer 2 h
        c[C3][TEMP_DAY] = 24; c[C3][AX_TSET] = 28;
        c[C4][D_LONGITUDE] = 2; c[C4][D_LATITUDE] = 48; c[C4][CREP_H] = 84; // dusk 21:00
    }

    public synchronized String name() { return name; }
    public String uuid() { return UUID.nameUUIDFromBytes(mac.getBytes(StandardCharsets.US_ASCII)).toString(); }
    public String mac() { return mac; }
    public synchronized String firmware() { return firmware; }
    public synchronized String bondedTo() { return bondedTo; }
    public synchronized String ssid() { return ssid; }
    public synchronized String password() { return password; }
    public synchronized boolean bluetoothMode() { return bluetoothMode; }

    /** The four characteristics, 20 bytes each, with the clock as it stands now. */
    public synchronized byte[][] characteristics() {
        tick();
        LocalDateTime t = clock();
        byte[] c4 = c[C4];
        c4[0] = bcd(t.getSecond()); c4[1] = bcd(t.getMinute()); c4[2] = bcd(t.getHour());
        c4[3] = bcd(t.getDayOfWeek().getValue() % 7 + 1); // 01 = Sunday, as ManagerTime.day
        c4[4] = bcd(t.getDayOfMonth()); c4[5] = bcd(t.getMonthValue()); c4[6] = bcd(t.getYear() % 100);
        byte[][] copy = new byte[4][];
        for (int i = 0; i < 4; i++) copy[i] = c[i].clone();
        return copy;
    }

    /** The four characteristics as 160 upper-case hex characters, as the box sends them over TCP. */
    public String hex() {
        StringBuilder s = new StringBuilder(160);
        for (byte[] ch : characteristics()) s.append(hex(ch));
        return s.toString();
    }

    /** Six bytes, "01 00 00 00 00 00" when the box is bonded to this phone, else zeros (ManagerCCEI.AnalyseCharacteristic). */
    public synchronized String bondHex(String phone) { return bondedTo.equals(phone) ? "010000000000" : "000000000000"; }

    /** The pairing button on the box: the next bond request is taken, whoever sends it. */
    public synchronized void pressPairingButton() { pairingButton = true; }

    /** A UDP letter (ManagerUDP): the reply datagram's text, or null for none. */
    public synchronized String udp(String letter) {
        if (bluetoothMode) return null; // it has left Wi-Fi
        switch (letter.trim().toUpperCase()) {
            case "D": return "{\"name\":\"" + name + "\", \"uuid\":\"" + uuid() + "\"}";
            case "V": return "V" + Integer.parseInt(firmware.substring(2, 4)) + "." + firmware.substring(4, 6);
            case "C": bluetoothMode = true; return null;                                  // leaves Wi-Fi for Bluetooth
            case "E": ssid = ""; password = ""; setBits(C3, ERREUR, 4, 1, 0); return null; // forgets its Wi-Fi
            case "F": setBits(C3, ERREUR, 4, 1, 1); return null;                          // ERR_WIFI
            default: return null;
        }
    }

    /** Applies one command such as {"prcn":3} or {"time":[05,30,14,02]} and returns the replies. */
    public synchronized List<Reply> apply(String command) {
        String body = command.trim();
        if (body.startsWith("{")) body = body.substring(1);
        if (body.endsWith("}")) body = body.substring(0, body.length() - 1);
        int colon = body.indexOf(':');
        if (colon < 0) return List.of();
        String key = unquote(body.substring(0, colon));
        String value = unquote(body.substring(colon + 1));
        String[] list = value.startsWith("[") ? value.replaceAll("[\\[\\]\\s]", "").split(",") : new String[] {value};
        List<Reply> replies = new ArrayList<>();
        tick();
        try {
            int[] field = FIELDS.get(key);
            if (field != null) {
                setBits(field[0], field[1], field[2], field[3], number(value));
                if (key.equals("mprj") || key.equals("pret")) startOrStopTimer(key.equals("mprj"));
            } else switch (key) {
                case "sprj": case "projecteur": light(key, value, replies); break;
                case "sfil": onOff(value, 0, 6); break;   // ET_FILT and filt_on
                case "saux": onOff(value, 2, 7); break;   // ET_AUX and aux_on
                case "time": setClock(clock().toLocalDate().atTime(number(list[2]), number(list[1]), number(list[0])));
                    c[C3][D_UTC] = (byte) number(list[3]); break;
                case "date": setClock(LocalDate.of(2000 + number(list[3]), number(list[2]), number(list[1])).atTime(clock().toLocalTime())); break;
                case "posi": setBits(C4, D_SIGN, 0, 1, number(list[0])); c[C4][D_LONGITUDE] = (byte) number(list[1]);
                    setBits(C4, D_SIGN, 1, 1, number(list[2])); c[C4][D_LATITUDE] = (byte) number(list[3]); break;
                case "crep": c[C4][CREP_H] = (byte) (number(list[1]) * 4 + number(list[0]) / 15);
                    c[C3][D_UTC] = (byte) number(list[2]); break;
                case "name": name = value.startsWith("WiL-") ? value : "WiL-" + value; break;
                case "bond": if (bondedTo.isEmpty() || pairingButton) { bondedTo = value; pairingButton = false; } // bonded to another phone, it refuses
                    replies.add(new Reply(BOND, bondHex(value), 0)); break;
                case "ssid": int p = value.lastIndexOf(",pwd:");
                    ssid = p < 0 ? value : value.substring(0, p); password = p < 0 ? "" : value.substring(p + 5);
                    setBits(C3, ERREUR, 4, 1, 0); break;
                case "bios": return bios(number(value));
                default: break; // unknown keys change nothing; the box still answers with its state
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException | DateTimeException e) {
            return List.of(new Reply(STATE, hex(), 0)); // a malformed value changes nothing
        }
        if (replies.stream().noneMatch(r -> r.kind().equals(FIRMWARE))) replies.add(new Reply(STATE, hex(), 0));
        return replies;
    }

    private void light(String key, String value, List<Reply> replies) {
        int n;
        try { n = number(value); } catch (NumberFormatException e) { n = -1; } // "FFFFFFFF7": the V1 Wi-Fi toggle
        if (key.equals("sprj") && (n == 0 || n == 1)) setBits(C1, ETAT_TIL, 1, 1, n);
        else if (key.equals("sprj") || n == 255 || n == 254 || n < 0) setBits(C1, ETAT_TIL, 1, 1, 1 - bits(C1, ETAT_TIL, 1, 1));
        else if (n >= 12 && n <= 15) setBits(C2, EL_CONF, 2, 2, n - 12);  // projecteur codes (ManagerCCEI.protocol_rcplus_*)
        else if (n >= 23 && n <= 25) setBits(C2, EL_CONF, 4, 2, n - 23);
        else if (n == 250) bluetoothMode = false;
        else if (n == 252 || n == 253) replies.add(new Reply(FIRMWARE, firmware, 0));
        else if (n <= 26) c[C2][COLOR_N] = (byte) n;
    }

    private List<Reply> bios(int request) {
        switch (request) {
            case 252: case 253: case 254: return List.of(new Reply(FIRMWARE, firmware, 0));
            case 201: return List.of(new Reply(MAC, mac, 0));
            case 202: return List.of(new Reply(UPDATE, String.valueOf(updateState), 0));
            case 250: bluetoothMode = false; return List.of();
            case 200: // checking, then either up to date (0) or available, updating, pending reboot (1)
                if (availableFirmware.substring(2, 6).compareTo(firmware.substring(2, 6)) <= 0) {
                    updateState = 0;
                    return List.of(new Reply(UPDATE, "2", 0), new Reply(UPDATE, "0", 600));
                }
                firmware = availableFirmware;
                updateState = 1;
                return List.of(new Reply(UPDATE, "2", 0), new Reply(UPDATE, "3", 600), new Reply(UPDATE, "4", 1200), new Reply(UPDATE, "1", 2400));
            default: return List.of(new Reply(STATE, hex(), 0));
        }
    }

    /** Manual on/off for the filtration or the auxiliary: the state bit in etat_TIL and the order bit in mode_fct. */
    private void onOff(String value, int etatBit, int modeBit) {
        int n = number(value);
        setBits(C1, ETAT_TIL, etatBit, 1, n);
        setBits(C2, MODE_FCT, modeBit, 1, n);
    }

    /** Timer mode (MF_PROJ = 2) lights the projector until now + prj_timer quarters; egg_endh/egg_endm show the end. */
    private void startOrStopTimer(boolean modeChanged) {
        int quarters = c[C2][PRJ_TIMER] & 0xFF;
        if (bits(C2, EL_CONF, 0, 2) != 2 || quarters == 0xFF) {
            timerEnd = null;
        } else if (modeChanged || timerEnd != null) {
            timerEnd = clock().plusMinutes(15L * quarters);
            setBits(C1, ETAT_TIL, 1, 1, 1);
        }
        c[C4][EGG_ENDH] = (byte) (timerEnd == null ? 0 : timerEnd.getHour());
        c[C4][EGG_ENDM] = (byte) (timerEnd == null ? 0 : timerEnd.getMinute());
    }

    /** At the end of the timer the projector goes off and the mode goes back to manual. */
    private void tick() {
        if (timerEnd != null && !clock().isBefore(timerEnd)) {
            setBits(C1, ETAT_TIL, 1, 1, 0);
            setBits(C2, EL_CONF, 0, 2, 0);
            startOrStopTimer(false);
        }
    }

    private LocalDateTime clock() { return LocalDateTime.now().plus(clockOffset); }

    private void setClock(LocalDateTime t) { clockOffset = Duration.between(LocalDateTime.now(), t); }

    private int bits(int ch, int i, int bit, int n) { return ((c[ch][i] & 0xFF) >> bit) & ((1 << n) - 1); }

    private void setBits(int ch, int i, int bit, int n, int value) {
        int mask = ((1 << n) - 1) << bit;
        c[ch][i] = (byte) ((c[ch][i] & ~mask) | ((value << bit) & mask));
    }

    private static int number(String s) { return Integer.parseInt(s.trim()); }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static byte bcd(int v) { return (byte) ((v / 10) << 4 | v % 10); }

    public static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) s.append(String.format("%02X", x & 0xFF));
        return s.toString();
    }
}
