/*
 * Lists the search radii for nearby cars, in metres, each linked to the next wider one: Default
 * 10000, then Strategy2 20000, then Strategy3 40000, which has none. Strategy3 is declared first
 * because each constructor must receive an already-built next constant. getRadiusKM divides as
 * integers, so 20000 gives 20.
 */
package com.pridator.module.service.onlinecar.panel;

/**
 * 请求附近车友的查询模式
 */
enum OnlineCarStrategy {
    Strategy3(40000,null),                               //third loading
    Strategy2(20000,Strategy3),                           //20km
    Default(10000,Strategy2);                              //default 10km
    private int radius;
    private OnlineCarStrategy next;

    OnlineCarStrategy(int radius,OnlineCarStrategy next) {
        this.radius = radius;
        this.next = next;
    }


    public int getRadius() {
        return radius;
    }

    public int getRadiusKM() {
        return radius / 1000;
    }

    public OnlineCarStrategy getNext() {
        return next;
    }
}
