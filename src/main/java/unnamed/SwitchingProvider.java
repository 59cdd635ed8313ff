/*
 * A provider whose switchId fixes what each get call builds, pulling constructor arguments from
 * its three held providers every time. Id 0 builds a CoreInfo from a context, a clock source and a
 * scheduler config; any other id builds a ScanController from two fixed barcode sections plus
 * objects from the three providers.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements ObjectProvider {
    public final int switchId;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final ObjectProvider thirdProvider;
    public SwitchingProvider(Provider2 firstProvider, Provider2 secondProvider, ObjectProvider thirdProvider, int switchId) {
        this.switchId = switchId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        int i = this.switchId;
        ObjectProvider dM12PersonParser = this.thirdProvider;
        Provider2 dM8PersonParser = this.secondProvider;
        Provider2 dM6PersonParser = this.firstProvider;
        // Id 0 selects the first branch; every other value, negative included, falls to the
        // default.
        switch (i) {
            case 0:
                Context paramsContext = (Context) dM6PersonParser.get();
                ClockSource dataClient = (ClockSource) dM8PersonParser.get();
                // For id 0 the third provider must be a DoubleCheck, else this cast throws
                // ClassCastException on get, not at construction.
                SchedulerConfig params = (SchedulerConfig) ((DoubleCheck) dM12PersonParser).get();
                return new CoreInfo(paramsContext, dataClient, params, 21, false);
            default:
                BarcodeSection params2 = new BarcodeSection(14);
                BarcodeSection params3 = new BarcodeSection(11);
                // For other ids each provider must be its matching factory type; a mismatch also
                // shows up only when get is called.
                Reader params4 = (Reader) ((ReaderFactory) dM6PersonParser).get();
                BleConnection taskManager = (BleConnection) ((BleConnectionFactory) dM8PersonParser).get();
                JsScope dataClient2 = (JsScope) ((JsScopeFactory) dM12PersonParser).get();
                return new ScanController(params2, params3, params4, taskManager, dataClient2);
        }
    }
}
