/*
 * Holds app-wide static constants and two static int counters, count and total, which start at
 * zero and are read through getters.
 */
package app.config;

public class AppConfig {


	public static final float  LIMIT = 60.0f;
	public  static final int COUNT_DEFAULT = 4;
	public  static final boolean DEBUG = false;
	public static  final  boolean ENABLED = true;

	public static int getCount() {
		return count;
	}
	
	private static int count;
	private static int total;
	

	public static int getTotal() {
		return total;
	}



}
