package com.cysabex.base;


public class BgThread extends Thread {
}
