// Stands in for the iBridge Bluetooth SDK's remote device: a simulated car box (TBox) that keeps its lock, door and password.
package com.ivt.bluetooth.ibridge;

import java.util.Arrays;

/**
 * Frames both ways: 24 24 | command | 00 (reply: result) | auth code (16) | data length | data | XOR of bytes 2 to data end | 23.
 * Results: 01 done, 03 wrong auth code, 04 bad frame. The status (0x94) data is 00 00 00 | 01 | charging | doors closed | locked.
 */
public class BluetoothIBridgeDevice {
    /** The box by the car, found by a scan under the car's device name; the host parks it with the car's password. */
    public static BluetoothIBridgeDevice nearby;
    /** Test-only: the box is out of the phone's reach (not found, no connection, no answer). */
    public static boolean outOfReach;
    /** Test-only: a door stands open. */
    public boolean doorOpen;
    boolean connected;
    private final String name;
    private String password;
    private boolean locked = true;

    public BluetoothIBridgeDevice(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getDeviceName() {
        return name;
    }

    /** The link drops when the phone's Bluetooth is switched off. */
    public boolean isConnected() {
        return connected && BluetoothIBridgeAdapter.enabled();
    }

    public boolean isValidDevice() {
        return name != null;
    }

    byte[] answer(byte[] in) {
        if (outOfReach) return null;
        int n = in.length;
        byte cmd = n > 2 ? in[2] : 0;
        if (n < 23 || in[0] != 0x24 || in[1] != 0x24 || in[n - 1] != 0x23 || (in[20] & 0xFF) + 23 != n || xor(in, n - 2) != in[n - 2]) {
            return reply(cmd, 4, new byte[2]);
        }
        // The auth code is the password's bytes in the default charset, cut or zero-padded to 16,
        // so only the first 16 bytes of a longer password count.
        if (!Arrays.equals(Arrays.copyOfRange(in, 4, 20), Arrays.copyOf(password.getBytes(), 16))) {
            return reply(cmd, 3, new byte[2]);
        }
        byte[] data = Arrays.copyOfRange(in, 21, n - 2);
        // Any other well-formed command with the right code is answered 01 without changing the
        // box.
        switch (cmd) {
            case (byte) 0x91:
                locked = false;
                break;
            case (byte) 0x92:
                locked = true;
                break;
            case (byte) 0x97:
                password = new String(data);
                break;
            case (byte) 0x94:
                return reply(cmd, 1, new byte[]{0, 0, 0, 1, 0, (byte) (doorOpen ? 0 : 1), (byte) (locked ? 1 : 0)});
        }
        return reply(cmd, 1, new byte[2]);
    }

    private static byte[] reply(byte cmd, int result, byte[] data) {
        byte[] out = new byte[23 + data.length];
        out[0] = out[1] = 0x24;
        out[2] = cmd;
        out[3] = (byte) result;
        out[20] = (byte) data.length;
        System.arraycopy(data, 0, out, 21, data.length);
        out[out.length - 2] = xor(out, out.length - 2);
        out[out.length - 1] = 0x23;
        return out;
    }

    private static byte xor(byte[] b, int end) {
        byte x = 0;
        for (int i = 2; i < end; i++) x ^= b[i];
        return x;
    }
}
