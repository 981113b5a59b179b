/*
 * SAX handler that collects TopChannel entries from a channel-list XML. Each ITEM element starts a
 * new channel, and closing it appends that channel to the list that getObjectList returns. Only
 * CATNAME text is stored, and it is appended to the name because its characters may arrive in
 * several chunks.
 */
package com.cysabex.manager;

import com.cysabex.entry.TopChannel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** 
 * 资讯频道列表解析
 */
public class NewsInfoChannelHandler extends BaseHandler{

	public static final String TAG_CHANNELID = "CATID";
	public static final String TAG_CHANNELNAME = "CATNAME";
	public static final String TAG_CHANNELURL = "CATURL";
	  
    /**
     * Created in startDocument, so getObjectList returns null before parsing starts.
     */
    private List<TopChannel> channels;  
    private TopChannel channel;
    private String tagName;  
    
	@Override
	public List<TopChannel> getObjectList() {
		return channels;
	}
	@Override
	public void startDocument() throws SAXException {
		channels = new ArrayList<TopChannel>();  
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Holds the last opened tag and is not reset on close, so text after a closing tag counts
		// toward that tag.
		tagName = localName;
		if (localName.equalsIgnoreCase("ITEM"))  
			channel = new TopChannel();
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("ITEM"))  
			channels.add(channel);  
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Removes anything shaped like an embedded tag and trims whitespace.
		String tempString = new String(ch, start, length).replaceAll("<[.[^<]]*>", "").trim();  
        if (tagName.equalsIgnoreCase(TAG_CHANNELID)) {  
        } else if (tagName.equalsIgnoreCase(TAG_CHANNELNAME)) {  
            // Appending rebuilds a name split over callbacks, so "Spo" then "rts" gives "Sports".
            channel.setName(channel.getName()+tempString);  
        } else if (tagName.equalsIgnoreCase(TAG_CHANNELURL)) {  
        } 
	}

}
