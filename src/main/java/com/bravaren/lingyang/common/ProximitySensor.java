/*
 * Turns proximity sensor readings into near and far callbacks on a ProximityListener. start
 * registers this object with the first proximity sensor found, and stop unregisters it. Readings
 * then arrive in onSensorChanged. It judges by the direction of change until three distinct values
 * have been seen, and after that by a threshold learned from those values.
 */
package com.bravaren.lingyang.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bravaren.lingyang.WApplication;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProximitySensor implements SensorEventListener {

	private Context context;
	private SensorManager cacheSensorManager;
	private boolean registered;
	private float maxRange;
	private ProximityListener listener;
	/**
	 * Holds at most three distinct readings; because it is a set, repeated values do not count
	 * toward the three.
	 */
	private Set<Float> recentValues = new HashSet<Float>();
	private float lastValue;
	
	private float maxRecentValue(){
		float ret = 0;
		Iterator<Float> it = recentValues.iterator();
		while(it.hasNext()){
			float f = it.next();
			if(f > ret){
				ret = f;
			}
		}
		return ret;
		
	}

	public ProximitySensor(Context c, ProximityListener l) {
		context = c;
		listener = l;
	}

	public void start() {
		if (context == null)
			context = WApplication.getInstance();

		cacheSensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> sensors = cacheSensorManager.getSensorList(Sensor.TYPE_ALL);
		for (Sensor sensor : sensors) {
			if(sensor.getType() == Sensor.TYPE_PROXIMITY){
				 registered = true;
				 // The reported range is capped at 30 here and later lowered to the largest recent
				 // reading.
				 maxRange = sensor.getMaximumRange();
				 AppLog.warn("PositionSensorManager", "max range:"+maxRange);
				 if(maxRange > 30){
					 maxRange = 30;
				 }
				 cacheSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
				 break;
			}
		}
	}

	public synchronized void stop() {
		if (registered) {
			cacheSensorManager.unregisterListener(this);
			registered = false;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}

	public interface ProximityListener {
		public void onNear();

		public void onFar();
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		if (e.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			float value = e.values[0];
			AppLog.warn("PositionSensorManager", "x:"+value);
			if(recentValues.size() < 3){
				recentValues.add(value);
			}
			// An unchanged reading triggers nothing; lastValue starts at 0, so a first reading of
			// 0 is ignored.
			if(lastValue == value){
				return;	
			}
			
			

			// Before three distinct values exist, a drop means near and a rise means far, so
			// readings 5 then 0 give onFar and then onNear.
			if (recentValues.size() < 3) {
				if (lastValue > value) {
					if (listener != null)
						listener.onNear();
				} else {
					if (listener != null)
						listener.onFar();
				}
			} else {
				// With readings 8, 0 and 3 seen, the threshold becomes 8, so 3 and 0 report near
				// and 8 reports far.
				if(maxRange > maxRecentValue()){
					maxRange = maxRecentValue();
				}
				if (value < maxRange) {
					if (listener != null)
						listener.onNear();
				} else {
					if (listener != null)
						listener.onFar();
				}
			}
			lastValue = value;
		}
	}

};
