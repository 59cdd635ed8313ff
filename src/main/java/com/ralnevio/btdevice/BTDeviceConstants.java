package com.ralnevio.btdevice;

import androidx.annotation.Keep;

@Keep
class BTDeviceConstants {
    public BTDeviceConstants() {
    }
}
