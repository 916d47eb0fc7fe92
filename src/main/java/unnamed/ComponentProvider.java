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
 * Supplies default components. The public getters can be overridden to swap one part, while the
 * final create...Default methods stay available.
 */
public class ComponentProvider {

  public ForegroundServiceConfig getConfig() {
    return createConfig();
  }

  public FileDownloadHelper.OutputStreamCreator getFactory() {
    return createFactoryDefault();
  }

  public FileDownloadDatabase getDispatcher() {
    return createDispatcher();
  }

  public FileDownloadHelper.ConnectionCountAdapter createPrimaryHandler() {
    return createPrimaryDefault();
  }

  public FileDownloadHelper.ConnectionCreator createSecondaryHandler() {
    return createSecondaryDefault();
  }

  public FileDownloadHelper.IdGenerator createTertiaryHandler() {
    return createTertiaryDefault();
  }

  public final FileDownloadHelper.ConnectionCountAdapter createPrimaryDefault() {
    return new FileSizeLevelCalculator();
  }

  public final FileDownloadHelper.ConnectionCreator createSecondaryDefault() {
    return new FileDownloadUrlConnection.Creator();
  }

  public final FileDownloadHelper.IdGenerator createTertiaryDefault() {
    return new DefaultIdGenerator();
  }

  public final FileDownloadHelper.OutputStreamCreator createFactoryDefault() {
    return new FileDownloadRandomAccessFile.Creator();
  }

  public final FileDownloadDatabase createDispatcher() {
    return new RemitDatabase();
  }

  public final ForegroundServiceConfig createConfig() {
    // The default config is built with needRecreateChannelId set to true.
    return new ForegroundServiceConfig.Builder().needRecreateChannelId(true).build();
  }

  public int getVersionCode() {
    return readVersionCode();
  }

  public final int readVersionCode() {
    return FileDownloadProperties.getImpl().downloadMaxNetworkThreadCount;
  }
}
