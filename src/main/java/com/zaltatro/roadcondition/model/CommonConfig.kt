/*
 * Groups an Active and an Auth into one mutable configuration object.
 */
package com.zaltatro.roadcondition.model

class CommonConfig(var active: Active,
        var auth: Auth)
