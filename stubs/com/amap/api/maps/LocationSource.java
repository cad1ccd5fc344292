// Stand-in for the AMap SDK's LocationSource (not served here): the tree only names its nested
// OnLocationChangedListener type (a field in NaviClient), so that is all it holds.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
