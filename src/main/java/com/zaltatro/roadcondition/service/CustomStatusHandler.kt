/*
 * Two FIFO queues pair producers with consumers: photo results as booleans and video requests as
 * TakeEntity. Polling an empty photo queue gives false, and an empty video queue gives null.
 */
package com.zaltatro.roadcondition.service

import java.util.ArrayDeque
import java.util.Queue

object CustomStatusHandler {

    val takePhotoStatusQueue: Queue<Boolean> = ArrayDeque<Boolean>(5)

    val takeVideoStatusQueue: Queue<TakeEntity> = ArrayDeque<TakeEntity>(5)

    fun offerPhotoStatus(status: Boolean) {
        takePhotoStatusQueue.offer(status)
    }

    fun pollPhotoStatus(): Boolean {
        return takePhotoStatusQueue.poll() ?: false
    }

    fun offerVideoStatus(entity: TakeEntity) {
        takeVideoStatusQueue.offer(entity)
    }

    fun pollVideoStatus(): TakeEntity? {
        return takeVideoStatusQueue.poll()
    }

}
