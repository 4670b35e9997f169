/*
 * Executor task that runs one proxied session. Session does all its work in its constructor, and
 * if that throws, for example when the destination cannot be reached, the client socket is closed.
 */
package com.m2m.proxy;

import java.io.IOException;
import java.net.Socket;

public class SocketConnection implements Runnable {

    Socket mSocket;
    DestinationDetails mDestinationDetails;

    public SocketConnection(Socket socket, DestinationDetails details) {
        this.mSocket = socket;
        this.mDestinationDetails = details;
    }

    @Override
    public void run() {
        try {
            new Session(mSocket, mDestinationDetails);
        } catch (IOException e) {
            // connection errors are ignored
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
