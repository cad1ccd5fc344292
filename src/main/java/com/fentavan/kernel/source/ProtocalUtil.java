/*
 * Sends frames to the MCU through an ICommunicator, gated by a static write switch shared by every
 * caller, and keeps a second static no-communication flag. writeDataToMCU drops the frame when the
 * switch is off; otherwise KernelProtocal completes it and it is written, with exceptions printed
 * rather than propagated.
 */
package com.fentavan.kernel.source;

import com.android.utils.uart.ICommunicator;
import com.fentavan.kernel.service.KernelService;
import com.fentavan.kernel.utils.KernelProtocal;

public class ProtocalUtil {

	/**
	 * Starts true, so frames go out until setCanWriteData2Uart(false) is called.
	 */
	private static boolean isCanWriteData = true;
	private static boolean isNoCommunication;
	/*
	 * 是否可以向串口写入数据
	 */
	public static final boolean isCanWriteData2Uart() {
		return isCanWriteData;
	}
	
	public static final boolean isNoCommunication() {
		return isNoCommunication;
	}
	
	/*
	 * 设置是否可以向串口写入数据
	 */
	public static final void setCanWriteData2Uart(boolean isCanWrite) {
		isCanWriteData = isCanWrite;
	}
	
	public static final void setNoCommunication(boolean isNoCommunicat) {
		KernelService.LOG.print("setNoCommunication = " + isNoCommunicat);
		isNoCommunication = isNoCommunicat;
	}


	public static final void writeDataToMCU(ICommunicator communicator, byte[] data) {
		
		if (!isCanWriteData2Uart()) {
			KernelService.LOG.print("can not write data 2 uart !!!!!!!!!");
			return;
		}
		
		KernelProtocal.calCheckSumAndWriteEndOfData(data);
		if (communicator == null || data == null) {
			return;
		}
		try {
			
			communicator.writeData(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
