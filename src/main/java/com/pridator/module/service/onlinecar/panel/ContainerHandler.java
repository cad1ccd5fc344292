/*
 * Holds, in static fields, the fragment container id and host activity that the panel provider's
 * calls share.
 */
package com.pridator.module.service.onlinecar.panel;

import androidx.fragment.app.FragmentActivity;

class ContainerHandler {
    public static int sContainerId;
    public static FragmentActivity sAttachContext;

}
