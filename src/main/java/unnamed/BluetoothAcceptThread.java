/*
 * Listens on an RFCOMM server socket opened once in the constructor and hands each accepted socket
 * to BluetoothChatService.connected while the service state is 1 or 2, closing it in states 0 or
 * 3. The loop ends when the service reaches state 3, when no server socket exists, or when accept
 * fails. Calling cancel from another thread closes the server socket, which makes a blocked accept
 * throw and so ends run.
 */
package unnamed;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

public final class BluetoothAcceptThread extends Thread {
    public final BluetoothChatService service;

    public final BluetoothServerSocket serverSocket;

    public BluetoothAcceptThread(BluetoothChatService service0) {
        this.service = service0;
        // On a listen failure the field stays null, and run then exits before its first accept.
        BluetoothServerSocket bluetoothServerSocket = null;
        try {
            bluetoothServerSocket = service0.adapter.listenUsingRfcommWithServiceRecord("BluetoothChat", BluetoothChatService.SERVICE_UUID);
        } catch (IOException e) {
            Log.e("BluetoothChatService", "listen() failed", e);
        }
        this.serverSocket = bluetoothServerSocket;
    }

    public final void cancel() {
        Log.d("BluetoothChatService", "cancel " + this);
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Log.e("BluetoothChatService", "close() of server failed", e);
        }
    }

    @Override
    public final void run() {
        Log.d("BluetoothChatService", "BEGIN mAcceptThread" + this);
        setName("AcceptThread");
        // Accept incoming connections until the service reports state 3
        while (service.state != 3) {
            BluetoothSocket bluetoothSocket;
            if (this.serverSocket == null) {
                break;
            }
            try {
                bluetoothSocket = this.serverSocket.accept();
            } catch (IOException e) {
                Log.e("BluetoothChatService", "accept() failed", e);
                // Any accept failure, including one caused by cancel closing the server socket,
                // ends the loop instead of retrying.
                break;
            }
            if (bluetoothSocket != null) {
                // The service's monitor is held while its state is read and the socket is handed
                // off, so this step is serialized with other code that synchronizes on the
                // service.
                synchronized (service) {
                    switch (this.service.state) {
                        // States 0 and 3 take no new connection here, so the accepted socket is
                        // closed at once and listening continues.
                        case 0:
                        case 3:
                            try {
                                bluetoothSocket.close();
                            } catch (IOException e) {
                                Log.e("BluetoothChatService", "Could not close unwanted socket", e);
                            }
                            break;
                        // States 1 and 2 pass the socket and its remote device to the service, and
                        // the loop keeps accepting until the state becomes 3.
                        case 1:
                        case 2:
                            this.service.connected(bluetoothSocket, bluetoothSocket.getRemoteDevice());
                            break;
                    }
                }
            }
        }
        Log.i("BluetoothChatService", "END mAcceptThread");
    }
}
