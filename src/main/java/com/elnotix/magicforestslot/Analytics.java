/*
 * Builds at most one value per TrackerId from that id's XML resource and then serves it from
 * trackerCache.
 */
package com.elnotix.magicforestslot;

import android.app.Application;

import com.google.android.gms.a.c;
import com.google.android.gms.a.g;

import java.util.HashMap;

public class Analytics extends Application {
	
	public enum TrackerId {
		APP_TRACKER,
		GLOBAL_TRACKER
	}
	
	HashMap<TrackerId, g> trackerCache = new HashMap<TrackerId, g>();
	
	/**
	 * Synchronized, so two first calls for one id cannot both build; a null result is cached too,
	 * because containsKey then holds.
	 */
	synchronized g getTracker(TrackerId id) {
		if(!trackerCache.containsKey(id)) {
			c analytics = c.a(this);
			g tracker = null;
			if(id == TrackerId.APP_TRACKER) tracker = analytics.a(R.xml.app_tracker);
			else if(id == TrackerId.GLOBAL_TRACKER) tracker = analytics.a(R.xml.global_tracker);
			trackerCache.put(id, tracker);
		}
		return trackerCache.get(id);
	}
}
