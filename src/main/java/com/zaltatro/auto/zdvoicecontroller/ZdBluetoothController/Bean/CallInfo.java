package com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.Bean;

/**
 * A contact or the other party of a call: name and phone number.
 */
public class CallInfo {

    private final String name;
    private final String number;

    public CallInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "CallInfo{name=" + name + ", number=" + number + "}";
    }
}
