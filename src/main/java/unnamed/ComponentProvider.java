/*
 * Builds download components, making a new instance on every call instead of caching one. A caller
 * that needs a single shared component must keep the first result itself. Each create method can
 * be overridden, while its createDefault partner is final and always builds the stock object.
 */
package unnamed;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.database.RemitDatabase;
import com.liulishuo.filedownloader.services.DefaultIdGenerator;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;
import com.liulishuo.filedownloader.stream.FileDownloadRandomAccessFile;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

/**
 * Supplies default components. The public create methods can be overridden to swap one part, while the
 * final createDefault... methods stay available.
 */
public class ComponentProvider {

  public ForegroundServiceConfig createForegroundServiceConfig() {
    return createDefaultForegroundServiceConfig();
  }

  public FileDownloadHelper.OutputStreamCreator createOutputStreamCreator() {
    return createDefaultOutputStreamCreator();
  }

  public FileDownloadDatabase createDatabase() {
    return createDefaultDatabase();
  }

  public FileDownloadHelper.ConnectionCountAdapter createConnectionCountAdapter() {
    return createDefaultConnectionCountAdapter();
  }

  public FileDownloadHelper.ConnectionCreator createConnectionCreator() {
    return createDefaultConnectionCreator();
  }

  public FileDownloadHelper.IdGenerator createIdGenerator() {
    return createDefaultIdGenerator();
  }

  public final FileDownloadHelper.ConnectionCountAdapter createDefaultConnectionCountAdapter() {
    return new FileSizeLevelCalculator();
  }

  public final FileDownloadHelper.ConnectionCreator createDefaultConnectionCreator() {
    return new FileDownloadUrlConnection.Creator();
  }

  public final FileDownloadHelper.IdGenerator createDefaultIdGenerator() {
    return new DefaultIdGenerator();
  }

  public final FileDownloadHelper.OutputStreamCreator createDefaultOutputStreamCreator() {
    return new FileDownloadRandomAccessFile.Creator();
  }

  public final FileDownloadDatabase createDefaultDatabase() {
    return new RemitDatabase();
  }

  /**
   * Because this method is final, the default foreground config can be reached even when
   * createForegroundServiceConfig is overridden.
   */
  public final ForegroundServiceConfig createDefaultForegroundServiceConfig() {
    // The default config is built with needRecreateChannelId set to true.
    return new ForegroundServiceConfig.Builder().needRecreateChannelId(true).build();
  }

  /**
   * Can be overridden to cap the number of network threads. By default it returns the value read
   * from the properties.
   */
  public int getMaxNetworkThreadCount() {
    return getDefaultMaxNetworkThreadCount();
  }

  public final int getDefaultMaxNetworkThreadCount() {
    // Reads downloadMaxNetworkThreadCount from the properties singleton on each call rather than
    // storing it, so the result follows whatever getImpl currently holds.
    return FileDownloadProperties.getImpl().downloadMaxNetworkThreadCount;
  }
}
