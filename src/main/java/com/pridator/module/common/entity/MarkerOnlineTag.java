package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * One hobby tag of a car's owner (MarkerHobbyDatum lists). Nothing reads its fields.
 */
public class MarkerOnlineTag implements Serializable {
}
