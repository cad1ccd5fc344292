package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.state.CollisionState;

/**
 * Sets a collision sensitivity of the dash cam.
 */
public interface ICollisionCtrl {

    void setCollision(CollisionState collision);
}
