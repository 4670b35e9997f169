/*
 * Runs a listening thread that accepts local connections and hands each one to a thread pool as a
 * SocketConnection carrying the current destination details. Only loopback peers are served, and
 * others are closed at once. startServer and stopServer toggle a volatile flag that the accept
 * loop checks. stopServer also closes the listening socket so that a blocked accept returns.
 */
package com.m2m.proxy;

import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Proxy extends Thread {
    public static final String TAG = Proxy.class.getName();

    public static final String COOKIE = "Cookie";
    public static final String SET_COOKIE = "Set-Cookie";

    /**
     * Proxy thread executors
     */
    private ExecutorService mExecutor = Executors.newCachedThreadPool();
    private ServerSocket mServerSocket;
    private DestinationDetails mDetails;
    private IProxyPortListener mCallback = null;
    private volatile boolean mIsRunning;


    /**
     * Call this method to start proxy server
     *
     * @return {@link Proxy}
     */
    public Proxy startServer() {
        // Thread.start may be called only once per object, so a Proxy that has stopped cannot be
        // started again; a new instance is needed.
        if (!mIsRunning) {
            mIsRunning = true;
            start();
        }
        return this;
    }


    /**
     * Stop Proxy server
     */
    public synchronized void stopServer() {
        mIsRunning = false;

        if (mServerSocket != null) {
            try {
                mServerSocket.close();
                mServerSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int mPort;

    /**
     * Start server socket
     */
    public void run() {
        try {
            if(mServerSocket == null) {
                // Binds to the fixed port 19786, so a second listener on that port fails to bind
                // and run ends.
                mServerSocket = new ServerSocket(19786);
            }

            mServerSocket.setReuseAddress(true);

            // The port is reported, and mPort set, only when setCallback was called before the
            // thread reached this point.
            if (null != mCallback) {
                mPort = mServerSocket.getLocalPort();
                mCallback.onSetPort(mPort);
            }

            final ServerSocket serverSocket = mServerSocket;
            while (mIsRunning) {
                try {
                    Socket socket = serverSocket.accept();
                    if (socket.getInetAddress().isLoopbackAddress()) {
                        // The worker gets mDetails as it is at accept time, so
                        // setDestinationDetails must be called before clients connect.
                        SocketConnection worker = new SocketConnection(socket, mDetails);
                        mExecutor.execute(worker);
                    } else {
                        socket.close();
                        continue;
                    }
                } catch (final IOException e) {
                    Log.d(TAG, " --- IO error while accept socket");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, " --- IO error while bind ServerSocket to destination");
        }

        mIsRunning = false;
    }

    public synchronized boolean isRunning() {
        return mIsRunning;
    }

    public interface IProxyPortListener {
        void onSetPort(int port);
    }

    public synchronized void setCallback(IProxyPortListener callback) {
        mCallback = callback;
    }


    /**
     * Set destination to where Proxy can forward request and tune configuration and header values
     *
     * @param details {@link DestinationDetails}
     */
    public void setDestinationDetails(DestinationDetails details) {
        this.mDetails = details;
    }

}
