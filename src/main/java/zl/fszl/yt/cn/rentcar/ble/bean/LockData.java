/*
 * Builds one command frame for the car TBox. The caller sets the command, the auth code and any
 * data, then calls getPacketData, which lays them into a fixed layout and adds the checksum and
 * tail. An unset auth code is sent as 16 zero bytes, and unset data gives a zero length field.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

/**
 * One TBox command frame: 24 24 | command | 00 | auth code (16) | data length | data | XOR of bytes 2 to data end | 23.
 */
public class LockData {
    private byte[] authCode = new byte[16];
    private byte command;
    private byte[] data = new byte[0];

    public static byte[] convertString2Bytes(String text) {
        // Uses the platform default charset, so a non-ASCII code can give a different byte count.
        return text.getBytes();
    }

    public void setAuthCode(String authCode) {
        setAuthCode(convertString2Bytes(authCode));
    }

    public void setAuthCode(byte[] authCode) {
        this.authCode = authCode;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getPacketData() {
        // The fixed part is 23 bytes: 2 header, command, 00, 16 auth, length, checksum and tail.
        // For example, 2 data bytes give a 25-byte packet.
        byte[] packet = new byte[23 + data.length];
        packet[0] = packet[1] = 0x24;
        packet[2] = command;
        // A longer auth code is cut to 16 bytes; a shorter one leaves the rest zero.
        System.arraycopy(authCode, 0, packet, 4, Math.min(16, authCode.length));
        // Only the low 8 bits of the length are stored, e.g. 300 is written as 44.
        packet[20] = (byte) data.length;
        System.arraycopy(data, 0, packet, 21, data.length);
        // The checksum slot starts at 0 and XORs every byte from the command through the last data
        // byte; index 3 and the auth bytes are included.
        for (int i = 2; i < packet.length - 2; i++) {
            packet[packet.length - 2] ^= packet[i];
        }
        packet[packet.length - 1] = 0x23;
        return packet;
    }
}
