/*
 * Mutable holder for one road-condition upload: event type, source, video duration, parent id and
 * location. The two short constructors replace a null type or source with defaults and keep the
 * field initialisers for parent id and location. The four-argument constructor stores its
 * arguments exactly as given, nulls included.
 */
package com.pridator.service.share;

import com.pridator.service.map.model.MogoLatLng;

public class TanluUploadParams {
    private String eventType;
    private String fromType; //1 voice, 2 user, 3~5 strategy
    /**
     * Starts at DEFAULT_VIDEO_DURATION, and no constructor assigns it, so only setDuration changes
     * it.
     */
    private int duration = IMogoTanluProvider.DEFAULT_VIDEO_DURATION;
    private long parentId = 0;
    /**
     * The (0,0) point stays only with the short constructors; the four-argument one overwrites it,
     * even with null.
     */
    private MogoLatLng location = new MogoLatLng(0,0);

    public TanluUploadParams(String eventType, String fromType, long parentId,
                             MogoLatLng location) {
        this.eventType = eventType;
        this.fromType = fromType;
        this.parentId = parentId;
        this.location = location;
    }

    /**
     * Delegates with UPLOAD_FROM_USER, so a null eventType still becomes TYPE_BLOCK. For example,
     * new TanluUploadParams(null) yields type "10007" and source "2".
     */
    public TanluUploadParams(String eventType) {
        this(eventType, IMogoTanluProvider.UPLOAD_FROM_USER);
    }

    public TanluUploadParams(String eventType, String fromType) {
        // Null checks apply only on this path; the setters accept null freely.
        this.eventType = eventType == null?IMogoTanluProvider.TYPE_BLOCK:eventType;
        this.fromType = fromType == null?IMogoTanluProvider.UPLOAD_FROM_USER:fromType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public MogoLatLng getLocation() {
        return location;
    }

    public void setLocation(MogoLatLng location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "TanluUploadParams{" +
                "eventType='" + eventType + '\'' +
                ", fromType='" + fromType + '\'' +
                ", duration=" + duration +
                ", parentId='" + parentId + '\'' +
                ", location=" + location +
                '}';
    }
}
