/*
 * String keys and action names for the recorder SDK: an action and extra names for control
 * requests, keys for reading state, control codes, and keys for results such as recorded file
 * paths, record times and photo returns. The class has no methods and no state beyond these
 * values. Since every field is a plain string, any code that compares or looks them up depends on
 * their exact text, including spelling and letter case, not on the field names.
 */
package com.draderix.carcordersdk;

public class CarcorderDef {
	/*From App*/
	public static String CONTROLLER_ACTION = "intent.draderix.ctrl.action";
	/**
	 * Unlike the other keys, this and the action above are not final, so any code can reassign
	 * them at run time, and readers see whatever value was last set.
	 */
	public static String CONTROLLER_CTRL_TYPE = "carcorder_ctrl_type";
	/**
	 * Key naming which control code a request carries, paired with the control type above.
	 */
	public static final String CARCORDER_CTRL_CODE = "carcorder_ctrl_Code";
	
	/*Get State*/
	public static final String SERVICE_STATE = "carcorderserviceState";
	public static final String RECORD_STATE = "carcorderrecordSate";
	public static final String REVERSE_STATE = "carcorderreverseSate";
	public static final String MUTE_STATE = "carcordermuteSate";
	public static final String NORMAL_COLLISION_STATE = "carcordernormalCollisionState";
	public static final String SUSPEND_COLLISION_STATE = "carcordersuspendCollisionState";
	public static final String LOCK_STATE = "carcorderlockSate";
	public static final String HDR_STATE = "carcorderHdrState";
	public static final String HDR_SUPPORT_STATE = "carcorderHdrSupportState";
	
	public static final String ACTIVITY_STATE = "carcorderactivityState";
	
	/*Ctrl Code*/
	public static final String SERVICE_CTRL = "carcorderserviceCtrl";
	/**
	 * Companion key to the service control code, carrying the reason for that control.
	 */
	public static final String SERVICE_CTRL_REASON = "carcorderserviceCtrlReason";
	public static final String RECORD_CTRL = "carcorderrecordCtrl";
	/**
	 * Separate key from the plain record control, so the two record controls can be told apart by
	 * key alone.
	 */
	public static final String RECORD_CTRL2 = "carcorderrecordCtrl2";
	public static final String REVERSE_CTRL = "carcorderreverseCtrl";
	public static final String MUTE_CTRL = "carcordermuteCtrl";
	public static final String LOCK_CTRL = "carcorderlockCtrl";
	public static final String NORMAL_COLLISION_CTRL = "carcordernormalCollisionCtrl";
	public static final String SUSPEND_COLLISION_CTRL = "carcordersuspendCollisionCtrl";
	public static final String ACTIVITY_CTRL = "carcorderactivityCtrl";
	public static final String HDR_CTRL = "carcorderHdrCtrl";
	
	/**
	 * Surface and picture keys; the picture request carries its camera id under its own key.
	 */
	public static final String SURFACE_CTRL = "carcordersurfaceCtrl";
	public static final String TAKEPICTURE_RESPONSE_ACTION = "carcordertakepictureResponseAction";
	public static final String TAKEPICTURE_CTRL = "carcordertakepictureCtrl";
	public static final String TAKEPICTURE_CTRL_CAMERA_ID = "carcordertakepictureCtrlCameraId";
	
	public static final String DEVICE_VALID_CTRL = "carcorderdeviceValidCtrl";
	
	/*Other*/
	public static final String VIDEO_TYPE = "vediotype";
	public static final String DEVICE_VALID_ID = "carcorderdeviceValidId";
	public static final String RECORD_TIME = "carcorderrecordTime";
	/**
	 * The two action strings use a dotted action form rather than the prefixed key form used by
	 * the other values.
	 */
	public static final String ACTION_CARCORDER_RECORD_FILE = "draderix.intent.action.carcorder.record.file";
	public static final String ACTION_SOTP_CARCORDER_ACTIVITY = "draderix.intent.action.stop.carcorder.activity";
	public static final String FILE_PATH = "filePath";
	public static final String RECORD_NEED_TIME = "carcorderrecordneedtime";
	
	/**
	 * Keys for a picture result: the saved path, the camera that took it and the photo type.
	 */
	public static final String TAKEPICTURE_RETRUN_PATH = "carcordertakepictureRetrunPath";
	public static final String TAKEPICTURE_RETRUN_CAMERA_ID = "carcordertakepictureRetrunCameraId";
	public static final String TAKEPICTURE_RETURN_PHOTO_TYPE = "carcordertakepictureRetrunType";
	public static final String CAMERA_ID = "cameraId";
	public static final String RECORD_PATH = "carcorderrecordPath";
}
