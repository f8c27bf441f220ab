/*
 * Parses a received Bluetooth frame, given as a hex string, into a byte list that later reads
 * index into. parseHex must run before getStatus and returns the same instance so a read can be
 * chained onto it. The static offsets mark field starts as character positions in the hex string,
 * at two characters per byte.
 */
package zl.fszl.yt.cn.rentcar.ble.utils;

import android.util.Log;

import java.util.ArrayList;

/**
 * 蓝牙接收数据解析工具
 */
public class ReceviceDataCult {
    private static final String TAG = ReceviceDataCult.class.getName();
    /**
     * 每个字节所占的长度
     */
    private static int unitSize = 2;

    /**
     * 报文头
     */
    private byte[] headerMark = {0x24, 0x24};
    /**
     * 命令
     */
    private byte[] commandBytes = new byte[2];
    /**
     * length
     */
    private byte[] lengthBytes = new byte[2];
    /**
     * 数据
     */
    private byte[] dataBytes = new byte[16];
    /**
     * 序列
     */
    private byte[] sequenceBytes = new byte[4];
    /**
     * 校验和
     */
    private byte[] checksumBytes = new byte[4];
    /**
     * 节点状态
     */
    private byte[] statusByte = new byte[1];

    /**
     * 结尾标识
     */
    private byte[] endMark = {0x23};

    /**
     * 校验和所占的字节
     */
    private static int checksumOffset;
    /**
     * 节点结束
     */
    private static int endOffset;

    /**
     * 终端所占的字节
     */
    private static int terminatorOffset;
    /**
     * 数据所占的字节
     */
    private static int dataOffset;
    /**
     * 长度所占的字节
     */
    private static int lengthOffset;

    /**
     * 十六进制数据
     */
    private String hexString;
    /**
     * 存放的二进制数据
     */
    private ArrayList<Byte> bytes = new ArrayList<>();

    static {
        // 报文各个字段在十六进制字符串中的偏移位置
        lengthOffset = 2 * unitSize;
        // With unitSize 2 the offsets work out to length 4, data 8, checksum 8 + 32 = 40,
        // terminator 44 and end 48 characters.
        dataOffset = lengthOffset + 2 * unitSize;
        checksumOffset = dataOffset + 8 * 2 * unitSize;
        terminatorOffset = checksumOffset + 2 * unitSize;
        endOffset = terminatorOffset + 2 * unitSize;

    }




    /**
     * 将十六进制字符串按每两个字符解析为一个字节，存入字节列表
     */
    public ReceviceDataCult parseHex(String hexStr) {
        this.hexString = hexStr;
        // Clearing first means each call holds only the latest frame and does not append to the
        // previous one.
        bytes.clear();
        // Input must be an even number of hex digits: an odd length makes the last substring throw
        // StringIndexOutOfBoundsException, and a non-hex pair makes parseInt throw
        // NumberFormatException.
        for (int i = 0; i < hexStr.length(); i += 2) {
            String itemStr = hexString.substring(i, i + 2);
            Log.e(TAG, itemStr);
            int itemInt = Integer.parseInt(itemStr,16);
            // The narrowing cast keeps the low eight bits, so "ff" parses to 255 and is stored as
            // -1.
            byte itemBy= (byte)itemInt;
            this.bytes.add(itemBy);
        }

        return this;
    }

    //取出一字节状态
    public byte getStatus() {
        // Returns the fourth parsed byte; throws IndexOutOfBoundsException if fewer than four
        // bytes were parsed.
        return bytes.get(3 );
    }


}
