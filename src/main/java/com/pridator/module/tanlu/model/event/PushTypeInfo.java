/*
 * Serializable event carrying one type string, stored unchanged by the constructor.
 */
package com.pridator.module.tanlu.model.event;

import java.io.Serializable;

public class PushTypeInfo implements Serializable{

    public PushTypeInfo(String type) {
        this.type = type;
    }

    public String type;
}
