/*
 * Tracks one upload by id, collecting cosParameter, a chosen InformationType and a completion
 * callback. isReady is true only when both the resource-ready and selection flags are set.
 */
package com.zaltatro.roadcondition.model

class InformationResource(var id: Long) {

    var sourceType: Int = 0

    var cosParameter: Map<String, String>? = null
    var isCosResourceReady: Boolean = false
    var informationType: InformationType? = null
    var isInformationSelected: Boolean = false
    /**
     * Reading newsType or operType before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var newsType: String
    var isCustomSend=false;
    var callback:((Boolean)->Unit)? = null
    lateinit var operType: String
    val isReady: Boolean
        get() = isCosResourceReady and isInformationSelected

    /**
     * Leaves id, the flags and the lateinit strings unchanged.
     */
    fun release() {
        cosParameter = null
        informationType = null
        callback = null
    }

    /**
     * Safe calls print null for label and value once release() has run.
     */
    override fun toString(): String {
        return "upload information: " +
                "sourceType=$sourceType, " +
                "informationType={${informationType?.dictLabel}, ${informationType?.dictValue}}"
    }
}
