/*
 * Builds a new BleConnection on each call to get by reading the current value from each of seven
 * injected providers. Each value is cast to the type its connection field expects. Two fresh
 * BarcodeSection objects are created, and everything is copied into the new object. Nothing is
 * cached here, so every call returns a distinct connection; whether the injected values are shared
 * depends on what each provider returns.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ClientFactory implements ObjectProvider {
   public final Provider2 contextProvider;
   public final Provider2 settingsProvider;
   public final Provider2 httpClientProvider;
   public final SwitchingProvider cacheProvider;
   public final Provider2 executorProvider;
   public final Provider2 dispatcherProvider;
   public final Provider2 loggerProvider;

   public ClientFactory(Provider2 contextProvider, Provider2 settingsProvider, Provider2 httpClientProvider, SwitchingProvider cacheProvider, Provider2 executorProvider, Provider2 dispatcherProvider, Provider2 loggerProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
      this.httpClientProvider = httpClientProvider;
      this.cacheProvider = cacheProvider;
      this.executorProvider = executorProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.loggerProvider = loggerProvider;
   }

   @Override
   public final Object get() {
      // A provider that returns an object of another type makes the cast throw ClassCastException.
      // A null result passes the cast and is stored as null.
      Context context = (Context) this.contextProvider.get();
      SettingsHolder settings = (SettingsHolder) this.settingsProvider.get();
      ServiceHandle httpClient = (ServiceHandle) this.httpClientProvider.get();
      CoreInfo coreInfo = (CoreInfo) this.cacheProvider.get();
      Executor executor = (Executor) this.executorProvider.get();
      ServiceHandle dispatcher = (ServiceHandle) this.dispatcherProvider.get();
      // Both sections are constructed here rather than injected, so no two connections share them.
      BarcodeSection section = new BarcodeSection(14);
      BarcodeSection extraSection = new BarcodeSection(11);
      ServiceHandle logger = (ServiceHandle) this.loggerProvider.get();
      BleConnection res = new BleConnection();
      res.context = context;
      res.settings = settings;
      res.httpClient = httpClient;
      res.coreInfo = coreInfo;
      res.executor = executor;
      res.dispatcher = dispatcher;
      res.section = section;
      res.extraSection = extraSection;
      res.logger = logger;
      return res;
   }
}
