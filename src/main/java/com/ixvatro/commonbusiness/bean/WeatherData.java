package com.ixvatro.commonbusiness.bean;

/**
 * The "item" of a weather answer; nothing reads its fields.
 */
public class WeatherData {
}
