/*
 * Pairs a socket with its destination details and a role. Connection uses the role of the socket
 * it reads from to treat the stream as requests or responses, and a role left at 0 makes it
 * forward nothing.
 */
package com.m2m.proxy;

import java.net.Socket;

public class InterceptableSocket {
    public final static int ROLE_BINDED_CLIENT = 1;
    public final static int ROLE_BINDED_SERVER = 2;
    public static  String COOKIE = "";




    private Socket mSocket;
    private DestinationDetails mDetails;
    private ProxyCallback mCallback;

    private int mRole;

    InterceptableSocket(Socket socket, DestinationDetails details) {
        this.mSocket = socket;
        this.mDetails = details;
        this.mCallback = details.getCallback();
    }

    public Socket getSocket() {
        return mSocket;
    }

    public DestinationDetails getDetails() {
        return mDetails;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public int getRole() {
        return mRole;
    }




}
