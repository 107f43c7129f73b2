package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.constants.MapboxConstants;

/**
 * Holds only the downloader state enum; the MapboxConstants values are inherited through the
 * implemented interface.
 */
public class OfflineMapDownloader implements MapboxConstants {

	// MBXOfflineMapDownloaderState
    // The state of the downloader
    // 瓦片下载者的下载状态
	public static enum MBXOfflineMapDownloaderState {
        MBXOfflineMapDownloaderStateRunning,    ///< It's running 正在运行
        MBXOfflineMapDownloaderStateSuspended,  ///< It's suspended for now 正在暂停
        MBXOfflineMapDownloaderStateCanceling,  ///< It's currently canceling 
        MBXOfflineMapDownloaderStateAvailable   ///< It can be started anew now 现在可以重新启动 
	}
	
}
