/*
 * Maps a file's byte size to a connection count from 1 to 5, using fixed size bands, for
 * FileDownloader's connection-count adapter.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class FileSizeLevelCalculator implements FileDownloadHelper.ConnectionCountAdapter {
    /**
     * 获取文件大小等级
     *
     */
    @Override
    public int determineConnectionCount(int sizeUnit, String space, String path, long maxFileSize) {
        // The bands are half-open and are checked in ascending order, and the count depends on
        // maxFileSize alone; for example, 3,000,000 bytes fails this test, passes the next one and
        // gets 2.
        if (maxFileSize < 1048576) {//1M以内
            return 1;
        } else if (maxFileSize < 5242880) {//5M以内
            return 2;
        } else if (maxFileSize < 52428800) {//50M以内
            return 3;
        } else if (maxFileSize < 104857600) {//100M以内
            return 4;
        } else {//100M以外,极端大的文件
            return 5;
        }
    }
}
