package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * An activity the car takes part in (MarkerOnlineCar.activitiesScope). Nothing reads its fields.
 */
public class MarkerActivitiesScope implements Serializable {
}
