/*
 * Runs the subclass's doTask on its own thread after start(); a thread can be started only once.
 */
package com.cysabex.base;

/**
 * A background thread that runs its task once.
 */
public abstract class BgThread extends Thread {

	public abstract void doTask();

	@Override
	public void run() {
		doTask();
	}
}
