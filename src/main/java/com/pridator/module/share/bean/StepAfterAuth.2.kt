package com.pridator.module.share.bean

/**
 * Distinct codes for the step taken after auth; compare against these values.
 */
const val STEP_AFTER_AUTH_TYPE_SHOW_DIALOG = 1
const val STEP_AFTER_AUTH_TYPE_UPLOAD = 2
const val STEP_AFTER_AUTH_TYPE_SEEK_HELP = 3
