/*
 * Declares storage of channel id to channel name pairs, one row per id.
 */
package com.sylanix.businesslib.db.dao.base;

import java.util.Map;

public interface ChannelDao extends IDAO {

    boolean isEmpty();

    boolean save(Map<String, String> channels);

    boolean insert(String channelId, String channelName);

    int delete(String channelId);

    String query(String channelId);
}
