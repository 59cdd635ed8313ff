/*
 * Sets the presenter's currentStatus to one of three texts chosen by mode, and returns
 * KotlinUnit.a.
 */
package unnamed;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.Arrays;

public final class StatusTextUpdater implements Action {
   public final int mode;
   public final DeviceConnectionPresenter presenter;

   public StatusTextUpdater(DeviceConnectionPresenter deviceConnectionPresenter, int i) {
       this.mode = i;
       this.presenter = deviceConnectionPresenter;
   }

   @Override
   public final Object invoke() {
       // Mode 1 gives the connecting text followed by the device name with false as the second
       // argument; any other nonzero mode gives an empty text with true.
       if (this.mode != 0) {
           if (this.mode == 1) {
               this.presenter.currentStatus = this.presenter.createStatus(String.format("%s %s", Arrays.copyOf(new Object[]{this.presenter.context.getString(R.string.strConnectingToDevice), this.presenter.device.getName()}, 2)), false);
               return KotlinUnit.a;
           }
           this.presenter.currentStatus = this.presenter.createStatus("", true);
           return KotlinUnit.a;
       }
       // Mode 0 puts the device name before the not-found text, so a device named Reader yields
       // "Reader " followed by that string.
       this.presenter.currentStatus = this.presenter.createStatus(String.format("%s %s", Arrays.copyOf(new Object[]{this.presenter.device.getName(), this.presenter.context.getString(R.string.strIsNotFound)}, 2)), false);
       return KotlinUnit.a;
   }
}
