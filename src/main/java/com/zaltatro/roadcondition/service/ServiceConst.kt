package com.zaltatro.roadcondition.service

val AlarmTypePic  = 1

val AlarmTypeVideo = 2

val alarmBroadAction = "com.zaltatro.roadCondition.AlarmBroadCast"

val customResultAction = "com.zaltatro.roadCondition.CustomResult"

val sendInformationAction = "com.zaltatro.roadCondition.SendInformation"
