package com.mitador.analytics;

/**
 * instant sends each event as soon as it is stored; cache collects events and sends them in
 * batches.
 */
public enum UploadMode {
    instant,
    cache
}
