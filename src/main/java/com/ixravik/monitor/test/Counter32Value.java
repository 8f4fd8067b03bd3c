package com.ixravik.monitor.test;

/**
 * The alarm of a threshold, as the threshold checks see it. TestConfig is
 * the alarm itself; the checks reach it under this name too.
 */
public interface Counter32Value {

	String getName();

	void setName(String name);

	String getMessage();

	void setMessage(String message);

	void setIp(String ip);

	void setType(int type);

	void setTestResponseTime(int testResponseTime);

	void setValue(float value);

	void setDynamictestvalue(String dynamictestvalue);

	void setTestThresName(String testThresName);

	String getAlarmperiodstarttime();

	String getAlarmperiodstarttimeampm();

	String getAlarmperiodfinishtime();

	String getAlarmperiodfinishtimeampm();

	void createGUI();
}
