/*
 * A plain stand-in for the pool-controller box on Bluetooth LE (a device, not rebuilt), played through
 * Robolectric's Bluetooth shadows, which are the phone's Bluetooth under Robolectric. It advertises the
 * box's name, address and service to the phone's LE scanner; when the app opens GATT to that address it takes the
 * link, lists its services in the order in which the app reads them by position (ManagerBluetooth: 2 the
 * write service, 3 the read service, 4 the four characteristics), answers each read from BoxState, applies
 * each write to BoxState as the Wi-Fi box does, and notifies the replies on the characteristics that the app
 * subscribed to: the four characteristics after each command, the short replies (bond, firmware, MAC) on the
 * data characteristic. State and commands are BoxState's, shared with BoxServer.
 */
package stubs.box;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import static android.bluetooth.BluetoothGattCharacteristic.*;

public final class BluetoothBox implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    // The UUIDs that the app names (ManagerCCEI, ManagerBluetooth) and the standard ones of a GATT server.
    private static final UUID DATA_SERVICE = UUID.fromString("00035b03-58e6-07dd-021a-08123a000300"),
            DATA = UUID.fromString("00035b03-58e6-07dd-021a-08123a000301"),
            BOX_SERVICE = UUID.fromString("730BAAA9-D3B5-4CD4-855D-B64202977FF9"),
            GATT = sig(0x1801), SERVICE_CHANGED = sig(0x2a05), GAP = sig(0x1800), DEVICE_NAME = sig(0x2a00),
            DEVICE_INFO = sig(0x180a), FIRMWARE_REVISION = sig(0x2a26), CLIENT_CONFIG = sig(0x2902);
    private static final UUID[] WIL = {UUID.fromString("12341111-9012-3456-7890-123456789011"), UUID.fromString("12342222-9012-3456-7890-123456789022"),
            UUID.fromString("12343333-9012-3456-7890-123456789011"), UUID.fromString("12344444-9012-3456-7890-123456789044")};

    private final BoxState state;
    private final BluetoothDevice device;
    private final List<BluetoothGattService> services;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int readServiceReads;

    /** The box in range of the phone's adapter (which must be on to scan): it advertises at once. */
    public BluetoothBox(BoxState state) {
        this.state = state;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(state.mac().replaceAll("(..)(?!$)", "$1:"));
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(state.name());
        shadow.setGattConnectionInterceptor(this);
        services = List.of(
                service(GATT, characteristic(SERVICE_CHANGED, PROPERTY_INDICATE)),
                service(GAP, characteristic(DEVICE_NAME, PROPERTY_READ)),
                service(DATA_SERVICE, characteristic(DATA, PROPERTY_WRITE | PROPERTY_WRITE_NO_RESPONSE | PROPERTY_NOTIFY)),
                service(DEVICE_INFO, characteristic(FIRMWARE_REVISION, PROPERTY_READ)),
                service(BOX_SERVICE, characteristic(WIL[0], PROPERTY_READ | PROPERTY_NOTIFY), characteristic(WIL[1], PROPERTY_READ | PROPERTY_NOTIFY),
                        characteristic(WIL[2], PROPERTY_READ | PROPERTY_NOTIFY), characteristic(WIL[3], PROPERTY_READ | PROPERTY_NOTIFY)));
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        // One advertising field: the complete list of 128-bit service UUIDs (type 7), least significant byte first.
        byte[] advertised = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 17).put((byte) 7)
                .putLong(BOX_SERVICE.getLeastSignificantBits()).putLong(BOX_SERVICE.getMostSignificantBits()).array();
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advertised), -60, System.nanoTime()));
    }

    /** The link drops (out of range, box switched off): each open link reports it to the app. */
    public void disconnect() {
        for (BluetoothGatt gatt : ((ShadowBluetoothDevice) Shadow.extract(device)).getBluetoothGatts()) {
            ShadowBluetoothGatt shadow = Shadow.extract(gatt);
            if (shadow.isConnected()) shadow.notifyDisconnection(device.getAddress());
        }
    }

    /** How many reads the app made on the read service (3) since the box came in range. */
    public int readServiceReads() { return readServiceReads; }

    /** The app opens GATT to the box: the box serves its services through the link and takes it, if the phone's Bluetooth is on. */
    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        services.forEach(shadow::addDiscoverableService);
        shadow.setGattCallback(new Link(shadow.getGattCallback()));
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) main.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** Between the shadow's GATT and the app's callback: the box's side of the link. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) { this.app = app; }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) { app.onConnectionStateChange(gatt, status, newState); }

        /** A GATT server lists its services by handle; the shadow keeps them in a set, so they are put in order. */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            List<BluetoothGattService> listed = ReflectionHelpers.getField(Shadow.extract(gatt), "services");
            listed.sort(Comparator.comparingInt(services::indexOf));
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            if (c.getUuid().equals(FIRMWARE_REVISION)) readServiceReads++;
            byte[] now = read(c.getUuid(), c.getValue());
            c.setValue(now);
            app.onCharacteristicRead(gatt, c, now, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            String command = new String(c.getValue(), StandardCharsets.UTF_8);
            app.onCharacteristicWrite(gatt, c, status);
            for (BoxState.Reply r : state.apply(command)) {
                if (r.kind().equals(BoxState.STATE)) {
                    byte[][] now = state.characteristics();
                    for (int i = 0; i < 4; i++) notify(gatt, services.get(4).getCharacteristic(WIL[i]), now[i]);
                } else if (!r.kind().equals(BoxState.UPDATE)) { // the app reads the update state over Wi-Fi only
                    notify(gatt, c, bytes(r.text()));
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(gatt, d, status); }

        /** A characteristic's new value reaches the app once it has switched its notifications on. */
        private void notify(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
            byte[] config = c.getDescriptor(CLIENT_CONFIG).getValue();
            if (config == null || Arrays.equals(config, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) return;
            c.setValue(value);
            app.onCharacteristicChanged(gatt, c, value);
        }
    }

    /** A read answered from the box's state. */
    private byte[] read(UUID uuid, byte[] last) {
        for (int i = 0; i < 4; i++) if (uuid.equals(WIL[i])) return state.characteristics()[i];
        if (uuid.equals(DEVICE_NAME)) return state.name().getBytes(StandardCharsets.UTF_8);
        if (uuid.equals(FIRMWARE_REVISION)) return state.firmware().getBytes(StandardCharsets.UTF_8);
        return last;
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) s.addCharacteristic(c);
        return s;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties, PERMISSION_READ | PERMISSION_WRITE);
        if ((properties & (PROPERTY_NOTIFY | PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        c.setValue(new byte[0]); // the shadow answers no read of a characteristic without a value
        return c;
    }

    private static UUID sig(int number) { return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", number)); }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
