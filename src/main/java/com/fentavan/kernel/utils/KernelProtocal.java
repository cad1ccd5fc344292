/*
 * Parses and builds the byte frames exchanged with the MCU over a UART link. A frame starts with
 * HEADCODE. A length byte follows, then the type and the data type, and the frame ends with a
 * checksum byte. The checksum is the byte-wrapped sum of everything between the head and that last
 * byte. Callers build a frame with generateNullProtocal, fill in its data, and then call
 * calCheckSumAndWriteEndOfData. The receive side calls checkCompleteProtocal on buffered bytes to
 * decide whether a frame is complete, still arriving, or malformed.
 */
package com.fentavan.kernel.utils;

import com.android.utils.log.JLog;
import com.android.utils.uart.IUartProtocal;

import java.io.UnsupportedEncodingException;

public class KernelProtocal implements IUartProtocal {
	
	private final static JLog    LOG = new JLog(KernelProtocal.class.getSimpleName(), true, 3);
	public final static boolean DEBUG = false;

	/**
	 * Results of checkCompleteProtocal: complete (1), keep buffering (-1), or reject (-2).
	 */
	public static final int CHECK_BAD_PROTOCAL = -2;
	public static final int CHECK_COMPLETE = 1;
	public static final int CHECK_UNCOMPLETE = -1;

	public final static byte HEADCODE                        = (byte) 0xF0;
	public static final byte TYPE_PUBLIC                     = 0;
	public static final byte TYPE_ACTION                     = 1;
	public static final byte TYPE_INIT                       = 2;
	public static final byte TYPE_FM                         = 3;
	public static final byte TYPE_DVD                        = 4;
	public static final byte TYPE_IPOD                       = 5;
	public static final byte TYPE_TV                         = 6;
	public static final byte TYPE_AUX                        = 7;
	public static final byte TYPE_CAMERA                     = 8;
	public static final byte TYPE_CDC                        = 9;
	public static final byte TYPE_DAMB                       =10;
	public static final byte TYPE_BACKGROUND                 =11;
	public static final byte TYPE_TPMS                       =12;
	public static final byte TYPE_AUDIO                      =13;
	public static final byte TYPE_SETTING                    =14;
	public static final byte TYPE_RADAR                      =15;
	public static final byte TYPE_VIRTUAL_DISK               =16;
	public static final byte TYPE_CANBUS                     =17;
	public static final byte TYPE_BT                         =18;
	public static final byte TYPE_MHL                        =20;
	public static final byte TYPE_DVR                        =21;
	public static final byte TYPE_MP5                        =22;
	public static final byte TYPE_DISPLAY_DRIVER_UPDATE      =23;// 驱动模块支持
	public static final byte TYPE_MCU_CONFIG_UPDATE          =24;// CONFIG文件升级
	public static final byte TYPE_MCU_UPGRADE                =122;
	public static final byte TYPE_FACTORY                    =123;
	public static final byte TYPE_ARM_UPGRADE                =111;
	
	// ///////////////////////////////////////////////////////////////
	// 各协议类别数据偏移标记(0-255)
	private final static byte REMARK_TYPE = (byte) 2;            // 类别(帧号,命令码)
	private final static byte REMARK_TYPE_DATA = (byte) 3;       // 类别所属数据
	// ///////////////////////////////////////////////////////////////

	/** 按小端字节序将字节数组转换为整数 */
	public static final int byte2int(byte[] data, int offset, int length) {
		int result = 0;
		for (int i = 0; i < length; i++) {
			// Bytes are signed in Java, so adding 256 maps -1..-128 to 255..128 before shifting;
			// e.g. {0x34, 0x12} gives 0x1234.
			int value = data[offset + i];
			if (value < 0) {
				value += 256;
			}
			result |= value << i * 8;
		}
		return result;
	}

	/** 计算校验和(不含帧头和最后的校验位) */
	public static final byte calCheckSum(byte[] data, int offset, int length) {
		byte sum = 0;
		// The third argument acts as an exclusive end index, not a count. The loop skips the head
		// byte at offset and the checksum byte at the end. Overflow wraps in byte arithmetic, so
		// the result is the sum mod 256.
		for (int i = offset + 1; i < length - 1; i++) {
			sum += data[i];
		}
		return sum;
	}

	/** 计算校验和并写入最后一个字节 */
	public static final void calCheckSumAndWriteEndOfData(byte[] data) {
		// This must run after every payload byte is written, because the checksum covers all bytes
		// between the head and this last slot.
		data[data.length - 1] = calCheckSum(data, 0, data.length);
	}

	public static final byte[] generateNullProtocal(int dataLength, byte type, byte dataType) {
		byte[] data;
		// Above 250 bytes of data the frame uses a long form. The slot at index 1 holds 0 as a
		// marker, then come two little-endian length bytes. For example, 300 gives [2]=0x2C and
		// [3]=0x01 in a 305-byte array.
		if (dataLength > 250) {
			data = new byte[dataLength + 5];
			data[1] = 0;
			data[2] = (byte) (dataLength & 0xff);
			data[3] = (byte) (dataLength >> 8 & 0xff);
		} else {
			// In the short form, dataLength 4 gives a 7-byte array: head, length 4, type, data
			// type, three data or checksum slots.
			data = new byte[dataLength + 3];
			data[1] = (byte) dataLength;
		}
		data[0] = HEADCODE;
		// A long frame's two length bytes push the type and data type on by two.
		int offset = dataLength > 250 ? 2 : 0;
		data[REMARK_TYPE + offset] = type;
		data[REMARK_TYPE_DATA + offset] = dataType;
		return data;
	}

	public static final int getProtocalDataLength(byte[] data) {
		// Reads only the single length byte at index 1 and subtracts 3, so it matches the short
		// form only.
		return getProtocalLength(data) - 3;
	}

	public static final byte getProtocalDataStartOffset(byte[] data) {
		// Always 5, whichever frame form is passed in.
		return 5;
	}

	public static final byte getProtocalDataType(byte[] data) {
		// The getters and setters here use the fixed short-frame positions 2 and 3, without the
		// two-byte shift that generateNullProtocal applies to long frames.
		return data[REMARK_TYPE_DATA];
	}

	public static final int getProtocalLength(byte[] data) {
		return byte2int(data, 1, 1);
	}

	public static final byte getProtocalType(byte[] data) {
		return data[REMARK_TYPE];
	}

	/** 首字节为编码类型(1:UTF16-LE, 2:UTF16-BE, 3:UTF-8, 其他:GBK),其后为字符串内容 */
	public static final String getString(byte[] data, int offset, int length) {
		byte encodingType = data[offset];
		// The nested conditional picks the charset from the selector byte: 1 selects UTF-16LE, 2
		// selects UTF-16BE, 3 selects UTF-8, and any other value selects GBK.
		String charsetName = encodingType != 1 ? encodingType != 2 ? encodingType != 3 ? "GBK" : "UTF-8" : "UTF-16BE" : "UTF-16LE";
		String result;
		try {
			// The length includes the selector byte, hence offset + 1 and length - 1.
			result = new String(data, offset + 1, length - 1, charsetName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/** 按小端字节序将整数写入字节数组 */
	public static final void int2byte(int value, byte[] data, int offset, int length) {
		for (int i = 0; i < length; i++) {
			data[offset + i] = (byte) (value >> i * 8 & 0xff);
		}
	}

	public static final void setProtocalDataType(byte dataType, byte[] data) {
		data[REMARK_TYPE_DATA] = dataType;
	}

	public static final void setProtocalType(byte type, byte[] data) {
		data[REMARK_TYPE] = type;
	}

	@Override
	public final int checkCompleteProtocal(byte[] data, int offset, int length) {
		if (data[offset] == HEADCODE) {
			// Fewer than 6 buffered bytes cannot yet be judged, so the caller is told to keep
			// buffering.
			if (length >= 6) {
				int protocalLength = byte2int(data, offset + 1, 1);
				// A length byte of 0 (the long-form marker) or above 250 is rejected, so only
				// short frames are accepted here.
				if (protocalLength != 0 && protocalLength <= 250) {
					// The length byte excludes the head, itself and the checksum. A 7-byte buffer
					// is therefore complete when it reads 4 and the last byte equals the sum of
					// bytes 1 to 5.
					if (protocalLength <= 250 && protocalLength == length - 3) {
						if (data[offset + length - 1] == calCheckSum(data, offset, offset + length)) {
							return CHECK_COMPLETE;
						}
						return CHECK_BAD_PROTOCAL;
					}
					// A length that disagrees with the buffer asks for more data if it is above 3.
					// A length of 1 to 3 is treated as malformed.
					if (protocalLength > 3) {
						return CHECK_UNCOMPLETE;
					}
				}
				return CHECK_BAD_PROTOCAL;
			}
			return CHECK_UNCOMPLETE;
		}
		return CHECK_BAD_PROTOCAL;
	}
}
