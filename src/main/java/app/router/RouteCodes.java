/*
 * Integer codes that LinkRouter's switch maps to screens; 1001 and 1010 start nothing.
 */
package app.router;

public interface RouteCodes {
	int CODE_HOME = 1001;
	//查看网页
	int CODE_WEB = 1002;
	int CODE_LIVE_TAB0 = 1003;
	int CODE_LIVE_TAB1 = 1004;
	int CODE_LIVE_TAB2 = 1005;
	//视频播放
	int CODE_VIDEO = 1006;
	int CODE_SN_INFO = 1007;
	int CODE_MIC = 1008;
	//查看彩票游戏
	int CODE_LOTTERY = 1009;
	// Ignore
	int CODE_NOOP = 1010;
}
