/*
 * A singleton that loads channel lists either from the server through the inherited getWebList or
 * from bundled asset JSON files, parsing both with TopChannelJsonParser.
 */
package com.cysabex.manager;

import com.cysabex.base.App;
import com.cysabex.entry.TopChannel;
import com.cysabex.manager.parser.json.TopChannelJsonParser;
import com.ixvatro.commonsdk.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class TopChannelManager extends BaseManager
{

	private static TopChannelManager manager = null;

	/**
	 * Creates the single instance lazily; synchronized so that concurrent first calls share one
	 * object.
	 */
	public static synchronized TopChannelManager getInstance() {
		if (manager == null) {
			manager = new TopChannelManager();
		}
		return manager;
	}

	public List<TopChannel> getTopChannelByWeb( String url, Map<String, String> params, String httpType, String type) throws Exception{
		try{
			List<TopChannel> newsList = (List<TopChannel>) getWebList(url, params, httpType, new TopChannelJsonParser(type));
			return newsList;
		}catch(Exception e){
			throw e;
		}
	}
	
	public List<TopChannel> getLeftChannelByAssest() throws Exception{
		// The asset is read outside the try, and the parser gets an empty type. The left list is
		// parsed with getParser, while the top list below uses getParserByItem.
		String defaultJson = StringUtils.readFromAssets(App.getInstance(), "leftchannel.json");
		try{
			List<TopChannel> newsList = (List<TopChannel>) new TopChannelJsonParser("").getParser(defaultJson);
			return newsList;
		}catch(Exception e){
			throw e;
		}
	}
	
	public List<TopChannel> getTopChannelByAssest() throws Exception{
		// Same asset route for topchannel.json, with getParserByItem as the parsing entry point.
		String defaultJson = StringUtils.readFromAssets(App.getInstance(), "topchannel.json");
		try{
			List<TopChannel> newsList = (List<TopChannel>) new TopChannelJsonParser("").getParserByItem(defaultJson );
			return newsList;
		}catch(Exception e){
			throw e;
		}
	}

}
