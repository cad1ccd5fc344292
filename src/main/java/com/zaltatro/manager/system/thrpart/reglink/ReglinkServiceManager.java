/*
 * Resolves a named service in two steps: it fetches the platform ServiceManager entry
 * "reglink.droid", then asks that entry's getService for the name. It returns null when CAR_SERIES
 * is not 40 or when that entry is missing.
 */
package com.zaltatro.manager.system.thrpart.reglink;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.reglink.services.IDroidService;
import com.zaltatro.manager.constent.SystemConfig;

public class ReglinkServiceManager {

	public static IBinder getService(String service) throws RemoteException{
		if (SystemConfig.CAR_SERIES == 40) {
			IBinder b = ServiceManager.getService("reglink.droid");
			if (b == null)
				return null;
			IDroidService ds = IDroidService.Stub.asInterface(b);
			if (ds != null)
				return ds.getService(service);
		}
		return null;
	}
}
