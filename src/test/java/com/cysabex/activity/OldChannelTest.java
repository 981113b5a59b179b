package com.cysabex.activity;

import com.cysabex.entry.TopChannel;
import com.cysabex.manager.TopChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older version's channel bar starts from the main app's bundled channel file.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChannelTest {

    @Test
    public void channelsFromTheSharedAsset() throws Exception {
        List<TopChannel> channels = TopChannelManager.getInstance().getTopChannelByAssest();
        assertEquals(3, channels.size());
        TopChannel local = channels.get(2);
        assertEquals("本地", local.getName());
        assertEquals("3", local.getCategory_id());
        assertTrue(local.isSelected());
        Collections.reverse(channels);
        Collections.sort(channels);
        assertEquals("推荐", channels.get(0).getName());
    }
}
