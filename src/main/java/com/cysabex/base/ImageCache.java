package com.cysabex.base;


public class ImageCache {
}
