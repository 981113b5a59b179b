package com.cysabex.utils;


public class IntentUtils {
}
