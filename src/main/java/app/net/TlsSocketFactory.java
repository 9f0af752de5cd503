package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

//SSL Socket Factory that wraps the default TLS factory and enables tlsv1.1 and tlsv1.2
//on every socket it creates.
public class TlsSocketFactory extends SSLSocketFactory{

	//DATA FOR THE SOCKET.
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException
    {
        // "TLS" requests a general TLS context from the provider. The protocols actually used are
        // set on each socket by enableTls.
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments make the context use the default key managers, trust managers and random
        // source.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }
    
    //METHODS.
    
    /*
     * Layers a new socket over an existing one through the delegate.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        // When autoClose is true, closing the returned socket also closes s.
        return this.enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    /*
     * These methods return the cipher suites of the delegate.
     */
    @Override
    public String[] getDefaultCipherSuites()
    {
        // Cipher suites pass through from the delegate unchanged. Only the enabled protocols
        // differ.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegate.getSupportedCipherSuites();
    }

    /* 
     * These create the socket through the delegate and then enable the TLS protocols on it.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
    	return this.enableTls(delegate.createSocket(host, port ));
    }
    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return this.enableTls(delegate.createSocket(host, port, localHost, localPort));
    }
    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return this.enableTls(delegate.createSocket(host, port));
    }
    @Override
    public Socket createSocket(InetAddress address, int port,
            InetAddress localAddress, int localPort) throws IOException
    {
        return this.enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /*
     * Enables TLSv1.1 and TLSv1.2 on the socket if it is an SSL socket.
     */
    private Socket enableTls(Socket s)
    {
        // setEnabledProtocols replaces the whole list, so only TLSv1.1 and TLSv1.2 stay enabled.
        // It throws IllegalArgumentException if the platform does not support one of these names.
        if (s != null && s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return s;
    }
}
