// Stand-in for the AMap SDK's RideRouteResult (not served here): the tree only names this type in
// RouteSearch.OnRouteSearchListener; the stand-in's RouteSearch plans drive routes only and never
// makes one.
package com.amap.api.services.route;

public class RideRouteResult {
}
