package com.cysabex.utils;


public class AnimHelper {
}
