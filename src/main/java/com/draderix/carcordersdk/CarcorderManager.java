/*
 * Keeps one process-wide manager that maps fixed string ids to fetchers, each of which lazily
 * builds and caches one recorder controller. getInstance creates the manager with the application
 * context and fills the map before publishing the instance, so callers never see an empty map
 * unless destroy has run. getController looks up the fetcher under the class lock, then lets the
 * fetcher create the controller outside that lock, calling onCreate on first use. destroy calls
 * onDestroy on every cached controller and empties the map; the instance stays, and getController
 * returns null for every id until init is called again.
 */
package com.draderix.carcordersdk;

import android.content.Context;

import com.draderix.carcordersdk.controller.ActivityClientController;
import com.draderix.carcordersdk.controller.ActivityController;
import com.draderix.carcordersdk.controller.DeviceController;
import com.draderix.carcordersdk.controller.HdrController;
import com.draderix.carcordersdk.controller.LockController;
import com.draderix.carcordersdk.controller.MuteController;
import com.draderix.carcordersdk.controller.NormalCollisonController;
import com.draderix.carcordersdk.controller.RecordController;
import com.draderix.carcordersdk.controller.RecordPathController;
import com.draderix.carcordersdk.controller.RecordTimeController;
import com.draderix.carcordersdk.controller.ReverseController;
import com.draderix.carcordersdk.controller.ServiceController;
import com.draderix.carcordersdk.controller.SurfaceController;
import com.draderix.carcordersdk.controller.SuspendCollisonController;
import com.draderix.carcordersdk.controller.TakePhotoController;
import com.draderix.systemsdk.controller.Controller;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CarcorderManager {
	public static final String DEVICE_CONTROLLER = "deviceController";
	public static final String RECORD_CONTROLLER = "recordController";
	public static final String REVERSE_CONTROLLER = "reverseController";
	public static final String MUTE_CONTROLLER = "muteController";
	public static final String LOCK_CONTROLLER = "lockController";
	public static final String SURFACE_CONTROLLER = "surfaceController";
	public static final String TAKEPICTURE_CONTROLLER = "takepictureController";
	public static final String SERVICE_CONTROLLER = "serviceController";
    public static final String RECORD_TIME_CONTROLLER = "recordTimeController";
    public static final String RECORD_PATH_CONTROLLER = "recordPathController";
    public static final String ACTIVITY_CONTROLLER ="activityController";
	public static final String NORMAL_COLLISON_CONTROLLER = "normalCollisonController";
    public static final String SUSPEND_COLLISON_CONTROLLER = "suspendCollisonController";
    public static final String ACTIVITY_CLIENT_CONTROLLER = "activityClientController";
    public static final String HDR_CONTROLLER = "hdrController";

	private Context mContext;
	/**
	 * Volatile so the unlocked fast-path read in getInstance sees a fully initialised manager, map
	 * included.
	 */
	private static volatile CarcorderManager sCarorderManager;
	/**
	 * This map belongs to the instance; getInstance() keeps a single instance.
	 * init() and destroy() change it under the class lock, and getController() reads it under
	 * the same lock.
	 */
	private Map<String, ControllerFetcher> mControllers = new HashMap<String, ControllerFetcher>();
	
	private CarcorderManager(Context context) {
		// Keeps the application context rather than the caller's, so the singleton does not hold
		// on to a shorter-lived context.
		mContext = context.getApplicationContext();
	}
	
	/**
	 * Returns null for an id that is not one of the constants above or after destroy; otherwise
	 * the same controller instance on every call until it is destroyed.
	 */
	public Controller getController(String id) {
		ControllerFetcher fetcher;
		synchronized (CarcorderManager.class) {
			// Only the map read is locked; building the controller happens under the fetcher lock
			// instead, so a slow constructor does not block other lookups.
			fetcher = mControllers.get(id);
		}
		if (fetcher == null) return null;
		return fetcher.getController(mContext);
	}
	
	/**
	 * Only the first caller's context is used; later calls ignore their argument and return the
	 * existing instance.
	 */
	public static CarcorderManager getInstance(Context context) {
		if (sCarorderManager != null) return sCarorderManager;
		synchronized (CarcorderManager.class) {
			if (sCarorderManager == null) {
				CarcorderManager manager = new CarcorderManager(context);
				// Filling the map before assigning the static field means a thread on the fast
				// path above never gets a manager with no controllers.
				manager.initImpl();
				sCarorderManager = manager;
			}
		}
		return sCarorderManager;
	}
	
	public void init() {
		synchronized (CarcorderManager.class) {
			initImpl();
		}
	}
	
	public void initImpl() {
		// The size check makes repeat calls do nothing, while a call after destroy finds the map
		// empty and registers all fifteen fetchers again.
		if (mControllers.size() > 0) return;
		mControllers.put(LOCK_CONTROLLER, new LockControllerFetcher());
		mControllers.put(MUTE_CONTROLLER, new MuteControllerFetcher());
		mControllers.put(RECORD_CONTROLLER, new RecordControllerFetcher());
		mControllers.put(REVERSE_CONTROLLER, new ReverseControllerFetcher());
		mControllers.put(SURFACE_CONTROLLER, new SurfaceControllerFetcher());
		mControllers.put(TAKEPICTURE_CONTROLLER, new TakePictureControllerFetcher());
		mControllers.put(ACTIVITY_CONTROLLER, new ActivityControllerFetcher());
		mControllers.put(DEVICE_CONTROLLER, new DeviceControllerFetcher());
		mControllers.put(SERVICE_CONTROLLER, new ServiceControllerFetcher());
		mControllers.put(RECORD_TIME_CONTROLLER, new RecordTimeControllerFetcher());
		mControllers.put(RECORD_PATH_CONTROLLER, new RecordPathControllerFetcher());
		mControllers.put(NORMAL_COLLISON_CONTROLLER, new NormalCollisonControllerFetcher());
		mControllers.put(SUSPEND_COLLISON_CONTROLLER, new SuspendCollisonControllerFetcher());
		mControllers.put(ACTIVITY_CLIENT_CONTROLLER, new ActivityClientControllerFetcher());
		// Each key maps to exactly one fetcher; the take-picture key produces a
		// TakePhotoController.
		mControllers.put(HDR_CONTROLLER, new HdrControllerFetcher());
	}
	
	public void destroy() {
		synchronized (CarcorderManager.class) {
			Collection<ControllerFetcher> controllers = mControllers.values();
			if (controllers == null) return;
			Iterator<ControllerFetcher> iter = controllers.iterator();
			if (iter == null) return;
			while (iter.hasNext()) {
				ControllerFetcher fetcher = iter.next();
				// Tears down each fetcher's cached controller before the map is cleared, so no
				// controller is left alive without a fetcher pointing to it.
				if (fetcher != null) fetcher.onDestroy();
			}
			mControllers.clear();
		}
	}

	/**
	 * Each fetcher subclass only supplies the constructor call for one controller type; caching,
	 * locking and lifecycle come from the base class below.
	 */
	private static class RecordControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new RecordController(context);
		}
	}
	private static class ReverseControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new ReverseController(context);
		}
	}
	private static class MuteControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new MuteController(context);
		}
	}
	private static class LockControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new LockController(context);
		}
	}
	
	private static class SurfaceControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new SurfaceController(context);
		}
	}

	private static class TakePictureControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new TakePhotoController(context);
		}
	}
	private static class ActivityControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new ActivityController(context);
		}
	}
	
	private static class ServiceControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new ServiceController(context);
		}
	}
	
	private static class DeviceControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new DeviceController(context);
		}
	}
	
	private static class RecordTimeControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new RecordTimeController(context);
		}
	}
	
	private static class RecordPathControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new RecordPathController(context);
		}
	}
	
	private static class NormalCollisonControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new NormalCollisonController(context);
		}
	}
	private static class SuspendCollisonControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new SuspendCollisonController(context);
		}
	}
	
	private static class ActivityClientControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new ActivityClientController(context);
		}
	}

	private static class HdrControllerFetcher extends CarcorderManager.ControllerFetcher {
		@Override
		public Controller createControllerImpl(Context context) {
			return new HdrController(context);
		}
	}

	/**
	 * Caches one controller per fetcher; the instance is created on first request and dropped on
	 * destroy, after which the next request builds a fresh one.
	 */
	public static abstract class ControllerFetcher {
		/**
		 * Volatile so the unlocked check in getController sees a controller only after its
		 * onCreate has finished.
		 */
		private volatile Controller mController = null;
		public abstract Controller createControllerImpl(Context context);
		
		public Controller getController(Context context) {
			if (mController != null) return mController;
			return createController(context);
		}
		
		/**
		 * Returns the cached controller or null without ever creating one.
		 */
		public Object peekController() {
			return mController;
		}
		
		public void onDestroy() {
			destroyController();
		}
		
		public final Controller createController(Context context) {
			// The lock is on the class, so it is shared by every fetcher: creating or destroying
			// any controller waits for all others.
			synchronized (ControllerFetcher.class) {
				if (mController == null) {
					Controller controller = createControllerImpl(context);
					// onCreate runs before the field is set, so other threads never get a
					// controller that has not been created; if the factory or onCreate throws, the
					// field stays null and the next call tries again.
					controller.onCreate();
					mController = controller;
				}
			}
			return mController;
		}
		
		public void destroyController() {
			synchronized (ControllerFetcher.class) {
				// onDestroy runs before the reference is cleared, and both happen under the same
				// lock as creation, so a destroy cannot interleave with a half-finished create.
				if (mController != null) mController.onDestroy();
				mController = null;
			}
		}
	}

}
