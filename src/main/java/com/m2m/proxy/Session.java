/*
 * Opens the upstream connection, plain or TLS according to the details' flag, wraps both sockets
 * with their roles and relays between them. The constructor blocks until both directions end.
 */
package com.m2m.proxy;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Session {

    public static final String TAG = Session.class.getName();


    public Session(Socket client, DestinationDetails details) throws IOException {
        Socket server;
        if (details.isUseTls()) {
            SSLSocket sslSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket(details.getHost(), details.getPort());
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            // "HTTPS" endpoint identification makes the TLS handshake check the server certificate
            // against the host name.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            server = sslSocket;
        } else {
            server = new Socket(details.getHost(), details.getPort());
        }

        InterceptableSocket clientSocket = new InterceptableSocket(client, details);
        clientSocket.setRole(InterceptableSocket.ROLE_BINDED_CLIENT);

        InterceptableSocket serverSocket = new InterceptableSocket(server, details);
        serverSocket.setRole(InterceptableSocket.ROLE_BINDED_SERVER);
        // This must run on a worker thread, since connect joins both relay threads.
        Connection.connect(clientSocket, serverSocket);
    }
}
