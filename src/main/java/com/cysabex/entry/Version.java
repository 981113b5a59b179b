package com.cysabex.entry;

import com.ixvatro.mine.bean.VersionData;

/**
 * The latest version, as the main app's VersionData: type "1" when an update is offered, its
 * description and download address.
 */
public class Version extends VersionData {
}
