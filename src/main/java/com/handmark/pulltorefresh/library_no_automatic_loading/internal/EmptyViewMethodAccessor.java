package com.handmark.pulltorefresh.library_no_automatic_loading.internal;

import android.view.View;

/**
 * Lets an adapter proxy reach the view's internal empty-view handling, separately from the public
 * setEmptyView, so both paths can be run when needed.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Allows Empty View functionality to work in the Adapter. This is only
	 * intended to be used if you're implementing your own Adapter proxy, and
	 * not something you're calling in your Activity/Fragment. 
	 * @param emptyView - Empty View to be used
	 */
	public void setEmptyViewInternal(View emptyView);
	
	/**
	 * Allows External Calling of <code>setEmptyView(View)</code>. This is
	 * just a proxy for the primary method <code>setEmptyView(View)</code>.
	 * 
	 * <p>You should only ever call this if you're implementing your own Adapter
	 * proxy and you need functionality of internal method
	 * <code>setEmptyViewInternal(View)</code> to also be performed.</p>
	 * 
	 * @param emptyView - Empty View to be used
	 */
	public void setEmptyView(View emptyView);
	
}
