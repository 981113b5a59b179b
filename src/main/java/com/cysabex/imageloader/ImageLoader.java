package com.cysabex.imageloader;


public class ImageLoader {
}
