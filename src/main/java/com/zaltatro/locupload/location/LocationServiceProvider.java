/*
 * Adds no members to AbstractLocation; it is an abstract base type that inherits the no-op
 * setters.
 */
package com.zaltatro.locupload.location;

public abstract class LocationServiceProvider extends AbstractLocation {
}
