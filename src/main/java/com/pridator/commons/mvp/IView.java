/*
 * Contract a view gives its presenter: a way to obtain a Context.
 */
package com.pridator.commons.mvp;

import android.content.Context;

public interface IView {
    Context getContext();
}
