/*
 * Starts a driving route search, reporting results to a separately registered listener.
 */
package com.pridator.service.map.search.drive;

import android.content.Context;

public interface IMogoRoadSearch {

    void searchRoadPath(Context context, MogoRoadSearchQuery proadSearchQuery);

    void setRoadPathSearchListener(IMogoRoadSearchListener listener);

}
