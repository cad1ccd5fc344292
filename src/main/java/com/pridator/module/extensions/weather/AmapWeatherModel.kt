/*
 * Pairs a temperature string with its weather category.
 */
package com.pridator.module.extensions.weather

class AmapWeatherModel(val temperature: String, val type: AmapWeatherType)
