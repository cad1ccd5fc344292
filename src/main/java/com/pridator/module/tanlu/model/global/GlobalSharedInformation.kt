/*
 * Process-wide singleton holding one shared Information list, which may be null.
 */
package com.pridator.module.tanlu.model.global

import com.pridator.module.tanlu.model.Information

import java.util.ArrayList

object GlobalSharedInformation {
    var informationList: ArrayList<Information>? = null
}
