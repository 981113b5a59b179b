/*
 * Lists the analytics event kinds. No constant overrides toString, so String.valueOf and name()
 * give the same lower-case text, and renaming a constant changes the value that rows are matched
 * by.
 */
package com.galvovex.sdk;

/**
 * Event names as DataAnalySdkInit stores them in the urlsign column. AlarmReceiver matches rows
 * by String.valueOf(constant), so each constant must be spelled exactly as stored (all lower
 * case); the order here is the order of the event groups in the batch payload.
 */
public enum AppEvents {
	appinit,
	appclose,
	columnclick,
	articleclick,
	articlecomment,
	articlefavorite,
	articlereturn,
	recshow,
	articleshare,
	articleview,
	nofavarticle,
	articlelike,
	articlesearch,
	mediaplay,
	/**
	 * Stored by articleDateAnaly in batched mode; it has no camel-case key in AlarmReceiver and is
	 * sent under its stored name. Without it those rows would never leave the database.
	 */
	article
}
