/*
 * Presenter bound to the event panel fragment; it adds nothing to its base class.
 */
package com.pridator.module.v2x.presenter

import com.pridator.commons.mvp.Presenter
import com.pridator.module.v2x.fragment.V2XEventPanelFragment

class EventPanelPresenter(view: V2XEventPanelFragment) :
    Presenter<V2XEventPanelFragment>(view) {
}
