package com.cysabex.utils;


public class CompatUtils {
}
