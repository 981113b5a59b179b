package com.cysabex.utils;


public class ImageUtils {
}
