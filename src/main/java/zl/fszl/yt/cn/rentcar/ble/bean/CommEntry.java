/*
 * Builds command packets for the lock box over BLE. Callers set an auth code, a one-byte command
 * and a data payload with chained setters, then getDataPakeget copies those three into the shared
 * LockData and returns its packet bytes. getRestartDataPackget instead loads a fixed byte auth
 * code, RESTART and DEFALUT_DATA into the same LockData, leaving this object's own fields
 * unchanged.
 */
package zl.fszl.yt.cn.rentcar.ble.bean;

import zl.fszl.yt.cn.rentcar.ble.utils.StringUtils;

public class CommEntry {
    public static final byte CHECK_STATUS=(byte)0x94;//TBox配置状态查询
    public static final byte SET_PW=(byte)0x96;
    public static final byte SAVE_OTHER_PW=(byte)0x97;
    public static final byte GET_PW=(byte)0x98;
    public static final byte LOCK = (byte) 0x92;// 上锁后，电动锁保持锁止状态
    public static final byte UNLOCK = (byte) 0x91;// 车门开启命令，向TBOX发送“解锁”指令，在TBOX本地密码确认后发送到门锁，门锁解锁
    public static final byte RESTART = (byte) 0x90;//复位所有配置状态，相当于恢复出厂设置
    public static final byte ALTER=(byte)0x93;//修改 TBoxMAC,启动密码,绑定状态，密码修改周期，密码修改长度
    public static final byte[] DEFALUT_DATA = new byte[]{0x00, 0x00};
    public static final byte[] DEFALUT_ALTER = new byte[10];
    public static final byte[] DEFALUT_CHECK_STATUS = new byte[6];
    /**
     * Holds whatever the last packet method pushed into it; toString reads from here, so it shows
     * the restart packet after getRestartDataPackget until getDataPakeget runs again.
     */
    private LockData lockData = new LockData();
    private byte command = 0x00;
    private byte[] data = new byte[]{0x00, 0x00};
    /**
     * Sixteen characters by default and handed to LockData as a String, while the restart path
     * passes a byte array instead.
     */
    private String authCode = "0000000000000000";

    public String getAuthCode() {
        return authCode;
    }

    public CommEntry setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public byte getCommand() {
        return command;
    }

    /**
     * Returns this so setCommand, setData and setAuthCode can be chained before building the
     * packet.
     */
    public CommEntry setCommand(byte command) {

        this.command = command;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public CommEntry setData(byte[] data) {
        this.data = data;
        return this;
    }

    public byte[] getDataPakeget(){
        lockData.setAuthCode(authCode);
        lockData.setCommand(command);
        lockData.setData(data);
        return lockData.getPacketData();
    }

    public byte[] getRestartDataPackget(){
        lockData.setAuthCode(new byte[]{(byte)0x090,(byte)0x091,(byte)0x92,(byte)0x93,(byte)0x94,(byte)0x95,(byte)0x96,(byte)0x97,(byte)0x98,(byte)0x99,(byte)0x9A,(byte)0x9B,(byte)0x9C,(byte)0x9D,(byte)0x9E,(byte)0x9F});
        lockData.setCommand(RESTART);
        lockData.setData(DEFALUT_DATA);
        return lockData.getPacketData();
    }
    @Override
    public String toString() {
        return "CommEntry:"+StringUtils.bytesToHex(lockData.getPacketData());
    }
}
