package com.pridator.module.tanlu.model.event;

import java.io.Serializable;

/**
 * 关闭弹窗
 */
public class CloseWindowInfo implements Serializable{

}
