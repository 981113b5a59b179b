package com.party.build.libwidget.gifview;

/** Stand-in for the GIF view library's display modes (see GifView). */
public enum GifImageType {
	WAIT_FINISH, SYNC_DECODER, COVER
}
