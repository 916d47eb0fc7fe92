package unnamed;

/**
 * Supplies default components. The public getters can be overridden to swap one part, while the
 * final create...Default methods stay available.
 */
public class ComponentProvider {

  public Config getConfig() {
    return createConfig();
  }

  public Components.Factory getFactory() {
    return createFactoryDefault();
  }

  public Components.Dispatcher getDispatcher() {
    return createDispatcher();
  }

  public Components.PrimaryHandler createPrimaryHandler() {
    return createPrimaryDefault();
  }

  public Components.SecondaryHandler createSecondaryHandler() {
    return createSecondaryDefault();
  }

  public TertiaryHandler createTertiaryHandler() {
    return createTertiaryDefault();
  }

  public final Components.PrimaryHandler createPrimaryDefault() {
    return new FileSizeLevelCalculator();
  }

  public final Components.SecondaryHandler createSecondaryDefault() {
    return new SecondaryHandlers.Default();
  }

  public final TertiaryHandler createTertiaryDefault() {
    return new DefaultTertiaryHandler();
  }

  public final Components.Factory createFactoryDefault() {
    return new Factories.Default();
  }

  public final Components.Dispatcher createDispatcher() {
    return new DefaultDispatcher();
  }

  public final Config createConfig() {
    // The default config is built with enabled set to true.
    return new Config.Builder().setEnabled(true).build();
  }

  public int getVersionCode() {
    return readVersionCode();
  }

  public final int readVersionCode() {
    return BuildConfig.getInstance().versionCode;
  }
}
